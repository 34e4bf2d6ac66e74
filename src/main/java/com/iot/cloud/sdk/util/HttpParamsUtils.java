/*
 * Collects request and data fields in two maps and renders them as one JSON object of the form
 * {"req":{...},"data":{...}}. The builder methods return this, so calls can be chained before
 * getJson or put.
 */
package com.iot.cloud.sdk.util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * **廢棄**
 * HttpParamsUtils(new Map -> JSON string)
 */
@Deprecated
public class HttpParamsUtils {

    private Map<String, Object> reqMap = new HashMap<String, Object>();
    private Map<String, Object> dataMap = new HashMap<String, Object>();

    /**
     * Shared by getJson and put, so each call overwrites the "req" and "data" keys written by the
     * previous one.
     */
    private JSONObject jsonObject = new JSONObject();


    public static HttpParamsUtils getInstance() {
        return new HttpParamsUtils();
    }

    public HttpParamsUtils putReq(String key, Object value) {
        reqMap.put(key, value);
        return this;
    }

    /**
     * The int argument is stored under "userId" and the token under "userToken"; putDataUser
     * writes the same keys into the data map.
     */
    public HttpParamsUtils putReqUser(int phone_id, String token) {
        reqMap.put("userId", phone_id);
        reqMap.put("userToken", token);
        return this;
    }

    public HttpParamsUtils putDataUser(int phone_id, String token) {
        dataMap.put("userId", phone_id);
        dataMap.put("userToken", token);
        return this;
    }

    public HttpParamsUtils putData(String key, Object value) {
        dataMap.put(key, value);
        return this;
    }

    public String getJson() {
        String json = "";
        try {
            jsonObject.put("req", new JSONObject(reqMap));
            jsonObject.put("data", new JSONObject(dataMap));
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * value becomes the whole "data" entry as given, while "req" is still built from the request
     * map.
     */
    public String put(String key, Object value) {
        String json = "";
        try {
            jsonObject.put("req", new JSONObject(reqMap));
            jsonObject.put("data", value);
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
