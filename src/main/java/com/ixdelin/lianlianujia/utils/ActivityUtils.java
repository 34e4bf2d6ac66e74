package com.ixdelin.lianlianujia.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class ActivityUtils {
    /**
     * The {@code fragment} is added to the container view with id {@code frameId}. The operation is
     * performed by the {@code fragmentManager}.
     */
    public static void addFragmentToActivity (FragmentManager fragmentManager,Fragment fragment, int frameId){
         FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added, not replaced, so anything already in frameId stays underneath it.
        transaction.add(frameId,fragment);
        // The commit runs later on the main thread and throws if the activity state was already
        // saved.
        transaction.commit();
    }
}
