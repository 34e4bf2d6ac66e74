/*
 * Keeps the app running through a scheduled job. When the system starts the job, the service
 * stores itself in a static field and posts the job parameters to a handler on the main thread.
 * The handler relaunches MainActivity in a new task if the app package is not alive, then finishes
 * the job. onStopJob drops any pending message, and onDestroy clears the field that
 * isJobServiceAlive reads.
 */
package com.ixdelin.lianlianujia.service;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.uirebild.MainActivity;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;

/**
 * JobService保活
 */
public class AliveJobService extends JobService {
    private static final String TAG = "KeepAliveService";
    private static final int MESSAGE_ID_TASK = 1;
    /**
     * Static and volatile so that isJobServiceAlive, which has no instance, sees the latest value
     * written by onStartJob or onDestroy.
     */
    private static volatile Service mKeepAliveService = null;

    private Handler mHandler = new Handler(msg -> {
        // 应用未存活时重新拉起主界面
        if (!AppUtil.isAppaLive(getApplicationContext(), Constants2.PACKAGE_NAME)) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Runs on both branches, with the params that onStartJob put in msg.obj; false tells the
        // system not to reschedule this run.
        jobFinished((JobParameters) msg.obj, false);
        return true;
    });

    public static boolean isJobServiceAlive() {
        // 当mKeepAliveService不为空时，JobService处于活动状态。
        return mKeepAliveService != null;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        LogUtil.e(TAG, "KeepAliveService----->JobService服务被启动...");
        // Set on every start and cleared in onDestroy, so isJobServiceAlive reports true while
        // this service instance exists.
        mKeepAliveService = this;
        Message message = Message.obtain(mHandler, MESSAGE_ID_TASK, params);
        mHandler.sendMessage(message);
        // Returning true tells the system the work goes on after this method returns, until the
        // handler calls jobFinished.
        return true;
    }

    /**
     * 返回false，系统假定这个方法返回后任务已经执行完。
     * 返回true, 那么系统认为这个任务正要被执行。
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        // 当job service被取消时
        mHandler.removeMessages(MESSAGE_ID_TASK);
        LogUtil.e(TAG, "KeepAliveService----->JobService服务被关闭");
        // 当需要重新启动任务时，返回true
        return false;
    }

    @Override
    public void onDestroy() {
        // Only the instance that set the field clears it, so a newer instance stored by a later
        // onStartJob stays recorded.
        if (mKeepAliveService == this) {
            mKeepAliveService = null;
        }
        super.onDestroy();
    }
}
