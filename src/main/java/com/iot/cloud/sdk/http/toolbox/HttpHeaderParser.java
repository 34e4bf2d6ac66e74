/*
 * Hands charset and cache-header parsing to Volley's own HttpHeaderParser.
 */
package com.iot.cloud.sdk.http.toolbox;

import com.android.volley.Cache;
import com.iot.cloud.sdk.http.NetworkResponse;

import java.util.Map;

/** The served Volley's {@link com.android.volley.toolbox.HttpHeaderParser}. */
public class HttpHeaderParser {

    public static String parseCharset(Map<String, String> headers) {
        return com.android.volley.toolbox.HttpHeaderParser.parseCharset(headers);
    }

    /**
     * Passing this package's NetworkResponse is allowed because it extends Volley's
     * NetworkResponse.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        return com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response);
    }
}
