/*
 * A horizontal stepper built in code from three TextViews. The middle one shows the count, and the
 * outer two change it through setAmount, which keeps the floor of 1 and refreshes the text.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui.pop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count with "-" and "+" beside it; the count never goes below 1.
 */
public class AddAndDecreaseButton extends LinearLayout {
    private int amount = 1;
    private final TextView tvAmount;

    public AddAndDecreaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        TextView minus = button(context, "-");
        // Starts as "1" to match the initial value of amount.
        tvAmount = button(context, "1");
        TextView plus = button(context, "+");
        minus.setOnClickListener(v -> setAmount(amount - 1));
        plus.setOnClickListener(v -> setAmount(amount + 1));
    }

    private TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(20);
        tv.setPadding(30, 10, 30, 10);
        addView(tv);
        return tv;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        // Clamps the value, so setAmount(0) and setAmount(-5) both give 1. Pressing minus at 1
        // therefore leaves the count unchanged.
        this.amount = Math.max(1, amount);
        tvAmount.setText(String.valueOf(this.amount));
    }
}
