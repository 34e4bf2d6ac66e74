/*
 * Wraps the healthRoles list so that a response holding an array of roles can be read into
 * HealthRoleBean items; the list is null until it is set.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.model;

import java.util.List;

public class HealthRolesBean {
    private List<HealthRoleBean> healthRoles;

    public List<HealthRoleBean> getHealthRoles() {
        return healthRoles;
    }

    public void setHealthRoles(List<HealthRoleBean> healthRoles) {
        this.healthRoles = healthRoles;
    }


}
