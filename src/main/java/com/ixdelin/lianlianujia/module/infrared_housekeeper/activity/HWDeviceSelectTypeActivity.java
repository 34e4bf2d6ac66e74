/*
 * Guides the user through matching an infrared code set for one brand and device type, then saves
 * the match as a device. initPresenter reads brandEn, tableName and brandName from the extras.
 * initView uses tableName to pick an icon and the key value dy, builds the popups, and requests
 * the brand's code sets; onBrandAllCode stores these in list and resets index. The power button
 * and the step popup send the key whose kv equals dy from list[index] to the bundle's iotId, while
 * the step popup moves index up or down. Confirming opens a key-test popup, then a name popup
 * whose onComint builds an ETDevice from list[index] and submits it through
 * DeviceUtils2.addDevice.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.module.hw.SendCode;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredAllKeyBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.presenter.HWDeviceSelectTypePresenter;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.view.IDeviceBrandSelectTypePresenterView;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.DeviceEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.RemoteMatchStepPopup;
import com.ixdelin.lianlianujia.view.popupview.RemoteKeyTestPopup;
import com.ixdelin.lianlianujia.view.popupview.RemoteNameInputPopup;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HWDeviceSelectTypeActivity extends BaseActivity<HWDeviceSelectTypePresenter> implements IDeviceBrandSelectTypePresenterView {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;


    Button btnDy;

    @Override
    protected int getLayout() {
        return R.layout.activity_hw_device_select_type;
    }

    private Bundle bundle;

    @Override
    protected void initPresenter(Intent intent) {

        // The lists are created before the presenter so that its callbacks never find them null.
        list = new ArrayList<>();
        keyBeans = new ArrayList<>();
        mPresenter = new HWDeviceSelectTypePresenter(this);
        bundle = intent.getExtras();
        // The launching intent must carry extras; brandEn, tableName and brandName are read from
        // them and used by setData, createPop and the presenter request.
        brandEn = intent.getExtras().getString("brandEn");
        tableName = intent.getExtras().getString("tableName");
        brandName = intent.getExtras().getString("brandName");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // All four popups are dismissed and then dropped. onStart or the show methods rebuild them
        // later with fresh listeners and fresh texts.
        if (scalePopup14 != null) {
            if (scalePopup14.isShowing()) {
                scalePopup14.dismiss();
            }
        }
        if (scalePopup15 != null) {
            if (scalePopup15.isShowing()) {
                scalePopup15.dismiss();
            }
        }
        if (scalePopup16 != null) {
            if (scalePopup16.isShowing()) {
                scalePopup16.dismiss();
            }
        }
        if (refresh1 != null) {
            if (refresh1.isShowing()) {
                refresh1.dismiss();
            }
        }
        scalePopup14 = null;
        scalePopup15 = null;
        scalePopup16 = null;
        refresh1 = null;
    }

    /**
     * If the popup was dropped, createPop rebuilds every missing popup, not only this one, before
     * it is shown.
     */
    private void showPop14() {
        if (scalePopup14 != null) {
            scalePopup14.showPopupWindow();
        } else {
            createPop();
            scalePopup14.showPopupWindow();
        }


    }

    private void showPop15() {
        if (scalePopup15 != null) {
            scalePopup15.showPopupWindow();
        } else {
            createPop();
            scalePopup15.showPopupWindow();
        }
    }

    private void showPop16() {
        if (scalePopup16 != null) {
            scalePopup16.showPopupWindow();
        } else {
            createPop();
            scalePopup16.showPopupWindow();
        }
    }

    private void showPopR() {

        if (refresh1 != null) {
            refresh1.showPopupWindow();
        } else {
            createPop();
            refresh1.showPopupWindow();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Rebuilds any popups dropped in onPause; createPop keeps the ones that still exist.
        createPop();
    }

    /**
     * A popup is built only when its field is null, so repeated calls keep the existing instances.
     * tableName and brandName must already be set, because popups 15 and 16 receive them when they
     * are created.
     */
    private void createPop() {
        if (refresh1 == null) {
            refresh1 = new LoadingPopup(HWDeviceSelectTypeActivity.this);
        }
        //遥控器 上下选键按键
        if (scalePopup14 == null) {
            scalePopup14 = new RemoteMatchStepPopup(HWDeviceSelectTypeActivity.this);
            scalePopup14.setOnShuruClcikLisenter(new RemoteMatchStepPopup.OnShuruClcikLisenter() {
                @Override
                public void onUp() {
                    // index never goes below 0; at the first set a toast is shown and nothing is
                    // sent.
                    if (index > 0) {
                        index = index - 1;
                        sendCode(dy);
                    } else {
                        ToastUtils.showToast("已经是第一条数据了");
                    }

                }

                @Override
                public void onAgian() {
                    // Resends the current set's dy key without moving index.
                    if (index >= 0) {
                        sendCode(dy);
                    }
                }

                @Override
                public void onNext() {
                    // index stops at list.size() - 1; for example, with 5 sets it reaches 4 and
                    // the next press only shows a toast.
                    if (index < list.size() - 1) {
                        index = index + 1;
                        sendCode(dy);
                    } else {
                        ToastUtils.showToast("已经是最后条数据了");
                    }
                }

                @Override
                public void onConfirm() {
                    // The step popup's confirm moves straight to the key-test popup to try more
                    // keys of the current set.
                    scalePopup15.showPopupWindow();
                }
            });

        }
        //遥控器方向键
        if (scalePopup15 == null) {
            scalePopup15 = new RemoteKeyTestPopup(HWDeviceSelectTypeActivity.this);
            scalePopup15.setTable(tableName);
            scalePopup15.setOnShuruClcikLisenter(new RemoteKeyTestPopup.OnShuruClcikLisenter() {
                @Override
                public void onLast() {
                }

                @Override
                public void onSub(int code) {
                    // The key-test popup passes a key value; sendCode sends every key of
                    // list[index] whose kv matches it.
                    sendCode(code);
                }

                @Override
                public void onNext() {
                    // Goes back to the step popup so another code set can be tried.
                    showPop14();
                }

                @Override
                public void onAdd(int code) {
                    sendCode(code);
                }

                @Override
                public void onMute(int code) {
                    sendCode(code);
                }

                @Override
                public void onConfirm() {
                    // After the keys have been tested, the name popup collects the device name and
                    // saves the device.
                    showPop16();
                }

                @Override
                public void onDismiss() {
                }
            });

        }

        //遥控器 选择品牌
        if (scalePopup16 == null) {
            scalePopup16 = new RemoteNameInputPopup(HWDeviceSelectTypeActivity.this);
            scalePopup16.setTexts(brandName);
            scalePopup16.setOnShuruClcikLisenter(new RemoteNameInputPopup.OnShuruClcikLisenter() {
                @Override
                public void onComint(String string) {
                    // Stops with an error toast when index does not point into list, for example
                    // when list is empty and index is 0.
                    if (index >= list.size()) {
                        ToastUtils.showToast("添加出错了");
                        return;
                    }

                    //存储设备数据
                    if (refresh1 != null) {
                        refresh1.showPopupWindow();
                    }
                    ETDevice device = new ETDevice();
                    // An empty name input falls back to brandName.
                    if (TextUtils.isEmpty(string)) {
                        device.SetName(brandName);
                    } else {
                        device.SetName(string);
                    }
                    // The device type comes from the bundle's did and the device id from
                    // Constants2.HWiotId.
                    device.SetType(bundle.getInt("did"));//设置设备种类
                    device.setIotId(Constants2.HWiotId);//设置iot 就是设备唯一id


                    // Copies every key of the chosen code set: its name, its kv as the key and its
                    // code bytes as the value.
                    List<ETKey> keys = new ArrayList<>();
                    for (InfraredAllKeyBean keyBean : list.get(index).getDeviceKey()) {
                        ETKey key = new ETKey();
                        key.SetName(keyBean.getName());
                        key.SetKey(keyBean.getKv());
                        key.SetValue(keyBean.getCode());
                        keys.add(key);
                    }
                    device.setmKeyList(keys);
                    LogUtil.e("存储设备打印", device.toString());
                    // The loading popup shown before the request is dismissed in both the error
                    // and the success callback.
                    DeviceUtils2.addDevice(device, new CommonObserver<MessagObj>() {
                        @Override
                        protected void onError(String message) {
                            LogUtil.e("请求失败11", message);

                            if (refresh1 != null) {
                                if (refresh1.isShowing()) {
                                    refresh1.dismiss();
                                }

                            }
                        }

                        @Override
                        protected void onSuccess(MessagObj messagObj) {
                            if (refresh1 != null) {
                                if (refresh1.isShowing()) {
                                    refresh1.dismiss();
                                }

                            }
                            LogUtil.e("请求成功11", messagObj.toString());
                            ToastUtils.showToast(messagObj.getCode());
                            // Only the code "success" posts DeviceEvent and opens
                            // HWDeviceListActivity with the same bundle; any other code shows an
                            // error toast after the raw code toast above.
                            if (messagObj.getCode().equals("success")) {
                                RxBus.getInstance().post(new DeviceEvent());
                                IntentUtils.AtoBactivity(HWDeviceSelectTypeActivity.this, HWDeviceListActivity.class, bundle);

                            } else {
                                ToastUtils.showToast("添加出错了");
                            }


                        }
                    });


                }
            });

        }

    }


    @Override
    protected void initView() {
        tvTitle.setText(brandName);
        setData();
        createPop();
        // The brand's code sets arrive in onBrandAllCode; until then list is empty and sendCode
        // does nothing.
        mPresenter.onGetData(brandEn, tableName, bundle.getInt("did"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * The key value sent by the power button and the step popup. setData sets it from tableName,
     * and it stays 0 for any table name not listed there.
     */
    private int dy = 0;
    private String tableName;

    private void setData() {


        // tableName must be non-null, because a switch on a null String throws
        // NullPointerException. A name not listed leaves the icon unchanged and dy at 0.
        switch (tableName) {
            case "slr_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_camare);
                dy = 44674;
                break;
            case "tv_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_tv);
                dy = 8203;
                break;
            case "arc_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_air);
                dy = 49153;
                break;
            case "dvd_table":
                ivIcon.setImageResource(R.mipmap.hw_icon_ydj);
                dy = 24587;
                break;
            case "water_table":
                dy = 12033;
                ivIcon.setImageResource(R.mipmap.hw_icon_rsq);
                break;
            case "air_table":
                dy = 9985;
                ivIcon.setImageResource(R.mipmap.hw_icon_kqjhq);
                break;
            case "fan_table":
                dy = 32769;
                ivIcon.setImageResource(R.mipmap.hw_icon_fans);
                break;
            case "tvbox_table":
                dy = 16385;
                ivIcon.setImageResource(R.mipmap.hw_icon_jdh);
                break;
            case "sweeper_table":
                dy = 12545;
                ivIcon.setImageResource(R.mipmap.hw_icon_sdj);
                break;
            case "iptv_table":
                dy = 8449;
                ivIcon.setImageResource(R.mipmap.hw_icon_iptv);
                break;
            case "pjt_table":
                dy = 40961;
                ivIcon.setImageResource(R.mipmap.hw_icon_tyy);
                break;
            case "ado_table":
                dy = 10507;
                ivIcon.setImageResource(R.mipmap.hw_icon_yinxiang);
                break;
        }


    }

    /**
     * Returns without sending when list is empty or index is out of range. Otherwise it shows a
     * 1-based position in the title (index 2 of 7 shows "(3/7)") and sends every key of
     * list[index] whose kv equals dy.
     */
    private void sendCode(int dy) {
        if (list != null && list.size() > 0) {
            if (index < list.size()) {
                tvTitle.setText(brandName + brandEn + "(" + (index + 1) + "/" + list.size() + ")");
                for (InfraredAllKeyBean keyBean : list.get(index).getDeviceKey()) {
                    if (dy == keyBean.getKv()) {
                        if (tableName.equals("arc_table")) {
                            // These edits change the bean's byte array in place, so each send
                            // builds on the previous one. For example, for 49163 with byte 10
                            // equal to 2 or 5, byte 4 rises by one per send and is capped at 30.
                            switch (dy) {
                                case 49153:
                                    // Sets byte 4 to 25 and byte 9 to 1, and toggles byte 8: a
                                    // value of 1 becomes 0, and any other value becomes 1.
                                    keyBean.getCode()[4] = 25;
                                    if (keyBean.getCode()[8] == 1) {
                                        keyBean.getCode()[8] = 0;
                                    } else {
                                        keyBean.getCode()[8] = 1;
                                    }
                                    keyBean.getCode()[9] = 1;
                                    break;
                                case 49163:
                                    if (keyBean.getCode()[10] == 2 || keyBean.getCode()[10] == 5) {
                                        if (keyBean.getCode()[4] < 30) {
                                            keyBean.getCode()[4]++;
                                        } else {
                                            keyBean.getCode()[4] = 30;
                                        }
                                    }
                                    keyBean.getCode()[8] = 1;
                                    keyBean.getCode()[9] = 6;
                                    break;
                                case 49155://指风向
                                    // Byte 10 cycles from 1 to 5: 5 wraps back to 1 and any other
                                    // value goes up by one, for example 3 becomes 4.
                                    if (keyBean.getCode()[10] == 5) {
                                        keyBean.getCode()[10] = 1;
                                    } else {
                                        keyBean.getCode()[10]++;
                                    }
                                    keyBean.getCode()[8] = 1;
                                    keyBean.getCode()[9] = 2;
                                    break;
                            }
                            // last byte holds the sum of all preceding bytes
                            int value = 0;
                            for (int i = 0; i < keyBean.getCode().length - 1; i++) {
                                value = value + keyBean.getCode()[i];
                            }
                            // The cast keeps only the low 8 bits of the sum, so a sum of 300 is
                            // stored as 44. Bytes are signed, so values above 127 add as
                            // negatives.
                            keyBean.getCode()[keyBean.getCode().length - 1] = (byte) value;
                            LogUtil.e("发码打印===" + Arrays.toString(keyBean.getCode()));
                            // The code is sent to the iotId from the launching bundle, not to
                            // Constants2.HWiotId.
                            SendCode.write(keyBean.getCode(), bundle.getString("iotId"));
                        } else {
                            SendCode.write(keyBean.getCode(), bundle.getString("iotId"));
                        }
                    }
                }
            }
        }


    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Sends the current set's dy key, then opens the step popup so the user can judge
            // whether the device responded.
            case R.id.btn_dy://电源

                sendCode(dy);
                showPop14();
                break;

        }

    }

    private RemoteNameInputPopup scalePopup16;//选择遥控品牌 添加设置
    private RemoteKeyTestPopup scalePopup15;//遥控方向键 和电源
    private LoadingPopup refresh1;//提示弹窗
    private RemoteMatchStepPopup scalePopup14;//遥控器选台
    private String brandEn;

    /**
     * The brand's code sets as parsed from the presenter response; index picks the one being tried
     * and the one saved.
     */
    private List<InfraredBrandBean> list;
    private List<InfraredAllKeyBean> keyBeans;
    /**
     * Kept between 0 and list.size() - 1 by the step popup, and reset to 0 whenever new data
     * arrives.
     */
    private int index = 0;
    ImageView ivIcon;
    private String brandName;

    @Override
    public void onBrandAllCode(InfraredBrandEntity infraredEntity) {
        // Resetting index makes sending and saving start again from the first set of the new data.
        index = 0;
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        List<InfraredBrandBean> roomListBeans = new Gson().fromJson(infraredEntity.getData(), new TypeToken<List<InfraredBrandBean>>() {
        }.getType());

        list.addAll(roomListBeans);
        LogUtil.e("数据打印", list.toString());

        // The title shows 0 as the position before anything is sent; the first sendCode switches
        // it to the 1-based index.
        tvTitle.setText(brandName + brandEn + "(0/" + list.size() + ")");


    }


}
