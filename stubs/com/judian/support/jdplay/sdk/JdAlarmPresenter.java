// Stand-in for the music-box SDK (com.judian.support.jdplay): see sdk/MusicBox.
package com.judian.support.jdplay.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.judian.support.jdplay.api.JdDeviceManager;
import com.judian.support.jdplay.entity.AlarmEntity;

import java.util.ArrayList;

/**
 * The alarms of the selected box. The box takes an alarm with an id and a time "HH:mm[:ss]";
 * a repeating one needs its days.
 */
public class JdAlarmPresenter implements JdAlarmContract.Presenter {
    /**
     * In this stub the alarm list lives in the shared MusicBox.BOX object in this process, and
     * each result reaches the view at once on the calling thread, whereas the SDK sends the
     * request to the selected box.
     */
    private final Context context;
    private final JdAlarmContract.View view;

    public JdAlarmPresenter(Context context, JdAlarmContract.View view) {
        this.context = context;
        this.view = view;
    }

    private boolean ready() {
        if (JdDeviceManager.getInstance(context).getSelectedDevice() == null) {
            view.onOperationFail(-1, "no device selected");
            return false;
        }
        return true;
    }

    private String refuse(AlarmEntity a) {
        if (a == null || TextUtils.isEmpty(a.getId())) {
            return "alarm without id";
        }
        if (a.getTime() == null || !a.getTime().matches("([01]\\d|2[0-3]):[0-5]\\d(:[0-5]\\d)?")) {
            return "bad time " + (a == null ? null : a.getTime());
        }
        if ("repeat".equals(a.getType()) && TextUtils.isEmpty(a.getRepeat())) {
            return "repeating alarm without days";
        }
        return null;
    }

    @Override
    public void loadAlarms() {
        if (ready()) {
            synchronized (MusicBox.BOX) {
                view.onLoadAlarmsSuccess(new ArrayList<>(MusicBox.BOX.alarms));
            }
        }
    }

    @Override
    public void setAlarm(AlarmEntity alarm) {
        if (!ready()) {
            return;
        }
        String why = refuse(alarm);
        synchronized (MusicBox.BOX) {
            if (why == null && MusicBox.BOX.alarm(alarm.getId()) != null) {
                why = "alarm " + alarm.getId() + " exists";
            }
            if (why == null) {
                MusicBox.BOX.alarms.add(alarm);
            }
        }
        if (why != null) {
            view.onOperationFail(-2, why);
        } else {
            view.onSetAlarmSuccess(alarm);
        }
    }

    @Override
    public void updateAlarm(AlarmEntity alarm) {
        if (!ready()) {
            return;
        }
        String why = refuse(alarm);
        synchronized (MusicBox.BOX) {
            AlarmEntity old = why == null ? MusicBox.BOX.alarm(alarm.getId()) : null;
            if (why == null && old == null) {
                why = "no alarm " + alarm.getId();
            }
            if (why == null) {
                MusicBox.BOX.alarms.set(MusicBox.BOX.alarms.indexOf(old), alarm);
            }
        }
        if (why != null) {
            view.onOperationFail(-2, why);
        } else {
            view.onUpdateAlarmSuccess(alarm);
        }
    }

    @Override
    public void deleteAlarm(String id) {
        if (!ready()) {
            return;
        }
        boolean removed;
        synchronized (MusicBox.BOX) {
            removed = MusicBox.BOX.alarms.remove(MusicBox.BOX.alarm(id));
        }
        if (removed) {
            view.onDeleteAlarmSuccess(id);
        } else {
            view.onOperationFail(-2, "no alarm " + id);
        }
    }
}
