/*
 * Drives an infrared fan-remote screen for one ETDevice passed in the launching intent. Each
 * button is labelled with the name of the stored key whose code matches it; a tap sends that key's
 * value to the device, and a long press opens a menu to learn a new infrared value or rename the
 * key. Learning starts with SendCode.learn and finishes later, when a LearnedInfraredCodeEvent
 * arrives on RxBus; renaming finishes in the name-input popup. Both paths find the key by the name
 * saved in study at long-press time, update it and push it to the server through storeETKey. The
 * isComplete flag blocks a new long press until a popup closes or the server replies.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.module.hw.SendCode;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.LearnedInfraredCodeEvent;
import com.ixdelin.lianlianujia.rxbus.event.DeviceEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.KeyLearnPopup;
import com.ixdelin.lianlianujia.view.popupview.KeyLearnOrRenamePopup;
import com.ixdelin.lianlianujia.view.popupview.NameInputPopup;
import com.iot.cloud.sdk.bean.MessageData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

public class HWDeviceFansActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTt;
    TextView btnDy;
    TextView btnFs;
    TextView btnYt;
    TextView btnMs;
    TextView btnDs;
    TextView btnDg;
    TextView btnFlz;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;
    TextView tv7;
    TextView tv8;
    TextView tv9;
    TextView btnSm;
    TextView btnZl;
    TextView btnFl;
    TextView tvD;
    TextView tvZ;
    TextView tvG;
    /**
     * Extras of the launching intent; initPresenter reads the device from them before initView
     * runs.
     */
    private Bundle bundle;
    private ETDevice device;
    /**
     * Same list object as device.getmKeyList(), so renames and learned values written through the
     * device are seen by sendCode.
     */
    private List<ETKey> list;
    private KeyLearnPopup scalePopup18;
    private KeyLearnOrRenamePopup scalePopup19;
    private NameInputPopup scalePopup5;
    /**
     * Name of the key that was long-pressed; rename and learn results are applied to every key
     * whose current name equals it.
     */
    private String study = "";
    /**
     * Kept for the RxBus subscription, which bindToLifecycle also ends with the activity
     * lifecycle.
     */
    private Disposable disposable;
    /**
     * True when no learn or rename flow is open; onLongClick clears it and each popup exit or
     * server reply sets it back.
     */
    private boolean isComplete = true;
    /**
     * Button that was long-pressed, relabelled after a rename so later taps send by the new name.
     */
    private TextView tvSelect;

    @Override
    protected void initPresenter(Intent intent) {
        bundle = intent.getExtras();
        // The "etdevice" extra is cast straight to ETDevice, so the caller must always put a
        // serializable ETDevice under that key.
        device = (ETDevice) bundle.getSerializable("etdevice");
        list = device.getmKeyList();
        LogUtil.e("device打印", device.toString());
        for (ETKey mETKey : device.getmKeyList()) {
            LogUtil.e("keyName=" + mETKey.GetName() + "//mKey=" + mETKey.GetKey());
        }
    }


    /**
     * Shows the learn-or-rename menu, first rebuilding all popups if onPause has cleared them.
     */
    private void showPop19() {
        if (null != scalePopup19) {
            scalePopup19.showPopupWindow();
        } else {
            createPop();
            scalePopup19.showPopupWindow();
        }
    }

    /**
     * Shows the learn popup, rebuilding the popups if they were cleared by onPause.
     */
    private void showPop18() {
        if (null != scalePopup18) {
            scalePopup18.showPopupWindow();
        } else {
            createPop();
            scalePopup18.showPopupWindow();
        }

    }

    /**
     * Shows the name-input popup, rebuilding the popups if they were cleared by onPause.
     */
    private void showPop5() {
        if (null != scalePopup5) {
            scalePopup5.showPopupWindow();
        } else {
            createPop();
            this.scalePopup5.showPopupWindow();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hw_controll_fans;
    }


    /**
     * Dismisses any open popup and drops all three references, so the next onStart or showPop call
     * builds new instances.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (scalePopup5 != null && scalePopup5.isShowing()) {
            this.scalePopup5.dismiss();
        }
        if (scalePopup18 != null && scalePopup18.isShowing()) {
            this.scalePopup18.dismiss();
        }
        if (scalePopup19 != null && scalePopup19.isShowing()) {
            this.scalePopup19.dismiss();
        }
        this.scalePopup5 = null;
        this.scalePopup18 = null;
        this.scalePopup19 = null;


    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    /**
     * Builds only the popups that are currently null and wires their callbacks, so calling it
     * again from onStart, initView or a showPop method is harmless.
     */
    private void createPop() {
        if (null == scalePopup18) {
            scalePopup18 = new KeyLearnPopup(this);
            scalePopup18.setOnShuruClcikLisenter(new KeyLearnPopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {
                    // Puts the device into learning mode; the captured code arrives later as a
                    // LearnedInfraredCodeEvent handled in initView.
                    SendCode.learn(device.getIotId());

                }

                @Override
                public void ondelete() {
                    isComplete = true;
                }
            });
        }
        if (null == scalePopup19) {
            scalePopup19 = new KeyLearnOrRenamePopup(this);
            scalePopup19.setOnShuruClcikLisenter(new KeyLearnOrRenamePopup.OnShuruClcikLisenter() {
                // Choosing learn opens the learn popup over the menu; the menu itself is closed
                // later by storeETKey.
                @Override
                public void onStudy() {
                    showPop18();
                }

                @Override
                public void onRename() {
                    showPop5();
                }

                @Override
                public void onMiss() {
                    isComplete = true;

                }
            });
        }
        if (null == scalePopup5) {
            scalePopup5 = new NameInputPopup(this);
            scalePopup5.setOnShuruClcikLisenter(new NameInputPopup.OnShuruClcikLisenter() {
                // Renames each key named study, relabels the pressed button and saves the key; if
                // no key matches, nothing is stored and only the menu closes.
                @Override
                public void onClick(String shuru) {
                    isComplete = true;
                    if (device != null && device.getmKeyList() != null && device.getmKeyList().size() > 0) {
                        for (ETKey tkey : device.getmKeyList()) {
                            if (tkey.GetName().equals(study)) {
                                tkey.SetName(shuru);
                                tvSelect.setText(shuru);
                                tkey.update(tkey.getId());
                                storeETKey(tkey);
                            }
                        }
                    }
                    if (scalePopup19 != null && scalePopup19.isShowing()) {
                        scalePopup19.dismiss();
                    }
                }

                @Override
                public void ondismiss() {
                    isComplete = true;
                    if (scalePopup19 != null && scalePopup19.isShowing()) {
                        scalePopup19.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Labels the buttons from the key list and subscribes to learned-code events. Key codes run
     * over the odd numbers 32769 to 32811, and each of these 22 codes maps to one button; a key
     * with any other code changes no label.
     */
    @Override
    protected void initView() {
        tvTt.setText(getString(R.string.hwdevicefans_tt));
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                switch (list.get(i).GetKey()) {
                    case 32769:
                        btnDy.setText(list.get(i).GetName());
                        break;
                    case 32771:
                        btnFs.setText(list.get(i).GetName());
                        break;
                    case 32773:
                        btnYt.setText(list.get(i).GetName());
                        break;
                    case 32775:
                        btnMs.setText(list.get(i).GetName());
                        break;
                    case 32777:
                        btnDs.setText(list.get(i).GetName());
                        break;
                    case 32779:
                        btnDg.setText(list.get(i).GetName());
                        break;
                    case 32781:
                        btnFlz.setText(list.get(i).GetName());
                        break;
                    case 32783:
                        tv1.setText(list.get(i).GetName());
                        break;
                    case 32785:
                        tv2.setText(list.get(i).GetName());
                        break;
                    case 32787:
                        tv3.setText(list.get(i).GetName());
                        break;
                    case 32789:
                        tv4.setText(list.get(i).GetName());
                        break;
                    case 32791:
                        tv5.setText(list.get(i).GetName());
                        break;
                    case 32793:
                        tv6.setText(list.get(i).GetName());
                        break;
                    case 32795:
                        tv7.setText(list.get(i).GetName());
                        break;
                    case 32797:
                        tv8.setText(list.get(i).GetName());
                        break;
                    case 32799:
                        tv9.setText(list.get(i).GetName());
                        break;
                    case 32801:
                        btnSm.setText(list.get(i).GetName());
                        break;
                    case 32803:
                        btnZl.setText(list.get(i).GetName());
                        break;
                    case 32805:
                        btnFl.setText(list.get(i).GetName());
                        break;
                    case 32807:
                        tvD.setText(list.get(i).GetName());
                        break;
                    case 32809:
                        tvZ.setText(list.get(i).GetName());
                        break;
                    case 32811:
                        tvG.setText(list.get(i).GetName());
                        break;
                    default:
                        break;
                }
            }
        }
        // Makes sure the popups exist before a learned code can arrive.
        createPop();
        disposable = RxBus.getInstance().toObservable().compose(this.<Object>bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Other event types on the shared bus are ignored.
                if (o instanceof LearnedInfraredCodeEvent) {
                    if (!isfinish) {
                        // Learning is stopped as soon as any code arrives, even when the result is
                        // then dropped because the learn popup is not showing.
                        SendCode.learnstop(device.getIotId());
                        if (scalePopup18 == null || !scalePopup18.isShowing()) {
                            return;
                        }
                        // Only the first MessageData in the event is read, and its value is taken
                        // as the raw infrared bytes.
                        byte[] bytes = (byte[]) ((MessageData) ((LearnedInfraredCodeEvent) o).getList().get(0)).value;
                        LogUtil.e("dsfaffafa", Arrays.toString(bytes) + "////111");
                        if (device != null && device.getmKeyList() != null && device.getmKeyList().size() > 0) {
                            for (ETKey tkey : device.getmKeyList()) {
                                // Every key whose name equals study gets the learned bytes, is
                                // updated locally and is sent to the server.
                                if (tkey.GetName().equals(study)) {
                                    tkey.SetValue(bytes);
                                    tkey.update(tkey.getId());
                                    storeETKey(tkey);
                                }
                            }
                        }
                        LogUtil.e("打印设备", device.toString());
                    }
                }
            }
        });
    }

    /**
     * Sends one key to the server. Either reply resets isComplete and closes both the menu and the
     * learn popup, which ends the long-press flow.
     */
    private void storeETKey(final ETKey key) {
        DeviceUtils2.updateDeviceKey(key, new CommonObserver<MessagObj>() {

            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("请求失败11", errorMsg);
                isComplete = true;
                if (scalePopup19 != null && scalePopup19.isShowing()) {
                    scalePopup19.dismiss();
                }
                if (scalePopup18 != null && scalePopup18.isShowing()) {
                    scalePopup18.dismiss();
                }
            }

            @Override
            protected void onSuccess(MessagObj dataBean) {
                LogUtil.e("请求成功11", dataBean.toString());
                // The reply code is always shown; a failure message is added when it is not
                // "success".
                ToastUtils.showToast(dataBean.getCode());
                if (dataBean.getCode().equals("success")) {
                    // Posts a DeviceEvent so other subscribers on the bus can refresh after a
                    // successful save.
                    RxBus.getInstance().post(new DeviceEvent());
                } else {
                    ToastUtils.showToast(getString(R.string.hwdevicecustomcreat_tost_3));
                }
                isComplete = true;
                if (scalePopup19 != null && scalePopup19.isShowing()) {
                    scalePopup19.dismiss();
                }
                if (scalePopup18 != null && scalePopup18.isShowing()) {
                    scalePopup18.dismiss();
                }
            }
        });
    }

    /**
     * The back icon closes the screen; any other view is treated as a TextView whose current label
     * names the key to send.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else {
            TextView textView = (TextView) view;
            String keyname = textView.getText().toString();
            sendCode(keyname);
        }
    }

    /**
     * Matches keys by name, not by code, so a button sends the value of every key whose name
     * equals its label, and sends nothing if none does.
     */
    private void sendCode(String keyName) {
        for (ETKey mETKey : list) {
            if (mETKey.GetName().equals(keyName)) {
                SendCode.write(mETKey.GetValue(), device.getIotId());
            }
        }
    }

    /**
     * Long-press opens the key menu only when no rename or learn flow is pending; each exit path
     * (dismiss, delete, miss, rename, store result) sets isComplete back to true. Returning true
     * consumes the long press, so the click listener does not also fire and send the key.
     */
    public boolean onLongClick(View view) {
        if (isComplete) {
            isComplete = false;
            TextView textView = (TextView) view;
            // The label is read at press time, so a button renamed earlier is matched by its new
            // name.
            study = textView.getText().toString();
            tvSelect = textView;
            showPop19();

        }
        return true;
    }
}
