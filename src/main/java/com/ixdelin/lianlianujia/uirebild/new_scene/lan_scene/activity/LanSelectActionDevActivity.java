/*
 * Lets the user pick the device that a linkage will act on. initView binds a three-column grid to
 * mSureExecuteDevS, and getData loads matching DeviceDB rows from LitePal and hands them back
 * through mHandler. removedue then drops duplicates, and the UPDATE_LIST message redraws the
 * adapter and hides the loading views. Tapping a device opens SetLanDevExecuteStateActivity with
 * that device, and an AddLanActionEvent arriving on RxBus closes this screen.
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
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.AddLanActionEvent;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.SpaceItemDecoration;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/** 联动 选择执行设备 */
public class LanSelectActionDevActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Adapter over the mSureExecuteDevS object itself, so that list must be changed in place and
     * never reassigned, or notifyDataSetChanged would show stale contents.
     */
    private DeviceItmeAdapter mDeviceItmeAdapter;
    /**
     * Raw query result for the current fid and pid, overwritten on each getData call.
     */
    private List<DeviceDB> deviceDBS;
    /**
     * Devices shown in the grid; filled only inside runnables run by mHandler and then
     * deduplicated by removedue.
     */
    private List<DeviceDB> mSureExecuteDevS = new ArrayList<>();
    /**
     * Message code that mHandler turns into stopping the spinner, hiding the loading view and
     * redrawing the list.
     */
    private final int UPDATE_LIST = 1;
    /**
     * RxBus subscription made in setLisenter and released in onDestroy.
     */
    private Disposable disposable;

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void initView(Intent savedInstanceState) {
        tvTitle.setText(getString(R.string.select_execution_device));
        mDeviceItmeAdapter = new DeviceItmeAdapter(mSureExecuteDevS, this);
        recyclerview.setAdapter(mDeviceItmeAdapter);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.addItemDecoration(new SpaceItemDecoration(3, 65, false));

        // The loading view stays up until mHandler handles UPDATE_LIST.
        showRefreshView(getString(R.string.loading), true);
        getData();
        // Listeners are attached after the load starts; until the result is posted back the list
        // is empty, so there is nothing to tap.
        setLisenter();
    }

    private void setLisenter() {
        // Clears the swipe spinner; the first load shows progress through showRefreshView instead.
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
                // position indexes mSureExecuteDevS directly, which lines up with the grid because
                // the adapter holds the same list.
                DeviceDB deviceDB = mSureExecuteDevS.get(position);
                // The chosen device and an ADD_ACTION_TYPE of 1 travel to
                // SetLanDevExecuteStateActivity in this bundle.
                Bundle bundle = new Bundle();
                bundle.putSerializable("DeviceDB", deviceDB);
                bundle.putInt("ADD_ACTION_TYPE", 1);
                IntentUtils.AtoBactivity(LanSelectActionDevActivity.this, SetLanDevExecuteStateActivity.class, bundle);
            }
        });
        // bindToLifecycle ties the stream to the activity, and the Disposable is also disposed in
        // onDestroy; an AddLanActionEvent finishes this screen unless isfinish is already set.
        disposable = RxBus.getInstance().toObservable().compose(this.<Object>bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!isfinish && o instanceof AddLanActionEvent) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when setLisenter never ran; clearing it afterwards prevents a second dispose.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * The query and the filtering run inside the runnable given to ThreadUtils.post, and only the
     * finished list is handed to mHandler, so mSureExecuteDevS is changed only on the handler's
     * thread.
     */
    private void getData() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // Defaults to true when the preference was never written.
                boolean appServerConfig = SharedPreferencesMgr.getBoolean(Constants2.appServerConfig, true);
                // Both filters are bound as strings built from Constants2.fid and Constants2.pid.
                deviceDBS = LitePal.where("fId= ? and username = ?", Constants2.fid + "", Constants2.pid + "").find(DeviceDB.class);
                // On a null result nothing is posted back, so the shown list and the loading state
                // stay as they were.
                if (null == deviceDBS) return;
                final List<DeviceDB> found = new ArrayList<>();
                for (DeviceDB mDeviceDB : deviceDBS) {

                    // Only product ids 1001696948 and 0x02 pass; any other device is skipped.
                    if (mDeviceDB.getProductId() != 1001696948 && mDeviceDB.getProductId() != 0x02) continue;
                    // A row with product id 0x02 is rewritten to 1001696948 and saved by its id,
                    // so later loads see the new value.
                    if (mDeviceDB.getProductId() == 0x02) {
                        mDeviceDB.setProductId(1001696948);
                        mDeviceDB.update(mDeviceDB.getId());
                    }
                    if (!TextUtils.isEmpty(mDeviceDB.getSubIotId())) {//仅处理带子设备 ID 的设备

                        // Only subset types named in a case are kept; any other type matches no
                        // case and is left out.
                        switch (mDeviceDB.getSubsetType()) {
                            case "50":
                            case "51":
                            case "52":

                            case "41":
                            case "42":
                            case "43":
                            case "49":

                            case "81":
                            case "97":
                            case "98":

                            case "37":
                            case "38":
                            case "39":
                            case "40":
                                found.add(mDeviceDB);
                                break;
                            case "128":
                                found.add(mDeviceDB);
                                break;
                            case "160":
                            case "164":
                            case "168":
                            case "171":
                            case "173":
                                // These five types are added only when the stored appServerConfig
                                // flag and Constants2.isGetConfig are both true.
                                if (appServerConfig && Constants2.isGetConfig) {//应用服务器配置
                                    found.add(mDeviceDB);
                                }
                                break;
                        }
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // clear and addAll keep the same list instance the adapter was given.
                        mSureExecuteDevS.clear();
                        mSureExecuteDevS.addAll(found);
                        // Deduplication runs before setMessage, so the refresh shows the reduced
                        // list.
                        removedue();
                    }
                });
            }
        });
    }

    /**
     * Queues UPDATE_LIST on mHandler instead of touching the views directly.
     */
    private void setMessage() {
        Message message = Message.obtain();
        message.what = UPDATE_LIST;
        mHandler.sendMessage(message);
    }

    /**
     * Built in a field initializer, so it uses the Looper of the thread constructing the activity,
     * the Android main thread; both its posted runnables and its messages run there.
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
     * Removes duplicates in place. x walks forward while y walks backward from the end down to x +
     * 1, so removing index y never shifts x or any index still to visit. A duplicate with the same
     * id is only dropped from the list; one with a different id is also deleted from the database.
     * Example: [A id 5 mac M, B id 5 mac M, C id 7 mac M], none with a subset id: at x = 0, y = 2
     * deletes and removes C, y = 1 removes B only, leaving [A].
     */
    private void removedue() {
        for (int x = 0; x < mSureExecuteDevS.size(); x++) {

            for (int y = mSureExecuteDevS.size() - 1; y > x; y--) {
                if (TextUtils.isEmpty(mSureExecuteDevS.get(x).getSubsetId())) {//没有子设备
                    if (y < mSureExecuteDevS.size() && x < mSureExecuteDevS.size()) {
                        // Matches a later entry with the same MAC that also has no subset id.
                        if (mSureExecuteDevS.get(y).getDeviceMac().equals(mSureExecuteDevS.get(x).getDeviceMac()) && TextUtils.isEmpty(mSureExecuteDevS.get(y).getSubsetId())) {
                            if (mSureExecuteDevS.get(x).getId() == mSureExecuteDevS.get(y).getId()) {
                                mSureExecuteDevS.remove(y);
                            } else {
                                mSureExecuteDevS.get(y).delete();
                                mSureExecuteDevS.remove(y);
                            }
                        }
                    }
                } else {//有子设备
                    // With a subset id, a later entry counts as a duplicate only if it shares both
                    // the MAC and the subset id.
                    if (y < mSureExecuteDevS.size() && x < mSureExecuteDevS.size() && mSureExecuteDevS.get(y).getDeviceMac().equals(mSureExecuteDevS.get(x).getDeviceMac()) && !TextUtils.isEmpty(mSureExecuteDevS.get(y).getSubsetId()) && mSureExecuteDevS.get(y).getSubsetId().equals(mSureExecuteDevS.get(x).getSubsetId())) {
                        // For these six subset types positionid must match as well; any other type
                        // is a duplicate on MAC and subset id alone.
                        if (mSureExecuteDevS.get(x).getSubsetType().equals("41") || mSureExecuteDevS.get(x).getSubsetType().equals("42") || mSureExecuteDevS.get(x).getSubsetType().equals("43") || mSureExecuteDevS.get(x).getSubsetType().equals("50") || mSureExecuteDevS.get(x).getSubsetType().equals("51") || mSureExecuteDevS.get(x).getSubsetType().equals("52")) {
                            if (mSureExecuteDevS.get(y).getPositionid() == mSureExecuteDevS.get(x).getPositionid()) {//判断位置
                                if (mSureExecuteDevS.get(x).getId() == mSureExecuteDevS.get(y).getId()) {
                                    mSureExecuteDevS.remove(y);
                                } else {
                                    mSureExecuteDevS.get(y).delete();
                                    mSureExecuteDevS.remove(y);
                                }
                            }
                        } else {
                            if (mSureExecuteDevS.get(x).getId() == mSureExecuteDevS.get(y).getId()) {
                                mSureExecuteDevS.remove(y);
                            } else {
                                mSureExecuteDevS.get(y).delete();
                                mSureExecuteDevS.remove(y);
                            }
                        }

                    }
                }

            }
        }
        // The list refresh is sent to the main thread through mHandler.
        setMessage();
    }

    @OnClick({R.id.ivBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
