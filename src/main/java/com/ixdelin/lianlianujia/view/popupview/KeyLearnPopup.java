/*
 * Presents a single study button plus a close icon, reporting through OnShuruClcikLisenter.
 * bindEvent wires both to onClick. The study button calls onStudy and leaves the popup open, while
 * the close icon only calls dismiss(). The onDismiss override calls ondelete after the base
 * handling, so closes that reach onDismiss are reported to the caller through that one callback.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class KeyLearnPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private TextView tvStudy;
    private OnShuruClcikLisenter onShuruClcikLisenter;

    public KeyLearnPopup(Activity ctx) {
        super(ctx);
        bindEvent();
    }


    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * Returns null rather than a view, so the close icon is the only dismiss control wired here.
     */
    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_butten_study, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {
        if (popupView != null) {
            tvStudy = popupView.findViewById(R.id.tv_study);
            tvStudy.setOnClickListener(this);
            popupView.findViewById(R.id.iv_xx).setOnClickListener(this);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        onShuruClcikLisenter.ondelete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_study:
                onShuruClcikLisenter.onStudy();
                break;
            case R.id.iv_xx:
                dismiss();
                break;

            default:
                break;
        }
    }

    public interface OnShuruClcikLisenter {
        void onStudy();

        void ondelete();
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }
}
