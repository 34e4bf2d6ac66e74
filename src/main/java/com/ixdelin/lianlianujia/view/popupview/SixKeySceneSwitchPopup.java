/*
 * Shows a scene switch popup with two rows of three buttons for one device record and forwards
 * presses to a listener. The caller supplies the DeviceDB through setPosition and the listener
 * through setOnShuruClcikLisenter. bindEvent attaches both click and long-click handling to all
 * six buttons. A short press sends a button code from 1 to 6 together with the record, a long
 * press sends only the record, and nothing is sent while no record is set.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;

public class SixKeySceneSwitchPopup extends BasePopupWindow implements View.OnClickListener, View.OnLongClickListener {
    private View popupView;
    private OnShuruClcikLisenter onShuruClcikLisenter;
    /**
     * Record passed with every callback; it is null until setPosition is called, which keeps all
     * buttons inert.
     */
    private DeviceDB deviceDB;

    public SixKeySceneSwitchPopup(Activity context) {
        super(context);
        bindEvent();
    }

    public void setPosition(DeviceDB deviceDB) {
        this.deviceDB = deviceDB;
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.ll_grop);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_loack_2, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    /**
     * Every listener is attached only if popupView is already set when the constructor body runs.
     */
    private void bindEvent() {
        if (popupView != null) {
            popupView.findViewById(R.id.ll_open).setOnClickListener(this);
            popupView.findViewById(R.id.ll_stop).setOnClickListener(this);
            popupView.findViewById(R.id.ll_close).setOnClickListener(this);

            popupView.findViewById(R.id.ll_open).setOnLongClickListener(this);
            popupView.findViewById(R.id.ll_stop).setOnLongClickListener(this);
            popupView.findViewById(R.id.ll_close).setOnLongClickListener(this);

            popupView.findViewById(R.id.ll_open_2).setOnClickListener(this);
            popupView.findViewById(R.id.ll_stop_2).setOnClickListener(this);
            popupView.findViewById(R.id.ll_close_2).setOnClickListener(this);

            popupView.findViewById(R.id.ll_open_2).setOnLongClickListener(this);
            popupView.findViewById(R.id.ll_stop_2).setOnLongClickListener(this);
            popupView.findViewById(R.id.ll_close_2).setOnLongClickListener(this);
        }
    }


    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The first row maps to 1, 2 and 3, and the _2 row maps to 4, 5 and 6, so a tap on
        // ll_stop_2 calls onClick(5, deviceDB). The listener must be set first.
        if (deviceDB != null) {
            switch (v.getId()) {
                case R.id.ll_open:

                    onShuruClcikLisenter.onClick(1, deviceDB);
                    break;
                case R.id.ll_stop:

                    onShuruClcikLisenter.onClick(2, deviceDB);
                    break;
                case R.id.ll_close:

                    onShuruClcikLisenter.onClick(3, deviceDB);
                    break;
                case R.id.ll_open_2:

                    onShuruClcikLisenter.onClick(4, deviceDB);
                    break;
                case R.id.ll_stop_2:

                    onShuruClcikLisenter.onClick(5, deviceDB);
                    break;
                case R.id.ll_close_2:

                    onShuruClcikLisenter.onClick(6, deviceDB);
                    break;
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Any of the six buttons gives the same callback, and it carries no button index.
        if (deviceDB != null) {
            onShuruClcikLisenter.onLongClick(deviceDB);
        }
        // Returning true consumes the long press, so no onClick follows on release.
        return true;
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    public interface OnShuruClcikLisenter {
        void onClick(int msg, DeviceDB deviceDB);

        void onLongClick(DeviceDB deviceDB);
    }
}
