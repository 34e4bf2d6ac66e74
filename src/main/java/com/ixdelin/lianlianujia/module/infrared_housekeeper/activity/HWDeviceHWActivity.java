/*
 * Drives an infrared remote screen for one device, received as a serialized ETDevice, by sending
 * stored codes by key name and letting the user learn or rename keys. A tap finds each ETKey whose
 * name equals a fixed name or the button's text and writes its value to the device. A long press
 * records that name in study and opens the learn popup or the learn-or-rename menu. Learning asks
 * the device to capture a code, which comes back on RxBus; the matching key takes the new value
 * and, as with a rename, is saved through DeviceUtils2, with a DeviceEvent posted on success.
 * isComplete lets one long-press flow run at a time, and popups are dismissed on pause and rebuilt
 * on start.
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

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

//红外遥控器
public class HWDeviceHWActivity extends BaseActivity {

    @BindView(R.id.btn_xh)
    TextView btnXh;
    @BindView(R.id.rl_ot)
    LinearLayout rlOt;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_botter)
    ImageView ivBotter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_rigth)
    ImageView ivRigth;
    @BindView(R.id.btn_xh2)
    TextView btnFs;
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
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.btn_xh6)
    TextView btnMs;
    @BindView(R.id.tv_dy)
    TextView tvDy;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tt)
    TextView tvTt;
    @BindView(R.id.tv_temp)
    TextView tvTemp;

    private Bundle bundle;

    private ETDevice device;
    /**
     * Keys read once at start; sendCode and the label mapping use this list, while learning and
     * renaming walk device.getmKeyList().
     */
    private List<ETKey> list;
    /**
     * Displayed temperature, kept between 32 and 50 by the arrow handlers and starting at the
     * lower bound; it is tracked only on this screen.
     */
    private int temp = 32;
    /**
     * Text button last long-pressed; a rename writes the new label into it. Arrow long presses
     * never set it because they skip the rename menu.
     */
    private TextView tvSelect;

    private NameInputPopup scalePopup5;
    private KeyLearnPopup scalePopup18;
    private KeyLearnOrRenamePopup scalePopup19;
    private Disposable disposable;
    /**
     * True while no long-press flow is running; onLongClick clears it, and closing a popup,
     * finishing a rename or a save result sets it again.
     */
    private boolean isComplete = true;
    /**
     * Name of the key being learned or renamed, matched exactly against ETKey names.
     */
    private String study = "";

    @Override
    protected void initPresenter(Intent intent) {
        bundle = intent.getExtras();
        device = (ETDevice) bundle.getSerializable("etdevice");
        list = device.getmKeyList();

        LogUtil.e("设备打印", device.toString());
        for (ETKey key : device.getmKeyList()) {
            LogUtil.e("keyName=" + key.GetName() + "//mKey=" + key.GetKey());
        }

    }

    /**
     * onPause drops the popups, so creatPop rebuilds any missing one before it is shown.
     */
    private void showPop19() {
        if (scalePopup19 != null) {
            scalePopup19.showPopupWindow();
        } else {
            creatPop();
            scalePopup19.showPopupWindow();
        }
    }

    private void showPop18() {
        if (scalePopup18 != null) {
            scalePopup18.showPopupWindow();
        } else {
            creatPop();
            scalePopup18.showPopupWindow();
        }
    }

    private void showPop5() {
        if (scalePopup5 != null) {
            scalePopup5.showPopupWindow();
        } else {
            creatPop();
            scalePopup5.showPopupWindow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("执行333onPause");
        // Each popup is dismissed before its reference is dropped, so none stays showing for a
        // paused activity; onStart builds new ones.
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
        LogUtil.e("执行333onStart");
        creatPop();
    }

    /**
     * Builds only the popups that are still null, so repeated calls keep existing instances and
     * their listeners.
     */
    private void creatPop() {
        if (scalePopup18 == null) {
            scalePopup18 = new KeyLearnPopup(HWDeviceHWActivity.this);
            scalePopup18.setOnShuruClcikLisenter(new KeyLearnPopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {

                    // Puts the device into learning mode. The captured code comes back as a
                    // LearnedInfraredCodeEvent on RxBus.
                    SendCode.learn(device.getIotId());
                }

                @Override
                public void ondelete() {
                    // Closing the learn popup ends the flow so the next long press is accepted.
                    isComplete = true;
                }
            });
        }

        if (scalePopup19 == null) {
            scalePopup19 = new KeyLearnOrRenamePopup(HWDeviceHWActivity.this);
            scalePopup19.setOnShuruClcikLisenter(new KeyLearnOrRenamePopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {
                    // study already holds the long-pressed button's text, so learning targets that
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

        if (scalePopup5 == null) {
            scalePopup5 = new NameInputPopup(HWDeviceHWActivity.this);
            scalePopup5.setOnShuruClcikLisenter(new NameInputPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String s) {
                    isComplete = true;
                    // Each key whose name equals study is renamed, relabelled and saved
                    // separately, so keys sharing a name are all renamed.
                    if (device != null && device.getmKeyList() != null && device.getmKeyList().size() > 0) {
                        for (ETKey key : device.getmKeyList()) {
                            if (key.GetName().equals(study)) {
                                key.SetName(s);
                                tvSelect.setText(s);
                                key.update(key.getId());
                                storeETKey(key);
                            }
                        }
                    }
                    // The learn-or-rename menu is closed once the rename is done.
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
    protected int getLayout() {
        return R.layout.activity_hw_controll_hw;
    }

    @Override
    protected void initView() {
        tvTt.setText(getString(R.string.hwdevicehw_tt));
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Maps device key codes to button labels. Unlisted codes leave the layout text
                // unchanged.
                switch (list.get(i).GetKey()) {
                    case 24597:
                        tv9.setText(list.get(i).GetName());
                        break;
                    case 12051:
                        tv4.setText(list.get(i).GetName());
                        break;
                    case 12035:
                        tv5.setText(list.get(i).GetName());
                        break;
                    case 12049:
                        tv7.setText(list.get(i).GetName());
                        break;
                    case 12045:
                        tv6.setText(list.get(i).GetName());
                        break;
                    case 12043:
                        btnOk.setText(list.get(i).GetName());
                        break;
                    case 12033:
                        tvDy.setText(list.get(i).GetName());
                        break;

                }
            }
        }

        // Popups that already exist are kept.
        creatPop();

        // The subscription is tied to the activity lifecycle and also disposed in onDestroy.
        disposable = RxBus.getInstance().toObservable()
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object o) throws Exception {
                        // Events arriving once isfinish is set are ignored.
                        if (!isfinish) {
                            if (o instanceof LearnedInfraredCodeEvent) {
                                // Learning is stopped for any captured-code event before the popup
                                // check, so a code that arrives with no learn popup open still
                                // ends learning but is discarded.
                                SendCode.learnstop(device.getIotId());
                                if (scalePopup18 == null || !scalePopup18.isShowing()) {
                                    return;
                                }
                                // Only the first message's value is taken as the raw code.
                                byte[] key = ((byte[]) ((MessageData) ((LearnedInfraredCodeEvent) o).getList().get(0)).value);
                                LogUtil.e("dsfaffafa", Arrays.toString(key) + "////111");
                                if (device != null && device.getmKeyList() != null && device.getmKeyList().size() > 0) {
                                    for (ETKey key1 : device.getmKeyList()) {
                                        // The captured code is stored into each key named study,
                                        // and each such key is saved on its own.
                                        if (key1.GetName().equals(study)) {
                                            key1.SetValue(key);
                                            key1.update(key1.getId());
                                            storeETKey(key1);
                                        }
                                    }
                                }

                                LogUtil.e("打印设备", device.toString());
                            }
                        }

                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Disposed here as well as by the lifecycle binding; nulling it makes the check skip on
        // any later pass.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }


        super.onDestroy();
    }

    private void storeETKey(ETKey key) {
        // Either result ends the flow and closes the learn popup and the menu. The raw response
        // code is shown first; only "success" posts a DeviceEvent, any other code adds a failure
        // toast.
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
            protected void onSuccess(MessagObj messagObj) {

                LogUtil.e("请求成功11", messagObj.toString());

                ToastUtils.showToast(messagObj.getCode());
                if (messagObj.getCode().equals("success")) {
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


    @OnClick({R.id.iv_back, R.id.iv_left, R.id.iv_rigth, R.id.iv_top, R.id.iv_botter, R.id.btn_xh, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.btn_xh6, R.id.tv8, R.id.tv9, R.id.tv10, R.id.btn_xh2, R.id.tv11, R.id.tv_dy, R.id.btn_ok, R.id.tv12})
    public void onClick(View view) {
        // Arrow images carry no text, so they send fixed key names. The temperature arrows change
        // the shown value within 32 to 50 and send only when it moves: at 50 an up tap shows a
        // toast and sends nothing, while at 33 a down tap shows 32 and sends the decrease key.
        if (view.getId() == R.id.iv_back) finish();
        else if (view.getId() == R.id.iv_left) {
            sendCode("模式");
        } else if (view.getId() == R.id.iv_rigth) {
            sendCode("预约");
        } else if (view.getId() == R.id.iv_top) {
            if (temp < 50) {
                temp++;
                tvTemp.setText(temp + "");
                sendCode("温度+");
            } else {
                ToastUtils.showToast(getString(R.string.hwdevicehw_tost_1));
            }
        } else if (view.getId() == R.id.iv_botter) {
            if (temp > 32) {
                temp--;
                tvTemp.setText(temp + "");
                sendCode("温度-");
            } else {
                ToastUtils.showToast("温度最低32℃");
            }

        } else {
            // Each remaining registered id is a TextView, and its current label is the key name,
            // so a renamed button keeps sending its renamed key.
            TextView textView = (TextView) view;
            sendCode(textView.getText().toString());
        }


    }

    /**
     * Writes the value of each key with this exact name; no match sends nothing, and duplicate
     * names send once per key.
     */
    private void sendCode(String keyName) {

        for (ETKey key : list) {
            if (key.GetName().equals(keyName)) {
                SendCode.write(key.GetValue(), device.getIotId());
            }

        }
    }

    /**
     * Arrow keys go straight to learning with a fixed name, while text buttons open the learn or
     * rename menu. Returning true consumes the long press, so no normal click follows on release.
     */
    @OnLongClick({R.id.iv_left, R.id.iv_rigth, R.id.iv_top, R.id.iv_botter, R.id.btn_xh, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.btn_xh6, R.id.tv8, R.id.tv9, R.id.tv10, R.id.btn_xh2, R.id.tv11, R.id.tv_dy, R.id.btn_ok, R.id.tv12})
    public boolean onLongClick(View v) {
        // A long press during an active flow does nothing yet is still consumed.
        if (isComplete) {
            isComplete = false;
            if (v.getId() == R.id.iv_left) {
                study = "模式";
                showPop18();

            } else if (v.getId() == R.id.iv_rigth) {
                study = "预约";
                showPop18();
            } else if (v.getId() == R.id.iv_top) {
                study = "温度+";
                showPop18();
            } else if (v.getId() == R.id.iv_botter) {
                study = "温度-";
                showPop18();
            } else {
                tvSelect = (TextView) v;
                study = tvSelect.getText().toString();
                showPop19();
            }
        }
        return true;
    }
}
