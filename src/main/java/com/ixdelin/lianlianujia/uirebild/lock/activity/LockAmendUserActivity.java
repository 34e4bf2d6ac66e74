/*
 * Lets the user edit one lock user record, which arrives as a fixed-width hex string, and sends
 * the edited record back to the lock through the cloud SDK. initPresenter reads the record and the
 * device from the intent. setData decodes the record's fields into labels and shows only the rows
 * its permission needs, and the popups and date pickers then change those labels. On confirm,
 * onClick maps the labels back to hex fields, rebuilds the record and has contrlDevice send it
 * under "modLockU"; a rename is sent on its own as JSON under "modLock_N". A successful send posts
 * a LockAmendEvent and closes the screen.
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
import com.ixdelin.lianlianujia.entry.LockName;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.LockAmendEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.ByteHexStringUtils;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.datepicker.CustomDatePicker;
import com.ixdelin.lianlianujia.utils.datepicker.DateFormatUtils;
import com.ixdelin.lianlianujia.view.popupview.NameInputPopup;
import com.ixdelin.lianlianujia.view.popupview.NumberInputPopup;
import com.ixdelin.lianlianujia.view.popupview.OptionPickerBottomPopup;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Most editing state lives in the TextViews: the confirm handler reads permission, open type, key,
 * count and times back from their texts. The label strings set by setData, the popup callbacks and
 * getOpenType must therefore match exactly.
 */
