/*
 * Builds a two-part request body: req carries the app identity and signature, and data carries
 * business fields. Factory methods stamp a millisecond timestamp tt and a sign derived from appId,
 * appToken and tt. Chainable put methods add fields, and toString serializes the whole object
 * through EasyJSON.
 */
package com.iot.cloud.sdk.json;

import com.secure.sign.crypto.core.SignUtil;
import com.google.gson.Gson;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.User;

import java.util.HashMap;
import java.util.Map;

public class RequestJson {

    /**
     * 基本信息
     */
    public Map<String,Object> req = new HashMap<>();
    /**
     * 业务数据
     */
    public Map<String,Object> data = new HashMap<>();


    private RequestJson(){
    }


    /**
     * 创建一个对象，自动加入appId、sign等信息
     */
    public static RequestJson create(){
        RequestJson json = new RequestJson();
        String tt = String.valueOf(System.currentTimeMillis());
        // The sign input is the plain concatenation appId + appToken + tt, so "A", "B" and "123"
        // give "AB123"; the tt put into req must be this same value.
        String sign = SignUtil.getInstance().packageAppIdAndToken(IotCloudSDK.getAppId()+IotCloudSDK.getAppToken()+tt);

        json.putReq("appId", IotCloudSDK.getAppId()).putReq("tt", tt).putReq("sign", sign);
        return json;
    }

    /**
     * 创建一个对象，自动加入appId、sign等信息
     */
    public static RequestJson createWithDataUser(User user){
        RequestJson json = new RequestJson();
        String tt = String.valueOf(System.currentTimeMillis());
        String sign = SignUtil.getInstance().packageAppIdAndToken(IotCloudSDK.getAppId()+IotCloudSDK.getAppToken()+tt);

        json.putReq("appId", IotCloudSDK.getAppId()).putReq("tt", tt).putReq("sign", sign);
        // 加载user信息
        if(user!=null){
            // Values pass through String.valueOf, so data holds the user fields as strings, unlike
            // putReqUser, which stores them unconverted in req.
            json.data.put("userId",String.valueOf((user.userId)));
            json.data.put("userToken",String.valueOf((user.userToken)));
        }
        return json;
    }


    /**
     * 创建一个对象，自动加入appId、sign等信息
     */
    public static RequestJson create(String appId,String appToken){
        RequestJson json = new RequestJson();
        String tt = String.valueOf(System.currentTimeMillis());
        // Uses the given credentials rather than the ones held by IotCloudSDK, with the same sign
        // recipe.
        String sign = SignUtil.getInstance().packageAppIdAndToken(appId+appToken+tt);
        json.putReq("appId", appId).putReq("tt", tt).putReq("sign", sign);
        return json;
    }

    /**
     * Adds no appId, tt or sign, so both maps start empty.
     */
    public static RequestJson createEmpty(){
        return new RequestJson();
    }


    public RequestJson putDataUser(User user){
        // 加载user信息
        if(user!=null){
            data.put("userId",String.valueOf((user.userId)));
            data.put("userToken",String.valueOf((user.userToken)));
        }
        return this;
    }



    @Deprecated
    public RequestJson putReqUser(User user){
        // 加载user信息
        if(user!=null){
            req.put("userId",user.userId);
            req.put("userToken",user.userToken);
        }
        return this;
    }


    public RequestJson putReq(String key,Object value){
        req.put(key,value);
        return this;
    }

    public RequestJson putData(String key,Object value){
        data.put(key,value);
        return this;
    }


    @Override
    public String toString() {
        // Uses the shared Gson from GsonUtils; toString(Gson) below takes a caller's instance
        // instead.
        return EasyJSON.request2String(this);
    }

    public String toString(Gson gson) {
        return EasyJSON.request2String(gson,this);
    }
}
