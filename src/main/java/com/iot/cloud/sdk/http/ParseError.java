package com.iot.cloud.sdk.http;

/** The served Volley's {@link com.android.volley.ParseError}, handed on under this package's name. */
public class ParseError extends VolleyError {

    public ParseError(String message, Throwable cause) {
        super(message, cause);
    }
}
