package com.ixdelin.lianlianujia.view;

/** The edit field of the air-conditioner panel. */
public class ClearEditText extends android.widget.EditText {
    public ClearEditText(android.content.Context context) {
        super(context);
    }

    public ClearEditText(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
