/*
 * Holds either a parsed result with its cache entry or an error: success always leaves error null,
 * and error always leaves result and cacheEntry null. The two listener interfaces are how
 * JsonRequest hands results and errors to its caller.
 */
package com.iot.cloud.sdk.http;

import com.android.volley.Cache;

/** The parsed response of a request (the served Volley's {@link com.android.volley.Response}). */
public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;

    private Response(T result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<>(null, null, error);
    }

    /**
     * Only error decides this, so a success whose result is null still counts as a success.
     */
    public boolean isSuccess() {
        return error == null;
    }
}
