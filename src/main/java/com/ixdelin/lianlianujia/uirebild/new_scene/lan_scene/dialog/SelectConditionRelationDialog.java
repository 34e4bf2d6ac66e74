/*
 * Choice dialog offering two condition relations plus a cancel row, and reporting the pick through
 * OnSelectListener. The constructor stores the listener and applies R.style.dialog. onCreate
 * inflates the layout and binds the clicks in initView. onClick calls the matching listener method
 * and then dismisses, while cancel only dismisses.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class SelectConditionRelationDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout rlMeanwhileSatisfy;
    private RelativeLayout rlArbitrarilySatisfy;
    private TextView tvCancel;

    private OnSelectListener onSelectListener;

    /**
     * The listener must be non-null, because onClick calls it without a check.
     */
    public SelectConditionRelationDialog(Context context,OnSelectListener onSelectListener) {

        super(context, R.style.dialog);
        this.onSelectListener=onSelectListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_condition_relation);
        // A 70-pixel bottom padding on the window's decor view keeps the content off the lower
        // edge.
        getWindow().getDecorView().setPadding(0, 0, 0, 70);
        setCanceledOnTouchOutside(true);
        // Runs after setContentView, since findViewById finds nothing before the layout is
        // inflated.
        initView();
    }

    private void initView(){
        rlMeanwhileSatisfy=findViewById(R.id.rlMeanwhileSatisfy);
        rlMeanwhileSatisfy.setOnClickListener(this);
        rlArbitrarilySatisfy=findViewById(R.id.rlArbitrarilySatisfy);
        rlArbitrarilySatisfy.setOnClickListener(this);
        tvCancel=findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.rlMeanwhileSatisfy:
                // The listener runs before dismiss, so it acts while the dialog is still showing.
                onSelectListener.onMeanwhileSatisfy();
                dismiss();
                break;
            case R.id.rlArbitrarilySatisfy:
                onSelectListener.onArbitrarilySatisfy();
                dismiss();
                break;

            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    public interface OnSelectListener
    {
        void onMeanwhileSatisfy();
        void onArbitrarilySatisfy();
    }
}
