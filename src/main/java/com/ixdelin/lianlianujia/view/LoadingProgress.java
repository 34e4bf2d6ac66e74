/*
 * A main-thread Runnable works out the time left from the wall clock each second, redraws and
 * reports to the listener. It stops itself at zero, on finish() or when the view is detached. Set
 * the window before startProgress, because each tick reads startTime and totalSecond. onDraw
 * paints a grey ring with a blue arc that grows with the seconds passed.
 */
package com.ixdelin.lianlianujia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Countdown ring of a device search or gateway binding. A set*Time method picks the window (two
 * minutes, or three and a half) counted from the given start; startProgress ticks once a second,
 * telling the listener the seconds passed and the seconds left, until they reach 0 or finish().
 */
public class LoadingProgress extends View {

    public interface OnTimeFinishListener {
        void onTimeFinishListener(int passedSecond, int leftSecond);
    }

    /**
     * Bound to the main looper, so ticks, drawing and listener calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnTimeFinishListener listener;
    private long startTime;
    private int totalSecond = 120;
    private int leftSecond = 120;
    /**
     * Checked at the top of each tick, so nothing keeps running after finish().
     */
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Worked out from the wall clock rather than by counting ticks, so late callbacks
            // don't build up drift: a start 30 s ago in a 120 s window leaves 90.
            int passed = (int) ((System.currentTimeMillis() - startTime) / 1000);
            // Clamped to 0 when the start lies further back than the window.
            leftSecond = Math.max(0, totalSecond - passed);
            invalidate();
            if (listener != null) {
                listener.onTimeFinishListener(totalSecond - leftSecond, leftSecond);
            }
            if (leftSecond == 0) {
                // Stops after the report of 0, so the listener hears 0 once.
                running = false;
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public LoadingProgress(Context context) {
        this(context, null);
    }

    public LoadingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setOnFinishListener(OnTimeFinishListener listener) {
        this.listener = listener;
    }

    /** A two-minute window starting at startTime (milliseconds). */
    public void setTwoMinuteTime(long startTime) {
        setWindow(startTime, 120);
    }

    public void setTwoMinuteTime2(long startTime) {
        setWindow(startTime, 120);
    }

    /** A three-and-a-half-minute window starting at startTime (milliseconds). */
    public void set35MinuteTime2(long startTime) {
        setWindow(startTime, 210);
    }

    private void setWindow(long startTime, int seconds) {
        this.startTime = startTime;
        this.totalSecond = seconds;
        this.leftSecond = seconds;
    }

    public void startProgress() {
        // Removing first keeps repeated starts from queueing two ticks that would each post
        // themselves again.
        handler.removeCallbacks(tick);
        running = true;
        handler.post(tick);
    }

    public void finish() {
        running = false;
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks so the handler does not keep reposting for a view that is no longer
        // shown.
        finish();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 6 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(stroke);
        // Inset by the stroke width, so the thick arc is not cut at the view's edges.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        // The sweep grows clockwise from the top: 30 of 120 seconds passed gives 90 degrees. A
        // total of 0 draws no arc and avoids dividing by zero.
        float sweep = totalSecond == 0 ? 0 : 360f * (totalSecond - leftSecond) / totalSecond;
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
