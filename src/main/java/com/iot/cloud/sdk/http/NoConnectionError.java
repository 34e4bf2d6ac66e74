package com.iot.cloud.sdk.http;

/** The served Volley's {@link com.android.volley.NoConnectionError}, handed on under this package's name. */
public class NoConnectionError extends NetworkError {

    public NoConnectionError(String message, Throwable cause) {
        super(message, cause);
    }
}
