/*
 * Calls from other threads are reposted to the main looper, so the static toast field is only read
 * and replaced on the main thread.
 */
package com.ixdelin.lianlianujia.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixdelin.lianlianujia.app.MyApp;

/** Short toasts from any thread; a new text replaces the one still showing. */
public class ToastUtils {

    private static Toast toast;

    public static void showToast(final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Runs again on the main thread, where the looper check passes and the toast
                    // is built.
                    showToast(msg);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApp.getAppContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
