package com.iot.cloud.sdk.http.toolbox;

import android.content.Context;

import com.iot.cloud.sdk.http.RequestQueue;

/** Builds the request queue on the served Volley's {@link com.android.volley.toolbox.Volley}. */
public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue(com.android.volley.toolbox.Volley.newRequestQueue(context));
    }
}
