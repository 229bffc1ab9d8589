package com.sdk.yijie.sdk;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PacketMessage
{
  private List packets = new LinkedList();
  private long sequence = 0L;
  private long time;
  private int version = 3;

  @TargetApi(19)
  static boolean checkAppOp(Context paramContext, int paramInt)
  {
    boolean bool = true;
    if (Build.VERSION.SDK_INT >= 19)
    {
      AppOpsManager localAppOpsManager = (AppOpsManager)paramContext.getSystemService("appops");
      try
      {
        Class localClass = AppOpsManager.class;
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = Integer.valueOf(paramInt);
        arrayOfObject[1] = Integer.valueOf(Binder.getCallingUid());
        arrayOfObject[2] = paramContext.getPackageName();
        int i = ((Integer)localClass.getDeclaredMethod("checkOp", new Class[] { Integer.TYPE, Integer.TYPE, String.class }).invoke(localAppOpsManager, arrayOfObject)).intValue();
        if (i != 0)
          bool = false;
        return bool;
      }
      catch (Exception localException)
      {
        SdkLog.log(Log.getStackTraceString(localException));
        return false;
      }
    }
    SdkLog.log("Below API 19 cannot invoke!");
    return false;
  }

  static boolean isIntentResolvable(Intent paramIntent, Context paramContext)
  {
    return (paramIntent != null) && (paramContext.getPackageManager().queryIntentActivities(paramIntent, 65536).size() > 0);
  }

  public void addPacket(Packet paramPacket)
  {
    this.packets.add(paramPacket);
  }

  public void setTime(long paramLong)
  {
    this.time = paramLong;
  }

  public byte[] serialize()
  {
    ByteWriter localByteWriter = new ByteWriter();
    try
    {
      Iterator localIterator = this.packets.iterator();
      while (localIterator.hasNext())
        ((Packet)localIterator.next()).write(localByteWriter);
    }
    catch (Throwable localThrowable)
    {
      return null;
    }
    return localByteWriter.toByteArray();
  }

  public byte[] serialize(int paramInt)
  {
    ByteWriter localByteWriter = new ByteWriter();
    try
    {
      localByteWriter.writeInt(-1896898591);
      localByteWriter.writeVersion(this.version);
      localByteWriter.writeCount(this.packets.size());
      localByteWriter.writeInt(paramInt);
    }
    catch (Throwable localThrowable)
    {
      return null;
    }
    return localByteWriter.toByteArray();
  }
}
