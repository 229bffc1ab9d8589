package com.sdk.yijie.sdk;

/**
 * Owner that SfLooperHandler keeps a reference to; nothing in the SDK posts to that handler yet.
 */
final class SfLooper {
}
