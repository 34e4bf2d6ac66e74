/*
 * Draws five sine curves across the view's whole width, one period each. The curves share a center
 * line and a phase but differ in amplitude and stroke width, so they nest around the middle.
 * onSizeChanged records the width and vertical center and caps each amplitude at half the height,
 * then onDraw joins neighbouring pixel columns with short line segments. waveAnim or
 * startAnimation runs an endless 800 ms linear animator that sweeps the shared phase through 0 to
 * 360 degrees and invalidates on each frame, which makes the curves move; removeAnimation stops
 * it. onMeasure gives a 60 dp height unless the parent fixes the height exactly.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveLineView extends View {
    private static final int DEF_HEIGHT = 60;

    //由于曲线是周期规律的，因此这里都用长度表达其直角坐标系的坐标值，方便理解；其实折角坐标系中x、y轴的坐标只是一个数值而已。
    private float viewCenterY; //控件中心的Y坐标
    /**
     * Both size fields stay 0 until onSizeChanged runs; while viewWidth is 0 the loop in onDraw
     * draws nothing.
     */
    private int viewWidth; //控件的宽度，单位是像素

    /**
     * 波浪1的变量
     */
    private int waveFirstColor = Color.parseColor("#87CEFF"); //波浪线的整体颜色
    private Paint waveFirstPaint; //正弦函数波浪线画笔
    /**
     * Only the first curve is 5 px thick and the other four use 1 px; drawLine uses the stroke
     * width whatever the FILL style says.
     */
    private int waveLineFirstWidth = 5; //波浪线的宽度，默认为5
    private float waveFirstAmplifier = 60; //正弦函数波形的振幅
    /**
     * Phase in degrees, written by the animator listener and read for all five curves; onDraw
     * turns it into radians, so 90 becomes π/2.
     */
    private float waveFirstPhase = 0; //内部变量，正弦函数波形的相位移，默认为0
    /**
     * Number of periods across viewWidth, shared by all five curves; 1 puts exactly one full sine
     * wave between x 0 and x viewWidth.
     */
    private float waveFirstFrequency = 1; //内部变量，正弦函数波形的频率，为方便理解，这里取值为1

    /**
     * 波浪2的变量
     */
    private int waveSecondColor = Color.parseColor("#87CEFF"); //波浪线的整体颜色
    private Paint waveSecondPaint; //正弦函数波浪线画笔
    private int waveLineSecondWidth = 1; //波浪线的宽度，默认为1
    /**
     * Amplitudes step down 60, 50, 40, 30 and 20 px from the first curve to the fifth, so each
     * curve lies inside the one before it.
     */
    private float waveSecondAmplifier = 50; //正弦函数波形的振幅


    /**
     * 波浪3的变量
     */
    private Paint waveThreePaint; //正弦函数波浪线画笔
    private int waveLineThreeWidth = 1; //波浪线的宽度，默认为1
    private float waveThreeAmplifier = 40; //正弦函数波形的振幅

    /**
     * 波浪4的变量
     */
    private Paint waveFourPaint; //正弦函数波浪线画笔
    private int waveLineFourWidth = 1; //波浪线的宽度，默认为1
    private float waveFourAmplifier = 30; //正弦函数波形的振幅

    /**
     * 波浪5的变量
     */
    private Paint waveFivePaint; //正弦函数波浪线画笔
    private int waveLineFiveWidth = 1; //波浪线的宽度，默认为1
    private float waveFiveAmplifier = 20; //正弦函数波形的振幅

    /**
     * Null while no animation runs; each start call replaces it and removeAnimation clears it.
     */
    private ValueAnimator valueAnimator;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every construction path builds the five paints
     * before the first draw.
     */
    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTools();
    }

    //---------自定义wave波形图---------
    //初始化对象
    private void initTools() {

        // Every paint is anti-aliased and uses round joins and caps, so the short segments that
        // make up a curve overlap at rounded ends.
        waveFirstPaint = new Paint();
        waveFirstPaint.setColor(waveFirstColor);
        waveFirstPaint.setAntiAlias(true);
        waveFirstPaint.setStyle(Paint.Style.FILL);
        waveFirstPaint.setStrokeJoin(Paint.Join.ROUND);
        waveFirstPaint.setStrokeCap(Paint.Cap.ROUND);
        waveFirstPaint.setStrokeWidth(waveLineFirstWidth);

        waveSecondPaint = new Paint();
        waveSecondPaint.setColor(waveSecondColor);
        waveSecondPaint.setAntiAlias(true);
        waveSecondPaint.setStyle(Paint.Style.FILL);
        waveSecondPaint.setStrokeJoin(Paint.Join.ROUND);
        waveSecondPaint.setStrokeCap(Paint.Cap.ROUND);
        waveSecondPaint.setStrokeWidth(waveLineSecondWidth);


        waveThreePaint = new Paint();
        waveThreePaint.setColor(waveSecondColor);
        waveThreePaint.setAntiAlias(true);
        waveThreePaint.setStyle(Paint.Style.FILL);
        waveThreePaint.setStrokeJoin(Paint.Join.ROUND);
        waveThreePaint.setStrokeCap(Paint.Cap.ROUND);
        waveThreePaint.setStrokeWidth(waveLineThreeWidth);


        waveFourPaint = new Paint();
        waveFourPaint.setColor(waveSecondColor);
        waveFourPaint.setAntiAlias(true);
        waveFourPaint.setStyle(Paint.Style.FILL);
        waveFourPaint.setStrokeJoin(Paint.Join.ROUND);
        waveFourPaint.setStrokeCap(Paint.Cap.ROUND);
        waveFourPaint.setStrokeWidth(waveLineFourWidth);


        waveFivePaint = new Paint();
        waveFivePaint.setColor(waveSecondColor);
        waveFivePaint.setAntiAlias(true);
        waveFivePaint.setStyle(Paint.Style.FILL);
        waveFivePaint.setStrokeJoin(Paint.Join.ROUND);
        waveFivePaint.setStrokeCap(Paint.Cap.ROUND);
        waveFivePaint.setStrokeWidth(waveLineFiveWidth);


    }


    //---------自定义控件的重写方法---------

    //绘制波浪线
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For each column i up to viewWidth - 2, each curve gets one segment from x = i to x = i +
        // 1 with y = centerY - A·sin(phase·2π/360 + frequency·2π·x/viewWidth). For example, with
        // width 400, center 90, amplitude 60 and phase 0, the sine at x = 100 is 1, so y = 30.
        for (int i = 0; i < viewWidth - 1; i++) {
            // The minus sign puts positive sine values above the center, because canvas y grows
            // downward.
            canvas.drawLine(i, viewCenterY - waveFirstAmplifier * (float) Math.sin(waveFirstPhase * 2f * (float) Math.PI / 360 + waveFirstFrequency * 2 * Math.PI * i / viewWidth),
                    i + 1, viewCenterY - waveFirstAmplifier * (float) Math.sin(waveFirstPhase * 2f * (float) Math.PI / 360 + waveFirstFrequency * 2 * Math.PI * (i + 1) / viewWidth), waveFirstPaint);

            // Curves two to five reuse the first curve's phase and frequency, so only amplitude
            // and paint differ and all five cross the center line at the same x.
            canvas.drawLine(i, viewCenterY - waveSecondAmplifier * (float) Math.sin(waveFirstPhase * 2f * (float) Math.PI / 360 + waveFirstFrequency * 2 * Math.PI * i / viewWidth),
                    i + 1, viewCenterY - waveSecondAmplifier * (float) Math.sin(waveFirstPhase * 2f * (float) Math.PI / 360 + waveFirstFrequency * 2 * Math.PI * (i + 1) / viewWidth), waveSecondPaint);

            canvas.drawLine(i, viewCenterY - waveThreeAmplifier * (float) Math.sin(waveFirstPhase * 2f * (float) Math.PI / 360 + waveFirstFrequency * 2 * Math.PI * i / viewWidth),
                    i + 1, viewCenterY - waveThreeAmplifier * (float) Math.sin(waveFirstPhase * 2f * (float) Math.PI / 360 + waveFirstFrequency * 2 * Math.PI * (i + 1) / viewWidth), waveThreePaint);

            canvas.drawLine(i, viewCenterY - waveFourAmplifier * (float) Math.sin(waveFirstPhase * 2f * (float) Math.PI / 360 + waveFirstFrequency * 2 * Math.PI * i / viewWidth),
                    i + 1, viewCenterY - waveFourAmplifier * (float) Math.sin(waveFirstPhase * 2f * (float) Math.PI / 360 + waveFirstFrequency * 2 * Math.PI * (i + 1) / viewWidth), waveFourPaint);

            canvas.drawLine(i, viewCenterY - waveFiveAmplifier * (float) Math.sin(waveFirstPhase * 2f * (float) Math.PI / 360 + waveFirstFrequency * 2 * Math.PI * i / viewWidth),
                    i + 1, viewCenterY - waveFiveAmplifier * (float) Math.sin(waveFirstPhase * 2f * (float) Math.PI / 360 + waveFirstFrequency * 2 * Math.PI * (i + 1) / viewWidth), waveFivePaint);
        }


    }

    //在这里获取控件的宽高
    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        viewWidth = w;
        // h / 2 is integer division, so a height of 181 gives a center of 90.
        viewCenterY = h/2;

        //设置，波浪线区域不能超过控件高度
        waveFirstAmplifier = waveFirstAmplifier * 2 > h ? h / 2 : waveFirstAmplifier;
        // Any amplitude whose double exceeds h is set to h / 2. With h = 90, 60 and 50 both become
        // 45 while 40, 30 and 20 stay. The result replaces the field, so a later, taller size does
        // not restore the old amplitude.
        waveSecondAmplifier = waveSecondAmplifier * 2 > h ? h /2 : waveSecondAmplifier;
        waveThreeAmplifier = waveThreeAmplifier * 2 > h ? h / 2 : waveThreeAmplifier;
        waveFourAmplifier = waveFourAmplifier * 2 > h ? h / 2 : waveFourAmplifier;
        waveFiveAmplifier = waveFiveAmplifier * 2 > h ? h / 2 : waveFiveAmplifier;
    }

    //测量控件的宽高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;

        int heightSpaceMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST and UNSPECIFIED heights are replaced by an EXACTLY spec of 60 dp; an EXACTLY
        // height and the width spec pass through unchanged.
        if (heightSpaceMode == MeasureSpec.AT_MOST || heightSpaceMode == MeasureSpec.UNSPECIFIED) {
            // Converts dp to pixels for the screen density, so 60 dp at density 2 gives 120 px.
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEF_HEIGHT, getResources().getDisplayMetrics());
            height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            heightMeasureSpec = height;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //动态波浪线的开启
    public void waveAnim() {
        // Cancelling any earlier animator first means only one listener writes the phase at a
        // time.
        removeAnimation();
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        // One 0-to-1 sweep lasts 800 ms and restarts forever; with the linear interpolator the
        // phase advances a steady 0.45 degrees per millisecond.
        valueAnimator.setDuration(800);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is read back through its string form, and 0.25 becomes a
                // phase of 90 degrees.
                Float value = Float.valueOf(animation.getAnimatedValue().toString());
                waveFirstPhase = 360 * value;
                invalidate();
            }
        });
        valueAnimator.start();
    }

    public void startAnimation(){
        // Builds the same animator as waveAnim, so either method starts the motion after stopping
        // a running one.
        removeAnimation();
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(800);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = Float.valueOf(animation.getAnimatedValue().toString());
                waveFirstPhase = 360 * value;
                invalidate();
            }
        });
        valueAnimator.start();
    }

    public void removeAnimation(){
        // The null check lets this be called repeatedly; after cancel no more updates arrive, so
        // the phase keeps its last value.
        if (valueAnimator!=null){
            valueAnimator.cancel();
            valueAnimator=null;
        }
    }


}
