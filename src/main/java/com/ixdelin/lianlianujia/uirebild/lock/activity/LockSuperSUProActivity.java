/*
 * Shows and edits two super-user permission flags of a lock, each held as two characters of a lock
 * state string. initPresenter reads the DeviceDB passed as "device" and sends lockState with 0000
 * to the device; initView then shows the cached state with a busy spinner for up to 5 seconds.
 * Matching DeviceChangeEvent4 messages from RxBus replace the cached state and redraw both
 * switches. Tapping either switch rebuilds the state string, stores it in the device row and sends
 * the two flags as a lockU_PMS command.
 */
package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.DeviceChangeEvent4;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.iot.cloud.sdk.bean.MessageData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LockSuperSUProActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;
    SwipeRefreshLayout swr;
    Switch swichZhqx;
    TextView tv1;
    Switch swichKsqx;
    TextView tv2;
    private DeviceDB deviceDB;
    /**
     * Last known lock state: characters 2-3 hold the flag for swichZhqx and characters 4-5 the
     * flag for swichKsqx, each "00" off, "01" on or "FF" unavailable.
     */
    private String Code;
    /**
     * RxBus subscription, disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_super_supro;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Saving needs no extra step, since each switch tap already stores and sends its
            // change.
            case R.id.tv_bc:
                finish();
                break;
            default:
        }
    }

    @Override
    protected void initPresenter(Intent intent) {
        deviceDB = (DeviceDB) intent.getExtras().getSerializable("device");
        // Sent as soon as the device is read; the lockState replies handled in setLisenter then
        // refresh the switches.
        SendContrlUtils.contrlDevice(deviceDB, "lockState", "0000");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("权限管理");
        tvBc.setVisibility(View.GONE);
        tvBc.setText("保存");
        // The SwipeRefreshLayout only serves as a busy indicator: pulling is disabled, and the
        // spinner is stopped by the first matching lockState reply or after 5000 ms, whichever
        // comes first.
        swr.setEnabled(false);
        swr.setRefreshing(true);
        if (!TextUtils.isEmpty(deviceDB.getLockState())) {
            Code = deviceDB.getLockState();
            // Decodes the cached state the same way replies are decoded: for "AA01FFDD", swichZhqx
            // is on and clickable, while swichKsqx is off and unclickable and tv2 is shown. Any
            // other pair leaves that switch as it is, and a non-empty state shorter than 6
            // characters makes substring throw.
            switch (Code.substring(2, 4)) {
                case "00":
                    swichZhqx.setChecked(false);
                    tv1.setVisibility(View.GONE);
                    swichZhqx.setClickable(true);
                    break;
                case "01":
                    swichZhqx.setChecked(true);
                    tv1.setVisibility(View.GONE);
                    swichZhqx.setClickable(true);
                    break;
                case "FF":
                    swichZhqx.setChecked(false);
                    tv1.setVisibility(View.VISIBLE);
                    swichZhqx.setClickable(false);
                    break;
                default:
            }
            switch (Code.substring(4, 6)) {
                case "00":
                    swichKsqx.setChecked(false);
                    tv2.setVisibility(View.GONE);
                    swichKsqx.setClickable(true);
                    break;
                case "01":
                    swichKsqx.setChecked(true);
                    tv2.setVisibility(View.GONE);
                    swichKsqx.setClickable(true);
                    break;
                case "FF":
                    swichKsqx.setChecked(false);
                    tv2.setVisibility(View.VISIBLE);
                    swichKsqx.setClickable(false);
                    break;
                default:
            }
        } else {
            // With no cached state, both switches are hidden but keep their space until a matching
            // reply makes them visible.
            swichZhqx.setVisibility(View.INVISIBLE);
            swichKsqx.setVisibility(View.INVISIBLE);
        }
        setLisenter();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swr.setRefreshing(false);
            }
        }, 5000);
    }

    private void setLisenter() {

        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Acts only on DeviceChangeEvent4 events for this device's subsetId, and ignores
                // them once isfinish is set.
                if (o instanceof DeviceChangeEvent4)
                    if (!isfinish) {
                        LogUtil.e("收到锁状态回复");
                        DeviceChangeEvent4 deviceChangeEvent3 = (DeviceChangeEvent4) o;
                        if (deviceChangeEvent3.getSubiotId().equals(deviceDB.getSubsetId())) {
                            swichZhqx.setVisibility(View.VISIBLE);
                            swichKsqx.setVisibility(View.VISIBLE);
                            LogUtil.e("收到锁状态回复", deviceChangeEvent3.getList().toString());
                            for (MessageData messageData : deviceChangeEvent3.getList()) {
                                // Only lockState entries are read; each one stops the spinner and
                                // replaces Code, so a later send builds on the state the device
                                // reported.
                                switch (messageData.key) {
                                    case "lockState"://当前锁状态
                                        swr.setRefreshing(false);
                                        Code = (String) messageData.value;
                                        switch (Code.substring(2, 4)) {
                                            case "00":
                                                swichZhqx.setChecked(false);
                                                tv1.setVisibility(View.GONE);
                                                swichZhqx.setClickable(true);
                                                break;
                                            case "01":
                                                swichZhqx.setChecked(true);
                                                tv1.setVisibility(View.GONE);
                                                swichZhqx.setClickable(true);
                                                break;
                                            case "FF":
                                                swichZhqx.setChecked(false);
                                                tv1.setVisibility(View.VISIBLE);
                                                swichZhqx.setClickable(false);
                                                break;
                                            default:
                                        }
                                        switch (Code.substring(4, 6)) {
                                            case "00":
                                                swichKsqx.setChecked(false);
                                                tv2.setVisibility(View.GONE);
                                                swichKsqx.setClickable(true);
                                                break;
                                            case "01":
                                                swichKsqx.setChecked(true);
                                                tv2.setVisibility(View.GONE);
                                                swichKsqx.setClickable(true);
                                                break;
                                            case "FF":
                                                swichKsqx.setChecked(false);
                                                tv2.setVisibility(View.VISIBLE);
                                                swichKsqx.setClickable(false);
                                                break;
                                            default:
                                        }
                                        break;
                                }
                            }
                        }
                    }
            }
        });
        // A Switch toggles its checked state before its click listener runs, so sendCloud reads
        // the value the user just chose.
        swichZhqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCloud();
            }
        });
        swichKsqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCloud();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscription stops further events from reaching this activity's views
        // after it is destroyed.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    private void sendCloud() {
        //00-解除锁超级用户权限  01-赋予锁超级用户权限
        String zhqx = swichZhqx.isChecked() ? "01" : "00";
        //00-解除开锁超级用户权限  01-赋予开锁超级用户权限
        String ksqx = swichKsqx.isChecked() ? "01" : "00";
        // Requires at least 8 characters. Characters 0-1 and 6-7 are copied through and 2-5 are
        // replaced, so anything past index 8 is dropped. For example, "AABBCCDDEE" with both
        // switches on becomes "AA0101DD".
        if (!TextUtils.isEmpty(Code) && Code.length() >= 8) {
            String checkSuPer = Code.substring(0, 2) + zhqx + ksqx + Code.substring(6, 8);
            // The new state is written to this device's row before the command goes out, and only
            // the four flag characters are sent under lockU_PMS. When Code is empty or shorter
            // than 8 characters nothing is saved or sent, though the switch stays toggled on
            // screen.
            deviceDB.setLockState(checkSuPer);
            deviceDB.update(deviceDB.getId());
            LogUtil.e("管理发送", zhqx + ksqx);
            SendContrlUtils.contrlDevice(deviceDB, "lockU_PMS", zhqx + ksqx);
        }
    }
}
