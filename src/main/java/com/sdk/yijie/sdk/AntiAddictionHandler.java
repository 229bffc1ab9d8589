package com.sdk.yijie.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class AntiAddictionHandler extends Handler
{
  private AntiAddictionChecker owner;

  AntiAddictionHandler(AntiAddictionChecker paramAntiAddictionChecker)
  {
    this.owner = paramAntiAddictionChecker;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 0:
      Toast.makeText(this.owner.context, "请先登陆", 1).show();
      break;
    case 1:
      if (this.owner.listener != null)
        this.owner.listener.onCallBack(0, "" + this.owner.queryStatus);
      break;
    case 2:
    {
      String str1 = String.valueOf(paramMessage.obj);
      if ((str1 == null) || (str1.isEmpty()))
        str1 = "防沉迷查询失败";
      Toast.makeText(this.owner.context, str1, 1).show();
      if (this.owner.listener != null)
        this.owner.listener.onCallBack(12, str1);
      break;
    }
    case 3:
    {
      String str2 = ResourceHelper.getString(this.owner.context, "sf_network_error");
      Toast.makeText(this.owner.context, str2, 1).show();
      if (this.owner.listener != null)
        this.owner.listener.onCallBack(12, str2);
      break;
    }
    default:
      break;
    }
  }
}
