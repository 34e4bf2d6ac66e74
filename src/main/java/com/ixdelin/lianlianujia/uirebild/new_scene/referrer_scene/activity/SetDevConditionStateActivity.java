/*
 * Lets the user pick one device state, and optionally a second one, as a trigger condition for a
 * scene rule, and saves it through SetDevConditionStatePresenter. initView reads the device and
 * rule from the intent extras, derives the condition name, fills the operator and relation lists,
 * and asks the presenter for the device's functions, which come back through functionName(). Two
 * bottom popups are shared by every picker row: onClick records which row opened them in
 * selectTypePos, and the popup callbacks use that value to decide which position* field and label
 * receive the chosen item. On confirm, the choices are validated, written into mCondition and sent
 * with the rule to the presenter, and onCreateSceneCondition then posts the condition over RxBus
 * and closes the screen.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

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
     * Values stored in selectTypePos. Types 1, 2 and 5 are answered by the symbol popup, which
     * lists plain strings; types 3, 4 and 6 are answered by the function popup, which lists
     * ValuteBean entries.
     */
    private final int SELECT_FUNCTION_TYPE = 1;
    private final int SELECT_SYMBOL_TYPE = 2;
    private final int STATE_TYPE = 3;
    private final int MULTIPLE_SELECT_TYPE = 4;
    private final int MULTIPLE_SYMBOL_TYPE = 5;
    private final int MULTIPLE_STATE_TYPE = 6;
    private Bundle bundle;
    private DeviceDB mDeviceDB;
    private SceneRule mSceneRule;
    private FunctionName functionName;
    private SelectFunctionBottomPopup mSelectFunctionBottomPopup;
    private SelectSymbolBottomPopup mSelectSymbolBottomPopup;
    /**
     * Display names of functionNames in the same order, so a position chosen in the function
     * picker maps straight back to functionNames.get(position).
     */
    private List<String> names = new ArrayList<>();
    /**
     * Device functions delivered by the presenter through functionName(); null until that callback
     * has run.
     */
    private List<FunctionName> functionNames;
    /**
     * State choices for the currently selected function, rebuilt by initFunctionNameData each time
     * a state row is tapped; both the main and the second state picker index into this one list.
     */
    private List<ValuteBean> valuteBeans = new ArrayList<>();
    /**
     * Comparison operators offered for the device, filled once by initSymbols; its size decides
     * whether the symbol is chosen automatically.
     */
    private List<String> symbols = new ArrayList<>();
    /**
     * Relation choices for an optional second condition; the first entry has an empty value and
     * stands for no second condition.
     */
    private List<ValuteBean> multipleRelations = new ArrayList<>();
    /**
     * Created once in initView and filled with trigger data on confirm; the same instance is
     * posted in onCreateSceneCondition.
     */
    private SceneCondition mCondition;
    private String mConditionName;
    /**
     * Starts at -1, which matches no case in either popup callback, so a selection before any row
     * is tapped changes nothing.
     */
    private int selectTypePos = -1;
    /**
     * The position* fields hold the values that are sent, not the labels on screen; null or empty
     * means not chosen yet, which is exactly what the btnOk checks test with TextUtils.isEmpty.
     */
    private String positionSymbol;
    private String positionState;
    private String positionKey;
    private String positionRelations;
    private String positionMultipleSymbol;
    private String positionMultipleState;
    TextView tvTitle;
    TextView tvFunctionName;
    TextView tvSymbol;
    TextView tvState;
    TextView tvMultiple;
    LinearLayout llMultiple;
    LinearLayout llMultipleParameters;
    TextView tvMultipleSymbol;
    TextView tvMultipleState;

    @Override
    protected void initView(Intent intent) {
        // The device arrives as a Serializable under "DeviceDB" and the rule as a Parcelable under
        // "SceneRule".
        bundle = intent.getExtras();
        mDeviceDB = (DeviceDB) bundle.getSerializable("DeviceDB");
        mSceneRule = (SceneRule) bundle.getParcelable("SceneRule");
        // Condition name: an empty subset type gives the product ID as text; for the two listed
        // product IDs with subset type 41, 42, 43, 50, 51 or 52 the position is appended, so
        // subset type "41" with position 2 gives "41,2"; any other case uses the subset type
        // alone.
        if (TextUtils.isEmpty(mDeviceDB.getSubsetType())) {
            mConditionName = mDeviceDB.getProductId() + "";
        } else {
            int productId = mDeviceDB.getProductId();
            if (productId == 1001696948 || productId == 1079030353) {
                switch (mDeviceDB.getSubsetType()) {
                    case "41":
                    case "42":
                    case "43":
                    case "50":
                    case "51":
                    case "52":
                        mConditionName = mDeviceDB.getSubsetType() + "," + mDeviceDB.getPositionid() ;
                        break;
                    default:
                        mConditionName = mDeviceDB.getSubsetType();
                        break;
                }
            } else {
                mConditionName = mDeviceDB.getSubsetType();
            }
        }
        // Only the name is set here; the trigger data is added in onClick once every choice is
        // made.
        mCondition = new SceneCondition(mConditionName);
        tvTitle.setText(getString(R.string.select_device_condition_status));
        // Popups and both lists are ready before the presenter is attached, because functionName()
        // reads symbols to auto-select a single operator and every row click uses the popups.
        initPopup();
        initSymbols();
        initMultipleRelations();
        setPresenter(new SetDevConditionStatePresenter());
        if (mDeviceDB != null) {
            getPresenter().checkDate(mDeviceDB);
        } else {
            ToastUtils.showToast(getString(R.string.parameter_error));
            finish();
        }

    }

    /**
     * 判断设置哪些符号
     */
    private void initSymbols() {
        // The two listed product IDs and subset type "172" get all six operators; every other
        // device gets only "=", which resetData and functionName() then select without asking the
        // user.
        if (mDeviceDB.getProductId() == 1008672832 || mDeviceDB.getProductId() == 1007860899
                || mDeviceDB.getSubsetType().equals("172")) {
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

    /**
     * 多条件设置
     */
    private void initMultipleRelations() {
        // Cleared first so a repeated call cannot add duplicate entries.
        multipleRelations.clear();
        String subsetType = mDeviceDB.getSubsetType();
        // This entry carries an empty value; picking it empties positionRelations, which hides the
        // second-condition fields and makes btnOk take the single-condition path.
        multipleRelations.add(new ValuteBean(getString(R.string.linkagecondperforms_dtj),""));
        // Subset type "172" may combine conditions with "&" or "|"; all other devices only with
        // "|".
        if (subsetType.equals("172")) {
            multipleRelations.add(new ValuteBean(getString(R.string.also),"&"));
            multipleRelations.add(new ValuteBean(getString(R.string.perhaps),"|"));
        }else{
            multipleRelations.add(new ValuteBean(getString(R.string.perhaps),"|"));
        }
        // For subset types 34 and 35 the whole second-condition row is hidden, so
        // positionRelations stays empty and only a single condition can be saved.
        if(subsetType.equals("34") || subsetType.equals("35")){
            llMultiple.setVisibility(View.GONE);
        }
    }


    /**
     * Each popup is created only while still null, so calling this again keeps the existing
     * instances and their listeners.
     */
    private void initPopup() {
        if (mSelectFunctionBottomPopup == null) {
            mSelectFunctionBottomPopup = new SelectFunctionBottomPopup(this);
            mSelectFunctionBottomPopup.setOnSelectOption(new SelectFunctionBottomPopup.OnSelectOption() {
                @Override
                public void onSelect(int position) {
                    // The same popup serves the state, relation and second-state rows;
                    // selectTypePos, set by onClick just before the popup opened, decides which
                    // field the chosen item fills.
                    switch (selectTypePos) {
                        case STATE_TYPE:
                            positionState = valuteBeans.get(position).getValute();
                            tvState.setText(valuteBeans.get(position).getName());
                            break;
                        case MULTIPLE_SELECT_TYPE:
                            positionRelations = multipleRelations.get(position).getValute();
                            tvMultiple.setText(multipleRelations.get(position).getName());
                            // An empty relation clears the second state and hides its fields.
                            // Otherwise the second symbol is preset when only one operator exists,
                            // or reset to unchosen, and the fields are shown. The second symbol is
                            // left untouched in the empty case because btnOk sends empty strings
                            // whenever positionRelations is empty.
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
                            positionMultipleState = valuteBeans.get(position).getValute();
                            tvMultipleState.setText(valuteBeans.get(position).getName());
                            break;

                    }
                }
            });
        }

        if (mSelectSymbolBottomPopup == null) {
            mSelectSymbolBottomPopup = new SelectSymbolBottomPopup(this);
            mSelectSymbolBottomPopup.setOnSelectOption(new SelectSymbolBottomPopup.OnSelectOption() {
                @Override
                public void onSelect(int position) {
                    // The symbol popup serves the function row and both operator rows, again
                    // routed by selectTypePos.
                    switch (selectTypePos) {
                        case SELECT_FUNCTION_TYPE:
                            // A new function invalidates every later choice, because the state
                            // list depends on the function type, so resetData runs after the key
                            // and label are updated.
                            functionName = functionNames.get(position);
                            positionKey = functionName.getKey();
                            tvFunctionName.setText(functionName.getName());
                            resetData();
                            break;
                        case SELECT_SYMBOL_TYPE:
                            positionSymbol = symbols.get(position);
                            tvSymbol.setText(positionSymbol);
                            break;
                        case MULTIPLE_SYMBOL_TYPE:
                            positionMultipleSymbol = symbols.get(position);
                            tvMultipleSymbol.setText(positionMultipleSymbol);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Restores all choices that depend on the function: the operator is preset when only one
     * exists, and state, relation and second-condition values are cleared with their labels reset.
     */
    private void resetData() {
        if (symbols.size() == 1) {
            positionSymbol = symbols.get(0);
            tvSymbol.setText(positionSymbol);
        } else {
            positionSymbol = "";
            tvSymbol.setText(getString(R.string.linkagecondperforms_an_qxz));
        }

        positionState = "";
        positionRelations = "";
        positionMultipleSymbol = "";
        positionMultipleState = "";

        tvState.setText(getString(R.string.linkagecondperforms_an_qxz));
        tvMultiple.setText(getString(R.string.linkagecondperforms_dtj));
        tvMultipleSymbol.setText(getString(R.string.linkagecondperforms_an_qxz));
        tvMultipleState.setText(getString(R.string.linkagecondperforms_an_qxz));
    }

    @Override
    protected int getLayout() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_set_dev_condition_state;
    }


    @Override
    public SetDevConditionStatePresenter getPresenter() {
        // Narrows the presenter set in initView to its concrete type so its methods can be called
        // directly.
        return (SetDevConditionStatePresenter) super.getPresenter();
    }

    /**
     * Dispatches taps on the back button, the confirm button and the six picker rows by view ID.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnOk:
                // The whole save is skipped whenever RegexUtils.isFastClick2() returns false.
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                // Checks run in order key, operator, state, and only the first missing one is
                // reported; the key is normally already set by functionName() preselecting the
                // first function.
                if (TextUtils.isEmpty(positionKey)) {
                    ToastUtils.showToast(getString(R.string.please_select_function));
                } else if (TextUtils.isEmpty(positionSymbol)) {
                    ToastUtils.showToast(getString(R.string.linkagecondperforms_tost_qxzfh));
                } else if (TextUtils.isEmpty(positionState)) {
                    ToastUtils.showToast(getString(R.string.linkagecondperforms_tost_qxzzt));
                } else {
                    // A chosen relation makes the second operator and second state mandatory; with
                    // no relation, the second-condition values are sent as empty strings.
                    if (!TextUtils.isEmpty(positionRelations)) {
                        if (TextUtils.isEmpty(positionMultipleSymbol)) {
                            ToastUtils.showToast(getString(R.string.select_multi_condition_symbol));
                        } else if (TextUtils.isEmpty(positionMultipleState)) {
                            ToastUtils.showToast(getString(R.string.select_multi_condition_status));
                        } else {
                            // The saving indicator stays up until the presenter answers through
                            // onCreateSceneCondition or onFail, both of which dismiss it.
                            showRefreshView(getString(R.string.saving), true);
                            LogUtil.e("条件设置成功", functionName.getFType() + "," + functionName.getName() + "," + tvState.getText().toString() + "," + tvMultipleSymbol.getText().toString() +
                                "///" + positionKey + "," + positionSymbol + "," + positionState + "," + positionRelations +
                                "," + positionMultipleSymbol + "," + positionMultipleState);
                            // A device without a sub IoT ID is addressed by its IoT ID and
                            // labelled with its display name; a sub-device uses its sub IoT ID and
                            // a name from its subset name. The description joins name, function,
                            // state and second state with commas.
                            if(TextUtils.isEmpty(mDeviceDB.getSubIotId())){
                                mCondition.setTriggerData(mDeviceDB.getProductId(), mDeviceDB.getIotId(),
                                    mDeviceDB.getDisplayName() + "," + functionName.getName() + "," + tvState.getText().toString() + "," + tvMultipleState.getText().toString(), positionKey, positionSymbol, positionState,
                                    positionRelations, positionMultipleSymbol, positionMultipleState);
                            }else{
                                // A subset name with two or more comma-separated parts uses the
                                // part at the device position, so "A,B" with position 1 gives "B";
                                // a single part uses the whole subset name.
                                String[] mSubsetNameArry = mDeviceDB.getSubsetName().split(",");
                                mCondition.setTriggerData(mDeviceDB.getProductId(), mDeviceDB.getSubIotId(),  mSubsetNameArry.length >=2 ?  mSubsetNameArry[mDeviceDB.getPositionid()]
                                    +","+functionName.getName()+","+tvState.getText().toString()+","+tvMultipleState.getText().toString() : mDeviceDB.getSubsetName() + ","+functionName.getName()+","+tvState.getText().toString()+","+tvMultipleState.getText().toString(), positionKey, positionSymbol, positionState,
                                    positionRelations, positionMultipleSymbol, positionMultipleState);
                            }
                            LogUtil.e("zhujian=====:" + mSceneRule.ruleId + "," + mSceneRule.ruleName);
                            // The rule and the filled condition go to the presenter; the result
                            // comes back through onCreateSceneCondition or onFail.
                            getPresenter().createSceneCondition(mSceneRule, mCondition);
                        }
                    } else {
                        showRefreshView(getString(R.string.saving), true);
                        LogUtil.e("条件设置成功", functionName.getFType() + "," + functionName.getName() + "," + tvState.getText().toString() + "," + tvMultipleSymbol.getText().toString() +
                            "///" + positionKey + "," + positionSymbol + "," + positionState +
                            "," + positionRelations + "," + positionMultipleSymbol + "," + positionMultipleState);
                        // Same device and sub-device split as above, but the description has no
                        // second state and the three relation fields are empty strings.
                        if(TextUtils.isEmpty(mDeviceDB.getSubIotId())){
                            mCondition.setTriggerData(mDeviceDB.getProductId(), mDeviceDB.getIotId(),
                                mDeviceDB.getDisplayName() + "," + functionName.getName() + "," + tvState.getText().toString(), positionKey, positionSymbol, positionState, "", "", "");
                        }else{
                            String[] mSubsetNameArry = mDeviceDB.getSubsetName().split(",");
                            mCondition.setTriggerData(mDeviceDB.getProductId(), mDeviceDB.getSubIotId(),  (mSubsetNameArry.length >=2 ?  mSubsetNameArry[mDeviceDB.getPositionid()] : mDeviceDB.getSubsetName()) +","+functionName.getName()+","+tvState.getText().toString(), positionKey, positionSymbol, positionState,
                                "", "", "");
                        }
                        LogUtil.e("zhujian=====:" + mSceneRule.ruleId + "," + mSceneRule.ruleName);
                        getPresenter().createSceneCondition(mSceneRule, mCondition);
                    }


                }

                break;
            // The function row lists names, whose order matches functionNames so the callback can
            // look the function up by position.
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
            // The state list is built from the current function's type each time, so it always
            // matches the function last chosen.
            case R.id.rlState:
                selectTypePos = STATE_TYPE;
                initFunctionNameData(functionName);
                break;
            // The relation row uses the function popup because its entries are ValuteBean pairs of
            // label and operator.
            case R.id.rlMultipleSelect:
                selectTypePos = MULTIPLE_SELECT_TYPE;
                mSelectFunctionBottomPopup.setList(multipleRelations);
                mSelectFunctionBottomPopup.showPopupWindow();
                break;
            case R.id.rlMultipleSymbol:
                selectTypePos = MULTIPLE_SYMBOL_TYPE;
                mSelectSymbolBottomPopup.setList(symbols);
                mSelectSymbolBottomPopup.showPopupWindow();
                break;
            // The second state is picked from the same list as the first state, built for the same
            // function.
            case R.id.rlMultipleState:
                selectTypePos = MULTIPLE_STATE_TYPE;
                initFunctionNameData(functionName);
                break;
        }
    }

    @Override
    public void onCreateSceneCondition() {
        // Runs after the presenter has saved the condition.
        dismissRefreshView();
        // Subscribers receive the same mCondition instance that was just saved.
        RxBus.getInstance().post(new AddSceneConditionEvent(mCondition));
        // Only subset types 34 and 35 also send the function key and rule name through
        // SendContrlUtils.sendClund.
        if (mDeviceDB != null && !TextUtils.isEmpty(mDeviceDB.getSubsetType()) && (mDeviceDB.getSubsetType().equals("34") || mDeviceDB.getSubsetType().equals("35"))) {
            LogUtil.e("打印数据sdfsfd", positionKey + "////"+mSceneRule.ruleName);
            SendContrlUtils.sendClund(positionKey, mSceneRule.ruleName, true, mDeviceDB);

        }
        finish();
    }

    @Override
    public void functionName(List<FunctionName> list) {
        // The first function is preselected, so the function row is filled and btnOk's key check
        // passes before the user opens the function picker. The list must hold at least one entry.
        functionName = list.get(0);
        positionKey = functionName.getKey();
        tvFunctionName.setText(functionName.getName());
        // With a single operator the symbol is filled at once; with several it stays unchosen
        // until the user picks one.
        if (symbols.size() == 1) {
            positionSymbol = symbols.get(0);
            tvSymbol.setText(positionSymbol);
        }
        this.functionNames = list;
        // Names are appended to the existing list in the order of list, matching functionNames
        // index by index.
        for (FunctionName functionName : list) {
            names.add(functionName.getName());
        }
    }

    @Override
    public void onFail(ErrorMessage errorMessage) {
        // Hides the saving indicator and shows the message from the SDK error.
        dismissRefreshView();
        ToastUtils.showToast(errorMessage.getMessage());
    }

    /**
     * 选择状态设置数据
     */
    private void initFunctionNameData(FunctionName functionName) {
        // Rebuilds the state choices for the function's type and opens the function popup with
        // them. functionName must be set, since its type is read without a null check.
        valuteBeans.clear();
        String type = functionName.getFType();
        String subsetType = mDeviceDB.getSubsetType();
        // Types SWITCH_1 to SWITCH_6 offer value "2" and, except for subset types 34 and 35, also
        // value "1".
        if (type.equals("SWITCH_1") || type.equals("SWITCH_2") || type.equals("SWITCH_3") ||
            type.equals("SWITCH_4") || type.equals("SWITCH_5") || type.equals("SWITCH_6")) {
            if(subsetType.equals("34") || subsetType.equals("35")){
                valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "2"));
            }else{
                valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_dan), "2"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkagecondperforms_an_can), "1"));
            }

        } else if (type.equals("ONOFF") || type.equals("SWITCH")) {
            valuteBeans.add(new ValuteBean(getString(R.string.dk), "1"));
            valuteBeans.add(new ValuteBean(getString(R.string.close), "0"));
        } else if (type.equals("COLOUR_T")) {

            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_ns), "500"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zs), "325"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_ls), "153"));

        } else if (type.equals("RGB_HSV")) {

            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_bs), "16646132"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_hs), "16711680"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_huangs), "16775680"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_lvs), "65280"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_lans), "46335"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zis), "16711935"));

        } else if (type.equals("LEVE")) {
            // Percent labels 0 to 100 map to 0..255 by integer division: 50% gives 50 * 255 / 100
            // = 127, 1% gives 2, and 100% gives 255.
            for (int i = 0; i < 101; i++) {
                valuteBeans.add(new ValuteBean(i + "%", i * 255 / 100 + ""));
            }
        } else if (type.equals("CURTAIN_STA")) {
            valuteBeans.add(new ValuteBean(getString(R.string.dk), "1"));
            valuteBeans.add(new ValuteBean(getString(R.string.close), "0"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zt), "2"));
        } else if (type.equals("MAGNET")) {
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_km), "1"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_gm), "0"));
        } else if (type.equals("SMOKE") || type.equals("WEATHER") || type.equals("NATGAS")
            || type.equals("BUTTON")) {
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_bj), "1"));
            valuteBeans.add(new ValuteBean(getString(R.string.devicemessage_fw), "0"));
        } else if (type.equals("MOTION")) {
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_bj), "1"));
        } else if (type.equals("MAGNET_ALARMSTATE")) {

            valuteBeans.add(new ValuteBean(getString(R.string.defence), "0"));
            valuteBeans.add(new ValuteBean(getString(R.string.disarm), "1"));
            valuteBeans.add(new ValuteBean(getString(R.string.only_defend), "2"));
            valuteBeans.add(new ValuteBean(getString(R.string.only_guard_against_customs), "3"));

        } else if (type.equals("ALARMSTATE")) {
            valuteBeans.add(new ValuteBean(getString(R.string.defence), "0"));
            valuteBeans.add(new ValuteBean(getString(R.string.disarm), "1"));
        } else if (type.equals("TEMP")) {

            // Each temperature value is the label in degrees times 100, from -20 up to 45.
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

        } else if (type.equals("HUMIDITY")) {

            // Each humidity value is the percent label times 100, from 1% to 100%; there is no 0%
            // entry.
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

        } else if (type.equals("CODE_DATA")) {
            // Stored ETKey rows for this device are looked up by its sub IoT ID.
            List<ETKey> eTKeys = LitePal.where("mDID =" + mDeviceDB.getSubIotId()).find(ETKey.class);
            if (eTKeys != null) {
                // The function is matched by its display name against string resources. This group
                // builds its entries from the single key value returned by getKeyValue; without
                // such a key only a toast appears and the list stays empty.
                if (functionName.getName().equals(getString(R.string.linkageactionperforms_kt))) {
                    byte[] value = getKeyValue(eTKeys);
                    if (value != null) {
                        String valute = getString(R.string.linkageactionperforms_k);
                        // Every getValute call writes into the same byte array and encodes it at
                        // once. Bytes a branch does not set keep what the previous call left, so
                        // changing the order of these lines can change the encoded strings.
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_k), getValute(valute, value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_g), getValute(getString(R.string.linkageactionperforms_g), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zl), getValute(getString(R.string.linkageactionperforms_zl), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_cs), getValute(getString(R.string.linkageactionperforms_cs), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zr), getValute(getString(R.string.linkageactionperforms_zr), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_16), getValute(getString(R.string.linkageactionperforms_16), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_17), getValute(getString(R.string.linkageactionperforms_17), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_18), getValute(getString(R.string.linkageactionperforms_18), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_19), getValute(getString(R.string.linkageactionperforms_19), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_20), getValute(getString(R.string.linkageactionperforms_20), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_21), getValute(getString(R.string.linkageactionperforms_21), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_22), getValute(getString(R.string.linkageactionperforms_22), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_23), getValute(getString(R.string.linkageactionperforms_23), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_24), getValute(getString(R.string.linkageactionperforms_24), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_25), getValute(getString(R.string.linkageactionperforms_25), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_26), getValute(getString(R.string.linkageactionperforms_26), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_27), getValute(getString(R.string.linkageactionperforms_27), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_28), getValute(getString(R.string.linkageactionperforms_28), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_29), getValute(getString(R.string.linkageactionperforms_29), value)));
                        valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_30), getValute(getString(R.string.linkageactionperforms_30), value)));

                    } else {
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
                    // For this group of names each stored key becomes one entry: its own name and
                    // its raw value in hex.
                    for (ETKey bean : eTKeys) {
                        valuteBeans.add(new ValuteBean(bean.GetName(), getValute(bean.GetValue())));
                    }
                } else if (functionName.getName().equals(getString(R.string.linkagecondperforms_an_jjbjq))) {
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_bj), "1"));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zc), "0"));
                }
            } else {
                ToastUtils.showToast(getString(R.string.linkageactionperforms_tost_1));
            }

        }
        // The popup opens even when no branch matched and the list is empty.
        mSelectFunctionBottomPopup.setList(valuteBeans);
        mSelectFunctionBottomPopup.showPopupWindow();
    }

    /**
     * Overwrites fixed positions of value according to the chosen name, then recomputes the last
     * byte as a checksum and returns the array in hex. The named branches need at least 11 bytes;
     * an unmatched name only refreshes the checksum.
     */
    private String getValute(String name, byte[] value) {
        if (name.equals(getString(R.string.linkageactionperforms_k))) {
            value[4] = 0x19;
            value[8] = 0x01;
            value[9] = 0x01;
        } else if (name.equals(getString(R.string.linkageactionperforms_g))) {
            value[4] = 0x19;
            value[8] = 0x00;
            value[9] = 0x01;
        } else if (name.equals(getString(R.string.linkageactionperforms_zl))) {
            value[4] = 0x13;
            value[5] = 0x01;
            value[6] = 0x01;
            value[7] = 0x01;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_cs))) {
            value[4] = 0x13;
            value[5] = 0x01;
            value[6] = 0x01;
            value[7] = 0x01;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x03;
        } else if (name.equals(getString(R.string.linkageactionperforms_zr))) {
            value[4] = 0x1E;
            value[5] = 0x01;
            value[6] = 0x02;
            value[7] = 0x01;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x05;
        } else if (name.equals(getString(R.string.linkageactionperforms_16))) {
            value[4] = 0x10;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_17))) {
            value[4] = 0x11;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_18))) {
            value[4] = 0x12;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_19))) {
            value[4] = 0x13;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_20))) {
            value[4] = 0x14;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_21))) {
            value[4] = 0x15;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_22))) {
            value[4] = 0x16;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_23))) {
            value[4] = 0x17;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_24))) {
            value[4] = 0x18;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_25))) {
            value[4] = 0x19;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_26))) {
            value[4] = 0x1A;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_27))) {
            value[4] = 0x1B;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_28))) {
            value[4] = 0x1C;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_29))) {
            value[4] = 0x1D;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        } else if (name.equals(getString(R.string.linkageactionperforms_30))) {
            value[4] = 0x1E;
            value[8] = 0x01;
            value[9] = 0x01;
            value[10] = 0x02;
        }
        // The checksum sums every byte except the last as signed values and keeps the low 8 bits,
        // for example 0x10, 0x20, 0xF0 gives 16 + 32 - 16 = 32, stored as 0x20.
        int a = 0;
        for (int i = 0; i < value.length - 1; i++) {
            a += value[i];

        }
        value[value.length - 1] = (byte) a;
        return ByteHexStringUtils.bytesToHexString(value);
    }

    /**
     * Returns the value bytes of the first key whose code equals 0xC001, or null when none does,
     * which initFunctionNameData reports with a toast.
     */
    private byte[] getKeyValue(List<ETKey> eTKeys) {
        for (ETKey eTKey : eTKeys) {
            if (eTKey.GetKey() == 0xC001) {
                return eTKey.GetValue();
            }
        }
        return null;
    }

    /**
     * Encodes the stored key bytes unchanged, with no checksum step.
     */
    private String getValute(byte[] bytes) {
        return ByteHexStringUtils.bytesToHexString(bytes);
    }

    /**
     * Shows or hides the second-condition fields by setting their visibility directly, and builds
     * a 500 ms accelerating translationY animator set moving them between 0 and 160.
     */
    private void visibleAnima(boolean isVisible) {
        AnimatorSet showSet = new AnimatorSet();
        showSet.setDuration(500);
        showSet.setInterpolator(new AccelerateInterpolator());
        if (isVisible) {
            llMultipleParameters.setVisibility(View.VISIBLE);
            showSet.play(ObjectAnimator
                .ofFloat(llMultipleParameters, "translationY", 0, 160));
        } else {
            llMultipleParameters.setVisibility(View.GONE);
            showSet.play(ObjectAnimator
                .ofFloat(llMultipleParameters, "translationY", 160, 0));
        }


    }
}
