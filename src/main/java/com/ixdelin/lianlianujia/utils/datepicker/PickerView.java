/*
 * Keeps only the index of the chosen text and repaints around it. setDataList and setSelected
 * change the index from code, and a drag moves it by whole rows. onDraw paints at most two
 * neighbours on each side. The listener is called only when a touch ends or is cancelled, never by
 * setSelected or setDataList.
 */
package com.ixdelin.lianlianujia.utils.datepicker;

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
 * A scroll wheel of texts: the chosen one is drawn large in the middle, its neighbours above and
 * below. Dragging up or down moves the choice one row per row height, and the listener hears the
 * new text when the finger lifts.
 */
public class PickerView extends View {

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> dataList = new ArrayList<>();
    /**
     * An index into dataList, kept within 0..size-1, or 0 when the list is empty.
     */
    private int selected;
    private boolean canScroll = true;
    private OnSelectListener listener;
    /**
     * The Y of the drag point that rows were last counted from. Any part of a row not yet used
     * carries over.
     */
    private float lastY;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<String> list) {
        dataList = list == null ? new ArrayList<String>() : list;
        // Keeps the old index if it still fits, otherwise moves to the last item: index 30 on a
        // 28-day list becomes 27.
        selected = Math.min(selected, Math.max(0, dataList.size() - 1));
        invalidate();
    }

    public void setSelected(int index) {
        // Indexes out of range are ignored and the current choice stays.
        if (index >= 0 && index < dataList.size()) {
            selected = index;
            invalidate();
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /** Redraws after the data changed, e.g. the days of another month. */
    public void startAnim() {
        invalidate();
    }

    private float rowHeight() {
        // Forty density-independent pixels, so 120 px on a 3x screen.
        return 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || dataList.isEmpty()) {
            // Returning false on an empty or locked wheel lets the touch go to the views behind
            // it.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up gives positive rows and moves to later items. The cast truncates, so
                // a 70 px drag with 120 px rows gives 0 and waits for more.
                int rows = (int) ((lastY - event.getY()) / rowHeight());
                if (rows != 0) {
                    // Clamped, so a drag past either end stops on the first or last item.
                    selected = Math.max(0, Math.min(dataList.size() - 1, selected + rows));
                    // lastY moves only by the rows used, so the rest counts toward the next row: a
                    // 250 px drag gives 2 rows and keeps 10 px.
                    lastY -= rows * rowHeight();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // Reports the current text even when the drag moved no rows.
                    listener.onSelect(this, dataList.get(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataList.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int offset = -2; offset <= 2; offset++) {
            int i = selected + offset;
            if (i < 0 || i >= dataList.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.rgb(0x21, 0x21, 0x21) : Color.rgb(0x9E, 0x9E, 0x9E));
            paint.setTextSize((offset == 0 ? 20 : 15) * density);
            // Lowering the baseline by a third of the text size centres the glyphs near the row's
            // centre line: 60 px text sits 20 px below it.
            canvas.drawText(dataList.get(i), cx, cy + offset * rowHeight() + paint.getTextSize() / 3, paint);
        }
    }
}
