/*
 * Infrared air-conditioner remote screen. It takes a serialized ETDevice from the intent, keeps
 * the first key's byte frame in keyValue as the editable state of the unit, and shows mode, fan
 * speed, temperature and airflow from that frame. When the view is set up, it fetches the saved
 * air status from the server and copies it into the frame. A button click then edits frame bytes,
 * usually mirrors the change into insertAirStatusBean and uploads it through saveData. While the
 * frame's power byte is set, it sends either a learned code of at least codeLength bytes or the
 * re-checksummed frame through SendCode. A KeyLearnPopup starts learning mode; the learned code
 * returns as a LearnedInfraredCodeEvent on RxBus and is stored into the matching key and uploaded,
 * while the popup itself exists only from onStart to onPause.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.MD5;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.module.hw.SendCode;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.AirStatusBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredAirStatusByDidBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InsertAirStatusBean;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.LearnedInfraredCodeEvent;
import com.ixdelin.lianlianujia.rxbus.event.DeviceEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.MyTextView;
import com.ixdelin.lianlianujia.view.popupview.KeyLearnPopup;
import com.iot.cloud.sdk.bean.MessageData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

public class HWDeviceAirActivity extends BaseActivity {

    @BindView(R.id.tv_tt)
    TextView tvTt;
    @BindView(R.id.tv_stroge)
    TextView tvStroge;
    @BindView(R.id.iv_lb)
    ImageView ivLb;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_rigth)
    ImageView ivRigth;
    @BindView(R.id.iv_botter)
    ImageView ivBotter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.iv_fs)
    ImageView ivFs;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.iv_model_icon)
    ImageView ivModelIcon;
    @BindView(R.id.iv_zysf)
    ImageView ivZysf;
    @BindView(R.id.iv_sxsf)
    ImageView ivSxsf;
    @BindView(R.id.tv_zysf)
    TextView tvZysf;
    @BindView(R.id.tv_sxsf)
    TextView tvSxsf;
    @BindView(R.id.tt_lb)
    MyTextView ttLb;
    @BindView(R.id.rl_cb)
    RelativeLayout rlCbk;
    @BindView(R.id.rl_cs)
    RelativeLayout rlCs;
    @BindView(R.id.btn_m_s)
    TextView btnMs;
    @BindView(R.id.btn_fs)
    TextView btnFs;
    @BindView(R.id.btn_xh)
    TextView btnXh;
    @BindView(R.id.tv_dy)
    TextView tvDy;
    @BindView(R.id.ll_ot)
    LinearLayout rlOt;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.iv_2h)
    ImageView iv2h;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.tv_12)
    TextView tv12;
    @BindView(R.id.tv_13)
    TextView tv13;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.tv_14)
    TextView tv14;

    /**
     * Serialized device from the intent; its key list supplies both the working frame and the
     * learned codes that getKeyValue2 looks up by key code.
     */
    private ETDevice device;
    private Bundle bundle;
    /**
     * Working frame as the clicks read it: byte 4 is temperature, 5 fan speed, 6 and 7 airflow, 8
     * power, 9 command code, 10 mode, and the last byte a checksum rebuilt before each frame send.
     */
    private byte[] keyValue;
    private KeyLearnPopup scalePopup18;
    /**
     * Threshold that separates a learned raw code from the short frame: a key value of at least
     * this many bytes is sent as is, and anything shorter counts as no learned code.
     */
    private final int codeLength = 229;
    private List<ETKey> list;
    /**
     * Mode byte values for cool and heat; only in these two modes do the up and down arrows change
     * the temperature.
     */
    private final int coolModeValue = 2;
    private final int heatModeValue = 5;
    private final int powerIndex = 8;//电源
    /**
     * Index of the mode byte, holding 1 to 5 (auto, cool, dry, fan, heat), cycled by iv_left.
     */
    private final int modeIndex = 10;
    /**
     * Index of the temperature byte, kept between 16 and maxTemperature by the arrow buttons.
     */
    private final int tempIndex = 4;
    private final int maxTemperature = 30;
    /**
     * Status record uploaded by saveData; clicks set its fields one at a time, so each field holds
     * the last value written to it, and iv_left reads its temperature back to restore the cool or
     * heat set point.
     */
    private InsertAirStatusBean insertAirStatusBean;
    private Disposable disposable;
    /**
     * Key name that a learned code is stored under; the learned bytes go to every key whose name
     * equals it.
     */
    private String study = "";
    private boolean isComplete = true;

    @Override
    protected void onDestroy() {
        // Ends the RxBus subscription before the base teardown, so the learned-code handler stops
        // receiving events; the subscription is also tied to the lifecycle through
        // bindToLifecycle.
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
        // Releases references to the key list, device, popup, frame and status record once the
        // activity is gone.
        if (null != list) {
            list.clear();
            list = null;
        }
        if (null != bundle) {
            bundle = null;
        }
        if (null != device) {
            device = null;
        }
        if (null != scalePopup18) {
            scalePopup18 = null;
        }
        if (null != keyValue) {
            keyValue = null;
        }
        if (null != insertAirStatusBean) {
            insertAirStatusBean = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("执行22onPause");
        // Dismisses a showing popup so it does not outlive the window, then drops it; onStart
        // builds a fresh one through creatPop.
        if (null != scalePopup18 && scalePopup18.isShowing()) {
            scalePopup18.dismiss();
        }
        scalePopup18 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.e("执行22onStart");
        creatPop();
    }

    private void creatPop() {
        // Builds the popup only when none exists, so the calls from both initView and onStart
        // leave a single instance.
        if (null == scalePopup18) {
            scalePopup18 = new KeyLearnPopup(this);
            scalePopup18.setOnShuruClcikLisenter(new KeyLearnPopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {//学习
                    // Puts the device into learning mode; the captured code arrives later as a
                    // LearnedInfraredCodeEvent and is handled by the subscription set up in
                    // initView.
                    SendCode.learn(device.getIotId());
                }

                @Override
                public void ondelete() {
                    isComplete = true;
                }
            });
        }
    }

    @Override
    protected void initPresenter(Intent intent) {
        bundle = intent.getExtras();
        // Requires an ETDevice under the "etdevice" extra; the following lines dereference the
        // bundle and the device directly.
        device = (ETDevice) bundle.getSerializable("etdevice");
        list = device.getmKeyList();
        // The first key's value becomes the working frame; keyValue stays null when the key list
        // is empty or null.
        if (null != list && list.size() > 0) {
            keyValue = list.get(0).GetValue();
        }
        LogUtil.e("设备打印数据", device.toString());
        for (ETKey etKey : device.getmKeyList()) {
            LogUtil.e("keyName=" + etKey.GetName() + "//mKey=" + etKey.GetKey());
        }
        insertAirStatusBean = new InsertAirStatusBean();
    }

    @Override
    protected void initView() {
        tvTt.setText(getString(R.string.hwdeviceair_tt));
        tvStroge.setVisibility(View.GONE);
        ttLb.setVisibility(View.GONE);
        ivLb.setVisibility(View.GONE);
        // Paints the mode and fan icons from the frame as received, before the server status
        // arrives.
        refreshUIM(keyValue);
        refreshUIFS(keyValue);
        creatPop();
        // Listens on the app-wide RxBus; only LearnedInfraredCodeEvent is handled, and other event
        // types fall through untouched.
        disposable = RxBus.getInstance().toObservable().compose(this.<Object>bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof LearnedInfraredCodeEvent) {
                    // Only while isfinish is false. Learning is stopped as soon as a code arrives,
                    // and the raw bytes are taken from the first MessageData in the event.
                    if (!isfinish) {
                        SendCode.learnstop(device.getIotId());
                        MessageData messageData = (MessageData) ((LearnedInfraredCodeEvent) o).getList().get(0);
                        byte[] datas = (byte[]) messageData.value;
                        LogUtil.e("dsfaffafa", Arrays.toString(datas) + "////111");
                        if (null != device && null != device.getmKeyList() && device.getmKeyList().size() > 0) {
                            for (ETKey etKey : device.getmKeyList()) {
                                // Every key named study gets the bytes, is saved locally through
                                // update and is uploaded by storeETKey, so several matching keys
                                // mean several uploads.
                                if (etKey.GetName().equals(study)) {
                                    etKey.SetValue(datas);
                                    etKey.update(etKey.getId());
                                    storeETKey(etKey);
                                }
                            }
                        }
                        LogUtil.e("打印设备", device.toString());
                    }
                }
            }
        });
        // Request signature is the MD5 of API_APP_KEY, the millisecond timestamp and API_APP_KEY
        // again, and that same timestamp is sent alongside it.
        long millis = System.currentTimeMillis();
        InfraredAirStatusByDidBean airStatusByDidBean = new InfraredAirStatusByDidBean();
        airStatusByDidBean.setDid(device.GetID() + "");
        airStatusByDidBean.setTimestamp(millis + "");
        airStatusByDidBean.setSign(AppUtil.MD5(Constants2.API_APP_KEY + millis + Constants2.API_APP_KEY));
        LogUtil.e("sign_22", airStatusByDidBean.toString());
        // The callback copies the stored status into the frame bytes; a click made before it
        // returns works on the frame from the intent.
        DeviceUtils2.getAirStatusByDid(airStatusByDidBean, new CommonObserver<AirStatusBean>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("请求失败save", errorMsg.toString());
            }

            @Override
            protected void onSuccess(AirStatusBean airStatusBean) {
                if (null != airStatusBean && null != keyValue && keyValue.length >= 9) {
                    // A temperature below 16 is treated as no saved state, so temperature, mode,
                    // fan, strong and airflow are left as they are, while the power state below is
                    // still applied. Example: a temperature of 24 writes 24 into byte 4, the mode
                    // into byte 10 and the fan speed into byte 5.
                    if (airStatusBean.getData().getAirStatus().getTemperature() >= 16) {
                        keyValue[tempIndex] = (byte) (airStatusBean.getData().getAirStatus().getTemperature());
                        tvTemp.setText(keyValue[tempIndex] + "");
                        tvC.setVisibility(View.VISIBLE);
                        keyValue[modeIndex] = (byte) (airStatusBean.getData().getAirStatus().getMode());
                        keyValue[5] = (byte) (airStatusBean.getData().getAirStatus().getFanSpeed());
                        // Seeds mode, temperature, fan speed and the strong flag of the upload
                        // record from the same values, so later saveData calls start from the
                        // server's state.
                        insertAirStatusBean.setMode(keyValue[modeIndex]);
                        insertAirStatusBean.setTemperature(keyValue[tempIndex]);
                        insertAirStatusBean.setFanSpeed(keyValue[5]);
                        insertAirStatusBean.setPowerful(airStatusBean.getData().getAirStatus().getPowerful());
                        keyValue[7] = (byte) airStatusBean.getData().getAirStatus().getWindLR();
                        keyValue[6] = (byte) airStatusBean.getData().getAirStatus().getWindUd();
                        refreshUIM(keyValue);
                        refreshUIFS(keyValue);
                        // Any nonzero strong value shows tvStroge.
                        if (airStatusBean.getData().getAirStatus().getPowerful() == 0) {
                            tvStroge.setVisibility(View.GONE);
                        } else {
                            tvStroge.setVisibility(View.VISIBLE);
                        }
                        //竖向
                        if (airStatusBean.getData().getAirStatus().getWindLR() == 0) {
                            // Any nonzero WindLR shows the vertical-swing icon; zero hides it with
                            // GONE.
                            refreshUIFX1(false, 1);
                        } else {
                            refreshUIFX1(true, 1);
                        }
                        //横向
                        if (airStatusBean.getData().getAirStatus().getWindUd() == 0) {
                            refreshUIFX1(false, 2);
                        } else {
                            refreshUIFX1(true, 2);
                        }
                    }
                    //开关机
                    if (airStatusBean.getData().getAirStatus().getTurn() > 0) {
                        powerStatus(true);
                    } else {
                        powerStatus(false);
                    }
                    // Byte 8 takes the raw turn value, so a turn of 2 still counts as on for the >
                    // 0 checks in onClick.
                    keyValue[8] = (byte) airStatusBean.getData().getAirStatus().getTurn();
                } else {
                    // A null response, or a frame that is null or shorter than 9 bytes, shows the
                    // off state without touching the frame.
                    powerStatus(false);
                }
            }
        });
    }

    /**
     * On shows the data panel and the fan and airflow icons and hides iv2h; off reverses this. The
     * icons use INVISIBLE so their row keeps its layout space.
     */
    private void powerStatus(boolean status) {
        if (status) {
            rlData.setVisibility(View.VISIBLE);
            iv2h.setVisibility(View.GONE);
            ivFs.setVisibility(View.VISIBLE);//风速
            ivSxsf.setVisibility(View.VISIBLE);//横向风
            ivZysf.setVisibility(View.VISIBLE);//竖向风
        } else {
            rlData.setVisibility(View.GONE);
            iv2h.setVisibility(View.VISIBLE);
            ivFs.setVisibility(View.INVISIBLE);//风速
            ivSxsf.setVisibility(View.INVISIBLE);//横向风
            ivZysf.setVisibility(View.INVISIBLE);//竖向风
        }
    }

    private void storeETKey(ETKey newETKey) {
        // Uploads the changed key; both outcomes reset isComplete and close the popup if it is
        // still showing.
        DeviceUtils2.updateDeviceKey(newETKey, new CommonObserver<MessagObj>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("请求失败11", errorMsg);
                isComplete = true;
                if (null != scalePopup18 && scalePopup18.isShowing()) {
                    scalePopup18.dismiss();
                }
            }

            @Override
            protected void onSuccess(MessagObj messagObj) {
                LogUtil.e("请求成功11", messagObj.toString());
                // Shows the raw server code as a toast before checking it; only the exact string
                // "success" posts a DeviceEvent, and any other code adds an error toast.
                ToastUtils.showToast(messagObj.getCode());
                if (messagObj.getCode().equals("success")) {
                    //发送事件
                    RxBus.getInstance().post(new DeviceEvent());
                } else {
                    ToastUtils.showToast("添加出错了");
                }
                isComplete = true;
                if (null != scalePopup18 && scalePopup18.isShowing()) {
                    scalePopup18.dismiss();
                }
            }
        });
    }

    /**
     * Maps mode byte 1 to 5 to a label and icon; other values leave the previous display
     * unchanged.
     */
    private void refreshUIM(byte[] data) {
        if (null != data && data.length > 0) {
            switch (data[modeIndex]) {
                case 1://自动
                    tvModel.setText(getString(R.string.hwdeviceair_zd));
                    ivModelIcon.setImageResource(R.mipmap.icon_zidong);
                    break;
                case 2://制冷
                    tvModel.setText(getString(R.string.hwdeviceair_zl));
                    ivModelIcon.setImageResource(R.mipmap.icon_xuehua);
                    break;
                case 3://除湿
                    tvModel.setText(getString(R.string.hwdeviceair_cs));
                    ivModelIcon.setImageResource(R.mipmap.icon_chushi);
                    break;
                case 4://送风
                    tvModel.setText(getString(R.string.hwdeviceair_sf));
                    ivModelIcon.setImageResource(R.mipmap.icon_songfeng);
                    break;
                // Heat, the value also held in heatModeValue.
                case 5:
                    tvModel.setText(getString(R.string.hwdeviceair_zr));
                    ivModelIcon.setImageResource(R.mipmap.icon_airhot);
                    break;
            }
        }
    }

    /**
     * Fan speed byte 5 selects one of five icons; values outside 1 to 5 leave the icon as it was.
     */
    private void refreshUIFS(byte[] data) {
        if (null != data && data.length > 0) {
            switch (data[5]) {
                case 1:
                    ivFs.setImageResource(R.mipmap.icon_fengsu1);
                    break;
                case 2:
                    ivFs.setImageResource(R.mipmap.icon_fengsu2);
                    break;
                case 3:
                    ivFs.setImageResource(R.mipmap.icon_fengsu3);
                    break;
                case 4:
                    ivFs.setImageResource(R.mipmap.icon_fengsu4);
                    break;
                case 5:
                    ivFs.setImageResource(R.mipmap.icon_fengsu5);
                    break;
            }
        }
    }

    //1：竖向，2：横向
    private void refreshUIFX1(boolean isSelct, int type) {
        // Type 1 drives ivZysf and hides it with GONE; any other type drives ivSxsf and hides it
        // with INVISIBLE, so only the second keeps its space when hidden.
        if (type == 1) {
            if (isSelct) {
                ivZysf.setVisibility(View.VISIBLE);
            } else {
                ivZysf.setVisibility(View.GONE);
            }
        } else {
            if (isSelct) {
                ivSxsf.setVisibility(View.VISIBLE);
            } else {
                ivSxsf.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets the image and, on API 21 and above, tints it with the resolved colour; older versions
     * show the image untinted.
     */
    private void setImageColor(ImageView imageView, int imageId, int colorId) {
        imageView.setImageResource(imageId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, colorId)));
        }
    }

    /**
     * Dispatches by view id. Most branches first look up a learned code for the button and edit
     * the frame only when none of at least codeLength bytes exists. Edits and uploads happen only
     * while the power byte is above 0, and the shared step at the end does the sending.
     */
    public void onClick(View view) {
        byte[] sendCode = null;
        // Back only finishes; tvC is shown for every other button.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else {
            tvC.setVisibility(View.VISIBLE);
            if (view.getId() == R.id.tv_dy) {//电源
                // Without a learned power code, the power byte is flipped locally. With one, this
                // branch changes nothing, and the shared step sends the learned code whatever the
                // power byte holds.
                sendCode = getKeyValue2(49153);
                if (null == sendCode || sendCode.length < codeLength) {
                    if (keyValue[powerIndex] == 1) {
                        keyValue[powerIndex] = 0;
                        insertAirStatusBean.setTurn(0);
                        powerStatus(false);
                    } else {
                        keyValue[powerIndex] = 1;
                        insertAirStatusBean.setTurn(1);
                        powerStatus(true);
                        refreshUIM(keyValue);
                        refreshUIFS(keyValue);
                    }
                    // Command byte 9 is 1 for power and the preset buttons; the other branches use
                    // 2 for mode, 3 for fan, 4 for airflow, 5 for strong, and 6 and 7 for
                    // temperature up and down.
                    keyValue[9] = 1;
                    saveData();
                    //关机码在此发送，下方只在开机时发码
                    if (keyValue[powerIndex] < 1) {
                        if (null == sendCode || sendCode.length < codeLength) {
                            int sum = 0;
                            // Checksum is the sum of every byte but the last, taken as signed
                            // values, truncated to a byte and stored in the last position.
                            // Example: bytes summing to 300 store (byte) 300 = 44.
                            for (int i = 0; i < keyValue.length - 1; i++) {
                                int item = keyValue[i];
                                sum += item;
                            }
                            keyValue[keyValue.length - 1] = (byte) (sum);
                            LogUtil.e("发码打印===" + Arrays.toString(keyValue));
                            SendCode.write(keyValue, device.getIotId());
                        } else {
                            SendCode.write(sendCode, device.getIotId());
                        }
                    }
                }
            } else if (view.getId() == R.id.iv_top) {//向上的箭头+
                sendCode = getKeyValue2(49163);
                if (null == sendCode || sendCode.length < codeLength) {
                    // Arrows do nothing while the unit is off. The temperature moves only in cool
                    // or heat mode; in other modes the frame is still sent with command 6 but
                    // nothing is uploaded.
                    if (keyValue[powerIndex] > 0) {//向上的箭头+
                        if (keyValue[modeIndex] == coolModeValue || keyValue[modeIndex] == heatModeValue) {
                            // Clamps at maxTemperature: 29 becomes 30, and 30 stays 30.
                            if (keyValue[4] < maxTemperature) {
                                keyValue[4] += 1;
                            } else {
                                keyValue[4] = maxTemperature;
                            }
                            tvTemp.setText(keyValue[tempIndex] + "");
                            insertAirStatusBean.setTemperature(keyValue[4]);
                            saveData();
                        }
                        keyValue[powerIndex] = 1;
                        keyValue[9] = 6;//命令码
                    }
                }
            } else if (view.getId() == R.id.iv_botter) {//向下的箭头-
                sendCode = getKeyValue2(49165);
                if (null == sendCode || sendCode.length < codeLength) {
                    if (keyValue[powerIndex] > 0) {
                        if (keyValue[modeIndex] == coolModeValue || keyValue[modeIndex] == heatModeValue) {
                            // Floor of 16: 17 becomes 16, and 16 stays 16; outside cool or heat
                            // only the send with command 7 happens.
                            if (keyValue[tempIndex] > 16) {
                                keyValue[4] -= 1;
                            } else {
                                keyValue[4] = 16;
                            }
                            tvTemp.setText(keyValue[tempIndex] + "");
                            insertAirStatusBean.setTemperature(keyValue[tempIndex]);
                            saveData();
                        }
                        keyValue[8] = 1;
                        keyValue[9] = 7;//命令码
                    }
                }
            } else if (view.getId() == R.id.iv_left) {
                sendCode = getKeyValue2(49155);
                if (null == sendCode || sendCode.length < codeLength) {
                    if (keyValue[powerIndex] > 0) {//向左模式调整
                        // Cycles the mode 1 to 5 and wraps 5 back to 1, for example 4 becomes 5
                        // and 5 becomes 1.
                        if (keyValue[modeIndex] == 5) {
                            keyValue[modeIndex] = 1;
                        } else {
                            keyValue[modeIndex] += 1;
                        }
                        // Auto, dry and fan force 25 degrees; cool and heat restore the last
                        // temperature held in insertAirStatusBean, or 25 if it is not positive.
                        if (keyValue[modeIndex] == 1 || keyValue[modeIndex] == 3 || keyValue[modeIndex] == 4) {
                            tvTemp.setText("25");
                            keyValue[4] = 25;
                        } else {
                            if (null == insertAirStatusBean || insertAirStatusBean.getTemperature() <= 0) {
                                tvTemp.setText("25");
                                keyValue[4] = 25;
                            } else {
                                tvTemp.setText(insertAirStatusBean.getTemperature() + "");
                                keyValue[4] = (byte) (insertAirStatusBean.getTemperature());
                            }
                        }
                        // Changing mode clears the strong setting both on screen and in the
                        // uploaded status.
                        tvStroge.setVisibility(View.GONE);
                        insertAirStatusBean.setPowerful(0);
                        keyValue[powerIndex] = 1;
                        keyValue[9] = 2;
                        refreshUIM(keyValue);
                        insertAirStatusBean.setMode(keyValue[modeIndex]);
                        saveData();
                    }
                }
            } else if (view.getId() == R.id.iv_rigth) {//向右风速调整
                sendCode = getKeyValue2(49157);
                if (null == sendCode || sendCode.length < codeLength) {
                    if (keyValue[powerIndex] > 0) {
                        // Fan speed wraps from 5, or anything above it, back to 1: 3 becomes 4,
                        // and 5 becomes 1.
                        if (keyValue[5] >= 5) {
                            keyValue[5] = 1;
                        } else {
                            keyValue[5] += 1;
                        }
                        keyValue[powerIndex] = 1;
                        keyValue[9] = 3;//命令码
                        tvStroge.setVisibility(View.GONE);
                        insertAirStatusBean.setPowerful(0);
                        refreshUIFS(keyValue);
                        insertAirStatusBean.setFanSpeed(keyValue[5]);
                        saveData();
                    }
                }
            } else if (view.getId() == R.id.tv_4) {//制冷模式
                // Cool preset: 25 degrees, mode 2, command 1. It does not look up a learned code,
                // so the frame is what gets sent.
                if (keyValue[powerIndex] > 0) {
                    keyValue[tempIndex] = 25;
                    keyValue[powerIndex] = 1;
                    keyValue[9] = 1;//命令码
                    keyValue[modeIndex] = 2;//模式
                    tvTemp.setText(keyValue[tempIndex] + "");
                    refreshUIM(keyValue);
                    insertAirStatusBean.setMode(keyValue[modeIndex]);
                    insertAirStatusBean.setTemperature(keyValue[tempIndex]);
                    saveData();
                }
            } else if (view.getId() == R.id.tv_6) {//制热模式
                // Heat preset: 30 degrees, mode 5, command 1.
                if (keyValue[powerIndex] > 0) {
                    keyValue[4] = 30;
                    keyValue[powerIndex] = 1;
                    keyValue[9] = 1;//命令码
                    keyValue[modeIndex] = (byte) 5;//模式(制热)
                    tvTemp.setText(keyValue[tempIndex] + "");
                    refreshUIM(keyValue);
                    insertAirStatusBean.setMode(keyValue[modeIndex]);
                    insertAirStatusBean.setTemperature(keyValue[tempIndex]);
                    saveData();
                }
            } else if (view.getId() == R.id.tv_7) {//竖向风
                if (keyValue[powerIndex] > 0) {
                    // Toggles byte 7 between 0 and 1 and mirrors the new value to the icon and to
                    // windLr.
                    if (keyValue[7] == 1) {
                        keyValue[7] = 0;
                        refreshUIFX1(false, 1);
                    } else {
                        keyValue[7] = 1;
                        refreshUIFX1(true, 1);
                    }
                    keyValue[powerIndex] = 1;
                    keyValue[9] = 4;//命令码
                    insertAirStatusBean.setWindLr(keyValue[7]);
                    saveData();
                }
            } else if (view.getId() == R.id.tv_9) {//横向风
                if (keyValue[powerIndex] > 0) {
                    keyValue[powerIndex] = 1;
                    keyValue[9] = 4;//命令码
                    // Any nonzero byte 6 counts as on and is cleared to 0, while 0 becomes 1.
                    if (keyValue[6] != 0) {
                        keyValue[6] = 0;
                        refreshUIFX1(false, 2);
                        insertAirStatusBean.setWindUd(0);
                    } else {
                        keyValue[6] = 1;
                        refreshUIFX1(true, 2);
                        insertAirStatusBean.setWindUd(1);
                    }
                    saveData();
                }
            } else if (view.getId() == R.id.tv_10) {//向下风
                if (keyValue[powerIndex] > 0) {
                    // Steps byte 6 through 1, 2, 3 and back to 1 and clears byte 7; this branch
                    // updates neither the icons nor insertAirStatusBean and does not upload, it
                    // only sends.
                    if (keyValue[6] >= 3) {
                        keyValue[6] = 1;
                    } else {
                        keyValue[6] += 1;
                    }
                    keyValue[7] = 0;
                    keyValue[powerIndex] = 1;
                    keyValue[9] = 4;//命令码
                }
            } else if (view.getId() == R.id.tv_12) {//强劲风
                if (keyValue[powerIndex] > 0) {
                    // A learned strong code is sent as is by the shared step; otherwise byte 7 is
                    // set and the frame goes out with command 5.
                    sendCode = getKeyValue2(49161);
                    if (null == sendCode || sendCode.length < codeLength) {
                        keyValue[7] = 1;
                        keyValue[powerIndex] = 1;
                        keyValue[9] = 5;//命令码
                    }
                }
            } else if (view.getId() == R.id.tv_13) {//关闭强劲
                if (keyValue[powerIndex] > 0) {
                    // Ends strong by resetting fan speed to 2, sent with command 3, and uploads
                    // the new fan speed.
                    keyValue[5] = 2;
                    keyValue[9] = 3;//命令码
                    refreshUIFS(keyValue);//刷新风
                    insertAirStatusBean.setFanSpeed(keyValue[5]);
                    saveData();
                }
            } else if (view.getId() == R.id.tv_14) {//睡眠模式
                if (keyValue[powerIndex] > 0) {
                    // Sleep preset: cool mode at 26 degrees, fan 2, byte 6 set to 1 and byte 7 to
                    // 0, with both airflow icons hidden.
                    keyValue[4] = 26;
                    keyValue[5] = 2;
                    keyValue[6] = 1;
                    keyValue[7] = 0;
                    keyValue[9] = 1;
                    keyValue[modeIndex] = 2;
                    insertAirStatusBean.setFanSpeed(keyValue[5]);
                    insertAirStatusBean.setTemperature(26);
                    insertAirStatusBean.setMode(2);
                    insertAirStatusBean.setPowerful(0);
                    insertAirStatusBean.setWindUd(0);
                    insertAirStatusBean.setWindLr(0);
                    refreshUIFS(keyValue);
                    refreshUIM(keyValue);
                    refreshUIFX1(false, 1);
                    refreshUIFX1(false, 2);
                    saveData();
                }
            } else if (view.getId() == R.id.btn_ok) {
                if (keyValue[powerIndex] > 0) {
                    // btn_ok preset: fan 4, mode 4, byte 6 set to 1 and byte 7 to 0; the strong
                    // flag is uploaded as 1 and shown by tvStroge.
                    keyValue[5] = 4;
                    keyValue[6] = 1;
                    keyValue[7] = 0;
                    keyValue[9] = 1;
                    keyValue[modeIndex] = 4;
                    refreshUIFS(keyValue);
                    refreshUIM(keyValue);
                    insertAirStatusBean.setPowerful(1);
                    saveData();
                    tvStroge.setVisibility(View.VISIBLE);
                }
            }
            // Common send step for every branch. A learned code of at least codeLength bytes is
            // sent as is. Otherwise the edited keyValue frame is re-checksummed and sent. Apart
            // from a learned power code, nothing is sent while byte powerIndex is 0, so the
            // power-off frame is sent inside the tv_dy branch.
            if (keyValue[powerIndex] > 0 || (view.getId() == R.id.tv_dy && null != sendCode && sendCode.length >= codeLength)) {
                if (null == sendCode || sendCode.length < codeLength) {
                    int sum = 0;
                    for (int i = 0; i < keyValue.length - 1; i++) {
                        int item = keyValue[i];
                        sum += item;
                    }
                    keyValue[keyValue.length - 1] = (byte) (sum);
                    LogUtil.e("发码打印===" + Arrays.toString(keyValue));
                    SendCode.write(keyValue, device.getIotId());
                } else {
                    SendCode.write(sendCode, device.getIotId());
                }
            }
        }
    }

    /**
     * Signs and stamps insertAirStatusBean with the current time and the device id, then uploads
     * it; failures are only logged, and the frame is not rolled back.
     */
    private void saveData() {
        long millis = System.currentTimeMillis();
        insertAirStatusBean.setSign(MD5.EncoderByMd5((Constants2.API_APP_KEY + millis + Constants2.API_APP_KEY)));
        insertAirStatusBean.setTimestamp(millis + "");
        insertAirStatusBean.setDid(device.GetID());
        DeviceUtils2.updateAirStatusByDid(insertAirStatusBean, new CommonObserver() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("错误打印啊", errorMsg.toString());
            }

            @Override
            protected void onSuccess(Object o) {
                LogUtil.e("请求成功222", o.toString());
            }
        });
    }

    /**
     * Returns the value of the first key whose key code equals type, or null if none; callers
     * treat null and values shorter than codeLength alike, as no learned code.
     */
    private byte[] getKeyValue2(int type) {
        byte[] value = null;
        for (ETKey etKey : device.getmKeyList()) {
            if (etKey.GetKey() == type) {
                value = etKey.GetValue();
                break;
            }
        }
        return value;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isComplete = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Resets isComplete on any key press before the default handling.
        isComplete = true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the stored value of every key named keyName, so duplicate names send several codes and
     * no match sends nothing.
     */
    private void sendCode(String keyName) {
        for (ETKey etKey : list) {
            if (etKey.GetName().equals(keyName)) {
                SendCode.write(etKey.GetValue(), device.getIotId());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's content, after the base class has
        // run its onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        // Layout resource for this screen, handed to the base class.
        return R.layout.activity_hw_controll_air;
    }

}
