/*
 * Gives Volley's NetworkResponse this package's type, so SDK code and this package's VolleyError
 * can carry it; from turns any Volley response into one by copying its status, body, headers,
 * not-modified flag and timing.
 */
package com.iot.cloud.sdk.http;

import java.util.Map;

/** The served Volley's {@link com.android.volley.NetworkResponse} under this package's name. */
public class NetworkResponse extends com.android.volley.NetworkResponse {

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified, long networkTimeMs) {
        super(statusCode, data, headers, notModified, networkTimeMs);
    }

    /**
     * Null, or a response that already has this type, is returned as it is, so a second conversion
     * makes no new copy.
     */
    static NetworkResponse from(com.android.volley.NetworkResponse r) {
        if (r == null || r instanceof NetworkResponse) {
            return (NetworkResponse) r;
        }
        return new NetworkResponse(r.statusCode, r.data, r.headers, r.notModified, r.networkTimeMs);
    }
}
