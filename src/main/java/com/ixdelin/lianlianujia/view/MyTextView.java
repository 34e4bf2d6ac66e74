package com.ixdelin.lianlianujia.view;

/** A text label of the IR air-conditioner panel. */
public class MyTextView extends android.widget.TextView {
    public MyTextView(android.content.Context context) {
        super(context);
    }

    public MyTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
