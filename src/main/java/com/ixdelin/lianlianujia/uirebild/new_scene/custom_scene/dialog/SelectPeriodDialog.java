/*
 * Offers preset repeat periods and reports each as a day bitmask sum through onSelectPeriod, or
 * hands off to onSelectCustom for a hand-picked set. The preset rows and tvCancel dismiss the
 * dialog. The custom row does not, so the dialog stays open after that callback.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class SelectPeriodDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout rlWorkingDay;
    private RelativeLayout rlWeekend;
    private RelativeLayout rlEveryDay;
    private RelativeLayout rlCustom;
    private TextView tvCancel;

    private OnSelectListener onSelectListener;

    public SelectPeriodDialog(Context context, OnSelectListener onSelectListener) {
        super(context, R.style.dialog);
        this.onSelectListener = onSelectListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_period);
        getWindow().getDecorView().setPadding(0, 0, 0, 70);
        setCanceledOnTouchOutside(true);
        // Runs after setContentView, so each findViewById finds its row.
        initView();
    }

    private void initView() {
        rlWorkingDay = findViewById(R.id.rlWorkingDay);
        rlWorkingDay.setOnClickListener(this);

        rlWeekend = findViewById(R.id.rlWeekend);
        rlWeekend.setOnClickListener(this);

        rlEveryDay = findViewById(R.id.rlEveryDay);
        rlEveryDay.setOnClickListener(this);

        rlCustom = findViewById(R.id.rlCustom);
        rlCustom.setOnClickListener(this);

        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlWorkingDay:
                // 31 is 1+2+4+8+16, the Monday through Friday values listed in
                // SceneTimingConditionAdapter, which shows that sum as R.string.work_day.
                onSelectListener.onSelectPeriod(31);
                dismiss();
                break;
            case R.id.rlWeekend:
                // 96 is 32+64, Saturday plus Sunday.
                onSelectListener.onSelectPeriod(96);
                dismiss();
                break;
            case R.id.rlEveryDay:
                // 127 is the sum of all seven day values.
                onSelectListener.onSelectPeriod(127);
                dismiss();
                break;
            case R.id.rlCustom:
                // Unlike the other rows, there is no dismiss here. The dialog stays showing until
                // the caller or the user closes it.
                onSelectListener.onSelectCustom();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }


    public interface OnSelectListener {
        void onSelectPeriod(int i);

        void onSelectCustom();

    }
}
