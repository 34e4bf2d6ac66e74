package com.iot.cloud.sdk.http;

/** The served Volley's {@link com.android.volley.ServerError}, handed on under this package's name. */
public class ServerError extends VolleyError {

    public ServerError(String message, Throwable cause) {
        super(message, cause);
    }
}
