/*
 * getItemOffsets reserves the line's height under every child, and onDraw paints into that gap, so
 * the lines never overlap the items.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A line of [height] px in the colour resource [color] below each row of a vertical list.
 */
class LinearItemDecoration(private val color: Int, private val height: Int = 1) : RecyclerView.ItemDecoration() {
    private val paint = Paint()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // color is a resource id, resolved against the list's context on each draw.
        paint.color = ContextCompat.getColor(parent.context, color)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The line spans the list's width inside its horizontal padding.
            c.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(),
                (parent.width - parent.paddingRight).toFloat(), (child.bottom + height).toFloat(), paint)
        }
    }
}
