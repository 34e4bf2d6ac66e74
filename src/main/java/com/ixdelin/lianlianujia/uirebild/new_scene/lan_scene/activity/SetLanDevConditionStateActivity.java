/*
 * Lets the user build or edit one condition rule for a local-network device scene by picking a
 * function, a comparison symbol and a state value, then posts the finished rule on RxBus and
 * closes. initView reads either an existing LanDevConditionRule (edit mode) or a DeviceDB (add
 * mode) from the intent extras, loads the device's supported functions and preselects the first
 * one. Two bottom popups share the selectTypePos field, which tells their callbacks which list is
 * showing. The chosen values live in positionKey, positionSymbol and positionState until OK copies
 * them into condition. For subset type "113" a specific-user row is shown, and the user ids it
 * returns arrive later through an UpdataLockUserIdEvent.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.FunctionName;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ValuteBean;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanDevConditionRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.AddLanConditonEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.ModifyLanConditonEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.UpdataLockUserIdEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.util.CalculateUtil;
import com.ixdelin.lianlianujia.uirebild.new_scene.popup.SelectFunctionBottomPopup;
import com.ixdelin.lianlianujia.uirebild.new_scene.popup.SelectSymbolBottomPopup;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 局域网设置条件
 */
public class SetLanDevConditionStateActivity extends BaseActivity {

    /**
     * Package-visible so SetLanDevConditionStateActivity_ViewBinding can assign these views by id.
     */
    TextView tvTitle;
    TextView tvFunctionName;
    TextView tvSymbol;
    TextView tvState;
    LinearLayout ll_specific_user;
    TextView tv_specific_user;

    /**
     * Currently chosen function; stays null when the device has no supported functions, which
     * makes the state row show a toast instead of a list.
     */
    private FunctionName functionName;
    /**
     * positionState, positionSymbol and positionKey hold the current choices; OK refuses to save
     * while any of them is empty or null.
     */
    private String positionState;
    private String positionSymbol;
    private String positionKey;
    private int productId;
    private String subsetType;
    private int positionid;
    private String deviceMac;
    private int operateType;//2修改条件 x新增条件
    /**
     * In edit mode this is the object deserialized from the extras, changed in place and posted
     * back; in add mode it starts empty.
     */
    private LanDevConditionRule condition;
    private List<FunctionName> mFunctionNames;//当前设备支持的功能

    private String id;
    private String devName;
    private String mDevName;
    /**
     * Suffix taken from UpdataLockUserIdEvent and appended to the state value; while it is empty
     * the state is stored with setValue instead of setValueChar.
     */
    private String user_ids;
    private Disposable disposable;
    /**
     * Kept so the specific-user row can forward the same extras, with the current condition added.
     */
    private Bundle bundle;
    /**
     * Shows the state values built in initFunctionNameData.
     */
    private SelectFunctionBottomPopup mSelectFunctionBottomPopup;
    /**
     * Reused for two lists, function names and symbols; selectTypePos decides how a pick is
     * handled.
     */
    private SelectSymbolBottomPopup mSelectSymbolBottomPopup;

