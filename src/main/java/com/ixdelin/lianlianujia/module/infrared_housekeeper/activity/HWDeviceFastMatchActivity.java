/*
 * Lets the user match an infrared remote by learning a single key. The start button puts the hub
 * identified by iotId into learning mode and shows a loading popup. The learned code comes back as
 * an RxBus LearnedInfraredCodeEvent and is sent with the did and brandEn extras to a server
 * lookup, which returns a list of candidate remotes. A key-test popup steps `index` through that
 * list and sends keys from the candidate at `index`. Confirming opens a name popup, which builds
 * an ETDevice from that candidate's keys and saves it; isMatching decides whether a new lookup
 * result may replace the list.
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
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.LearnedInfraredCodeEvent;
import com.ixdelin.lianlianujia.rxbus.event.DeviceEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.RemoteKeyTestPopup;
import com.ixdelin.lianlianujia.view.popupview.RemoteNameInputPopup;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.bean.MessageData;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HWDeviceFastMatchActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;
    ImageView ivIcon;
    Button btnDy;
    TextView tvHint;
    /**
     * Launch extras: read for iotId, tableName, did and brandEn, and handed unchanged to
     * HWDeviceListActivity after a successful save.
     */
    private Bundle bundle;
    private String iotId;
    /**
     * Holds the RxBus subscription made in setLisenter; it is released in onDestroy.
     */
    private Disposable disposable;
    private LoadingPopup refresh1;
    private RemoteKeyTestPopup scalePopup15;
    private RemoteNameInputPopup scalePopup16;
    /**
     * Candidate remotes from the last lookup; the one at index supplies both the keys that are
     * sent and the keys that are saved.
     */
    private List<InfraredBrandBean> list;
    private List<InfraredAllKeyBean> keyBeans;
    /**
     * Position in list, moved by onNext/onLast between 0 and list.size()-1 and reset to 0 whenever
     * a lookup result is accepted.
     */
    private int index = 0;
    /**
     * True while a lookup result may replace list. It becomes false once candidates are shown, and
     * true again on confirm or when the test popup is dismissed.
     */
    private boolean isMatching=true;
    @Override
    protected void initPresenter(Intent intent) {
        // The lists exist from the start, so the size checks in onNext and onLast have something
        // to read before any lookup has run.
        list=new ArrayList<>();
        keyBeans=new ArrayList<>();
        bundle = intent.getExtras();
        // The launching intent must carry extras; getExtras returns null otherwise and this line
        // throws.
        iotId= bundle.getString("iotId");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilds whichever popups onPause set to null.
        createPop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scalePopup15!=null&&scalePopup15.isShowing()){
            scalePopup15.dismiss();
        }
        if (scalePopup16!=null&&scalePopup16.isShowing()){
            scalePopup16.dismiss();
        }
        if (refresh1!=null&&refresh1.isShowing()){
            refresh1.dismiss();
        }
        // Clearing the references makes the next createPop build fresh popups rather than reuse
        // dismissed ones.
        scalePopup15=null;
        scalePopup16=null;
        refresh1=null;
    }

    /**
     * Builds each of the three popups only when its field is null, so repeated calls reuse the
     * popups that already exist.
     */
    private void createPop(){
        if (scalePopup15==null){
            scalePopup15=new RemoteKeyTestPopup(this);
            scalePopup15.setTable(bundle.getString("tableName"));
            scalePopup15.setXYB(getString(R.string.hwdevicefastmatch_pop_xyz));
            scalePopup15.setVisib();
            scalePopup15.setOnShuruClcikLisenter(new RemoteKeyTestPopup.OnShuruClcikLisenter() {
                @Override
                public void onAdd(int value) {
                    // The popup passes a key value; sendCode looks it up among the keys of the
                    // candidate at index.
                    sendCode(value);
                }

                @Override
                public void onMute(int value) {
                    sendCode(value);
                }
                @Override
                public void onSub(int value) {
                    sendCode(value);
                }

                @Override
                public void onNext() {
                    // With 3 candidates, index can advance 0→1→2; pressing next at 2 shows a toast
                    // and leaves index unchanged.
                    if (index<list.size()-1){
                        // index moves first, so the key is sent from the candidate now shown.
                        index++;
                        // Sends the key value held in scalePopup15.dyj from the newly selected
                        // candidate so the user can test it at once.
                        sendCode(scalePopup15.dyj);
                        if (scalePopup15!=null){
                            scalePopup15.setSl(index,list.size());
                        }else {
                            createPop();
                            scalePopup15.setSl(index,list.size());
                        }
                    }else {
                        ToastUtils.showToast(getString(R.string.hwdevicefastmatch_tost));
                    }
                }

                @Override
                public void onLast() {
                    // Mirrors onNext: at index 0 a toast is shown instead of moving.
                    if (index>0){
                        index--;
                        sendCode(scalePopup15.dyj);
                        if (scalePopup15!=null){
                            scalePopup15.setSl(index,list.size());
                        }else {
                            createPop();
                            scalePopup15.setSl(index,list.size());
                        }
                    }else {
                        ToastUtils.showToast(getString(R.string.hwdevicefastmatch_tost_1));
                    }
                }

                @Override
                public void onConfirm() {
                    // Lets a later lookup result replace the list again, then asks for a name.
                    isMatching=true;
                    showPop16();
                }

                @Override
                public void onDismiss() {
                    // Closing the test popup without confirming also reopens matching to new
                    // results.
                    isMatching=true;
                }
            });
        }
        if (scalePopup16==null){
            scalePopup16=new RemoteNameInputPopup(this);
            // The current title is the suggested name; an empty entry falls back to the same text
            // at save time.
            scalePopup16.setTexts(tvTitle.getText().toString());
            scalePopup16.setOnShuruClcikLisenter(new RemoteNameInputPopup.OnShuruClcikLisenter() {
                @Override
                public void onComint(String mame) {
                    // Shows the loading popup only if it already exists; see showPopR.
                    showPopR();
                    ETDevice etDevice=new ETDevice();
                    if (TextUtils.isEmpty(mame)){
                        etDevice.SetName(tvTitle.getText().toString());
                    }else {
                        etDevice.SetName(mame);
                    }
                    // The device type is the same did extra that was sent to the lookup.
                    etDevice.SetType(bundle.getInt("did"));
                    etDevice.setIotId(Constants2.HWiotId);
                    List<ETKey> custom =new ArrayList<>();
                    // Copies each key of the chosen candidate into an ETKey: its name, its key
                    // value kv and its code bytes.
                    for (InfraredAllKeyBean keyBean:list.get(index).getDeviceKey()){
                        LogUtil.e("按键码值打印", Arrays.toString(keyBean.getCode()));
                        ETKey etKey=new ETKey();
                        etKey.SetName(keyBean.getName());
                        etKey.SetKey(keyBean.getKv());
                        etKey.SetValue(keyBean.getCode());
                        custom.add(etKey);
                    }
                    etDevice.setmKeyList(custom);
                    LogUtil.e("存储设备打印", etDevice.toString());
                    // onError only hides the loading popup. onSuccess toasts the response code,
                    // and only the exact code "success" posts a DeviceEvent and opens the device
                    // list with the same bundle.
                    DeviceUtils2.addDevice(etDevice, new CommonObserver<MessagObj>() {
                        @Override
                        protected void onError(String errorMsg) {
                            LogUtil.e("请求失败11",errorMsg);
                            if (refresh1!=null&&refresh1.isShowing()){
                                refresh1.dismiss();
                            }
                        }

                        @Override
                        protected void onSuccess(MessagObj messagObj) {
                            if (refresh1!=null){
                                refresh1.dismiss();
                            }
                            LogUtil.e("请求成功11",messagObj.toString());
                            ToastUtils.showToast(messagObj.getCode());
                            if (messagObj.getCode().equals("success")){
                                RxBus.getInstance().post(new DeviceEvent());
                                IntentUtils.AtoBactivity(HWDeviceFastMatchActivity.this, HWDeviceListActivity.class,bundle);
                            }else {
                                ToastUtils.showToast(getString(R.string.hwdevicecustomcreat_tost_3));
                            }
                        }
                    });
                }
            });

        }
        if (refresh1==null){
            refresh1=new LoadingPopup(this);
        }
    }

    private void showPop15(){
        if (scalePopup15!=null){
            scalePopup15.showPopupWindow();
        }else {
            createPop();
            scalePopup15.showPopupWindow();
        }
    }

    private void showPop16(){
        if (scalePopup16!=null){
            scalePopup16.showPopupWindow();
        }else {
            createPop();
            scalePopup16.showPopupWindow();
        }
    }

    /**
     * If refresh1 is null, it is created but not shown on this call; only an existing popup is
     * shown.
     */
    private void showPopR(){
        if (refresh1==null){
            refresh1=new LoadingPopup(this);
        }else {
            refresh1.showPopupWindow();
        }
    }
    @Override
    protected void onDestroy() {
        // Disposes the RxBus subscription before the base class tears down.
        if (disposable!=null){
            disposable.dispose();
            disposable=null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // setData runs before createPop, so a name popup built here takes its default text from
        // the device title set just before.
        tvHint.setText(getText(R.string.study_hint));
        setData(bundle.getString("tableName"));
        btnDy.setText(getString(R.string.start));
        createPop();
        setLisenter();
    }

    /**
     * 设置数据
     */
    private void setData(String tableName) {
        // Maps the table name to a title and an icon. An unlisted name leaves both as the layout
        // set them, and a null name throws, because switching on a null String throws
        // NullPointerException.
        switch (tableName){
            case "slr_table":
                tvTitle.setText(getString(R.string.linkageactionperforms_zxj));
                ivIcon.setImageResource(R.mipmap.hw_icon_camare);
                break;
            case "pjt_table":
                tvTitle.setText(getString(R.string.linkageactionperforms_tyy));
                ivIcon.setImageResource(R.mipmap.hw_icon_tyy);
                break;
            case "sweeper_table":
                tvTitle.setText(getString(R.string.linkageactionperforms_sdj));
                ivIcon.setImageResource(R.mipmap.hw_icon_sdj);
                break;
            case "air_table":
                tvTitle.setText(getString(R.string.linkageactionperforms_kqjhq));
                ivIcon.setImageResource(R.mipmap.hw_icon_kqjhq);
                break;
            case "arc_table":
                tvTitle.setText(getString(R.string.linkageactionperforms_kt));
                ivIcon.setImageResource(R.mipmap.hw_icon_air);
                break;
            case "tv_table":
                tvTitle.setText(getString(R.string.linkageactionperforms_ds));
                ivIcon.setImageResource(R.mipmap.hw_icon_tv);
                break;
            case "iptv_table":
                tvTitle.setText(getString(R.string.linkageactionperforms_wlds));
                ivIcon.setImageResource(R.mipmap.hw_icon_iptv);
                break;
            case "tvbox_table":
                tvTitle.setText(getString(R.string.linkageactionperforms_jdh));
                ivIcon.setImageResource(R.mipmap.hw_icon_jdh);
                break;
            case "dvd_table":
                tvTitle.setText("DVD");
                ivIcon.setImageResource(R.mipmap.hw_icon_ydj);
                break;
            case "fan_table":
                tvTitle.setText(getString(R.string.linkageactionperforms_fs));
                ivIcon.setImageResource(R.mipmap.hw_icon_fans);
                break;
            case "ado_table":
                tvTitle.setText(getString(R.string.linkageactionperforms_yx));
                ivIcon.setImageResource(R.mipmap.hw_icon_yinxiang);
                break;
            case "water_table":
                tvTitle.setText(getString(R.string.linkageactionperforms_rsq));
                ivIcon.setImageResource(R.mipmap.hw_icon_rsq);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hw_device_select_type;
    }
    /**
     * Subscribes to every RxBus event for the activity's lifetime. Any event hides the loading
     * popup, but only LearnedInfraredCodeEvent triggers a lookup.
     */
    private void setLisenter() {
        disposable = RxBus.getInstance()
                .toObservable()
                .compose(HWDeviceFastMatchActivity.this.<Object>bindToLifecycle())
                .subscribe(o -> {
                    if (isfinish) return;
                    if (null != refresh1) {
                        refresh1.dismiss();
                    }
                    if (o instanceof LearnedInfraredCodeEvent) {
                        // Learning mode is stopped before the result is used; the code is the byte
                        // array in the value of the event's first MessageData.
                        SendCode.learnstop(iotId);
                        byte[] learnedCode = (byte[]) ((MessageData) ((LearnedInfraredCodeEvent) o).getList().get(0)).value;
                        LogUtil.e("dsfaffafa2222",Arrays.toString(learnedCode)+"////111"+bundle.getString("brandEn"));
                        Map<String,Object> map=new HashMap<>();
                        // The lookup request carries keyValue fixed at 1, the did and brandEn
                        // extras and the learned bytes.
                        map.put("keyValue",1);
                        map.put("did",bundle.getInt("did"));
                        map.put("brandEn",bundle.getString("brandEn"));
                        map.put("code",learnedCode);
                        LogUtil.e("打印map",map.toString());
                        DeviceUtils2.getHWDeviceFastFindOneKey(map, new CommonObserver<InfraredBrandEntity>() {
                            @Override
                            protected void onError(String errorMsg) {
                               // A failed lookup is only reported by toast; the loading popup was
                               // already hidden at the start of the event handler.
                               ToastUtils.showToast(errorMsg);
                            }

                            @Override
                            protected void onSuccess(InfraredBrandEntity infraredBrandEntity) {
                                LogUtil.e("打印一键匹配的码值",infraredBrandEntity.toString());
                                // While the user is testing candidates (isMatching false), further
                                // lookup results are ignored.
                                if (isMatching){
                                    index=0;
                                    if (list==null){
                                        list=new ArrayList<>();
                                    }else {
                                        list.clear();
                                    }
                                    Gson gson2 = new Gson();
                                    Type type2 = new TypeToken<List<InfraredBrandBean>>() {}.getType();
                                    // The response data is parsed as a JSON array of
                                    // InfraredBrandBean and replaces the old contents of list.
                                    List<InfraredBrandBean> infraredBrandBean2 = gson2.fromJson(infraredBrandEntity.getData(), type2);
                                    list.addAll(infraredBrandBean2);
                                    // With at least one candidate, matching pauses, the popup
                                    // shows position 0 of N, and the dyj key of the first
                                    // candidate is sent at once.
                                    if (list.size()>0){
                                        isMatching=false;
                                        if (scalePopup15!=null){
                                            scalePopup15.setSl(index,list.size());
                                            scalePopup15.showPopupWindow();
                                            sendCode(scalePopup15.dyj);
                                        }else {
                                            createPop();
                                            scalePopup15.setSl(index,list.size());
                                            scalePopup15.showPopupWindow();
                                            sendCode(scalePopup15.dyj);
                                        }
                                    }else {
                                        // No candidates: isMatching stays true, so the next
                                        // learned code triggers a fresh lookup.
                                        ToastUtils.showToast("抱歉，码库没有匹配到此遥控");
                                    }
                                    LogUtil.e("数据打印",list.toString());
                                }
                            }
                        });
                    }
                });
    }

    private void getDeviceCode(byte[] learnedCode) {
        refresh1.dismiss();
        list = new ArrayList<>();

        scalePopup15.showPopupWindow();

    }

    /**
     * 发码
     */
    private void sendCode(int value) {
        // Scans the keys of the candidate at index and writes every key whose kv equals value to
        // the hub; air conditioner codes are adjusted first.
        for (InfraredAllKeyBean keyBean:list.get(index).getDeviceKey()){
            if (value==keyBean.getKv()){
                // For air conditioners, bytes of the key's code are edited so that repeated
                // presses change state, and a checksum is then recomputed.
                if (bundle.getString("tableName").equals("arc_table")){//空调
                    switch (value){
                        // Byte 4 is set to 0x19 and byte 9 to 0x01, while byte 8 flips on each
                        // press: 0→1, 1→0, and any other value→1.
                        case 49153://开关键
                            keyBean.getCode()[4]=0x19;
                            if (keyBean.getCode()[8]==1){
                                keyBean.getCode()[8]=0;
                            }else {
                                keyBean.getCode()[8]=1;
                            }
                            keyBean.getCode()[9]=0x01;
                            break;
                        case 49155://模式键
                            // Byte 10 cycles through 1..5, for example 3→4 and 5→1.
                            if (keyBean.getCode()[10]==5){
                                keyBean.getCode()[10]=1;
                            }else {
                                keyBean.getCode()[10]++;
                            }
                            keyBean.getCode()[9]=0x02;
                            break;
                        case 49163://温度加
                            // Byte 4 is raised only when byte 10 is 2 or 5. It rises by one up to
                            // 0x1e, so 0x1d→0x1e, and a value at or above 0x1e is set to 0x1e.
                            if (keyBean.getCode()[10]==2||keyBean.getCode()[10]==5){
                                if (keyBean.getCode()[4]<0x1e){
                                    keyBean.getCode()[4]=(byte) (keyBean.getCode()[4]+1);
                                }else{
                                    keyBean.getCode()[4]=0x1e;
                                }
                            }
                            keyBean.getCode()[9]=0x06;
                            break;
                    }
                    // The last byte becomes the low 8 bits of the sum of all the other bytes,
                    // taken as signed values; for {1,2,3,x}, x becomes 6. The cast keeps the same
                    // low 8 bits that an unsigned sum would give.
                    int newdata=0;
                    for (int i = 0; i < keyBean.getCode().length-1; i++) {
                        newdata+= keyBean.getCode()[i];
                    }
                    keyBean.getCode()[(keyBean.getCode().length-1)]= (byte) newdata;
                    LogUtil.e("发码打印==="+Arrays.toString(keyBean.getCode()));
                    SendCode.write(keyBean.getCode(),bundle.getString("iotId"));
                }else {
                    SendCode.write(keyBean.getCode(),bundle.getString("iotId"));
                }
            }
        }
    }

    /**
     * Bound to iv_back and btn_dy by HWDeviceFastMatchActivity_ViewBinding.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_dy:
                // Starts learning on the hub and shows the loading popup. The code arrives later
                // through the RxBus handler in setLisenter, which also stops learning.
                SendCode.learn(iotId);
                if (null != refresh1) {
                    refresh1.showPopupWindow();
                } else {
                 createPop();
                 refresh1.showPopupWindow();
                }

                // The loading popup is hidden after 3000 ms even if no code arrives; learning mode
                // is not stopped here.
                handler.postDelayed(() -> {
                    if (null != refresh1) {
                        refresh1.dismiss();
                    }
                }, 3000);
                break;
        }
    }

}
