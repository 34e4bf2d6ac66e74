package com.ixdelin.lianlianujia.constant;

import com.tencent.mm.sdk.openapi.IWXAPI;

/** The sign-in platforms' API handles, made by the screen that starts a sign-in. */
public class PlatformConstants {
    public static IWXAPI mWxApi;
}
