package com.ixdelin.lianlianujia.utils;

/** The floating "add" button area of the scene lists. */
public class ZFloatActionLayout extends android.widget.FrameLayout {
    public ZFloatActionLayout(android.content.Context context) {
        super(context);
    }

    public ZFloatActionLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
