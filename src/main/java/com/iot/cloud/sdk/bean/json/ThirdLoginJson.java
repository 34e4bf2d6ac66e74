/*
 * Holds a third-party login result. isUser is true when userId is nonzero and userToken is
 * non-empty, and isAccessToken is true when both accessToken and openId are non-empty.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.util.StringUtils;

public class ThirdLoginJson {

    public int userId;
    public String userToken;
    public String accessToken;
    public String openId;

    public boolean isUser(){
        return (userId != 0) && !StringUtils.isEmpty(userToken);
    }

    public boolean isAccessToken(){
        return (!StringUtils.isEmpty(accessToken) && !StringUtils.isEmpty(openId));
    }
}
