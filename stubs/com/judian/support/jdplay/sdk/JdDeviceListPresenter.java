// Stand-in for the music-box SDK (com.judian.support.jdplay): see sdk/MusicBox.
package com.judian.support.jdplay.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.judian.support.jdplay.api.JdDeviceManager;

/** Searches the network for boxes when made, and reports them to the view. */
public class JdDeviceListPresenter {
    private final JdDeviceManager manager;

    public JdDeviceListPresenter(Context context, final JdDeviceListContract.View view) {
        manager = JdDeviceManager.getInstance(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.onJdDeviceInfoChange(manager.search());
            }
        });
    }

    public String getSelectedDeviceUuid() {
        return manager.getSelectedUuid();
    }

    public void selectDevice(String uuid) {
        manager.selectDevice(uuid);
    }
}
