/*
 * Shows a curtain control popup with open, stop and close buttons and reports each tap to a
 * listener as a command code plus a caller-set position. The caller sets the position and the
 * listener. The layout is inflated in onCreatePopupView, and bindEvent wires its buttons.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.ixdelin.lianlianujia.R;

public class CurtainControlPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private OnShuruClcikLisenter onShuruClcikLisenter;
    /**
     * Index passed back unchanged with every command; it stays 0 until setPosition is called.
     */
    private int position = 0;

    public CurtainControlPopup(Activity context) {
        super(context);
        bindEvent();
    }

    public void setPosition(int position) {
        this.position = position;

    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.ll_grop);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_cutain_1, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    /**
     * Wires the three buttons only if popupView is already set when the constructor body runs; if
     * it is null, taps never reach onClick.
     */
    private void bindEvent() {
        if (popupView != null) {
            popupView.findViewById(R.id.ll_open).setOnClickListener(this);
            popupView.findViewById(R.id.ll_stop).setOnClickListener(this);
            popupView.findViewById(R.id.ll_close).setOnClickListener(this);
        }
    }


    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped button to a code: open sends 1, stop 2 and close 0, so with position 3 a
        // close tap calls onClick(0, 3). The listener must be set before any tap.
        int i = v.getId();
        if (i == R.id.ll_open) {
            onShuruClcikLisenter.onClick(1, position);
        } else if (i == R.id.ll_stop) {
            onShuruClcikLisenter.onClick(2, position);
        } else if (i == R.id.ll_close) {
            onShuruClcikLisenter.onClick(0, position);
        }
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    public interface OnShuruClcikLisenter {
        void onClick(int msg, int position);
    }
}
