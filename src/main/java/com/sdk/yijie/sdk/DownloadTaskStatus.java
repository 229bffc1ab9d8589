/*
 * States passed to DownloadTaskListener about a single download task.
 */
package com.sdk.yijie.sdk;

public enum DownloadTaskStatus {
	Started, Canceled, Error, Stopped, Finished
}
