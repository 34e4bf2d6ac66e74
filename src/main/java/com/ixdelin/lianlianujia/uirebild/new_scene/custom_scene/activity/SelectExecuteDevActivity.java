/*
 * Lists the current user's stored devices that can act as scene actions in a three-column grid,
 * and opens the execute-state screen for the one tapped. getData queries LitePal inside a runnable
 * given to ThreadUtils.post and keeps rows by product id together with subset type, sub IoT id or
 * subset name. It then posts to mHandler to refill mSureExecuteDevS, run removedue and refresh the
 * adapter. removedue drops duplicates, deleting some rows from the database, and sends UPDATE_LIST
 * to stop the refresh indicators. Adding a scene action or a delayed action, reported over RxBus,
 * closes the screen.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.new_scene.adapter.DeviceItmeAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddDelayedActionEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddSceneActionEvent;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.SpaceItemDecoration;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 功能描述：选择执行设备
 */

public class SelectExecuteDevActivity extends BaseActivity {

    TextView tvTitle;
    SwipeRefreshLayout swr;
    RecyclerView recyclerview;

    private Bundle bundle;
    /**
     * Raw result of the last query in getData; written and read only inside that runnable.
     */
    private List<DeviceDB> deviceDBS;//数据库中的设备
    private DeviceItmeAdapter mDeviceItmeAdapter;
    /**
     * Message code that mHandler treats as "list ready": stop both refresh indicators and redraw.
     */
    private final int UPDATE_LIST = 1;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never reassigned,
     * and only changed inside mHandler callbacks.
     */
    private List<DeviceDB> mSureExecuteDevS = new ArrayList<>();
    /**
     * Subscription made in setLisenter and released in onDestroy.
     */
    private Disposable disposable;

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void initView(Intent intent) {
        // The caller's extras are reused as the extras for SetDevExecuteStateActivity, with the
        // chosen device added.
        bundle = intent.getExtras();
        tvTitle.setText(getString(R.string.select_execution_device));
        // The adapter exists before getData runs, so the posted update always has an adapter to
        // notify.
        mDeviceItmeAdapter = new DeviceItmeAdapter(mSureExecuteDevS, SelectExecuteDevActivity.this);
        recyclerview.setAdapter(mDeviceItmeAdapter);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.addItemDecoration(new SpaceItemDecoration(3, 65, false));
        // This loading view stays up until UPDATE_LIST dismisses it.
        showRefreshView(getString(R.string.loading), true);
        getData();
        setLisenter();
    }

