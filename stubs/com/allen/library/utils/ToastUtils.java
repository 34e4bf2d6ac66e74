// Stand-in for RxHttpUtils (com.allen.library): shows a short toast from any thread.
package com.allen.library.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    public static void showToast(final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
            return;
        }
        Application app = application();
        if (app == null) return;
        if (toast != null) toast.cancel();
        toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
