/*
 * Holds a user ID and token as strings; toUser converts the ID to an int with NumberUtils.parseInt
 * and builds a User with the same token.
 */
package com.iot.cloud.sdk.bean;

import com.iot.cloud.sdk.util.NumberUtils;

public class StringUser {
    public String userId;
    public String userToken;

    public StringUser(String userId, String userToken) {
        this.userId = userId;
        this.userToken = userToken;
    }

    public User toUser(){
        return new User(NumberUtils.parseInt(userId),userToken);
    }

    @Override
    public String toString() {
        return "StringUser{" +
                "userId='" + userId + '\'' +
                ", userToken='" + userToken + '\'' +
                '}';
    }
}
