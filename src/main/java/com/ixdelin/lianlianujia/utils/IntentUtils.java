package com.ixdelin.lianlianujia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.List;

/** Starts screens and sends the app's broadcasts. */
public class IntentUtils {

    public static void AtoBactivity(Context context, Class<?> cls) {
        AtoBactivity(context, cls, null);
    }

    public static void AtoBactivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Starts cls with each view of views shared under the transition name of the same index. */
    @SuppressWarnings("unchecked")
    public static void AtoBactivity2(Activity activity, Class<?> cls, Bundle bundle, List<View> views, List<String> names) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        Pair<View, String>[] pairs = new Pair[Math.min(views.size(), names.size())];
        for (int i = 0; i < pairs.length; i++) {
            pairs[i] = Pair.create(views.get(i), names.get(i));
        }
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs);
        activity.startActivity(intent, options.toBundle());
    }

    public static void AtoBforResultActivity(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void sendBroadcast(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
