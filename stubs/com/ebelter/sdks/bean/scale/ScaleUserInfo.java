// Stand-in for the ebelter scale SDK: the profile of the person on the scale (sex 0 male, 1 female).
package com.ebelter.sdks.bean.scale;

public class ScaleUserInfo {
    private static final ScaleUserInfo info = new ScaleUserInfo();
    String userId;
    int age;
    int sex;
    float weight;
    int height;
    int roleType;

    public static ScaleUserInfo getScaleUserInfo() {
        return info;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public int getHeight() {
        return height;
    }
}
