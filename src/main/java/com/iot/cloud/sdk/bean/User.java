package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** The signed-in user: the id and the token the server gave at sign-in. */
public class User implements Serializable {

    public int userId;
    public String userToken;

    public User(int userId, String userToken) {
        this.userId = userId;
        this.userToken = userToken;
    }

    /** No user: no positive id or no token. */
    public boolean isNull() {
        return userId <= 0 || userToken == null || userToken.isEmpty();
    }

    @Override
    public String toString() {
        return "User{userId=" + userId + ", userToken='" + userToken + "'}";
    }
}
