/*
 * Shows the users stored on one lock so that some of them can be picked for a LAN scene condition,
 * then sends the picks back over RxBus. initView reads the condition from the intent, wires the
 * list and its listeners, and starts intData. intData fetches the device list, finds the
 * sub-device whose subset id matches the condition, and passes its record to setData. setData
 * rebuilds the shared user list from the stored slots and marks the users already named in the
 * condition's valueChar. Taps toggle each user's selection flag, and the save button joins the
 * selected users into one string.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.LockKeyManageBean;
import com.ixdelin.lianlianujia.entry.LockUser;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.adapter.AddLockAppointUserAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanDevConditionRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.UpdataLockUserIdEvent;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：选择指定用户
 */
public class AddLockAppointUserActivity extends BaseActivity {
    /**
     * These views are set by AddLockAppointUserActivity_ViewBinding, so they must stay
     * non-private.
     */
    TextView tvTitle;
    TextView tvBc;
    RecyclerView recyclerview;
    SwipeRefreshLayout swr;

    private Bundle bundle;
    /**
     * Rule being edited: its id picks which sub-device's users are shown, and its valueChar holds
     * the users already chosen.
     */
    private LanDevConditionRule condition;
    /**
     * Created on first load, then replaced by the record that DataDBUtils.updataDevice returns for
     * each matching sub-device.
     */
    private DeviceDB deviceDB;


    private Gson gson = new Gson();
    /**
     * The same list instance is handed to the adapter and read by onClick and the item listener,
     * so it is refilled with clear and addAll rather than reassigned.
     */
    private List<LockKeyManageBean> lockKeyManageBeans = new ArrayList<>();
    private AddLockAppointUserAdapter lockAppointUseradapter;
    /**
     * Each slot after the first is read in setData only while this is true.
     */
    private boolean isNext = true;//true  数据全部显示


    @Override
    protected void initView(Intent intent) {

        bundle = intent.getExtras();
        // The caller must put the rule in the extras under the key lanDevConditionRule.
        condition = (LanDevConditionRule) bundle.getSerializable("lanDevConditionRule");

        tvTitle.setText(getString(R.string.select_specified_user));
        tvBc.setVisibility(View.VISIBLE);
        // tvBc is the save button and is hidden by default in the shared layout, so it is shown
        // here.
        tvBc.setText(getString(R.string.drn_wc));


        View emptyView = View.inflate(this, R.layout.layout_empty_view, null);
        lockAppointUseradapter = new AddLockAppointUserAdapter(lockKeyManageBeans, this);
        // The empty view is shown while the list has no users, such as before the first load or
        // when no slot holds data.
        lockAppointUseradapter.setEmptyView(emptyView);
        recyclerview.setAdapter(lockAppointUseradapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));


        // Listeners are set after the adapter exists, because setLisenter registers on
        // lockAppointUseradapter.
        setLisenter();

        // This loading view is dismissed in both intData callbacks.
        showRefreshView(getString(R.string.loading), true);

