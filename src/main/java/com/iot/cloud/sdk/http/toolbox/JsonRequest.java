/*
 * Subclasses set mUrl and supply parseNetworkResponse, and they may override the headers. The
 * private Adapter is the Volley Request that enters the queue: it reads the URL, headers, body and
 * parse rules from the outer object, and it maps Volley's errors to this package's VolleyError
 * before delivery. Results reach the listeners given to setListener and setErrorListener, either
 * through Volley's delivery after RequestQueue.add or on the calling thread through performSync.
 * The cancel flag lives only in the Adapter, so cancelling this object also cancels the queued
 * Volley request.
 */
package com.iot.cloud.sdk.http.toolbox;

import com.android.volley.Network;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.http.AuthFailureError;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.http.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * A request that posts a JSON body and parses the reply into T. The HTTP work is the served
 * Volley's: {@link #volleyRequest()} is the {@link com.android.volley.Request} that stands for
 * this one in Volley's queue.
 */
public abstract class JsonRequest<T> implements Cancelable {

    /**
     * Final because the Adapter passes it to Volley's Request constructor and uses it in the cache
     * key.
     */
    private final int mMethod;
    private String mRequestBody;
    /**
     * The Adapter reads this each time Volley asks for the URL, so it must be set before the
     * request is queued or run.
     */
    protected String mUrl;
    /**
     * Reported to Volley as the traffic stats tag; it stays 0 unless a subclass sets it, for
     * example from findDefaultTrafficStatsTag.
     */
    protected int mDefaultTrafficStatsTag;
    private Response.Listener<T> mListener;
    private Response.ErrorListener mErrorListener;
    private final Adapter mAdapter;

    public JsonRequest(int method, String requestBody) {
        mMethod = method;
        mRequestBody = requestBody;
        // Created last because the Adapter's constructor reads mMethod; built before that
        // assignment, it would pass 0 to Volley.
        mAdapter = new Adapter();
    }

    /**
     * The tag is the hash of the URL's host, so all requests to one host share a tag; a null URL,
     * or a URL with no host, gives 0.
     */
    protected static int findDefaultTrafficStatsTag(String url) {
        if (url != null) {
            String host = android.net.Uri.parse(url).getHost();
            if (host != null) {
                return host.hashCode();
            }
        }
        return 0;
    }

    public void setShouldCache(boolean shouldCache) {
        mAdapter.setShouldCache(shouldCache);
    }

    public void setListener(Response.Listener<T> listener) {
        mListener = listener;
    }

    public void setErrorListener(Response.ErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getMethod() {
        return mMethod;
    }

    public void setRequestBody(String requestBody) {
        mRequestBody = requestBody;
    }

    public String getRequestBody() {
        return mRequestBody;
    }

    /**
     * Empty by default; a subclass may add headers or throw this package's AuthFailureError, which
     * the Adapter turns into Volley's.
     */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    /**
     * UTF-8 bytes of the body string, matching the charset in the content type; null when no body
     * is set.
     */
    public byte[] getBody() {
        return mRequestBody == null ? null : mRequestBody.getBytes(StandardCharsets.UTF_8);
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /**
     * The listener is read once into a local so that a concurrent setListener cannot change it
     * between the null check and the call; with no listener the result is dropped.
     */
    protected void deliverResponse(T response) {
        Response.Listener<T> listener = mListener;
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * Same pattern as deliverResponse: the listener is read once, and with no listener the error
     * is dropped.
     */
    public void deliverError(VolleyError error) {
        Response.ErrorListener listener = mErrorListener;
        if (listener != null) {
            listener.onErrorResponse(error);
        }
    }

    /**
     * The Adapter holds the only cancel flag, so this object and the queued Volley request always
     * agree on it.
     */
    @Override
    public void cancel() {
        mAdapter.cancel();
    }

    @Override
    public boolean isCanceled() {
        return mAdapter.isCanceled();
    }

    /** The request that stands for this one in the served Volley's queue. */
    public com.android.volley.Request<T> volleyRequest() {
        // Always the same Adapter instance, so cancelling through either object cancels both.
        return mAdapter;
    }

    /** Runs this request on the calling thread through the given network and delivers its result. */
    public void performSync(Network network) {
        // Network and parsing both go through the Adapter, so the URL, headers, body and parse
        // rules are the same as on the queued path.
        try {
            com.android.volley.Response<T> r = mAdapter.parseNetworkResponse(network.performRequest(mAdapter));
            if (r.isSuccess()) {
                deliverResponse(r.result);
            } else {
                // r.error here is the Volley error built by Adapter.parseNetworkResponse, for
                // example a ParseError when the subclass returned null.
                deliverError(VolleyError.from(r.error));
            }
        } catch (com.android.volley.VolleyError e) {
            // Errors that performRequest throws, such as a timeout, no connection or an HTTP error
            // status, are mapped and delivered, not rethrown.
            deliverError(VolleyError.from(e));
        }
    }

    /**
     * Built with a null URL and a null error listener; it answers Volley's queries from the outer
     * request's current fields and methods, and sends both kinds of delivery to the outer
     * listeners.
     */
    private class Adapter extends com.android.volley.Request<T> {

        Adapter() {
            super(mMethod, null, null);
        }

        @Override
        public String getUrl() {
            return mUrl;
        }

        @Override
        public String getCacheKey() {
            // Joins method and URL, so method 1 with URL u gives "1-u", and the same URL under
            // another method is cached apart.
            return mMethod + "-" + mUrl;
        }

        @Override
        public int getTrafficStatsTag() {
            return mDefaultTrafficStatsTag;
        }

        @Override
        public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
            // Volley's signature allows only its own AuthFailureError, so this package's one is
            // rethrown as Volley's, keeping just the message.
            try {
                return JsonRequest.this.getHeaders();
            } catch (AuthFailureError e) {
                throw new com.android.volley.AuthFailureError(e.getMessage());
            }
        }

        @Override
        public String getBodyContentType() {
            return JsonRequest.this.getBodyContentType();
        }

        @Override
        public byte[] getBody() {
            return JsonRequest.this.getBody();
        }

        @Override
        protected com.android.volley.Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
            // The Volley response is copied into this package's type for the subclass parser.
            Response<T> r = JsonRequest.this.parseNetworkResponse(
                    new NetworkResponse(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs));
            // A null parse result is treated as a parse failure.
            if (r == null) {
                return com.android.volley.Response.error(new com.android.volley.ParseError());
            }
            // A subclass error is wrapped in a plain Volley error, so VolleyError.from maps it to
            // this package's base VolleyError, with the subclass's error two causes deep.
            if (r.error != null) {
                return com.android.volley.Response.error(new com.android.volley.VolleyError(r.error));
            }
            return com.android.volley.Response.success(r.result, r.cacheEntry);
        }

        @Override
        protected void deliverResponse(T response) {
            JsonRequest.this.deliverResponse(response);
        }

        @Override
        public void deliverError(com.android.volley.VolleyError error) {
            // Every Volley error passes through VolleyError.from before it reaches the outer error
            // listener.
            JsonRequest.this.deliverError(VolleyError.from(error));
        }
    }
}
