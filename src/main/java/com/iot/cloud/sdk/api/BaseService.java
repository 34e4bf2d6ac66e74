package com.iot.cloud.sdk.api;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.iot.cloud.sdk.util.ServiceHandler;

public class BaseService extends Service {

    /**
     * Static, so one worker thread is shared by every service instance and created only once;
     * each instance has its own handler on it.
     */
    protected static HandlerThread mWorkThread;
    protected ServiceHandler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed, the system restarts the service and redelivers the last
        // intent.
        return Service.START_REDELIVER_INTENT;
    }

    protected void initWorkHandler() {
        if (mWorkThread == null) {
            mWorkThread = new HandlerThread(getPackageName() + ".work");
            mWorkThread.start();
        }

        if (mHandler == null) {
            mHandler = new ServiceHandler(this, mWorkThread.getLooper());
        }
    }

    public void handleMessage(Message msg) {

    }
}
