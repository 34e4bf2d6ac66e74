/*
 * Remote-control screen for an infrared audio device: each button sends the learned code of the
 * device key whose name matches it, and a long press opens popups to learn a new code or rename
 * the key. The device and its key list come from the launching intent. initView labels buttons by
 * key code and subscribes to the RxBus for learned-code events. The study field and the isComplete
 * flag tie one long press to whichever popup later finishes it. Each change is written to the key
 * locally, then sent to the server through storeETKey.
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

public class HWDeviceAudioActivity extends BaseActivity {
    TextView tv7;
    TextView btnFs;
    TextView btnXh;
    TextView tv1;
    TextView btnOk;
    TextView tv3;
    TextView btnMs;
    TextView tvG;
    TextView tv2;
    TextView tv6;
    TextView tvD;
    TextView tv5;
    TextView tv9;
    TextView btnCd;
    TextView tv8;
    TextView btnDg;
    TextView tv4;
    LinearLayout rlOt;
    ImageView ivTop;
    ImageView ivBotter;
    ImageView ivLeft;
    ImageView ivRigth;
    TextView tvCd;
    TextView tvZ;
    TextView tvTt;
    TextView btnSm;
    ImageView ivBack;
    /**
     * Popups are built lazily by creatPop, dismissed and set to null in onPause, and rebuilt in
     * onStart or on demand by the showPop methods.
     */
    private NameInputPopup scalePopup5;
    private KeyLearnPopup scalePopup18;
    private KeyLearnOrRenamePopup scalePopup19;
    /**
     * Subscription to RxBus learned-code events, disposed in onDestroy.
     */
    private Disposable disposable;
    private Bundle bundle;
    private List<ETKey> list;
    private ETDevice device;
    /**
     * Button chosen by the last long press outside the four arrows; only the rename callback reads
     * it.
     */
    private TextView tvSelect;
    /**
     * Name of the key targeted by the current learn or rename; every matching step compares key
     * names with this value.
     */
    private String study="";
    /**
     * Guards long presses so only one learn or rename flow runs at a time; each popup cancel,
     * rename or server reply sets it back to true.
     */
    private boolean isComplete=true;

    @Override
    protected int getLayout() {
        return R.layout.activity_hw_controll_audio;
    }

    @Override
    protected void initPresenter(Intent intent) {
        // The extras must hold a serializable ETDevice under "etdevice"; the key list is read from
        // it here, before initView uses list.
        bundle=intent.getExtras();
        device = (ETDevice) bundle.getSerializable("etdevice");
        list = device.getmKeyList();
        for (ETKey key : device.getmKeyList()) {
            LogUtil.e("keyName="+key.GetName()+"//mKey="+key.GetKey());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        creatPop();
    }

    /**
     * Creates only the popups that are null, so calls from onStart, initView and the showPop
     * methods never replace a live popup or its listener.
     */
    private void creatPop() {
        if(scalePopup18==null){
            scalePopup18 = new KeyLearnPopup(HWDeviceAudioActivity.this);
            scalePopup18.setOnShuruClcikLisenter(new KeyLearnPopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {
                    // Starts learning on the device; the captured code comes back later as a
                    // LearnedInfraredCodeEvent on the RxBus.
                    SendCode.learn(device.getIotId());
                }

                @Override
                public void ondelete() {
                    isComplete=true;
                }
            });
        }

        if(scalePopup19==null){
            scalePopup19 = new KeyLearnOrRenamePopup(HWDeviceAudioActivity.this);
            scalePopup19.setOnShuruClcikLisenter(new KeyLearnOrRenamePopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {
                    // Learn is chosen from the learn-or-rename menu, so the same study name is
                    // reused and the learn popup opens on top.
                    showPop18();
                }

                @Override
                public void onRename() {
                    showPop5();
                }

                @Override
                public void onMiss() {
                    isComplete=true;
                }
            });

        }
        if(scalePopup5==null){
            scalePopup5 = new NameInputPopup(HWDeviceAudioActivity.this);
            scalePopup5.setOnShuruClcikLisenter(new NameInputPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String newName) {
                    // Any name entry ends the flow, whether or not a key matches study.
                    isComplete=true;
                    if(device!=null){
                        if(device.getmKeyList()!=null){
                            if(device.getmKeyList().size()>0){
                                for (ETKey key : device.getmKeyList()) {
                                    // Every key whose name equals study is renamed, so duplicate
                                    // names are all changed and each one is sent to the server
                                    // separately.
                                    if(key.GetName().equals(study)){
                                        key.SetName(newName);
                                        tvSelect.setText(newName);
                                        key.update(key.getId());
                                        storeETKey(key);
                                    }
                                }
                            }
                        }
                    }
                    // Closes the learn-or-rename menu that led to this name entry.
                    if(scalePopup19!=null&&scalePopup19.isShowing()){
                        scalePopup19.dismiss();
                    }
                }

                @Override
                public void ondismiss() {
                    isComplete=true;
                    if(scalePopup19!=null&&scalePopup19.isShowing()){
                        scalePopup19.dismiss();
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scalePopup5 != null && scalePopup5.isShowing()) scalePopup5.dismiss();
        if (scalePopup18 != null && scalePopup18.isShowing()) scalePopup18.dismiss();
        if (scalePopup19 != null && scalePopup19.isShowing()) scalePopup19.dismiss();
        // Nulling the popups makes onStart build fresh ones when the screen returns.
        scalePopup18 = null;
        scalePopup5 = null;
        scalePopup19 = null;
    }

    @Override
    protected void initView() {
        tvTt.setText(getString(R.string.hwdevicieaudio_tt));
        if(list!=null){
            if(list.size()>0){
                for (int i = 0; i < list.size(); i++) {
                    // Each key code listed below sets the label of one fixed view; keys with other
                    // codes leave their view's layout text unchanged.
                    switch (list.get(i).GetKey()){
                                                   case 10501:btnOk.setText(list.get(i).GetName());break;
                                                   case 10507:btnMs.setText(list.get(i).GetName());break;
                                                   case 10509:tvD.setText(list.get(i).GetName());break;
                                                   case 10511:btnXh.setText(list.get(i).GetName());break;
                                                   case 10513:tvG.setText(list.get(i).GetName());break;
                                                   case 10515:tv6.setText(list.get(i).GetName());break;
                                                   case 10517:tv2.setText(list.get(i).GetName());break;
                                                   case 10519:tv4.setText(list.get(i).GetName());break;
                                                   case 10521:tv7.setText(list.get(i).GetName());break;
                                                   case 10525:tv9.setText(list.get(i).GetName());break;
                                                   case 10527:tv3.setText(list.get(i).GetName());break;
                                                   case 10529:btnFs.setText(list.get(i).GetName());break;
                                                   case 10531:tv1.setText(list.get(i).GetName());break;
                                                   default:break;
                    }
                }
            }
        }
        // Builds popups now too, because long presses can come before onStart has run.
        creatPop();
        disposable = RxBus.getInstance().toObservable()
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof LearnedInfraredCodeEvent) {
                            // Events are dropped once the activity is finishing.
                            if (isfinish) {
                                return;
                            }
                            // Learning is stopped for every learned-code event, even when no learn
                            // popup is open to take the code.
                            SendCode.learnstop(device.getIotId());
                            if (scalePopup18 == null || !scalePopup18.isShowing()) {
                                return;
                            }
                            // Uses only the first MessageData of the event; its value must be a
                            // byte array holding the captured code.
                            byte[] values = (byte[]) ((MessageData) ((LearnedInfraredCodeEvent) o).getList().get(0)).value;
                            LogUtil.e("dsfaffafa", Arrays.toString(values)+"////111");
                            if(device!=null){
                                if(device.getmKeyList()!=null){
                                    if(device.getmKeyList().size()>0){
                                        for (ETKey key : device.getmKeyList()) {
                                            // Every key named like study gets the new code and is
                                            // sent to the server; if no key matches, the code is
                                            // dropped.
                                            if(key.GetName().equals(study)){
                                                key.SetValue(values);
                                                key.update(key.getId());
                                                storeETKey(key);
                                            }
                                        }
                                    }
                                }
                            }
                            LogUtil.e("打印设备",device.toString());
                        }
                    }
                });
    }

    /**
     * Sends one key to the server; on success or error the flow is released and any open learn or
     * menu popup closes.
     */
    private void storeETKey(ETKey key) {
        DeviceUtils2.updateDeviceKey(key,new CommonObserver<MessagObj>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("请求失败11",errorMsg);
                isComplete=true;
                if(scalePopup19!=null&&scalePopup19.isShowing())scalePopup19.dismiss();
                if(scalePopup18!=null&&scalePopup18.isShowing())scalePopup18.dismiss();
            }

            @Override
            protected void onSuccess(MessagObj messagObj) {
                LogUtil.e("请求成功11",messagObj.toString());
                ToastUtils.showToast(messagObj.getCode());
                // Only the reply code "success" posts a DeviceEvent so other screens reload; any
                // other code shows a failure toast after the raw code.
                if(messagObj.getCode().equals("success")){
                    RxBus.getInstance().post(new DeviceEvent());
                }else {
                    ToastUtils.showToast(getString(R.string.hwdevicieaudio_tost));
                }
                isComplete=true;
                if(scalePopup19!=null&&scalePopup19.isShowing())scalePopup19.dismiss();
                if(scalePopup18!=null&&scalePopup18.isShowing())scalePopup18.dismiss();
            }
        });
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
     * The four arrow images send the key with their fixed name; any other clicked view must be a
     * TextView, and its current label is used as the key name.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }else if (v.getId()==R.id.iv_left){
            sendCode("左");
        }else if (v.getId()==R.id.iv_rigth){
            sendCode("右");
        }else if (v.getId()==R.id.iv_top){
            sendCode("上");
        }else if (v.getId()==R.id.iv_botter){
            sendCode("下");
        }else {
            sendCode(((TextView) v).getText().toString());
        }
    }

    /**
     * Sends every key whose name equals keyName, so a button with no matching key sends nothing
     * and duplicates send more than once.
     */
    private void sendCode(String keyName) {
        for (ETKey key : list) {
             if(key.GetName().equals(keyName)){
                 SendCode.write(key.GetValue(),device.getIotId());
             }
        }
    }

    /**
     * The arrows have fixed names that cannot be renamed, so they open the learn popup directly;
     * text buttons open the learn-or-rename menu.
     */
    public boolean onLongClick(View v) {
        // While a flow is open, further long presses are ignored but still consumed.
        if(isComplete){
            isComplete=false;
            if (v.getId()==R.id.iv_left){
                study = "左";
                showPop18();
            }else if (v.getId()==R.id.iv_rigth){
                study = "右";
                showPop18();
            }else if (v.getId()==R.id.iv_top){
                study = "上";
                showPop18();
            }else if (v.getId()==R.id.iv_botter){
                study = "下";
                showPop18();
            }else {
                // The label text becomes the key name, so after a rename the button stays linked
                // because its label was changed too.
                study=((TextView) v).getText().toString();
                tvSelect= (TextView)v;
                showPop19();
            }
        }

       // Returning true consumes the long press, so no click follows it.
       return true;
    }

    /**
     * If onPause has set the popup to null, creatPop builds it again before it is shown.
     */
    private void showPop19() {
        if(scalePopup19!=null){
            scalePopup19.showPopupWindow();
        }else{
            creatPop();
            scalePopup19.showPopupWindow();
        }
    }

    private void showPop18() {
       if(scalePopup18!=null){
           scalePopup18.showPopupWindow();
       }else{
           creatPop();
           scalePopup18.showPopupWindow();
       }
    }
    private void showPop5() {
        if(scalePopup5!=null){
            scalePopup5.showPopupWindow();
        }else{
            creatPop();
            scalePopup5.showPopupWindow();
        }
    }

}
