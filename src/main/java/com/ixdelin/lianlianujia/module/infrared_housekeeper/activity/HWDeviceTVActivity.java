/*
 * Infrared remote screen for one learned device, which it receives as a serialized ETDevice in the
 * start intent. initView writes key names from the device's key list onto the buttons, choosing
 * the mapping by the device's type code. A tap sends the stored code of each key whose name
 * matches the tapped label, or the arrow's fixed name. A long press starts a learn or rename flow
 * that runs through three popups. A learned code comes back as a LearnedInfraredCodeEvent on
 * RxBus, is written into the matching keys and then saved through DeviceUtils2.updateDeviceKey.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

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

import java.util.Arrays;
import java.util.List;

public class HWDeviceTVActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.btn_yt)
    TextView btnYt;
    @BindView(R.id.tv_z)
    TextView tvZ;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.btn_fs)
    TextView btnFs;
    @BindView(R.id.btn_sm)
    TextView btnSm;
    @BindView(R.id.btn_zl)
    TextView btnZl;
    @BindView(R.id.btn_dg)
    TextView btnDg;
    @BindView(R.id.btn_ms)
    TextView btnMs;
    @BindView(R.id.btn_ds)
    TextView btnDs;
    @BindView(R.id.tv_d)
    TextView tvD;
    private Bundle bundle;
    /**
     * This is the same list object as device.getmKeyList(), so a key renamed or relearned through
     * device is also seen by sendCode.
     */
    private List<ETKey> list;
    private ETDevice device;
    private NameInputPopup scalePopup5;
    private KeyLearnPopup scalePopup18;
    private KeyLearnOrRenamePopup scalePopup19;
    /**
     * Name of the key chosen by the last long press. Learning and renaming change every key whose
     * name equals this value.
     */
    private String study = "";
    private Disposable disposable;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    /**
     * Acts as a lock on the long-press flow. It is cleared when a flow starts and set back when a
     * popup is dismissed or deleted, when a rename is confirmed, or when a save request finishes.
     */
    private boolean isComplete = true;
    @BindView(R.id.tv_g)
    TextView tvG;
    @BindView(R.id.ll_ot)
    LinearLayout rlOt;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_rigth)
    ImageView ivRigth;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_botter)
    ImageView ivBotter;
    /**
     * Set only when a text button is long-pressed. The rename callback writes the new name into
     * this view.
     */
    private  TextView tvSelect;
    @BindView(R.id.tv_tt)
    TextView tvTt;

    @Override
    protected int getLayout() {
        return R.layout.activity_hw_controll_tv;
    }

    @Override
    protected void initPresenter(Intent intent) {
        bundle = intent.getExtras();
        // The extras must hold an ETDevice under "etdevice". Without it, device is null and
        // initView fails on its first line.
        device = (ETDevice) bundle.getSerializable("etdevice");
        this.list = device.getmKeyList();
        LogUtil.e("电视码打印", device.toString());
        for (ETKey eTKey : device.getmKeyList()) {
            LogUtil.e("keyName=" + eTKey.GetName() + "//mKey=" + eTKey.GetKey());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scalePopup5 != null && scalePopup5.isShowing()) {
            scalePopup5.dismiss();
        }
        if (scalePopup18 != null && scalePopup18.isShowing()) {
            scalePopup18.dismiss();
        }
        if (scalePopup19 != null && scalePopup19.isShowing()) {
            scalePopup19.dismiss();
        }
        scalePopup5 = null;
        scalePopup18 = null;
        scalePopup19 = null;
    }

    /**
     * Falls back to createPop when the field is null, for example after onPause has cleared it.
     * createPop builds every missing popup, so scalePopup19 is set once it returns.
     */
    private void showPop19() {
        if (scalePopup19 != null) {
            scalePopup19.showPopupWindow();
        } else {
            createPop();
            scalePopup19.showPopupWindow();
        }
    }

    private void showPop18() {
        if (scalePopup18 != null) {
            scalePopup18.showPopupWindow();
        } else {
            createPop();
            scalePopup18.showPopupWindow();
        }
    }

    private void showPop5() {
        if (scalePopup5 != null) {
            scalePopup5.showPopupWindow();
        } else {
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
     * Creates only the popups that are still null, so calling it more than once does no harm. The
     * chain is: popup 19 offers learn or rename, learn opens popup 18, and rename opens popup 5.
     */
    private void createPop() {
        if (scalePopup18 == null) {
            scalePopup18 = new KeyLearnPopup(this);
            scalePopup18.setOnShuruClcikLisenter(new KeyLearnPopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {
                    // Only starts learning. The code arrives later as a LearnedInfraredCodeEvent handled
                    // in initView.
                    SendCode.learn(device.getIotId());
                }

                // Unlocks the long-press flow when the user leaves the learn popup without a code
                // being saved.
                @Override
                public void ondelete() {
                    isComplete = true;
                }
            });
        }
        if (scalePopup19 == null) {
            scalePopup19 = new KeyLearnOrRenamePopup(this);
            scalePopup19.setOnShuruClcikLisenter(new KeyLearnOrRenamePopup.OnShuruClcikLisenter() {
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
        if (scalePopup5 == null) {
            scalePopup5 = new NameInputPopup(this);
            scalePopup5.setOnShuruClcikLisenter(new NameInputPopup.OnShuruClcikLisenter() {
                // Renames every key whose current name equals study, so two keys that share a name
                // both get the new name. Each renamed key is saved to the server.
                @Override
                public void onClick(String content) {
                    isComplete = true;
                    if (device != null && device.getmKeyList() != null && device.getmKeyList().size() > 0) {
                        for (ETKey eTKey : device.getmKeyList()) {
                            if (eTKey.GetName().equals(study)) {
                                eTKey.SetName(content);
                                // tvSelect is the long-pressed text button, so its label follows
                                // the key's new name and later taps still find the key by that
                                // label.
                                tvSelect.setText(content);
                                eTKey.update(eTKey.getId());
                                storeETKey(eTKey);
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

    @Override
    protected void initView() {
        // The device type code chooses one of three key-to-view tables. A device of any other type
        // keeps its layout labels, and only those labels are then matched in sendCode. In each
        // table a later key with the same code overwrites the text an earlier one set.
        if (device.GetType() == 8192) {
            // Within this table each key code sets the text of one view. For example, a key with
            // code 8207 puts its name on tv1.
            tvTt.setText(getString(R.string.hwdevice_tt_1));
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).GetKey() == 8193) {
                        btnSm.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8197) {
                        btnZl.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8201) {
                        btnDs.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8203) {
                        btnMs.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8205) {
                        btnDg.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8225) {
                        tvD.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8207) {
                        tv1.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8209) {
                        tv2.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8211) {
                        tv3.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8213) {
                        tv4.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8215) {
                        tv5.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8217) {
                        tv6.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8219) {
                        tv7.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8221) {
                        tv8.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8223) {
                        tv9.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8227) {
                        tvZ.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8231) {
                        btnYt.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8233) {
                        btnOk.setText(list.get(i).GetName());
                    }
                }
            }
        } else if (device.GetType() == 8448) {
            // Same scheme as the first table, with another set of key codes and tvG added to the
            // views that get a label.
            tvTt.setText(getString(R.string.hwdevice_tt_2));
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).GetKey() == 8449) {
                        btnMs.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8451) {
                        tvG.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8453) {
                        btnDs.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8455) {
                        btnSm.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8457) {
                        btnZl.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8459) {
                        btnDg.setText(list.get(i).GetName());
                    }else if (list.get(i).GetKey() == 8453) {
                        btnOk.setText(list.get(i).GetName());
                    }else if (list.get(i).GetKey() == 8493) {
                        tvD.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8473) {
                        tv1.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8475) {
                        tv2.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8477) {
                        tv3.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8479) {
                        tv4.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8481) {
                        tv5.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8483) {
                        tv6.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8485) {
                        tv7.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8487) {
                        tv8.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8489) {
                        tv9.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8491) {
                        tvZ.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 8471) {
                        btnYt.setText(list.get(i).GetName());
                    }
                }
            }
        } else if (device.GetType() == 16384) {
            // In this table btnFs gets a label and tvG and btnOk keep their layout text.
            tvTt.setText(getString(R.string.hwdevice_tt_3));
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).GetKey() == 16385) {
                        btnMs.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16429) {
                        btnFs.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16405) {
                        btnYt.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16409) {
                        tvD.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16421) {
                        btnDs.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16423) {
                        btnSm.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16425) {
                        btnZl.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16427) {
                        btnDg.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16387) {
                        tv1.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16389) {
                        tv2.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16391) {
                        tv3.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16393) {
                        tv4.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16395) {
                        tv5.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16397) {
                        tv6.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16399) {
                        tv7.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16401) {
                        tv8.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16403) {
                        tv9.setText(list.get(i).GetName());
                    } else if (list.get(i).GetKey() == 16407) {
                        tvZ.setText(list.get(i).GetName());
                    }
                }
            }
        }

        // Makes sure the popups exist before the event subscription below starts to look at
        // scalePopup18.
        createPop();
        // The subscription ends with the lifecycle through bindToLifecycle and is also disposed in
        // onDestroy. Events other than LearnedInfraredCodeEvent, or any arriving once isfinish is set,
        // are ignored.
        disposable = RxBus.getInstance().toObservable().compose(this.bindToLifecycle()).subscribe(object -> {
            if (object instanceof LearnedInfraredCodeEvent && !isfinish) {
                // Learning is stopped on the device before the popup check. A code that arrives
                // after the learn popup has closed still ends learning, but the code is not
                // stored.
                SendCode.learnstop(device.getIotId());
                if (scalePopup18 == null || !scalePopup18.isShowing()) {
                    return;
                }
                LearnedInfraredCodeEvent bean = (LearnedInfraredCodeEvent) object;
                List<MessageData> familyDevices = bean.getList();
                // Only the first MessageData entry is read, and its value is taken as the raw code
                // bytes. The event must carry at least one entry.
                byte[] codes = (byte[]) familyDevices.get(0).value;
                LogUtil.e("dsfaffafa", Arrays.toString(codes) + "////111");
                if (device != null && device.getmKeyList() != null && device.getmKeyList().size() > 0) {
                    for (ETKey eTKey : device.getmKeyList()) {
                        // The learned bytes replace the value of every key named study. Each such
                        // key is then saved, which dismisses the popups when the request ends.
                        if (eTKey.GetName().equals(study)) {
                            eTKey.SetValue(codes);
                            eTKey.update(eTKey.getId());
                            storeETKey(eTKey);
                        }
                    }
                }
                LogUtil.e("打印设备", device.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The subscription is disposed before super.onDestroy, and the field is set to null so a
        // second call does nothing.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * 存储设备到服务器
     *
     * @param device
     */
    private void storeETKey(ETKey device) {
        DeviceUtils2.updateDeviceKey(device, new CommonObserver<MessagObj>() {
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
            protected void onSuccess(MessagObj obj) {
                LogUtil.e("请求成功11", obj.toString());
                // The reply code is always shown as a toast. A failure toast follows it when the
                // code is not "success".
                ToastUtils.showToast(obj.getCode());
                if (obj.getCode().equals("success")) {
                    // A DeviceEvent is posted only when the reply code equals "success". Other
                    // screens subscribed to RxBus can then reload the device.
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

    @OnClick({R.id.iv_back, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv_d, R.id.iv_left, R.id.iv_rigth, R.id.iv_top, R.id.iv_botter,
            R.id.btn_ms, R.id.btn_fs, R.id.btn_ds, R.id.btn_yt, R.id.btn_dg, R.id.btn_sm, R.id.btn_zl,
            R.id.tv_g, R.id.tv9, R.id.tv_z, R.id.btn_zl2, R.id.btn_ok})
    public void onClick(View view) {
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
        } else {
            // The label may have been set from the key list in initView or by a rename. Either way
            // it is the name that sendCode looks for.
            sendCode(((TextView) view).getText().toString());
        }
    }

    @OnLongClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv_d, R.id.iv_left, R.id.iv_rigth, R.id.iv_top, R.id.iv_botter,
            R.id.btn_ms, R.id.btn_fs, R.id.btn_ds, R.id.btn_yt, R.id.btn_dg, R.id.btn_sm, R.id.btn_zl,
            R.id.tv_g, R.id.tv9, R.id.tv_z, R.id.btn_zl2, R.id.btn_ok})
    public boolean onLongClick(View view) {
        if(isComplete){
            isComplete = false;
            if (view.getId() == R.id.iv_left) {
                // Arrow images go straight to the learn popup. They have no label to rename, so
                // the popup that offers learn or rename is skipped.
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
            } else {
                // Text buttons use their current label as the key name and open the popup that
                // offers learn or rename.
                tvSelect= (TextView) view;
                study=tvSelect.getText().toString();
                showPop19();
            }
        }
        // Returning true consumes the long press, so the tap handler does not also run on release.
        return true;
    }

    /**
     * Writes the code of every key whose name equals keyName to the device. If two keys are both
     * named "1", both codes are sent. If no key matches, nothing is sent.
     */
    private void sendCode(String keyName) {
        for (ETKey eTKey : list) {
            if (eTKey.GetName().equals(keyName)) {
                SendCode.write(eTKey.GetValue(),device.getIotId());
            }
        }
    }


}
