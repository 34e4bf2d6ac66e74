/*
 * Builds a fixed four-entry menu of family and device management screens, then pulls the user's
 * family list from IotCloudSDK and brings the LitePal FamilyDB table into line with it. initView
 * fills the adapter list. initData then wires the item, back and swipe handlers and starts the
 * sync in initDataDBF. The sync runs inside the SDK callback: local rows whose fId the server no
 * longer returns are deleted, then each server family is either saved as a new row or copied onto
 * its matching row. Rows are scoped to the current user by the "pid" value from
 * SharedPreferencesMgr.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.entry.RoomListBean;
import com.ixdelin.lianlianujia.module.mian.my.adapter.RoomItemAdapter;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.ShareFamliyActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.DeviceShareActivity;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.callback.ICallback;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 全部功能
 */

public class AllManageActivity extends BaseActivity{

    /**
     * The view fields are package-private because AllManageActivity_ViewBinding assigns them
     * directly. They are null until that binding runs.
     */
    ImageView ivBack;
    TextView tvTitle;
    RelativeLayout llTop;
    RecyclerView recyclerview;
    TwinklingRefreshLayout refreshLayout;
    SwipeRefreshLayout swr;
    TextView tvRefresh;
    RelativeLayout rvWw;
    TextView tvBc;
    private RoomItemAdapter roomItemAdapter;
    /**
     * Backing list handed to roomItemAdapter. Its order decides which screen each click position
     * opens.
     */
    private List<RoomListBean> data;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_product;
    }

    @Override
    protected void initPresenter(Intent intent) {
        // Writes straight into tvTitle, so the views must already be bound when this runs.
        tvTitle.setText(getString(R.string.allmanage_title));
    }

    @Override
    protected void initView() {
        data = new ArrayList<>();
        roomItemAdapter = new RoomItemAdapter(data);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(roomItemAdapter);

        initData();

    }

    private void initData() {
        // The order of these adds sets the click positions: setting is 0, sharing 1, selection 2
        // and device management 3. Reordering these lines means reordering the switch below as
        // well.
        data.add(new RoomListBean(getString(R.string.allmanage_famliy_setting), R.mipmap.room_ad));
        data.add(new RoomListBean(getString(R.string.allmanage_famliy_shared), R.mipmap.room_bj));
        data.add(new RoomListBean(getString(R.string.allmanage_famliy_select), R.mipmap.room_sc));
        data.add(new RoomListBean(getString(R.string.allmanage_device_manage), R.mipmap.iv_fxsb));
        roomItemAdapter.notifyDataSetChanged();
        roomItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions outside 0 to 3 match no case and do nothing.
                switch (position) {
                    case 0:
                        IntentUtils.AtoBactivity(AllManageActivity.this, FamliySetActivity.class);
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        // The share screen receives the current family as a Serializable under the
                        // key "FamilyDB".
                        bundle.putSerializable("FamilyDB", FamilyDBUtuls.getCurrentFamily());
                        IntentUtils.AtoBactivity(AllManageActivity.this, ShareFamliyActivity.class, bundle);
                        break;
                    case 2:
                        IntentUtils.AtoBactivity(AllManageActivity.this, SelectFamilyActivity.class);
                        break;
                    case 3:
                        IntentUtils.AtoBactivity(AllManageActivity.this, DeviceShareActivity.class);
                        break;
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swr.setRefreshing(false);
        // The listener only turns the spinner off again, so pulling to refresh reloads nothing.
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swr.setRefreshing(false);
            }
        });

        initDataDBF();
    }

    private void initDataDBF() {
        // Only onSuccess touches the database. onError logs the message and leaves local rows as
        // they were.
        IotCloudSDK.getFamilyManager().getFamilyList(new ICallback<List<Family>>() {
            @Override
            public void onSuccess(List<Family> serverFamilies) {
                LogUtil.e("时间2","" + System.currentTimeMillis());
                try {
                    //遍历数据库数据
                    List<FamilyDB> localFamilies = LitePal.where("username=?", SharedPreferencesMgr.getString("pid", "")).find(FamilyDB.class);
                    // Walks from the end so that remove(i) never shifts an index still to be
                    // visited. For example, with three rows, removing index 2 leaves indexes 0 and
                    // 1 pointing at the same rows.
                    for (int i = localFamilies.size()-1; i >= 0; i--) {
                        //匹配服务端返回数据，若不存在，删除本地数据库数据
                        boolean removedOnServer = RSAfamilies2(localFamilies.get(i), serverFamilies);
                       // The row is deleted from the table and also dropped from localFamilies, so
                       // the next loop matches only against rows that survive.
                       if(removedOnServer){
                           LitePal.delete(FamilyDB.class, localFamilies.get(i).getId());
                           localFamilies.remove(i);
                       }
                    }

                    //遍历服务端数据
                    for (Family family : serverFamilies) {
                        //匹配本地数据库，若存在，更新保存。不存在，添加保存
                        boolean isNew = RSAfamilies(family, localFamilies);
                        // Worked case: local fIds are 1, 2, 3 and server fIds are 2, 4. The first
                        // loop deletes 3 and then 1; here 4 is saved as a new row and 2 is updated
                        // in place.
                        if(isNew){
                            FamilyDBUtuls.sava(family);
                            continue;
                        }
                        // Looked up by fId and the current user; the row found is then overwritten with the
                        // server fields and updated under its own id.
                        FamilyDB db = LitePal.where("fId=? and username=?", ""+family.fId, SharedPreferencesMgr.getString("pid", "")).findFirst(FamilyDB.class);
                        FamilyDBUtuls.AtoB(db,family);
                        db.update(db.getId());
                    }
                    LogUtil.e("时间3","" + System.currentTimeMillis());
                } catch (Exception e) {
                    // Any exception ends the sync where it stands. Deletions and saves already
                    // done stay, and the remaining families are skipped.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ErrorMessage errMsg) {
                LogUtil.e("家庭数据", errMsg.toString());
            }
        });
    }

    /**
     * Returns true when no entry in localFamilies has family's fId. An empty list always gives true.
     */
    private static boolean RSAfamilies(Family family, List<FamilyDB> localFamilies) {
        for(FamilyDB familyDB : localFamilies) {
            if(familyDB.getfId() == family.fId)
                return false;
        }
        return true;
    }

    /**
     * Returns true when no server family has familyDB's fId, which marks the local row for
     * deletion. An empty server list makes this true for every local row, so all of the user's
     * rows are deleted.
     */
    private static boolean RSAfamilies2(FamilyDB familyDB, List<Family> serverFamilies) {
        for(Family family : serverFamilies) {
            if(familyDB.getfId() == family.fId)
                return false;
        }
        return true;
    }

}
