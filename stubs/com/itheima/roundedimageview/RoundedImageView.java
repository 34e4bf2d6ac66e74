// Stand-in for RoundedImageView (com.itheima.roundedimageview): an ImageView clipped to rounded corners.
package com.itheima.roundedimageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    private float cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(view.getPaddingLeft(), view.getPaddingTop(),
                        view.getWidth() - view.getPaddingRight(), view.getHeight() - view.getPaddingBottom(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidateOutline();
    }
}
