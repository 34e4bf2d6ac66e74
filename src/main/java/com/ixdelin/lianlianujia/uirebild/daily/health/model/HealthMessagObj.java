package com.ixdelin.lianlianujia.uirebild.daily.health.model;

/**
 * The health server's answer to the role list: code, message and the roles.
 */
public class HealthMessagObj extends MsgObjBean {
    private HealthRolesBean data;

    public HealthRolesBean getData() {
        return data;
    }

    public void setData(HealthRolesBean data) {
        this.data = data;
    }
}
