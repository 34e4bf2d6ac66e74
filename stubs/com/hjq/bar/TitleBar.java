// Stand-in for TitleBar (com.hjq.bar): a bar with a back control on the left, a centred title and an
// optional right text or icon. The title comes from android:title in a layout, the right text from app:rightTitle.
package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));

        leftView = part(context, pad);
        // The back control is a text arrow here, where the library's TitleBar shows a back-arrow
        // drawable.
        leftView.setText("\u2039");
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = part(context, pad);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        rightView = part(context, pad);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        // Only android:title and app:rightTitle are read from the layout, and the library's other
        // title-bar attributes, such as a left title or a right icon, are ignored here.
        if (attrs != null) {
            int titleRes = attrs.getAttributeResourceValue(ANDROID_NS, "title", 0);
            if (titleRes != 0) setTitle(context.getText(titleRes));
            else if (attrs.getAttributeValue(ANDROID_NS, "title") != null) setTitle(attrs.getAttributeValue(ANDROID_NS, "title"));
            // A literal app:rightTitle string is dropped here and only a resource reference is
            // shown, while the library's TitleBar takes both.
            int rightRes = attrs.getAttributeResourceValue(APP_NS, "rightTitle", 0);
            if (rightRes != 0) setRightTitle(context.getText(rightRes));
        }

        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(this);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(this);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(this);
        });
    }

    private static TextView part(Context context, int pad) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TitleBar setRightTitle(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public TitleBar setRightIcon(Drawable drawable) {
        if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        rightView.setCompoundDrawablesRelative(null, null, drawable, null);
        return this;
    }
}
