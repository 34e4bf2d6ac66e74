/*
 * Builds a badge TextView whose look is fixed in the constructor. It shows or hides itself on text
 * changes and attaches itself over another view through setTargetView. setBadgeMargin relies on
 * the FrameLayout params that the constructor sets. dip2Px converts every size from dp to pixels.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：贴在目标 View 右上角的红底数字。文字为空或 "0" 时不显示。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // The right and top gravity only takes effect inside a FrameLayout, and setTargetView adds
        // the badge only to FrameLayouts.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        setLayoutParams(params);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int pad = dip2Px(3);
        setPadding(pad, 0, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dip2Px(8));
        background.setColor(Color.RED);
        setBackground(background);
        // Starts hidden, so an empty badge takes no space until setText gives it a count.
        setVisibility(View.GONE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // setText(CharSequence) also funnels into this overload. For example, "" or null and "0"
        // hide the badge, while "5" or "00" show it.
        setVisibility(TextUtils.isEmpty(text) || "0".equals(text.toString()) ? View.GONE : View.VISIBLE);
    }

    public void setBadgeMargin(int leftDipMargin, int topDipMargin, int rightDipMargin, int bottomDipMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // The cast assumes the constructor's FrameLayout params are still in place. Margins are
        // given in dp, so 4 dp becomes 12 px at density 3.0.
        params.setMargins(dip2Px(leftDipMargin), dip2Px(topDipMargin), dip2Px(rightDipMargin), dip2Px(bottomDipMargin));
        setLayoutParams(params);
    }

    /**
     * Puts the badge over target. A target inside a FrameLayout gets the badge added beside it;
     * any other target is replaced in its parent by a FrameLayout holding it and the badge.
     */
    public void setTargetView(View target) {
        // Detaching first lets the badge move from one target to another. Otherwise addView would
        // throw, because the badge would already have a parent.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target just leaves the badge detached.
        if (target == null) {
            return;
        }
        // A target with no parent yet matches neither branch, so the badge stays detached until
        // this method is called again.
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // The index and params are captured before removal, so the wrapper takes the target's
            // exact slot and size in the parent.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.setLayoutParams(targetParams);
            target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(target);
            container.addView(this);
            parent.addView(container, index, targetParams);
        }
    }

    private int dip2Px(float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
