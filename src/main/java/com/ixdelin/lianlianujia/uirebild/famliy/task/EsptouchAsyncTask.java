/*
 * Runs one Esptouch network-provisioning session off the main thread and reports the devices it
 * configured to an OnTaskResultListener. The caller passes four byte arrays to execute(): SSID,
 * password, expected device count as decimal text, and a broadcast flag. doInBackground builds the
 * EsptouchTask under mLock and blocks in executeForResults. onPostExecute then turns each result's
 * BSSID into a colon-separated MAC. cancelEsptouch can stop the session from another thread by
 * cancelling the AsyncTask and interrupting the running EsptouchTask.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.task;

import android.content.Context;
import android.os.AsyncTask;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.utils.LogUtil;

import java.util.List;

public class EsptouchAsyncTask extends AsyncTask<byte[], IEsptouchResult, List<IEsptouchResult>>{
    private IEsptouchTask mEsptouchTask;
    // guards the creation of mEsptouchTask
    private final Object mLock = new Object();

    private OnTaskResultListener listener;

    public EsptouchAsyncTask(OnTaskResultListener listener) {
        this.listener = listener;
    }
    /**
     * Cancelling with true keeps onPostExecute from running, so no listener callback follows.
     * Interrupting unblocks executeForResults. If this runs before doInBackground has created
     * mEsptouchTask, only the AsyncTask is cancelled.
     */
    public void cancelEsptouch() {
        cancel(true);
        if (mEsptouchTask != null) {
            mEsptouchTask.interrupt();
        }

    }

    @Override
    protected List<IEsptouchResult> doInBackground(byte[]... params) {
        int taskResultCount = -1;
        synchronized (mLock) {
            byte[] apSsid = params[0];
            byte[] apPassword = params[1];
            byte[] deviceCountData = params[2];
            byte[] broadcastData = params[3];
            // An empty count array gives -1, which is passed straight to executeForResults.
            // Otherwise the bytes are parsed as decimal text, so "3" waits for three results and
            // non-numeric text throws NumberFormatException.
            taskResultCount = deviceCountData.length == 0 ? -1 : Integer.parseInt(new String(deviceCountData));
            Context context = MyApp.getAppContext();
            LogUtil.e("esptouch ===apSsid=== " + new String(apSsid));
            LogUtil.e("esptouch ===apPassword=== ***");
            LogUtil.e("esptouch ===deviceCountData=== " + new String(deviceCountData));
            LogUtil.e("esptouch ===broadcastData=== " + new String(broadcastData));
            mEsptouchTask = new EsptouchTask(apSsid,ByteUtil.getBytesByString("0"),apPassword,context);
            // Only a first byte equal to 1 enables broadcast packets; any other value turns it
            // off, and an empty array throws ArrayIndexOutOfBoundsException.
            mEsptouchTask.setPackageBroadcast(broadcastData[0] == 1);
        }
        // This runs outside the lock and blocks until results arrive or the task is interrupted.
        List<IEsptouchResult> resultList = mEsptouchTask.executeForResults(taskResultCount);
        return resultList;
    }

    @Override
    protected void onPostExecute(List<IEsptouchResult> result) {
        // A null list reports one failure. An empty list loops zero times and calls neither
        // callback.
        if(result == null){
            if (mEsptouchTask != null) {
                mEsptouchTask.interrupt();
            }
            listener.onDNetFail();
        }else {
            // Each result is reported on its own, so one session can deliver several success and
            // failure callbacks in a row.
            for (IEsptouchResult resultInList : result) {
                LogUtil.e("results",resultInList.toString());
                String bssid = resultInList.getBssid();
                if (bssid!=null && bssid.length() == 12){
                    // Adds a colon after every two hex characters, e.g. "18fe34a1b2c3" becomes
                    // "18:fe:34:a1:b2:c3".
                    bssid = bssid.substring(0, 2) + ":" + bssid.substring(2,4)  + ":"
                            + bssid.substring(4,6) + ":" + bssid.substring(6,8) + ":"
                            + bssid.substring(8,10) + ":" + bssid.substring(10,bssid.length());
                    listener.onDNetSuccess(bssid);
                }else {
                    if (mEsptouchTask != null) {
                        mEsptouchTask.interrupt();
                    }
                    listener.onDNetFail();
                }
            }
        }
        super.onPostExecute(result);
    }

    public interface OnTaskResultListener{
        void onDNetSuccess(String deviceMac);
        void onDNetFail();
    }

}
