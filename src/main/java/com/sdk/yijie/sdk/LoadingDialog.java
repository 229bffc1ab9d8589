package com.sdk.yijie.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class LoadingDialog extends Dialog
{
  public LoadingDialog(Context paramContext)
  {
    super(paramContext, ResourceHelper.getStyle(paramContext, "sf_dialog_style"));
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    getWindow().requestFeature(1);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(View.inflate(getContext(), ResourceHelper.getLayout(getContext(), "snowfish_loading_dialog"), null));
  }

  // swallow the first back key press so the dialog stays open
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    return (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0) ? true : super.onKeyDown(paramInt, paramKeyEvent);
  }
}
