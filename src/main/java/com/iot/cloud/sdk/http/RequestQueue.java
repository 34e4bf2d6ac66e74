package com.iot.cloud.sdk.http;

import com.android.volley.Network;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.iot.cloud.sdk.http.toolbox.JsonRequest;

/**
 * Hands requests on to the served Volley's queue; {@link #addSync} runs one on the calling thread
 * through Volley's network and delivers its result there.
 */
public class RequestQueue {

    private final com.android.volley.RequestQueue queue;
    private final Network network = new BasicNetwork(new HurlStack());

    public RequestQueue(com.android.volley.RequestQueue queue) {
        this.queue = queue;
    }

    public <T> JsonRequest<T> add(JsonRequest<T> request) {
        queue.add(request.volleyRequest());
        return request;
    }

    public <T> JsonRequest<T> addSync(JsonRequest<T> request) {
        request.performSync(network);
        return request;
    }
}
