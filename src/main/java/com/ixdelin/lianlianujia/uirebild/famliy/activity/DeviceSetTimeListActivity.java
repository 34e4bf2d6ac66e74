/*
 * Shows a device's timers as a list of fixed six-byte groups and lets the user add, edit, toggle
 * or delete them. The presenter fetches the device's raw timer array; getListData keeps that array
 * in bytes3 and appends its six-byte groups to lists, which the adapter displays. A toggle
 * rewrites one byte of bytes3 and sends the whole array back. A confirmed long-press delete
 * rebuilds the array from the remaining groups, pads it with zero groups up to 48, and sends it.
 * After putTimeSet or any TimerEvent on RxBus, a loading popup shows, and one second later the
 * list is cleared and fetched again.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.TimerEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.DeviceSetTimeListAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceSetTimeView;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.DeviceSetTimePresenter;
import com.ixdelin.lianlianujia.utils.ByteUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时列表.
 */
public class DeviceSetTimeListActivity extends BaseActivity<DeviceSetTimePresenter> implements IDeviceSetTimeView {


    /**
     * Views filled in by DeviceSetTimeListActivity_ViewBinding; clicks on ivBack and ivAdd reach
     * onClick.
     */
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivAdd;
    RelativeLayout llTop;
    RecyclerView rv5;
    TwinklingRefreshLayout refreshLayout;
    private DeviceSetTimeListAdapter deviceSetTimeListAdapter;
    /**
     * One inner list per timer, each holding six bytes in device order, so a timer's list index
     * equals its group index in bytes3.
     */
    private List<List<Byte>> lists;
    private String iotId;
    private int productId;
    private CloudDevice device;
    /**
     * Last raw timer array from the presenter; the switch listener edits it in place and resends
     * it whole.
     */
    private byte[] bytes3;
    /**
     * Row chosen by the last long press, read later by the delete confirmation.
     */
    private int postion;
    private ConfirmPopup scalePopup1;
    private LoadingPopup scalePopup2;
    /**
     * Runs the delayed one-second refresh; onDestroy clears its pending callbacks and nulls it.
     */
    private Handler handler = new Handler();
    private Disposable disposable;

    @Override
    protected int getLayout() {//布局文件.
        return R.layout.activity_set_time;
    }

