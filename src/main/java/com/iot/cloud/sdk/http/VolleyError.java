package com.iot.cloud.sdk.http;

/**
 * The error of a request, as the served Volley reports it (its error types are mirrored here under
 * this package's names, see {@link #from}).
 */
public class VolleyError extends Exception {

    public final NetworkResponse networkResponse;

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
        networkResponse = cause instanceof com.android.volley.VolleyError
                ? NetworkResponse.from(((com.android.volley.VolleyError) cause).networkResponse) : null;
    }

    /** The type of this package that stands for the served Volley's error type. */
    public static VolleyError from(com.android.volley.VolleyError e) {
        String m = e.getMessage();
        if (e instanceof com.android.volley.NoConnectionError) return new NoConnectionError(m, e);
        if (e instanceof com.android.volley.TimeoutError) return new TimeoutError(m, e);
        if (e instanceof com.android.volley.AuthFailureError) return new AuthFailureError(m, e);
        if (e instanceof com.android.volley.ClientError) return new ClientError(m, e);
        if (e instanceof com.android.volley.ServerError) return new ServerError(m, e);
        if (e instanceof com.android.volley.NetworkError) return new NetworkError(m, e);
        if (e instanceof com.android.volley.ParseError) return new ParseError(m, e);
        return new VolleyError(m, e);
    }
}
