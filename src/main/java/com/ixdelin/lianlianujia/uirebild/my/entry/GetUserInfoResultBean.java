/*
 * Pairs a ResBean status with a UserInfoBean payload, each behind a plain getter and setter.
 * toString nests the text of both objects.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

/**
 * 查询用户信息的应答：结果和用户信息。
 */
public class GetUserInfoResultBean {
    private ResBean res;
    /**
     * Stays null until setData is called.
     */
    private UserInfoBean data;

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public UserInfoBean getData() {
        return data;
    }

    public void setData(UserInfoBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetUserInfoResultBean{" +
                "res=" + res +
                ", data=" + data +
                '}';
    }
}
