/*
 * Shows the event history of one device, received as the "device" Intent extra, over a date range
 * that starts as the last seven days. initPresenter chooses one data-point key from the device's
 * subset type code. initView sets up the list and makes the first request to the presenter. The
 * presenter answers through onRefresh, onRefresh2 or initRefresh, and each of these empties the
 * shared list, refills it and notifies the adapter. The six date fields hold the current range:
 * the popup confirm callback, the first load and pull-to-refresh all read them, so the callback
 * must write them before it calls the presenter.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.DeviceMessageBean;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.DeviceMessageAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceMessageView;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.DeviceMessagePresenter;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.datepicker.DateFormatUtils;
import com.ixdelin.lianlianujia.view.popupview.DateRangeBottomPopup;
import com.iot.cloud.sdk.bean.CombinedDeviceData;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.TimeAndValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceMessageActivity extends BaseActivity<DeviceMessagePresenter> implements IDeviceMessageView {

    /**
     * These views are assigned by DeviceMessageActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate. They are null before that and after unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    LinearLayout llSx;
    TextView tvStartTime;
    TextView tvEndTime;
    RecyclerView rv5;
    SwipeRefreshLayout swr;
    AppBarLayout mainAppbar;
    /**
     * The adapter shares this list instance, which the callbacks clear and refill in place.
     */
    private List<DeviceMessageBean> list;
    private DeviceMessageAdapter messageAdapter;
    private DateRangeBottomPopup slideFromBottomPopup11;
    /**
     * Data-point names sent with every query. It holds at most one entry, chosen in initPresenter,
     * and stays empty for a subset type the switch does not list.
     */
    private List<String> key;
    private DeviceDB deviceDB;
    /**
     * Type label set by onRefresh. onRefresh2 computes it only while it is still empty.
     */
    private String name = "";
    /**
     * The current query range, parsed from dash-separated date strings. refreshData and the popup
     * callbacks read it.
     */
    private int sYear, sMonth, sDay, eYear, eMonth, eDay;

    /**
     * Dismisses the popup if it is showing, then drops it, so a new popup is built by onStart or
     * by the filter click.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (slideFromBottomPopup11 != null && slideFromBottomPopup11.isShowing())
            slideFromBottomPopup11.dismiss();
        slideFromBottomPopup11 = null;
    }

    /**
     * Rebuilds the popup that onPause discarded, so onClick normally finds one ready.
     */
    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    /**
     * Builds the popup only when none exists. Its confirm callback stores the chosen range, shows
     * it, and reloads the messages.
     */
    private void createPop() {
        if (slideFromBottomPopup11 == null) {
            slideFromBottomPopup11 = new DateRangeBottomPopup(this);
            slideFromBottomPopup11.setOnClickCommin(new DateRangeBottomPopup.OnClickCommin() {
                @Override
                public void commin(String start, String end) {
                    tvStartTime.setText(start + " 至 " + end);
                    LogUtil.e("打印查找日期", start + "////" + end);
                    String[] split1 = start.split("-");
                    String[] split2 = end.split("-");
                    // Parts 0, 1 and 2 are read as year, month and day. A string with fewer than
                    // three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part
                    // throws NumberFormatException.
                    sYear = Integer.parseInt(split1[0]);
                    sMonth = Integer.parseInt(split1[1]);
                    sDay = Integer.parseInt(split1[2]);
                    eYear = Integer.parseInt(split2[0]);
                    eMonth = Integer.parseInt(split2[1]);
                    eDay = Integer.parseInt(split2[2]);
                    mPresenter.getMessageList(deviceDB, key, sYear, sMonth, sDay, eYear, eMonth, eDay);
                }
            });
        }
    }

    /**
     * key is created and the presenter is built before the null check, so both exist even on the
     * path that calls finish().
     */
    @Override
    protected void initPresenter(Intent intent) {
        key = new ArrayList<>();
        deviceDB = (DeviceDB) intent.getSerializableExtra("device");
        mPresenter = new DeviceMessagePresenter(this);
        if (deviceDB == null) {
            ToastUtils.showToast(getString(R.string.devicemessage_tost));
            finish();
            return;
        }
        // Maps the subset type code to the single key the presenter queries. A code not listed
        // here leaves key empty.
        switch (deviceDB.getSubsetType()) {
            case "32"://紧急报警器
                key.add("button");
                break;
            case "160"://门磁
                key.add("magnet");
                break;
            case "164"://烟雾
                key.add("smoke");
                break;
            case "168"://人体红外
                key.add("motion");
                break;
            case "171"://水浸
                key.add("weather");
                break;
            case "173"://燃气
                key.add("natgas");
                break;
        }
    }

    /**
     * Attaches the adapter with an empty view built from list_emtity, then issues the first query.
     * createPop must run before setLisenter, because setLisenter calls a method on the popup
     * without checking for null.
     */
    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.devicemessage_tt));
        list = new ArrayList<>();
        messageAdapter = new DeviceMessageAdapter(list);
        View view = View.inflate(this, R.layout.list_emtity, null);
        rv5.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter.bindToRecyclerView(rv5);
        messageAdapter.setEmptyView(view);
        rv5.setAdapter(messageAdapter);
        initData();
        createPop();
        setLisenter();
    }

    //初始化数据
    private void initData() {
        // deviceDB is null when initPresenter has already called finish(), so no query is made.
        if (deviceDB == null)
            return;
        String endDate = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
        // 7*24*60*60*1000 = 604,800,000 ms, which is one week and still fits in an int, so the
        // product does not overflow before it is subtracted from the long time.
        String stahrtDate = DateFormatUtils.long2Str(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000, false);
        String[] split1 = stahrtDate.split("-");
        String[] split2 = endDate.split("-");
        sYear = Integer.parseInt(split1[0]);
        sMonth = Integer.parseInt(split1[1]);
        sDay = Integer.parseInt(split1[2]);
        eYear = Integer.parseInt(split2[0]);
        eMonth = Integer.parseInt(split2[1]);
        eDay = Integer.parseInt(split2[2]);
        mPresenter.getMessageList(deviceDB, key, sYear, sMonth, sDay, eYear, eMonth, eDay);
    }

    /**
     * Puts the same confirm behaviour as createPop onto the current popup, then wires
     * pull-to-refresh and a scroll listener.
     */
    private void setLisenter() {
        slideFromBottomPopup11.setOnClickCommin(new DateRangeBottomPopup.OnClickCommin() {
            @Override
            public void commin(String start, String end) {
                tvStartTime.setText(start + " 至 " + end);
                LogUtil.e("打印查找日期", start + "////" + end);
                String[] split1 = start.split("-");
                String[] split2 = end.split("-");
                sYear = Integer.parseInt(split1[0]);
                sMonth = Integer.parseInt(split1[1]);
                sDay = Integer.parseInt(split1[2]);
                eYear = Integer.parseInt(split2[0]);
                eMonth = Integer.parseInt(split2[1]);
                eDay = Integer.parseInt(split2[2]);
                mPresenter.getMessageList(deviceDB, key, sYear, sMonth, sDay, eYear, eMonth, eDay);
            }
        });

        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after 500 ms, however long the presenter takes to answer.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swr.setRefreshing(false);
                    }
                }, 500);
                refreshData();
            }
        });

        // Pull-to-refresh is enabled only while item 0 is fully visible, so dragging down in the
        // middle of the list scrolls instead of refreshing. When no item is fully visible,
        // findFirstCompletelyVisibleItemPosition returns -1, which also disables it.
        rv5.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = manager.findFirstCompletelyVisibleItemPosition();
                if (position == 0) {
                    swr.setEnabled(true);
                } else {
                    swr.setEnabled(false);
                }
            }
        });
    }

    /**
     * Repeats the query with whatever range the date fields hold at that moment.
     */
    private void refreshData() {
        mPresenter.getMessageList(deviceDB, key, sYear, sMonth, sDay, eYear, eMonth, eDay);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_device_message;
    }

    /**
     * ButterKnife.bind fills the view fields and click listeners through
     * DeviceMessageActivity_ViewBinding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Called by the binding's listeners for ivBack and ll_sx. A new popup is built if onPause has
     * discarded the old one.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ll_sx://筛选
                if (slideFromBottomPopup11 != null) {
                    slideFromBottomPopup11.showPopupWindow();
                } else {
                    createPop();
                    slideFromBottomPopup11.showPopupWindow();
                }
                break;
        }
    }

    /**
     * Leaves the current list as it is.
     */
    @Override
    public void onNoMessag() {
    }

    /**
     * The response maps each data-point name to its time series. The series is chosen by subset
     * type, the type label is stored in name, and only entries whose value is not "0" become rows.
     */
    @Override
    public void onRefresh(Map<String, List<TimeAndValue>> message) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0)
            list.clear();
        if (deviceDB != null) {
            List<TimeAndValue> timeAndValues = null;
            switch (deviceDB.getSubsetType()) {
                case "32"://紧急报警器
                    name = getString(R.string.devicemessage_jjbj);
                    timeAndValues = message.get("button");
                    break;
                case "160"://门磁
                    name = getString(R.string.devicemessage_mc);
                    timeAndValues = message.get("magnet");
                    break;
                case "164"://烟雾
                    name = getString(R.string.devicemessage_yw);
                    timeAndValues = message.get("smoke");
                    break;
                case "168"://人体红外
                    name = getString(R.string.devicemessage_rthw);
                    timeAndValues = message.get("motion");
                    break;
                case "171"://水浸
                    name = getString(R.string.devicemessage_sq);
                    timeAndValues = message.get("weather");
                    break;
                case "173"://燃气
                    name = getString(R.string.devicemessage_rq);
                    timeAndValues = message.get("natgas");
                    break;
            }
            if (timeAndValues != null) {
                for (TimeAndValue value : timeAndValues) {
                    if (!value.v.equals("0")) {
                        DeviceMessageBean bean = new DeviceMessageBean();
                        bean.setDeviceName(deviceDB.getSubsetName());
                        // t is parsed as seconds and multiplied by 1000 to get milliseconds. For
                        // example, "1500" becomes 1,500,000 ms before it is formatted with the
                        // time included.
                        bean.setTime(DateFormatUtils.long2Str(Long.parseLong(value.t) * 1000, true));
                        bean.setKey(name);
                        bean.setValue(getString(value.v.equals("0") ? R.string.devicemessage_fw : R.string.devicemessage_bj));
                        bean.setType(deviceDB.getSubsetType());
                        list.add(bean);
                    }
                }
            }
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh2(List<DeviceData> message) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0)
            list.clear();
        if (TextUtils.isEmpty(name)) {
            // Unlike onRefresh, this method uses deviceDB without a null check.
            switch (deviceDB.getSubsetType()) {
                case "32"://紧急报警器
                    name = getString(R.string.devicemessage_jjbj);
                    break;
                case "160"://门磁
                    name = getString(R.string.devicemessage_mc);
                    break;
                case "164"://烟雾
                    name = getString(R.string.devicemessage_yw);
                    break;
                case "168"://人体红外
                    name = getString(R.string.devicemessage_rthw);
                    break;
                case "171"://水浸
                    name = getString(R.string.devicemessage_sq);
                    break;
                case "173"://燃气
                    name = getString(R.string.devicemessage_rq);
                    break;
            }
        }
        // A null or empty response leaves the list empty, so the adapter shows its empty view.
        if (message != null && message.size() > 0) {
            for (DeviceData value : message) {
                if (deviceDB.getSubsetType().equals("160")) {
                    DeviceMessageBean bean = new DeviceMessageBean();
                    bean.setDeviceName(deviceDB.getSubsetName());
                    // time is in seconds and is scaled to milliseconds, the same as in onRefresh.
                    bean.setTime(DateFormatUtils.long2Str(Long.parseLong(value.time) * 1000, true));
                    bean.setKey(name);
                    if (deviceDB.getSubsetType().equals("160"))
                        bean.setValue(getString(value.value.equals("0") ? R.string.devicemessage_gm : R.string.devicemessage_km));
                    else
                        bean.setValue(value.value.equals("0") ? getString(R.string.devicemessage_fw) : getString(R.string.devicemessage_bj));
                    bean.setType(deviceDB.getSubsetType());
                    list.add(bean);
                } else {
                    if (!value.value.equals("0")) {
                        DeviceMessageBean bean = new DeviceMessageBean();
                        bean.setDeviceName(deviceDB.getSubsetName());
                        bean.setTime(DateFormatUtils.long2Str(Long.parseLong(value.time) * 1000, true));
                        bean.setKey(name);
                        bean.setValue(value.value.equals("0") ? getString(R.string.devicemessage_fw) : getString(R.string.devicemessage_bj));
                        bean.setType(deviceDB.getSubsetType());
                        list.add(bean);
                    }
                }
            }
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void initRefresh(List<CombinedDeviceData> message) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0)
            list.clear();
        for (CombinedDeviceData value : message) {
            if (!value.dpv.get(0).v.equals("0")) {
                DeviceMessageBean bean = new DeviceMessageBean();
                bean.setDeviceName(deviceDB.getSubsetName());
                bean.setTime(DateFormatUtils.long2Str(Long.parseLong(value.tt) * 1000, true));
                switch (deviceDB.getSubsetType()) {
                    case "32"://紧急报警器
                        bean.setKey(getString(R.string.devicemessage_jjbj));
                        break;
                    case "160"://门磁
                        bean.setKey(getString(R.string.devicemessage_mc));
                        break;
                    case "164"://烟雾
                        bean.setKey(getString(R.string.devicemessage_yw));
                        break;
                    case "168"://人体红外
                        bean.setKey(getString(R.string.devicemessage_rthw));
                        break;
                    case "171"://水浸
                        bean.setKey(getString(R.string.devicemessage_sq));
                        break;
                    case "173"://燃气
                        bean.setKey(getString(R.string.devicemessage_rq));
                        break;
                }
                bean.setType(deviceDB.getSubsetType());
                bean.setValue(getString(value.dpv.get(0).v.equals("0") ? R.string.devicemessage_fw : R.string.devicemessage_bj));
                // When the device's alarm state is "1", every row built here is skipped, and the
                // list ends up empty.
                if (deviceDB.getAlarmState().equals("1")) {
                    continue;
                } else {
                    list.add(bean);
                }
            }
        }
        // If there is no adapter yet, a new one is attached around list. Otherwise the existing
        // adapter is refreshed.
        if (messageAdapter == null) {
            messageAdapter = new DeviceMessageAdapter(list);
            rv5.setAdapter(messageAdapter);
        } else {
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
