/*
 * Shows and manages the user keys stored on one lock sub-device. The device record passed in the
 * intent holds up to twenty JSON slots, and setData parses them into one sorted list that the
 * RecyclerView adapter shares. A refresh fetches the device list from the cloud SDK, merges the
 * matching sub-device into the record and rebuilds the list. Toggling, editing and long-press
 * deleting send control commands to the device. Replies and edits that arrive on the RxBus then
 * patch the list and the local database. The confirmation popup is rebuilt in onStart and dropped
 * in onPause, and positions holds the long-pressed row until the delete reply arrives.
 */
package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.LockKeyManageBean;
import com.ixdelin.lianlianujia.entry.LockUser;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.DeviceChangeEvent4;
import com.ixdelin.lianlianujia.rxbus.event.DeviceChangeEvent5;
import com.ixdelin.lianlianujia.rxbus.event.LockAmendEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.LockKeyManageAdapter;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ICallback;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LockKeyManageActivity extends BaseActivity {

    /**
     * These view fields are filled by LockKeyManageActivity_ViewBinding when onCreate calls
     * ButterKnife.bind, and they are null before that and after unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;
    RecyclerView rv5;
    TwinklingRefreshLayout refreshLayout;
    SwipeRefreshLayout swr;
    /**
     * Comes from the intent extra "device" and is replaced by the merged copy each time
     * refreshDevicelist finds the matching sub-device.
     */
    private DeviceDB deviceDB;
    /**
     * This is the single list instance the adapter wraps, so every change to it needs a matching
     * notify call on lockKeyManageAdapter before it shows on screen.
     */
    private List<LockKeyManageBean> lockKeyManageBeans;
    private LockKeyManageAdapter lockKeyManageAdapter;
    private Gson gson;
    /**
     * Set true in initPresenter; setData reads each slot after the first only while it is true.
     */
    private boolean isNext;
    private Disposable disposable;
    /**
     * The intent extras are reused as the argument bundle for LockAmendUserActivity, so that
     * screen also receives the "device" entry.
     */
    private Bundle bundle;
    /**
     * The delete confirmation popup, which exists from onStart until onPause unless showPop1
     * rebuilds it.
     */
    private ConfirmPopup scalePopup1;
    /**
     * Index of the row chosen for deletion, where -1 means no delete is pending. It is set on long
     * press and cleared by the lockAck handler.
     */
    private int positions = -1;

    @Override
    protected void initPresenter(Intent intent) {
        // initView and refreshDevicelist rely on the list and the device record created here.
        gson = new Gson();
        isNext = true;
        bundle = intent.getExtras();
        lockKeyManageBeans = new ArrayList<>();
        // Requires extras that hold a serialized DeviceDB under the key "device".
        deviceDB = (DeviceDB) intent.getExtras().getSerializable("device");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The popup is dismissed and discarded while paused, and onStart builds a fresh one.
        if (scalePopup1 != null && scalePopup1.isShowing()) {
            scalePopup1.dismiss();
        }
        scalePopup1 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recreates the popup that onPause dropped.
        createPop();
    }

    private void createPop() {
        // This guard lets onStart, initView and showPop1 all call the method without building a
        // second popup.
        if (scalePopup1 == null) {
            scalePopup1 = new ConfirmPopup(this);
            scalePopup1.setTitele("您确定要删除这个用户吗？");
            scalePopup1.setOnShuruClcikLisenter(new ConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    // Sends the delete command with the full type string of the long-pressed row.
                    // The row itself is removed only when a lockAck with "00" arrives.
                    SendContrlUtils.contrlDevice(deviceDB, "delLockU", lockKeyManageBeans.get(positions).getType());
                    swr.setRefreshing(true);
                    // Fallback that stops the spinner after 2000 ms; a lockAck that arrives
                    // earlier stops it sooner.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swr.setRefreshing(false);
                        }
                    }, 2000);
                }
            });
        }
    }


    private void refreshDevicelist() {
        // The flag picks the source: when it is false, the devices of the record's room are
        // fetched by room id; when it is true, the device manager's full list is fetched.
        if (!Constants2.ishave_xwg) {
            IotCloudSDK.getRoomManager().getDeviceList(deviceDB.getrId(),
                    new ICallback<List<CloudDevice>>() {
                        @Override
                        public void onSuccess(List<CloudDevice> data) {
                            LogUtil.e("刷新数据试试", data.size() + "");
                            for (CloudDevice d1 : data) {
                                // Only the sub-device with the same sub IoT id is merged. Its
                                // slots replace the old rows because the list is cleared before
                                // setData appends.
                                if (d1.isSubDevice() && d1.getSubIotId().equals(deviceDB.getSubIotId())) {
                                    deviceDB = DataDBUtils.updataDevice(deviceDB, d1);
                                    if (lockKeyManageBeans != null && lockKeyManageBeans.size() > 0) {
                                        lockKeyManageBeans.clear();
                                    }
                                    setData(deviceDB);
                                }
                            }

                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {

                        }
                    });
        } else {
            IotCloudSDK.getDeviceManager().getDeviceList(true, new ICallback<List<CloudDevice>>() {
                @Override
                public void onSuccess(List<CloudDevice> data) {
                    LogUtil.e("刷新数据试试", data.size() + "");
                    for (CloudDevice d : data) {
                        if (d.isSubDevice() && d.getSubIotId().equals(deviceDB.getSubIotId())) {
                            deviceDB = DataDBUtils.updataDevice(deviceDB, d);
                            if (lockKeyManageBeans != null && lockKeyManageBeans.size() > 0) {
                                lockKeyManageBeans.clear();
                            }
                            setData(deviceDB);
                        }

                    }
                }

                @Override
                public void onError(ErrorMessage errorMessage) {

                }
            });
        }
    }


    private void setData(DeviceDB deviceDB) {
        // Each non-empty slot holds a JSON LockUser whose root list is appended, and the slots are
        // read in order 10, 20 and so on up to 200. For example, a record with only slots 10 and
        // 30 set yields the rows of those two users.
        if (!TextUtils.isEmpty(deviceDB.getLockU_10())) {
            addBean(gson.fromJson(deviceDB.getLockU_10(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_20())) {
            addBean(gson.fromJson(deviceDB.getLockU_20(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_30())) {
            addBean(gson.fromJson(deviceDB.getLockU_30(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_40())) {
            addBean(gson.fromJson(deviceDB.getLockU_40(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_50())) {
            addBean(gson.fromJson(deviceDB.getLockU_50(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_60())) {
            addBean(gson.fromJson(deviceDB.getLockU_60(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_70())) {
            addBean(gson.fromJson(deviceDB.getLockU_70(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_80())) {
            addBean(gson.fromJson(deviceDB.getLockU_80(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_90())) {
            addBean(gson.fromJson(deviceDB.getLockU_90(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_100())) {
            addBean(gson.fromJson(deviceDB.getLockU_100(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_110())) {
            addBean(gson.fromJson(deviceDB.getLockU_110(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_120())) {
            addBean(gson.fromJson(deviceDB.getLockU_120(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_130())) {
            addBean(gson.fromJson(deviceDB.getLockU_130(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_140())) {
            addBean(gson.fromJson(deviceDB.getLockU_140(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_150())) {
            addBean(gson.fromJson(deviceDB.getLockU_150(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_160())) {
            addBean(gson.fromJson(deviceDB.getLockU_160(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_170())) {
            addBean(gson.fromJson(deviceDB.getLockU_170(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_180())) {
            addBean(gson.fromJson(deviceDB.getLockU_180(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_190())) {
            addBean(gson.fromJson(deviceDB.getLockU_190(), LockUser.class));
        }
        if (isNext && !TextUtils.isEmpty(deviceDB.getLockU_200())) {
            addBean(gson.fromJson(deviceDB.getLockU_200(), LockUser.class));
        }
        // The sort uses LockKeyManageBean's natural ordering, so the order on screen does not
        // follow slot order.
        if (lockKeyManageBeans != null && lockKeyManageBeans.size() > 0) {
            Collections.sort(lockKeyManageBeans);
        }

        // setData only appends, so callers must clear the list first or rows are duplicated.
        lockKeyManageAdapter.notifyDataSetChanged();
    }

    private void addBean(LockUser lockUser) {
        // A null LockUser is skipped; otherwise its root list is appended as it is.
        if (lockUser != null) {
            lockKeyManageBeans.addAll(lockUser.getRoot());
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText("钥匙管理");
        // The adapter shows this empty view while the list has no rows, for example before the
        // first refresh returns.
        View view=View.inflate(this,R.layout.layout_empty_view,null);
        lockKeyManageAdapter = new LockKeyManageAdapter(lockKeyManageBeans);
        lockKeyManageAdapter.setEmptyView(view);
        rv5.setAdapter(lockKeyManageAdapter);
        rv5.setLayoutManager(new LinearLayoutManager(this));
        // The first load is asynchronous, so the list stays empty until the SDK callback runs.
        refreshDevicelist();
        createPop();
        setLisenter();
    }

    private void setLisenter() {
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.e("张三");
                refreshDevicelist();
                // The spinner stops after 500 ms whether or not the device list has returned yet.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swr.setRefreshing(false);
                    }
                }, 500);
            }
        });

        lockKeyManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.e("打印码", lockKeyManageBeans.get(position).getType());
                String s;
                switch (view.getId()) {
                    case R.id.swich:
                        // The switch state maps to the flag "01" when on and "00" when off.
                        if (((Switch) view).isChecked()) {
                            s = "01";
                        } else {
                            s = "00";
                        }
                        String type = lockKeyManageBeans.get(position).getType();
                        // Replaces characters 6 and 7 of the type code with the flag and keeps the
                        // rest. For example, "AB12CD00EF" switched on becomes "AB12CD01EF", so the
                        // type must be at least 8 characters long.
                        String type2 = type.substring(0, 6) + s + type.substring(8);
                        lockKeyManageBeans.get(position).setType(type2);

                        // The list and the database are updated right after the command is sent,
                        // without waiting for a reply from the device.
                        SendContrlUtils.contrlDevice(deviceDB, "modLockU", type2);
                        lockKeyManageAdapter.notifyItemChanged(position);
                        DataDBUtils.notifidata(lockKeyManageBeans.get(position).getLock_id(),
                                type2, lockKeyManageBeans.get(position).getName(), deviceDB);
                        break;
                    case R.id.item:
                        // The position lets the LockAmendEvent sent back from the edit screen find
                        // this row again.
                        bundle.putString("data",lockKeyManageBeans.get(position).getType());
                        bundle.putString("name",lockKeyManageBeans.get(position).getName());
                        bundle.putInt("position",position);
                        IntentUtils.AtoBactivity(LockKeyManageActivity.this,LockAmendUserActivity.class,bundle);
                        break;
                }
            }
        });

        lockKeyManageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered for the popup's confirm action and for the lockAck handler.
                positions = position;
                showPop1();
                return false;
            }
        });

        // The subscription lives until onDestroy disposes it.
        disposable = RxBus.getInstance().toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Edits made in LockAmendUserActivity come back with the row position. Name and
                // type are compared separately, so a row is redrawn only when one of them changed,
                // but the database write happens every time.
                if (o instanceof LockAmendEvent&&!isfinish) {
                    LockAmendEvent lockAmendEvent = (LockAmendEvent) o;
                    if(!lockKeyManageBeans.get(lockAmendEvent.getPosition()).getName().equals(lockAmendEvent.getName())){
                        lockKeyManageBeans.get(lockAmendEvent.getPosition()).setName(lockAmendEvent.getName());
                        lockKeyManageAdapter.notifyItemChanged(lockAmendEvent.getPosition());
                    }
                    if(!lockKeyManageBeans.get(lockAmendEvent.getPosition()).getType().equals(lockAmendEvent.getData())){
                        lockKeyManageBeans.get(lockAmendEvent.getPosition()).setType(lockAmendEvent.getData());
                        lockKeyManageAdapter.notifyItemChanged(lockAmendEvent.getPosition());
                    }
                    DataDBUtils.notifidata(lockKeyManageBeans.get(lockAmendEvent.getPosition()).getLock_id(),
                            lockAmendEvent.getData(), lockAmendEvent.getName(), deviceDB);
                } else if (o instanceof DeviceChangeEvent4) {
                    DeviceChangeEvent4 deviceChangeEvent4 = (DeviceChangeEvent4) o;
                    // Replies for other devices are ignored; the match uses the record's subset
                    // id.
                    if (deviceChangeEvent4.getSubiotId().equals(deviceDB.getSubsetId())) {
                        for (MessageData messageData : deviceChangeEvent4.getList()) {
                            if (messageData.key.equals("lockAck")) {
                                swr.setRefreshing(false);
                                String value = (String) messageData.value;
                                // The first two characters of the lockAck value give the result,
                                // "00" for success and "01" for failure. Any other prefix only
                                // stops the spinner.
                                String prefix = value.substring(0, 2);
                                if (prefix.equals("00")) {
                                    // A "00" that arrives with no pending delete (positions is -1)
                                    // changes nothing.
                                    if (positions != -1) {
                                        //数据库也要移除
                                        DataDBUtils.removeNotifiData(lockKeyManageBeans.get(positions).getLock_id(),
                                                lockKeyManageBeans.get(positions).getType().substring(0, 4), deviceDB);
                                        // The delete first updates the database, keyed by lock id
                                        // and the first four type characters. It then removes the
                                        // list row and notifies the adapter with the same index.
                                        lockKeyManageBeans.remove(positions);
                                        lockKeyManageAdapter.notifyItemRemoved(positions);
                                        positions = -1;
                                        // Returning ends the handler, so any later messages in the
                                        // same event are not processed.
                                        return;
                                    }
                                } else if (prefix.equals("01")) {
                                    // A failure clears the pending delete, so a later lockAck
                                    // cannot remove this row.
                                    positions = -1;
                                    ToastUtils.showToast("修改失败");
                                }
                            }
                        }

                    }
                } else if (o instanceof DeviceChangeEvent5) {

                    DeviceChangeEvent5 deviceChangeEvent5 = (DeviceChangeEvent5) o;
                    if (deviceChangeEvent5.getSubiotId().equals(deviceDB.getSubsetId())) {
                        for (MessageData messageData : deviceChangeEvent5.getList()) {
                            if (messageData.key.equals("modLockU")) {
                                swr.setRefreshing(false);
                                String value = (String) messageData.value;
                               // The modLockU payload is a JSON LockKeyManageBean, and every row
                               // with the same lock id takes its name and type.
                               LockKeyManageBean lockKeyManageBean = new Gson().fromJson(value, LockKeyManageBean.class);
                                for (int i = 0;i<lockKeyManageBeans.size();i++){
                                    if(lockKeyManageBeans.get(i).getLock_id()==lockKeyManageBean.getLock_id()){
                                        lockKeyManageBeans.get(i).setName(lockKeyManageBean.getName());
                                        lockKeyManageBeans.get(i).setType(lockKeyManageBean.getType());
                                        lockKeyManageAdapter.notifyItemChanged(i);
                                    }
                                }
                                // The database is written even when no row in the list matched.
                                DataDBUtils.notifidata(lockKeyManageBean.getLock_id(),lockKeyManageBean.getType(),lockKeyManageBean.getName(),deviceDB);

                            }
                        }
                    }
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Disposing stops bus events from reaching this activity's views once it is destroyed.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    private void showPop1() {
        // After onPause the popup is null, so it is built here first.
        if (scalePopup1 != null) {
            scalePopup1.showPopupWindow();
        } else {
            createPop();
            scalePopup1.showPopupWindow();
        }
    }

    /**
     * The binding class wires this to the back icon.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and the back-button listener through
        // LockKeyManageActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        // This layout contains the ids that the binding looks up.
        return R.layout.activity_lockkey_manage;
    }
}
