package com.iot.cloud.sdk.http.toolbox;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.iot.cloud.sdk.http.RequestQueue;

import java.io.File;

/**
 * Builds the request queue on the served Volley: its disk cache, its network over
 * HttpURLConnection (HurlStack) and its dispatchers.
 */
public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        com.android.volley.RequestQueue queue = new com.android.volley.RequestQueue(
                new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        queue.start();
        return new RequestQueue(queue);
    }
}
