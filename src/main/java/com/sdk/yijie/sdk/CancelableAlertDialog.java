/*
 * A title-less themed dialog with an optional title, a message and one cancel button, inflated
 * from a layout resource. The static setters fill the private fields and return the value they
 * were given. They must run before the dialog is first shown, because onCreate reads the fields
 * only once. A click on cancel dismisses the dialog and then calls the cancel listener with
 * BUTTON_NEGATIVE.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public final class CancelableAlertDialog extends Dialog
  implements View.OnClickListener
{
  /**
   * Static, so all instances share one activity. AlertDialogBuilder's constructor writes it.
   */
  static Activity activity;
  private DialogInterface.OnClickListener cancelListener;
  private CharSequence cancelText = null;
  private CharSequence message;
  private CharSequence title;

  public static Activity getActivity()
  {
    return activity;
  }

  public static DialogInterface.OnClickListener setCancelListener(CancelableAlertDialog dialog, DialogInterface.OnClickListener listener)
  {
    dialog.cancelListener = listener;
    return listener;
  }

  public static CharSequence setCancelText(CancelableAlertDialog dialog, CharSequence cancelText)
  {
    dialog.cancelText = cancelText;
    return cancelText;
  }

  public static CharSequence setMessage(CancelableAlertDialog dialog, CharSequence message)
  {
    dialog.message = message;
    return message;
  }

  public static CharSequence setTitle(CancelableAlertDialog dialog, CharSequence title)
  {
    dialog.title = title;
    return title;
  }

  public CancelableAlertDialog(Context context)
  {
    // requestFeature must be called before any content is set, which is why it runs here rather
    // than in onCreate.
    super(context, ResourceHelper.getStyle(context, "sf_dialog_style"));
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
  }

  private int getResId(String name)
  {
    return ResourceHelper.getId(getContext(), name);
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(View.inflate(getContext(), ResourceHelper.getLayout(getContext(), "snowfish_buoy_dialog"), null));
    // The title view is made visible only when a title is set; otherwise it keeps the layout's own
    // visibility.
    if (this.title != null)
    {
      ((TextView)findViewById(getResId("alert_title"))).setText(this.title);
      ((TextView)findViewById(getResId("alert_title"))).setVisibility(View.VISIBLE);
    }
    if (this.message != null)
      ((TextView)findViewById(getResId("alert_content"))).setText(this.message);
    // Without cancelText, the button keeps the text from the layout.
    if (this.cancelText != null)
      ((TextView)findViewById(getResId("alert_cancel"))).setText(this.cancelText);
    findViewById(getResId("alert_cancel")).setOnClickListener(this);
  }

  @Override
  public final void onClick(View view)
  {
    if (view.getId() == getResId("alert_cancel"))
    {
      // Dismissing first means the listener runs after the dialog is already closed.
      dismiss();
      if (this.cancelListener != null)
        this.cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
    }
  }
}