    private final int SELECT_FUNCTION_TYPE = 1;
    private final int SELECT_SYMBOL_TYPE = 2;
    private final int STATE_TYPE = 3;
    private List<String> symbols = new ArrayList<>();//符号
    private List<String> names = new ArrayList<>();//名字
    /**
     * Set by each row click before its popup opens; -1 means no list has been opened yet.
     */
    private int selectTypePos = -1;//选择的参数类型
    /**
     * Options for the state popup; the popup position maps straight to an index in this list.
     */
    private List<ValuteBean> valuteBeans = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_set_lan_dev_condition_state;
    }

    @Override
    protected void initView(Intent mIntent) {

        bundle = mIntent.getExtras();
        // A value of 2 means edit an existing rule; any other value builds a new rule from the
        // device.
        operateType = bundle.getInt("ADD_CONDITION_TYPE");
        if (operateType == 2) {
            condition = (LanDevConditionRule) bundle.getSerializable("lanDevConditionRule");
            productId = condition.getProductId();
            subsetType = condition.getSubsetType();
            positionid = condition.getPositionid();
            deviceMac = condition.getGatewayMac();
            id = condition.getId();
            devName = condition.getDevName();
        } else {
            // A new rule gets its device fields from the DeviceDB extra; they are copied into
            // condition only when OK is pressed.
            condition = new LanDevConditionRule();
            DeviceDB device = (DeviceDB) bundle.getSerializable("DeviceDB");
            productId = device.getProductId();
            subsetType = device.getSubsetType();
            positionid = device.getPositionid();
            deviceMac = device.getDeviceMac();
            id = device.getSubsetId();
            devName = device.getSubsetName();
        }

        // The function list depends on product id, subset type and position, so it must be loaded
        // after both branches have filled those fields.
        mFunctionNames = CalculateUtil.checkConditonDate(this, productId, subsetType, positionid);
        tvTitle.setText(getString(R.string.select_device_condition_status));
        initSymbols();
        // For subset "113" the rule id is set now, so the specific-user screen receives a
        // condition that already has its id.
        if (subsetType.equals("113")) {
            ll_specific_user.setVisibility(View.VISIBLE);
            condition.setId(id);
            if (operateType == 2) {
                // Edit mode shows the user count from the valueChar already stored in the rule.
                specificUserNumber();
            }
        }
        // Preselects the first function and fills names, so the function row has a value before
        // any popup opens.
        functionName(mFunctionNames);
        initPopup();
        setLisenter();
    }

    private void functionName(List<FunctionName> mFunctionNames) {
        // With an empty list nothing is preselected and positionKey stays null, so OK will ask for
        // a function.
        if (mFunctionNames.size() > 0) {
            functionName = mFunctionNames.get(0);
            valuteBeans = new ArrayList<>();
            tvFunctionName.setText(functionName.getName());
            positionKey = functionName.getKey();
            // names is only appended to, never cleared; it is built once because initView is the
            // only caller.
            for (FunctionName name : mFunctionNames) {
                names.add(name.getName());
            }
        }
    }

    private void setLisenter() {
        // Listens for the user-id result coming back from the specific-user screen; the
        // subscription is also disposed in onDestroy.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obAll) throws Exception {
                // Uses the inherited isfinish flag to ignore events that arrive once the activity
                // is finishing.
                if (isfinish) {
                    return;
                }
                if (obAll instanceof UpdataLockUserIdEvent) {
                    UpdataLockUserIdEvent updataLockUserIdEvent = (UpdataLockUserIdEvent) obAll;
                    user_ids = updataLockUserIdEvent.getUser_ids();
                    // Rebuilds valueChar from the current state and the new ids, then refreshes
                    // the count label from it.
                    condition.setValueChar(positionState + user_ids);
                    specificUserNumber();
                }
            }
        });
    }


    private void initPopup() {
        // The null checks let initPopup run more than once without replacing popups or listeners.
        if (mSelectFunctionBottomPopup == null) {
            mSelectFunctionBottomPopup = new SelectFunctionBottomPopup(this);
            mSelectFunctionBottomPopup.setOnSelectOption(new SelectFunctionBottomPopup.OnSelectOption() {
                @Override
                public void onSelect(int position) {
                    // Only a state pick (STATE_TYPE) is handled here; the index is read from
                    // valuteBeans as built by the last initFunctionNameData call.
                    if (selectTypePos == STATE_TYPE) {

                        positionState = valuteBeans.get(position).getValute();
                        tvState.setText(valuteBeans.get(position).getName());
                    }

                }
            });

        }

        if (mSelectSymbolBottomPopup == null) {
            mSelectSymbolBottomPopup = new SelectSymbolBottomPopup(this);
            mSelectSymbolBottomPopup.setOnSelectOption(new SelectSymbolBottomPopup.OnSelectOption() {
                @Override
                public void onSelect(int position) {
                    // SELECT_FUNCTION_TYPE means the names list was showing, and
                    // SELECT_SYMBOL_TYPE means the symbols list; positions index the matching
                    // list.
                    switch (selectTypePos) {
                        case SELECT_FUNCTION_TYPE:
                            functionName = mFunctionNames.get(position);
                            positionKey = mFunctionNames.get(position).getKey();
                            tvFunctionName.setText(mFunctionNames.get(position).getName());
                            // Changing the function clears any earlier state choice, because the
                            // state values depend on the function type.
                            resetData();
                            break;
                        case SELECT_SYMBOL_TYPE:
                            positionSymbol = symbols.get(position);
                            tvSymbol.setText(positionSymbol);
                            break;
                    }
                }
            });
        }
    }

    private void resetData() {
        // When only "=" is allowed it stays selected; with the six-symbol list the user must
        // choose again.
        if (symbols.size() == 1) {
            positionSymbol = symbols.get(0);
            tvSymbol.setText(positionSymbol);
        } else {
            positionSymbol = "";
            tvSymbol.setText(getString(R.string.linkagecondperforms_an_qxz));
        }

        positionState = "";
        tvState.setText(getString(R.string.linkagecondperforms_an_qxz));
    }

    @Override
    protected void onDestroy() {
        // Disposes the RxBus subscription before the base class tears down, so no events reach a
        // destroyed screen.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnOk:
                // The tap is ignored when isFastClick2 returns false.
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                //判断数据的完整性
                if (TextUtils.isEmpty(positionKey)) {
                    // The checks run in the order function, symbol, state; only the first missing
                    // item is reported, and nothing is posted.
                    ToastUtils.showToast(getString(R.string.please_select_function));
                    return;
                } else if (TextUtils.isEmpty(positionSymbol)) {
                    ToastUtils.showToast(getString(R.string.linkagecondperforms_tost_qxzfh));
                    return;
                } else if (TextUtils.isEmpty(positionState)) {
                    ToastUtils.showToast(getString(R.string.linkagecondperforms_tost_qxzzt));
                    return;
                }
                condition.setGatewayMac(deviceMac);
                condition.setId(id);
                // Two pairs of product ids map to devType "0" and "1"; any other product leaves
                // devType as it already was.
                if (productId == 1001696948 || productId == 2) {
                    condition.setDevType("0");
                } else if (productId == 1007814909 || productId == 1004207603) {
                    condition.setDevType("1");
                }

                // A comma-separated name holds one name per position, e.g. "A,B,C" with positionid
                // 1 gives "B"; a name without a comma is used whole.
                String[] strings = devName.split(",");
                if (strings.length >= 2) {
                    mDevName = strings[positionid];
                } else {
                    mDevName = devName;
                }
                condition.setDevName(mDevName);
                // The state is computed by CalculateUtil from the chosen key, symbol and state,
                // together with the product id and subset type.
                condition.setState(CalculateUtil.checkDevConditonState(this, productId, subsetType, positionKey, positionSymbol, positionState));
                condition.setAttr(positionKey);
                // With no user ids the plain state goes into value; with ids, valueChar gets the
                // state followed by the ids.
                if (TextUtils.isEmpty(user_ids)) {
                    condition.setValue(positionState);
                } else {
                    condition.setValueChar(positionState + user_ids);
                }

                condition.setSubsetType(subsetType);
                condition.setProductId(productId);
                condition.setPositionid(positionid);

                // Edit mode posts ModifyLanConditonEvent and add mode posts AddLanConditonEvent,
                // both carrying the same condition object.
                if (operateType == 2) {
                    RxBus.getInstance().post(new ModifyLanConditonEvent(condition));
                } else {
                    RxBus.getInstance().post(new AddLanConditonEvent(condition));
                }
                finish();
                break;
            case R.id.rlFunction:
                selectTypePos = SELECT_FUNCTION_TYPE;
                // The function list is shown in the symbol popup, and its pick is handled by the
                // SELECT_FUNCTION_TYPE branch.
                mSelectSymbolBottomPopup.setList(names);
                mSelectSymbolBottomPopup.showPopupWindow();
                break;
            case R.id.rlSymbol:
                selectTypePos = SELECT_SYMBOL_TYPE;
                mSelectSymbolBottomPopup.setList(symbols);
                mSelectSymbolBottomPopup.showPopupWindow();
                break;
            case R.id.rlState:
                selectTypePos = STATE_TYPE;
                // selectTypePos is already STATE_TYPE here, but no popup opens while functionName
                // is null.
                if (functionName == null) {
                    ToastUtils.showToast(getString(R.string.please_select_function));
                    break;
                }
                initFunctionNameData(functionName);
                break;
            case R.id.ll_specific_user:
                // The current condition is stored in the bundle under the same key used in edit
                // mode, then the user-picker screen opens with it.
                bundle.putSerializable("lanDevConditionRule", condition);
                IntentUtils.AtoBactivity(this, AddLockAppointUserActivity.class, bundle);
                break;
        }
    }

    private void specificUserNumber() {
        // Counts the parts after the first "_", e.g. "K_3_7" splits into three parts, giving two
        // users; with no "_" the label is left as it is.
        String valueChar = condition.getValueChar();
        if (!TextUtils.isEmpty(valueChar) && valueChar.contains("_")) {
            String[] split = valueChar.split("_");
            int length = split.length - 1;
            tv_specific_user.setText(getString(R.string.designated) + length + getString(R.string.individual_users));
        }
    }

    private void initSymbols() {
        // Subset "172" gets six comparison symbols and none is preselected; every other subset
        // gets only "=", which is preselected.
        if (subsetType.equals("172")) {
            symbols.add("=");
            symbols.add(">");
            symbols.add("<");
            symbols.add(">=");
            symbols.add("<=");
            symbols.add("!=");
        } else {
            symbols.add("=");
            positionSymbol = "=";
            tvSymbol.setText("=");
        }
    }

    /**
     * 根据功能类型生成可选的状态值
     */
    private void initFunctionNameData(FunctionName functionName) {
        // Cleared on every call because the same list backs the state popup, so popup positions
        // always match the current function.
        valuteBeans.clear();
        switch (functionName.getFType()) {
            case "SWITCH_1":
                // Subsets "34" and "35" get one option per switch; others also get a second option
                // whose value is the switch number times 16, e.g. SWITCH_3 gives "3" and "48".
                if (subsetType.equals("34") || subsetType.equals("35")) {
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "1"));
                } else {
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "1"));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_can), "16"));
                }
                break;
            case "SWITCH_2":
                if (subsetType.equals("34") || subsetType.equals("35")) {
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "2"));
                } else {
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "2"));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_can), "32"));
                }
                break;
            case "SWITCH_3":
                if (subsetType.equals("34") || subsetType.equals("35")) {
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "3"));
                } else {
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "3"));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_can), "48"));

                }
                break;
            case "SWITCH_4":
                if (subsetType.equals("34") || subsetType.equals("35")) {
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "4"));
                } else {
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "4"));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_can), "64"));

                }
                break;
            case "SWITCH_5":
                if (subsetType.equals("34") || subsetType.equals("35")) {
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "5"));
                } else {
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "5"));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_can), "80"));
                }
                break;
            case "SWITCH_6":
                if (subsetType.equals("34") || subsetType.equals("35")) {
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "6"));
                } else {
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "6"));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_can), "96"));

                }
                break;

            case "ONOFF":
                valuteBeans.add(new ValuteBean(getString(R.string.dk), "1"));
                valuteBeans.add(new ValuteBean(getString(R.string.close), "0"));
                break;
            case "LEVE":
                // Adds 101 entries, labelled "0%" to "100%", whose values are the bare numbers "0"
                // to "100".
                for (int i = 0; i < 101; i++) {
                    valuteBeans.add(new ValuteBean(i + "%", "" + i));
                }
                break;
            case "CURTAIN_STA":
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_k), "1"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_g), "0"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zt), "2"));
                break;
            case "COLOUR_T":
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_ns), "500"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zs), "325"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_ls), "153"));
                break;
            case "RGB_HSV":
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_bs), "FFFFFFFF"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_hs), "FFFF0000"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_huangs), "FFFFFF00"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_lvs), "FF34E934"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_lans), "FF0008FF"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zis), "FF8B06D8"));
                break;
            // These four function types share the same two options.
            case "SMOKE":
            case "NATGAS":
            case "WEATHER":
            case "BUTTON":
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_bj), "1"));
                valuteBeans.add(new ValuteBean(getString(R.string.devicemessage_fw), "0"));
                break;
            case "MOTION":
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_bj), "1"));
                break;
            case "OPEN_LOCK":
                valuteBeans.add(new ValuteBean(getString(R.string.devicemessage_km), "K"));
                break;
            case "MAGNET":
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_km), "1"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_gm), "0"));
                break;
            case "ALARMSTATE":
                valuteBeans.add(new ValuteBean(getString(R.string.defence), "0"));
                valuteBeans.add(new ValuteBean(getString(R.string.disarm), "1"));
                break;
            case "MAGNET_ALARMSTATE":
                valuteBeans.add(new ValuteBean(getString(R.string.defence), "0"));
                valuteBeans.add(new ValuteBean(getString(R.string.disarm), "1"));
                valuteBeans.add(new ValuteBean(getString(R.string.only_defend), "2"));
                valuteBeans.add(new ValuteBean(getString(R.string.only_guard_against_customs), "3"));
                break;
            // An unknown type leaves the list empty, and the popup still opens with no choices.
            default:
                break;
        }
        mSelectFunctionBottomPopup.setList(valuteBeans);
        mSelectFunctionBottomPopup.showPopupWindow();
    }
}
