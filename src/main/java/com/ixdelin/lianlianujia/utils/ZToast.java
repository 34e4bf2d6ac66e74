package com.ixdelin.lianlianujia.utils;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

/** A toast that remembers for how long it shows, so "press back again to exit" can ask isShow. */
public class ZToast {

    private static long shownUntil;
    private final Toast toast;
    private final long duration;

    private ZToast(Context context, String text, long duration) {
        this.toast = Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        this.duration = duration;
    }

    /** duration in milliseconds. */
    public static ZToast makeText(Context context, String text, long duration) {
        return new ZToast(context, text, duration);
    }

    public void show() {
        shownUntil = SystemClock.uptimeMillis() + duration;
        toast.show();
    }

    public static boolean isShow() {
        return SystemClock.uptimeMillis() < shownUntil;
    }
}
