// Stand-in for ImmersionBar (com.gyf.barlibrary): sets an activity's status bar colour, light/dark icons,
// fitsSystemWindows and hidden bars on its window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    private final Window window;
    private Integer statusBarColor;
    private boolean darkFont;
    private Boolean fitsSystemWindows;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    public static ImmersionBar with(android.support.v4.app.Fragment fragment) {
        return with(fragment.getActivity());
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        this.statusBarColor = ContextCompat.getColor(activity, statusBarColorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        this.darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    /** Kitkat-only navigation bar tinting; there is nothing to tint on later systems. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    public void init() {
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusBarColor != null) window.setStatusBarColor(statusBarColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Below Android M, darkFont changes nothing in this stub. ImmersionBar itself also tries
        // MIUI- and Flyme-specific calls to darken the status bar text on older systems.
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        switch (barHide) {
            case FLAG_HIDE_STATUS_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                break;
            case FLAG_HIDE_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                break;
            default:
                break;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (fitsSystemWindows != null) {
            ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                View root = content.getChildAt(0);
                root.setFitsSystemWindows(fitsSystemWindows);
                if (root instanceof ViewGroup) ((ViewGroup) root).setClipToPadding(true);
            }
        }
    }

    public void destroy() {
        BARS.remove(activity);
    }
}
