/*
 * Draws the same kind of divider as SimplePaddingDecoration, but with the item_decoration colour
 * and the d_15px height: a strip below each visible child but the last, inside the list's
 * horizontal padding.
 */
package com.ixdelin.lianlianujia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelin.lianlianujia.R;

public class SimplePaddingDecoration2 extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    private int dividerHeight;


    public SimplePaddingDecoration2(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.item_decoration));
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.d_15px);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No extra space is reserved, so the strip overlaps the following child's top edge.
        super.getItemOffsets(outRect, view, parent, state);

    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth()-parent.getPaddingRight();

        // onDraw runs before the children are drawn, so an opaque child background covers the part
        // of the strip it overlaps.
        for (int i = 0; i < childCount-1; i++) {
            final View child = parent.getChildAt(i);

            c.drawRect(left,child.getBottom(),right,child.getBottom()+dividerHeight,dividerPaint);

        }
    }
}
