/*
 * Carries a long timestamp, a signature, the user id, a sex code and three region names, each with
 * a plain getter and setter. toString prints all seven. Nothing here validates the fields or links
 * one to another.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

/**
 * 更新当前用户信息（性别、地区）的请求。
 */
public class UpdateAppUserBean {
    private long timestamp;
    private String sign;
    private int userId;
    /**
     * A bare int with no range check, so a fresh instance holds 0. UserInfoBean.sex uses the same
     * int type.
     */
    private int sex;
    /**
     * The three region names are independent strings. Setting one leaves the other two as they
     * were.
     */
    private String country;
    private String province;
    private String city;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        // Unset region names print as null and unset numbers as 0.
        return "UpdateAppUserBean{" +
                "timestamp=" + timestamp +
                ", sign=" + sign +
                ", userId=" + userId +
                ", sex=" + sex +
                ", country=" + country +
                ", province=" + province +
                ", city=" + city +
                '}';
    }
}
