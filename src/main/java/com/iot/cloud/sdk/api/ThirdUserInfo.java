package com.iot.cloud.sdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 第三方用户登录信息实体
 */
public class ThirdUserInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 4744694752814201286L;

    /**
     * Only the boolean constructor sets this field. Objects from the other constructors always
     * answer false to canLoginDirectly.
     */
    private boolean loginable;

    /**
     * 昵称
     */
    public String nickName;
    /**
     * 头像
     */
    public String headimgurl;
    /**
     * 第三方应用获取的access token
     */
    public String accessToken;
    /**
     * 通过access token获取的open id
     */
    public String openId;

    /**
     * 性别
     */
    public int sex;

    /**
     * For create.
     *
     * @param nickName The user name of third party.
     * @param headimgurl The avatar of third party.
     * @param sex The gender of third party.
     */
    public ThirdUserInfo(String nickName, String headimgurl, int sex) {
        this.nickName = nickName;
        this.headimgurl = headimgurl;
        this.sex = sex;
    }

    /**
     * For binding third party account. refer to {@link UserManager#bindWXUser}
     *
     * @param accessToken 第三方应用获取的access token
     * @param openId 通过access token获取的open id
     */
    public ThirdUserInfo(String accessToken, String openId) {
        // This constructor leaves nickName and headimgurl null and sex at 0.
        this.accessToken = accessToken;
        this.openId = openId;
    }

    /**
     * This constructor leaves every string null and sex at 0.
     */
    public ThirdUserInfo(boolean loginable) {
        this.loginable = loginable;
    }

    /**
     * The read order must match writeToParcel exactly: loginable, nickName, headimgurl,
     * accessToken, openId, sex.
     */
    protected ThirdUserInfo(Parcel in) {
        // The boolean travels as one byte, so any non-zero value reads back as true.
        loginable = in.readByte() != 0;
        nickName = in.readString();
        headimgurl = in.readString();
        accessToken = in.readString();
        openId = in.readString();
        sex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (loginable ? 1 : 0));
        dest.writeString(nickName);
        dest.writeString(headimgurl);
        dest.writeString(accessToken);
        dest.writeString(openId);
        dest.writeInt(sex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThirdUserInfo> CREATOR = new Creator<ThirdUserInfo>() {
        @Override
        public ThirdUserInfo createFromParcel(Parcel in) {
            return new ThirdUserInfo(in);
        }

        @Override
        public ThirdUserInfo[] newArray(int size) {
            return new ThirdUserInfo[size];
        }
    };

    /**
     * 是否能直接通过提供的用户信息登录
     *
     * @return true用户已经存在，可以直接登录
     */
    public boolean canLoginDirectly() {
        return loginable;
    }

    @Override
    public String toString() {
        return "ThirdUserInfo{" +
            "isLoginable=" + loginable +
            ", nickName='" + nickName + '\'' +
            ", headimgurl='" + headimgurl + '\'' +
            ", accessToken='" + accessToken + '\'' +
            ", openId='" + openId + '\'' +
            ", sex=" + sex +
            '}';
    }
}
