/*
 * An Android screen for one infrared-controlled device: it labels its buttons from the device's
 * stored keys, sends a key's stored code when a button is tapped, and on a long press lets the
 * user learn a new code for that key or rename it. The device arrives serialized in the launching
 * intent; initView writes key names into the label views and subscribes to RxBus for learned
 * codes. Long presses set the shared fields study, tvSelect and isComplete, which the popup
 * listeners and the learned-code handler read to find the key to change, before storeETKey saves
 * it remotely. The three popups are created lazily by createPop, discarded in onPause and rebuilt
 * in onStart.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Matching between views and keys is done by name: a button's text, or a fixed name for each arrow
 * image, must equal an ETKey name for taps, learning and renaming to reach that key.
 */
public class HWDeviceTYYActivity extends BaseActivity {

    /**
     * Label views; initView overwrites their text with key names, and onClick and onLongClick
     * later read that text back to pick the key.
     */
    ImageView ivBack;
    TextView tvTt;
    ImageView ivLeft;
    TextView tvZ;
    ImageView ivRigth;
    TextView tvG;
    ImageView ivTop;
    TextView btnFs;
    ImageView ivBotter;
    TextView tvD;
    TextView btnXh;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;
    TextView tv7;
    TextView btnMs;
    TextView tv8;
    TextView tv9;
    TextView btnSm;
    TextView btnCd;
    TextView btnOk;
    TextView btnDg;
    LinearLayout rlOt;
    private ETDevice device;
    private Bundle bundle;
    /**
     * Keys of the device, taken in initPresenter; initView labels the views from it and sendCode
     * searches it by name.
     */
    private List<ETKey> list;
    /**
     * Learn, learn-or-rename and name-input popups; each may be null between onPause and the next
     * createPop, which is why every show method rebuilds before showing.
     */
    private KeyLearnPopup scalePopup18;
    private KeyLearnOrRenamePopup scalePopup19;
    private NameInputPopup scalePopup5;

