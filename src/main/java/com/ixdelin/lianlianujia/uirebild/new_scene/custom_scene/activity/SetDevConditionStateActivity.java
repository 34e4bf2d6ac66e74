/*
 * Builds one device-state trigger condition for a scene rule and saves it through a presenter.
 * initView reads a DeviceDB and a SceneRule from the intent extras, derives the condition name,
 * fills the comparison-symbol and extra-condition option lists, and queues the presenter's
 * checkDate, which reports the device's functions back through functionName(). Each tap in onClick
 * records a selection type in selectTypePos and opens one of two bottom popups, whose listeners
 * dispatch on that type to store a value in one of the position* fields and mirror its label in a
 * TextView. The OK button checks those fields, fills mCondition and calls createSceneCondition;
 * onCreateSceneCondition posts the condition on RxBus and closes the screen, while onFail shows
 * the error and leaves the screen open.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddSceneConditionEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter.SetDevConditionStatePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.ISetDevConditionStateView;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.FunctionName;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ValuteBean;
import com.ixdelin.lianlianujia.uirebild.new_scene.popup.SelectFunctionBottomPopup;
import com.ixdelin.lianlianujia.uirebild.new_scene.popup.SelectSymbolBottomPopup;
import com.ixdelin.lianlianujia.utils.ByteHexStringUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SceneRule;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SetDevConditionStateActivity extends BaseActivity implements ISetDevConditionStateView {

    /**
     * Label views kept in step with the selections: the popup listeners and resetData write the
     * chosen display text here, while the matching position* field holds the raw value that goes
     * into the condition, so the two must always be updated together.
     */
    TextView tvTitle;
    TextView tvFunctionName;
    TextView tvSymbol;
    TextView tvState;
    TextView tvMultiple;
    TextView tvMultipleSymbol;
    TextView tvMultipleState;
    LinearLayout llMultiple;
    LinearLayout llMultipleParameters;

    /**
     * Function list delivered by the presenter; names holds their display strings in the same
     * order, so one popup position indexes both lists.
     */
    private List<FunctionName> functionNames;
    /**
     * Currently selected function; its getFType() picks the state options in initFunctionNameData
     * and its name goes into the condition description.
     */
    private FunctionName functionName;
    /**
     * Raw selection values written into the condition; an empty string means "not chosen yet", and
     * that is exactly what the OK button checks before saving.
     */
    private String positionKey;
    private String positionSymbol;
    private String positionState;
    /**
     * Empty when no second condition is wanted, otherwise the value of the chosen relation entry
     * ("&" or "|"), which makes the second symbol and state mandatory.
     */
    private String positionRelations;
    private String positionMultipleSymbol;
    private String positionMultipleState;
    /**
     * The function popup is filled with ValuteBean lists (state values and relations), the symbol
     * popup with plain string lists (function names and symbols); each is created once by
     * initPopup.
     */
    private SelectFunctionBottomPopup mSelectFunctionBottomPopup;
    private SelectSymbolBottomPopup mSelectSymbolBottomPopup;

    /**
     * Selection types stored in selectTypePos before a popup opens, so the shared listener knows
     * which field a chosen position belongs to: types 1, 2 and 5 go through the symbol popup,
     * types 3, 4 and 6 through the function popup.
     */
    private final int SELECT_FUNCTION_TYPE = 1;
    private final int SELECT_SYMBOL_TYPE = 2;
    private final int STATE_TYPE = 3;
    private final int MULTIPLE_SELECT_TYPE = 4;
    private final int MULTIPLE_SYMBOL_TYPE = 5;
    private final int MULTIPLE_STATE_TYPE = 6;

    private List<String> names = new ArrayList<>();
    /**
     * State options for the current function, rebuilt on every tap of a state row; popup positions
     * index into it, so the list must stay unchanged while its popup is open.
     */
    private List<ValuteBean> valuteBeans = new ArrayList<>();
    private List<String> symbols = new ArrayList<>();

    private Bundle bundle;
    private DeviceDB mDeviceDB;
    private SceneRule mSceneRule;
    private SceneCondition mCondition;
    /**
     * Extra-condition choices; entry 0 always carries an empty value and stands for "no second
     * condition".
     */
    private List<ValuteBean> multipleRelations = new ArrayList<>();

    /**
     * Name handed to the SceneCondition constructor, derived from product id, subset type and
     * position id in initView.
     */
    private String mConditionName;
    /**
     * Starts at -1 so that a popup selection made before any row tap matches no switch case and
     * changes nothing.
     */
    private int selectTypePos = -1;

    @Override
    protected void initView(Intent intent) {
        // The extras must carry a serializable "DeviceDB" and a parcelable "SceneRule"; every
        // later step reads mDeviceDB.
        bundle = intent.getExtras();
        mDeviceDB = (DeviceDB) bundle.getSerializable("DeviceDB");
        mSceneRule = bundle.getParcelable("SceneRule");
        // Without a subset type the product id alone becomes the name, as a decimal string. For
        // the two listed product ids with subset 41, 42, 43, 50, 51 or 52 the position id is
        // appended, e.g. subset "42" with position id 1 gives "42,1"; every other subset type is
        // used as it stands.
        if(TextUtils.isEmpty(mDeviceDB.getSubsetType())){
            mConditionName = mDeviceDB.getProductId() + "";
        }else {
            if (mDeviceDB.getProductId() == 1001696948 || mDeviceDB.getProductId() == 1079030353) {
                switch (mDeviceDB.getSubsetType()) {
                    case "41":
                    case "42":
                    case "43":
                    case "50":
                    case "51":
                    case "52":
                        mConditionName = mDeviceDB.getSubsetType() + "," + mDeviceDB.getPositionid();
                        break;
                    default:
                        mConditionName = mDeviceDB.getSubsetType();
                        break;
                }
            } else {
                mConditionName = mDeviceDB.getSubsetType();
            }
        }
        // Created once per screen and filled only when OK passes validation; the same instance is
        // posted on RxBus after a successful save.
        mCondition = new SceneCondition(mConditionName);

        tvTitle.setText(getString(R.string.select_device_condition_status));
        // Popups and option lists are prepared before the presenter is started, because the
        // functionName() callback reads symbols.size() to auto-pick the single symbol.
        initPopup();
        initSymbols();
        initMultipleRelations();
        // The presenter must be set before the runnable below runs, since that runnable fetches it
        // through getPresenter().
        setPresenter(new SetDevConditionStatePresenter());
        if (mDeviceDB != null) {
            // checkDate is queued through ThreadUtils.post rather than called in place; its result
            // comes back through functionName(), which uses ThreadUtils.postUI for its view
            // updates.
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    getPresenter().checkDate(mDeviceDB);
                }
            });
        } else {
            ToastUtils.showToast(getString(R.string.parameter_error));
            finish();
        }

    }

    /**
     * The full set of six comparison operators is offered only for the two listed product ids or
     * subset type "172"; every other device gets "=" alone, which lets the code auto-select the
     * symbol instead of asking the user.
     */
    private void initSymbols() {
        if (mDeviceDB.getProductId() == 1008672832 ||
                mDeviceDB.getProductId() == 1007860899 ||
                "172".equals(mDeviceDB.getSubsetType())) {
            symbols.add("=");
            symbols.add(">");
            symbols.add("<");
            symbols.add(">=");
            symbols.add("<=");
            symbols.add("!=");
        } else {
            symbols.add("=");
        }
    }

    private void initMultipleRelations() {
        // Cleared first so that a repeated call rebuilds the list instead of appending a second
        // copy.
        multipleRelations.clear();
        String subsetType = mDeviceDB.getSubsetType();
        multipleRelations.add(new ValuteBean(getString(R.string.linkagecondperforms_dtj), ""));
        // Subset "172" offers both "&" and "|" as the relation to a second condition; all other
        // devices offer only "|".
        if ("172".equals(subsetType)) {
            multipleRelations.add(new ValuteBean(getString(R.string.also), "&"));
            multipleRelations.add(new ValuteBean(getString(R.string.perhaps), "|"));
        } else {
            multipleRelations.add(new ValuteBean(getString(R.string.perhaps), "|"));
        }

        // Subsets "34" and "35" hide the whole extra-condition row, so positionRelations stays
        // empty and only a single condition can be saved for them.
        if ("34".equals(subsetType) || "35".equals(subsetType)) {
            llMultiple.setVisibility(View.GONE);
        }

    }

    private void initPopup() {
        // Null checks make initPopup idempotent: each popup and its listener is created at most
        // once per activity.
        if (mSelectFunctionBottomPopup == null) {
            mSelectFunctionBottomPopup = new SelectFunctionBottomPopup(this);
            mSelectFunctionBottomPopup.setOnSelectOption(new SelectFunctionBottomPopup.OnSelectOption() {
                @Override
                public void onSelect(int pos) {
                    // Dispatches on the type recorded by onClick; the position indexes valuteBeans
                    // for the two state types and multipleRelations for the relation type.
                    switch (selectTypePos) {
                        case STATE_TYPE:
                            positionState = valuteBeans.get(pos).getValute();
                            tvState.setText(valuteBeans.get(pos).getName());
                            break;
                        case MULTIPLE_SELECT_TYPE:
                            positionRelations = multipleRelations.get(pos).getValute();
                            tvMultiple.setText(multipleRelations.get(pos).getName());
                            // Picking entry 0 (empty value) drops any chosen second state and
                            // hides the second-condition parameters. Picking a real relation
                            // pre-fills the second symbol when only "=" exists, otherwise clears
                            // it so the user must choose, and reveals the parameters.
                            if (TextUtils.isEmpty(positionRelations)) {
                                positionMultipleState = "";
                                tvMultipleState.setText(getString(R.string.linkagecondperforms_an_qxz));
                                visibleAnima(false);
                            } else {
                                if (symbols.size() == 1) {
                                    positionMultipleSymbol = symbols.get(0);
                                    tvMultipleSymbol.setText(positionMultipleSymbol);
                                } else {
                                    positionMultipleSymbol = "";
                                    tvMultipleSymbol.setText(getString(R.string.linkagecondperforms_an_qxz));
                                }
                                visibleAnima(true);
                            }
                            break;
                        case MULTIPLE_STATE_TYPE:
                            positionMultipleState = valuteBeans.get(pos).getValute();
                            tvMultipleState.setText(valuteBeans.get(pos).getName());
                            break;
                    }
                }
            });
        }

        if (mSelectSymbolBottomPopup == null) {
            mSelectSymbolBottomPopup = new SelectSymbolBottomPopup(this);
            mSelectSymbolBottomPopup.setOnSelectOption(new SelectSymbolBottomPopup.OnSelectOption() {
                @Override
                public void onSelect(int pos) {
                    // Function names, first symbols and second symbols all arrive through this
                    // popup, so selectTypePos alone decides which field the position refers to.
                    switch (selectTypePos) {
                        case SELECT_FUNCTION_TYPE:
                            // Works only because names was built from functionNames in the same
                            // order.
                            functionName = functionNames.get(pos);
                            positionKey = functionName.getKey();
                            tvFunctionName.setText(functionName.getName());
                            // A new function can have a different state set, so every choice below
                            // the function is cleared and the user must pick again.
                            resetData();
                            break;
                        case SELECT_SYMBOL_TYPE:
                            positionSymbol = symbols.get(pos);
                            tvSymbol.setText(positionSymbol);
                            break;
                        case MULTIPLE_SYMBOL_TYPE:
                            positionMultipleSymbol = symbols.get(pos);
                            tvMultipleSymbol.setText(positionMultipleSymbol);
                            break;
                    }
                }
            });
        }
    }

    private void resetData() {
        //重置下面数据,功能名称不变
        if (symbols.size() == 1) {
            positionSymbol = symbols.get(0);
            tvSymbol.setText(positionSymbol);
        } else {
            positionSymbol = "";
            tvSymbol.setText(getString(R.string.linkagecondperforms_an_qxz));
        }
        // Setting these back to "" makes the OK checks require fresh choices; the labels are reset
        // to the matching prompt texts.
        positionState = "";
        positionRelations = "";
        positionMultipleSymbol = "";
        positionMultipleState = "";
        tvState.setText(getString(R.string.linkagecondperforms_an_qxz));
        tvMultiple.setText(getString(R.string.linkagecondperforms_dtj));
        tvMultipleSymbol.setText(getString(R.string.linkagecondperforms_an_qxz));
        tvMultipleState.setText(getString(R.string.linkagecondperforms_an_qxz));
    }

    /**
     * Narrows the base-class presenter to the concrete type set in initView, giving access to
     * checkDate and createSceneCondition.
     */
    @Override
    public SetDevConditionStatePresenter getPresenter() {
        return (SetDevConditionStatePresenter) super.getPresenter();
    }


    /**
     * Every row first records its selection type and only then opens a popup, because the popup
     * listener reads selectTypePos at the moment the user picks an item.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlFunction:
                selectTypePos = SELECT_FUNCTION_TYPE;
                mSelectSymbolBottomPopup.setList(names);
                mSelectSymbolBottomPopup.showPopupWindow();
                break;
            case R.id.rlSymbol:
                selectTypePos = SELECT_SYMBOL_TYPE;
                mSelectSymbolBottomPopup.setList(symbols);
                mSelectSymbolBottomPopup.showPopupWindow();
                break;
            // Both state rows build their options from the same current function, so the primary
            // and secondary states always share one value set.
            case R.id.rlState:
                selectTypePos = STATE_TYPE;
                initFunctionNameData(functionName);
                break;
            case R.id.rlMultipleSymbol:
                selectTypePos = MULTIPLE_SYMBOL_TYPE;
                mSelectSymbolBottomPopup.setList(symbols);
                mSelectSymbolBottomPopup.showPopupWindow();
                break;
            case R.id.rlMultipleState:
                selectTypePos = MULTIPLE_STATE_TYPE;
                initFunctionNameData(functionName);
                break;
            case R.id.rlMultipleSelect:
                selectTypePos = MULTIPLE_SELECT_TYPE;
                mSelectFunctionBottomPopup.setList(multipleRelations);
                mSelectFunctionBottomPopup.showPopupWindow();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnOk:
                // When RegexUtils.isFastClick2() returns false the tap is dropped before any
                // validation or saving happens.
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                // Checks run in the order function, symbol, state; the first missing one shows its
                // toast and nothing is saved.
                if (TextUtils.isEmpty(positionKey)) {
                    ToastUtils.showToast(getString(R.string.please_select_function));
                } else if (TextUtils.isEmpty(positionSymbol)) {
                    ToastUtils.showToast(getString(R.string.linkagecondperforms_tost_qxzfh));
                } else if (TextUtils.isEmpty(positionState)) {
                    ToastUtils.showToast(getString(R.string.linkagecondperforms_tost_qxzzt));
                } else {
                    // With a relation chosen, the second symbol and second state are also required
                    // before saving.
                    if (!TextUtils.isEmpty(positionRelations)) {
                        if (TextUtils.isEmpty(positionMultipleSymbol)) {
                            ToastUtils.showToast(getString(R.string.select_multi_condition_symbol));
                            return;
                        }
                        if (TextUtils.isEmpty(positionMultipleState)) {
                            ToastUtils.showToast(getString(R.string.select_multi_condition_status));
                            return;
                        }
                        // The saving indicator shown here is dismissed in either
                        // onCreateSceneCondition or onFail.
                        showRefreshView(getString(R.string.saving), true);
                        LogUtil.e("条件设置成功", functionName.getFType() + "," + functionName.getName() + "," + tvState.getText().toString() +
                                "," + tvMultipleSymbol.getText().toString() + "///" + positionKey + "," + positionSymbol + "," + positionState +
                                "," + positionRelations + "," + positionMultipleSymbol + "," + positionMultipleState);

                        // An empty sub-IoT id means the device itself is the trigger: its IoT id
                        // is used and the description starts with its display name. The
                        // description then joins function name, state label and second state label
                        // with commas.
                        if (TextUtils.isEmpty(mDeviceDB.getSubIotId())) {
                            mCondition.setTriggerData(mDeviceDB.getProductId(), mDeviceDB.getIotId(), mDeviceDB.getDisplayName() + "," + functionName.getName() +
                                    "," + tvState.getText().toString() + "," + tvMultipleState.getText().toString(), positionKey, positionSymbol, positionState, positionRelations,
                                    positionMultipleSymbol, positionMultipleState);
                        } else {
                            // A sub-device name is split on commas and, when there are at least
                            // two parts, the part at the position id is used: "Hall,Bedroom" with
                            // position id 1 gives "Bedroom"; a name without commas is used whole.
                            // The position id must be a valid index into those parts.
                            String[] split = mDeviceDB.getSubsetName().split(",");
                            mCondition.setTriggerData(mDeviceDB.getProductId(), mDeviceDB.getSubIotId(), (split.length >= 2 ? split[mDeviceDB.getPositionid()] : mDeviceDB.getSubsetName()) + "," + functionName.getName() +
                                    "," + tvState.getText().toString() + "," + tvMultipleState.getText().toString(), positionKey, positionSymbol, positionState, positionRelations,
                                    positionMultipleSymbol, positionMultipleState);
                        }
                    } else {
                        showRefreshView(getString(R.string.saving), true);
                        LogUtil.e("条件设置成功", functionName.getFType() + "," + functionName.getName() + "," + tvState.getText().toString() +
                                "," + tvMultipleSymbol.getText().toString() + "///" + positionKey + "," + positionSymbol + "," + positionState +
                                "," + positionRelations + "," + positionMultipleSymbol + "," + positionMultipleState);

                        if (TextUtils.isEmpty(mDeviceDB.getSubIotId())) {
                            // Without a relation the description stops at the state label and the
                            // three relation arguments are passed as empty strings.
                            mCondition.setTriggerData(mDeviceDB.getProductId(), mDeviceDB.getIotId(), mDeviceDB.getDisplayName() + "," + functionName.getName() +
                                    "," + tvState.getText().toString(), positionKey, positionSymbol, positionState, "", "", "");
                        } else {
                            String[] split = mDeviceDB.getSubsetName().split(",");
                            mCondition.setTriggerData(mDeviceDB.getProductId(), mDeviceDB.getSubIotId(), (split.length >= 2 ? split[mDeviceDB.getPositionid()] : mDeviceDB.getSubsetName()) + "," + functionName.getName() +
                                    "," + tvState.getText().toString(), positionKey, positionSymbol, positionState, "", "",
                                    "");
                        }
                    }
                    // Saving finishes asynchronously: the presenter answers through
                    // onCreateSceneCondition or onFail.
                    getPresenter().createSceneCondition(mSceneRule, mCondition);
                }

                break;
        }
    }

    /**
     * Success path: the filled condition is broadcast as an AddSceneConditionEvent for listeners
     * to add, then the screen closes.
     */
    @Override
    public void onCreateSceneCondition() {
        dismissRefreshView();
        RxBus.getInstance().post(new AddSceneConditionEvent(mCondition));
        if (mDeviceDB != null && !TextUtils.isEmpty(mDeviceDB.getSubsetType())) {
            // Subsets "34" and "35" additionally get SendContrlUtils.sendClund with the chosen
            // function key and the rule name before the screen closes.
            if (mDeviceDB.getSubsetType().equals("34") || mDeviceDB.getSubsetType().equals("35")) {
                LogUtil.e("打印数据sdfsfd", positionKey + "////" + mSceneRule.ruleName);
                SendContrlUtils.sendClund(positionKey, mSceneRule.ruleName, true, mDeviceDB);
            }
        }
        finish();
    }

    @Override
    public void functionName(List<FunctionName> functionNames) {
        // Pre-selects the first function, so the list must hold at least one entry; the key is
        // stored immediately while view updates wait for postUI.
        functionName = functionNames.get(0);
        positionKey = functionName.getKey();
        ThreadUtils.postUI(new Runnable() {
            @Override
            public void run() {
                tvFunctionName.setText(functionName.getName());
                // Auto-selects the only symbol when just "=" is available, sparing the user the
                // symbol popup.
                if (symbols.size() == 1) {
                    positionSymbol = symbols.get(0);
                    tvSymbol.setText(positionSymbol);
                }
            }
        });
        this.functionNames = functionNames;
        // Appends one display name per function in list order, keeping names parallel to
        // functionNames for the function popup.
        for (FunctionName name : functionNames) {
            names.add(name.getName());
        }
    }

    /**
     * Failure path: the indicator is dismissed and the error text shown, leaving all selections in
     * place so OK can be pressed again.
     */
    @Override
    public void onFail(ErrorMessage message) {
        dismissRefreshView();
        ToastUtils.showToast(message.getMessage());
    }

    //根据功能名称设置值的类型
    private void initFunctionNameData(FunctionName functionName) {
        // Maps the function type to selectable states; each ValuteBean pairs a display label with
        // the value string saved as the condition state. A type matching no branch leaves the list
        // empty, and the popup still opens.
        valuteBeans.clear();
        String fType = functionName.getFType();
        String subsetType = mDeviceDB.getSubsetType();
        if (fType.equals("SWITCH_1") || fType.equals("SWITCH_2") || fType.equals("SWITCH_3") || fType.equals("SWITCH_4") || fType.equals("SWITCH_5") || fType.equals("SWITCH_6")) {
            // Subsets "34" and "35" offer only the value "2" for the switch types; other devices
            // also get "1".
            if ("34".equals(subsetType) || "35".equals(subsetType)) {
                valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "2"));
            } else {
                valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "2"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_can), "1"));
            }
        } else if (fType.equals("ONOFF") || fType.equals("SWITCH")) {
            valuteBeans.add(new ValuteBean(getString(R.string.dk), "1"));
            valuteBeans.add(new ValuteBean(getString(R.string.close), "0"));
        } else if (fType.equals("COLOUR_T")) {
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_ns), "500"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zs), "325"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_ls), "153"));
        } else if (fType.equals("RGB_HSV")) {
            // Six fixed colour presets, each saved as its decimal value string.
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_bs), "16646132"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_hs), "16711680"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_huangs), "16775680"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_lvs), "65280"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_lans), "46335"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zis), "16711935"));
        } else if (fType.equals("LEVE")) {
            // 101 entries from 0% to 100%, scaled to 0..255 with integer division: 50% gives
            // 50*255/100 = 127 (12750/100 truncated), 1% gives 2, 100% gives 255.
            for (int i = 0; i < 101; i++) {
                valuteBeans.add(new ValuteBean(i + "%", (i * 255 / 100) + ""));
            }
        } else if (fType.equals("CURTAIN_STA")) {//窗帘
            valuteBeans.add(new ValuteBean(getString(R.string.dk), "1"));
            valuteBeans.add(new ValuteBean(getString(R.string.close), "0"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zt), "2"));
        } else if (fType.equals("MAGNET")) {//门磁
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_km), "1"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_gm), "0"));
        } else if (fType.equals("SMOKE") || fType.equals("WEATHER") || fType.equals("NATGAS") || fType.equals("BUTTON")) {
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_bj), "1"));
            valuteBeans.add(new ValuteBean(getString(R.string.devicemessage_fw), "0"));
        } else if (fType.equals("MOTION")) {//人体感应
            // Only the value "1" is offered, so this type can trigger only on that one state.
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_bj), "1"));
        } else if (fType.equals("MAGNET_ALARMSTATE")) {
            // Four states valued "0" to "3"; the ALARMSTATE branch below offers just the first
            // two.
            valuteBeans.add(new ValuteBean(getString(R.string.defence), "0"));
            valuteBeans.add(new ValuteBean(getString(R.string.disarm), "1"));
            valuteBeans.add(new ValuteBean(getString(R.string.only_defend), "2"));
            valuteBeans.add(new ValuteBean(getString(R.string.only_guard_against_customs), "3"));
        } else if (fType.equals("ALARMSTATE")) {
            valuteBeans.add(new ValuteBean(getString(R.string.defence), "0"));
            valuteBeans.add(new ValuteBean(getString(R.string.disarm), "1"));
        } else if (fType.equals("TEMP")) {//温度传感器
            // One entry per degree from -20 to 45, each saved as the degree times 100, e.g. 23℃ is
            // saved as "2300".
            valuteBeans.add(new ValuteBean("-20℃", "-2000"));
            valuteBeans.add(new ValuteBean("-19℃", "-1900"));
            valuteBeans.add(new ValuteBean("-18℃", "-1800"));
            valuteBeans.add(new ValuteBean("-17℃", "-1700"));
            valuteBeans.add(new ValuteBean("-16℃", "-1600"));
            valuteBeans.add(new ValuteBean("-15℃", "-1500"));
            valuteBeans.add(new ValuteBean("-14℃", "-1400"));
            valuteBeans.add(new ValuteBean("-13℃", "-1300"));
            valuteBeans.add(new ValuteBean("-12℃", "-1200"));
            valuteBeans.add(new ValuteBean("-11℃", "-1100"));
            valuteBeans.add(new ValuteBean("-10℃", "-1000"));
            valuteBeans.add(new ValuteBean("-9℃", "-900"));
            valuteBeans.add(new ValuteBean("-8℃", "-800"));
            valuteBeans.add(new ValuteBean("-7℃", "-700"));
            valuteBeans.add(new ValuteBean("-6℃", "-600"));
            valuteBeans.add(new ValuteBean("-5℃", "-500"));
            valuteBeans.add(new ValuteBean("-4℃", "-400"));
            valuteBeans.add(new ValuteBean("-3℃", "-300"));
            valuteBeans.add(new ValuteBean("-2℃", "-200"));
            valuteBeans.add(new ValuteBean("-1℃", "-100"));
            valuteBeans.add(new ValuteBean("0℃", "0"));
            valuteBeans.add(new ValuteBean("1℃", "100"));
            valuteBeans.add(new ValuteBean("2℃", "200"));
            valuteBeans.add(new ValuteBean("3℃", "300"));
            valuteBeans.add(new ValuteBean("4℃", "400"));
            valuteBeans.add(new ValuteBean("5℃", "500"));
            valuteBeans.add(new ValuteBean("6℃", "600"));
            valuteBeans.add(new ValuteBean("7℃", "700"));
            valuteBeans.add(new ValuteBean("8℃", "800"));
            valuteBeans.add(new ValuteBean("9℃", "900"));
            valuteBeans.add(new ValuteBean("10℃", "1000"));
            valuteBeans.add(new ValuteBean("11℃", "1100"));
            valuteBeans.add(new ValuteBean("12℃", "1200"));
            valuteBeans.add(new ValuteBean("13℃", "1300"));
            valuteBeans.add(new ValuteBean("14℃", "1400"));
            valuteBeans.add(new ValuteBean("15℃", "1500"));
            valuteBeans.add(new ValuteBean("16℃", "1600"));
            valuteBeans.add(new ValuteBean("17℃", "1700"));
            valuteBeans.add(new ValuteBean("18℃", "1800"));
            valuteBeans.add(new ValuteBean("19℃", "1900"));
            valuteBeans.add(new ValuteBean("20℃", "2000"));
            valuteBeans.add(new ValuteBean("21℃", "2100"));
            valuteBeans.add(new ValuteBean("22℃", "2200"));
            valuteBeans.add(new ValuteBean("23℃", "2300"));
            valuteBeans.add(new ValuteBean("24℃", "2400"));
            valuteBeans.add(new ValuteBean("25℃", "2500"));
            valuteBeans.add(new ValuteBean("26℃", "2600"));
            valuteBeans.add(new ValuteBean("27℃", "2700"));
            valuteBeans.add(new ValuteBean("28℃", "2800"));
            valuteBeans.add(new ValuteBean("29℃", "2900"));
            valuteBeans.add(new ValuteBean("30℃", "3000"));
            valuteBeans.add(new ValuteBean("31℃", "3100"));
            valuteBeans.add(new ValuteBean("32℃", "3200"));
            valuteBeans.add(new ValuteBean("33℃", "3300"));
            valuteBeans.add(new ValuteBean("34℃", "3400"));
            valuteBeans.add(new ValuteBean("35℃", "3500"));
            valuteBeans.add(new ValuteBean("36℃", "3600"));
            valuteBeans.add(new ValuteBean("37℃", "3700"));
            valuteBeans.add(new ValuteBean("38℃", "3800"));
            valuteBeans.add(new ValuteBean("39℃", "3900"));
            valuteBeans.add(new ValuteBean("40℃", "4000"));
            valuteBeans.add(new ValuteBean("41℃", "4100"));
            valuteBeans.add(new ValuteBean("42℃", "4200"));
            valuteBeans.add(new ValuteBean("43℃", "4300"));
            valuteBeans.add(new ValuteBean("44℃", "4400"));
            valuteBeans.add(new ValuteBean("45℃", "4500"));
        } else if (fType.equals("HUMIDITY")) {//湿度传感器
            // One entry per percent from 1 to 100 (no 0%), each saved as the percent times 100,
            // e.g. 45% is saved as "4500".
            valuteBeans.add(new ValuteBean("1%", "100"));
            valuteBeans.add(new ValuteBean("2%", "200"));
            valuteBeans.add(new ValuteBean("3%", "300"));
            valuteBeans.add(new ValuteBean("4%", "400"));
            valuteBeans.add(new ValuteBean("5%", "500"));
            valuteBeans.add(new ValuteBean("6%", "600"));
            valuteBeans.add(new ValuteBean("7%", "700"));
            valuteBeans.add(new ValuteBean("8%", "800"));
            valuteBeans.add(new ValuteBean("9%", "900"));
            valuteBeans.add(new ValuteBean("10%", "1000"));
            valuteBeans.add(new ValuteBean("11%", "1100"));
            valuteBeans.add(new ValuteBean("12%", "1200"));
            valuteBeans.add(new ValuteBean("13%", "1300"));
            valuteBeans.add(new ValuteBean("14%", "1400"));
            valuteBeans.add(new ValuteBean("15%", "1500"));
            valuteBeans.add(new ValuteBean("16%", "1600"));
            valuteBeans.add(new ValuteBean("17%", "1700"));
            valuteBeans.add(new ValuteBean("18%", "1800"));
            valuteBeans.add(new ValuteBean("19%", "1900"));
            valuteBeans.add(new ValuteBean("20%", "2000"));
            valuteBeans.add(new ValuteBean("21%", "2100"));
            valuteBeans.add(new ValuteBean("22%", "2200"));
            valuteBeans.add(new ValuteBean("23%", "2300"));
            valuteBeans.add(new ValuteBean("24%", "2400"));
            valuteBeans.add(new ValuteBean("25%", "2500"));
            valuteBeans.add(new ValuteBean("26%", "2600"));
            valuteBeans.add(new ValuteBean("27%", "2700"));
            valuteBeans.add(new ValuteBean("28%", "2800"));
            valuteBeans.add(new ValuteBean("29%", "2900"));
            valuteBeans.add(new ValuteBean("30%", "3000"));
            valuteBeans.add(new ValuteBean("31%", "3100"));
            valuteBeans.add(new ValuteBean("32%", "3200"));
            valuteBeans.add(new ValuteBean("33%", "3300"));
            valuteBeans.add(new ValuteBean("34%", "3400"));
            valuteBeans.add(new ValuteBean("35%", "3500"));
            valuteBeans.add(new ValuteBean("36%", "3600"));
            valuteBeans.add(new ValuteBean("37%", "3700"));
            valuteBeans.add(new ValuteBean("38%", "3800"));
            valuteBeans.add(new ValuteBean("39%", "3900"));
            valuteBeans.add(new ValuteBean("40%", "4000"));
            valuteBeans.add(new ValuteBean("41%", "4100"));
            valuteBeans.add(new ValuteBean("42%", "4200"));
            valuteBeans.add(new ValuteBean("43%", "4300"));
            valuteBeans.add(new ValuteBean("44%", "4400"));
            valuteBeans.add(new ValuteBean("45%", "4500"));
            valuteBeans.add(new ValuteBean("46%", "4600"));
            valuteBeans.add(new ValuteBean("47%", "4700"));
            valuteBeans.add(new ValuteBean("48%", "4800"));
            valuteBeans.add(new ValuteBean("49%", "4900"));
            valuteBeans.add(new ValuteBean("50%", "5000"));
            valuteBeans.add(new ValuteBean("51%", "5100"));
            valuteBeans.add(new ValuteBean("52%", "5200"));
            valuteBeans.add(new ValuteBean("53%", "5300"));
            valuteBeans.add(new ValuteBean("54%", "5400"));
            valuteBeans.add(new ValuteBean("55%", "5500"));
            valuteBeans.add(new ValuteBean("56%", "5600"));
            valuteBeans.add(new ValuteBean("57%", "5700"));
            valuteBeans.add(new ValuteBean("58%", "5800"));
            valuteBeans.add(new ValuteBean("59%", "5900"));
            valuteBeans.add(new ValuteBean("60%", "6000"));
            valuteBeans.add(new ValuteBean("61%", "6100"));
            valuteBeans.add(new ValuteBean("62%", "6200"));
            valuteBeans.add(new ValuteBean("63%", "6300"));
            valuteBeans.add(new ValuteBean("64%", "6400"));
            valuteBeans.add(new ValuteBean("65%", "6500"));
            valuteBeans.add(new ValuteBean("66%", "6600"));
            valuteBeans.add(new ValuteBean("67%", "6700"));
            valuteBeans.add(new ValuteBean("68%", "6800"));
            valuteBeans.add(new ValuteBean("69%", "6900"));
            valuteBeans.add(new ValuteBean("70%", "7000"));
            valuteBeans.add(new ValuteBean("71%", "7100"));
            valuteBeans.add(new ValuteBean("72%", "7200"));
            valuteBeans.add(new ValuteBean("73%", "7300"));
            valuteBeans.add(new ValuteBean("74%", "7400"));
            valuteBeans.add(new ValuteBean("75%", "7500"));
            valuteBeans.add(new ValuteBean("76%", "7600"));
            valuteBeans.add(new ValuteBean("77%", "7700"));
            valuteBeans.add(new ValuteBean("78%", "7800"));
            valuteBeans.add(new ValuteBean("79%", "7900"));
            valuteBeans.add(new ValuteBean("80%", "8000"));
            valuteBeans.add(new ValuteBean("81%", "8100"));
            valuteBeans.add(new ValuteBean("82%", "8200"));
            valuteBeans.add(new ValuteBean("83%", "8300"));
            valuteBeans.add(new ValuteBean("84%", "8400"));
            valuteBeans.add(new ValuteBean("85%", "8500"));
            valuteBeans.add(new ValuteBean("86%", "8600"));
            valuteBeans.add(new ValuteBean("87%", "8700"));
            valuteBeans.add(new ValuteBean("88%", "8800"));
            valuteBeans.add(new ValuteBean("89%", "8900"));
            valuteBeans.add(new ValuteBean("90%", "9000"));
            valuteBeans.add(new ValuteBean("91%", "9100"));
            valuteBeans.add(new ValuteBean("92%", "9200"));
            valuteBeans.add(new ValuteBean("93%", "9300"));
            valuteBeans.add(new ValuteBean("94%", "9400"));
            valuteBeans.add(new ValuteBean("95%", "9500"));
            valuteBeans.add(new ValuteBean("96%", "9600"));
            valuteBeans.add(new ValuteBean("97%", "9700"));
            valuteBeans.add(new ValuteBean("98%", "9800"));
            valuteBeans.add(new ValuteBean("99%", "9900"));
            valuteBeans.add(new ValuteBean("100%", "10000"));

        } else if (fType.equals("CODE_DATA")) {
            List<ETKey> sonETKeyList = null;
            // Loads the stored ETKey records whose mDID column equals the device's sub-IoT id,
            // through LitePal.
            sonETKeyList = LitePal.where("mDID = ?", mDeviceDB.getSubIotId()).find(ETKey.class);
            // With a null list a toast is shown and the method returns before the popup opens.
            if (sonETKeyList == null) {
                //没有学习码数据
                ToastUtils.showToast(getString(R.string.linkageactionperforms_tost_1));
                return;
            } else {
                // Duplicates by name are removed first, so each option label appears only once.
                removedue(sonETKeyList);
                // When the function name matches the linkageactionperforms_kt string, the key
                // found by getKeyValue serves as a template for 20 fixed options. The same array
                // is rewritten in place by every getValute call, so each hex string is captured
                // before the next call; bytes a branch does not set keep their previous values, so
                // the order of these calls matters.
                if (functionName.getName().equals(getString(R.string.linkageactionperforms_kt))) {
                    byte[] keyValue = getKeyValue(sonETKeyList);

                    if (keyValue != null) {
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_k), getValute(getString(R.string.linkageactionperforms_k), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_g), getValute(getString(R.string.linkageactionperforms_g), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zl), getValute(getString(R.string.linkageactionperforms_zl), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_cs), getValute(getString(R.string.linkageactionperforms_cs), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zr), getValute(getString(R.string.linkageactionperforms_zr), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_16), getValute(getString(R.string.linkageactionperforms_16), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_17), getValute(getString(R.string.linkageactionperforms_17), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_18), getValute(getString(R.string.linkageactionperforms_18), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_19), getValute(getString(R.string.linkageactionperforms_19), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_20), getValute(getString(R.string.linkageactionperforms_20), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_21), getValute(getString(R.string.linkageactionperforms_21), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_22), getValute(getString(R.string.linkageactionperforms_22), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_23), getValute(getString(R.string.linkageactionperforms_23), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_24), getValute(getString(R.string.linkageactionperforms_24), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_25), getValute(getString(R.string.linkageactionperforms_25), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_26), getValute(getString(R.string.linkageactionperforms_26), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_27), getValute(getString(R.string.linkageactionperforms_27), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_28), getValute(getString(R.string.linkageactionperforms_28), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_29), getValute(getString(R.string.linkageactionperforms_29), keyValue)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_30), getValute(getString(R.string.linkageactionperforms_30), keyValue)));
                    } else {
                        // Shown when no stored key matches the lookup in getKeyValue; the popup
                        // then opens with an empty list.
                        ToastUtils.showToast(getString(R.string.linkageactionperforms_tost_1));
                    }
                } else if (functionName.getName().equals(getString(R.string.linkageactionperforms_ds)) ||
                        functionName.getName().equals(getString(R.string.linkageactionperforms_wlds)) ||
                        functionName.getName().equals(getString(R.string.linkageactionperforms_jdh)) ||
                        functionName.getName().equals(getString(R.string.linkageactionperforms_ydj)) ||
                        functionName.getName().equals(getString(R.string.linkageactionperforms_fs)) ||
                        functionName.getName().equals(getString(R.string.linkageactionperforms_tyy)) ||
                        functionName.getName().equals(getString(R.string.linkageactionperforms_kqjhq)) ||
                        functionName.getName().equals(getString(R.string.linkageactionperforms_yx)) ||
                        functionName.getName().equals(getString(R.string.linkageactionperforms_rsq)) ||
                        functionName.getName().equals(getString(R.string.linkageactionperforms_sdj)) ||
                        functionName.getName().equals(getString(R.string.linkageactionperforms_zdy)) ||
                        functionName.getName().equals(getString(R.string.linkageactionperforms_zxj))) {
                    // Each stored key becomes one option: its name as the label and the hex form
                    // of its raw value as the state.
                    for (ETKey etKey : sonETKeyList) {
                        valuteBeans.add(new ValuteBean(etKey.GetName(), getValute(etKey.GetValue())));
                    }
                } else if (functionName.getName().equals(getString(R.string.linkagecondperforms_an_jjbjq))) {
                    // This function name gets a fixed pair of options with the values "1" and "0".
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_bj), "1"));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zc), "0"));
                }

            }
        }
        mSelectFunctionBottomPopup.setList(valuteBeans);
        mSelectFunctionBottomPopup.showPopupWindow();
    }

    /**
     * Keeps the first record of each name and drops later ones, calling delete() on each dropped
     * record as well as removing it from the list. j walks down from the end so that removing
     * index j never shifts an index still to be visited. Names [A,B,A,A]: with i=0, j=3 and j=2
     * are removed and j=1 is kept, giving [A,B].
     */
    private void removedue(List<ETKey> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (j < list.size() && i < list.size()) {
                    if (list.get(j).GetName().equals(list.get(i).GetName())) {
                        list.get(j).delete();
                        list.remove(j);
                    }
                }

            }
        }
    }

    /**
     * Overwrites fixed bytes between indices 4 and 10 according to the option name, recomputes the
     * final byte and returns the whole array as hex, so data needs at least 11 bytes. An unmatched
     * name changes no bytes but still gets the checksum.
     */
    private String getValute(String functionName, byte[] data) {
        if (functionName.equals(getString(R.string.linkageactionperforms_k))) {
            data[4] = 0x19;
            data[8] = 0x01;
            data[9] = 0x01;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_g))) {
            data[4] = 0x19;
            data[8] = 0x00;
            data[9] = 0x01;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_zl))) {
            data[4] = 0x13;
            data[5] = 0x01;
            data[6] = 0x01;
            data[7] = 0x01;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_cs))) {
            data[4] = 0x13;
            data[5] = 0x01;
            data[6] = 0x01;
            data[7] = 0x01;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x03;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_zr))) {
            data[4] = 0x1e;
            data[5] = 0x01;
            data[6] = 0x02;
            data[7] = 0x01;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x05;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_16))) {
            data[4] = 0x10;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_17))) {
            data[4] = 0x11;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_18))) {
            data[4] = 0x12;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_19))) {
            data[4] = 0x13;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_20))) {
            data[4] = 0x14;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_21))) {
            data[4] = 0x15;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_22))) {
            data[4] = 0x16;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_23))) {
            data[4] = 0x17;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_24))) {
            data[4] = 0x18;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_25))) {
            data[4] = 0x19;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_26))) {
            data[4] = 0x1A;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_27))) {
            data[4] = 0x1B;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_28))) {
            data[4] = 0x1C;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_29))) {
            data[4] = 0x1D;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        } else if (functionName.equals(getString(R.string.linkageactionperforms_30))) {
            data[4] = 0x1E;
            data[8] = 0x01;
            data[9] = 0x01;
            data[10] = 0x02;
        }

        // last byte holds the checksum of all preceding bytes
        int temp = 0;
        // Bytes are signed in Java, yet the low 8 bits of the sum equal the unsigned sum mod 256:
        // 0x10 plus 0xF0 adds 16 + (-16) = 0 and stores 0x00, the same as (16 + 240) % 256.
        for (int i = 0; i < data.length - 1; i++) {
            temp += data[i];
        }
        data[data.length - 1] = (byte) temp;
        return ByteHexStringUtils.bytesToHexString(data);
    }

    /**
     * Returns the value of the first key whose code equals 49153, or null when none matches; the
     * caller shows a toast on null.
     */
    private byte[] getKeyValue(List<ETKey> sonETKeyList) {
        for (ETKey etKey : sonETKeyList) {
            if (etKey.GetKey() == 49153) {
                return etKey.GetValue();
            }
        }
        return null;
    }


    /**
     * Hex form of a stored key's raw value, used as the state without modification.
     */
    private String getValute(byte[] value) {
        return ByteHexStringUtils.bytesToHexString(value);
    }

    /**
     * The parameter container's visibility is switched at once; the 500 ms accelerating
     * translationY animator set, 0 to 160 when showing and 160 to 0 when hiding, is only built
     * here.
     */
    private void visibleAnima(boolean show) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        if (show) {
            llMultipleParameters.setVisibility(View.VISIBLE);
            animatorSet.play(ObjectAnimator.ofFloat(llMultipleParameters, "translationY", 0, 160));
        } else {
            llMultipleParameters.setVisibility(View.GONE);
            animatorSet.play(ObjectAnimator.ofFloat(llMultipleParameters, "translationY", 160, 0));
        }
    }

    /**
     * Layout resource for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_set_dev_condition_state;
    }
}
