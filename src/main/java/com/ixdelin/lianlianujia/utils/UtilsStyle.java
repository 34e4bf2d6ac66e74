package com.ixdelin.lianlianujia.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/** Status bar text colour. */
public class UtilsStyle {

    /** dark: dark status bar icons and text, for light screens. */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
