/*
 * Lists the air-conditioner units under one central air-conditioning device and lets the user
 * switch each one on or off or open its control panel. initView reads the DeviceDB extra, attaches
 * the adapter with an empty view, wires listeners and calls initData. initData sends a signed
 * request and refills the list from the reply. A power toggle rewrites the unit's status hex
 * string, sends it through DeviceListPresenterHelp and blocks further toggles until an
 * UpdateAirConditionEvent arrives on the bus. A RefreshAirConditionEvent copies new status strings
 * into matching list items.
 */
package com.ixdelin.lianlianujia.uirebild.center_air_conditioner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.MD5;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.nets.air.AirRequestApi;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.activity.AirControlPanelActivity;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.adapter.AirConditionAdapter;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity.ReqAirConditionBean;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity.ResultAirConditionBean;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity.SubDeviceListBean;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.event.RefreshAirConditionEvent;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.event.UpdateAirConditionEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.DeviceListPresenterHelp;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AirConditionActivity extends BaseActivity {

    /**
     * These views are assigned by AirConditionActivity_ViewBinding and set to null again by its
     * unbind.
     */
    TextView tvTitle;
    ImageView ivAdd;
    SwipeRefreshLayout swr;
    RecyclerView recyclerview;


    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<SubDeviceListBean> data;
    private DeviceDB deviceDB;
    /**
     * False from the moment a power toggle is sent until an UpdateAirConditionEvent arrives; while
     * false, taps on rlOffOn only show a no-response toast.
     */
    private boolean isResponse = true;

    private Disposable disposable;

    @Override
    protected void initView(Intent intent) {
        // getExtras() is dereferenced directly, so the launching intent must carry a serializable
        // "deviceDB" extra.
        deviceDB = (DeviceDB) intent.getExtras().getSerializable("deviceDB");
        tvTitle.setText(getString(R.string.air_condition_state));
        data = new ArrayList<>();
        //设置空页面
        View viewEmpty = View.inflate(this, R.layout.layout_empty_view, null);
        mAirConditionAdapter = new AirConditionAdapter(data, this);
        mAirConditionAdapter.setEmptyView(viewEmpty);
        recyclerview.setAdapter(mAirConditionAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        setLisenter();
        // setLisenter, called just before, turns the spinner off; it is switched on here for the
        // first load and off again in either network callback.
        swr.setRefreshing(true);
        initData();
    }

    private AirConditionAdapter mAirConditionAdapter;

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        ReqAirConditionBean reqAirConditionBean = new ReqAirConditionBean();
        // The same timestamp goes into both the MD5 sign and the timestamp field of the request.
        long timestamp = System.currentTimeMillis();
        // The sign is the MD5 of the timestamp with the same fixed string on both sides.
        reqAirConditionBean.setSign(MD5.EncoderByMd5("SIGN_SALT_PLACEHOLDER" + timestamp + "SIGN_SALT_PLACEHOLDER"));
        reqAirConditionBean.setSubDeviceId(deviceDB.getSubsetId());
        // Long.parseLong throws NumberFormatException if the subset type is not a decimal number.
        reqAirConditionBean.setSubDeviceType(Long.parseLong(deviceDB.getSubsetType()));
        reqAirConditionBean.setTimestamp(timestamp);
        reqAirConditionBean.setpMac(deviceDB.getDeviceMac());
        //请求网络
        AirRequestApi.findDeviceForCentral(reqAirConditionBean, new CommonObserver<ResultAirConditionBean>() {

            @Override
            protected void onError(String errorMsg) {
                swr.setRefreshing(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(ResultAirConditionBean resultAirConditionBean) {
                swr.setRefreshing(false);
                // errno 100 is treated as success; any other value leaves the list unchanged and
                // shows errmsg.
                if (resultAirConditionBean.getRes().getErrno() == 100) {
                    List<SubDeviceListBean> list = resultAirConditionBean.getData().getSubDeviceList();
                    data.clear();
                    for (SubDeviceListBean airConditioner : list) {
                        // Keeps only sub-devices whose id contains an underscore: an id "A_1" is
                        // listed, while "A1" is dropped.
                        if (airConditioner.getSubDeviceId().contains("_")) {
                            data.add(airConditioner);
                        }
                    }
                    mAirConditionAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(resultAirConditionBean.getRes().getErrmsg());
                }
            }
        });
    }

    private void setLisenter() {
        swr.setRefreshing(false);
        //swr下拉刷新
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mAirConditionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SubDeviceListBean subDevice = data.get(position);
                // The toggle reads characters up to index 12, so status strings shorter than 16
                // characters show an error toast instead of acting.
                if (!TextUtils.isEmpty(subDevice.getAircontorl()) && subDevice.getAircontorl() != null && subDevice.getAircontorl().length() >= 16) {
                    switch (view.getId()) {
                        case R.id.rlDelete:
                            // A tap on rlDelete only gives haptic feedback.
                            if (vibrator != null) {
                                vibrator.vibrate(15L);
                            }
                            break;
                        case R.id.rlOffOn:
                            // isFastClick2 returning false is treated as a tap that came too soon
                            // after the previous one.
                            if (!RegexUtils.isFastClick2()) {
                                ToastUtils.showToast(getString(R.string.too_frequent_operation));
                            } else if (isResponse == false) {
                                ToastUtils.showToast(getString(R.string.no_response_from_device));
                            } else {
                                if (vibrator != null) {
                                    vibrator.vibrate(15L);
                                }
                                String airStr = subDevice.getAircontorl();
                                StringBuilder strBuffer = new StringBuilder(airStr);
                                // Characters 4–5 decide the direction and characters 10–11 are
                                // appended to the command. For "AABB00CCDDEEFF00", state is "00",
                                // so the command is "61FFFFEE" and the stored string becomes
                                // "AABB01CCDDEEFF00". Any other state value sends "60FFFF" plus
                                // those two characters and writes "00".
                                String state = airStr.substring(4, 6);
                                String state1 = airStr.substring(10, 12);
                                if (state.equals("00")) {
                                    strBuffer.replace(4, 6, "01");
                                    // isResponse is cleared before sending, so a second tap during
                                    // the round trip only shows the toast.
                                    isResponse = false;

                                    DeviceListPresenterHelp.controlAirConditioner(subDevice, "61FFFF" + state1, strBuffer.toString(), true);
                                } else {
                                    strBuffer.replace(4, 6, "00");
                                    isResponse = false;
                                    DeviceListPresenterHelp.controlAirConditioner(subDevice, "60FFFF" + state1, strBuffer.toString(), true);
                                }
                            }
                            break;
                        case R.id.rlSet:
                            // A tap that comes too soon shows a toast and breaks before the panel
                            // opens; otherwise the phone vibrates and AirControlPanelActivity
                            // opens with this sub-device.
                            if (RegexUtils.isFastClick2()) {
                                if (vibrator != null) {
                                    vibrator.vibrate(15L);
                                }
                            } else {
                                ToastUtils.showToast(getString(R.string.too_frequent_operation));
                                break;
                            }
                            Bundle bundle2 = new Bundle();
                            bundle2.putSerializable("subDeviceListBean", subDevice);
                            IntentUtils.AtoBactivity(AirConditionActivity.this, AirControlPanelActivity.class, bundle2);
                            break;
                    }
                } else {
                    ToastUtils.showToast("\u62b1\u6b49\uff01\u7f51\u7edc\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u5237\u65b0\u6570\u636e");
                }

            }
        });
/**
 * 点击事件
 */
        mAirConditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubDeviceListBean subDevice = data.get(position);
                // A row tap opens the control panel only when the status string passes the same
                // 16-character check as the buttons.
                if ((!TextUtils.isEmpty(subDevice.getAircontorl()) && subDevice.getAircontorl() != null && subDevice.getAircontorl().length() >= 16)) {

                    mPosition = position;
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("subDeviceListBean", data.get(position));
                    IntentUtils.AtoBactivity(AirConditionActivity.this, AirControlPanelActivity.class, bundle2);

                } else {
                    ToastUtils.showToast("\u62b1\u6b49\uff01\u7f51\u7edc\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u5237\u65b0\u6570\u636e");
                }


            }
        });

        // This subscription is bound to the lifecycle and also disposed explicitly in onDestroy.
        disposable = RxBus.getInstance().toObservable()
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // Events are ignored once isfinish is set.
                        if (!isfinish) {
                            if (object instanceof UpdateAirConditionEvent) {
                                UpdateAirConditionEvent updateEvent = (UpdateAirConditionEvent) object;
                                updateEvent.getDevice();
                                // Any UpdateAirConditionEvent re-enables toggling; the list is
                                // redrawn only when isB() is true.
                                isResponse = true;
                                if (updateEvent.isB()) {
                                    mAirConditionAdapter.notifyDataSetChanged();
                                }
                            } else if (object instanceof RefreshAirConditionEvent) {
                                RefreshAirConditionEvent updateEvent = (RefreshAirConditionEvent) object;

                                SubDeviceListBean subDevice = updateEvent.getSubDevice();
                                // Copies the new status string to every listed unit with the same
                                // sub-device id; the adapter is redrawn even when no unit matched.
                                for (SubDeviceListBean airConditioner : data) {
                                    if (TextUtils.equals(airConditioner.getSubDeviceId(), subDevice.getSubDeviceId())) {
                                        airConditioner.setAircontorl(subDevice.getAircontorl());
                                    }
                                }

                                mAirConditionAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no bus event touches the list during teardown.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();

    }

    private int mPosition;

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    /**
     * The view binding routes clicks on ivBack and ivAdd here; only ivBack matches a case, and it
     * finishes the activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
