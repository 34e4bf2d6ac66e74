/*
 * Maps the touch Y to one of 27 equal rows, A to Z and then #. A letter is reported only when the
 * row under the finger changes. Lifting or cancelling clears the highlight and hides the text
 * view. onDraw paints each letter in its row, with the chosen one in blue.
 */
package com.ixdelin.lianlianujia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z index beside a sorted list: touching a letter tells the listener and shows the letter
 * in the given text view until the finger lifts.
 */
public class SidebarView extends View {

    public interface OnLetterClickedListener {
        void onLetterClicked(String str);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterClickedListener listener;
    private TextView textView;
    /**
     * The row under the finger, or -1 when not pressed. It is compared with each new row so every
     * letter is reported once per entry.
     */
    private int chosen = -1;

    public SidebarView(Context context) {
        this(context, null);
    }

    public SidebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterClickedListener(OnLetterClickedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Rows are equal slices of the height: Y 110 on a 540 px view gives 110/540*27 = 5.5,
        // which truncates to 5, the letter F.
        int index = (int) (event.getY() / Math.max(1, getHeight()) * LETTERS.length);
        // Clamped because a drag can leave the view: Y above the top or below the bottom still
        // picks A or #.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        } else if (index != chosen) {
            chosen = index;
            if (listener != null) {
                listener.onLetterClicked(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        // Redraws on every event, so the highlight follows chosen.
        invalidate();
        // Always consumes the event so the view keeps getting the gesture's move and up events.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        // Letters fill 80% of a row but never exceed 14 dp.
        paint.setTextSize(Math.min(cell * 0.8f, 14 * getResources().getDisplayMetrics().density));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0x61, 0x61, 0x61));
            // The baseline sits a quarter row above each row's bottom: with 27 px cells, row 0 is
            // drawn at 20.25 px.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }
}
