/*
 * Shows the alarm history of one security sensor, which is passed in the intent, for a date range
 * that starts at the last seven days and can be changed with a date picker. The view fields must
 * be bound before initView runs. initView derives the query key from the device's subset type,
 * builds the adapter over the shared list, then asks DeviceMessagePresenter for messages. The
 * presenter answers through onRefresh or onNoMessag, and both stop the refresh spinner. The stored
 * start and end date fields let pull-to-refresh and the picker repeat the query.
 */
package com.ixdelin.lianlianujia.uirebild.defence.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.DeviceMessageBean;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.defence.adapter.DeviceMessageAdapter;
import com.ixdelin.lianlianujia.uirebild.defence.presenter.DeviceMessagePresenter;
import com.ixdelin.lianlianujia.uirebild.defence.view.ISecurityRecordView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.datepicker.DateFormatUtils;
import com.ixdelin.lianlianujia.view.pickerview.TimePickerDialog;
import com.ixdelin.lianlianujia.view.pickerview.data.Type;
import com.ixdelin.lianlianujia.view.pickerview.listener.OnDateSetListener;
import com.iot.cloud.sdk.bean.DeviceData;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 描   述：安防的防区 记录
 */
public class SecurityRecordActivity extends BaseActivity implements OnDateSetListener, ISecurityRecordView {


    /**
     * These are assigned directly by SecurityRecordActivity_ViewBinding in the same package, so
     * they must stay non-private and keep these types.
     */
    TextView tvTitle;
    TextView tvBc;
    SwipeRefreshLayout swr;
    RecyclerView recyclerview;

    private DeviceDB deviceDB;
    /**
     * This is the list the adapter displays. onRefresh clears and refills this same instance so
     * the adapter sees the new rows.
     */
    private List<DeviceMessageBean> list;
    private DeviceMessageAdapter messageAdapter;
    private DeviceMessagePresenter mPresenter;
    /**
     * Holds the last queried range as separate year, month and day numbers. getMessageList or
     * onDateSet fills it, and refreshData reuses it unchanged.
     */
    private int sYear, sMonth, sDay, eYear, eMonth, eDay;
    private FragmentManager fManager;
    /**
     * Holds at most one data key for the presenter query. It stays empty when the device is
     * missing or its subset type is none of the six handled, and then no first query is sent and
     * no initial spinner is shown.
     */
    private List<String> key;
    private TimePickerDialog mDialogAll;
    /**
     * onRefresh fills this label from the subset type the first time it runs and never resets it,
     * so later refreshes reuse it.
     */
    private String name = "";

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void initView(Intent intent) {
        // Must run before getMessageList and setLisenter, which read the key and deviceDB fields
        // filled here.
        initData(intent);
        tvTitle.setText(getString(R.string.security_record));
        tvBc.setVisibility(View.VISIBLE);
        tvBc.setText(getString(R.string.devicemessage_sx));

        // Created before the adapter, which keeps and displays this same instance.
        list = new ArrayList<>();
        messageAdapter = new DeviceMessageAdapter(list);
        // The adapter shows this empty-state view while the list has no rows.
        View view = View.inflate(this, R.layout.list_emtity, null);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter.bindToRecyclerView(recyclerview);
        messageAdapter.setEmptyView(view);
        recyclerview.setAdapter(messageAdapter);

        mPresenter = new DeviceMessagePresenter(this);
        fManager = getSupportFragmentManager();
        getMessageList();
        setLisenter();
    }
   /**
    * Reads the DeviceDB extra, so getExtras must not be null. It maps the subset type to one query
    * key: 32 to button, 160 to magnet, 164 to smoke, 168 to motion, 171 to weather and 173 to
    * natgas. Any other type leaves key empty. A missing device only shows a toast, and deviceDB
    * stays null.
    */
   private void initData(Intent intent) {
        key=new ArrayList<>();
        deviceDB = (DeviceDB) intent.getExtras().getSerializable("DeviceDB");

        if(deviceDB!=null){
            switch (deviceDB.getSubsetType()) {
                case "32":
                    key.add("button");
                    break;
                case "160":
                    key.add("magnet");
                    break;
                case "164":
                    key.add("smoke");
                    break;
                case "168":
                   key.add("motion");
                    break;
                case "171":
                    key.add("weather");
                    break;
                case "173":
                    key.add("natgas");
                    break;
            }
        }else{
            ToastUtils.showToast(getString(R.string.performaction_tost_1));
        }
    }
    /**
     * 获取默认7 天的消息
     */
    private void getMessageList() {
        // The split below parses the first three dash-separated parts as plain integers, so this
        // string must hold only the date. Any time text in the third part would make parseInt
        // throw.
        String endTime = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
        String[] endArrays = endTime.split("-");
        // Seven days is 86400 × 7 × 1000 = 604,800,000 ms. That still fits in int arithmetic
        // before it is subtracted from the long current time.
        String startTime = DateFormatUtils.long2Str(System.currentTimeMillis() - (86400 * 7 * 1000), false);
        String[] startArrays = startTime.split("-");
        sYear = Integer.parseInt(startArrays[0]);
        sMonth = Integer.parseInt(startArrays[1]);
        sDay = Integer.parseInt(startArrays[2]);
        eYear = Integer.parseInt(endArrays[0]);
        eMonth = Integer.parseInt(endArrays[1]);
        eDay = Integer.parseInt(endArrays[2]);
        // The range is always stored, but the query is sent only when initData found a key.
        // Otherwise the list stays empty.
        if(key!=null&&key.size()>0)
            mPresenter.getMessageList(deviceDB, key, sYear, sMonth, sDay, eYear, eMonth, eDay);
    }

