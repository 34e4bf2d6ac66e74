/*
 * Holds a user_ids string. The no-argument constructor leaves it null until setUser_ids is called.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

public class UpdataLockUserIdEvent {
    private String user_ids;

    public UpdataLockUserIdEvent(String user_ids) {
        this.user_ids = user_ids;
    }

    public UpdataLockUserIdEvent() {
    }

    public String getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(String user_ids) {
        this.user_ids = user_ids;
    }
}
