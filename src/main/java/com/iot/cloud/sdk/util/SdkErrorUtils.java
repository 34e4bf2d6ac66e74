/*
 * Uploads SDK error reports to the server from one background thread and keeps unsent ones for
 * later. A report goes through postSdkError, which drops some reports and rate-limits per
 * operation name, then reaches the handler thread after 3 seconds. There it is stored in
 * SdkErrorDatabase first, and only sent if a user is logged in; a successful upload deletes it and
 * schedules the next stored report, while a failed one is kept in a static in-memory list of at
 * most 30. The handler, list, thread and operation timestamps are static and shared by all
 * instances.
 */
package com.iot.cloud.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.error.SdkError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handle network legacy exception.
 */
@Deprecated
public final class SdkErrorUtils {
	private static final int sMessageNext = 1;
	private static final int sMessagePost = 2;
	/**
	 * Replaced by every constructor call, so messages go to the handler, and through it to the
	 * database helper, of the most recently created instance.
	 */
	private static ErrorHandler handler;

	/**
	 * Pending reports shared across instances; refilled from the database by handleNextSdkError
	 * when it is empty.
	 */
	private static List<SdkError> list = new ArrayList<SdkError>(30);
	private static final HandlerThread handlerThread = new HandlerThread("sdk_error");

	private SdkErrorDatabase dataHelper;
	private Context context;

    static {
        // The thread is started once when the class loads, so getLooper in the constructor has a
        // looper to return.
        handlerThread.start();
    }

	public SdkErrorUtils(Context context) {
		this.context = context;

		handler = new ErrorHandler(handlerThread.getLooper());
		dataHelper = new SdkErrorDatabase(context);
	}

	/**
	 * Sends one pending report per call: when the list is empty it reloads up to 30 rows from the
	 * database, then takes the first entry. With nothing stored, no report is posted.
	 */
	public void handleNextSdkError() {
		if (list.size() == 0) {
			list.addAll(dataHelper.getTenList());
		}

		if (list.size() != 0) {
			postSdkError(list.remove(0));
		}
	}

	public void postSdkError(SdkError qlError) {
		if (qlError == null) {
			return;
		}

        // Reports with errorNo -320 are never queued.
        if (qlError.errorNo == -320) {
            return;
        }

        if (!canPost(qlError)) {
            return;
        }

        // The 3000 ms delay applies to every report that passes the checks above.
        final Message message = handler.obtainMessage(sMessagePost, qlError);
        handler.sendMessageDelayed(message, 3000);
	}

    /**
     * Synchronized list of operation names with the time each was last allowed to post; matching
     * is by name only.
     */
    private static List<Operation> sOperationList = Collections.synchronizedList(new ArrayList<Operation>(20));

    /**
     * The first report for an operation name is allowed and its time recorded; later ones pass
     * only when more than 30 minutes have passed, which resets the time. For example, posts at 0,
     * 10 and 31 minutes give true, false, true.
     */
    private boolean canPost(SdkError qlError) {
        for (Operation operation : sOperationList) {
            if (operation.name.equals(qlError.operation)) {
                if (operation.isTimeUp()) {
                    operation.time = System.currentTimeMillis();
                    return true;

                } else {
                    return false;

                }
            }
        }

        // New names are appended with the current time, so the list grows by one entry per
        // distinct operation name.
        sOperationList.add(new Operation(qlError.operation, System.currentTimeMillis()));
        return true;
    }

    /**
     * Equality and hash code use only name, so two entries with different times compare equal.
     */
    private static class Operation {
        /**
         * Leaves time at 0, so isTimeUp returns true right away.
         */
        public Operation(String name) {
            this.name = name;
        }

        public Operation(String name, long time) {
            this.name = name;
            this.time = time;
        }

