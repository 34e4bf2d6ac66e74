/*
 * Base for request classes. Its helpers read the current user or id from IotCloudSDK, signal a
 * need-login event when none exists, and still return the missing value.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.User;

/**
 * 用来标注某一操作请求是否需要用户登录。
 * 具体值由在构造子类时决定。
 */
public class UserSessionBase {

    protected boolean logoutOnFailure;

    public UserSessionBase(boolean logoutOnFailure) {
        this.logoutOnFailure = logoutOnFailure;
    }

    protected User getCurrentUser() {
        User user = IotCloudSDK.getUser();
        if (user == null || user.isNull()) {
            // 用户的Session失效或者不存在
            IotCloudSDK.notifyNeedLogin(false);
        }
        return user;
    }

    protected int getCurrentUserId(){
        int id = IotCloudSDK.getUserId();
        // An id of 0 means no logged-in user. Callers still receive 0 and must handle it.
        if(id == 0){
            IotCloudSDK.notifyNeedLogin(false);
        }
        return id;
    }
}