        intData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_device_list;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBc:
                // Each selected user adds "_" plus the first four characters of its type. For
                // example, types "ABCDxy" and "EFGHz" give "_ABCD_EFGH", the same form that
                // setData splits. substring(0, 4) needs each type to be at least four characters
                // long.
                String type = "";
                for (LockKeyManageBean keyManageBean : lockKeyManageBeans) {
                    if (keyManageBean.isSelection()) {
                        type = type + "_" + keyManageBean.getType().substring(0, 4);
                    }
                }
                // An empty string means that nothing was selected, so the screen stays open and
                // shows a toast.
                if (!type.equals("")) {
                    RxBus.getInstance().post(new UpdataLockUserIdEvent(type));
                    finish();
                } else {
                    ToastUtils.showToast(getString(R.string.no_selected_users));
                }
                break;
        }
    }


    /**
     * Serves both the first load and pull-to-refresh, and both spinners are stopped in either
     * callback.
     */
    private void intData() {
        if (deviceDB == null) {
            deviceDB = new DeviceDB();
        }

        IotCloudSDK.getDeviceManager().getDeviceList(true, new ICallback<List<CloudDevice>>() {
            @Override
            public void onSuccess(List<CloudDevice> cloudDeviceList) {
                swr.setRefreshing(false);
                dismissRefreshView();
                LogUtil.e("刷新数据试试", cloudDeviceList.size() + "");
                for (CloudDevice cloudDevice : cloudDeviceList) {
                    // Only sub-devices whose subset id equals the rule's id are used. The list is
                    // cleared before each match, so if several devices match, only the last one's
                    // users remain.
                    if (cloudDevice.isSubDevice() && cloudDevice.getSubsetId().equals(condition.getId())) {
                        deviceDB = DataDBUtils.updataDevice(deviceDB, cloudDevice);
                        if (lockKeyManageBeans != null && lockKeyManageBeans.size() > 0) {
                            lockKeyManageBeans.clear();
                        }
                        setData(deviceDB);
                    }
                }


            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // On error the list keeps whatever it showed before.
                swr.setRefreshing(false);
                dismissRefreshView();
            }
        });
    }


    private void setLisenter() {
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh runs the same fetch as the first load.
                intData();

            }
        });

        lockAppointUseradapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the selection flag that onClick reads when building the result, and
                // setData also sets this flag from the rule.
                LockKeyManageBean lockKeyManageBean = lockKeyManageBeans.get(position);
                if (lockKeyManageBean.isSelection()) {
                    lockKeyManageBean.setSelection(false);
                } else {
                    lockKeyManageBean.setSelection(true);
                }
            }
        });
    }


    /**
     * 数据加载
     */
    private void setData(DeviceDB device) {
        //丛数据库里面读数据

        if (!TextUtils.isEmpty(device.getLockU_10())) {
            // Each slot is a JSON string that Gson turns into a LockUser, and slots that are null
            // or empty are skipped. For example, if only slots 10 and 30 hold data, users from
            // those two are added in slot order.
            LockUser lockUser = gson.fromJson(device.getLockU_10(), LockUser.class);
            addBean(lockUser);
        }
        // Slots 20 to 200 follow the same pattern, each gated by isNext.
        if (isNext && !TextUtils.isEmpty(device.getLockU_20())) {
            LockUser lockUser = gson.fromJson(device.getLockU_20(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_30())) {
            LockUser lockUser = gson.fromJson(device.getLockU_30(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_40())) {
            LockUser lockUser = gson.fromJson(device.getLockU_40(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_50())) {
            LockUser lockUser = gson.fromJson(device.getLockU_50(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_60())) {
            LockUser lockUser = gson.fromJson(device.getLockU_60(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_70())) {
            LockUser lockUser = gson.fromJson(device.getLockU_70(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_80())) {
            LockUser lockUser = gson.fromJson(device.getLockU_80(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_90())) {
            LockUser lockUser = gson.fromJson(device.getLockU_90(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_100())) {
            LockUser lockUser = gson.fromJson(device.getLockU_100(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_110())) {
            LockUser lockUser = gson.fromJson(device.getLockU_110(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_120())) {
            LockUser lockUser = gson.fromJson(device.getLockU_120(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_130())) {
            LockUser lockUser = gson.fromJson(device.getLockU_130(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_140())) {
            LockUser lockUser = gson.fromJson(device.getLockU_140(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_150())) {
            LockUser lockUser = gson.fromJson(device.getLockU_150(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_160())) {
            LockUser lockUser = gson.fromJson(device.getLockU_160(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_170())) {
            LockUser lockUser = gson.fromJson(device.getLockU_170(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_180())) {
            LockUser lockUser = gson.fromJson(device.getLockU_180(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_190())) {
            LockUser lockUser = gson.fromJson(device.getLockU_190(), LockUser.class);
            addBean(lockUser);
        }
        if (isNext && !TextUtils.isEmpty(device.getLockU_200())) {
            LockUser lockUser = gson.fromJson(device.getLockU_200(), LockUser.class);
            addBean(lockUser);
        }
        if (lockKeyManageBeans != null && lockKeyManageBeans.size() > 0) {
            // Sorting uses LockKeyManageBean's own ordering, which Collections.sort requires it to
            // define.
            Collections.sort(lockKeyManageBeans);
        }


        String valueChar = condition.getValueChar();

        // valueChar has the same "_"-joined form that onClick builds. A value without "_", or a
        // null value, selects nobody.
        if (valueChar != null && valueChar.contains("_")) {
            String[] split = valueChar.split("_");
            // The loop starts at index 1 because the leading "_" makes split return an empty first
            // element. For example, "_ABCD_EFGH" splits to ["", "ABCD", "EFGH"].
            for (int i = 1; i < split.length; i++) {
                for (LockKeyManageBean keyManageBean : lockKeyManageBeans) {
                    // A user is marked when its four-character type prefix matches a saved code,
                    // and several users can match one code.
                    if (keyManageBean.getType().substring(0, 4).equals(split[i])) {
                        keyManageBean.setSelection(true);
                    }
                }
            }

        }
        // The refresh runs once, after the list has been filled, sorted and marked.
        lockAppointUseradapter.notifyDataSetChanged();

    }

    private void addBean(LockUser lockUser) {
        if (lockUser != null) {
            // A LockUser holding null adds nothing, and otherwise all entries of its root list are
            // added.
            lockKeyManageBeans.addAll(lockUser.getRoot());
        }
    }

}
