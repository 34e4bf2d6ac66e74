/*
 * Builds a key=value&key=value parameter string. Factory methods put a millisecond timestamp tt
 * and a sign over appId + appToken + tt into one flat map, without adding appId itself. toString
 * then joins the map entries.
 */
package com.iot.cloud.sdk.json;

import android.text.TextUtils;

import com.secure.sign.crypto.core.SignUtil;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.User;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestString {

    private Map<String,Object> strMap = new HashMap<>();

    public static RequestString create(){
        RequestString string = new RequestString();
        String tt = String.valueOf(System.currentTimeMillis());
        String sign = SignUtil.getInstance().packageAppIdAndToken(IotCloudSDK.getAppId()+IotCloudSDK.getAppToken()+tt);

        string.putData("tt",tt).putData("sign",sign);
        return string;
    }


    /**
     * Same as create, then adds userId and userToken as strings when a user is given; a null user
     * only leaves them out.
     */
    public static RequestString createWithDataUser(User user){
        RequestString string = new RequestString();
        String tt = String.valueOf(System.currentTimeMillis());
        String sign = SignUtil.getInstance().packageAppIdAndToken(IotCloudSDK.getAppId()+IotCloudSDK.getAppToken()+tt);
        string.putData("tt",tt).putData("sign",sign);

        if(user!=null){
            string.putData("userId",String.valueOf(user.userId));
            string.putData("userToken",String.valueOf(user.userToken));
        }
        return string;
    }


    public RequestString putData(String key,Object value){
        strMap.put(key,value);
        return this;
    }


    @Override
    public String toString(){
        StringBuilder stringBuilder = new StringBuilder();
        try {
            if (null != strMap) {
                Iterator<Map.Entry<String, Object>> it = strMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> entry = it.next();
                    // Entries with a null or empty key are skipped, and a null value is written as
                    // the text "null" by String.valueOf.
                    if(!TextUtils.isEmpty(entry.getKey())){
                        String key = entry.getKey();
                        String value = String.valueOf(entry.getValue());
                        stringBuilder.append(key).append("=").append(value).append("&");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops the single trailing separator, so "tt=1&sign=x&" becomes "tt=1&sign=x"; an empty
        // map yields "". Pair order follows HashMap iteration and is not fixed.
        String params = stringBuilder.toString().endsWith("&") ? stringBuilder.toString().substring(0,stringBuilder.toString().length()-1) : stringBuilder.toString();

        return params;
    }


}
