/*
 * Choice dialog with a reset row, a clean row and a cancel row, reporting the pick through
 * OnSelectListener. onCreate inflates the layout and calls initView to bind all three rows to
 * onClick. onClick calls onReset or onClean and then dismisses, while cancel and outside touches
 * only dismiss.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class SelectTimingTimeDialog extends Dialog implements View.OnClickListener {


    private RelativeLayout rlReset;
    private RelativeLayout rlClean;
    private TextView tvCancel;

    private OnSelectListener onSelectListener;

    /**
     * The listener must be non-null, because onClick calls it without a check.
     */
    public SelectTimingTimeDialog(Context context,OnSelectListener onSelectListener ) {

        super(context, R.style.dialog);
        this.onSelectListener=onSelectListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_timing_time);
        getWindow().getDecorView().setPadding(0, 0, 0, 70);
        setCanceledOnTouchOutside(true);
        // initView must follow setContentView, or findViewById would return null for every row.
        initView();
    }

    private void initView(){
        rlReset=findViewById(R.id.rlReset);
        rlReset.setOnClickListener(this);
        rlClean=findViewById(R.id.rlClean);
        rlClean.setOnClickListener(this);
        tvCancel=findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // An id matching none of the cases does nothing.
        switch (v.getId())
        {
            case R.id.rlReset:
                onSelectListener.onReset();
                dismiss();
                break;
            case R.id.rlClean:
                onSelectListener.onClean();
                dismiss();
                break;

            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    public interface OnSelectListener
    {
        void onReset();
        void onClean();
    }
}
