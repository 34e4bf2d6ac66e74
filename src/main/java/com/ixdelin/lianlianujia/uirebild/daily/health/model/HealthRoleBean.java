/*
 * Describes one role through its profile fields, the two lists of records attached to it, and the
 * addresses and names of two bound devices. All of this is Serializable data with plain accessors.
 * HealthPresenter sends getId when it deletes a role. HealthProSelectPresenter shows deviceMac on
 * the first product entry and deviceMacXY on the second. HealthTurgoscopePresenter restricts its
 * Bluetooth connection to deviceMacXY when that value is not empty. Profile values such as age,
 * height and weight are kept as strings, and each record list getter returns the very reference
 * that was stored.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.model;

import java.io.Serializable;
import java.util.List;

/**
 * healthRoles 信息列表
 */

public class HealthRoleBean implements Serializable,Cloneable {
    private String id;
    /**
     * This is a String rather than a boolean, and this class attaches no meaning to its values;
     * callers decide how to read it.
     */
    private String isAthletes;
    private String roleAge;
    private String roleGender;
    private String roleHeight;
    private String roleName;
    private String roleWeight;
    private String userId;

    /**
     * Null until set; getHealthBalanceRecords returns this same list object, so changes made
     * through the getter change this role's data.
     */
    private List<BodyFatRecordBean> healthBalanceRecords;
    private List<BloodRecordBean> healthBloodRecords;

    /**
     * HealthTurgoscopePresenter passes this to setMustConnectBlueAddress when it is non-empty, and
     * HealthProSelectPresenter places it on the second product entry and compares against it in
     * refresh.
     */
    private String deviceMacXY;

    /**
     * Placed on the first product entry by HealthProSelectPresenter and compared there to detect
     * an address change.
     */
    private String deviceMac;
    private String deviceName;
    private String deviceNameXY;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsAthletes() {
        return isAthletes;
    }

    public void setIsAthletes(String isAthletes) {
        this.isAthletes = isAthletes;
    }

    public String getRoleAge() {
        return roleAge;
    }

    public void setRoleAge(String roleAge) {
        this.roleAge = roleAge;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public String getRoleHeight() {
        return roleHeight;
    }

    public void setRoleHeight(String roleHeight) {
        this.roleHeight = roleHeight;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleWeight() {
        return roleWeight;
    }

    public void setRoleWeight(String roleWeight) {
        this.roleWeight = roleWeight;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<BodyFatRecordBean> getHealthBalanceRecords() {
        return healthBalanceRecords;
    }

    public void setHealthBalanceRecords(List<BodyFatRecordBean> healthBalanceRecords) {
        this.healthBalanceRecords = healthBalanceRecords;
    }

    public List<BloodRecordBean> getHealthBloodRecords() {
        return healthBloodRecords;
    }

    public void setHealthBloodRecords(List<BloodRecordBean> healthBloodRecords) {
        this.healthBloodRecords = healthBloodRecords;
    }

    public String getDeviceMacXY() {
        return deviceMacXY;
    }

    public void setDeviceMacXY(String deviceMacXY) {
        this.deviceMacXY = deviceMacXY;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceNameXY() {
        return deviceNameXY;
    }

    public void setDeviceNameXY(String deviceNameXY) {
        this.deviceNameXY = deviceNameXY;
    }


    @Override
    public String toString() {
        // The lists print through each element's own toString. The four device fields are printed
        // without quotes, unlike the other fields.
        return "HealthRoleBean{" +
                "id='" + id + '\'' +
                ", isAthletes='" + isAthletes + '\'' +
                ", roleAge='" + roleAge + '\'' +
                ", roleGender='" + roleGender + '\'' +
                ", roleHeight='" + roleHeight + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleWeight='" + roleWeight + '\'' +
                ", userId='" + userId + '\'' +
                ", healthBalanceRecords=" + healthBalanceRecords +
                ", healthBloodRecords=" + healthBloodRecords +
                ", deviceMacXY=" + deviceMacXY +
                ", deviceMac=" + deviceMac +
                ", deviceName=" + deviceName +
                ", deviceNameXY=" + deviceNameXY +
                '}';
    }
}
