package com.iot.cloud.sdk.http;

/** The served Volley's {@link com.android.volley.AuthFailureError}, handed on under this package's name. */
public class AuthFailureError extends VolleyError {

    public AuthFailureError(String message, Throwable cause) {
        super(message, cause);
    }
}
