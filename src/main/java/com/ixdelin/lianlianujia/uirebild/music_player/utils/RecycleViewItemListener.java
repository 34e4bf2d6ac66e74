/*
 * Callback for item taps and long presses, identified by adapter position.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.utils;

public interface RecycleViewItemListener {
    void onItemClick(int position);

    boolean onItemLongClick(int position);
}