public class LockAmendUserActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch_keyStatus)
    Switch swichKeyStatus;
    @BindView(R.id.iv_b2)
    ImageView ivB2;
    @BindView(R.id.tv_bh)
    TextView tvBh;
    @BindView(R.id.rl_userbh)
    RelativeLayout rlUserbh;
    @BindView(R.id.tv_key)
    TextView tvKey;
    @BindView(R.id.iv_b1)
    ImageView ivB1;
    @BindView(R.id.rl_lsmm)
    RelativeLayout rlLsmm;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rl_lsks)
    RelativeLayout rlLsks;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_lszz)
    RelativeLayout rlLszz;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swr;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_ksfs)
    RelativeLayout rlKsfs;
    @BindView(R.id.ll_lsyh)
    LinearLayout llLsyh;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rl_lskscs)
    RelativeLayout rlLskscs;
    @BindView(R.id.tv_permission)
    TextView tvPermission;
    @BindView(R.id.rl_yhqx)
    RelativeLayout rlYhqx;
    @BindView(R.id.rl_yszt)
    RelativeLayout rlYszt;
    /**
     * Device the commands go to; taken from the intent extras and converted to a CloudDevice for
     * every send.
     */
    private DeviceDB deviceDB;
    /**
     * Holds only the most recently opened date picker; each dialog method replaces it.
     */
    private CustomDatePicker mTimerPicker;
    private NameInputPopup scalePopup5;
    /**
     * Controller for the latest command; contrlDevice destroys the previous one before creating a
     * new one, and onDestroy releases the last.
     */
    private DeviceController deviceController;
    private NumberInputPopup scalePopup5_1;
    private OptionPickerBottomPopup slideFromBottomPopup8;
    /**
     * Raw hex record of the user being edited, read by offset: 0–4 user number, 4–6 permission,
     * 6–8 enabled flag, 8–10 open type, 10–18 password padded with F, 18–20 open count, 20–28
     * start seconds, 28–36 end seconds.
     */
    private String Code;
    /**
     * Outgoing record; starts as the four-digit user number and is rebuilt in full on confirm.
     */
    private String sendCode = "";
    private String name;
    /**
     * Labels for the open-type and permission pickers, filled in setData with the same strings the
     * rest of the screen compares against.
     */
    private List<String> keyTypes;
    private List<String> permissions;
    private String permission = "";
    /**
     * Enabled flag, "01" on or "00" off; replaced by the record's value in initPresenter and then
     * kept in step with the switch.
     */
    private String sw = "01";
    /**
     * Hex fields filled by the confirm handler and joined into sendCode; runs of F fill whichever
     * fields the chosen permission does not use.
     */
    private String password = "";
    private String openNum = "";
    private String startT = "";
    private String stopT = "";
    /**
     * List position of this user, handed back in LockAmendEvent so the receiver knows which row to
     * update.
     */
    private int position;


    @Override
    protected int getLayout() {
        return R.layout.activity_lock_adduser;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter(Intent intent) {
        // The extras must carry the device, the hex record under "data", the display name and the
        // list position.
        deviceDB = (DeviceDB) (intent.getExtras().getSerializable("device"));
        Code = intent.getExtras().getString("data");
        sendCode = Code.substring(0, 4);
        LogUtil.e("codesss", sendCode);
        name = intent.getExtras().getString("name");
        // Enabled flag from offsets 6–8; setData sets the switch from it.
        sw = Code.substring(6, 8);
        position = intent.getExtras().getInt("position");


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Popups are dismissed and dropped when the screen pauses; onStart rebuilds them through
        // createPop, and each show method also rebuilds them if they are still null.
        if (scalePopup5 != null && scalePopup5.isShowing()) {
            scalePopup5.dismiss();
        }
        if (scalePopup5_1 != null && scalePopup5_1.isShowing()) {
            scalePopup5_1.dismiss();
        }
        if (slideFromBottomPopup8 != null && slideFromBottomPopup8.isShowing()) {
            slideFromBottomPopup8.dismiss();
        }
        scalePopup5 = null;
        scalePopup5_1 = null;
        slideFromBottomPopup8 = null;


    }

    @Override
    protected void onStart() {
        super.onStart();
        // createPop only builds popups that are null, so calling it again after initView creates
        // nothing new.
        createPop();

    }

    /**
     * Builds the name input, the number input used for both the password and the open count, and
     * the option picker used for both open type and permission, each with its callback.
     */
    private void createPop() {
        if (scalePopup5 == null) {
            scalePopup5 = new NameInputPopup(LockAmendUserActivity.this);
            scalePopup5.setTextHint("请输入名字");
            scalePopup5.setEms(8);
            scalePopup5.setOnShuruClcikLisenter(new NameInputPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String text) {
                    // A rename is sent at once, separately from the confirm button, as JSON of the
                    // user number (first four hex digits) and the new name. name is set first so
                    // the success event carries the new value.
                    name = text;
                    tvName.setText(text);
                    LockName lockName = new LockName(Code.substring(0, 4), text);
                    Gson gson = new Gson();
                    contrlDevice(deviceDB, "modLock_N", gson.toJson(lockName));

                }

                @Override
                public void ondismiss() {

                }
            });
        }
        if (scalePopup5_1 == null) {
            scalePopup5_1 = new NumberInputPopup(LockAmendUserActivity.this);
            scalePopup5_1.setOnShuruClcikLisenter(new NumberInputPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String text, int type) {
                    // type is the value passed to showPop5_1: 0 for the temporary password row, 1
                    // for the open-count row. Only the label changes here; the confirm handler
                    // reads it back later.
                    if (type == 0) {
                        tvKey.setText(text);
                    } else if (type == 1) {
                        tvNumber.setText(text);

                    }


                }

                @Override
                public void ondismiss() {

                }
            });
        }

        if (slideFromBottomPopup8 == null) {
            slideFromBottomPopup8 = new OptionPickerBottomPopup(LockAmendUserActivity.this);
            slideFromBottomPopup8.setOnSelectOption(new OptionPickerBottomPopup.OnSelectOption() {
                @Override
                public void onSelect(String text, int type) {
                    // type 0 sets the open-type label and type 1 the permission label; the row
                    // layout chosen for each permission mirrors the one in setData.
                    if (type == 0) {
                        tvType.setText(text);
                    } else if (type == 1) {
                        if (text.equals("开门次数限制临时用户")) {

                            // Rows and the slide-in animation change only when the permission
                            // actually differs, so picking the same option again does not replay
                            // them.
                            if (!tvPermission.getText().toString().equals("开门次数限制临时用户")) {
                                setAninmat2(llLsyh, true);
                                llLsyh.setVisibility(View.VISIBLE);
                                rlLsmm.setVisibility(View.GONE);
                                rlLsks.setVisibility(View.GONE);
                                rlLszz.setVisibility(View.GONE);
                                rlLskscs.setVisibility(View.VISIBLE);
                            }
                            rlKsfs.setClickable(true);

                        } else if (text.equals("开门时间限制临时用户")) {
                            if (!tvPermission.getText().toString().equals("开门时间限制临时用户")) {
                                setAninmat2(llLsyh, true);
                                llLsyh.setVisibility(View.VISIBLE);
                                rlLsmm.setVisibility(View.GONE);
                                rlLsks.setVisibility(View.VISIBLE);
                                rlLszz.setVisibility(View.VISIBLE);
                                rlLskscs.setVisibility(View.GONE);
                            }
                            rlKsfs.setClickable(true);

                        } else if (text.equals("开门临时密码次数限制用户")) {

                            if (!tvPermission.getText().toString().equals("开门临时密码次数限制用户")) {
                                setAninmat2(llLsyh, true);
                                llLsyh.setVisibility(View.VISIBLE);
                                rlLsmm.setVisibility(View.VISIBLE);
                                rlLsks.setVisibility(View.GONE);
                                rlLszz.setVisibility(View.GONE);
                                rlLskscs.setVisibility(View.VISIBLE);
                                // Temporary-password users open by password only, so the open type
                                // is forced here (getOpenType later sends it as "01") and its row
                                // is made unclickable below.
                                tvType.setText("密码开锁");
                            }
                            rlKsfs.setClickable(false);
                        } else if (text.equals("开门临时密码时间限制用户")) {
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
                            // Admin, normal user and any other label hide the temporary-user
                            // panel.
                            setAninmat2(llLsyh, false);
                            llLsyh.setVisibility(View.GONE);
                            rlKsfs.setClickable(true);
                        }
                        // Written last so the comparisons above still see the previous permission.
                        tvPermission.setText(text);

                    }
                }
            });
        }

    }

    @Override
    protected void initView() {
        tvTitle.setText("修改用户设置");
        rlName.setVisibility(View.VISIBLE);
        tvName.setText(name);
        // Default window runs from now until 24 hours later (24*60*60*1000 = 86,400,000 ms);
        // setData replaces both times for time-limited records.
        tvStartTime.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
        tvEndTime.setText(DateFormatUtils.long2Str(System.currentTimeMillis() + (24 * 60 * 60 * 1000), true));
        // User number is shown in decimal, e.g. leading hex "000A" shows as 10.
        if (!TextUtils.isEmpty(Code) && Code.length() > 4) {
            BigInteger bigInteger = new BigInteger(Code.substring(0, 4), 16);
            tvBh.setText(bigInteger.toString());
        }
        setData();
        // These run after setData, so the open-type and permission rows end up unclickable and the
        // ivB1 and ivB2 images hidden, whatever setData chose.
        rlKsfs.setClickable(false);
        rlYhqx.setClickable(false);
        ivB1.setVisibility(View.INVISIBLE);
        ivB2.setVisibility(View.INVISIBLE);
        createPop();
        setLisenter();


    }

    private void setLisenter() {
        // Registered after setData has set the switch from the record, so sw keeps the record's
        // value until the user toggles it.
        swichKeyStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    sw = "01";

                } else {

                    sw = "00";
                }

            }
        });
    }

    private void setData() {

        keyTypes = new ArrayList<>();
        keyTypes.add("密码开锁");
        keyTypes.add("指纹开锁");
        keyTypes.add("卡片开锁");
        keyTypes.add("密码与指纹组合开锁");
        keyTypes.add("密码与卡片组合开锁");
        keyTypes.add("指纹与卡片组合开锁");
        keyTypes.add("密码、指纹与卡片组合开锁");
        permissions = new ArrayList<>();
        permissions.add("管理员");
        permissions.add("普通用户");
        permissions.add("开门次数限制临时用户");
        permissions.add("开门时间限制临时用户");
        permissions.add("开门临时密码次数限制用户");
        permissions.add("开门临时密码时间限制用户");

        // Any value other than "00" is treated as enabled.
        if (sw.equals("00")) {
            swichKeyStatus.setChecked(false);
        } else {
            swichKeyStatus.setChecked(true);

        }

        swichKeyStatus.setClickable(true);
        // Open-type code at offsets 8–10; unlisted codes leave the label unchanged. The labels for
        // "00" and "10" have no match in getOpenType, so they are sent back as "00".
        String openType = Code.substring(8, 10);
        switch (openType) {
            case "00":
                tvType.setText("异常开锁");
                break;
            case "01":

                tvType.setText("密码开锁");

                break;
            case "02":

                tvType.setText("指纹开锁");

                break;
            case "03":

                tvType.setText("密码与指纹组合开锁");

                break;
            case "04":

                tvType.setText("卡片开锁");

                break;
            case "05":

                tvType.setText("密码与卡片组合开锁");

                break;
            case "06":

                tvType.setText("指纹与卡片组合开锁");

                break;
            case "07":
                tvType.setText("密码、指纹与卡片组合开锁");
                break;
            case "10":

                tvType.setText("远程开锁");

                break;
        }
        // Permission code at offsets 4–6. Oot is the start-time field, which also tells the two
        // temporary-password kinds apart.
        String authority = Code.substring(4, 6);
        String Oot = Code.substring(20, 28);
        switch (authority) {
            case "01":
                tvPermission.setText("管理员");
                setAninmat2(llLsyh, false);
                llLsyh.setVisibility(View.GONE);
                rlKsfs.setClickable(true);
                break;
            case "02":
                tvPermission.setText("普通用户");
                setAninmat2(llLsyh, false);
                llLsyh.setVisibility(View.GONE);
                rlKsfs.setClickable(true);
                break;
            case "03":
                tvPermission.setText("防尾随报警用户");
                setAninmat2(llLsyh, false);
                llLsyh.setVisibility(View.GONE);
                rlKsfs.setClickable(true);
                break;
            case "10":
                tvPermission.setText("开门次数限制临时用户");
                setAninmat2(llLsyh, true);
                llLsyh.setVisibility(View.VISIBLE);
                rlLsmm.setVisibility(View.GONE);
                rlLsks.setVisibility(View.GONE);
                rlLszz.setVisibility(View.GONE);
                rlLskscs.setVisibility(View.VISIBLE);
                setNum2();
                rlKsfs.setClickable(true);

                break;
            case "11":
                tvPermission.setText("开门时间限制临时用户");
                setAninmat2(llLsyh, true);
                llLsyh.setVisibility(View.VISIBLE);
                rlLsmm.setVisibility(View.GONE);
                rlLsks.setVisibility(View.VISIBLE);
                rlLszz.setVisibility(View.VISIBLE);
                rlLskscs.setVisibility(View.GONE);
                setTime2();
                rlKsfs.setClickable(true);
                break;
            case "12":
                LogUtil.e("权限码", authority);
                rlKsfs.setClickable(false);
                // The password is stored as eight hex digits right-padded with F; splitting on F
                // keeps the digits before the first F, e.g. "123456FF" shows as 123456.
                String paddedPassword = Code.substring(10, 18);
                LogUtil.e("打印前", paddedPassword);
                LogUtil.e("打印密码", paddedPassword + "");
                String[] split = paddedPassword.split("F");
                if (split != null && split.length > 0) {
                    String s = split[0];
                    tvKey.setText(s);

                }
                // An all-F start field means there is no time window, so the record is read as the
                // count-limited kind; any other value is taken as a start time.
                if (Oot.equals("FFFFFFFF")) {
                    tvPermission.setText("开门临时密码次数限制用户");
                    setAninmat2(llLsyh, true);
                    llLsyh.setVisibility(View.VISIBLE);
                    rlLsmm.setVisibility(View.VISIBLE);
                    rlLsks.setVisibility(View.GONE);
                    rlLszz.setVisibility(View.GONE);
                    rlLskscs.setVisibility(View.VISIBLE);
                    tvType.setText("密码开锁");
                    setNum2();


                } else {
                    tvPermission.setText("开门临时密码时间限制用户");
                    setAninmat2(llLsyh, true);
                    llLsyh.setVisibility(View.VISIBLE);
                    rlLsmm.setVisibility(View.VISIBLE);
                    rlLsks.setVisibility(View.VISIBLE);
                    rlLszz.setVisibility(View.VISIBLE);
                    rlLskscs.setVisibility(View.GONE);
                    tvType.setText("密码开锁");
                    setTime2();


                }
                break;
        }

    }

    /**
     * Reads the two hex digits at offsets 18–20 as a decimal count, e.g. "0C" shows as 12.
     */
    private void setNum2() {
        String openNumHex = Code.substring(18, 20);
        int num = Integer.parseInt(openNumHex, 16);
        tvNumber.setText("" + num);
    }

    /**
     * Times are stored as eight hex digits of Unix seconds and multiplied by 1000 for the
     * millisecond formatter, e.g. "00000E10" = 3600 s = 3,600,000 ms.
     */
    private void setTime2() {
        String startTime16 = Code.substring(20, 28);
        String endTime16 = Code.substring(28, 36);
        long startTime10 = Long.parseLong(startTime16, 16);
        long endTime10 = Long.parseLong(endTime16, 16);
        LogUtil.e("开始时间", startTime16 + "///" + startTime10 + "///" + ByteHexStringUtils.Long2Bytes_LE(startTime10));
        LogUtil.e("结束时间", endTime16 + "///" + endTime10);
        tvStartTime.setText(DateFormatUtils.long2Str(startTime10 * 1000, true));
        tvEndTime.setText(DateFormatUtils.long2Str(endTime10 * 1000, true));
    }

    /**
     * Confirm reads the permission label to decide which fields carry real values. It returns
     * early and sends nothing when setkey or setTime reports a missing value.
     */
    @OnClick({R.id.bt_qd, R.id.iv_back, R.id.rl_lsks, R.id.rl_lszz, R.id.rl_name, R.id.rl_lsmm, R.id.rl_lskscs})
    public void onClick(View view) {
        String type = tvPermission.getText().toString();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_name:
                setAninmat(view);
                showPop5();
                break;
            case R.id.rl_lsks:
                setAninmat(view);
                showStartDateDialog();
                break;
            case R.id.rl_lszz:
                setAninmat(view);
                showEndDataDialog(tvStartTime.getText().toString());
                break;
            case R.id.rl_lsmm:
                showPop5_1("请设置6到8位的密码", 0);

                break;
            case R.id.rl_lskscs:
                showPop5_1("请设置开锁次数", 1);

                break;
            case R.id.bt_qd:
                switch (type) {
                    // Permissions without limits fill every optional field with F.
                    case "管理员": {
                        permission = "01";
                        password = "FFFFFFFF";
                        openNum = "FF";
                        startT = "FFFFFFFF";
                        stopT = "FFFFFFFF";
                    }
                    break;
                    case "普通用户": {
                        permission = "02";
                        password = "FFFFFFFF";
                        openNum = "FF";
                        startT = "FFFFFFFF";
                        stopT = "FFFFFFFF";
                    }
                    break;
                    case "防尾随报警用户": {
                        permission = "03";
                        password = "FFFFFFFF";
                        openNum = "FF";
                        startT = "FFFFFFFF";
                        stopT = "FFFFFFFF";
                    }
                    break;
                    case "开门次数限制临时用户": {
                        permission = "10";
                        password = "FFFFFFFF";
                        // The count comes from the count row and is encoded as two hex digits.
                        setNum();
                        startT = "FFFFFFFF";
                        stopT = "FFFFFFFF";
                    }
                    break;
                    case "开门时间限制临时用户": {
                        permission = "11";
                        password = "FFFFFFFF";
                        openNum = "FF";
                        if (!setTime())
                            return;
                    }
                    break;
                    // Both temporary-password kinds send permission "12". setData tells them apart
                    // only by whether the start field is all F, so the count kind must send F
                    // times and the time kind real times.
                    case "开门临时密码次数限制用户": {
                        permission = "12";
                        if (!setkey())
                            return;
                        setNum();
                        startT = "FFFFFFFF";
                        stopT = "FFFFFFFF";
                    }
                    break;
                    case "开门临时密码时间限制用户": {
                        permission = "12";
                        if (!setkey())
                            return;
                        openNum = "FF";
                        if (!setTime())
                            return;
                    }
                    break;
                }
                // rebuilt from the user number each time so a retry does not append twice
                sendCode = Code.substring(0, 4) + permission + sw + getOpenType() + password.toUpperCase() + openNum.toUpperCase() + startT.toUpperCase() + stopT.toUpperCase();
                LogUtil.e("发送的数据点", "cod=" + sendCode + "///permis=" + permission + "///sw=" + sw + "///opent=" + getOpenType() + "///pass=" + password.toUpperCase() + "///openN=" + openNum.toUpperCase() + "///startt=" + startT.toUpperCase() + "///stopt=" + stopT.toUpperCase());

                // The spinner stops in either callback, or after five seconds through the delayed
                // reset if no callback has arrived by then.
                contrlDevice(deviceDB, "modLockU", sendCode);
                swr.setRefreshing(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swr.setRefreshing(false);
                    }
                }, 5000);
                break;

        }
    }

    /**
     * Rebuilds the popups first if onPause has dropped them.
     */
    private void showPop5() {
        if (scalePopup5 != null) scalePopup5.showPopupWindow();
        else {
            createPop();
            scalePopup5.showPopupWindow();
        }

    }

    /**
     * type is handed to the popup and returned in its callback, which routes the text to the key
     * row or the count row.
     */
    private void showPop5_1(String step, int type) {
        if (scalePopup5_1 != null) {
            scalePopup5_1.setTextHint(step, type);
            scalePopup5_1.showPopupWindow();
        } else {
            createPop();
            scalePopup5_1.setTextHint(step, type);
            scalePopup5_1.showPopupWindow();
        }

    }

    /**
     * Loads the list and title into the picker; type 0 means open type and 1 means permission, as
     * its callback handles them.
     */
    private void showPop8(List<String> buttonList, String title, int type) {
        if (slideFromBottomPopup8 != null) {
            slideFromBottomPopup8.setList(buttonList, title, type);
            slideFromBottomPopup8.showPopupWindow();
        } else {
            createPop();
            slideFromBottomPopup8.setList(buttonList, title, type);
            slideFromBottomPopup8.showPopupWindow();
        }

    }


    /**
     * Converts the decimal count to uppercase hex, left-padded to two digits: 12 gives "C" and
     * then "0C", and 255 gives "FF". Values 0–255 fit the two-digit field.
     */
    private void setNum() {
        int num = Integer.parseInt(tvNumber.getText().toString());
        openNum = Integer.toHexString(num).toUpperCase();
        if (openNum.length() < 2) {
            openNum = "0" + openNum;
        }

    }

    /**
     * Converts the shown start and end to Unix seconds in hex, e.g. 3,600,000 ms → 3600 → "e10";
     * the confirm handler uppercases the result. An empty end time, as showStartDateDialog leaves
     * after a new start is picked, gives a toast and false.
     */
    private boolean setTime() {
        startT = Long.toHexString(DateFormatUtils.str2Long(tvStartTime.getText().toString(), true) / 1000);
        if (!TextUtils.isEmpty(tvEndTime.getText().toString()))
            stopT = Long.toHexString(DateFormatUtils.str2Long(tvEndTime.getText().toString(), true) / 1000);
        else {
            ToastUtils.showToast("请选择终止时间");
            return false;
        }
        return true;
    }

    /**
     * Pads the password to eight hex digits with F: eight characters are kept as is, seven get "F"
     * and six get "FF", e.g. "123456" becomes "123456FF". An empty key gives a toast and false.
     */
    private boolean setkey() {
        if (!TextUtils.isEmpty(tvKey.getText().toString())) {
            int dexKey = 8 - tvKey.getText().toString().length();
            switch (dexKey) {
                case 0:
                    password = tvKey.getText().toString().trim();
                    break;
                case 2:
                    password = tvKey.getText().toString().trim() + "FF";
                    break;
                case 1:
                    password = tvKey.getText().toString().trim() + "F";
                    break;
            }
        } else {
            ToastUtils.showToast("请设置临时密码");
            return false;
        }
        return true;
    }


    /**
     * Sends one key/value command. A null device, a null conversion result or any thrown exception
     * ends in a toast instead.
     */
    private void contrlDevice(DeviceDB deviceDB, String key, String value) {
        if (deviceDB != null) {
            try {
                CloudDevice cloudDevice = DataDBUtils.BtoA(deviceDB);
                if (cloudDevice != null) {
                    // Only one controller is kept; the previous one is released before a new one
                    // is built for this device.
                    if (deviceController != null) deviceController.onDestroy();
                    deviceController = new DeviceController(cloudDevice);
                    MessageData.Builder builder = new MessageData.Builder();
                    builder.put(key, value);
                    deviceController.sendCommand(builder, new ISDKCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.e("命令发送", "成功");
                            swr.setRefreshing(false);
                            // Any successful command, including a rename, closes the screen; the
                            // key list updates its row from the event.
                            RxBus.getInstance().post(new LockAmendEvent(position, name, "modLockU".equals(key) ? value : Code));
                            finish();
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            // On failure the screen stays open with its values unchanged, so
                            // confirm can be pressed again.
                            swr.setRefreshing(false);
                            ToastUtils.showToast(errorMessage.getMessage());
                        }
                    });
                } else ToastUtils.showToast("数据异常");
            } catch (Exception e) {
                ToastUtils.showToast(e.getMessage());
            }
        } else ToastUtils.showToast("数据异常");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deviceController != null) {
            deviceController.onDestroy();
            deviceController = null;
        }
    }

    /**
     * Reverse of the open-type labels: password 01, fingerprint 02, password+fingerprint 03, card
     * 04, password+card 05, fingerprint+card 06, all three 07. Any other label gives "00".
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
            return "06";
        } else if (tvType.getText().toString().equals("密码、指纹与卡片组合开锁")) {
            return "07";
        } else
            return "00";
    }

    /**
     * Plays a 300 ms pulse that scales the tapped row to 110% and back.
     */
    private void setAninmat(View view) {

        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 1.0f);

        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateInterpolator());

        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    /**
     * Slides the view up from 360 px below into place when opening, or down by 360 px when
     * closing, over 300 ms; callers set visibility separately.
     */
    private void setAninmat2(View view, boolean open) {

        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        ObjectAnimator animator;
        if (open) {
            animator = ObjectAnimator.ofFloat(view, "translationY", 360f, 0f);

        } else {
            animator = ObjectAnimator.ofFloat(view, "translationY", 0f, 360f);
        }
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.play(animator);
        animatorSet.start();
    }

    //结束时间
    private void showEndDataDialog(String start) {
        // The picker's range runs from the chosen start to an upper bound computed from the start,
        // the current time and a fixed offset.
        String initEndTime = DateFormatUtils.long2Str(DateFormatUtils.str2Long(start, true) + System.currentTimeMillis() + 1094004736, true);
        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // A pick earlier than the start gets a toast and leaves the end label unchanged.
                if (timestamp < DateFormatUtils.str2Long(start, true)) {
                    ToastUtils.showToast("您选择的终止时间不能小于开始时间");
                } else {

                    String time = DateFormatUtils.long2Str(timestamp, true);
                    tvEndTime.setText(time);
                }

            }
        }, start, initEndTime); // 允许选定的范围
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(true);
        mTimerPicker.setCanShowAnim(true);
        // The picker opens at the current time rather than at the start.
        mTimerPicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    //开始时间
    private void showStartDateDialog() {
        // The range begins now, so a start in the past cannot be picked.
        String currentData = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        String initEndTime = DateFormatUtils.long2Str((System.currentTimeMillis() * 2) + 1094004736, true);
        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {

                String time = DateFormatUtils.long2Str(timestamp, true);
                tvStartTime.setText(time);
                // Clearing the end forces a new end to be picked against the new start; setTime
                // refuses to send while it is empty.
                tvEndTime.setText("");
                LogUtil.e("tsddfsaa", Long.toHexString(timestamp / 1000) + "/////" + timestamp);
            }
        }, currentData, initEndTime); // 允许选定的范围
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(true);
        mTimerPicker.setCanShowAnim(true);
        mTimerPicker.show(currentData);
    }

}
