/*
 * Handles JPush SDK broadcasts by their action string, after first dumping each intent's extras to
 * the debug log. Registration, custom-message, rich-push and connection actions are only logged. A
 * notification arriving raises the app icon badge by one, and tapping a notification clears the
 * badge and opens the message center. All dispatch runs inside one try block whose catch discards
 * any exception, so a failure in any branch ends the call silently.
 */
package com.ixdelin.lianlianujia.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixdelin.lianlianujia.uirebild.famliy.utils.ShowBadgeUtil;
import com.ixdelin.lianlianujia.uirebild.my.message.activity.MessagCenterActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "-- " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                //1.作角标加一
                ShowBadgeUtil.addNumBadge(context.getApplicationContext());
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                //角标清零
                ShowBadgeUtil.clearBadge(context.getApplicationContext());
                Intent i = new Intent(context, MessagCenterActivity.class);
                // Adds type 1 to the received extras bundle itself before copying it into the
                // launch intent, so the message center gets every JPush extra plus this key.
                bundle.putInt("type", 1);
                i.putExtras(bundle);
                // A receiver context has no activity task, so NEW_TASK is required to start an
                // activity. CLEAR_TOP finishes any activities above an existing message center
                // instance in that task instead of stacking a new copy on top of them.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            }
        } catch (Exception e) {

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra key. It uses the typed getter for the notification id (int)
        // and the connection flag (boolean), and bundle.get for every other key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA string is skipped with only an info log and adds
                // nothing to the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // EXTRA holds a JSON object, and each top-level key becomes its own line:
                    // {"a":1,"b":"x"} yields lines for a - 1 and b - x. A parse failure is logged
                    // and that key is left out.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
