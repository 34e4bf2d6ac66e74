// Stand-in for MNImageBrowser's copy of ImmersionBar (com.maning.imagebrowserlibrary): the same bar
// settings, handed on to the com.gyf.barlibrary stand-in.
package com.maning.imagebrowserlibrary.utils.immersionbar;

import android.app.Activity;

public class ImmersionBar {
    private final com.gyf.barlibrary.ImmersionBar bar;

    private ImmersionBar(com.gyf.barlibrary.ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.barlibrary.ImmersionBar.with(activity));
    }

    public static ImmersionBar with(android.support.v4.app.Fragment fragment) {
        return new ImmersionBar(com.gyf.barlibrary.ImmersionBar.with(fragment));
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        bar.statusBarColor(statusBarColorRes);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        bar.statusBarDarkFont(isDarkFont);
        return this;
    }

    public void init() {
        bar.init();
    }
}
