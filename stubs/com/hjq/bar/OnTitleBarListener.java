// Stand-in for TitleBar (com.hjq.bar): told when the left, title or right part of a TitleBar is clicked.
package com.hjq.bar;

public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
    }

    default void onTitleClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
