/*
 * Launched per its log when a push arrives: clears the app badge, opens MessagCenterActivity with
 * type 1 so that it lands on the alarm tab, and finishes itself. FLAG_ACTIVITY_CLEAR_TOP removes
 * activities above an existing message center in its task instead of stacking a second one on top
 * of them.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ShowBadgeUtil;

/**
 * 透明
 */
public class TranslucentAcitity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transl);
        Log.e("华为推送进来了", "来了");
        ShowBadgeUtil.clearBadge(getApplicationContext());
        Intent intent = new Intent(this, MessagCenterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        intent.putExtras(bundle);
        // NEW_TASK is needed with CLEAR_TOP so the start works through the application task, and
        // finish() then removes this screen from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