    /**
     * The binding class wires this to both the back icon and the filter text. The filter opens a
     * year-month-day picker, and its result arrives in onDateSet.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBc:// 筛选
                // The picker runs from a fixed lower bound to now. StringToTimestamp returns
                // seconds, so its result is multiplied back to milliseconds. If that parse fails,
                // the lower bound becomes 0.
                mDialogAll = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setYearText(getString(R.string.year))
                        .setMonthText(getString(R.string.month))
                        .setDayText(getString(R.string.day))
                        .setCyclic(true)
                        .setMinMillseconds(StringToTimestamp("2010-12-12 00:00:00") * 1000)
                        .setMaxMillseconds(System.currentTimeMillis())
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.white))
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.f_room_txt))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.theme_text_ys3))
                        .setWheelItemTextSize(18)
                        .build();
                mDialogAll.show(fManager, "");
                break;
        }
    }

    /**
     * 时间转戳
     */
    public long StringToTimestamp(String dateString) {
        // Timestamp.valueOf parses a yyyy-[m]m-[d]d hh:mm:ss string in the default time zone. The
        // result is cut down to whole seconds. On malformed input the exception is printed and 0
        // is returned.
        Timestamp ts = null;
        long longTime=0;
        try {
            ts = Timestamp.valueOf(dateString);
            longTime = ts.getTime();
            longTime=longTime/1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return longTime;
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, String start, String end) {
        // The picker delivers start and end as dash-separated dates. They replace the stored
        // range, which refreshData later reuses, and the query is sent again with the same key
        // list.
        LogUtil.e("tester 开始时间:" + start + ", 结束时间:" + end);
        String[] startArrays = start.split("-");
        String[] endArrays = end.split("-");
        sYear = Integer.parseInt(startArrays[0]);
        sMonth = Integer.parseInt(startArrays[1]);
        sDay = Integer.parseInt(startArrays[2]);
        eYear = Integer.parseInt(endArrays[0]);
        eMonth = Integer.parseInt(endArrays[1]);
        eDay = Integer.parseInt(endArrays[2]);
        mPresenter.getMessageList(deviceDB, key, sYear, sMonth, sDay, eYear, eMonth, eDay);
    }

    @Override
    public void onRefresh(List<DeviceData> listdata) {
        // The spinner is stopped first, whatever the result.
        swr.setRefreshing(false);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            list.clear();
        }
        // Picks a per-type label only while name is still empty, so the lookup runs once for each
        // activity instance.
        if (TextUtils.isEmpty(name)){
            switch (deviceDB.getSubsetType()) {
                case "168":
                    name = getString(R.string.devicemessage_rthw);
                    break;
                case "32":
                    name = getString(R.string.devicemessage_jjbj);
                    break;
                case "173":
                    name = getString(R.string.devicemessage_rq);
                    break;
                case "164":
                    name = getString(R.string.devicemessage_yw);
                    break;
                case "171":
                    name = getString(R.string.devicemessage_sq);
                    break;
            case "160":
                name = getString(R.string.devicemessage_mc);
                break;
            }
        }

        // When more than 500 records arrive, only the first 500 are converted. The capped loop and
        // the full loop otherwise apply the same rules.
        if(listdata!=null&&listdata.size()>0){
            if(listdata.size()>500){
                for (int i=0;i<500;i++){
                    // Type 160 keeps every record. Value "0" gets the devicemessage_gm text and
                    // anything else gets devicemessage_km.
                    if (deviceDB.getSubsetType().equals("160")) {
                        DeviceMessageBean bean = new DeviceMessageBean();
                        bean.setDeviceName(deviceDB.getSubsetName());
                        // time holds seconds since the epoch as a string. Multiplying by 1000
                        // gives the milliseconds long2Str takes, and a non-numeric value would
                        // throw NumberFormatException.
                        bean.setTime(DateFormatUtils.long2Str(Long.parseLong(listdata.get(i).time) * 1000, true));
                        bean.setKey(name);
                        if (deviceDB.getSubsetType().equals("160")) {
                            bean.setValue(listdata.get(i).value.equals("0") ? getString(R.string.devicemessage_gm) : getString(R.string.devicemessage_km));
                        } else {
                            bean.setValue(listdata.get(i).value.equals("0") ? getString(R.string.devicemessage_fw) : getString(R.string.devicemessage_bj));
                        }
                        bean.setType(deviceDB.getSubsetType());
                        // A record is added only when the device's alarm state is not "1". With
                        // state "1", the list stays empty for every type.
                        if (!deviceDB.getAlarmState().equals("1"))
                            list.add(bean);
                    } else {
                        // Other types keep only records whose value is not "0", so each kept
                        // record gets the devicemessage_bj text. For example, the values 0, 1, 0,
                        // 2 give two rows.
                        if (!listdata.get(i).value.equals("0")) {
                            DeviceMessageBean bean = new DeviceMessageBean();
                            bean.setDeviceName(deviceDB.getSubsetName());
                            bean.setTime(DateFormatUtils.long2Str(Long.parseLong(listdata.get(i).time) * 1000, true));
                            bean.setKey(name);
                            bean.setValue(listdata.get(i).value.equals("0") ? getString(R.string.devicemessage_fw) : getString(R.string.devicemessage_bj));
                            bean.setType(deviceDB.getSubsetType());
                            if (!deviceDB.getAlarmState().equals("1"))
                                list.add(bean);
                        }
                    }
                }
            }else {
                // Applies the same rules as the capped loop above, but to every record.
                for (DeviceData data : listdata) {
                    if (deviceDB.getSubsetType().equals("160")) {
                        DeviceMessageBean bean = new DeviceMessageBean();
                        bean.setDeviceName(deviceDB.getSubsetName());
                        bean.setTime(DateFormatUtils.long2Str(Long.parseLong(data.time) * 1000, true));
                        bean.setKey(name);
                        if (deviceDB.getSubsetType().equals("160")) {
                            bean.setValue(data.value.equals("0") ? getString(R.string.devicemessage_gm) : getString(R.string.devicemessage_km));
                        } else {
                            bean.setValue(data.value.equals("0") ? getString(R.string.devicemessage_fw) : getString(R.string.devicemessage_bj));
                        }
                        bean.setType(deviceDB.getSubsetType());
                        if (!deviceDB.getAlarmState().equals("1"))
                            list.add(bean);
                    } else {
                        if (!data.value.equals("0")) {
                            DeviceMessageBean bean = new DeviceMessageBean();
                            bean.setDeviceName(deviceDB.getSubsetName());
                            bean.setTime(DateFormatUtils.long2Str(Long.parseLong(data.time) * 1000, true));
                            bean.setKey(name);
                            bean.setValue(data.value.equals("0") ? getString(R.string.devicemessage_fw) : getString(R.string.devicemessage_bj));
                            bean.setType(deviceDB.getSubsetType());
                            if (!deviceDB.getAlarmState().equals("1"))
                                list.add(bean);
                        }
                    }
                }
            }
            // Runs only when listdata is non-empty.
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNoMessag() {
        // On the presenter's no-data path this only stops the spinner and leaves the current rows
        // on screen.
        swr.setRefreshing(false);
    }

    private void setLisenter() {
        // The spinner starts only if getMessageList actually sent a query, so that onRefresh or
        // onNoMessag will later stop it.
        swr.setRefreshing(key != null && key.size() > 0);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }


    /**
     * 刷新数据
     */
    private void refreshData() {
        // Repeats the query with the last stored range and key, so pull-to-refresh never moves the
        // window forward to the current date.
        mPresenter.getMessageList(deviceDB, key, sYear, sMonth, sDay, eYear, eMonth, eDay);
    }

}
