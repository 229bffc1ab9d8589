package com.sdk.yijie.sdk;

public class SdkUtils {
}
