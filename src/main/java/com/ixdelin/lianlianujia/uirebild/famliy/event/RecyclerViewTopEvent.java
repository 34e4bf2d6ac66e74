package com.ixdelin.lianlianujia.uirebild.famliy.event;

/**
 * Posted by a room's device list when it scrolls: whether the list is at its top.
 */
public class RecyclerViewTopEvent {
    private boolean recyclerViewTop;

    public RecyclerViewTopEvent(boolean recyclerViewTop) {
        this.recyclerViewTop = recyclerViewTop;
    }

    public boolean isRecyclerViewTop() {
        return recyclerViewTop;
    }
}