        public boolean isTimeUp() {
            // 30 minutes is 1,800,000 ms; exactly that age still counts as not up.
            return (System.currentTimeMillis() - time) > 1000L * 60 * 30;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;

            result = prime * result + ((name == null) ? 0 : name.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null) {
                return false;
            }

            if (getClass() != obj.getClass()) {
                return false;
            }

            Operation other = (Operation) obj;
            if (name == null) {
                if (other.name != null) {
                    return false;
                }

            } else if (!name.equals(other.name)) {
                return false;
            }

            return true;
        }

        public String name;
        public long time;
    }

	/**
	 * Runs on the handler thread. The report is saved before the login check, so reports made
	 * while logged out stay in the database until a later upload.
	 */
	private void handlePostSdkError(SdkError qlError) {
		LogUtils.e("handlePostSdkError-----start");
		addQlError(qlError);
		LogUtils.d(qlError.toString());
		LogUtils.e("handlePostSdkError-----end");

		// If the user hasn't logged in, never post to the server side.
        if (IotCloudSDK.getUserId() == 0 || TextUtils.isEmpty(IotCloudSDK.getUserToken())) {
            // Returning here leaves the report in the database but not in the in-memory list.
            return;
        }

		String rspData;
		String urlPrefix = Urls.getUrlPrefix();

		// Any prefix containing https, in any letter case, uses the HTTPS post; all others use
		// plain HTTP.
		if (urlPrefix.startsWith("https") || urlPrefix.toLowerCase().contains("https")) {
            LogUtils.e("handlePostSdkError-----http");
			rspData = BaseHttpControl.getInstance().doHttpsPost(urlPrefix + "/error/app/upload", qlError.buildJson());

		} else {
			rspData = BaseHttpControl.getInstance().doHttpPost(urlPrefix + "/error/app/upload", qlError.buildJson());

		}

        // An empty response counts as a failed upload and keeps the report in memory for a retry.
        if (TextUtils.isEmpty(rspData)) {
            addToList(qlError);

        } else {
            try {
                final HttpResponse httpResponse = BaseResponseCheck.format(rspData);

                // A success, or an error response with errno -220, both remove the report from
                // memory and the database.
                if (httpResponse.isSuccess()
                        || httpResponse.res.errno == -220) {
                    removeQlError(qlError);
                    // One next message is sent now and a second after 3000 ms, so two pending
                    // reports can be picked up in turn.
                    handler.obtainMessage(sMessageNext, null).sendToTarget();
                    handler.sendEmptyMessageDelayed(sMessageNext, 3000);

                } else {
                    addToList(qlError);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	/**
	 * Clears the report from both the in-memory list and the stored table.
	 */
	private void removeQlError(SdkError qlError) {
		list.remove(qlError);

		dataHelper.removeQlError(qlError);
	}

	private void addQlError(SdkError qlError) {
		dataHelper.addQlError(qlError);
	}

	/**
	 * A report is added only while the list holds fewer than 30 entries and list.contains does not
	 * find it; otherwise it stays only in the database.
	 */
	private void addToList(SdkError qlError) {
		// Control maximum capacity of the list.
		if (list.size() < 30 && !list.contains(qlError)) {
			list.add(qlError);
		}
	}

	/**
	 * Record the exception into database.
	 * @param e
	 */
	public void uploadExceptionToServer(String e) {
		// Posts straight to the handler thread, without the -320 check, the per-operation limit or
		// the 3 second delay. If no instance has been created yet, handler is null and the report
		// is dropped.
		final SdkError qlError = SdkError.createForException(e);

		if (handler != null) {
			// Send to the server.
			handler.obtainMessage(sMessagePost, qlError).sendToTarget();
		}
	}

	/**
	 * Routes the two message codes on the background looper: next loads and posts a stored report,
	 * post uploads the report carried in obj.
	 */
	private class ErrorHandler extends Handler {
		public ErrorHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case sMessageNext:
					handleNextSdkError();
					break;

				case sMessagePost:
					handlePostSdkError((SdkError) msg.obj);
					break;
			}
		}
	}
}
