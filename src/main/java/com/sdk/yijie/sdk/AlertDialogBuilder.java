/*
 * Holds settings for a dialog with a single cancel button, and stores the caller's activity for
 * CancelableAlertDialog.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.DialogInterface;

public final class AlertDialogBuilder
{
  public boolean cancelable;
  public DialogInterface.OnClickListener cancelListener;
  public CharSequence cancelText;
  public CharSequence message;
  public CharSequence title;

  public AlertDialogBuilder(Activity activity)
  {
    this.cancelText = null;
    this.cancelable = true;
    // A static field: each new builder overwrites whatever activity an earlier one stored.
    CancelableAlertDialog.activity = activity;
  }
}
