package com.sdk.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public final class CancelableAlertDialog extends Dialog
  implements View.OnClickListener
{
  static Activity activity;
  private DialogInterface.OnClickListener cancelListener;
  private CharSequence cancelText = null;
  private CharSequence message;
  private CharSequence title;

  public static Activity getActivity()
  {
    return activity;
  }

  public static DialogInterface.OnClickListener setCancelListener(CancelableAlertDialog paramCancelableAlertDialog, DialogInterface.OnClickListener paramOnClickListener)
  {
    paramCancelableAlertDialog.cancelListener = paramOnClickListener;
    return paramOnClickListener;
  }

  public static CharSequence setCancelText(CancelableAlertDialog paramCancelableAlertDialog, CharSequence paramCharSequence)
  {
    paramCancelableAlertDialog.cancelText = paramCharSequence;
    return paramCharSequence;
  }

  public static CharSequence setMessage(CancelableAlertDialog paramCancelableAlertDialog, CharSequence paramCharSequence)
  {
    paramCancelableAlertDialog.message = paramCharSequence;
    return paramCharSequence;
  }

  public static CharSequence setTitle(CancelableAlertDialog paramCancelableAlertDialog, CharSequence paramCharSequence)
  {
    paramCancelableAlertDialog.title = paramCharSequence;
    return paramCharSequence;
  }

  public CancelableAlertDialog(Context paramContext)
  {
    super(paramContext, ResourceHelper.getStyle(paramContext, "sf_dialog_style"));
    getWindow().requestFeature(1);
  }

  private int getResId(String paramString)
  {
    return ResourceHelper.getId(getContext(), paramString);
  }

  @Override
  protected final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(View.inflate(getContext(), ResourceHelper.getLayout(getContext(), "snowfish_buoy_dialog"), null));
    if (this.title != null)
    {
      ((TextView)findViewById(getResId("alert_title"))).setText(this.title);
      ((TextView)findViewById(getResId("alert_title"))).setVisibility(0);
    }
    if (this.message != null)
      ((TextView)findViewById(getResId("alert_content"))).setText(this.message);
    if (this.cancelText != null)
      ((TextView)findViewById(getResId("alert_cancel"))).setText(this.cancelText);
    findViewById(getResId("alert_cancel")).setOnClickListener(this);
  }

  @Override
  public final void onClick(View paramView)
  {
    if (paramView.getId() == getResId("alert_cancel"))
    {
      dismiss();
      if (this.cancelListener != null)
        this.cancelListener.onClick(this, -2);
    }
  }
}
