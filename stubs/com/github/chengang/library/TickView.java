// Stand-in for TickView (com.github.chengang.library): a round check mark, drawn as a grey ring when
// unchecked and a filled circle with a white tick when checked.
package com.github.chengang.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TickView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;

    public TickView(Context context) {
        this(context, null);
    }

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colours, stroke widths and the fixed 60 dp size are set in code, and XML attributes are
        // not read, unlike the library's TickView, which takes them from its attributes.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2.5f * density);
        ringPaint.setColor(Color.parseColor("#CFCFCF"));
        fillPaint.setColor(Color.parseColor("#FFC107"));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(3f * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(Color.WHITE);
        setOnClickListener(v -> toggle());
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        // The new state is drawn at once, where the library animates the ring into the tick.
        invalidate();
    }

    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (!checked) {
            canvas.drawCircle(cx, cy, r, ringPaint);
            return;
        }
        canvas.drawCircle(cx, cy, r, fillPaint);
        tick.reset();
        tick.moveTo(cx - r * 0.45f, cy);
        tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        tick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
        canvas.drawPath(tick, tickPaint);
    }
}
