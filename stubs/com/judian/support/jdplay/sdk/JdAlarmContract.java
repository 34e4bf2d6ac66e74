// Stand-in for the music-box SDK (com.judian.support.jdplay): see sdk/MusicBox.
package com.judian.support.jdplay.sdk;

import com.judian.support.jdplay.entity.AlarmEntity;

import java.util.List;

public interface JdAlarmContract {
    interface View {
        void onLoadAlarmsSuccess(List<AlarmEntity> allAlarms);

        void onSetAlarmSuccess(AlarmEntity alarmEntity);

        void onUpdateAlarmSuccess(AlarmEntity alarmEntity);

        void onDeleteAlarmSuccess(String id);

        void onOperationFail(int errorCode, String msg);
    }

    interface Presenter {
        void loadAlarms();

        void setAlarm(AlarmEntity alarm);

        void updateAlarm(AlarmEntity alarm);

        void deleteAlarm(String id);
    }
}
