/*
 * Lists the devices passed in the launching intent under "SceneRuleList" in a three-column grid,
 * so the user can pick one and open SetDevExecuteStateActivity for it. initView reads the extras
 * and prunes the list with removedue when it has more than one entry. It then builds the adapter
 * and only afterwards calls setLisenter, which needs that adapter. Both ways out of the screen, a
 * device tap and the edit label, pass the same extras bundle on. An AddDelayedActionEvent posted
 * on the RxBus closes this screen.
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
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.adapter.DeviceItmeAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddDelayedActionEvent;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SpaceItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Function : 选择执行设备
 * <p>
 */
public class SelectReferrerActionDevActivity extends BaseActivity {
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvBc)
    TextView tvBc;
    /**
     * Device list from the intent, pruned in place by removedue; adapter positions index straight
     * into it.
     */
    private List<DeviceDB> mActionDevS;
    private DeviceItmeAdapter mDeviceItmeAdapter;
    /**
     * Extras of the launching intent; every screen opened from here gets this same object,
     * extended with the tapped device.
     */
    private Bundle bundle;
    /**
     * Read from the "isDelayAction" extra; when true the edit label is left as the layout sets it.
     */
    private boolean isDelayAction;
    /**
     * Bus subscription made in setLisenter and disposed in onDestroy.
     */
    private Disposable disposable;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void initView(Intent intent) {
        // Precondition: the intent must carry extras, because bundle is dereferenced on the next
        // line.
        bundle = intent.getExtras();
        isDelayAction = bundle.getBoolean("isDelayAction");
        mActionDevS = bundle.getParcelableArrayList("SceneRuleList");
        if (mActionDevS != null) {
            // Pruning runs only for two or more devices, so a single device is shown as is, even
            // if it has no sub IoT id.
            if (mActionDevS.size() > 1) {
                removedue();
            }
        }
        tvTitle.setText(getString(R.string.please_select_device));
        if (!isDelayAction) {
            tvBc.setVisibility(View.VISIBLE);
            tvBc.setText(getString(R.string.bianji));
        }
        // The adapter must exist before setLisenter registers its item click listener.
        mDeviceItmeAdapter = new DeviceItmeAdapter(mActionDevS, this);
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
                // position maps straight into mActionDevS because the adapter was built on the
                // same list.
                DeviceDB deviceDB = mActionDevS.get(position);
                // Overwrites any earlier choice under "DeviceDB"; since the bundle is shared, the
                // edit label later also sends the last tapped device.
                bundle.putSerializable("DeviceDB", deviceDB);
                IntentUtils.AtoBactivity(SelectReferrerActionDevActivity.this, SetDevExecuteStateActivity.class, bundle);
            }
        });
        // Every object posted on the bus reaches this consumer; only an AddDelayedActionEvent
        // finishes the screen. The stream is composed with bindToLifecycle and is also disposed in
        // onDestroy.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // isfinish is inherited from BaseActivity; while it is set, bus events are
                // ignored.
                if (!isfinish) {
                    if (o instanceof AddDelayedActionEvent) {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void onDestroy() {
        // Disposes before super.onDestroy runs; nulling the field turns a repeated call into a
        // no-op.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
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
        // First pass drops entries with no sub IoT id; i-- re-checks the slot the next entry
        // shifts into, e.g. [x, y, z] with x and y lacking one removes x, steps back to 0, removes
        // y and leaves [z].
        for (int i = 0; i < mActionDevS.size(); i++) {
            LogUtil.e("zhujian===1111===:" + mActionDevS.get(i));
            if (TextUtils.isEmpty(mActionDevS.get(i).getSubIotId())) {
                mActionDevS.remove(i);
                i--;
            }
        }
        // Second pass keeps the first of each duplicate group: only entries after i are removed,
        // and j walks down from the end so a removal at j does not shift the lower indices still
        // to visit.
        for (int i = 0; i < mActionDevS.size(); i++) {
            for (int j = mActionDevS.size() - 1; j > i; j--) {
                // When entry i has no subset id, j is a duplicate if it has the same MAC and also
                // no subset id.
                if (TextUtils.isEmpty(mActionDevS.get(i).getSubsetId())) {
                    if (j < mActionDevS.size() && i < mActionDevS.size()) {
                        if (mActionDevS.get(j).getDeviceMac().equals(mActionDevS.get(i).getDeviceMac()) && TextUtils.isEmpty(mActionDevS.get(j).getSubsetId())) {
                            // Example: A (id 1), B (id 1) and C (id 2) share a MAC and have no
                            // subset id; at i = 0, j = 2 C's id differs so delete() is called and
                            // it is removed, and at j = 1 B is only removed, leaving [A].
                            if (mActionDevS.get(i).getId() == mActionDevS.get(j).getId()) {
                                mActionDevS.remove(j);
                            } else {
                                mActionDevS.get(j).delete();
                                mActionDevS.remove(j);
                            }
                        }
                    }
                } else {
                    if (j < mActionDevS.size() && i < mActionDevS.size()) {
                        // When entry i has a subset id, j must have the same MAC and the same
                        // non-empty subset id.
                        if (mActionDevS.get(j).getDeviceMac().equals(mActionDevS.get(i).getDeviceMac()) && !TextUtils.isEmpty(mActionDevS.get(j).getSubsetId()) && mActionDevS.get(j).getSubsetId().equals(mActionDevS.get(i).getSubsetId())) {
                            // For subset types 41, 42, 43, 50, 51 and 52 of entry i, the position
                            // id must match as well; two type 41 entries with position ids 1 and 2
                            // are both kept.
                            if (mActionDevS.get(i).getSubsetType().equals("41") || mActionDevS.get(i).getSubsetType().equals("42") || mActionDevS.get(i).getSubsetType().equals("43")
                                    || mActionDevS.get(i).getSubsetType().equals("50")
                                    || mActionDevS.get(i).getSubsetType().equals("51")
                                    || mActionDevS.get(i).getSubsetType().equals("52")) {
                                if (mActionDevS.get(j).getPositionid() == mActionDevS.get(i).getPositionid()) {
                                    if (mActionDevS.get(i).getId() == mActionDevS.get(j).getId()) {
                                        mActionDevS.remove(j);
                                    } else {
                                        mActionDevS.get(j).delete();
                                        mActionDevS.remove(j);
                                    }
                                }
                            } else {
                                // Other subset types count as duplicates on MAC and subset id
                                // alone.
                                if (mActionDevS.get(i).getId() == mActionDevS.get(j).getId()) {
                                    mActionDevS.remove(j);
                                } else {
                                    mActionDevS.get(j).delete();
                                    mActionDevS.remove(j);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
