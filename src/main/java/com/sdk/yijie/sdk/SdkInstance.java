/*
 * Lazily created singleton; getInstance is synchronized, so concurrent first calls share one
 * instance.
 */
package com.sdk.yijie.sdk;

public final class SdkInstance
{
  private static SdkInstance instance;

  public static synchronized SdkInstance getInstance()
  {
    if (instance == null)
      instance = new SdkInstance();
    return instance;
  }
}
