/*
 * Starts MagicMirrorService when a broadcast with the action com.cn.wbyz.youzhimj.otherAPP
 * arrives, after logging it and showing a toast. Every other action is ignored.
 */
package com.ixdelin.lianlianujia.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdelin.lianlianujia.service.MagicMirrorService;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

public class MagicMirrorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.cn.wbyz.youzhimj.otherAPP")){
            LogUtil.e("MagicMirror 收到广播");
            ToastUtils.showToast("收到连接智能家居广播");
            Intent serviceIntent = new Intent();
            serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            serviceIntent.setClass(context, MagicMirrorService.class);
            // The service is started with the receiver's context, and the incoming intent's extras
            // are not passed on to it.
            context.startService(serviceIntent);

        }
    }
}
