/*
 * Lists the devices passed in the launching intent under "SceneRuleList" in a three-column grid,
 * so the user can pick one and open SetDevConditionStateActivity for it. initView reads the
 * extras, prunes any non-null list with removedue and builds the adapter before setLisenter
 * attaches to it. A device tap and the edit label both pass the same extras bundle on.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.adapter.DeviceItmeAdapter;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.SpaceItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

/**
 * Function : 选择条件设备
 * <p>
 */
public class SelectReferrerConditionDevActivity extends BaseActivity {
    /**
     * Device list from the intent, pruned in place by removedue; adapter positions index straight
     * into it.
     */
    private List<DeviceDB> mConditionDevS;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBc)
    TextView tvBc;
    private DeviceItmeAdapter mDeviceItmeAdapter;
    /**
     * Extras of the launching intent, shared by every screen opened from here.
     */
    private Bundle bundle;

    @Override
    protected void initView(Intent intent) {
        // Precondition: the intent must carry extras, because bundle is dereferenced on the next
        // line.
        bundle = intent.getExtras();
        mConditionDevS = bundle.getParcelableArrayList("SceneRuleList");
        // Unlike the action list, pruning also runs for zero or one entry, so a lone device with
        // no sub IoT id is removed.
        if (mConditionDevS != null) {
            removedue();
        }
        tvTitle.setText(getString(R.string.please_select_device));
        // The edit label is always shown on this screen.
        tvBc.setVisibility(View.VISIBLE);
        tvBc.setText(getString(R.string.bianji));
        mDeviceItmeAdapter = new DeviceItmeAdapter(mConditionDevS, this);
        recyclerview.setAdapter(mDeviceItmeAdapter);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.addItemDecoration(new SpaceItemDecoration(3, 65, false));
        // Pull-to-refresh is switched off, so pulling the grid down does nothing.
        swr.setEnabled(false);
        setLisenter();
    }

    private void setLisenter() {
        mDeviceItmeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position maps straight into mConditionDevS because the adapter was built on the
                // same list.
                DeviceDB deviceDB = mConditionDevS.get(position);
                // Overwrites any earlier choice; the edit label later sends the last tapped device
                // in the same bundle.
                bundle.putSerializable("DeviceDB", deviceDB);
                IntentUtils.AtoBactivity(SelectReferrerConditionDevActivity.this, SetDevConditionStateActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    @OnClick({R.id.ivBack, R.id.tvBc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBc:
                // Sends the shared bundle, which also holds "DeviceDB" if a device was tapped
                // before.
                IntentUtils.AtoBactivity(this, EditReferrerAutoSceneActivity.class, bundle);
                break;
        }
    }

    /**
     * Drops devices without a sub IoT id and removes duplicates; duplicates with another id are also deleted from the database.
     */
    private void removedue() {
        // i-- after a removal re-checks the slot the next entry shifts into, so consecutive
        // entries without a sub IoT id are all dropped.
        for (int i = 0; i < mConditionDevS.size(); i++) {
            if (TextUtils.isEmpty(mConditionDevS.get(i).getSubIotId())) {
                mConditionDevS.remove(i);
                i--;
            }
        }
        // Keeps the first entry of each duplicate group; j walks down from the end so a removal at
        // j leaves lower indices unshifted.
        for (int i = 0; i < mConditionDevS.size(); i++) {
            for (int j = mConditionDevS.size() - 1; j > i; j--) {
                // Without a subset id on entry i, j is a duplicate if it has the same MAC and also
                // no subset id.
                if (TextUtils.isEmpty(mConditionDevS.get(i).getSubsetId())) {
                    if (j < mConditionDevS.size() && i < mConditionDevS.size()) {
                        if (mConditionDevS.get(j).getDeviceMac().equals(mConditionDevS.get(i).getDeviceMac()) && TextUtils.isEmpty(mConditionDevS.get(j).getSubsetId())) {
                            if (mConditionDevS.get(i).getId() == mConditionDevS.get(j).getId()) {
                                mConditionDevS.remove(j);
                            } else {
                                // A duplicate with a different id gets delete() called before it
                                // leaves the list; one with the same id is only removed.
                                mConditionDevS.get(j).delete();
                                mConditionDevS.remove(j);
                            }
                        }
                    }
                } else {
                    if (j < mConditionDevS.size() && i < mConditionDevS.size()) {
                        // With a subset id on entry i, j must have the same MAC and the same
                        // non-empty subset id.
                        if (mConditionDevS.get(j).getDeviceMac().equals(mConditionDevS.get(i).getDeviceMac()) && !TextUtils.isEmpty(mConditionDevS.get(j).getSubsetId()) && mConditionDevS.get(j).getSubsetId().equals(mConditionDevS.get(i).getSubsetId())) {
                            // For subset types 41, 42, 43, 50, 51 and 52 of entry i, the position
                            // id must match too; e.g. position ids 3 and 4 keep both entries.
                            if (mConditionDevS.get(i).getSubsetType().equals("41") || mConditionDevS.get(i).getSubsetType().equals("42") || mConditionDevS.get(i).getSubsetType().equals("43")
                                    ||mConditionDevS.get(i).getSubsetType().equals("50")
                                    || mConditionDevS.get(i).getSubsetType().equals("51")
                                    || mConditionDevS.get(i).getSubsetType().equals("52")) {
                                if (mConditionDevS.get(j).getPositionid() == mConditionDevS.get(i).getPositionid()) {
                                    if (mConditionDevS.get(i).getId() == mConditionDevS.get(j).getId()) {
                                        mConditionDevS.remove(j);
                                    } else {
                                        mConditionDevS.get(j).delete();
                                        mConditionDevS.remove(j);
                                    }
                                }
                            } else {
                                if (mConditionDevS.get(i).getId() == mConditionDevS.get(j).getId()) {
                                    mConditionDevS.remove(j);
                                } else {
                                    mConditionDevS.get(j).delete();
                                    mConditionDevS.remove(j);
                                }
                            }

                        }
                    }
                }
            }
        }
    }


}
