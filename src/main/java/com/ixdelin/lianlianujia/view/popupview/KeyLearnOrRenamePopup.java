/*
 * Presents a two-choice popup that reports taps to OnShuruClcikLisenter without closing itself.
 * bindEvent wires the study and rename buttons once popupView exists, and onClick maps them to
 * onStudy and onRename. onDismiss forwards every close it handles to onMiss after the base
 * handling. Dismissal is left to the caller or to ll_grop, the view returned as the
 * click-to-dismiss target. The listener must be set before any tap or dismissal.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class KeyLearnOrRenamePopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private TextView tvStudy,tvRename;
    private OnShuruClcikLisenter onShuruClcikLisenter;

    public KeyLearnOrRenamePopup(Activity ctx) {
        super(ctx);
        bindEvent();
    }


    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.ll_grop);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_butten_select, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {
        if (popupView != null) {
            tvStudy = popupView.findViewById(R.id.tv_study);
            tvRename = popupView.findViewById(R.id.tv_rename);
            tvStudy.setOnClickListener(this);
            tvRename.setOnClickListener(this);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        onShuruClcikLisenter.onMiss();
    }

    /**
     * Neither branch dismisses, so the popup stays open until something else closes it; clicks
     * from other views fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_study:
                onShuruClcikLisenter.onStudy();
                break;
            case R.id.tv_rename:
                onShuruClcikLisenter.onRename();
                break;

            default:
                break;
        }
    }

    public interface OnShuruClcikLisenter {
        void onStudy();
        void onRename();
        void onMiss();
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }
}