    private void setLisenter() {
        // Clears any refresh animation first; pulling to refresh reruns the whole load.
        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        mDeviceItmeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//选择执行设备变化
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mSureExecuteDevS directly, which matches the grid because the
                // adapter shares this list.
                DeviceDB executeDev = mSureExecuteDevS.get(position);
                // Added under the key "DeviceDB" to the bundle from the starting intent, so
                // earlier extras pass along too.
                bundle.putSerializable("DeviceDB", executeDev);
                IntentUtils.AtoBactivity(SelectExecuteDevActivity.this, SetDevExecuteStateActivity.class, bundle);
            }
        });
        //添加动作成功后关闭页面
        disposable = RxBus.getInstance().toObservable()
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only AddSceneActionEvent and AddDelayedActionEvent close the screen, and
                        // only while isfinish is false; other bus events are ignored. The stream
                        // is also bound to the lifecycle.
                        if (!isfinish) {
                            if (o instanceof AddSceneActionEvent) {
                                finish();
                            }else  if (o instanceof AddDelayedActionEvent) {
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before the base teardown means no further bus events reach accept from here
        // on.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * Back-arrow handler wired by the view binding; other view ids do nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

    //获取设备数据
    private void getData() {
        // The query and filtering run in this runnable; results go back through mHandler so the
        // shared list is only touched there.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {//数据库获取列表
                final List<DeviceDB> devs = new ArrayList<>();
                // Matches rows whose fId equals Constants2.fid and whose username equals
                // Constants2.pid, both turned into strings for the placeholders.
                deviceDBS = LitePal.where("fId= ? and username = ?", Constants2.fid + "", Constants2.pid + "")
                        .find(DeviceDB.class);
                // On a null result nothing is posted back, so the grid keeps its previous contents
                // and the loading view is not dismissed by this load.
                if (deviceDBS == null) {
                    return;
                }
                for (DeviceDB deviceDB : deviceDBS) {
                    // Rows with product id 2 are rewritten to 1001696948 and saved by id, so later
                    // loads see a single value; both then go through the same subset-type filter.
                    if (deviceDB.getProductId() == 1001696948 || deviceDB.getProductId() == 2) {
                        if (deviceDB.getProductId() == 2) {
                            deviceDB.setProductId(1001696948);
                            deviceDB.update(deviceDB.getId());
                        }
                        // Kept only with a non-empty sub IoT id and one of the listed subset
                        // types; any other type falls out of the switch and is skipped.
                        if (!TextUtils.isEmpty(deviceDB.getSubIotId())) {
                            switch (deviceDB.getSubsetType()) {
                                case "51"://超低功耗人体检测器
                                case "52"://超低功耗人体检测器
                                case "50"://超低功耗触摸开关
                                case "97"://门磁
                                case "98"://门磁
                                case "81"://超低功耗继电器
                                case "41"://微动开关
                                case "42"://微动开关
                                case "43"://微动开关
                                case "37"://超低功耗一路场景开关
                                case "38"://超低功耗二路场景开关
                                case "39"://超低功耗三路场景开关
                                case "40"://超低功耗四路场景开关
                                case "128"://超低功耗烟感
                                case "160"://智能火警
                                case "171"://晨启感应器
                                case "173"://晨启感应器
                                case "168"://启明感应器
                                case "164"://启明感应器
                                case "49"://非低功耗的烟雾传感器
                                    devs.add(deviceDB);
                                    break;
                            }
                        }
                    } else if (deviceDB.getProductId() == 1007814909 || deviceDB.getProductId() == 1004207603 || deviceDB.getProductId() == 1087782667) {//有氧
                        devs.add(deviceDB);
                    } else if (deviceDB.getProductId() == 1008672832 || deviceDB.getProductId() == 1007860899) {//功耗插座
                        if (!TextUtils.isEmpty(deviceDB.getSubsetName())) {
                            switch (deviceDB.getSubsetType()) {
                                case "0"://一路开关
                                case "8192"://一键开关
                                case "8448"://蓝光
                                case "8960"://七彩
                                case "9984"://车灯
                                case "10496"://胆机
                                case "12032"://5路
                                case "12544"://几何灯
                                case "16384"://射灯
                                case "24576"://台灯4路
                                case "32768"://6路窗帘
                                case "40960"://3路开关
                                case "49152"://2路开关
                                    devs.add(deviceDB);
                                    break;
                            }
                        }
                    }
                }
                // The shown list is replaced and de-duplicated on the main thread once the loop
                // has finished; removedue also posts the list update.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mSureExecuteDevS.clear();
                        mSureExecuteDevS.addAll(devs);
                        removedue();
                        // The adapter is refreshed right away; the UPDATE_LIST message that
                        // removedue queued follows and also stops the refresh indicators.
                        mDeviceItmeAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Queues UPDATE_LIST on mHandler, so its work runs after the current callback has finished.
     */
    private void setMessage() {
        Message message = Message.obtain();
        message.what = UPDATE_LIST;
        mHandler.sendMessage(message);
    }

    /**
     * Built with no looper argument while the activity is constructed, so it runs on the main
     * thread; it serves both posted runnables and UPDATE_LIST.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_LIST) {
                swr.setRefreshing(false);
                dismissRefreshView();
                mDeviceItmeAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Removes duplicates in place. Each kept entry i is compared with every later entry j,
     * scanning j from the end so removals never shift an index still to be checked. A parent row
     * matches a later row with the same MAC and no subset id. A child row needs the same MAC and
     * subset id, and for types 41, 42, 43, 50, 51 and 52 also the same position id. Example:
     * entries at 0 and 3 share MAC and subset id, type "81", ids 4 and 9: entry 3 is deleted from
     * the database and removed.
     */
    private void removedue() {
        for (int i = 0; i < mSureExecuteDevS.size(); i++) {//去除重复的设备
            for (int j = mSureExecuteDevS.size() - 1; j > i; j--) {
                if (TextUtils.isEmpty(mSureExecuteDevS.get(i).getSubsetId())){//父设备
                    // Bounds check, since removals shrink the list while the scan is running.
                    if (j < mSureExecuteDevS.size() && i < mSureExecuteDevS.size()) {
                        if (mSureExecuteDevS.get(j).getDeviceMac().equals(mSureExecuteDevS.get(i).getDeviceMac())) {
                            if (TextUtils.isEmpty(mSureExecuteDevS.get(j).getSubsetId())){
                                // Equal database ids mean one row listed twice, so only the list
                                // entry is dropped. Otherwise the extra stored row is deleted for
                                // good.
                                if (mSureExecuteDevS.get(i).getId() == mSureExecuteDevS.get(j).getId()) {
                                    mSureExecuteDevS.remove(j);
                                } else {
                                    mSureExecuteDevS.get(j).delete();
                                    mSureExecuteDevS.remove(j);
                                }
                            }
                        }
                    }
                }else {//子设备
                    if (j < mSureExecuteDevS.size() && i < mSureExecuteDevS.size()) {
                        if (mSureExecuteDevS.get(j).getDeviceMac().equals(mSureExecuteDevS.get(i).getDeviceMac())
                                && !TextUtils.isEmpty(mSureExecuteDevS.get(j).getSubsetId())
                                && mSureExecuteDevS.get(j).getSubsetId().equals(mSureExecuteDevS.get(i).getSubsetId())) {
                            // The type tested is entry i's. For these codes rows are merged only
                            // if their position ids also match, so distinct positions under one
                            // subset id stay.
                            if (mSureExecuteDevS.get(i).getSubsetType().equals("41")
                                    ||mSureExecuteDevS.get(i).getSubsetType().equals("42")
                                    ||mSureExecuteDevS.get(i).getSubsetType().equals("43")
                                    ||mSureExecuteDevS.get(i).getSubsetType().equals("50")
                                    ||mSureExecuteDevS.get(i).getSubsetType().equals("51")
                                    ||mSureExecuteDevS.get(i).getSubsetType().equals("52")){
                                if(mSureExecuteDevS.get(j).getPositionid() == mSureExecuteDevS.get(i).getPositionid()){
                                    if (mSureExecuteDevS.get(i).getId() == mSureExecuteDevS.get(j).getId()) {
                                        mSureExecuteDevS.remove(j);
                                    } else {
                                        mSureExecuteDevS.get(j).delete();
                                        mSureExecuteDevS.remove(j);
                                    }
                                }
                            }else {
                                if (mSureExecuteDevS.get(i).getId() == mSureExecuteDevS.get(j).getId()) {
                                    mSureExecuteDevS.remove(j);
                                } else {
                                    mSureExecuteDevS.get(j).delete();
                                    mSureExecuteDevS.remove(j);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Sent once after the whole scan, so the indicators stop a single time with the final
        // list.
        setMessage();
    }
}
