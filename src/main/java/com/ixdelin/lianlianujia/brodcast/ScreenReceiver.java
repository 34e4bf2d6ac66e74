/*
 * Shows the lock screen when the screen turns off and dismisses it when the screen turns on. Other
 * actions are ignored.
 */
package com.ixdelin.lianlianujia.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdelin.lianlianujia.uirebild.lock.activity.LockScreenActivity;
import com.ixdelin.lianlianujia.utils.LogUtil;

public class ScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            LogUtil.e("heipinle222");
            Intent lockScreenIntent = new Intent(context, LockScreenActivity.class);
            // NEW_TASK is required to start an activity from a receiver context. SINGLE_TOP reuses
            // the lock screen if it is already on top rather than stacking another instance.
            lockScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(lockScreenIntent);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            LogUtil.e("heipinle111");
            LockScreenActivity lockScreenActivity = null;
            // The activity is reached through its static weak reference, which may be unset or
            // already cleared. In either case nothing is finished.
            if (LockScreenActivity.weakReference != null) {
                lockScreenActivity = LockScreenActivity.weakReference.get();
            }

            if (lockScreenActivity != null) {
                lockScreenActivity.finish();
            }
        }
    }
}
