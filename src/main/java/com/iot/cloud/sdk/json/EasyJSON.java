/*
 * Converts between JSON text and the SDK's request and result wrappers with Gson, mostly the
 * shared instance from GsonUtils. Result parsers build the full generic type at runtime so the
 * nested data field is read into the caller's class. The request side turns a RequestJson, or the
 * older RequestDataJson, into a string.
 */
package com.iot.cloud.sdk.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iot.cloud.sdk.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class EasyJSON {


    /**
     * 自定义返回对象
     */
    public static ResultJson<Map<String,String>> result2Map(String json) {
        Type resultType = new TypeToken<ResultJson<Map<String, String>>>() {}.getType();
        return GsonUtils.getGson().fromJson(json, resultType);
    }

    public static <T> ResultJson<T> result2Object(String json, Class<T> clazz) {
        // Class<T> carries only the raw type, so ResultJson<T> is assembled at runtime; an
        // anonymous TypeToken written with T would lose the argument to erasure.
        Type resultType = new ParameterizedTypeImpl(ResultJson.class, clazz);
        return GsonUtils.getGson().fromJson(json, resultType);
    }

    public static <T> ResultString<T> result2ObjectStr(String json, Class<T> t) {
        Type resultType = new ParameterizedTypeImpl(ResultString.class, t);
        return GsonUtils.getGson().fromJson(json, resultType);
    }

    public static <T> ResultJson<List<T>> result2List(String json, Class<T> clazz) {
        // Nests two parameterized types to give ResultJson<List<T>>, so each list element becomes
        // a T.
        Type resultType = new ParameterizedTypeImpl(ResultJson.class, new ParameterizedTypeImpl(List.class, clazz));
        return GsonUtils.getGson().fromJson(json, resultType);
    }

    public static String request2String(RequestJson json) {
        return GsonUtils.getGson().toJson(json);
    }

    public static String request2String(Gson gson, RequestJson json) {
        return gson.toJson(json);
    }


    @Deprecated
    public static String request2String(RequestDataJson json) {
        return GsonUtils.getGson().toJson(json);
    }


    public static <T> ResultString<T> result2ObjectStrOpen(String json, Class<T> t) {
        // Two-stage parse: data is first kept as raw text and then parsed again on its own into t;
        // a null parse result returns null.
        ResultStrOpen str = GsonUtils.getGson().fromJson(json, ResultStrOpen.class);
        if (str == null) {
            return null;
        }

        T data = GsonUtils.getGson().fromJson(str.data, t);

        ResultString<T> result = new ResultString<>();
        result.code = str.code;
        result.msg = str.msg;
        result.data = data;

        return result;
    }

}
