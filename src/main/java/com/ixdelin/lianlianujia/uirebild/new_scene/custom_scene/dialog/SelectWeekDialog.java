/*
 * Edits a caller-owned list of WeekBitBean day flags with seven checkboxes. initView ticks the
 * boxes whose entries are selected, and tvOk rewrites every entry's flag from the boxes and passes
 * the same list to onOk. Cancel or a touch outside dismisses without touching the list, so the
 * caller's beans keep their prior state.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.WeekBitBean;

import java.util.List;

public class SelectWeekDialog extends Dialog implements View.OnClickListener {

    private CheckBox checkMON;
    private CheckBox checkTUES;
    private CheckBox checkWED;
    private CheckBox checkTHUR;
    private CheckBox checkFRI;
    private CheckBox checkSAT;
    private CheckBox checkSUN;
    private TextView tvCancel;
    private TextView tvOk;
    /**
     * Holds the caller's own list. tvOk calls setSelect on its elements, so changes show up in the
     * caller's beans directly.
     */
    private List<WeekBitBean> weekBeans;

    private OnSelectListener onSelectListener;

    public SelectWeekDialog(Context context, List<WeekBitBean> weekBeans, OnSelectListener onSelectListener) {
        super(context, R.style.dialog);
        this.weekBeans = weekBeans;
        this.onSelectListener = onSelectListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_week);
        getWindow().getDecorView().setPadding(0, 0, 0, 70);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        checkMON = findViewById(R.id.checkMON);
        checkTUES = findViewById(R.id.checkTUES);
        checkWED = findViewById(R.id.checkWED);
        checkTHUR = findViewById(R.id.checkTHUR);
        checkFRI = findViewById(R.id.checkFRI);
        checkSAT = findViewById(R.id.checkSAT);
        checkSUN = findViewById(R.id.checkSUN);
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvOk = findViewById(R.id.tvOk);
        tvOk.setOnClickListener(this);

        // Requires at least seven entries, Monday at index 0 through Sunday at index 6, or get
        // throws. Boxes are only ever checked here, never cleared, so their other starting state
        // comes from the layout.
        if (weekBeans.get(0).isSelect()) {
            checkMON.setChecked(true);
        }
        if (weekBeans.get(1).isSelect()) {
            checkTUES.setChecked(true);
        }
        if (weekBeans.get(2).isSelect()) {
            checkWED.setChecked(true);
        }
        if (weekBeans.get(3).isSelect()) {
            checkTHUR.setChecked(true);
        }
        if (weekBeans.get(4).isSelect()) {
            checkFRI.setChecked(true);
        }
        if (weekBeans.get(5).isSelect()) {
            checkSAT.setChecked(true);
        }
        if (weekBeans.get(6).isSelect()) {
            checkSUN.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOk:
                // Clearing every flag first makes unchecked days end up false. Entries past index
                // 6, if any, stay false because no box maps to them.
                for (WeekBitBean weekBean : weekBeans) {
                    weekBean.setSelect(false);
                }

                if (checkMON.isChecked()) {
                    weekBeans.get(0).setSelect(true);
                }
                if (checkTUES.isChecked()) {
                    weekBeans.get(1).setSelect(true);
                }
                if (checkWED.isChecked()) {
                    weekBeans.get(2).setSelect(true);
                }
                if (checkTHUR.isChecked()) {
                    weekBeans.get(3).setSelect(true);
                }
                if (checkFRI.isChecked()) {
                    weekBeans.get(4).setSelect(true);
                }
                if (checkSAT.isChecked()) {
                    weekBeans.get(5).setSelect(true);
                }
                if (checkSUN.isChecked()) {
                    weekBeans.get(6).setSelect(true);
                }
                // The list passed on is the same instance given to the constructor, now updated in
                // place.
                onSelectListener.onOk(weekBeans);
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }


    public interface OnSelectListener {
        void onOk(List<WeekBitBean> weekBeans);

    }
}
