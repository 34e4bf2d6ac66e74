/*
 * Lets the user pick how scene conditions combine and reports the choice as an int through
 * onSelectPeriod. rlMeanwhileSatisfy sends 1 and rlArbitrarilySatisfy sends 2, while tvCancel or a
 * touch outside dismisses with no callback.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class SelectConditionRelationDialog extends Dialog implements View.OnClickListener {

    private TextView tvCancel;
    private RelativeLayout rlArbitrarilySatisfy; // 任占其一
    private RelativeLayout rlMeanwhileSatisfy;  //同时满足

    private OnSelectListener onSelectListener;

    public SelectConditionRelationDialog(Context context, OnSelectListener onSelectListener) {
        super(context, R.style.dialog);
        this.onSelectListener = onSelectListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_condition_relation);
        getWindow().getDecorView().setPadding(0, 0, 0, 70);
        setCanceledOnTouchOutside(true);
        // Runs after setContentView, so findViewById can resolve the rows.
        initView();
    }

    private void initView() {
        rlMeanwhileSatisfy = findViewById(R.id.rlMeanwhileSatisfy);
        rlMeanwhileSatisfy.setOnClickListener(this);

        rlArbitrarilySatisfy = findViewById(R.id.rlArbitrarilySatisfy);
        rlArbitrarilySatisfy.setOnClickListener(this);

        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlArbitrarilySatisfy:
                // SceneDevConditionAdapter joins two ranges with R.string.also when condoper is 1
                // and with R.string.perhaps for any other value. The codes sent here are 2 and 1.
                onSelectListener.onSelectPeriod(2);
                dismiss();
                break;
            case R.id.rlMeanwhileSatisfy:
                onSelectListener.onSelectPeriod(1);
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }


    /**
     * The listener must be non-null because it is called without a check. It is invoked at most
     * once before the dialog closes.
     */
    public interface OnSelectListener {
        void onSelectPeriod(int i);
    }
}
