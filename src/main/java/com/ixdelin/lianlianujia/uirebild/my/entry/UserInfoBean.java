/*
 * Holds the profile of one user: an int id, text contact details, an int sex code, region names
 * and a head image text, each with a plain getter and setter. Because it implements Serializable,
 * Java serialization can write a whole instance. Every field is an int or a String, and both of
 * those are serializable too.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

import java.io.Serializable;

/**
 * 当前用户的信息。sex：1 男，2 女，3 保密。
 */
public class UserInfoBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class structure. Adding or
     * removing fields changes that value.
     */
    private int userId;
    private String nickName;
    private String phoneNum;
    private String email;
    /**
     * Stored as a bare int. Any value is kept as given, including the default 0 and values outside
     * the listed codes.
     */
    private int sex;
    private String country;
    private String province;
    private String city;
    /**
     * Kept exactly as set. No format is checked here.
     */
    private String headimag;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getHeadimag() {
        return headimag;
    }

    public void setHeadimag(String headimag) {
        this.headimag = headimag;
    }

    @Override
    public String toString() {
        // toString includes the phone number and email in plain text along with the other seven
        // fields.
        return "UserInfoBean{" +
                "userId=" + userId +
                ", nickName=" + nickName +
                ", phoneNum=" + phoneNum +
                ", email=" + email +
                ", sex=" + sex +
                ", country=" + country +
                ", province=" + province +
                ", city=" + city +
                ", headimag=" + headimag +
                '}';
    }
}
