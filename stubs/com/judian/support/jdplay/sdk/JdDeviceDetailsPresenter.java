// Stand-in for the music-box SDK (com.judian.support.jdplay): see sdk/MusicBox.
package com.judian.support.jdplay.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.judian.support.jdplay.api.JdDeviceManager;
import com.judian.support.jdplay.api.data.JdDeviceInfo;

/** Reads and renames the selected box. */
public class JdDeviceDetailsPresenter {
    private final Context context;
    private final JdDeviceDetailsContract.View view;

    public JdDeviceDetailsPresenter(Context context, JdDeviceDetailsContract.View view) {
        this.context = context;
        this.view = view;
    }

    public void getJdDeviceInfo() {
        JdDeviceInfo info = JdDeviceManager.getInstance(context).getSelectedDevice();
        if (info == null) {
            view.onOperationFail(-1, "no device selected");
        } else {
            view.onGetJdDeviceInfoSuccess(info);
        }
    }

    public void setDeviceName(String name) {
        if (JdDeviceManager.getInstance(context).getSelectedDevice() == null) {
            view.onOperationFail(-1, "no device selected");
        } else if (TextUtils.isEmpty(name) || name.trim().isEmpty()) {
            view.onOperationFail(-2, "empty name");
        } else {
            synchronized (MusicBox.BOX) {
                // Here the rename only changes the nickName held in MusicBox.BOX in memory, unlike
                // the SDK, which renames the box itself.
                MusicBox.BOX.nickName = name.trim();
            }
            view.onSetDeviceNameSuccess();
        }
    }
}
