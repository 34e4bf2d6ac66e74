/*
 * Wraps a ChangeDevece2 so its ids and MessageData list travel as one object; the wrapped instance
 * is shared, not copied.
 */
package com.ixdelin.lianlianujia.rxbus.event;

public class ListRefreshEvent {

    private ChangeDevece2 changeDevece2;

    public ListRefreshEvent(ChangeDevece2 changeDevece2) {
        this.changeDevece2 = changeDevece2;
    }

    public ChangeDevece2 getChangeDevece2() {
        return changeDevece2;
    }

    public void setChangeDevece2(ChangeDevece2 changeDevece2) {
        this.changeDevece2 = changeDevece2;
    }
}
