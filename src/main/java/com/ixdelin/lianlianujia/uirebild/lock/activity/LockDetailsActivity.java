/*
 * Shows a details screen for one lock device as a three-column grid of six tiles. Each tile opens
 * another lock screen and passes a shared Bundle that carries the device. initPresenter reads the
 * device from the launching intent and builds the tile list. initView sets up the adapter,
 * subscribes to the RxBus for lock-state replies, sends a lockState command and requests the
 * openLock and lockAlarm history from the cloud SDK. The openLock history replaces the LockOpenDB
 * table, while the alarm history is kept in memory until the alarm tile is tapped. onRestart
 * reloads the device from LitePal so later navigation carries current data.
 */
package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.LockAlarmDB;
import com.ixdelin.lianlianujia.db.LockOpenDB;
import com.ixdelin.lianlianujia.entry.LockDeailBean;
import com.ixdelin.lianlianujia.entry.LockKeyManageBean;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.DeviceChangeEvent4;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.LockDetailAdapter;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ICallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.exceptions.LitePalSupportException;

public class LockDetailsActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    RecyclerView recyclerview;
    ScrollView scroll;

    /**
     * Navigation gate: true when no tile navigation is pending. A tap sets it false until the
     * delayed runnable runs, so further taps within that 200 ms window animate but do not
     * navigate.
     */
    private boolean state = true;
    private DeviceDB deviceDB;

    private List<String> key;

    private List<LockDeailBean> lockDeailBeans;

    /**
     * Filled by the lockAlarm history callback and handed to the alarm screen when its tile is
     * tapped. It stays empty if that history has not arrived or failed.
     */
    private ArrayList<LockAlarmDB> lockAlarmDBS;
    private LockDetailAdapter lockDetailAdapter;

    private Bundle bundle;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_lock_detail;
    }

    @Override
    protected void initPresenter(Intent intent) {
        lockDeailBeans = new ArrayList<>();
        lockAlarmDBS = new ArrayList<>();

        key = new ArrayList<>();
        key.add("openLock");

        // The extras Bundle is kept and forwarded to every tile screen. If the intent has no
        // extras, the getSerializable call throws NullPointerException.
        bundle = intent.getExtras();
        deviceDB = (DeviceDB) intent.getExtras().getSerializable("device");
        // Tile order is significant: the list index is the position that the click switch in
        // setLisenter maps to a target screen (0 opens LockAddUserActivity through 5 opening
        // LockAlarmLogActivity).
        lockDeailBeans.add(new LockDeailBean("添加钥匙", "", R.mipmap.iv_lock_add));
        lockDeailBeans.add(new LockDeailBean("钥匙管理", "", R.mipmap.iv_lock_manage));
        lockDeailBeans.add(new LockDeailBean("权限管理", "", R.mipmap.iv_lock_sz));
        lockDeailBeans.add(new LockDeailBean("锁头信息", "", R.mipmap.iv_lock_xx));
        lockDeailBeans.add(new LockDeailBean("开锁日志", "", R.mipmap.iv_lock_log));
        lockDeailBeans.add(new LockDeailBean("报警记录", "", R.mipmap.iv_lock_state));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.e("又回来了");
        DeviceDB deviceDB2 = null;
        try {
            // Reloads the device row by its sub id. A LitePal exception is only printed, which
            // leaves deviceDB2 null and the current device unchanged.
            deviceDB2 = LitePal.where("subiotId = ?", String.valueOf(deviceDB.getSubIotId())).findFirst(DeviceDB.class);
        } catch (LitePalSupportException e) {
            e.printStackTrace();
        }
        // The reloaded device replaces the old one in the shared Bundle as well, so tiles opened
        // after returning pass the fresh record.
        if (deviceDB2 != null) {
            deviceDB = deviceDB2;
            bundle.putSerializable("device", deviceDB);
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.details_intelligent_lock));
        lockDetailAdapter = new LockDetailAdapter(lockDeailBeans);
        recyclerview.setAdapter(lockDetailAdapter);
        // Three columns lay the six tiles out as two rows of three.
        recyclerview.setLayoutManager(new GridLayoutManager(LockDetailsActivity.this, 3));
        scroll.smoothScrollTo(0, 0);

        // The bus subscription is set up before the lockState command is sent just below.
        setLisenter();
        SendContrlUtils.contrlDevice(deviceDB, "lockState", "0000");

        // On a non-null result, every LockOpenDB row is deleted before the new entries are saved,
        // so the table holds only this fetch. A null result or an error leaves the existing rows
        // untouched.
        IotCloudSDK.getDeviceManager().getHistoryDeviceDataList(DataDBUtils.BtoA(deviceDB), "openLock", new ICallback<List<DeviceData>>() {
            @Override
            public void onSuccess(List<DeviceData> data) {
                if (data != null) {
                    LitePal.deleteAll(LockOpenDB.class);
                    for (DeviceData deviceData : data) {
                        LogUtil.e("历史数据", deviceData.value);
                        // Only history values that contain "name" are parsed as JSON into a
                        // LockKeyManageBean and stored, and the record is stamped with the data
                        // point's time. Any other value is skipped.
                        if (deviceData.value.contains("name")) {
                            LockKeyManageBean lockKeyManageBean = new Gson().fromJson(deviceData.value, LockKeyManageBean.class);
                            LockOpenDB lockOpenDB = new LockOpenDB(deviceDB.getIotId(), 1001696948, deviceDB.getSubsetId(), lockKeyManageBean.getType(), lockKeyManageBean.getName());
                            lockOpenDB.setTime(deviceData.time);
                            lockOpenDB.save();
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                // Errors are toasted except for the two message texts compared here, so a device
                // with no history does not produce a toast.
                if (!"设备无数据点".equals(message.getMessage()) && !"无数据点".equals(message.getMessage())) {
                    ToastUtils.showToast(message.getMessage());
                }
            }
        });

        IotCloudSDK.getDeviceManager().getHistoryDeviceDataList(DataDBUtils.BtoA(deviceDB), "lockAlarm", new ICallback<List<DeviceData>>() {
            @Override
            public void onSuccess(List<DeviceData> data) {
                if (data != null) {
                    // The list is cleared before it is refilled so a repeated fetch does not
                    // duplicate entries. A null result keeps whatever was loaded before.
                    lockAlarmDBS.clear();
                    for (DeviceData deviceData : data) {
                        LogUtil.e("历史数据", deviceData.value);
                        lockAlarmDBS.add(new LockAlarmDB(deviceData.time, deviceData.value));
                    }
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                if (!"设备无数据点".equals(message.getMessage()) && !"无数据点".equals(message.getMessage())) {
                    ToastUtils.showToast(message.getMessage());
                }
            }
        });
    }

    private void setLisenter() {
        // bindToLifecycle ties the stream to the activity lifecycle. onDestroy also disposes this
        // handle explicitly.
        disposable = RxBus.getInstance().toObservable()
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object deviceOnLine) throws Exception {
                        if (deviceOnLine instanceof DeviceChangeEvent4) {
                            // Events that arrive after the activity has begun finishing are
                            // ignored.
                            if (isfinish) return;
                            LogUtil.e("收到锁状态回复");
                            DeviceChangeEvent4 deviceChangeEvent4 = (DeviceChangeEvent4) deviceOnLine;
                            // Only events whose subiotId equals this device's getSubsetId() are
                            // applied. For those, the lockState entries update the in-memory
                            // device, and the value is cast to String.
                            if (deviceChangeEvent4.getSubiotId().equals(deviceDB.getSubsetId())) {
                                LogUtil.e("收到锁状态回复", deviceChangeEvent4.getList().toString());
                                for (MessageData messageData : deviceChangeEvent4.getList()) {
                                    if (messageData.key.equals("lockState")){
                                        String lockState = (String) messageData.value;
                                        deviceDB.setLockState(lockState);
                                    }
                                }
                            }
                        }
                    }
                });

        lockDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
                // The tapped tile pulses from scale 1 to 1.1 and back over 300 ms. Navigation is
                // posted at 200 ms, so it starts while the pulse is still running.
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_item, "scaleX", 1f, 1.1f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_item, "scaleY", 1f, 1.1f, 1f);
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(new AccelerateInterpolator());
                animatorSet.play(scaleX).with(scaleY);
                animatorSet.start();
                LogUtil.e("点击item", position + "");
                if (state) {
                    state = false;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switch (position) {
                                case 0:
                                    IntentUtils.AtoBactivity(LockDetailsActivity.this, LockAddUserActivity.class, bundle);
                                    break;
                                case 1:
                                    IntentUtils.AtoBactivity(LockDetailsActivity.this, LockKeyManageActivity.class, bundle);
                                    break;
                                case 2:
                                    IntentUtils.AtoBactivity(LockDetailsActivity.this, LockSuperSUProActivity.class, bundle);
                                    break;
                                case 3:
                                    IntentUtils.AtoBactivity(LockDetailsActivity.this, LockInformationActivity.class, bundle);
                                    break;
                                case 4:
                                    IntentUtils.AtoBactivity(LockDetailsActivity.this, LockOpenLogActivity.class, bundle);
                                    break;
                                case 5:
                                    // The alarm list is attached at tap time, so it carries
                                    // whatever history has loaded by then.
                                    bundle.putParcelableArrayList("alarm", lockAlarmDBS);
                                    IntentUtils.AtoBactivity(LockDetailsActivity.this, LockAlarmLogActivity.class, bundle);
                                    break;
                            }
                            // The gate is reopened after every delayed run, including positions
                            // outside 0 to 5, which navigate nowhere.
                            state = true;
                        }
                    }, 200);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The subscription is disposed before super.onDestroy, and the field is cleared so a
        // repeated call does nothing.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * The only target is the back icon, wired by the view binding; any other id falls through
     * without effect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                LogUtil.e("sessdd", "速度多少");
                finish();
                break;
        }
    }

}
