/*
 * Lists alarm devices and lets the user set the alarm state of any online one from a bottom popup.
 * When the intent's "type" extra is 1, the list holds only the device passed as "device", re-read
 * from LitePal. Otherwise it holds the current family's devices whose subset type is 160, 164,
 * 168, 171 or 173, and entries with the same MAC and no subset id are reduced to the first one. A
 * chosen state is sent over LAN MQTT or through SendContrlUtils, announced on RxBus as an
 * AlarmEvent, and the list is redrawn. Pull-to-refresh reruns initData.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.UserDB;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.AlarmEvent;
import com.ixdelin.lianlianujia.uirebild.my.adapter.AlarmsSetAdapter;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration2;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.bpopup.BottomAnimationPopup;
import com.ixdelin.lianlianujia.view.bpopup.bean.PopupItmeBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class AlarmSetActivity extends BaseActivity {

    TextView tvTitle;
    RelativeLayout llTop;
    RecyclerView recyclerview;
    SwipeRefreshLayout swr;
    /**
     * Backing list for alarmsSetAdapter. initData clears and refills it in place, then calls
     * notifyDataSetChanged.
     */
    private List<DeviceDB> alarms=new ArrayList<>();
    private AlarmsSetAdapter alarmsSetAdapter;
    private Bundle bundle;
    /**
     * Read from the intent extras. 1 selects single-device mode, and any other value selects the
     * family list.
     */
    private int type;
    /**
     * Holds the tapped device, or the device re-read in single-device mode. In that mode it
     * becomes null when the database has no match.
     */
    private DeviceDB deviceDB;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Intent savedInstanceState) {
        tvTitle.setText(getString(R.string.alarmset_tt));
        // The parameter is the launching Intent. Its extras carry "type", and also "device" when
        // type is 1. getInt returns 0 when "type" is absent, which selects family mode.
        bundle = savedInstanceState.getExtras();
        type = bundle.getInt("type");

        View list_emtity = View.inflate(this, R.layout.list_emtity, null);
        alarmsSetAdapter = new AlarmsSetAdapter(alarms);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        alarmsSetAdapter.bindToRecyclerView(recyclerview);
        alarmsSetAdapter.setEmptyView(list_emtity);
        recyclerview.setAdapter(alarmsSetAdapter);
        recyclerview.addItemDecoration(new SimplePaddingDecoration2(this));
        // The spinner shows before the first load. initData turns it off when it finishes.
        swr.setRefreshing(true);
        initData();
        setLisenter();
    }
    /**
     * Popup items. The list is reused and rebuilt on each tap.
     */
    private List<PopupItmeBean> datas =new ArrayList<>();
    private void setLisenter() {
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        alarmsSetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                deviceDB = alarms.get(position);
                // An offline device gets only a toast and no popup.
                if (deviceDB.isOnline()) {
                    datas.clear();
                    datas .add(new PopupItmeBean(0, getString(R.string.defence)));
                    datas.add(new PopupItmeBean( 1, getString(R.string.disarm)));
                    // Only subset type "160" gets the extra items with types 2 and 3. Every online
                    // device gets types 0 and 1.
                    if (deviceDB.getSubsetType().equals("160")) {
                        datas.add(new PopupItmeBean(2, getString(R.string.only_defend)));
                        datas.add(new PopupItmeBean(3, getString(R.string.only_guard_against_customs)));
                    }
                    bottomAnimationPopup(datas,deviceDB);
                } else {
                    ToastUtils.showToast(getString(R.string.online_status_1));
                }
            }
        });

    }

    private void bottomAnimationPopup(List<PopupItmeBean> dataBeans, DeviceDB deviceDB) {
        BottomAnimationPopup  powerConfirmDialogFragment= new BottomAnimationPopup(this,dataBeans, deviceDB.getSubsetName(),0, getString(R.string.select_deployment_disarming_operation), 0, false, getString(R.string.close), 0,0, new BottomAnimationPopup.OnClickSelectLisenter() {

            @Override
            public void onClick(PopupItmeBean dataBean) {
                // The chosen item's type is stored as a string on the in-memory device, for
                // example type 3 becomes "3".
                deviceDB.setAlarmState(dataBean.getType()+"");
                boolean appServerConfig = SharedPreferencesMgr.getBoolean(Constants2.appServerConfig, true);
                // The LAN route needs all three conditions: LanUtils accepts the device, the
                // appServerConfig preference is true (true when unset), and Constants2.isGetConfig
                // is set. Otherwise the command goes through SendContrlUtils.
                if (LanUtils.judgeisLanDevice(deviceDB) && appServerConfig && Constants2.isGetConfig) {
                    MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "alarmState", dataBean.getType()+"");
                } else {
                    SendContrlUtils.contrlAlarmDevice(deviceDB, "alarmState", dataBean.getType());
                }
                // Each type from 0 to 3 posts an AlarmEvent whose text matches the option that was
                // picked.
                if (dataBean.getType() == 0) {
                    RxBus.getInstance().post(new AlarmEvent(getString(R.string.tv_security_on)));
                } else  if (dataBean.getType() == 1) {
                    RxBus.getInstance().post(new AlarmEvent(getString(R.string.tv_security_off)));
                } else  if (dataBean.getType() == 2) {
                    RxBus.getInstance().post(new AlarmEvent(getString(R.string.only_defend)));
                } else  if (dataBean.getType() == 3) {
                    RxBus.getInstance().post(new AlarmEvent(getString(R.string.only_guard_against_customs)));
                }
                // Redraws the list so it shows the state that was just set.
                alarmsSetAdapter.notifyDataSetChanged();
            }
        });
        powerConfirmDialogFragment.showPopupWindow();
    }

    private void initData() {
        alarms.clear();
        if (type == 1) {
            // Looks the passed device up again by subsetId and subsetName, so the list shows the
            // stored copy rather than the serialized one.
            deviceDB = (DeviceDB) bundle.getSerializable("device");
            DeviceDB deviceDB2 = LitePal.where("subsetId = ? and subsetName = ?", deviceDB.getSubsetId(), deviceDB.getSubsetName()).findFirst(DeviceDB.class);
            deviceDB = deviceDB2;
            if (deviceDB2 != null) {
                alarms.add(deviceDB2);
            }
        } else {
            // A non-empty familyId preference selects the family directly. Otherwise the first
            // FamilyDB row of the user is used.
            String familyId = SharedPreferencesMgr.getString("familyId", "");
            UserDB userDBs = null;
            // A positive Constants2.pid is used as it is. Otherwise pid is read from preferences
            // and cached into Constants2.pid for later calls.
            if (Constants2.pid > 0) {
                userDBs = LitePal.where("pid=?", Constants2.pid + "").findFirst(UserDB.class);
            } else {
                userDBs = LitePal.where("pid=?", SharedPreferencesMgr.getString("pid", "")).findFirst(UserDB.class);
                Constants2.pid = Integer.valueOf(SharedPreferencesMgr.getString("pid", ""));//用户id
            }
            List<DeviceDB> deviceDBList = null;
            if (!TextUtils.isEmpty(familyId)) {
                deviceDBList = LitePal.where("fId = ? and username = ? and flag =?", familyId, Constants2.pid + "", "0").find(DeviceDB.class);
            } else {
                List<FamilyDB> familyDBList = null;
                FamilyDB familyDB = null;
                if (userDBs != null) {
                    if (!TextUtils.isEmpty(userDBs.getFid())) {
                        // When the user row has a fid, the family query is narrowed to that fid.
                        familyDBList = LitePal.where("username = ? and fId = ?", userDBs.getPid(), userDBs.getFid()).find(FamilyDB.class);
                    } else {
                        familyDBList = LitePal.where("username = ?", userDBs.getPid()).find(FamilyDB.class);
                    }
                }

                if (familyDBList != null && familyDBList.size() > 0) {
                    familyDB = familyDBList.get(0);
                }

                if (familyDB != null) {
                    deviceDBList = LitePal.where("fId = ? and username = ? and flag =?", familyDB.getfId() + "", Constants2.pid + "", "0").find(DeviceDB.class);
                }
            }
            if (deviceDBList != null && deviceDBList.size() > 0) {
                for (DeviceDB bean : deviceDBList) {
                    if (bean.getSubsetType().equals("160") || bean.getSubsetType().equals("164") || bean.getSubsetType().equals("168") || bean.getSubsetType().equals("171")|| bean.getSubsetType().equals("173")) {
                        alarms.add(bean);
                    }
                }
                // For each entry i without a subset id, j scans from the end down to i+1. Any
                // later entry with the same MAC and no subset id is deleted from the database and
                // the list. For example, [A(M), B(N), C(M)] with no ids loses C, leaving [A, B].
                // Scanning j downward means a removal never shifts an index that has not been
                // visited yet.
                for (int i = 0; i < alarms.size(); i++) {
                    for (int j = alarms.size() - 1; j > i; j--) {
                        if (TextUtils.isEmpty(alarms.get(i).getSubsetId())) {
                            if (j < alarms.size() && i < alarms.size()) {
                                if (alarms.get(j).getDeviceMac().equals(alarms.get(i).getDeviceMac()) && TextUtils.isEmpty(alarms.get(j).getSubsetId())) {
                                    alarms.get(j).delete();
                                    alarms.remove(j);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs on every path, including an empty result, so the list and spinner always get
        // updated.
        alarmsSetAdapter.notifyDataSetChanged();
        swr.setRefreshing(false);
    }

    /**
     * Wired by the binding class to ivBack only.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_device_list;
    }
}
