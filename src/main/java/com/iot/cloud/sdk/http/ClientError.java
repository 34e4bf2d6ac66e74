package com.iot.cloud.sdk.http;

/** The served Volley's {@link com.android.volley.ClientError}, handed on under this package's name. */
public class ClientError extends ServerError {

    public ClientError(String message, Throwable cause) {
        super(message, cause);
    }
}
