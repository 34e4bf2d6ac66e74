/*
 * A custom View holding a list of strings and a selected index. onTouchEvent turns a drag or a tap
 * into a call to step, which moves the index by one, wraps or clamps it, redraws and tells the
 * listener. onDraw paints the selected string and one neighbour on each side.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker of texts: the selected one in the middle, its neighbours above and below.
 * Dragging or tapping above or below moves the selection one step; at the ends it stops, unless
 * circulation is on.
 */
public class StringScrollPicker extends View {
    public interface OnSelectedListener {
        void onSelected(StringScrollPicker picker, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> data = new ArrayList<>();
    private int selectedPosition;
    private boolean circulation = true;
    private OnSelectedListener listener;
    private float downY;

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIsCirculation(boolean circulation) {
        this.circulation = circulation;
    }

    public void setData(List<String> data) {
        this.data = data;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    private void step(int by) {
        int n = data.size();
        if (n == 0) {
            return;
        }
        int p = selectedPosition + by;
        if (circulation) {
            // With n = 5, p = -1 gives (-1 % 5 + 5) % 5 = 4 and p = 5 gives 0; adding n undoes
            // Java's negative remainder.
            p = (p % n + n) % n;
        } else {
            p = Math.max(0, Math.min(n - 1, p));
        }
        // A middle tap (step 0), or a clamped step at an end, changes nothing and calls no
        // listener.
        if (p != selectedPosition) {
            selectedPosition = p;
            invalidate();
            if (listener != null) {
                listener.onSelected(this, p);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            // A drag longer than a sixth of the height counts, which is 50 px on a 300 px view.
            // Moving the finger up selects the next item.
            if (Math.abs(dy) > getHeight() / 6f) {
                step(dy < 0 ? 1 : -1);
            } else {
                // Otherwise, a tap in the top third goes back one, a tap in the bottom third goes
                // forward one, and a tap in the middle does nothing.
                step(event.getY() < getHeight() / 3f ? -1 : event.getY() > getHeight() * 2 / 3f ? 1 : 0);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, row = getHeight() / 3f;
        for (int k = -1; k <= 1; k++) {
            int p = selectedPosition + k;
            // Neighbours are not wrapped here, so the first and last items show only one neighbour
            // even with circulation on.
            if (p < 0 || p >= data.size()) {
                continue;
            }
            paint.setColor(k == 0 ? Color.parseColor("#EE6F38") : Color.GRAY);
            // At a height of 300 px each row is 100 px, giving text of 40 px for the selected row
            // and about 28.6 px for its neighbours.
            paint.setTextSize(row / (k == 0 ? 2.5f : 3.5f));
            // drawText paints a single line, so newlines are turned into spaces; the baseline sits
            // 65% of the way down each row.
            canvas.drawText(data.get(p).replace('\n', ' '), cx, row * (k + 1) + row * 0.65f, paint);
        }
    }
}
