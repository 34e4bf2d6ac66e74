/*
 * Shows an infrared remote-control screen for one ETDevice taken from the launching intent's
 * extras under "etdevice". It labels the buttons from the device's key list, and a tap sends the
 * stored code of the key whose name matches the button. A long press saves that key name in study
 * and opens a chain of popups. Learning starts with SendCode.learn, and the bytes come back as an
 * RxBus LearnedInfraredCodeEvent; renaming goes through NameInputPopup. Both paths update the
 * matching ETKey and upload it through storeETKey, while isComplete keeps a second long-press flow
 * from starting until the current one ends.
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

public class HWDeviceDVDActivity extends BaseActivity {

    TextView tvTt;
    TextView tvG;
    ImageView ivLeft;
    ImageView ivRigth;
    ImageView ivTop;
    ImageView ivBotter;
    ImageView ivBack;
    TextView tvCd;
    TextView btnXh;
    TextView btnDg;
    TextView btnOk;
    TextView btnMs;
    TextView btnCd;
    TextView btnFs;
    TextView btnSm;
    TextView tvD;
    TextView tvZ;
    LinearLayout rlOt;


    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;
    TextView tv7;
    TextView tv8;
    TextView tv9;

    private Bundle bundle;
    private List<ETKey> list;
    private ETDevice device;
    /**
     * Name of the key picked by the last long press; the learned-code handler and the rename
     * handler both find the ETKey to change by comparing GetName() with it.
     */
    private String study = "";
    private Disposable disposable;
    /**
     * Text button last long-pressed, set only for non-arrow buttons; the rename handler writes the
     * new name onto it.
     */
    private TextView tvSelect;
    /**
     * True while no learn or rename flow is running: onLongClick clears it, and every popup cancel
     * path and both storeETKey callbacks set it back.
     */
    private boolean isComplete = true;

    private KeyLearnPopup scalePopup18;
    private KeyLearnOrRenamePopup scalePopup19;
    private NameInputPopup scalePopup5;


    @Override
    protected void initPresenter(Intent intent) {

        // initView reads list to label the buttons, so this must have run before it; extras
        // without an ETDevice under "etdevice" fail on the cast or the getmKeyList call.
        bundle = intent.getExtras();
        device = (ETDevice) bundle.getSerializable("etdevice");
        list = device.getmKeyList();
        for (ETKey key :
                device.getmKeyList()) {
            LogUtil.e("keyName=" + key.GetName() + "//mKey=" + key.GetKey());

        }
    }


    /**
     * Dismissing and then nulling the popups means they are rebuilt by createPop in onStart or on
     * demand by the show methods.
     */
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
    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    /**
     * createPop builds only the popups that are null, so after onPause this recreates them before
     * showing.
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

    /**
     * Each popup is built and wired only when its field is null, so repeated calls from onStart,
     * initView and the show methods keep existing instances.
     */
    private void createPop() {
        if (scalePopup18 == null) {
            scalePopup18 = new KeyLearnPopup(this);
            scalePopup18.setOnShuruClcikLisenter(new KeyLearnPopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {
                    // The learned code comes back later as a LearnedInfraredCodeEvent on RxBus, handled
                    // in initView.
                    SendCode.learn(device.getIotId());
                }

                @Override
                public void ondelete() {
                    // Closing the learn popup ends the flow without saving, so long presses work
                    // again.
                    isComplete = true;
                }
            });
        }


        if (scalePopup19 == null) {
            scalePopup19 = new KeyLearnOrRenamePopup(this);
            scalePopup19.setOnShuruClcikLisenter(new KeyLearnOrRenamePopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {
                    // The learn popup opens over this one; study still holds the name chosen by
                    // the long press.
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
                public void onClick(String text) {
                    // Every key whose name equals study is renamed and uploaded, and the pressed
                    // button's label is changed too, so later taps (sent by label text) still find
                    // the renamed key.
                    isComplete = true;

                    if (device != null && device.getmKeyList() != null && device.getmKeyList().size() > 0) {
                        for (ETKey key :
                                device.getmKeyList()) {
                            if (key.GetName().equals(study)) {
                                key.SetName(text);
                                tvSelect.setText(text);
                                key.update(key.getId());
                                storeETKey(key);
                            }
                        }

                    }

                    // Closes the learn-or-rename popup left underneath the name input.
                    if (scalePopup19 != null && scalePopup19.isShowing()){
                        scalePopup19.dismiss();
                    }


                }

                @Override
                public void ondismiss() {
                    isComplete = true;
                    if (scalePopup19 != null && scalePopup19.isShowing()){
                        scalePopup19.dismiss();
                    }
                }
            });
        }


    }

    @Override
    protected void initView() {
        tvTt.setText(getString(R.string.hwdevicedvd_tt));



        // Each key sets the text of the button for its code; for example a key with GetKey() 24581
        // named "X" makes btnOk read "X". Codes not listed fall to default and change nothing, so
        // that button keeps its layout text.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Button labels come from key names, and onClick sends by label text, so a label
                // must equal its key name for the button to work.
                switch (list.get(i).GetKey()) {
                    case 24581:
                        btnOk.setText(list.get(i).GetName());
                        break;
                    case 24591:
                        tv6.setText(list.get(i).GetName());
                        break;
                    case 24611:
                        tv3.setText(list.get(i).GetName());
                        break;
                    case 24597:
                        tv7.setText(list.get(i).GetName());
                        break;
                    case 24599:
                        btnCd.setText(list.get(i).GetName());
                        break;
                    case 24595:
                        tv4.setText(list.get(i).GetName());
                        break;
                    case 24587:
                        btnMs.setText(list.get(i).GetName());
                        break;
                    case 24589:
                        btnXh.setText(list.get(i).GetName());
                        break;
                    case 24609:
                        btnFs.setText(list.get(i).GetName());
                        break;
                    case 24603:
                        tv5.setText(list.get(i).GetName());
                        break;
                    case 24613:
                        tv1.setText(list.get(i).GetName());
                        break;
                    case 24593:
                        tv2.setText(list.get(i).GetName());
                        break;
                    case 24607:
                        tv8.setText(list.get(i).GetName());
                        break;
                    case 24601:
                        tv9.setText(list.get(i).GetName());
                        break;
                    default:
                        break;
                }
            }
        }

        // Ensures the popups exist before any long press can open them.
        createPop();

        // The subscription is bound to the lifecycle and also disposed explicitly in onDestroy.
        disposable = RxBus.getInstance()
                .toObservable()
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        if (o instanceof LearnedInfraredCodeEvent) {
                            // Learning mode is stopped before the popup check, so it ends even
                            // when the learn popup was already closed.
                            if (!isfinish) {
                                SendCode.learnstop(device.getIotId());
                                // A code arriving after the learn popup was dismissed is dropped
                                // rather than saved.
                                if (scalePopup18 == null || !scalePopup18.isShowing()) {
                                    return;
                                }
                                // Only the first MessageData in the event is used; its value is
                                // taken as the raw bytes of the learned code.
                                MessageData messageData = (MessageData) ((LearnedInfraredCodeEvent) o).getList().get(0);
                                byte[] values = (byte[]) messageData.value;
                                LogUtil.e("dsfaffafa", Arrays.toString(values) + "////111");


                                if (device != null && device.getmKeyList() != null && device.getmKeyList().size() > 0) {
                                    for (ETKey key :
                                            device.getmKeyList()) {
                                        // Every key named like study gets the bytes, is updated
                                        // locally and uploaded.
                                        if (key.GetName().equals(study)) {
                                            key.SetValue(values);
                                            key.update(key.getId());
                                            storeETKey(key);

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
        // Disposing here stops events from reaching a destroyed activity's popups and fields.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * Uploads one key; both outcomes reset isComplete and close the learn popups, ending the flow
     * started by onLongClick.
     */
    private void storeETKey(ETKey key) {
        LogUtil.e("保存的key", key.toString());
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
            protected void onSuccess(MessagObj data) {
                LogUtil.e("请求成功11", data.toString());
                // The server's code string is toasted first, whatever it is.
                ToastUtils.showToast(data.getCode());
                // Only a "success" code posts DeviceEvent on RxBus; any other code shows a failure
                // toast after the first one.
                if (data.getCode().equals("success")) {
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
     * The arrow icons are ImageViews with no label, so they map to fixed key names; every other
     * clickable view is cast to TextView and sent by its text.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_left) {
            sendCode("左");
        } else if ((view.getId() == R.id.iv_rigth)) {
            sendCode("右");
        } else if (view.getId() == R.id.iv_top) {
            sendCode("上");
        } else if ((view.getId() == R.id.iv_botter)) {
            sendCode("下");
        } else {
            sendCode(((TextView) view).getText().toString());
        }

    }

    /**
     * Sends the code of each key whose name matches, so two keys with one name send two codes, and
     * no match sends nothing.
     */
    private void sendCode(String keyName) {

        for (ETKey key :
                list) {
            if (key.GetName().equals(keyName)) {
                SendCode.write(key.GetValue(), device.getIotId());

            }


        }

    }

    /**
     * While a flow is running (isComplete false) the press is ignored but still consumed.
     */
    public boolean onLongClick(View view) {
        if (isComplete) {
            isComplete = false;

            // Arrow icons go straight to the learn popup, since they have no label to rename; text
            // buttons open the learn-or-rename popup.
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
                tvSelect = (TextView) view;
                study = tvSelect.getText().toString();
                showPop19();
            }


        }
        // Returning true consumes the long press, so no normal click follows on release.
        return true;

    }


    @Override
    protected int getLayout() {
        // Layout that must contain the view ids compared in onClick and onLongClick.
        return R.layout.activity_hw_controll_dvd;
    }


}
