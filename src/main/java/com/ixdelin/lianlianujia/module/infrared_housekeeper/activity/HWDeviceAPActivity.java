/*
 * Drives an infrared remote screen for one ETDevice passed in the starting intent. It labels
 * buttons with key names by key code, sends a key's stored IR code on tap, and lets a long press
 * learn a new code or rename a key. Taps, learning and renaming all find keys by name, matching
 * the tapped view's text or the string held in study against ETKey.GetName. A long press records
 * study and opens popups: KeyLearnPopup starts learning through SendCode.learn, the code comes
 * back as a LearnedInfraredCodeEvent on RxBus, and storeETKey saves the key. isComplete stops a
 * second long press while a flow is open, and learning makes the bus handler accept only the
 * result of a learn it started.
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

public class HWDeviceAPActivity extends BaseActivity
{   TextView tvTt;
    private int temp = 18;
    TextView tvTemp, btnMs, btnFs, btnXh, tvDy, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, btnOk;
    LinearLayout rlOt;
    ImageView ivTop, ivRigth, ivLeft, ivBotter, ivBack;
    private TextView tvSelect;

    private Bundle bundle;
    private  Disposable disposable;

    /**
     * Device from the starting intent; learned codes and new names are written into its keys
     * before they are saved.
     */
    private ETDevice device;
    /**
     * Key list read once in initPresenter; initView labels buttons from it and sendCode searches
     * it by name.
     */
    private List<ETKey> list;

    @Override
    protected void initPresenter(Intent intent)
    {
        // The intent must carry an ETDevice under "etdevice"; with no extras or no such entry, the
        // calls below throw a NullPointerException.
        bundle = intent.getExtras();
        device = (ETDevice) bundle.getSerializable("etdevice");
        list = device.getmKeyList();
        LogUtil.e("电视码打印",device.toString());
        // Logs each key's name and numeric code; those codes are the values the switch in initView
        // maps to buttons.
        for (ETKey key : device.getmKeyList())
        {
            LogUtil.e("keyName=" + key.GetName() + "//mKey=" + key.GetKey());
        }
    }

    @Override
    protected int getLayout()
    {
        return R.layout.activity_hw_controll_ap;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onPause drops all popups, so they are rebuilt each time the activity returns to the
        // front.
        creatPop();
    }

    /**
     * Builds each popup only when its field is null, so calls from onStart, initView or a showPop
     * method keep any existing popup and listener.
     */
    private void creatPop(){
        if (scalePopup18 == null) {
            scalePopup18 = new KeyLearnPopup(this);
            scalePopup18.setOnShuruClcikLisenter(new KeyLearnPopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {
                    // Marks a learn as pending before asking the device to learn, so the bus
                    // handler accepts the next learned code; isComplete stays false until
                    // storeETKey reports back.
                    learning = true;
                    SendCode.learn(device.getIotId());
                }

                @Override
                public void ondelete() {
                    // Cancelling clears both flags, which reopens long presses and makes the bus
                    // handler drop any code that still arrives.
                    isComplete = true;
                    learning = false;

                }
            });
        }

        if (scalePopup19 == null) {
            scalePopup19 = new KeyLearnOrRenamePopup(this);
            scalePopup19.setOnShuruClcikLisenter(new KeyLearnOrRenamePopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {
                    // Learning from this menu reuses popup 18, with study already set by
                    // onLongClick.
                    showPop18();
                }

                @Override
                public void onRename() {
                    showPop5();
                }

                @Override
                public void onMiss() {
                    // Closing the menu without a choice reopens long presses.
                    isComplete = true;
                }
            });

        }

        if (scalePopup5 == null) {
            scalePopup5 = new NameInputPopup(this);
            scalePopup5.setOnShuruClcikLisenter(new NameInputPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String name) {
                    isComplete = true;
                    if (device != null && device.getmKeyList() != null && device.getmKeyList().size() > 0)
                    {
                        // Renames every key whose name equals study, not only the first, and puts
                        // the new name on the long-pressed TextView, so a later tap sends that key
                        // by its new name.
                        for (ETKey key : device.getmKeyList())
                        {
                            if (key.GetName().equals(study))
                            {
                                key.SetName(name);
                                tvSelect.setText(name);
                                key.update(key.getId());
                                LogUtil.e("修改键名",key.toString());
                                storeETKey(key);
                            }
                        }
                    }
                    // Closes the learn-or-rename menu that led here, whether or not any key
                    // matched.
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
    protected void onPause() {
        super.onPause();
        // Dismisses any open popup and drops all three references; onStart and the showPop methods
        // rebuild them through creatPop.
        if (scalePopup5 != null && scalePopup5.isShowing()) {
            scalePopup5.dismiss();
        }
        if (scalePopup18 != null && scalePopup18.isShowing()) {
            scalePopup18.dismiss();
        }
        if (scalePopup19 != null && scalePopup19.isShowing()) {
            scalePopup19.dismiss();
        }
        scalePopup18 = null;
        scalePopup5 = null;
        scalePopup19 = null;
    }

    /**
     * Menu shown on a long press of a labelled TextView, offering learn or rename.
     */
    private KeyLearnOrRenamePopup scalePopup19;

    /**
     * Text-entry popup whose result renames the keys named study.
     */
    private NameInputPopup scalePopup5;

    /**
     * Learn popup; its study action starts IR learning on the device.
     */
    private KeyLearnPopup scalePopup18;

    @Override
    protected void initView()
    {
        tvTt.setText(getString(R.string.hwdeviceap_tt));
        // Each known key code relabels one fixed view with that key's name; unlisted codes are
        // ignored, and if two keys share a code the later one wins. For example, a key with code
        // 9987 puts its name on btnMs, and tapping btnMs then sends that key, because onClick
        // looks keys up by the button's text.
        if(list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                switch (list.get(i).GetKey()) {
                    case 9985:
                        tvDy.setText(list.get(i).GetName());
                        break;
                    case 9987:
                        btnMs.setText(list.get(i).GetName());
                        break;
                    case 9991:
                        tv14.setText(list.get(i).GetName());
                        break;
                    case 9995:
                        tv13.setText(list.get(i).GetName());
                        break;
                    case 9997:
                        tv8.setText(list.get(i).GetName());
                        break;
                    case 9999:
                        tv9.setText(list.get(i).GetName());
                        break;
                    case 10001:
                        btnFs.setText(list.get(i).GetName());
                        break;
                    case 10003:
                        tv15.setText(list.get(i).GetName());
                        break;
                    case 10005:
                        tv10.setText(list.get(i).GetName());
                        break;
                    case 10007:
                        btnXh.setText(list.get(i).GetName());
                        break;
                    case 10009:
                        tv11.setText(list.get(i).GetName());
                        break;
                    case 10011:
                        tv12.setText(list.get(i).GetName());
                        break;
                    case 10013:
                        tv4.setText(list.get(i).GetName());
                        break;
                    case 10015:
                        tv5.setText(list.get(i).GetName());
                        break;
                    case 10017:
                        tv6.setText(list.get(i).GetName());
                        break;
                    case 10019:
                        tv7.setText(list.get(i).GetName());
                        break;
                        default:
                            break;
                }
            }
        }
        // Popups may already exist from onStart; creatPop only fills in missing ones.
        creatPop();

        // A learned IR code comes back as LearnedInfraredCodeEvent. bindToLifecycle ties this
        // subscription to the activity; onDestroy also disposes it.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>()
        {
            @Override
            public void accept(Object o) throws Exception
            {
                if (o instanceof LearnedInfraredCodeEvent)
                {
                    // Nothing is handled once isfinish is set.
                    if(isfinish)
                        return;
                    // Codes arriving when no learn is pending, such as a repeated result, are
                    // dropped.
                    if (!learning)
                        return;
                    // Clearing the flag first means only the first result of a learn is used;
                    // learning on the device is then stopped.
                    learning = false;
                    SendCode.learnstop(device.getIotId());
                    LearnedInfraredCodeEvent event = (LearnedInfraredCodeEvent)o;
                    // The raw code is the value of the first MessageData in the event; the cast
                    // requires that value to be a byte array.
                    byte[] data = (byte[]) ((MessageData) event.getList().get(0)).value;
                    LogUtil.e("dsfaffafa", Arrays.toString(data)+"////111");

                    if (device != null && device.getmKeyList() != null && device.getmKeyList().size() > 0)
                    {
                        for (ETKey key : device.getmKeyList())
                        {
                            // Stores the learned bytes on every key named study and saves each
                            // one. If no key has that name, the code is discarded and isComplete
                            // is left for the popup's cancel action to reset.
                            if (key.GetName().equals(study))
                            {
                                key.SetValue(data);
                                key.update(key.getId());
                                storeETKey(key);
                            }
                        }
                    }
                    LogUtil.e("打印设备",device.toString());
                }
            }
        });
    }

    /**
     * Sends one key to DeviceUtils2.updateDeviceKey. Both callbacks end the long-press flow by
     * setting isComplete and closing the learn and learn-or-rename popups, so a further long press
     * works whether or not the save succeeded.
     */
    private void storeETKey(ETKey key)
    {
        DeviceUtils2.updateDeviceKey(key, new CommonObserver<MessagObj>(){

            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("请求失败11", errorMsg);
                ToastUtils.showToast(getString(R.string.hwdeviceap_tost_error));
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
                // The reply's code is always shown as a toast. Only the exact string "success"
                // posts a DeviceEvent on the bus; any other code adds the error toast.
                ToastUtils.showToast(data.getCode());
                if (data.getCode().equals("success")) {
                    RxBus.getInstance().post(new DeviceEvent());
                }else {
                    ToastUtils.showToast(getString(R.string.hwdeviceap_tost_error));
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
    protected void onDestroy()
    {
        // Disposes the bus subscription before the base class tears down.
        if (disposable != null)
        {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    public void onClick(View view)
    {
        // Back finishes the screen, the left and right arrows send the keys named 模式 and 风速, and
        // up and down do nothing on a tap.
        if (view.getId() == R.id.iv_back)
        {
            finish();
            return;
        }
        if (view.getId() == R.id.iv_left)
        {
            sendCode("模式");
            return;
        }
        if (view.getId() == R.id.iv_rigth)
        {
            sendCode("风速");
            return;
        }
        if (view.getId() == R.id.iv_top)
        {
            //上
            return;
        }
        if (view.getId() == R.id.iv_botter)
        {
            //下
            return;
        }
        // Any other clickable view must be a TextView, since it is cast here. Its current label is
        // the key name sent, so a relabelled or renamed button sends the matching key.
        TextView tv = (TextView) view;
        String name = tv.getText().toString();
        sendCode(name);
    }

    private void sendCode(String keyName)
    {
        // Writes the stored IR value of every key whose name equals keyName to the device; with no
        // match, nothing is sent.
        for (ETKey key : list)
        {
            if (key.GetName().equals(keyName))
            {
                SendCode.write(key.GetValue(), device.getIotId());
            }
        }
    }

    /**
     * True when no long-press flow is open; onLongClick clears it, and the popup close, cancel and
     * save callbacks set it back.
     */
    private boolean isComplete = true;

    /**
     * True only while a learn started from popup 18 is waiting for its result.
     */
    private boolean learning = false;

    public boolean onLongClick(View view) {
        // While a flow is open, long presses are ignored but still return true, so the press is
        // consumed. Arrow icons go straight to the learn popup under fixed key names.
        if (isComplete) {
            isComplete = false;
            if (view.getId() == R.id.iv_left)
            {
                study = "模式";
                showPop18();
                return true;
            }
            if (view.getId() == R.id.iv_rigth)
            {
                study = "风速";
                showPop18();
                return true;
            }
            if (view.getId() == R.id.iv_top)
            {
                study = "上";
                showPop18();
                return true;
            }
            if (view.getId() == R.id.iv_botter)
            {
                study = "下";
                showPop18();
                return true;
            }

            // Any other long-clickable view must be a TextView. Its text becomes study, and the
            // view is kept in tvSelect so a rename can relabel it.
            tvSelect = (TextView) view;
            study = tvSelect.getText().toString();
            showPop19();
        }
        return true;
    }

    private void showPop19()
    {
        // Shows the learn-or-rename menu, first rebuilding it through creatPop if onPause cleared
        // it.
        if (scalePopup19 != null) {
            scalePopup19.showPopupWindow();
        } else {
            creatPop();
            scalePopup19.showPopupWindow();
        }
    }


    /**
     * Name of the key a long press targets; learning and renaming both act on the keys whose
     * GetName equals it.
     */
    private String study = "";
    private void showPop18()
    {
        // Shows the learn popup, first rebuilding it through creatPop if onPause cleared it.
        if (scalePopup18 != null) {
            scalePopup18.showPopupWindow();
        } else {
            creatPop();
            scalePopup18.showPopupWindow();
        }
    }

    private void showPop5() {
        // Shows the rename input, first rebuilding it through creatPop if onPause cleared it.
        if (scalePopup5 != null) {
            scalePopup5.showPopupWindow();
        } else {
            creatPop();
            scalePopup5.showPopupWindow();
        }
    }

}
