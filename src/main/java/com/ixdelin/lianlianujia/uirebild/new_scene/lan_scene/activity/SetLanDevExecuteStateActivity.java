/*
 * Screen for creating or editing one delayed action for a LAN scene device. initView reads the
 * device from an existing LanDevActionRule (edit, when ADD_ACTION_TYPE is 2) or from a DeviceDB
 * (add), loads its function list through CalculateUtil, and sets up the time picker. It then
 * creates the shared bottom popup before building the value list, because discrenDevice pushes
 * that list into the popup. The user's choices are kept as indices (positions2 into lists,
 * positions into valuteBeans) plus hour, minute and second. The OK click turns these into the
 * action and posts an add or modify event on RxBus, then closes the screen.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.FunctionName;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ValuteBean;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanDevActionRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.AddLanActionEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.ModifyLanActionEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.util.CalculateUtil;
import com.ixdelin.lianlianujia.uirebild.new_scene.popup.SelectFunctionBottomPopup;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.OptionsWindowHelper;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 局域网内网 设置执行动作
 */
public class SetLanDevExecuteStateActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDelayTime)
    TextView tvDelayTime;
    @BindView(R.id.pickerView)
    CharacterPickerView pickerView;
    @BindView(R.id.tvFunctionName)
    TextView tvFunctionName;
    @BindView(R.id.tvSymbol)
    TextView tvSymbol;
    @BindView(R.id.tvState)
    TextView tvState;
    private Bundle bundle;
    private LanDevActionRule action;
    private String deviceMac;
    private String id;
    /**
     * Delay parts last picked or restored; getSecondValue folds them into one count of seconds.
     */
    private int second;
    private int minute;
    private int hour;
    private String mDevName;
    private String devName;
    private String subsetType;
    private List<ValuteBean> valuteBeans = new ArrayList<>();
    private List<FunctionName> lists;
    /**
     * Passed on to CalculateUtil, and also used as an index into the comma-separated device name
     * when the action is saved.
     */
    private int positionid;
    /**
     * Index into valuteBeans of the chosen value; it starts at 0, so add mode shows the first
     * value.
     */
    private int positions;
    /**
     * Index into lists of the chosen function; it stays 0 in add mode unless the user picks
     * another.
     */
    private int positions2;
    private List<FunctionName> mFunctionNames;
    /**
     * 2 means edit an existing action; any other value means add a new one.
     */
    private int operateType;
    private List<ValuteBean> functionBean;
    private boolean isSelect = false;
    private int productId;
    private SelectFunctionBottomPopup mSelectFunctionBottomPopup;
    /**
     * Tags that SELECT_FUNCTION_TYPE takes so the popup callback knows whether a tapped index
     * refers to functionBean or valuteBeans.
     */
    private int FUNCTION_TYPE = 1;
    private int VALUTE_TYPE = 2;
    private int SELECT_FUNCTION_TYPE;

    /**
     * 初始化view
     */
    @Override
    protected void initView(Intent intent) {
        bundle = intent.getExtras();
        operateType = bundle.getInt("ADD_ACTION_TYPE");
        // Edit mode takes every identifier from the stored action; add mode builds a fresh action
        // and takes them from the DeviceDB extra.
        if (operateType == 2) {
            action = (LanDevActionRule) bundle.getSerializable("lanDevActionRule");
            productId = action.getProductId();
            subsetType = action.getSubsetType();
            positionid = action.getPositionid();
            deviceMac = action.getGatewayMac();
            id = action.getId();
            devName = action.getDevName();
        } else {
            action = new LanDevActionRule();
            DeviceDB deviceDB = (DeviceDB) bundle.getSerializable("DeviceDB");
            productId = deviceDB.getProductId();
            subsetType = deviceDB.getSubsetType();
            positionid = deviceDB.getPositionid();
            deviceMac = deviceDB.getDeviceMac();
            id = deviceDB.getSubsetId();
            devName = deviceDB.getSubsetName();
        }


        // The function list depends on product, subset type and position, so it can only be loaded
        // after both branches above have set those fields.
        mFunctionNames = CalculateUtil.checkActionDate(this, productId, subsetType, positionid);
        tvTitle.setText(getString(R.string.select_device_action_status));
        pickerView.setMaxTextSize(18);
        //设置数据（若自行加载数据，则请忽略此代码）
        OptionsWindowHelper.setPickerData(pickerView);
        //编辑情况进行回显
        if (operateType == 2) {
            // A stored time of 0 leaves the delay label and picker at their defaults; otherwise
            // both are restored from the seconds value.
            Long actionTime = Long.parseLong(action.getActionTime());
            if (actionTime != 0) {
                String timeStr = CalculateUtil.formatTimeS(actionTime);
                hour = CalculateUtil.getHour(actionTime);
                minute = CalculateUtil.getMin(actionTime);
                second = CalculateUtil.getSecond(actionTime);
                LogUtil.e("zhujian ==========" + "hour=:" + hour + ",===min:" + minute + ",======second:" + second);
                tvDelayTime.setText(timeStr + getString(R.string.delayaction_hzx));
                pickerView.setSelectOptions(hour, minute, second);
            }
        }
        // initPopup must run before functionName, since discrenDevice calls setList on the popup
        // and would fail on a null reference.
        setLisenter();
        initPopup();
        //设置显示功能
        functionName(mFunctionNames);
    }

    /**
     * Chooses the starting function, builds name/key pairs for the function popup and fills the
     * value list. In edit mode the function whose key equals the stored attr wins, and the last
     * match is kept; with no match the name stays empty and no value list is built.
     */
    public void functionName(List<FunctionName> lists) {
        FunctionName function = null;
        String state = "";
        if (operateType == 2) {
            state = action.getState();
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getKey().equals(action.getAttr())) {
                    function = lists.get(i);
                    positions2 = i;
                }
            }
        } else {
            // Add mode always starts on the first function, so an empty list throws here.
            function = lists.get(0);
        }

        //自定义功能集合
        this.lists = lists;
        // Rebuilt on each call so the function popup mirrors lists in the same order, keeping
        // popup positions valid as indices into lists.
        functionBean = new ArrayList<>();
        tvFunctionName.setText(function != null ? function.getName() : "");
        for (FunctionName name : lists) {
            functionBean.add(new ValuteBean(name.getName(), name.getKey()));
        }
        discrenDevice(state, function);

    }

    /**
     * Rebuilds valuteBeans for the function's type and shows the selected value name. The list
     * object is cleared and reused rather than replaced, so the popup and other holders of the
     * reference see the new contents. An unknown type leaves the list empty and tvState unchanged.
     */
    private void discrenDevice(String state, FunctionName function) {
        if (function == null) return;
        if (valuteBeans != null) {
            valuteBeans.clear();
        }
        switch (function.getFType()) {
            case "ONOFF":
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_k),
                        "1"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_g),
                        "0"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_qf),
                        "2"));
                break;

            case "LEVE":
                // 101 entries, 0 to 100 inclusive; for example i = 5 gives name "5%" and value
                // "5".
                for (int i = 0; i < 101; i++) {
                    valuteBeans.add(new ValuteBean(i + "%",
                            i + ""));
                }
                break;

            case "ALARMSTATE":
                valuteBeans.add(new ValuteBean(getString(R.string.defence),
                        "0"));
                valuteBeans.add(new ValuteBean(getString(R.string.disarm),
                        "1"));
                break;

            case "COLOUR_T":
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_ns),
                        "438"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zs),
                        "325"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_ls),
                        "153"));
                break;

            case "CURTAIN_STA":
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_k),
                        "1"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_g),
                        "0"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zt),
                        "2"));
                break;
            case "RGB_HSV":
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_bs),
                        "16646132"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_hs),
                        "16711680"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_huangs),
                        "16775680"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_lvs),
                        "65280"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_lans),
                        "46335"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zis),
                        "16711935"));
                break;
            case "MAGNET_ALARMSTATE":
                valuteBeans.add(new ValuteBean(getString(R.string.defence),
                        "0"));
                valuteBeans.add(new ValuteBean(getString(R.string.disarm),
                        "1"));
                valuteBeans.add(new ValuteBean(getString(R.string.only_defend),
                        "2"));
                valuteBeans.add(new ValuteBean(getString(R.string.only_guard_against_customs),
                        "3"));
                break;
            default:
                break;
        }
        // In edit mode the stored state is matched against display names, not values, and the last
        // match sets positions; with no match positions keeps its earlier value.
        if (valuteBeans.size() > 0) {
            if (operateType == 2) {
                for (int i = 0; i < valuteBeans.size(); i++) {
                    if (valuteBeans.get(i).getName().equals(state)) {
                        tvState.setText(valuteBeans.get(i).getName());
                        positions = i;
                    }
                }
            } else {
                tvState.setText(valuteBeans.get(positions).getName());
            }
        }

        mSelectFunctionBottomPopup.setList(valuteBeans);
    }

    /**
     * Creates the popup once. The list is usually still empty here and is filled later by
     * discrenDevice and by the click handlers.
     */
    private void initPopup() {
        if (mSelectFunctionBottomPopup == null) {
            mSelectFunctionBottomPopup = new SelectFunctionBottomPopup(this);
            if (valuteBeans != null && valuteBeans.size() > 0) {
                mSelectFunctionBottomPopup.setList(valuteBeans);
            }
            mSelectFunctionBottomPopup.setOnSelectOption(new SelectFunctionBottomPopup.OnSelectOption() {
                @Override
                public void onSelect(int position) {
                    // After a value pick only the value index changes. After a function pick the
                    // value index resets to 0 and the value list is rebuilt for the new function
                    // before its first entry is shown.
                    if (SELECT_FUNCTION_TYPE == VALUTE_TYPE) {
                        positions = position;
                        tvState.setText(valuteBeans.get(position).getName());

                    } else {
                        positions2 = position;
                        positions = 0;
                        tvFunctionName.setText(functionBean.get(position).getName());
                        // An empty state string is passed, so the edit-mode name match in
                        // discrenDevice leaves tvState to the next line.
                        discrenDevice("", lists.get(positions2));
                        tvState.setText(valuteBeans.get(0).getName());
                    }
                }
            });
        }
    }

    /**
     * 设置监听事件
     */
    private void setLisenter() {
        // Each picker change rewrites hour, minute and second, zeroing any part that is not
        // positive, and builds a label from the non-zero parts only. For example 0, 5, 30 gives
        // only the minute and second parts followed by the after-delay suffix.
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int hourValue, int minValue, int secondValue) {
                isSelect = true;
                String timeStr = "";
                if (hourValue > 0) {
                    hour = hourValue;
                    timeStr = hourValue + getString(R.string.delayedswitch_hour);
                } else {
                    hour = 0;
                }
                if (minValue > 0) {
                    minute = minValue;
                    timeStr += minValue + getString(R.string.delayedswitch_min);
                } else {
                    minute = 0;
                }
                if (secondValue > 0) {
                    second = secondValue;
                    timeStr += secondValue + getString(R.string.second);
                } else {
                    second = 0;
                }

                LogUtil.e("时间选择", hour + "/" + minute + "/" + second);
                // When all three parts are zero, a separate resource string replaces the label
                // instead of an empty delay.
                if (timeStr.equals("")) {
                    timeStr = getString(R.string.scenefragment_ljzx);
                } else {
                    timeStr += getString(R.string.delayaction_hzx);
                }
                tvDelayTime.setText(timeStr);
            }
        });
    }

    /*
     * 点击事件
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack: // 返回
                finish();
                break;
            case R.id.btnOk: // 确认
                // Returns without doing anything when RegexUtils.isFastClick2() is false.
                if (!RegexUtils.isFastClick2()) return;
                // Guards against an empty function list or a stale function index before any value
                // is written into the action.
                if (lists != null && lists.size() > 0 && lists.size() > positions2) {
                    action.setActionTime(getSecondValue() + "");
                    action.setGatewayMac(deviceMac);
                    action.setId(id);
                    // Only these four product ids set devType; for any other id the action keeps
                    // whatever devType it already had.
                    if (productId == 1001696948 || productId == 2) {
                        action.setDevType("0");
                    } else if (productId == 1007814909 || productId == 1004207603) {
                        action.setDevType("1");
                    }
                    action.setAttr(lists.get(positions2).getKey());
                    action.setValue(valuteBeans.get(positions).getValute());
                    // A name holding two or more comma-separated parts picks the part at
                    // positionid; for example "A,B" with positionid 1 gives "B". A single name is
                    // used as is.
                    String[] split = devName.split(",");
                    mDevName = devName;
                    if (split.length >= 2) {
                        mDevName = split[positionid];
                    }
                    action.setDevName(mDevName);
                    action.setSubsetType(subsetType);
                    action.setProductId(productId);
                    action.setPositionid(positionid);
                    // The stored state string comes from CalculateUtil using the chosen value's
                    // display name and raw value, and later edits match it against display names
                    // in discrenDevice.
                    action.setState(CalculateUtil.checkDevActionState(this, productId, subsetType, valuteBeans.get(positions).getName(), lists.get(positions2).getKey(), valuteBeans.get(positions).getValute()));
                    LogUtil.e("zhujian====" + "Second=:" + getSecondValue() + ",DeviceMac:" + deviceMac + ",Attr:" + lists.get(positions2).getKey() + ",setValue:" + valuteBeans.get(positions).getValute());
                    // Listeners tell edits from new actions by event type, so the operateType read
                    // in initView decides which event is posted.
                    if (operateType == 2) {
                        RxBus.getInstance().post(new ModifyLanActionEvent(action));
                    } else {
                        RxBus.getInstance().post(new AddLanActionEvent(action));
                    }
                    finish();
                } else {
                    ToastUtils.showToast(getString(R.string.parameter_error));
                }
                break;
            case R.id.rlFunction:
                // Both rows share one popup; the type set here tells onSelect which list the
                // returned index belongs to.
                SELECT_FUNCTION_TYPE = FUNCTION_TYPE;
                mSelectFunctionBottomPopup.setList(functionBean);
                mSelectFunctionBottomPopup.showPopupWindow();
                break;
            case R.id.rlState:
                SELECT_FUNCTION_TYPE = VALUTE_TYPE;
                mSelectFunctionBottomPopup.setList(valuteBeans);
                mSelectFunctionBottomPopup.showPopupWindow();
                break;
        }
    }

    /**
     * 把时间转成时间戳s
     */
    private long getSecondValue() {
        // Converts the picked delay to total seconds, for example 1 h, 2 min, 3 s gives 3600 + 120
        // + 3 = 3723.
        long second = 0L;
        if (hour != 0) {
            second = hour * 60 * 60;
        }
        if (minute != 0) {
            second += minute * 60;
        }
        second += this.second;
        return second;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // OptionsWindowHelper is called statically, so its state is released with this screen.
        OptionsWindowHelper.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set_lan_dev_execute_state;
    }
}
