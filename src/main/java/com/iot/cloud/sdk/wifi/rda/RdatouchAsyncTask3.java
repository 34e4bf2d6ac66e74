/*
 * Runs an RdatouchTask on AsyncTask's background thread and hands a text summary to the
 * IRdaWifiCallbackListener on the UI thread. doInBackground builds the task from five string
 * parameters and returns what executeForResults gives. onPostExecute inspects the first result to
 * pick the success text or FAIL_CODE, and makes no callback if the run was cancelled. stop
 * interrupts the task once it exists.
 */
package com.iot.cloud.sdk.wifi.rda;

import android.content.Context;
import android.os.AsyncTask;

import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.wifi.rda.config.IRdaWifiCallbackListener;

import java.util.List;

public class RdatouchAsyncTask3 extends AsyncTask<String, Void, List<IRdatouchResult>> {
	public static final String FAIL_CODE = "Rda wifi联网失败!";
	private final Object mLock = new Object();
	private static final String TAG = "RdatouchAsyncTask3";
	private Context mContext;
	IRdaWifiCallbackListener mIRdaWifiCallbackListener;
	private IRdatouchTask mRdatouchTask;

	public RdatouchAsyncTask3(Context context, IRdaWifiCallbackListener listener) {
		mContext = context;
		mIRdaWifiCallbackListener = listener;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected List<IRdatouchResult> doInBackground(String... params) {
		int expectedResults;
		synchronized (mLock) {
			// Parameters in order: SSID, BSSID, key, "YES" for a hidden SSID (any other value
			// means visible), and the expected result count as a decimal string, which parseInt
			// rejects if not numeric.
			String ssid = params[0];
			String bssid = params[1];
			String key = params[2];
			String isHideSSID = params[3];
			String result = params[4];
			boolean isHide = isHideSSID.equals("YES");
			expectedResults = Integer.parseInt(result);
			mRdatouchTask = new RdatouchTask(ssid, bssid, key, isHide, mContext);
			mRdatouchTask.setRdatouchListener(myListener);
		}
		return mRdatouchTask.executeForResults(expectedResults);
	}

	@Override
	protected void onPostExecute(List<IRdatouchResult> results) {
		// The list must hold at least one entry; only the first decides cancellation and success.
		IRdatouchResult firsResult = results.get(0);
		if (firsResult.isCancelled()) {
			return;
		}
		if (firsResult.isSuc()) {
			int show = 0;
			StringBuilder msg = new StringBuilder();
			for (IRdatouchResult rdatouchResult : results) {
				String bssid = rdatouchResult.getBssid();
				String address = rdatouchResult.getInetAddress()
						.getHostAddress();
				msg.append("Rdatouch success, bssid = " + bssid
						+ ",InetAddress = " + address + "\n");
				// At most five results are listed; with seven results, five lines are followed by
				// a note that 2 more were not shown.
				if (++show >= 5) {
					break;
				}
			}
			if (show < results.size()) {
				msg.append("\nthere's " + (results.size() - show)
						+ " more result(s) without showing\n");
			}
			mIRdaWifiCallbackListener.requestDeviceInitialInfo(msg.toString());
		}else {
			mIRdaWifiCallbackListener.requestDeviceInitialInfo(FAIL_CODE);
		}
	}

	private void onRdatoucResultAddedPerform(final IRdatouchResult result) {
		LogUtils.d(TAG,"Rda wifi is connected to the wifi ");
	}

	/**
	 * Intermediate results are only logged; the callback listener hears once, from onPostExecute.
	 */
	private IRdatouchListener myListener = new IRdatouchListener() {
		@Override
		public void onRdatouchResultAdded(IRdatouchResult rdatouchResult) {
			onRdatoucResultAddedPerform(rdatouchResult);
		}

	};

	public void stop() {
		// Before doInBackground has created the task, this does nothing.
		if (mRdatouchTask != null) {
			mRdatouchTask.interrupt();
		}
	}

}
