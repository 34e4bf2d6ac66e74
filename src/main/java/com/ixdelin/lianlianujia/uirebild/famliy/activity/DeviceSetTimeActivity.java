/*
 * Edits one slot of a device's timer table. A slot is a 6-byte record: two marker bytes, an on/off
 * type, a weekday bitmask, and the two picker values. initPresenter reads the device, iotId,
 * productId and slot index from the intent and creates DeviceSetTimePresenter2. initView builds
 * the time picker and the weekday list, then calls mPresenter.getListData(device). The
 * getListData(byte[]) override fills bytes3 and lists and preloads the slot's current values. When
 * confirmed, dataprocessing writes the edited slot either into those received bytes or into a
 * fresh 48-slot table, and sends it with putSetTime. putTimeSet posts a TimerEvent and closes the
 * screen.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.WeekBean;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.TimerEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.WeekAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceSetTime2View;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.DeviceSetTimePresenter2;
import com.ixdelin.lianlianujia.utils.ByteUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.OptionsWindowHelper;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.bean.CloudDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置定时
 */
public class DeviceSetTimeActivity extends BaseActivity<DeviceSetTimePresenter2> implements IDeviceSetTime2View {


    /**
     * Filled in by DeviceSetTimeActivity_ViewBinding; only iv_back and bt_qd are routed to
     * onClick.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;
    RelativeLayout llTop;
    RelativeLayout rl;
    RecyclerView recyclerview;
    Button btQd;
    Switch swich;

    private CharacterPickerView pickerView;
    private List<WeekBean> weekBeans;
    private WeekAdapter weekAdapter;
    //选择时间item下标
    private int index;
    /**
     * Last picker options, written into bytes 4 and 5 of the slot; they change only through the
     * picker listener or setSelectOptions.
     */
    private int part1, part2;
    /**
     * Byte 2 of the slot: 1 when swich is checked, 0 otherwise.
     */
    private byte type;
    //设备唯一标识
    private String iotId;
    //productId
    private int productId;

    /**
     * The received table split into 6-byte groups; its size tells whether index is an existing
     * slot.
     */
    private List<List<Byte>> lists;

    /**
     * The table as received; when present it is patched in place and sent whole, so the other
     * slots keep their values.
     */
    private byte[] bytes3;

    private CloudDevice device;

