/*
 * Drives an infrared camera remote with a single shutter key named "拍照". A tap sends that key's
 * stored code, and a long press learns a new code for it. The ETDevice comes from the "etdevice"
 * extra. A long press records the key name in study and opens KeyLearnPopup, whose study action
 * calls SendCode.learn. A later LearnedInfraredCodeEvent on RxBus stops learning, copies the
 * received bytes into the matching key and uploads the key through storeETKey, whose result closes
 * the popup. isComplete blocks a second learn while one is open; it is set back on popup cancel,
 * on either upload result and when the screen pauses with the popup showing.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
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
import com.iot.cloud.sdk.bean.MessageData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

public class HWDeviceCameraActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTt;
    ImageView ivCamera;
    private ETDevice device;
    private List<ETKey> list;
    private KeyLearnPopup scalePopup18;
    /**
     * Name of the key being learned; set by onLongClick and matched in the RxBus handler.
     */
    private String study = "";
    /**
     * True while no learn session is open; onLongClick sets it false.
     */
    private boolean isComplete = true;
    private Disposable disposable;

    @Override
    protected void initPresenter(Intent intent) {
        Bundle b = intent.getExtras();//得到传过来的bundle
        device = (ETDevice) b.getSerializable("etdevice");
        LogUtil.e("devicessss", device.toString());
        // Read once here; sendCode searches this list by key name.
        list = device.getmKeyList();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hw_device_camera;
    }

    /**
     * Closing and dropping the popup here ends any open learn session. A code that arrives
     * afterwards is ignored, because the handler returns when no popup is showing. onStart builds
     * a fresh popup.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("执行22onPause");
        if (scalePopup18 != null) {
            if (scalePopup18.isShowing()) {
                scalePopup18.dismiss();
                isComplete = true;
            }
        }
        scalePopup18 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.e("执行22onStart");
        creatPop();
    }

    /**
     * Builds the popup only when none exists, so repeated calls keep one instance and one
     * listener.
     */
    private void creatPop() {
        if (scalePopup18 == null) {
            scalePopup18 = new KeyLearnPopup(this);
            scalePopup18.setOnShuruClcikLisenter(new KeyLearnPopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {
                    SendCode.learn(device.getIotId());
                }

                @Override
                public void ondelete() {
                    isComplete = true;
                }
            });
        }
    }

    /**
     * Recreates the popup if onPause dropped it and onStart has not run since.
     */
    private void showPop18() {
        if (scalePopup18 != null) {
            scalePopup18.showPopupWindow();
        } else {
            creatPop();
            scalePopup18.showPopupWindow();
        }
    }

    @Override
    protected void initView() {
        tvTt.setText(getString(R.string.hwdevicecamera_tt));
        creatPop();
        // Bound to the activity lifecycle and also disposed explicitly in onDestroy.
        disposable = (RxBus.getInstance()
                .toObservable()
                .compose(this.bindToLifecycle()
                )
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        // learnstop is sent before the popup check, so the device leaves learn
                        // mode even when no learn session is waiting for the code.
                        if (event instanceof LearnedInfraredCodeEvent && !isfinish) {
                            SendCode.learnstop(device.getIotId());
                            if (scalePopup18 == null || !scalePopup18.isShowing()) {
                                return;
                            }
                            // Only the first MessageData in the event is used, and its value is
                            // cast to the raw code bytes.
                            MessageData messageData = (MessageData) ((LearnedInfraredCodeEvent) event).getList().get(0);
                            byte[] value = (byte[]) messageData.value;
                            LogUtil.e("dsfaffafa", Arrays.toString(value) + "////111");
                            if (device != null && device.getmKeyList() != null && device.getmKeyList().size() > 0) {
                                // Every key whose name equals study gets the new value and is
                                // uploaded separately, so duplicate names cause one upload each.
                                for(ETKey key:device.getmKeyList()){
                                    if (key.GetName().equals(study)) {
                                        key.SetValue(value);
                                        storeETKey(key);
                                    }
                                }
                            }
                            LogUtil.e("打印设备", device.toString());
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }


    /**
     * Both outcomes reset isComplete and close the popup. A "success" code posts a DeviceEvent;
     * any other code shows an extra error toast after the raw code toast.
     */
    private void storeETKey(ETKey etKey) {
        DeviceUtils2.updateDeviceKey(etKey, new CommonObserver<MessagObj>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("请求失败11", errorMsg);
                isComplete = true;
                if (scalePopup18 != null) {
                    if (scalePopup18.isShowing()) {
                        scalePopup18.dismiss();
                    }
                }
            }

            @Override
            protected void onSuccess(MessagObj messagObj) {
                LogUtil.e("请求成功11", messagObj.toString());
                ToastUtils.showToast(messagObj.getCode());
                if (messagObj.getCode().equals("success")) {
                    RxBus.getInstance().post(new DeviceEvent());
                } else {
                    ToastUtils.showToast(getString(R.string.hwdevicieaudio_tost));
                }
                isComplete = true;
                if (scalePopup18 != null) {
                    if (scalePopup18.isShowing()) {
                        scalePopup18.dismiss();
                    }
                }
            }
        });
    }
    /**
     * The camera tap sends the code first and then plays the press animation.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_camera:
                sendCode("拍照");
                setAnimate(view);
                break;
        }
    }
    /**
     * Returning true consumes the long press, so no click is delivered on release.
     */
    public boolean onLongClick(View v) {
        // A long press during an open learn session does nothing but is still consumed.
        if(isComplete){
            isComplete=false;
            study = "拍照";
            showPop18();
        }
        return true;
    }
    /***
     * 设置动画
     */
    private void setAnimate(View v) {
        // Scales the view 1 → 1.1 → 1 on both axes together over 300 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 1.1f, 1f);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
    }

    /***
     * 发送指令数据
     */
    private void sendCode(String keyName) {
        // Sends every key named `keyName`; if none matches, nothing is sent.
        for (ETKey key : list) {
            if (key.GetName().equals(keyName)) {
                SendCode.write(key.GetValue(), device.getIotId());
            }
        }

    }
}
