/*
 * Data-free event object whose type alone signals a change; the constructor sets nothing.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.event;

public class RoleDataChangeEvent {
    public RoleDataChangeEvent() {
    }
}