    /**
     * Any exception while reading the extras shows a toast and finishes, but the presenter is
     * still created afterwards.
     */
    @Override
    protected void initPresenter(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            iotId = bundle.getString("IotId");
            productId = bundle.getInt("productId");
            index = bundle.getInt("index");
            device = (CloudDevice) bundle.getSerializable("device");

        } catch (Exception e) {
            ToastUtils.showToast(getString(R.string.devicesettime_tost));
            finish();
        }
        this.mPresenter = new DeviceSetTimePresenter2(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_device_set_time;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.set_timing_time));
        lists = new ArrayList<>();
        // The picker is added in code at a fixed height of 200 (through
        // DelayedSwitchActivity.dp2Px), centered in rl.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DelayedSwitchActivity.dp2Px(200));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pickerView = new CharacterPickerView(this);
        pickerView.setMaxTextSize(18);
        rl.addView(pickerView, layoutParams);
        OptionsWindowHelper.setPickerData2(pickerView);
        // Only the first two options are kept; option3 is ignored.
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                part1 = option1;
                part2 = option2;
            }
        });


        // List order is the bit order: position 0 (Sunday) is bit 0 and position 6 (Saturday) is
        // bit 6, in both dataprocessing and getListData.
        weekBeans = new ArrayList<>();
        weekBeans.add(new WeekBean(getString(R.string.timesetscrene_sun), false));
        weekBeans.add(new WeekBean(getString(R.string.timesetscrene_mon), false));
        weekBeans.add(new WeekBean(getString(R.string.timesetscrene_tues), false));
        weekBeans.add(new WeekBean(getString(R.string.timesetscrene_wed), false));
        weekBeans.add(new WeekBean(getString(R.string.timesetscrene_thur), false));
        weekBeans.add(new WeekBean(getString(R.string.timesetscrene_fri), false));
        weekBeans.add(new WeekBean(getString(R.string.timesetscrene_sat), false));
        weekAdapter = new WeekAdapter(weekBeans);
        recyclerview.setAdapter(weekAdapter);

        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        setLisenter();


        // Requests the device's stored table; the values arrive through getListData(byte[]).
        mPresenter.getListData(device);

        swich.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    type = 1;
                else
                    type = 0;
                LogUtil.e("chesdfsfs", type + "");
            }
        });

    }

    /**
     * 监听单品点击
     */
    private void setLisenter() {
        weekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped day and redraws only that item.
                if (weekBeans.get(position).isSelect())
                    weekBeans.get(position).setSelect(false);
                else
                    weekBeans.get(position).setSelect(true);
                weekAdapter.notifyItemChanged(position);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.bt_qd:
                // At least one weekday must be chosen before anything is sent.
                boolean isSelect = isSelectWeek();
                if (!isSelect) {
                    ToastUtils.showToast(getString(R.string.devicesettime_tost_1));
                } else {
                    dataprocessing();
                }
                break;
        }
    }

    /**
     * 星期选择判断
     */
    private boolean isSelectWeek() {
        for (int i = 0; i < weekBeans.size(); i++) {
            if (weekBeans.get(i).isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设定时器 数据拼接
     */
    private void dataprocessing() {

        // A fresh table of 48 six-byte slots, all zero; it is used only when no table has been
        // received.
        byte[][] bytes = new byte[48][6];

        // Each selected day adds 1 << position. For example, Monday (1) and Wednesday (3) give 2 +
        // 8 = 10; all seven days give 127, which still fits in one byte.
        int dayMask = 0;
        for (int i = 0; i < weekBeans.size(); i++) {
            if (weekBeans.get(i).isSelect()) {
                switch (i) {
                    case 0:
                        dayMask = dayMask + 1;
                        break;
                    case 1:
                        dayMask = dayMask + 2;
                        break;
                    case 2:
                        dayMask = dayMask + 4;
                        break;
                    case 3:
                        dayMask = dayMask + 8;
                        break;
                    case 4:
                        dayMask = dayMask + 16;
                        break;
                    case 5:
                        dayMask = dayMask + 32;
                        break;
                    case 6:
                        dayMask = dayMask + 64;
                        break;
                }
            }
        }


        // Slot layout: [1, 1, type, dayMask, part1, part2].
        byte[] scheduler = new byte[6];
        scheduler[0] = 1;
        scheduler[1] = 1;
        scheduler[2] = type;
        scheduler[3] = (byte) dayMask;
        scheduler[4] = (byte) part1;
        scheduler[5] = (byte) part2;

        bytes[index] = scheduler;
        // With a received table, only bytes 6*index to 6*index+5 are changed. For example, index 2
        // writes offsets 12 to 17.
        if (bytes3 != null) {
            int d = 6 * index;
            // A table too short to hold this slot is padded with zeros to the full 48 * 6 = 288
            // bytes.
            if (bytes3.length < d + 6) {
                bytes3 = Arrays.copyOf(bytes3, 48 * 6);
            }
            bytes3[d] = 1;
            // Byte 1 is set only for a slot past the ones received; an existing slot keeps its own
            // byte 1. For example, with 3 received groups, index 3 counts as new.
            if (index >= lists.size()) {
                bytes3[d + 1] = 1;
            }
            bytes3[d + 2] = type;
            bytes3[d + 3] = (byte) dayMask;
            bytes3[d + 4] = (byte) part1;
            bytes3[d + 5] = (byte) part2;
            LogUtil.e(bytes3.toString());
            mPresenter.putSetTime(productId, iotId, bytes3);
        } else {
            // The fresh table is flattened to 288 bytes, with only this slot non-zero.
            mPresenter.putSetTime(productId, iotId, tobypearray(bytes));
        }


    }


    /**
     * 二维数组转一维
     */
    private byte[] tobypearray(byte[][] array) {
        // Copies rows in order, so row r, column c lands at offset 6 * r + c; the 48 rows of 6
        // fill exactly 288 bytes.
        int a = 0;
        byte[] bytes = new byte[48 * 6];

        for (byte[] bytes1 : array) {
            for (byte bytes2 : bytes1) {
                bytes[a] = bytes2;
                a++;
            }
        }

        LogUtil.e(bytes.length + "");
        return bytes;
    }


    /**
     * Success callback: notifies RxBus listeners with a TimerEvent, then closes the screen.
     */
    @Override
    public void putTimeSet() {
        LogUtil.e("定时设定成功");
        ToastUtils.showToast(getString(R.string.devicesettime_tost_2));
        RxBus.getInstance().post(new TimerEvent("设时成功"));
        finish();
    }

    @Override
    public void getListData(byte[] bytes) {
        // Keeps the raw bytes for dataprocessing to patch.
        bytes3 = bytes;
        // Appends to lists rather than replacing it, so each call adds more groups.
        lists.addAll(ByteUtils.splitArys(bytes, 6));

        LogUtil.e("list=" + ByteUtils.splitArys(bytes, 6));
        // Preloading happens only when the device returned a group at this index; otherwise the
        // screen keeps its defaults.
        if (index < lists.size()) {
            List<Byte> list = lists.get(index);

            LogUtil.e("list2=" + list.toString());
            // The switch is on only for a complete 6-byte group whose type byte is 1.
            if (list.size() == 6 && list.get(2) == 1) {
                swich.setChecked(true);
                type = 1;
            } else {
                swich.setChecked(false);
                type = 0;
            }

            pickerView.setSelectOptions(list.get(4), list.get(5));
            byte[] fby = {list.get(3)};
            // Arrays.toString of one byte gives "[n]", and the splits take out n before it is
            // converted to binary. For example, 10 gives "1010".
            String week = Integer.toBinaryString(Integer.parseInt(Arrays.toString(fby).split("\\[")[1].split("\\]")[0]));
            LogUtil.e("week=" + week);


            char[] c1, c2;
            c1 = week.toCharArray();
            c2 = new char[c1.length];
            LogUtil.e("char1=" + c2.length);

            // Reverses the binary string so that character i is bit i. For example, "1010" becomes
            // "0101".
            for (int i = 0; i < c1.length; i++) {

                c2[c1.length - i - 1] = c1[i];

            }

            for (int i = 0; i < c2.length; i++) {
                // 49 is the character '1'; set bits select the matching weekday. In the example,
                // positions 1 and 3 (Monday and Wednesday) are set.
                if (c2[i] == 49) {
                    weekBeans.get(i).setSelect(true);
                }
            }

            weekAdapter.notifyDataSetChanged();
        }


    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs the generated DeviceSetTimeActivity_ViewBinding, which fills the view fields and
        // attaches the click listeners.
        ButterKnife.bind(this);
    }


}
