/*
 * Shows a number of seconds counting down to zero and calls its listener at zero. setCountdownTime
 * stores the start value. startCountDown shows that value and runs a CountDownTimer that ticks
 * every second. Each new start cancels the timer before it, so only one runs at a time.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.custom;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A skip button that counts seconds down and tells its listener when it reaches zero.
 */
public class CountDownView extends AppCompatTextView {
    private int countdownTime;
    private CountDownTimer timer;
    private OnCountDownListener listener;

    public interface OnCountDownListener {
        void countDownFinished();
    }

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdownTime(int seconds) {
        countdownTime = seconds;
        // Setting 0 stops a running timer, which then never reaches onFinish. Other values only
        // take effect on the next startCountDown.
        if (seconds == 0 && timer != null) {
            timer.cancel();
        }
    }

    public void setAddCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        setText(String.valueOf(countdownTime));
        // Multiplying by 1000L keeps the millisecond count in long arithmetic.
        timer = new CountDownTimer(countdownTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The value is rounded up, so 2500 ms left shows 3 and 1 ms shows 1. Zero is shown
                // only by onFinish.
                setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                setText("0");
                if (listener != null) {
                    listener.countDownFinished();
                }
            }
        };
        timer.start();
    }
}