    /**
     * Name of the key being learned or renamed, set by onLongClick; the rename and learned-code
     * handlers change every key whose name equals it, not just the first.
     */
    private String study = "";
    /**
     * Label that was long-pressed; only text labels set it, and the rename popup is reachable only
     * from the chooser shown for text labels, so the rename handler always has it.
     */
    private TextView tvSelect;
    /**
     * Gate for the long-press flow: onLongClick proceeds only while true and sets it false, and
     * every way out of the flow (cancel, delete, rename, or either save callback) sets it true
     * again.
     */
    private boolean isComplete = true;
    @Override
    protected void initPresenter(Intent intent) {

        // Requires the intent to carry an ETDevice under the key "etdevice"; device and list are
        // used by every later step.
        bundle = intent.getExtras();
        device = (ETDevice) bundle.getSerializable("etdevice");
        list = device.getmKeyList();

        // Logs each key's name and number.
        for (ETKey key : device.getmKeyList()) {
            LogUtil.e("keyName=" + key.GetName() + "//mKey=" + key.GetKey());
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        if(scalePopup5 != null){
            if(scalePopup5.isShowing()){
                scalePopup5.dismiss();
            }
        }
        if(scalePopup18 != null){
            if(scalePopup18.isShowing()){
                scalePopup18.dismiss();
            }
        }
        if(scalePopup19 != null){
            if(scalePopup19.isShowing()){
                scalePopup19.dismiss();
            }
        }
        scalePopup5 = null;
        scalePopup18 = null;
        scalePopup19 = null;
    }

    /**
     * Shows the chooser between learning and renaming, building the popups first if onPause
     * cleared them.
     */
    private void showPop19() {

        if(scalePopup19 != null){
            scalePopup19.showPopupWindow();
        }else{
            createPop();
            scalePopup19.showPopupWindow();
        }

    }
    private void showPop18() {

        if(scalePopup18 != null){
            scalePopup18.showPopupWindow();
        }else{
            createPop();
            scalePopup18.showPopupWindow();
        }

    }

    private void showPop5() {

        if(scalePopup5 != null){
            scalePopup5.showPopupWindow();
        }else{
            createPop();
            scalePopup5.showPopupWindow();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    /**
     * Builds only the popups that are still null, so repeated calls from onStart, initView and the
     * show methods keep existing instances.
     */
    private void createPop() {
        if(scalePopup18 == null){
            scalePopup18 = new KeyLearnPopup(HWDeviceTYYActivity.this);
            scalePopup18.setOnShuruClcikLisenter(new KeyLearnPopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {

                    // Only starts learning on the device. The captured code comes back later as a
                    // LearnedInfraredCodeEvent on the bus.
                    SendCode.learn(device.getIotId());


                }

                @Override
                public void ondelete() {
                    // Leaving the learn popup without learning reopens the screen to another long
                    // press.
                    isComplete = true;
                }
            });
        }

        if(scalePopup19 == null){
            scalePopup19 = new KeyLearnOrRenamePopup(HWDeviceTYYActivity.this);
            scalePopup19.setOnShuruClcikLisenter(new KeyLearnOrRenamePopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {

                    // study was already set by onLongClick, so the learn popup acts on the same
                    // key.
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

        if(scalePopup5 == null){
            scalePopup5 = new NameInputPopup(HWDeviceTYYActivity.this);
            scalePopup5.setOnShuruClcikLisenter(new NameInputPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String msg) {
                    // Renames each key whose name equals study, updates the long-pressed label and
                    // saves the key. For example, long-pressing a label reading "A" and entering
                    // "B" renames the key "A" to "B", so later taps on that label, now reading
                    // "B", still find it in sendCode.
                    isComplete = true;
                    if (device != null) {
                        if (device.getmKeyList() != null) {
                            if (device.getmKeyList().size() > 0) {
                                for (ETKey key : device.getmKeyList()) {
                                    if (key.GetName().equals(study)) {
                                        key.SetName(msg);
                                        tvSelect.setText(msg);

                                        key.update(key.getId());

                                        storeETKey(key);
                                    }
                                }
                            }
                        }

                    }
                    // Closes the chooser that opened this name input, ending the rename flow.
                    if (scalePopup19 != null) {
                        if (scalePopup19.isShowing()) {
                            scalePopup19.dismiss();
                        }
                    }
                }

                @Override
                public void ondismiss() {
                    // Cancelling the name input also ends the flow and closes the chooser.
                    isComplete = true;
                    if (scalePopup19 != null) {
                        if (scalePopup19.isShowing()) {
                            scalePopup19.dismiss();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initView() {
        tvTt.setText(getString(R.string.hwdevicetyy_tt));

        // Each key number maps to one label view; keys with numbers not listed change no label,
        // and if two keys share a number the later one's name wins.
        if (list != null) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    switch (list.get(i).GetKey()) {
                        case 40961:
                            tvZ.setText(list.get(i).GetName());
                            break;
                        case 40963:
                            tvG.setText(list.get(i).GetName());
                            break;
                        case 40965:
                            btnFs.setText(list.get(i).GetName());
                            break;

                        case 40967:
                            tv9.setText(list.get(i).GetName());
                            break;
                        case 40969:
                            btnXh.setText(list.get(i).GetName());
                            break;
                        case 40971:
                            tv1.setText(list.get(i).GetName());
                            break;
                        case 40973:
                            tv4.setText(list.get(i).GetName());
                            break;
                        case 40975:
                            tv2.setText(list.get(i).GetName());
                            break;
                        case 40977:
                            tv5.setText(list.get(i).GetName());
                            break;
                        case 40979:
                            btnCd.setText(list.get(i).GetName());
                            break;
                        case 40981:
                            btnOk.setText(list.get(i).GetName());
                            break;
                        case 40991:
                            btnMs.setText(list.get(i).GetName());
                            break;
                        case 40993:
                            tv3.setText(list.get(i).GetName());
                            break;
                        case 40995:
                            tv6.setText(list.get(i).GetName());
                            break;
                        case 40997:
                            btnSm.setText(list.get(i).GetName());
                            break;
                        case 40999:
                            btnDg.setText(list.get(i).GetName());
                            break;
                        case 41001:
                            tv8.setText(list.get(i).GetName());
                            break;
                        case 41003:
                            tv7.setText(list.get(i).GetName());
                            break;

                    }
                }
            }
        }
        // Popups already built in onStart are kept; this only fills in any that are missing.
        createPop();
        // Listens for codes captured by the device; the subscription is tied to the lifecycle and
        // also disposed in onDestroy.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (event instanceof LearnedInfraredCodeEvent) {
                    if(!isfinish){
                        // Learning is stopped on every learned-code event before the popup check,
                        // so the device leaves learning mode even when the user has already closed
                        // the learn popup and the code is dropped.
                        SendCode.learnstop(device.getIotId());
                        if (scalePopup18 == null || !scalePopup18.isShowing()) {
                            return;
                        }
                        // Takes the first message's value as the raw code bytes; the event must
                        // carry at least one entry whose value is a byte array.
                        List<MessageData> list = ((LearnedInfraredCodeEvent) event).getList();
                        byte[] value = (byte[])list.get(0).value;
                        LogUtil.e("dsfaffafa", Arrays.toString(value)+"////111");

                        if (device != null) {
                            if (device.getmKeyList() != null) {
                                if (device.getmKeyList().size() > 0) {
                                    for (ETKey key : device.getmKeyList()) {
                                        // Stores the captured bytes on each key named study, then
                                        // saves it remotely, which also ends the flow.
                                        if (key.GetName().equals(study)) {

                                            key.SetValue(value);
                                            key.update(key.getId());

                                            storeETKey(key);
                                        }
                                    }
                                }
                            }

                        }
                        LogUtil.e("打印设备", device.toString());
                    }

                }

            }
        });
    }
    private Disposable disposable;
    @Override
    protected void onDestroy() {
        // Disposes the RxBus subscription and clears the field so it is not disposed twice.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * Saves one key through DeviceUtils2; both callbacks end the long-press flow by resetting
     * isComplete and closing the learn and chooser popups, whatever the result.
     */
    private void storeETKey(ETKey key) {
        DeviceUtils2.updateDeviceKey(key, new CommonObserver<MessagObj>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("请求失败11", errorMsg);
                isComplete = true;
                if (scalePopup19 != null) {
                    if (scalePopup19.isShowing()) {
                        scalePopup19.dismiss();
                    }
                }
                if (scalePopup18 != null) {
                    if (scalePopup18.isShowing()) {
                        scalePopup18.dismiss();
                    }
                }
            }

            @Override
            protected void onSuccess(MessagObj messagObj) {
                LogUtil.e("请求成功11", messagObj.toString());

                // The returned code is always shown as a toast; only the exact string "success"
                // counts as saved.
                ToastUtils.showToast(messagObj.getCode());
                if (messagObj.getCode().equals("success")) {
                    // Posting DeviceEvent lets other subscribers reload the device after a
                    // successful save.
                    RxBus.getInstance().post(new DeviceEvent());
                } else {
                    ToastUtils.showToast(getString(R.string.hwdevicecustomcreat_tost_3));
                }
                isComplete = true;
                if (scalePopup19 != null) {
                    if (scalePopup19.isShowing()) {
                        scalePopup19.dismiss();
                    }
                }
                if (scalePopup18 != null) {
                    if (scalePopup18.isShowing()) {
                        scalePopup18.dismiss();
                    }
                }
            }
        });
    }

    public void onClick(View view) {
        // The arrow images carry no text, so they are mapped to fixed key names; any other clicked
        // view must be a TextView, since its text is used as the key name.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_left) {
            sendCode("左");
        } else if (view.getId() == R.id.iv_rigth) {
            sendCode("右");
        } else if (view.getId() == R.id.iv_top) {
            sendCode("上");
        } else if (view.getId() == R.id.iv_botter) {
            sendCode("下");
        } else{
            sendCode(((TextView)view).getText().toString());
        }
    }


    /**
     * Always consumes the long press; while a flow is open, further long presses do nothing.
     * Arrows go straight to learning, while text labels first offer learning or renaming.
     */
    public boolean onLongClick(View view) {
        if (isComplete) {
            isComplete = false;
            if (view.getId() == R.id.iv_left) {
                study = "左";
                showPop18();
            } else if (view.getId() == R.id.iv_rigth) {
                study = "右";
                showPop18();
            } else if (view.getId() == R.id.iv_top) {
                study = "上";
                showPop18();
            } else if (view.getId() == R.id.iv_botter) {
                study = "下";
                showPop18();
            } else{
                // Kept so the rename handler can write the new name back into this label.
                tvSelect = (TextView) view;
                study = tvSelect.getText().toString();
                showPop19();
            }
        }
        return true;
    }

    /**
     * Sends every key whose name equals keyName. If no key matches, nothing is sent and no message is
     * shown.
     */
    private void sendCode(String keyName) {
        // Each match sends that key's stored bytes to the device by its IoT id, so duplicate names
        // send more than one code.
        for (ETKey key : list) {
            if (key.GetName().equals(keyName)) {
                SendCode.write(key.GetValue(), device.getIotId());
            }
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_hw_controll_tyy;
    }
}
