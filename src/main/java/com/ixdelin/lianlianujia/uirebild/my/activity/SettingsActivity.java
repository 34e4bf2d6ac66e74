/*
 * Settings screen for the local-network switch, cache clearing and links to other settings pages.
 * initView restores the switch from a stored "on"/"off" string and registers a toggle handler.
 * That handler saves the new value and updates Constants2.isCanBeLan. Switching on starts a LAN
 * search for the stored family id; switching off first disconnects MQTT when LanUtils reports a
 * LAN device. The cache size shown comes from initCacheData. Confirming the clear-cache popup
 * deletes the four cached directories on ThreadUtils and shows a tick dialog, and cancelling that
 * dialog measures the size again.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.utils.ClearDataCache;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;
import com.ixdelin.lianlianujia.view.bpopup.BottomAnimationPopup;
import com.ixdelin.lianlianujia.view.bpopup.bean.PopupItmeBean;
import com.ixdelin.lianlianujia.view.dialog.TickViewDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity {
    TextView tvTitle;
    SwitchViewSuper swichJyw;
    TextView tvCacheSize;

    private File databasesFile;
    private File filesDir;
    private File cacheDir;
    private File externalCacheDir;
    /**
     * Stays "0.00B" if measuring the size throws. The popup message shows whatever value is held
     * here.
     */
    private String totalSize = "0.00B";
    /**
     * Holds the single clear-cache option for the bottom popup. It is filled once in initView.
     */
    private List<PopupItmeBean> datas = new ArrayList<>();

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.settings));
        String open = SharedPreferencesMgr.getString(MyConstant.key.LanOnOff, "");
        // An empty value means nothing has been saved yet, so the switch starts on.
        if (TextUtils.isEmpty(open)) {
            swichJyw.setToggleOn();
        } else {
            if (open.equals("on")) {
                swichJyw.setToggleOn();
            } else {
                swichJyw.setToggleOff();
            }
        }
        swichJyw.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    SharedPreferencesMgr.setString(MyConstant.key.LanOnOff, "on");
                    Constants2.isCanBeLan = true;
                    // The family id is stored as a string. When it is present it must be a decimal
                    // integer, or parseInt throws a NumberFormatException.
                    String id = SharedPreferencesMgr.getString("familyId", "");
                    if (!TextUtils.isEmpty(id)) {
                        LanUtils.searchLan(Integer.parseInt(id));
                    }
                } else {
                    SharedPreferencesMgr.setString(MyConstant.key.LanOnOff, "off");
                    // MQTT is disconnected only when LanUtils reports a LAN device; the flag is
                    // cleared either way.
                    if (LanUtils.judgeisLanDevice()) {
                        MqttClientManager.getInstance().disconnect();
                    }
                    Constants2.isCanBeLan = false;
                }
            }
        });

        datas.add(new PopupItmeBean(0, getString(R.string.clean_cache_data)));

        initCacheData();
    }

    /**
     * Resolves the four directories into fields, so the clear-cache action later deletes the same
     * ones. The displayed size is the databases folder's byte count formatted by getFormatSize.
     */
    private void initCacheData() {
        databasesFile = ClearDataCache.getInstance().getDatabases(SettingsActivity.this);
        filesDir = ClearDataCache.getInstance().getFilesDir(SettingsActivity.this);
        cacheDir = ClearDataCache.getInstance().getCacheDir(SettingsActivity.this);
        externalCacheDir = ClearDataCache.getInstance().getExternalCacheDir(SettingsActivity.this);
        try {
            long dateSize = ClearDataCache.getInstance().getFolderSize(databasesFile);//获取文件夹大小
            ClearDataCache.getInstance().getFolderSize(filesDir);
            totalSize = ClearDataCache.getInstance().getFormatSize(dateSize);
            tvCacheSize.setText(totalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_settings;
    }

    /**
     * Called by the binding's debounced listeners and routed by the clicked view's id. Ids not
     * listed here are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlAbout:
                IntentUtils.AtoBactivity(this, AboutActivity.class);   /// 关于
                break;
            case R.id.rlCacheClear:   // 清除缓存
                bottomAnimationPopup(datas);
                break;
            case R.id.rlLanguageSet:  //语言设置
                IntentUtils.AtoBactivity(this, LanguageSetActivity.class);
                break;
            case R.id.rlMsgSet:   // 消息设置
                IntentUtils.AtoBactivity(this, MsgSetActivity.class);
                break;
        }
    }

    /**
     * 从底部弹出动画的弹框
     */
    private void bottomAnimationPopup(List<PopupItmeBean> datas) {
        // The message joins the cache label, the current totalSize and the confirmation question,
        // so it shows the size from the last measurement.
        new BottomAnimationPopup(this, datas, getString(R.string.reminder), 0,
                getString(R.string.cache) + totalSize + "," + getString(R.string.are_you_sure_to_clean),
                0, false,
                getString(R.string.btn_cancel), getResources().getColor(R.color.caution_colors), getResources().getColor(R.color.text_color_blue),
                new BottomAnimationPopup.OnClickSelectLisenter() {
                    @Override
                    public void onClick(PopupItmeBean pTitle) {
                        // Deletion runs through ThreadUtils.post. The tick dialog below opens
                        // right away rather than after the files are gone.
                        ThreadUtils.post(() -> {
                            ClearDataCache.getInstance().deleteFilesByDirectory(databasesFile);
                            ClearDataCache.getInstance().deleteFilesByDirectory(filesDir);
                            ClearDataCache.getInstance().deleteFilesByDirectory(cacheDir);
                            ClearDataCache.getInstance().deleteFilesByDirectory(externalCacheDir);
                        });

                        tickViewDialog();
                    }
                }).showPopupWindow();
    }

    private void tickViewDialog() {
        new TickViewDialog(this, handler, new TickViewDialog.OnCancelListener() {
            @Override
            public void onCancel() {
              // The size is measured again only when the tick dialog is cancelled, which refreshes
              // tvCacheSize after clearing.
              initCacheData();
            }
        }).show();
    }
}
