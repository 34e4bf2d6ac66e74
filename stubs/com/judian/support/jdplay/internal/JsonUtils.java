// Stand-in for the music-box SDK (com.judian.support.jdplay): see sdk/MusicBox.
package com.judian.support.jdplay.internal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    /** Reads a JSON array of objects of the given class; null when json is no array. */
    public static <T> List<T> jsonToArrayList(String json, Class<T> type) {
        JsonElement e = JsonParser.parseString(json);
        if (!e.isJsonArray()) {
            return null;
        }
        List<T> list = new ArrayList<>();
        Gson gson = new Gson();
        for (JsonElement item : e.getAsJsonArray()) {
            list.add(gson.fromJson(item, type));
        }
        return list;
    }
}
