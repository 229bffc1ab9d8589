/*
 * A modal, title-less loading dialog, inflated from a layout resource, that neither a touch
 * outside it nor a cancel request can close.
 */
package com.sdk.yijie.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class LoadingDialog extends Dialog
{
  public LoadingDialog(Context context)
  {
    super(context, ResourceHelper.getStyle(context, "sf_dialog_style"));
    setCanceledOnTouchOutside(false);
    // With cancelable false, the back key cannot cancel the dialog. onKeyDown below also consumes
    // the first press.
    setCancelable(false);
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(View.inflate(getContext(), ResourceHelper.getLayout(getContext(), "snowfish_loading_dialog"), null));
  }

  // swallow the first back key press so the dialog stays open
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back events with a repeat count above 0, and all other keys, go to the default handling.
    return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) ? true : super.onKeyDown(keyCode, event);
  }
}
