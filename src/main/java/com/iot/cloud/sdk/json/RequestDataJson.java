package com.iot.cloud.sdk.json;

/** The former request body form; EasyJSON still serialises it as it stands. */
@Deprecated
public class RequestDataJson {
}
