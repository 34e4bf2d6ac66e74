/*
 * Lets the user pick the device whose state will trigger a linkage. initView binds a three-column
 * grid to mConditionDevS, and getData loads matching DeviceDB rows from LitePal and returns them
 * through mHandler. removedue prunes duplicates, then an UPDATE_LIST message refreshes the adapter
 * and hides the loading views. Tapping a device opens SetLanDevConditionStateActivity with it, and
 * an AddLanConditonEvent on RxBus finishes this screen.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.new_scene.adapter.DeviceItmeAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.AddLanConditonEvent;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SpaceItemDecoration;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/** 联动 选择触发设备 */
public class LanSelectConditonDevActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Adapter bound to the mConditionDevS object, so updates must modify that list rather than
     * replace it.
     */
    private DeviceItmeAdapter mDeviceItmeAdapter;
    /**
     * Last raw query result for the current fid and pid; each getData call overwrites it.
     */
    private List<DeviceDB> deviceDBS;
    /**
     * Grid contents; only changed inside runnables run by mHandler, then deduplicated by
     * removedue.
     */
    private List<DeviceDB> mConditionDevS = new ArrayList<>();
    /**
     * What mHandler receives to stop both loading indicators and redraw the grid.
     */
    private final int UPDATE_LIST = 1;
    /**
     * Held so onDestroy can dispose the RxBus subscription made in setLisenter.
     */
    private Disposable disposable;

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void initView(Intent savedInstanceState) {
        tvTitle.setText(getString(R.string.select_conditional_device));
        mDeviceItmeAdapter = new DeviceItmeAdapter(mConditionDevS, this);
        recyclerview.setAdapter(mDeviceItmeAdapter);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.addItemDecoration(new SpaceItemDecoration(3, 65, false));

        // Stays visible until mHandler processes UPDATE_LIST.
        showRefreshView(getString(R.string.loading), true);
        getData();
        setLisenter();
    }

    private void setLisenter() {
        // The swipe spinner starts off; the first load is covered by showRefreshView.
        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        mDeviceItmeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position maps straight onto mConditionDevS because the adapter displays that
                // same list.
                DeviceDB deviceDB = mConditionDevS.get(position);
                // Carries the chosen device and ADD_CONDITION_TYPE 1 to
                // SetLanDevConditionStateActivity.
                Bundle bundle = new Bundle();
                bundle.putSerializable("DeviceDB", deviceDB);
                bundle.putInt("ADD_CONDITION_TYPE", 1);
                IntentUtils.AtoBactivity(LanSelectConditonDevActivity.this, SetLanDevConditionStateActivity.class, bundle);
            }
        });
        // Closes this screen on an AddLanConditonEvent unless isfinish is already set;
        // bindToLifecycle plus onDestroy both end the subscription.
        disposable = RxBus.getInstance().toObservable().compose(this.<Object>bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!isfinish && o instanceof AddLanConditonEvent) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when setLisenter never ran; clearing it avoids disposing twice.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.ivBack})
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes the screen without selecting anything.
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Filtering happens inside the runnable handed to ThreadUtils.post; the accepted devices go to
     * mHandler, which alone updates mConditionDevS.
     */
    private void getData() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // Collects accepted devices locally so the shared list is untouched until the
                // handler runs.
                final List<DeviceDB> devs = new ArrayList<>();
                // Scoped to the current fid and pid, both bound as strings.
                deviceDBS = LitePal.where("fId= ? and username = ?", Constants2.fid + "", Constants2.pid + "").find(DeviceDB.class);
                // With a null result nothing is posted, so the grid and loading state keep their
                // previous values.
                if (null == deviceDBS) return;
                for (DeviceDB mDeviceDB : deviceDBS) {

                    // Devices whose product id is neither 1001696948 nor 0x02 are skipped.
                    if (mDeviceDB.getProductId() != 1001696948 && mDeviceDB.getProductId() != 0x02) continue;
                    // Product id 0x02 is replaced by 1001696948 and the row is saved, so later
                    // loads see the new id.
                    if (mDeviceDB.getProductId() == 0x02) {
                        mDeviceDB.setProductId(1001696948);
                        mDeviceDB.update(mDeviceDB.getId());
                    }

                    if (!TextUtils.isEmpty(mDeviceDB.getSubIotId())) {//仅处理带子设备 ID 的设备
                        // Unlike the action picker, every listed type here is accepted without a
                        // configuration check, and types 32 to 35 are included; unlisted types are
                        // dropped.
                        switch (mDeviceDB.getSubsetType()) {
                            case "32":
                            case "33":
                            case "34":
                            case "35":

                            case "160":
                            case "50":
                            case "51":
                            case "52":

                            case "41":
                            case "42":
                            case "43":
                            case "49":

                            case "173":
                            case "168":
                            case "164":
                            case "81":
                            case "97":
                            case "98":

                            case "37":
                            case "38":
                            case "39":
                            case "40":
                            case "171":
                            case "128":
                                // Logs every accepted device at error level.
                                LogUtil.e("tester===111===:"+mDeviceDB);
                                devs.add(mDeviceDB);
                                break;
                        }
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared and refilled in place to keep the adapter's list instance.
                        mConditionDevS.clear();
                        mConditionDevS.addAll(devs);
                        // Duplicates are removed before the refresh message is queued.
                        removedue();
                    }
                });
            }
        });
    }

    private void setMessage() {
        // Message.obtain reuses a pooled message; the handler's main-thread work happens in
        // handleMessage.
        Message message = Message.obtain();
        message.what = UPDATE_LIST;
        mHandler.sendMessage(message);
    }

    /**
     * A field initializer, so it takes the Looper of the thread that builds the activity, the
     * Android main thread, where its runnables and messages run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_LIST:
                    swr.setRefreshing(false);
                    dismissRefreshView();
                    mDeviceItmeAdapter.notifyDataSetChanged();//刷新列表
                    break;

            }

        }
    };

    /**
     * Walks x forward and y backward from the end to x + 1, so removing at y leaves x and every
     * unvisited index valid. A duplicate that has the same id is only removed from the list; one
     * with a different id is also deleted from the database. Example: [A id 3 mac M subset S type
     * 41 pos 1, B id 8 mac M subset S type 41 pos 2]: positions differ, so both stay; with pos 1
     * on both, B would be deleted and removed.
     */
    private void removedue() {
        for (int x = 0; x < mConditionDevS.size(); x++) {

            for (int y = mConditionDevS.size() - 1; y > x; y--) {
                if (TextUtils.isEmpty(mConditionDevS.get(x).getSubsetId())) {//没有子设备
                    if (y < mConditionDevS.size() && x < mConditionDevS.size()) {
                        // A later entry must have the same MAC and no subset id to match.
                        if (mConditionDevS.get(y).getDeviceMac().equals(mConditionDevS.get(x).getDeviceMac()) && TextUtils.isEmpty(mConditionDevS.get(y).getSubsetId())) {
                            if (mConditionDevS.get(x).getId() == mConditionDevS.get(y).getId()) {
                                mConditionDevS.remove(y);
                            } else {
                                mConditionDevS.get(y).delete();
                                mConditionDevS.remove(y);
                            }
                        }
                    }
                } else {//有子设备
                    // Entries with a subset id match only when MAC and subset id are both equal.
                    if (y < mConditionDevS.size() && x < mConditionDevS.size() && mConditionDevS.get(y).getDeviceMac().equals(mConditionDevS.get(x).getDeviceMac()) && !TextUtils.isEmpty(mConditionDevS.get(y).getSubsetId()) && mConditionDevS.get(y).getSubsetId().equals(mConditionDevS.get(x).getSubsetId())) {
                        // These six subset types also require equal positionid; other types match
                        // on MAC and subset id alone.
                        if (mConditionDevS.get(x).getSubsetType().equals("41") || mConditionDevS.get(x).getSubsetType().equals("42") || mConditionDevS.get(x).getSubsetType().equals("43") || mConditionDevS.get(x).getSubsetType().equals("50") || mConditionDevS.get(x).getSubsetType().equals("51") || mConditionDevS.get(x).getSubsetType().equals("52")) {
                            if (mConditionDevS.get(y).getPositionid() == mConditionDevS.get(x).getPositionid()) {//判断位置
                                if (mConditionDevS.get(x).getId() == mConditionDevS.get(y).getId()) {
                                    mConditionDevS.remove(y);
                                } else {
                                    mConditionDevS.get(y).delete();
                                    mConditionDevS.remove(y);
                                }
                            }
                        } else {
                            if (mConditionDevS.get(x).getId() == mConditionDevS.get(y).getId()) {
                                mConditionDevS.remove(y);
                            } else {
                                mConditionDevS.get(y).delete();
                                mConditionDevS.remove(y);
                            }

                        }

                    }
                }

            }
        }
        // Called on the main thread; the adapter refresh follows through
        // mHandler.
        setMessage();
    }
}
