/*
 * Builds synthetic error results in the SDK's response shape, either as a JSON string or as a
 * typed Response. In the typed form, the data is a User or StringUser carrying the given errno and
 * errmsg. Each method catches its own exceptions and returns null instead.
 */
package com.iot.cloud.sdk.util;

import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.bean.User;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import org.json.JSONObject;

@Deprecated
public class ResponseUtils {
    /**
     * Produces an object with res holding errno and errmsg and an empty data object. For example,
     * (3, "x") gives res {"errno":3,"errmsg":"x"} and data {}.
     */
    public static String generateResult(int errno,String errmsg){
        String result = null;
        try {
            JSONObject result_json = new JSONObject();
            JSONObject res_json = new JSONObject();
            res_json.put("errno", errno);
            res_json.put("errmsg", errmsg);
            result_json.put("res", res_json);
            result_json.put("data", new JSONObject());
            result = result_json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public static <T> Response<ResultJson<User>> generateUserResponse(Response<ResultJson<T>> response,int errno,String errmsg){
        Response<ResultJson<User>> userResultResponse = null;
        try {
            User user = new User(errno,errmsg);
            ResultJson<User> resultJson =  new ResultJson<User>();
            // Only the res part of the incoming response is reused. A null response or a null
            // result throws inside the try, so the method returns null.
            resultJson.res = response.result.res;
            resultJson.data = user;
            userResultResponse = Response.success(resultJson, null);
        } catch (Exception e) {
            e.printStackTrace();
            userResultResponse = null;
        }
        return userResultResponse;
    }
    public static <T> Response<ResultJson<StringUser>> generateStringUserResponse(Response<ResultJson<T>> response,int errno,String errmsg){
        Response<ResultJson<StringUser>> userResultResponse = null;
        try {
            // errno is carried as its decimal string, so 404 becomes "404".
            StringUser user = new StringUser(String.valueOf(errno),errmsg);
            ResultJson<StringUser> resultJson =  new ResultJson<StringUser>();
            resultJson.res = response.result.res;
            resultJson.data = user;
            userResultResponse = Response.success(resultJson, null);
        } catch (Exception e) {
            e.printStackTrace();
            userResultResponse = null;
        }
        return userResultResponse;
    }
}
