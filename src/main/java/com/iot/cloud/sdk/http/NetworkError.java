package com.iot.cloud.sdk.http;

/** The served Volley's {@link com.android.volley.NetworkError}, handed on under this package's name. */
public class NetworkError extends VolleyError {

    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
