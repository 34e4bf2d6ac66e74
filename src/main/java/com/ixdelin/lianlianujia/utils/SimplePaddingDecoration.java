/*
 * Paints a thin divider strip, coloured and sized from resources, under each visible RecyclerView
 * child except the last, spanning the list's width inside its horizontal padding.
 */
package com.ixdelin.lianlianujia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelin.lianlianujia.R;

public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    private int dividerHeight;


    public SimplePaddingDecoration(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.bg_touminghui));
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_1_dip);


    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default offsets are zero, so no room is reserved and the strip lies over the top of
        // the next child.
        super.getItemOffsets(outRect, view, parent, state);


    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // Stopping at childCount - 1 skips the last attached child, which is not always the
        // adapter's last item.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);

            c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);

        }
    }
}
