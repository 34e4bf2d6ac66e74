/*
 * Lists the current family's top-level devices from the local LitePal database and lets the user
 * open a device's share management or share the device with another account. getDate resolves the
 * user id and family id, queries devices, removes duplicate MAC rows and fills the adapter.
 * Sharing is a chain of callbacks: a share tap records positions and opens an input dialog, and a
 * valid phone or email goes to the presenter's verifyUser. userId then stores the returned user id
 * and calls shareF, and shareFSuccess sends the share through a DeviceController. positions and
 * userid carry state between these steps.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.UserDB;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.adapter.DeviceShareAdapter;
import com.ixdelin.lianlianujia.uirebild.my.presenter.FamilySharePresenter;
import com.ixdelin.lianlianujia.uirebild.my.view.IFamilyShareView;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewInputContentDialog;
import com.iot.cloud.sdk.api.DeviceController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DeviceShareActivity extends BaseActivity implements IFamilyShareView {

    TextView tvTitle;
    RecyclerView recyclerview;
    SwipeRefreshLayout swr;

    /**
     * Backing list of shareAdapter; getDate clears and refills it, and positions indexes into it.
     */
    private List<DeviceDB> list = new ArrayList<>();
    private DeviceShareAdapter shareAdapter;
    private FamilySharePresenter mPresenter;
    private DeviceController deviceController;

    /**
     * Row picked by the last share tap; the dialog, userId and shareFSuccess read it again, so the
     * list must not change between these steps.
     */
    private int positions;

    /**
     * User id from verification, or -1 when none is pending; shareFSuccess sends the share only
     * when it is set, then resets it.
     */
    private int userid = -1;

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.device_share_tt));
        View emptyView = View.inflate(this, R.layout.list_emtity, null);
        shareAdapter = new DeviceShareAdapter(list);
        shareAdapter.setEmptyView(emptyView);
        recyclerview.setAdapter(shareAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The spinner shows until getDate finishes, which ends by hiding it.
        swr.setRefreshing(true);
        mPresenter = new FamilySharePresenter(this);
        getDate();
        setLisenter();
    }

    @Override
    public void addShareSuccess(Integer integer) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_device_list;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void setLisenter() {
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDate();
            }
        });

        shareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvManage:
                        Bundle bundle = new Bundle();
                        // Passes the tapped DeviceDB row whole to the manage screen under
                        // "device".
                        bundle.putSerializable("device", (Serializable) list.get(position));
                        IntentUtils.AtoBactivity(DeviceShareActivity.this, DeviceShareManageActivity.class, bundle);
                        break;
                    case R.id.tvShare:
                        positions = position;
                        inputContentDialog();
                        break;
                }
            }
        });
    }

    private void inputContentDialog() {
        NewInputContentDialog conmmonDialog = new NewInputContentDialog(DeviceShareActivity.this, "分享设备", "", getString(R.string.famliy_share_pop_p_and_e), 0,
                new NewInputContentDialog.OnCancelListener() {
                    @Override
                    public void onConfirm(String content) {
                        // Only non-empty input that passes the phone or email check reaches
                        // verifyUser; anything else shows a toast instead.
                        if (!TextUtils.isEmpty(content) && (RegexUtils.checkPhone(content) || RegexUtils.checkEmail(content))) {
                            mPresenter.verifyUser(content, list.get(positions));
                        } else {
                            ToastUtils.showToast(getString(R.string.famliy_share_pop_p_f));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });


        conmmonDialog.show();
    }

    /**
     * Reloads from the database each time it is called, both on start and on pull-to-refresh.
     */
    private void getDate() {
        list.clear();
        String fid = SharedPreferencesMgr.getString("familyId", "");
        UserDB user = null;
        // The user id comes from Constants2.pid when positive; otherwise it is read from
        // preferences and cached back into Constants2.pid.
        if (Constants2.pid > 0) {
            user = LitePal.where("pid=?", Constants2.pid + "").findFirst(UserDB.class);
        } else {
            user = LitePal.where("pid=?", SharedPreferencesMgr.getString("pid", "")).findFirst(UserDB.class);
            Constants2.pid = Integer.valueOf(SharedPreferencesMgr.getString("pid", ""));
        }

        List<DeviceDB> deviceDBList = null;
        // With a saved family id, devices are queried directly; otherwise the family is found from
        // the user record, matching its fid when set, and the first match is used.
        if (!TextUtils.isEmpty(fid)) {
            // An empty subsetId and flag "0" select top-level rows of this user in this family.
            deviceDBList = LitePal.where("fId = ? and username = ? and subsetId = ? and flag =?",
                    fid, Constants2.pid + "", "", "0").find(DeviceDB.class);
        } else {
            List<FamilyDB> familyDBs = null;
            if (user != null) {
                if (!TextUtils.isEmpty(user.getFid())) {
                    familyDBs = LitePal.where("username = ? and fId = ?", user.getPid(), user.getFid()).find(FamilyDB.class);
                } else {
                    familyDBs = LitePal.where("username = ?", user.getPid()).find(FamilyDB.class);
                }

            }
            FamilyDB familyDB = null;
            if (familyDBs != null && familyDBs.size() > 0) {
                familyDB = familyDBs.get(0);
            }

            if (familyDB != null) {
                deviceDBList = LitePal.where("fId = ? and username = ? and subsetId = ? and flag =?",
                        familyDB.getfId() + "", Constants2.pid + "", "", "0").find(DeviceDB.class);
            }
        }
        // When no family is found, deviceDBList stays null and the list remains empty.
        if (deviceDBList != null) {
            // drop duplicate top-level devices with the same MAC, keeping the first one
            for (int i = 0; i < deviceDBList.size(); i++) {
                // j runs from the end down to i + 1, so removing index j never shifts rows still
                // to be checked for this i; for example, MACs [A, B, A] drop index 2 and leave [A,
                // B].
                for (int j = deviceDBList.size() - 1; j > i; j--) {
                    if (TextUtils.isEmpty(deviceDBList.get(i).getSubsetId())) {
                        if ((j < deviceDBList.size() && i < deviceDBList.size()) && deviceDBList.get(j).getDeviceMac().equals(deviceDBList.get(i).getDeviceMac())
                                && TextUtils.isEmpty(deviceDBList.get(j).getSubsetId())) {
                            // delete removes the duplicate from the database as well, so it does
                            // not come back on the next reload.
                            deviceDBList.get(j).delete();
                            deviceDBList.remove(j);

                        }
                    }
                }
            }
            list.addAll(deviceDBList);
            shareAdapter.notifyDataSetChanged();
        }
        swr.setRefreshing(false);

    }

    @Override
    public void shareFSuccess(boolean isSuccess, String shareId) {
        if (isSuccess) {
            ToastUtils.showToast(getString(R.string.famliy_share_pop_p_s));
            // userId sets userid before shareF runs, so -1 here means there is no verified target.
            if (userid != -1) {
                if (deviceController != null) {
                    // Releases the controller from an earlier share before replacing it.
                    deviceController.onDestroy();
                }
                // The selected device's product id and the shareId returned for shareF address the
                // share sent to the verified user.
                this.deviceController = new DeviceController(list.get(positions).getProductId(), shareId);
                deviceController.sendShare(userid);
                userid = -1;
            }
        }
    }

    @Override
    public void shareFSuccess(Integer integer) {

    }

    @Override
    public void userId(int id, String target, int status) {
        this.userid = id;
        // A sub-device id is preferred; the main iotId is used when subIotId is empty.
        String deviceid = TextUtils.isEmpty(list.get(positions).getSubIotId()) ? list.get(positions).getIotId() : list.get(positions).getSubIotId();
        mPresenter.shareF(target, deviceid, status);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last share controller, if one was created.
        if (deviceController != null) {
            deviceController.onDestroy();
        }
    }
}
