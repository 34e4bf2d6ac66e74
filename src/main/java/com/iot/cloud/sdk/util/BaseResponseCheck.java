package com.iot.cloud.sdk.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Reads a plain server answer: its res block, and its data as text. */
public class BaseResponseCheck {

    public static HttpResponse format(String json) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        HttpResponse response = new HttpResponse();
        if (o.has("res")) {
            response.res = GsonUtils.getGson().fromJson(o.get("res"), HttpResponse.Res.class);
        }
        JsonElement data = o.get("data");
        response.data = data == null || data.isJsonNull() ? null : data.isJsonPrimitive() ? data.getAsString() : data.toString();
        return response;
    }
}
