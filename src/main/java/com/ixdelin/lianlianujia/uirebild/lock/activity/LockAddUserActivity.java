/*
 * Lets the user define a new lock key: the unlock method, the permission level, a validity window,
 * a temporary password and an open count. Picker and input popups write each choice into a
 * TextView. The confirm click reads those TextViews back, turns each one into a fixed-width hex
 * field and sends the joined string under the key addLockU. The device's addLockU reply arrives
 * through an RxBus subscription, which takes out the new user id and opens a rename popup. That
 * popup's confirm or dismiss sends a modLock_N command and closes the screen.
 */
package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.AddLockBean;
import com.ixdelin.lianlianujia.entry.LockName;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.DeviceChangeEvent4;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.datepicker.CustomDatePicker;
import com.ixdelin.lianlianujia.utils.datepicker.DateFormatUtils;
import com.ixdelin.lianlianujia.view.popupview.RenamePopup;
import com.ixdelin.lianlianujia.view.popupview.NumberInputPopup;
import com.ixdelin.lianlianujia.view.popupview.OptionPickerBottomPopup;
import com.iot.cloud.sdk.bean.MessageData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LockAddUserActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_permission)
    TextView tvPermission;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.swicu_key_status)
    Switch swichKeyStatus;
    @BindView(R.id.rl_lsks)
    RelativeLayout rlLsks;
    @BindView(R.id.tv_key)
    TextView tvKey;
    @BindView(R.id.ll_lsyh)
    LinearLayout llLsyh;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    /**
     * Device the commands are sent to. It is read from the intent in initPresenter and also used
     * to filter incoming reply events by subset id.
     */
    private DeviceDB deviceDB;
    /**
     * The three popups are created by createPop and set to null in onPause; each show method
     * rebuilds its popup when the reference is null.
     */
    private OptionPickerBottomPopup slideFromBottomPopup8;
    private List<String> keyTypes, permissions;
    private CustomDatePicker mTimerPicker;
    private Disposable disposable;
    private NumberInputPopup scalePopup5_1;
    private RenamePopup scalePopup4;
    @BindView(R.id.rl_userbh)
    RelativeLayout rlUserbh;
    /**
     * First four characters of the addLockU reply data. It is non-empty only between a reply and
     * the rename callback, which clears it so the rename command goes out once.
     */
    private String userId;
    @BindView(R.id.rl_lszz)
    RelativeLayout rlLszz;
    /**
     * Name from the addLockU reply, sent back unchanged if the rename popup is dismissed without
     * confirming.
     */
    private String name;
    @BindView(R.id.rl_ksfs)
    RelativeLayout rlKsfs;
    @BindView(R.id.rl_lsmm)
    RelativeLayout rlLsmm;
    @BindView(R.id.rl_lskscs)
    RelativeLayout rlLskscs;
    private String sendCode = "";
    /**
     * Switch-state field of the add command: "01" when checked, "00" otherwise. It starts at "01"
     * and changes only when the switch is toggled.
     */
    private String sw = "01";
    /**
     * Hex fields of the add command, filled per permission in onClick; a permission that does not
     * use a field fills it with all-F characters.
     */
    private String password = "";
    private String permission = "";
    private String openNum = "";
    private String startT = "";
    private String stopT = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_lock_adduser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter(Intent intent) {
        // The intent must carry the device under the key "device"; if getExtras() returns null
        // this line throws.
        deviceDB=(DeviceDB)(intent.getExtras()).getSerializable("device");
    }
    @Override
    protected void onPause() {
        // Dismisses any visible popup and drops all three references; onStart and the show methods
        // rebuild them through createPop.
        super.onPause();
        if (scalePopup4 != null && scalePopup4.isShowing()) {
            scalePopup4.dismiss();
        }
        if (scalePopup5_1 != null && scalePopup5_1.isShowing()) {
            scalePopup5_1.dismiss();
        }
        if (slideFromBottomPopup8 != null && slideFromBottomPopup8.isShowing()) {
            slideFromBottomPopup8.dismiss();
        }
        scalePopup4 = null;
        scalePopup5_1 = null;
        slideFromBottomPopup8 = null;
    }

    /**
     * Shows the rename popup prefilled with the name from the device reply, building it first if
     * onPause cleared it.
     */
    private void showPop4(String name) {
        if (scalePopup4 != null) {
            scalePopup4.setName(name);
            scalePopup4.showPopupWindow();
        } else {
            createPop();
            scalePopup4.setName(name);
            scalePopup4.showPopupWindow();
        }
    }

    /**
     * One numeric input popup serves two fields: type 0 writes the result to the temporary
     * password text and type 1 to the open count text, as the listener in createPop decides.
     */
    private void showPop5_1(String s, int i) {
        if (scalePopup5_1 != null) {
            scalePopup5_1.setTextHint(s, i);
            scalePopup5_1.showPopupWindow();
        } else {
            createPop();
            scalePopup5_1.setTextHint(s, i);
            scalePopup5_1.showPopupWindow();
        }
    }

    /**
     * One option popup serves both pickers; the type passed in (0 for unlock method, 1 for
     * permission) is handed back to onSelect to choose which TextView changes.
     */
    private void showPop8(List<String> types, String title, int type) {
        if (slideFromBottomPopup8 != null) {
            slideFromBottomPopup8.setList(types, title, type);
            slideFromBottomPopup8.showPopupWindow();
        } else {
            createPop();
            slideFromBottomPopup8.setList(types, title, type);
            slideFromBottomPopup8.showPopupWindow();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilds the popups that onPause cleared when the screen becomes visible again.
        createPop();
    }

    /**
     * Creates only the popups that are currently null. Repeated calls from initView, onStart and
     * the show methods therefore keep existing instances and their listeners.
     */
    private void createPop() {
        if (scalePopup4 == null) {
            scalePopup4 = new RenamePopup(LockAddUserActivity.this);
            scalePopup4.setOnShuruClcikLisenter(new RenamePopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String s) {
                    // userId is empty unless an addLockU reply has arrived; clearing it after
                    // sending makes any later callback send nothing.
                    if (!TextUtils.isEmpty(userId)) {
                        LockName lockName = new LockName(userId, s);
                        Gson gson = new Gson();
                        SendContrlUtils.contrlDevice(deviceDB, "modLock_N", gson.toJson(lockName));
                        userId = "";
                        finish();
                    }
                }

                @Override
                public void ondismiss() {
                    if (!TextUtils.isEmpty(userId)) {
                        // On dismissal the name from the device reply is sent as is, so the new
                        // user still gets named without any typing.
                        LockName lockName = new LockName(userId, name);
                        Gson gson = new Gson();
                        SendContrlUtils.contrlDevice(deviceDB, "modLock_N", gson.toJson(lockName));
                        userId = "";
                        finish();
                    }
                }
            });
        }
        if (scalePopup5_1 == null) {
            scalePopup5_1 = new NumberInputPopup(LockAddUserActivity.this);
            scalePopup5_1.setOnShuruClcikLisenter(new NumberInputPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String s, int type) {
                    // Type 0 is the password row and type 1 the open count row, matching the
                    // showPop5_1 calls in onClick.
                    if (type == 0) {
                        tvKey.setText(s);
                    } else if (type == 1) {
                        tvNumber.setText(s);
                    }
                }

                @Override
                public void ondismiss() {
                }
            });
        }
        if (slideFromBottomPopup8 == null) {
            slideFromBottomPopup8 = new OptionPickerBottomPopup(this);
            slideFromBottomPopup8.setOnSelectOption(new OptionPickerBottomPopup.OnSelectOption() {
                @Override
                public void onSelect(String title, int type) {
                    // Type 0 comes from the unlock method picker and type 1 from the permission
                    // picker.
                    switch (type) {
                        case 0:
                            tvType.setText(title);
                            break;
                        case 1:
                            // The permission text still holds the previous choice here because it
                            // is updated only at the end. The slide-in and visibility changes
                            // therefore run only on a real change, and picking the same entry
                            // again just resets clickability.
                            if (title.equals("开门次数限制临时用户")) {
                                if (!tvPermission.getText().toString().equals("开门次数限制临时用户")) {
                                    setAninmat2(llLsyh, true);
                                    llLsyh.setVisibility(View.VISIBLE);
                                    // Each temporary permission shows only the rows its command
                                    // fields need. The count types show the open count row and the
                                    // time types the start and end rows. The two password types
                                    // also show the password row.
                                    rlLsmm.setVisibility(View.GONE);
                                    rlLsks.setVisibility(View.GONE);
                                    rlLszz.setVisibility(View.GONE);
                                    rlLskscs.setVisibility(View.VISIBLE);
                                }
                                rlKsfs.setClickable(true);
                            } else if (title.equals("开门时间限制临时用户")) {
                                if (!tvPermission.getText().toString().equals("开门时间限制临时用户")) {
                                    setAninmat2(llLsyh, true);
                                    llLsyh.setVisibility(View.VISIBLE);
                                    rlLsmm.setVisibility(View.GONE);
                                    rlLsks.setVisibility(View.VISIBLE);
                                    rlLszz.setVisibility(View.VISIBLE);
                                    rlLskscs.setVisibility(View.GONE);
                                }
                                rlKsfs.setClickable(true);
                            } else if (title.equals("开门临时密码次数限制用户")) {
                                if (!tvPermission.getText().toString().equals("开门临时密码次数限制用户")) {
                                    setAninmat2(llLsyh, true);
                                    llLsyh.setVisibility(View.VISIBLE);
                                    rlLsmm.setVisibility(View.VISIBLE);
                                    rlLsks.setVisibility(View.GONE);
                                    rlLszz.setVisibility(View.GONE);
                                    rlLskscs.setVisibility(View.VISIBLE);
                                    // The temporary password permissions force password unlock and
                                    // make the unlock method row non-clickable; the click handler
                                    // for that row also refuses while such a permission is chosen.
                                    tvType.setText("密码开锁");
                                }
                                rlKsfs.setClickable(false);
                            } else if (title.equals("开门临时密码时间限制用户")) {
                                if (!tvPermission.getText().toString().equals("开门临时密码时间限制用户")) {
                                    setAninmat2(llLsyh, true);
                                    llLsyh.setVisibility(View.VISIBLE);
                                    rlLsmm.setVisibility(View.VISIBLE);
                                    rlLsks.setVisibility(View.VISIBLE);
                                    rlLszz.setVisibility(View.VISIBLE);
                                    rlLskscs.setVisibility(View.GONE);
                                    tvType.setText("密码开锁");
                                }
                                rlKsfs.setClickable(false);
                            } else {
                                // Admin, normal user or any other title hides the temporary-user
                                // block with a slide-down each time it is selected.
                                setAninmat2(llLsyh, false);
                                llLsyh.setVisibility(View.GONE);
                                rlKsfs.setClickable(true);
                            }
                            // Written last so the comparisons above still see the previous
                            // permission.
                            tvPermission.setText(title);
                            break;
                    }
                }
            });
        }
    }
    @Override
    protected void initView() {
        // Pull-to-refresh is off for the user; the spinner is driven only by code, switched on
        // after sending and off when the reply arrives.
        swr.setEnabled(false);
        tvTitle.setText("添加钥匙");
        rlUserbh.setVisibility(View.GONE);
        // The default window runs from now to 24 * 60 * 60 * 1000 = 86,400,000 ms later, which is
        // one day ahead.
        tvStartTime.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
        tvEndTime.setText(DateFormatUtils.long2Str(System.currentTimeMillis() + 24 * 60 * 60 * 1000l, true));
        setData();
        createPop();
        setLisenter();
    }


    private void setLisenter() {
        swichKeyStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as the two-digit text that goes straight into the command.
                if (isChecked) {
                    sw = "01";
                } else {
                    sw = "00";
                }
            }
        });
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.e("王小明");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swr.setRefreshing(false);
                    }
                }, 500);
            }
        });
        // bindToLifecycle ties the subscription to the activity lifecycle; onDestroy also disposes
        // the returned Disposable.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(
                new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof DeviceChangeEvent4) {
                            // Events are ignored once isfinish is set. Only events whose subiot id
                            // equals this device's subset id are handled.
                            if (!isfinish) {
                                DeviceChangeEvent4 controlEvent = (DeviceChangeEvent4) o;
                                if (controlEvent.getSubiotId().equals(deviceDB.getSubsetId())) {
                                    List<MessageData> valuesBodyData = controlEvent.getList();
                                    for (int i = 0; i < valuesBodyData.size(); i++) {
                                        // Each addLockU entry stops the spinner and parses its
                                        // string value as AddLockBean JSON, then opens the rename
                                        // popup. substring(0, 4) throws if the data is shorter
                                        // than four characters.
                                        if (valuesBodyData.get(i).key.equals("addLockU")) {
                                            swr.setRefreshing(false);
                                            String data = (String) valuesBodyData.get(i).value;
                                            Gson gson = new Gson();
                                            AddLockBean addLockBean= gson.fromJson(data, AddLockBean.class);
                                            userId =addLockBean.getData().substring(0, 4);
                                            name = addLockBean.getName();
                                            showPop4(addLockBean.getName());
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
        );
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
     * The list order is the order shown in the pickers. The same titles are matched literally in
     * onSelect, onClick and getOpenType, so renaming one means changing every place.
     */
    private void setData() {
        keyTypes = new ArrayList<>();
        keyTypes.add("密码开锁");
        keyTypes.add("指纹开锁");
        keyTypes.add("卡片开锁");
        permissions = new ArrayList<>();
        permissions.add("管理员");
        permissions.add("普通用户");
        permissions.add("开门次数限制临时用户");
        permissions.add("开门时间限制临时用户");
        permissions.add("开门临时密码次数限制用户");
        permissions.add("开门临时密码时间限制用户");
    }

    @OnClick({R.id.iv_back, R.id.rl_yhqx, R.id.rl_ksfs, R.id.rl_lsks, R.id.rl_lskscs, R.id.rl_lsmm, R.id.rl_lszz, R.id.bt_qd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_qd:
                // Each case fills permission, password, openNum, startT and stopT. A failed check
                // returns before sendCode is built, so nothing is sent. A title that matches no
                // case leaves the fields as they were, which are empty strings before the first
                // send.
                switch (tvPermission.getText().toString()) {
                    case "开门次数限制临时用户":
                        permission = "10";
                        password = "FFFFFFFF";
                        // The count must be set before setNum runs, because setNum parses this
                        // text as an integer.
                        if (TextUtils.isEmpty(tvNumber.getText().toString())) {
                            ToastUtils.showToast("请设置开锁次数");
                            return;
                        }
                        setNum();
                        startT = "FFFFFFFF";
                        stopT = "FFFFFFFF";
                        break;
                    case "开门时间限制临时用户":
                        permission = "11";
                        password = "FFFFFFFF";
                        openNum = "FF";
                        // setTime writes startT and stopT, or shows a toast and returns false when
                        // the end time is empty.
                        if(!setTime()){
                            return;
                        }
                        LogUtil.e("tsddfsaa",startT);
                        break;
                    case "开门临时密码次数限制用户":
                        permission = "12";
                        // setkey fills password from the temporary password text, or shows a toast
                        // and returns false when that text is empty.
                        if(!setkey()){
                            return;
                        }
                        if (TextUtils.isEmpty(tvNumber.getText().toString())) {
                            ToastUtils.showToast("请设置开锁次数");
                            return;
                        }
                        setNum();
                        startT = "FFFFFFFF";
                        stopT = "FFFFFFFF";
                        break;
                    case "开门临时密码时间限制用户":
                        permission = "12";
                        if(!setkey()){
                            return;
                        }
                        // This type limits by time, so the open count field gets "FF".
                        openNum = "FF";
                        if(!setTime()){
                            return;
                        }
                        break;
                    case "普通用户":
                        permission = "02";
                        password = "FFFFFFFF";
                        openNum = "FF";
                        startT = "FFFFFFFF";
                        stopT = "FFFFFFFF";
                        break;
                    case "管理员":
                        permission = "01";
                        password = "FFFFFFFF";
                        openNum = "FF";
                        startT = "FFFFFFFF";
                        stopT = "FFFFFFFF";
                        break;
                    case "防尾随报警用户":
                        permission = "03";
                        password = "FFFFFFFF";
                        openNum = "FF";
                        startT = "FFFFFFFF";
                        stopT = "FFFFFFFF";
                        break;
                }


                // command: FFFF + permission + switch state + open type + password + open count + start time + stop time
                sendCode = "FFFF" + permission + sw + getOpenType() + password.toUpperCase() + openNum.toUpperCase() + startT.toUpperCase() + stopT.toUpperCase();

                LogUtil.e("发送的数据点","permis="+permission+"///sw="+sw+"///opent="+getOpenType()+"///openN="+openNum.toUpperCase()+"///startt="+startT.toUpperCase()+"///stopt="+stopT.toUpperCase());

                // For an admin with the switch on and password unlock, the string sent is "FFFF"
                // "01" "01" "01" "FFFFFFFF" "FF" "FFFFFFFF" "FFFFFFFF" joined together. The reply
                // comes back as the addLockU event handled in setLisenter.
                SendContrlUtils.contrlDevice(deviceDB, "addLockU", sendCode);

                // The spinner stays on until the addLockU reply handler turns it off.
                swr.setRefreshing(true);
                break;

            case R.id.rl_ksfs:
                setAninmat(view);
                // Checks the text rather than clickability, so the temporary password permissions
                // stay locked to password unlock.
                if (tvPermission.getText().toString().contains("开门临时密码")) {
                    ToastUtils.showToast("请先修改权限");
                } else {
                    showPop8(keyTypes, "选择开锁方式", 0);
                }
                break;
            case R.id.rl_yhqx:
                setAninmat(view);
                showPop8(permissions, "选择用户权限", 1);
                break;
            case R.id.rl_lsks:
                setAninmat(view);
                showStartDateDialog();
                break;
            case R.id.rl_lszz:
                setAninmat(view);
                // The current start text is the lower bound of the end picker.
                showEndDataDialog(tvStartTime.getText().toString());
                break;
            case R.id.rl_lsmm:
                // Type 0 sends the typed value to tvKey, which setkey later reads.
                showPop5_1("请设置6到8位的密码", 0);
                break;
            case R.id.rl_lskscs:
                // Type 1 sends the typed value to tvNumber, which setNum later reads.
                showPop5_1("请设置开锁次数", 1);
                break;
        }
    }

    /**
     * Converts the decimal count to uppercase hex, left-padded to two digits. For example "10"
     * becomes "a", then "A", then "0A", and 255 gives "FF". Counts above 255 give three or more
     * digits, and parseInt throws on text that is not a plain integer.
     */
    private void setNum() {
        openNum = Integer.toHexString(Integer.parseInt(tvNumber.getText().toString())).toUpperCase();
        if (openNum.length() < 2) {
            openNum = "0" + openNum;
        }
    }

    /**
     * Turns the start and end texts into epoch milliseconds, divides by 1000 and writes the
     * seconds as hex. For example 1,700,000,000 s becomes "6553f100", which is uppercased when
     * sendCode is built. startT is written even when the method then returns false for a missing
     * end time.
     */
    private boolean setTime() {
        long startTime;
        long stopTime;
        startTime = DateFormatUtils.str2Long(tvStartTime.getText().toString(), true) / 1000;
        LogUtil.e("开始时间", startTime + "");
        startT = Long.toHexString(startTime);
        if(!TextUtils.isEmpty(tvEndTime.getText().toString())){
            stopTime = DateFormatUtils.str2Long(tvEndTime.getText().toString(), true) / 1000;
            LogUtil.e("终止时间", stopTime + "");
            stopT = Long.toHexString(stopTime);
        }else{
            ToastUtils.showToast("请选择终止时间");
            return false;
        }
        return true;
    }

    /**
     * Pads the temporary password to eight characters with F. A 6-character entry such as "123456"
     * gives 8 - 6 = 2 and becomes "123456FF", a 7-character one gets one F, and an 8-character one
     * is used as is. The length is measured before trim while the appended text is trimmed.
     */
    private boolean setkey(){
        if (!TextUtils.isEmpty(tvKey.getText().toString())) {
            switch (8 - tvKey.getText().toString().length()){
                case 0:
                    password = tvKey.getText().toString().trim();
                    break;
                case 1:
                    password = tvKey.getText().toString().trim() + "F";
                    break;
                case 2:
                    password = tvKey.getText().toString().trim() + "FF";
                    break;
            }
        } else {
            ToastUtils.showToast("请设置临时密码");
            return false;
        }
        return true;
    }

    /**
     * Maps the unlock method text to its two-digit command code. Any text not listed, including
     * empty text, gives "00".
     */
    private String getOpenType() {
        if (tvType.getText().toString().equals("密码开锁")) {
            return "01";
        } else if (tvType.getText().toString().equals("指纹开锁")) {
            return "02";
        } else if (tvType.getText().toString().equals("卡片开锁")) {
            return "04";
        } else if (tvType.getText().toString().equals("密码与指纹组合开锁")) {
            return "03";
        } else if (tvType.getText().toString().equals("密码与卡片组合开锁")) {
            return "05";
        } else if (tvType.getText().toString().equals("指纹与卡片组合开锁")) {
            return "05";
        } else if (tvType.getText().toString().equals("密码、指纹与卡片组合开锁")) {
            return "06";
        } else {
            return "00";
        }
    }

    /**
     * Pulses a tapped row to 110% on both axes and back to 100% over 300 ms.
     */
    private void setAninmat(View view) {
        AnimatorSet set1 = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f);
        set1.setDuration(300);
        set1.setInterpolator(new AccelerateInterpolator());
        set1.play(scaleX).with(scaleY);
        set1.start();
    }

    /**
     * Slides the view between 360 px below its place and its place over 300 ms; isShow selects the
     * direction.
     */
    private void setAninmat2(View view, boolean isShow) {
        AnimatorSet set1 = new AnimatorSet();
        ObjectAnimator alpha;
        if (isShow) {
            alpha = ObjectAnimator.ofFloat(view, "translationY", 360f, 0f);
        } else {
            alpha = ObjectAnimator.ofFloat(view, "translationY", 0f, 360f);
        }
        set1.setDuration(300);
        set1.setInterpolator(new AccelerateInterpolator());
        set1.play(alpha);
        set1.start();
    }

    /**
     * Opens the end time picker bounded below by the given start text. A choice earlier than that
     * start only shows a toast and leaves the end text unchanged.
     */
    private void showEndDataDialog(String start) {
        String currentDate = DateFormatUtils.long2Str(DateFormatUtils.str2Long(start, true) + System.currentTimeMillis() + 1094004736L, true);
        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                if (timestamp < DateFormatUtils.str2Long(start, true)) {
                    ToastUtils.showToast("您选择的终止时间不能小于开始时间");
                } else {
                    tvEndTime.setText(DateFormatUtils.long2Str(timestamp, true));
                }
            }
        }, start, currentDate);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(true);
        mTimerPicker.setCanShowAnim(true);
        mTimerPicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    /**
     * Lets the user pick a start from now onward. Picking a start clears the end time, so setTime
     * refuses to send until a new end is chosen, and that new end is checked against the new
     * start.
     */
    private void showStartDateDialog() {
        String start = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        String end = DateFormatUtils.long2Str(System.currentTimeMillis() * 2 + 1094004736L, true);
        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                LogUtil.e("开始时间", timestamp + "");
                tvStartTime.setText(DateFormatUtils.long2Str(timestamp, true));
                tvEndTime.setText("");
                LogUtil.e("tsddfsaa",Long.toHexString(timestamp/1000)+"/////"+timestamp);
            }
        }, start, end);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(true);
        mTimerPicker.setCanShowAnim(true);
        mTimerPicker.show(start);
    }

}
