/*
 * Builds Gson instances for the SDK; each call returns a new instance, and neither instance
 * escapes HTML characters such as < and >.
 */
package com.iot.cloud.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iot.cloud.sdk.json.NullStringToEmptyAdapterFactory;

public class GsonUtils {

    public static Gson getGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                .disableHtmlEscaping()
                .create();
    }

    public static Gson getExposeGson() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .disableHtmlEscaping()
                .create();
    }
}
