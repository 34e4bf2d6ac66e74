/*
 * Speech-recognition screen: the user holds the speak button to start the recognizer, and each
 * recognized phrase that arrives on the RxBus is appended to a scrolling list. A lock event on the
 * same bus stores the device and opens a password popup, whose key is sent as an "openLock"
 * command over LAN MQTT or the general control path. The recognizer language code is shared
 * through the "speak_type" preference, which the language popup writes and each new press of the
 * speak button reads.
 */
package com.ixdelin.lianlianujia.uirebild.speak;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.custom.UnlockPasswordPopup;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.MyRecognizer;
import com.ixdelin.lianlianujia.uirebild.speak.adapter.SpeakDiscernAdapter;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakDiscernResultEvent;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakSuoEvent;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.PermissionUtils;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.view.popupview.SpeakLanguagePopup;
import com.ixdelin.lianlianujia.view.popupview.SpeakingPopup;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SpeakDiscernActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    RecyclerView recyclerview;
    ImageView ivSpeak;
    RelativeLayout rlSelect;
    TextView tvTitle, fab, tvBc;
    private SpeakingPopup speakDialog;
    private SpeakDiscernAdapter speakDiscernAdapter;
    private Disposable disposable;
    private List<String> speakDiscernData;
    /**
     * Default recognizer language code, used when no "speak_type" preference has been saved yet.
     */
    private static int PTH_SPEAK = 0x601;
    private SpeakLanguagePopup autoLocatedPopup5;
    /**
     * Lowest module version that may receive the lock command over LAN MQTT; older or unknown
     * versions use SendContrlUtils instead.
     */
    private final float minLanVersion = 0.85f;
    /**
     * Language code passed to MyRecognizer.start on each press; the language popup can change it
     * while the screen is open.
     */
    private int speak = PTH_SPEAK;
    /**
     * Device from the latest SpeakSuoEvent; the password popup sends its unlock command to this
     * device.
     */
    private DeviceDB deviceDB;
    private UnlockPasswordPopup scalePopup4_1;
    private boolean isBaidu = true;
    private final int permissionRequestCode = 101;

    @Override
    protected int getLayout() {
        return R.layout.new_activity_speak_discern;
    }

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.speech_recognition));

        fab.setText(getString(R.string.switch_to_iflytek_voice));
        // Restores the last chosen language so the label and the recognizer agree with the saved
        // preference.
        speak = SharedPreferencesMgr.getInt("speak_type", PTH_SPEAK);
        autoLocatedPopup5 = new SpeakLanguagePopup(this);
        // Only these four codes set the label; any other saved value leaves tvBc with its layout
        // text while the value is still passed to the recognizer.
        switch (speak) {
            case 0x601:
                tvBc.setText(getString(R.string.speak_pth));
                break;
            case 0x72D:
                tvBc.setText(getString(R.string.speak_sch));
                break;
            case 0x665:
                tvBc.setText(getString(R.string.speak_yy));
                break;
            case 0x6C9:
                tvBc.setText(getString(R.string.speak_english));
                break;
        }
        speakDiscernData = new ArrayList<>();
        speakDiscernAdapter = new SpeakDiscernAdapter(speakDiscernData);
        recyclerview.setAdapter(speakDiscernAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The password popup is built once here and reused; the SpeakSuoEvent handler rebuilds it
        // only if it is still null.
        creatPop();
        setLisenter();
    }

    private void creatPop() {
        if (scalePopup4_1 == null) {
            scalePopup4_1 = new UnlockPasswordPopup(this);
            scalePopup4_1.setPosition(0);

            scalePopup4_1.setOnShuruClcikLisenter(new UnlockPasswordPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String key, int position) {
                    if (deviceDB != null) {
                        // An empty module version leaves ver at 0, which is below minLanVersion,
                        // so the command falls back to SendContrlUtils.
                        float ver = 0;
                        if (!TextUtils.isEmpty(deviceDB.getModuleVersion())) {
                            String version = deviceDB.getModuleVersion();
                            ver = Float.parseFloat(version);
                        }
                        // Example: version "0.9" parses to 0.9 ≥ 0.85, so a LAN device gets MQTT;
                        // "0.8" uses the fallback even on LAN.
                        if (LanUtils.judgeisLanDevice(deviceDB) && ver >= minLanVersion) {
                            MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "openLock", key);
                        } else {
                            SendContrlUtils.contrlDevice(deviceDB, "openLock", key);
                        }

                    }
                }

                @Override
                public void ondismiss() {

                }
            });
        }
    }

    private void setLisenter() {
        // A press-and-hold control: ACTION_DOWN starts listening and ACTION_UP closes the dialog.
        ivSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.e("点击说话");
                // Checked on every touch event; missingPermissions lists only the permissions not yet granted.
                String[] missingPermissions = PermissionUtils.checkPermission(SpeakDiscernActivity.this, PermissionUtils.permissions4);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtil.e("downaction");

                        // While any permission is missing, the press only requests permissions,
                        // and no dialog or recognition starts.
                        if (missingPermissions.length != 0) {
                            // 申请权限
                            ActivityCompat.requestPermissions(SpeakDiscernActivity.this, missingPermissions, permissionRequestCode);
                        } else {
                            if (speakDialog != null) {
                                speakDialog.showPopupWindow();
                            } else {
                                // The dialog is created lazily on the first granted press and
                                // reused on later presses.
                                speakDialog = new SpeakingPopup(SpeakDiscernActivity.this);
                                speakDialog.showPopupWindow();
                            }
                            // Reads speak at press time, so a language picked in the popup applies
                            // to the next press without reopening the screen.
                            MyRecognizer.getInstance().start(speak);
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtil.e("upaction");
                        // ACTION_UP only dismisses the dialog; this handler does not call the
                        // recognizer's stop.
                        if (speakDialog != null) {

                            speakDialog.dismiss();
                        }
                        break;
                }
                // Returning true for every action, ACTION_DOWN included, keeps the ACTION_UP for
                // this gesture coming to this listener.
                return true;
            }
        });
        // One subscription receives every RxBus object and filters by type; bindToLifecycle and
        // the dispose in onDestroy both end it.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Events that arrive after the inherited isfinish flag is set are dropped, so
                // finished views are not touched.
                if (SpeakDiscernActivity.this.isfinish) {
                    return;
                }
                if (o instanceof SpeakDiscernResultEvent) {
                    String content = ((SpeakDiscernResultEvent) o).getContent();
                    LogUtil.e("zhujian-content:" + content);
                    // The new item's index is size() - 1, so scrolling there shows the latest
                    // phrase, e.g. index 2 after the third result.
                    speakDiscernData.add(content);
                    recyclerview.smoothScrollToPosition(speakDiscernData.size() - 1);
                    speakDiscernAdapter.notifyDataSetChanged();
                } else if (o instanceof SpeakSuoEvent) {
                    SpeakSuoEvent event = (SpeakSuoEvent) o;
                    // A SpeakSuoEvent with a null device is stored but opens no popup.
                    deviceDB = event.getDeviceDB();
                    if (deviceDB != null) {
                        if (scalePopup4_1 == null) {
                            creatPop();
                        }
                        scalePopup4_1.showPopupWindow();
                    }
                }
            }
        });
        autoLocatedPopup5.setOnClickScalePopupItemLisenter(new SpeakLanguagePopup.OnClickScalePopupItemLisenter() {
            @Override
            public void onClick(int position, String content) {
                // The selected position is stored as the language code itself, the same value the
                // switch in initView reads back.
                SharedPreferencesMgr.setInt("speak_type", position);
                speak = position;
                tvBc.setText(content);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rl_select:
                LogUtil.e("你好ss");
                autoLocatedPopup5.showPopupWindow(rlSelect);
                break;
            case R.id.fab:
                // Toggles isBaidu, swaps the button text, and hides the language selector while
                // the other engine's label is shown.
                if (isBaidu) {
                    isBaidu = false;
                    fab.setText(getString(R.string.switch_to_baidu_voice));
                    rlSelect.setVisibility(View.GONE);
                } else {
                    isBaidu = true;
                    fab.setText(getString(R.string.switch_to_iflytek_voice));
                    rlSelect.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no bus event reaches views that are being torn down.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial from the speak button's request opens the settings dialog; that dialog
        // uses its own request code 103.
        if (requestCode == permissionRequestCode) {
            new AppSettingsDialog.Builder(this, getString(R.string.currently_app_needs_apply_voice_permission))
                    .setTitle(getString(R.string.product_permission_tt))
                    .setPositiveButton(getString(R.string.product_permission_qr))
                    .setNegativeButton(getString(R.string.product_permission_qx), null)
                    .setRequestCode(103)
                    .build()
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
}
