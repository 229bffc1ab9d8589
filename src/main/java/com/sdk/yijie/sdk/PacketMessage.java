/*
 * Collects packets and turns them into bytes with ByteWriter. serialize() writes each packet in
 * insertion order as the body. serialize(int) writes a header: a fixed int, the version, the
 * packet count and the given body length. Because the two are separate, the body length can be
 * measured before the header is built. Both methods return null if writing throws. Two static
 * helpers sit alongside: an AppOps check done through reflection, and a test for whether an Intent
 * resolves to an activity.
 */
package com.sdk.yijie.sdk;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

  /**
   * Returns true only when checkOp reports MODE_ALLOWED. Every other mode, any exception, and any
   * API level below 19 give false.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  static boolean checkAppOp(Context context, int op)
  {
    boolean allowed = true;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService("appops");
      try
      {
        Object[] args = new Object[3];
        args[0] = Integer.valueOf(op);
        args[1] = Integer.valueOf(Binder.getCallingUid());
        args[2] = context.getPackageName();
        // checkOp is called through reflection with the op code, the calling uid and this
        // package's name. A missing method or a failed call ends in the catch block and returns
        // false.
        int mode = ((Integer)AppOpsManager.class.getDeclaredMethod("checkOp", new Class[] { Integer.TYPE, Integer.TYPE, String.class }).invoke(appOpsManager, args)).intValue();
        if (mode != AppOpsManager.MODE_ALLOWED)
          allowed = false;
        return allowed;
      }
      catch (Exception e)
      {
        SdkLog.log(Log.getStackTraceString(e));
        return false;
      }
    }
    SdkLog.log("Below API 19 cannot invoke!");
    return false;
  }

  static boolean isIntentResolvable(Intent intent, Context context)
  {
    // A null intent gives false. Otherwise at least one activity must match with
    // MATCH_DEFAULT_ONLY.
    return (intent != null) && (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0);
  }

  public void addPacket(Packet packet)
  {
    this.packets.add(packet);
  }

  public void setTime(long time)
  {
    this.time = time;
  }

  public byte[] serialize()
  {
    ByteWriter writer = new ByteWriter();
    try
    {
      Iterator iterator = this.packets.iterator();
      while (iterator.hasNext())
        ((Packet)iterator.next()).write(writer);
    }
    catch (Throwable t)
    {
      // Any Throwable while writing discards the partial output and returns null instead of a
      // truncated body.
      return null;
    }
    return writer.toByteArray();
  }

  public byte[] serialize(int bodyLength)
  {
    ByteWriter writer = new ByteWriter();
    try
    {
      writer.writeInt(-1896898591);
      writer.writeVersion(this.version);
      writer.writeCount(this.packets.size());
      writer.writeInt(bodyLength);
    }
    catch (Throwable t)
    {
      return null;
    }
    return writer.toByteArray();
  }
}
