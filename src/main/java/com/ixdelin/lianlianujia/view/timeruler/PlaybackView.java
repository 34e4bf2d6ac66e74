/*
 * Draws a one-hour time ruler centred on value (ms). It shows green bars for the stretches given
 * to setVideos, a tick and HH:mm label every ten minutes, and a red centre line that marks value.
 * Touch moves shift value by the finger's pixel distance times msPerPixel and redraw. Lifting or
 * cancelling reports touch-off, then the value, then a seek, in that order. setVideos and
 * moveToValue change the drawn state without notifying the listener.
 */
package com.ixdelin.lianlianujia.view.timeruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The time ruler under a camera playback: a window of one hour around the current value, with
 * the recorded stretches drawn green. Dragging moves the value; when the finger lifts, the
 * listener hears it.
 */
public class PlaybackView extends View {

    /**
     * The span the full view width shows: 3,600,000 ms.
     */
    private static final long WINDOW = 3600 * 1000L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private List<PbTool.PlaybackVo> videos = new ArrayList<>();
    private PbTool.PlaybackViewListener listener;
    /**
     * Starts at the time the view is built.
     */
    private long value = System.currentTimeMillis();
    /**
     * X of the previous touch event, so each move adds only its own distance.
     */
    private float lastX;

    public PlaybackView(Context context) {
        this(context, null);
    }

    public PlaybackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlaybackViewListener(PbTool.PlaybackViewListener listener) {
        this.listener = listener;
    }

    public void setVideos(List<PbTool.PlaybackVo> list) {
        // A null list becomes an empty one so onDraw can always loop; a non-null list is kept as
        // given.
        videos = list == null ? new ArrayList<PbTool.PlaybackVo>() : list;
        invalidate();
    }

    /** Centres the ruler on value (milliseconds) without telling the listener. */
    public void moveToValue(long value) {
        this.value = value;
        invalidate();
    }

    private float msPerPixel() {
        // Example: width 1080 gives 3600000 / 1080 ≈ 3333.3 ms per pixel; max(1, …) keeps a zero
        // width before layout from dividing by zero.
        return WINDOW / (float) Math.max(1, getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (listener != null) listener.onTouchState(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging right moves value back in time, because the content follows the finger.
                // At width 1080, +30 px subtracts about 100,000 ms; the cast truncates the
                // fraction on each event.
                value -= (long) ((event.getX() - lastX) * msPerPixel());
                lastX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTouchState(false);
                    // Formatted in the default time zone.
                    listener.onValueChanged(format.format(new Date(value)), value);
                    listener.onSeekTo(format.format(new Date(value)), value);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // The time at x = 0, half a window before the centre.
        long left = value - WINDOW / 2;
        paint.setColor(Color.rgb(0x66, 0xBB, 0x6A));
        for (PbTool.PlaybackVo vo : videos) {
            float x1 = (vo.startTime - left) / msPerPixel();
            float x2 = (vo.endTime - left) / msPerPixel();
            // Skips stretches wholly off screen; a partly visible one is clipped to [0, w] and
            // drawn from a third of the height down.
            if (x2 >= 0 && x1 <= w) {
                canvas.drawRect(Math.max(0, x1), h / 3, Math.min(w, x2), h, paint);
            }
        }
        paint.setColor(Color.rgb(0x75, 0x75, 0x75));
        paint.setTextSize(10 * getResources().getDisplayMetrics().density);
        long step = 10 * 60 * 1000L;
        // The first tick is the next ten-minute multiple of epoch ms strictly after left. Example:
        // if left % step = 200,000, the first tick lies 400,000 ms in. If left sits exactly on a
        // mark, x = 0 gets no tick, so the loop draws five or six ticks.
        for (long t = left - left % step + step; t < left + WINDOW; t += step) {
            float x = (t - left) / msPerPixel();
            canvas.drawLine(x, 0, x, h / 4, paint);
            // The label sits just right of its tick, with its baseline at the tick's bottom.
            canvas.drawText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(t)), x + 2, h / 4, paint);
        }
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        // The centre line marks value.
        canvas.drawLine(w / 2, 0, w / 2, h, paint);
    }
}
