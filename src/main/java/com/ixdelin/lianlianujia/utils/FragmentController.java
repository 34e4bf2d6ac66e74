package com.ixdelin.lianlianujia.utils;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/** The fragment container of a screen: its fragment manager and the container view id. */
public class FragmentController {

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final boolean isReplace;

    private FragmentController(FragmentActivity activity, int containerId, boolean isReplace) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
        this.isReplace = isReplace;
    }

    /** A controller for this screen; fragments are replaced in containerId when isReplace. */
    public static FragmentController getInstance(FragmentActivity activity, int containerId, boolean isReplace) {
        return new FragmentController(activity, containerId, isReplace);
    }
}