    /**
     * Popups are dismissed and dropped here and rebuilt by createPop in onStart, so each visible
     * period gets fresh popup instances.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (scalePopup1 != null && scalePopup1.isShowing()) {
            scalePopup1.dismiss();

        }
        if (scalePopup2 != null && scalePopup2.isShowing()) {
            scalePopup2.dismiss();
        }
        scalePopup1 = null;
        scalePopup2 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    /**
     * Builds only the popups that are currently null, so repeated calls from onStart, initView and
     * the listeners do not replace live ones.
     */
    private void createPop() {
        if (scalePopup1 == null) {
            scalePopup1 = new ConfirmPopup(this);
            scalePopup1.setTitele(getString(R.string.devicesettimelist_tost));
            scalePopup1.setOnShuruClcikLisenter(new ConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    LogUtil.e("scalePopup1");
                    LogUtil.e("ssssssssss定时----删除定时 scalePopup1.setOnShuruClcikLisenter");
                    scalePopup1.dismiss();
                    // Example: with 5 timers, deleting index 2 leaves 4 groups (24 bytes), so
                    // missing is 48 - 4 = 44 and the sent array is 48 * 6 = 288 bytes.
                    lists.remove(postion);
                    List<Byte> listnew = new ArrayList<>();
                    for (int i = 0; i < lists.size(); i++) {
                        listnew.addAll(lists.get(i));
                    }
                    List<Byte> list = new ArrayList<>();
                    // One all-zero six-byte group, appended repeatedly as padding for empty slots.
                    for (int i = 0; i < 6; i++) {
                        list.add((byte) 0);
                    }
                    // 用空定时补足48组
                    if (listnew.size() / 6 < 48) {
                        int missing = 48 - listnew.size() / 6;
                        for (int j = 0; j < missing; j++) {
                            listnew.addAll(list);
                        }
                    }

                    LogUtil.e("scalePopup1_1=" + listnew.toString());
                    // The presenter reports back through putTimeSet, which triggers the refresh
                    // that redraws the shortened list.
                    mPresenter.putSetTime(device, listTobyte1(listnew), postion);


                }
            });
        }
        if (scalePopup2 == null) {
            scalePopup2 = new LoadingPopup(this);

        }
    }


    @Override
    protected void onDestroy() {
        // The RxBus subscription is disposed before super.onDestroy so no TimerEvent reaches this
        // activity during teardown.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (handler != null) {
            // Removes any pending refresh runnable so it cannot call the presenter after
            // destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void initPresenter(Intent intent) {
        // If the extras are missing, a toast is shown and finish is called, but execution
        // continues and the presenter is still created.
        try {
            iotId = intent.getExtras().getString("IotId");
            productId = intent.getExtras().getInt("productId");
            device = (CloudDevice) intent.getExtras().getSerializable("device");
        } catch (Exception e) {
            ToastUtils.showToast(getString(R.string.delayedswitch_ljsb));
            finish();
        }
        LogUtil.e(String.valueOf(device));
        mPresenter = new DeviceSetTimePresenter(this);

    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.devicesettimelist_tt));
        // The adapter holds this same list instance, so the later clear and addAll calls followed
        // by notifyDataSetChanged are what update the screen.
        lists = new ArrayList<>();
        deviceSetTimeListAdapter = new DeviceSetTimeListAdapter(lists);
        rv5.setLayoutManager(new LinearLayoutManager(this));
        rv5.addItemDecoration(new SimplePaddingDecoration(this));
        View inflate = View.inflate(this, R.layout.list_emtity, null);
        deviceSetTimeListAdapter.bindToRecyclerView(rv5);
        deviceSetTimeListAdapter.setEmptyView(inflate);
        rv5.setAdapter(deviceSetTimeListAdapter);
        // Starts the first fetch; its result arrives in getListData.
        mPresenter.getListData(device);
        createPop();
        setLisenter();
    }


    private void setLisenter() {
        deviceSetTimeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening the editor for an existing timer needs iotId; the clicked row is passed
                // as index.
                if (!TextUtils.isEmpty(iotId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("IotId", iotId);
                    bundle.putInt("productId", productId);
                    bundle.putInt("index", position);
                    bundle.putSerializable("device", device);
                    IntentUtils.AtoBactivity(DeviceSetTimeListActivity.this, DeviceSetTimeActivity.class, bundle);
                } else {
                    ToastUtils.showToast(getString(R.string.devicesettimelist_tost_1));
                }
            }
        });
        // The subscription is tied to the activity lifecycle through bindToLifecycle and is also
        // kept so onDestroy can dispose it.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof TimerEvent) {
                    // Skipped while isfinish is set; otherwise the list reloads on the same
                    // one-second delay as putTimeSet.
                    if (!isfinish) {
                        if (scalePopup2 != null) {
                            scalePopup2.showPopupWindow();
                        } else {
                            createPop();
                            scalePopup2.showPopupWindow();
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (scalePopup2 != null) {
                                    scalePopup2.dismiss();
                                }
                                // The list is cleared before refetching because getListData
                                // appends rather than replaces.
                                lists.clear();
                                mPresenter.getListData(device);
                            }
                        }, 1000);
                    }
                }
            }
        });
        deviceSetTimeListAdapter.setOnSwichLisenter(new DeviceSetTimeListAdapter.OnSwichLisenter() {
            @Override
            public void swich(int postion, int onOffState) {
                if (bytes3 != null) {
                    // The second byte of each group holds the on/off state; for example, postion 3
                    // writes bytes3[19]. Toggles made before the first load are ignored because
                    // bytes3 is still null.
                    bytes3[(postion * 6) + 1] = (byte) onOffState;
                    mPresenter.putSetTime(device, bytes3, postion);
                }
            }
        });


        deviceSetTimeListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.e("ssssssssss定时----删除定时deviceSetTimeListAdapter.setOnItemLongClickListener");
                // Stored for the confirm popup's listener, which runs after this method returns.
                postion = position;
                if (scalePopup1 != null) {
                    scalePopup1.showPopupWindow();
                } else {
                    createPop();
                    scalePopup1.showPopupWindow();
                }
                // Returns true, so the long press is reported as consumed.
                return true;
            }
        });
    }


    /**
     * Unboxes the list into a new array of the same length in the same order; a null list gives
     * null.
     */
    public byte[] listTobyte1(List<Byte> list) {
        if (list == null || list.size() < 0) {
            return null;
        }
        byte[] bytes = new byte[list.size()];
        int i = 0;
        for (Byte b : list) {
            bytes[i++] = b.byteValue();  //Byte转byte
        }
        LogUtil.e("listTobyte1");
        return bytes;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // New timers take the next free slot: with 10 timers the editor gets index 10.
                // Adding stops at 48 entries, the same count the delete path pads to.
                if (lists.size() < 48) {
                    Bundle bundle = new Bundle();
                    bundle.putString("IotId", iotId);
                    bundle.putInt("productId", productId);
                    bundle.putInt("index", lists.size());
                    bundle.putSerializable("device", device);
                    IntentUtils.AtoBactivity(DeviceSetTimeListActivity.this, DeviceSetTimeActivity.class, bundle);
                } else {
                    ToastUtils.showToast(getString(R.string.devicesettimelist_tost_2));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getListData(byte[] bytes) {
        bytes3 = bytes;
        LogUtil.e("数组的打印", ByteUtils.splitArys(bytes, 6).toString());
        if (lists!=null){
            lists.addAll(ByteUtils.splitArys(bytes, 6));
        }
        deviceSetTimeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void putTimeSet(boolean isSucess, int index) {
        if (scalePopup2 != null) {
            scalePopup2.showPopupWindow();
        } else {
            createPop();
            scalePopup2.showPopupWindow();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scalePopup2 != null) {
                    scalePopup2.dismiss();
                }
                lists.clear();
                mPresenter.getListData(device);
            }
        }, 1000);
    }
}
