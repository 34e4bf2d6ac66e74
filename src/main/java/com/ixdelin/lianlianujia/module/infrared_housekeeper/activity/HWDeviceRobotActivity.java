/*
 * Shows a remote-control screen for one infrared device passed in the intent, labels its buttons
 * with the names of the device's stored keys, and sends a key's stored code when its button is
 * tapped. A long press opens a learn or rename flow built from three popups; `study` holds the
 * name of the key being edited, and `isComplete` allows only one flow at a time. A learned code
 * arrives as an RxBus event, is written into every key named `study`, and is handed to
 * `storeETKey`, which closes the popups and posts a `DeviceEvent` on success. The popups are built
 * in `onStart` and `initView`, discarded in `onPause`, and rebuilt on demand by the `showPop`
 * methods.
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

public class HWDeviceRobotActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTt;

    TextView btnKai;
    TextView btnGuan;
    ImageView ivLeft;
    ImageView ivBotter;
    LinearLayout rlOt;
    TextView btnOk;
    ImageView ivRigth;
    ImageView ivTop;
    TextView btnMs;
    TextView btnCd;
    private Bundle bundle;
    private ETDevice device;
    private List<ETKey> list;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;
    TextView tv7;
    TextView tv8;
    TextView tv9;
    TextView tvZd;
    TextView btnFs;
    TextView tvZ;
    TextView tvD;
    TextView btnYt;
    TextView tvG;
    TextView btnDg;
    TextView btnSm;
    TextView btnDs;
    TextView btnZl;
    /**
     * Name of the key being learned or renamed. Keys are matched by name with equals, so every key
     * with this name is changed, not only the first.
     */
    private String study ="";
    /**
     * True when no learn or rename flow is open. `onLongClick` clears it, and the popup close,
     * rename and store callbacks set it back.
     */
    private boolean isComplete = true;

    @Override
    protected void initPresenter(Intent intent) {
        // The intent must carry a serializable `ETDevice` under "etdevice". Later code uses
        // `device` and `list` without checking them for null.
        bundle = intent.getExtras();
        device = (ETDevice) bundle.getSerializable("etdevice");
        list = device.getmKeyList();
        for (ETKey mETKey : device.getmKeyList()) {
            LogUtil.e("keyName=" + mETKey.GetName() + "//mKey=" + mETKey.GetKey());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The popups are dismissed and then dropped, so the next `onStart` or `showPop` call
        // builds fresh ones through `createPop`.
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

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    private void showPop19() {
        // `createPop` rebuilds every popup that `onPause` cleared, so the field is set before it
        // is shown.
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

    /**
     * Each popup is built only while its field is null. A repeated call leaves popups that already
     * exist, with their listeners, untouched.
     */
    private void createPop() {
        if (scalePopup18 == null) {
            scalePopup18 = new KeyLearnPopup(this);
            scalePopup18.setOnShuruClcikLisenter(new KeyLearnPopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {
                    // Starts learning on the device. The result comes back as a LearnedInfraredCodeEvent
                    // on RxBus.
                    SendCode.learn(device.getIotId());
                }

                @Override
                public void ondelete() {
                    // Closing the learn popup without a result ends the flow, so a later long
                    // press can start a new one.
                    isComplete = true;
                }
            });
        }
        if (scalePopup19 == null) {
            scalePopup19 = new KeyLearnOrRenamePopup(this);
            scalePopup19.setOnShuruClcikLisenter(new KeyLearnOrRenamePopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {
                    // `study` was already set by `onLongClick`, so the learn popup works on the
                    // same key.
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
                @Override
                public void onClick(String name) {
                    // Renames each key whose name equals `study` and relabels the pressed button
                    // with the same text. Button text is how `sendCode` finds a key, so both must
                    // change together. Example: with `study` "A" and input "B", key "A" becomes
                    // "B", the button shows "B", and a tap then sends key "B".
                    isComplete = true;
                    if (device != null) {
                        if (device.getmKeyList() != null && device.getmKeyList().size() > 0) {
                            for (ETKey mETKey : device.getmKeyList()) {
                                if (mETKey.GetName().equals(study)) {
                                    mETKey.SetName(name);
                                    // `tvSelect` is set here because this popup is reachable only
                                    // through the rename popup, which `onLongClick` opens only in
                                    // the `TextView` branch.
                                    tvSelect.setText(name);
                                    mETKey.update(mETKey.getId());
                                    storeETKey(mETKey);
                                }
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
        tvTt.setText(getString(R.string.hwdevicerobot_tt));
        if(list!=null&&list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                // Each key's numeric code picks the button that shows its name. A code not listed
                // here leaves no button relabelled. The arrow images get no label, because
                // `sendCode` matches them by fixed names.
                switch (list.get(i).GetKey()) {
                    case 12545:
                        btnKai.setText(list.get(i).GetName());
                        break;
                    case 12547:
                        btnGuan.setText(list.get(i).GetName());
                        break;
                    case 12557:
                        btnOk.setText(list.get(i).GetName());
                        break;
                    case 12559:
                        btnCd.setText(list.get(i).GetName());
                        break;
                    case 12561:
                        tv1.setText(list.get(i).GetName());
                        break;
                    case 12563:
                        btnMs.setText(list.get(i).GetName());
                        break;
                    case 12565:
                        tv2.setText(list.get(i).GetName());
                        break;
                    case 12567:
                        tv5.setText(list.get(i).GetName());
                        break;
                    case 12569:
                        tv3.setText(list.get(i).GetName());
                        break;
                    case 12571:
                        tv4.setText(list.get(i).GetName());
                        break;
                    case 12573:
                        tvZd.setText(list.get(i).GetName());
                        break;
                    case 12575:
                        tv6.setText(list.get(i).GetName());
                        break;
                    case 12577:
                        tvD.setText(list.get(i).GetName());
                        break;
                    case 12579:
                        tvZ.setText(list.get(i).GetName());
                        break;
                    case 12581:
                        tvG.setText(list.get(i).GetName());
                        break;
                    case 12583:
                        btnYt.setText(list.get(i).GetName());
                        break;
                    case 12585:
                        btnFs.setText(list.get(i).GetName());
                        break;
                    default:
                        break;
                }
            }
        }
        // Builds the popups before subscribing, since the event handler reads `scalePopup18`. The
        // null checks keep the earlier `onStart` call from producing duplicates.
        createPop();
        // The subscription is tied to the activity lifecycle by `bindToLifecycle` and is also
        // disposed in `onDestroy`.
        disposable = RxBus.getInstance().toObservable().
                compose(bindToLifecycle()).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        if (event instanceof LearnedInfraredCodeEvent) {
                            if (!isfinish) {
                                // Learning is stopped on the device for every learned-code event,
                                // even one that is then dropped because the learn popup is not
                                // showing, for example after `onPause` cleared it.
                                SendCode.learnstop(device.getIotId());
                                if (scalePopup18 == null || !scalePopup18.isShowing()) {
                                    return;
                                }
                                // The first `MessageData` in the event carries the learned code as
                                // a byte array in `value`.
                                MessageData mMessageData = (MessageData) ((LearnedInfraredCodeEvent) event).getList().get(0);
                                byte[] bytes = (byte[]) mMessageData.value;
                                LogUtil.e("dsfaffafa",Arrays.toString(bytes)+"////111");
                                if (device != null) {
                                    if (device.getmKeyList() != null && device.getmKeyList().size() > 0) {
                                        for (ETKey mETKey : device.getmKeyList()) {
                                            if (mETKey.GetName().equals(study)) {
                                                // Overwrites the stored code of each key named
                                                // `study`, then saves it through `storeETKey`, whose
                                                // callbacks close the popups and end the flow.
                                                mETKey.SetValue(bytes);
                                                mETKey.update(mETKey.getId());
                                                storeETKey(mETKey);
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
        // Disposes the RxBus subscription before the base class tears down, so no event reaches
        // this activity afterward.
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * Both outcomes set `isComplete` and close the learn and rename popups, so every store ends
     * the current flow whether it succeeds or fails.
     */
    private void storeETKey(ETKey mETKey) {
        DeviceUtils2.updateDeviceKey(mETKey, new CommonObserver<MessagObj>() {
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
            protected void onSuccess(MessagObj mChangeGroupNameObj) {
                LogUtil.e("请求成功11", mChangeGroupNameObj.toString());
                // The returned code is always shown as a toast first.
                ToastUtils.showToast(mChangeGroupNameObj.getCode());
                // Only the exact code "success" posts a `DeviceEvent` for other RxBus subscribers.
                // Any other code adds the failure toast.
                if (mChangeGroupNameObj.getCode().equals("success")) {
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

    @Override
    protected int getLayout() {
        return R.layout.activity_hw_controll_robot;
    }

    /**
     * The arrow images map to fixed key names. Every other view routed here is cast to `TextView`,
     * and its current text is used as the key name.
     */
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
            sendCode(((TextView) view).getText().toString());
        }
    }

    /**
     * Sends the stored value of every key whose name equals `keyName`. No match sends nothing, and
     * duplicate names send once per matching key.
     */
    private void sendCode(String keyName) {
        for (ETKey mETKey : list) {
            if (mETKey.GetName().equals(keyName)) {
                SendCode.write(mETKey.GetValue(), device.getIotId());
            }
        }
    }

    /**
     * The text view last long-pressed, kept so a rename can update its label.
     */
    private TextView tvSelect;
    private KeyLearnPopup scalePopup18;
    private KeyLearnOrRenamePopup scalePopup19;
    private NameInputPopup scalePopup5;

    /**
     * Long-press entry for learning or renaming a key. isComplete blocks a second flow while one
     * is open; every popup close, rename and store callback sets it back to true. Returning true
     * consumes the long press, so Android does not also run onClick on release.
     */
    public boolean onLongClick(View view) {
        // While a flow is open, the press does nothing but is still consumed by the `return true`
        // below.
        if (isComplete) {
            isComplete = false;
            // The arrow images can only be learned, not renamed, so they go straight to the learn
            // popup under their fixed names.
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
            } else {
                // A text button opens the learn-or-rename choice, keyed by its current label.
                tvSelect = ((TextView) view);
                study = ((TextView) view).getText().toString();
                showPop19();
            }
        }
        return true;
    }
}
