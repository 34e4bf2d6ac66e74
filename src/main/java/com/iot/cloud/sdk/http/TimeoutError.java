package com.iot.cloud.sdk.http;

/** The served Volley's {@link com.android.volley.TimeoutError}, handed on under this package's name. */
public class TimeoutError extends VolleyError {

    public TimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
