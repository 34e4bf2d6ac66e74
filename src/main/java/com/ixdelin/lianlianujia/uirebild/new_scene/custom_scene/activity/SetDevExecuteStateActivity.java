/*
 * Lets the user pick one function of a device and one value for it, then turns that choice into a
 * SceneAction for a scene rule. initView reads the device, rule and delay flag from the intent
 * extras, derives the action name, and hands checkDevFunction to ThreadUtils.post. The function
 * list comes back through functionName, which fills the function list and calls discrenDevice to
 * build the value list for that function's type: fixed tables, a 0–100% scale, or infrared key
 * codes read through LitePal. One bottom popup shows both lists, and SELECT_FUNCTION_TYPE tells
 * its callback which list is on screen. On confirm, a delayed action is posted on RxBus as
 * AddDelayedActionEvent; any other action goes to the presenter's createSceneAction, and the
 * result returns through onCreateSceneAction or onFail.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddDelayedActionEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddSceneActionEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter.SetDevExecuteStatePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.ISetDevExecuteStateView;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.FunctionName;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ValuteBean;
import com.ixdelin.lianlianujia.uirebild.new_scene.popup.SelectFunctionBottomPopup;
import com.ixdelin.lianlianujia.utils.ByteHexStringUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 设置设备执行状态
 */
public class SetDevExecuteStateActivity extends BaseActivity implements ISetDevExecuteStateView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvFunctionName)
    TextView tvFunctionName;
    @BindView(R.id.tvSymbol)
    TextView tvSymbol;
    @BindView(R.id.tvState)
    TextView tvState;

    /**
     * One popup instance serves both the function list and the value list; onClick swaps its list
     * with setList before each showPopupWindow.
     */
    private SelectFunctionBottomPopup mSelectFunctionBottomPopup;
    /**
     * Indices into devFunctions and valuteBeans. Both start at 0, so if the user confirms without
     * opening the popup, the first function and its first value are used.
     */
    private int mFunctionPosition, mValutePosition;//当前选中的是哪一个功能点
    /**
     * Filled only by functionName. btnOk does nothing while it is null or empty.
     */
    private List<FunctionName> devFunctions;//设备的功能集合
    private Bundle bundle;
    private DeviceDB mDeviceDB;//设备数据
    private SceneRule mSceneRule;
    private SceneAction mSceneAction;
    private String mActionName;
    private boolean isDelayAction;
    /**
     * Mirrors devFunctions one to one as name/key pairs, so mFunctionPosition picked in the popup
     * also indexes devFunctions.
     */
    private List<ValuteBean> functionBean = new ArrayList<>();//功能集合
    /**
     * Rebuilt by discrenDevice each time a function is loaded or picked. The popup is handed this
     * same list object.
     */
    private List<ValuteBean> valuteBeans = new ArrayList<>();//值集合
    /**
     * Set by onClick to FUNCTION_TYPE or VALUTE_TYPE just before the popup opens. The onSelect
     * callback reads it to decide whether a click changes the function or the value.
     */
    private int SELECT_FUNCTION_TYPE;//当前选中的是哪项功能
    private int FUNCTION_TYPE = 1;//功能标识
    private int VALUTE_TYPE = 2;//值类型标识

    @Override
    protected int getLayout() {
        return R.layout.activity_set_dev_execute_state;
    }

    /**
     * Extras must carry "DeviceDB" and "SceneRule"; "isDelayAction" is false when absent.
     * initPopup runs before the function list is loaded, so the popup starts with no list.
     */
    @Override
    protected void initView(Intent intent) {
        bundle = intent.getExtras();
        mDeviceDB = (DeviceDB) bundle.getSerializable("DeviceDB");
        mSceneRule = bundle.getParcelable("SceneRule");
        isDelayAction = bundle.getBoolean("isDelayAction");

        // Derives the SceneAction name. An empty subset type gives the product id as text. For the
        // two listed product ids, subset types 41–43 and 50–52 get the position id appended, e.g.
        // subset "42" with position 1 gives "42,1". Every other case uses the subset type alone.
        if (TextUtils.isEmpty(mDeviceDB.getSubsetType())) {
            mActionName = mDeviceDB.getProductId() + "";
        } else if (mDeviceDB.getProductId() == 1001696948 || mDeviceDB.getProductId() == 1079030353) {
            switch (mDeviceDB.getSubsetType()) {
                case "41":
                case "42":
                case "43":
                case "50":
                case "51":
                case "52":
                    mActionName = mDeviceDB.getSubsetType() + "," + mDeviceDB.getPositionid();
                    break;
                default:
                    mActionName = mDeviceDB.getSubsetType();
                    break;
            }
        } else {
            mActionName = mDeviceDB.getSubsetType();
        }
        mSceneAction = new SceneAction(mActionName);
        tvTitle.setText(getString(R.string.select_device_action_status));
        initPopup();//初始化选择的底部弹出框
        setPresenter(new SetDevExecuteStatePresenter());
        //开启异步线程获取设备功能点
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // The presenter is set on the line above, so getPresenter is ready when this
                // Runnable runs. The loaded functions come back through functionName.
                getPresenter().checkDevFunction(mDeviceDB);
            }
        });
    }

    /**
     * 提供选择弹框数据
     */
    private void initPopup() {
        // Built only once. valuteBeans is still empty on the first call from initView, so setList
        // is skipped here and the list is supplied later by onClick or discrenDevice.
        if (mSelectFunctionBottomPopup == null) {
            mSelectFunctionBottomPopup = new SelectFunctionBottomPopup(SetDevExecuteStateActivity.this);
            if (valuteBeans != null && valuteBeans.size() > 0)
                mSelectFunctionBottomPopup.setList(valuteBeans);
            //弹框的item点击事件
            mSelectFunctionBottomPopup.setOnSelectOption(new SelectFunctionBottomPopup.OnSelectOption() {
                @Override
                public void onSelect(int position) {
                    // The same callback handles both lists. Reading the wrong mode would index
                    // valuteBeans with a function position, or the reverse.
                    if (SELECT_FUNCTION_TYPE == VALUTE_TYPE) {
                        mValutePosition = position;
                        //选中的是值列表
                        tvState.setText(valuteBeans.get(position).getName());
                    } else {
                        mFunctionPosition = position;
                        // Picking a new function rebuilds valuteBeans, so the old value index no
                        // longer applies and the first value becomes current. The state text is
                        // only set when discrenDevice added at least one value.
                        mValutePosition = 0;//切换功能点,值列表恢复第一个位置
                        //选中的是功能点
                        tvFunctionName.setText(functionBean.get(position).getName());
                        // discrenDevice refills valuteBeans for the chosen function, so the check
                        // below sees the new list. A function type with no table leaves it empty
                        // and keeps the old state text.
                        discrenDevice(devFunctions.get(mFunctionPosition));
                        if (valuteBeans.size() > 0)
                            tvState.setText(valuteBeans.get(0).getName());
                    }
                }
            });
        }
    }

    /**
     * Both rlFunction and rlState assume initPopup has run, which initView does before any click
     * can arrive.
     */
    @OnClick({R.id.ivBack, R.id.btnOk, R.id.rlFunction, R.id.rlState})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlFunction:
                //点击功能列表
                SELECT_FUNCTION_TYPE = FUNCTION_TYPE;
                mSelectFunctionBottomPopup.setList(functionBean);
                mSelectFunctionBottomPopup.showPopupWindow();
                break;
            case R.id.rlState:
                //点击值列表
                SELECT_FUNCTION_TYPE = VALUTE_TYPE;
                mSelectFunctionBottomPopup.setList(valuteBeans);
                mSelectFunctionBottomPopup.showPopupWindow();
                break;
            case R.id.btnOk:
                //验证快速点击
                if (!RegexUtils.isFastClick2()) {
                    return;
                }
                // Nothing is built until the function list has loaded. Every command below reads
                // devFunctions at mFunctionPosition and valuteBeans at mValutePosition.
                if (devFunctions != null && devFunctions.size() > 0) {
                    // Links the action to the rule's id with switch value 1, done before the delay
                    // and non-delay paths split.
                    mSceneAction.setSwitchData(mSceneRule.ruleId, 1);
                    // The delayed path sends no request. It hands the built action to whichever
                    // screen listens for AddDelayedActionEvent and closes, then returns so the
                    // create-scene code below never runs.
                    if (isDelayAction) {
                        if (mSceneAction != null && valuteBeans.size() > 0) {
                            // Target choice: with no sub id, the command goes to the iot id and is
                            // labelled with the display name. The label is always "<device
                            // label>,<value name>".
                            if (TextUtils.isEmpty(mDeviceDB.getSubIotId())) {
                                mSceneAction.setCommandData(mDeviceDB.getProductId(), mDeviceDB.getIotId(), devFunctions.get(mFunctionPosition).getKey(),
                                        valuteBeans.get(mValutePosition).getValute(), mDeviceDB.getDisplayName() + "," + valuteBeans.get(mValutePosition).getName());
                            } else {
                                // For these two product ids the command keeps the parent iot id
                                // but is labelled with the subset name. All other sub-devices are
                                // addressed by their sub iot id.
                                if (mDeviceDB.getProductId() == 1008672832 || mDeviceDB.getProductId() == 1007860899) {
                                    LogUtil.e("zegsdsfs", mDeviceDB.getProductId() + "/   " + mDeviceDB.getIotId() + "/   " + devFunctions.get(mFunctionPosition).getKey() + "/   " + valuteBeans.get(mValutePosition).getValute() + "/   " + devFunctions.get(mFunctionPosition).getName());
                                    mSceneAction.setCommandData(mDeviceDB.getProductId(), mDeviceDB.getIotId(), devFunctions.get(mFunctionPosition).getKey(),
                                            valuteBeans.get(mValutePosition).getValute(), mDeviceDB.getSubsetName() + "," + valuteBeans.get(mValutePosition).getName());
                                } else {
                                    LogUtil.e("zegsdsfs", mDeviceDB.getProductId() + "/   " + mDeviceDB.getSubIotId() + "/   " + devFunctions.get(mFunctionPosition).getKey() + "/   " + valuteBeans.get(mValutePosition).getValute() + "/   " + devFunctions.get(mFunctionPosition).getName());
                                    // subsetName may hold several comma-separated names; with two
                                    // or more parts the one at positionid becomes the label, e.g.
                                    // "A,B,C" with position 1 gives "B". A single name is used
                                    // whole.
                                    String[] ss = mDeviceDB.getSubsetName().split(",");
                                    LogUtil.e("第十四", Arrays.toString(ss) + "////" + (ss.length >= 2 ? ss[mDeviceDB.getPositionid()] : mDeviceDB.getSubsetName()) + "," + valuteBeans.get(mValutePosition).getName());
                                    mSceneAction.setCommandData(mDeviceDB.getProductId(), mDeviceDB.getSubIotId(), devFunctions.get(mFunctionPosition).getKey(),
                                            valuteBeans.get(mValutePosition).getValute(), (ss.length >= 2 ? ss[mDeviceDB.getPositionid()] : mDeviceDB.getSubsetName()) + "," + valuteBeans.get(mValutePosition).getName());
                                }
                            }
                            // Posted only when valuteBeans is non-empty; an empty value list
                            // leaves the screen open.
                            RxBus.getInstance().post(new AddDelayedActionEvent(mSceneAction));
                            finish();
                        }
                        return;
                    }
                    // Same command building as the delayed path, but the action is saved through
                    // the presenter. The saving view shown here is dismissed in
                    // onCreateSceneAction or onFail.
                    if (valuteBeans.size() > 0) {
                        showRefreshView(getString(R.string.saving), true);
                        if (TextUtils.isEmpty(mDeviceDB.getSubIotId())) {
                            mSceneAction.setCommandData(mDeviceDB.getProductId(), mDeviceDB.getIotId(), devFunctions.get(mFunctionPosition).getKey(),
                                    valuteBeans.get(mValutePosition).getValute(), mDeviceDB.getDisplayName() + "," + valuteBeans.get(mValutePosition).getName());
                        } else {
                            if (mDeviceDB.getProductId() == 1008672832 || mDeviceDB.getProductId() == 1007860899) {

                                mSceneAction.setCommandData(mDeviceDB.getProductId(), mDeviceDB.getIotId(), devFunctions.get(mFunctionPosition).getKey(),
                                        valuteBeans.get(mValutePosition).getValute(), mDeviceDB.getSubsetName() + "," + valuteBeans.get(mValutePosition).getName());
                            } else {
                                // Same label rule as the delayed path: the positionid-th comma
                                // part when there are two or more parts, otherwise the whole
                                // subset name.
                                String[] ss = mDeviceDB.getSubsetName().split(",");

                                mSceneAction.setCommandData(mDeviceDB.getProductId(), mDeviceDB.getSubIotId(), devFunctions.get(mFunctionPosition).getKey(),
                                        valuteBeans.get(mValutePosition).getValute(),(ss.length >= 2 ? ss[mDeviceDB.getPositionid()] : mDeviceDB.getSubsetName()) + "," + valuteBeans.get(mValutePosition).getName());
                            }
                        }
                        //创建场景
                        getPresenter().createSceneAction(mSceneRule, mSceneAction);
                    }
                }
                break;
        }
    }

    /**
     * Narrows the base presenter to this screen's type. Valid only after setPresenter in initView.
     */
    @Override
    public SetDevExecuteStatePresenter getPresenter() {
        return (SetDevExecuteStatePresenter) super.getPresenter();
    }

    /**
     * Needs at least one entry, since the first function becomes the default. Its name is shown
     * through ThreadUtils.postUI, and its values are built at once, so the screen starts fully
     * filled.
     */
    @Override
    public void functionName(List<FunctionName> functionNames) {
        FunctionName functionName = functionNames.get(0);
        devFunctions = functionNames;//功能集合
        ThreadUtils.postUI(new Runnable() {
            @Override
            public void run() {
                tvFunctionName.setText(functionName.getName());
            }
        });
        // Cleared before refilling so a repeated callback does not duplicate entries. Each item
        // keeps the function's name and key, matching devFunctions by position.
        functionBean.clear();
        for (FunctionName functionName1 : functionNames) {
            functionBean.add(new ValuteBean(functionName1.getName(), functionName1.getKey()));
        }
        discrenDevice(functionName);
    }

    /**
     * 创建动作成功
     */
    @Override
    public void onCreateSceneAction() {
        // Dismisses the saving view from btnOk, then sends AddSceneActionEvent with the rule so
        // listeners can refresh it before this screen closes.
        dismissRefreshView();
        RxBus.getInstance().post(new AddSceneActionEvent(mSceneRule));
        finish();
    }

    /**
     * 失败
     *
     * @param errorMessage
     */
    @Override
    public void onFail(ErrorMessage errorMessage) {
        // Keeps the screen open with the chosen function and value, so the user can press confirm
        // again.
        dismissRefreshView();
        ToastUtils.showToast(errorMessage.getMessage());
    }

    /**
     * Required by the view interface; this screen only creates actions, so there is nothing to do
     * here.
     */
    @Override
    public void onUpdateSceneAction() {

    }

    /**
     * 识别当前的设备功能点是属于哪一种
     */
    private void discrenDevice(FunctionName functionName) {
        // Builds valuteBeans from the function's type string. Each item pairs a display name with
        // the value text sent in the command. A type with no branch here leaves the list empty.
        LogUtil.e("functionName", functionName.toString());
        valuteBeans.clear();
        String fType = functionName.getFType();

        // ONOFF and SWITCH share one table, with values "1", "0" and "2".
        if (fType.equals("ONOFF") || fType.equals("SWITCH")) {
            valuteBeans.add(new ValuteBean(getString(R.string.dk), "1"));
            valuteBeans.add(new ValuteBean(getString(R.string.close), "0"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_qf), "2"));
        } else if (fType.equals("COLOUR_T")) {//色温

            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_ns), "500"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zs), "325"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_ls), "153"));
        } else if (fType.equals("RGB_HSV")) {//RGB颜色
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_bs), "16646132"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_hs), "16711680"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_huangs), "16775680"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_lvs), "65280"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_lans), "46335"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zis), "16711935"));
        } else if (fType.equals("LEVE")) {//等级
            // 101 steps from 0% to 100%, scaled into 0–255 with integer division: 1% gives 2, 50%
            // gives 12750/100 = 127, 100% gives 255.
            for (int i = 0; i < 101; i++) {
                valuteBeans.add(new ValuteBean(i + "%", 255 * i / 100 + ""));
            }
        } else if (fType.equals("CURTAIN_STA")) {
            valuteBeans.add(new ValuteBean(getString(R.string.dk), "1"));
            valuteBeans.add(new ValuteBean(getString(R.string.close), "0"));
            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zt), "2"));
        } else if (fType.equals("MAGNET_ALARMSTATE")) {//无线门磁
            valuteBeans.add(new ValuteBean(getString(R.string.defence), "0"));
            valuteBeans.add(new ValuteBean(getString(R.string.disarm), "1"));
            valuteBeans.add(new ValuteBean(getString(R.string.only_defend), "2"));
            valuteBeans.add(new ValuteBean(getString(R.string.only_guard_against_customs), "3"));
        } else if (fType.equals("ALARMSTATE")) {//安防报警
            valuteBeans.add(new ValuteBean(getString(R.string.defence), "0"));
            valuteBeans.add(new ValuteBean(getString(R.string.disarm), "1"));
        } else if (fType.equals("CODE_DATA")) {//红外遥控

            // Loads the infrared keys stored for this sub-device. The sub iot id is joined
            // straight into the where clause as "mDID =" plus the id.
            List<ETKey> eTKey = LitePal.where("mDID =" + mDeviceDB.getSubIotId()).find(ETKey.class);
            if (eTKey == null) {
                ThreadUtils.postUI(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getString(R.string.linkageactionperforms_tost_1));//数据错误
                    }
                });
                return;
            }
            // Removes keys with repeated names before the lists are built, so each name appears
            // once.
            removedue(eTKey);
            // A function whose name equals the linkageactionperforms_kt string gets 20 fixed
            // entries. All of them come from the bytes of one key, found by getKeyValue.
            if (functionName.getName().equals(getString(R.string.linkageactionperforms_kt))) {

                // The same array b is passed to all 20 getValute calls below, and each call writes
                // into it. Each entry's hex is taken right after that call's edits and checksum.
                byte[] b = getKeyValue(eTKey);
                if (b != null) {
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_k), getValute(getString(R.string.linkageactionperforms_k), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_g), getValute(getString(R.string.linkageactionperforms_g), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zl), getValute(getString(R.string.linkageactionperforms_zl), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_cs), getValute(getString(R.string.linkageactionperforms_cs), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zr), getValute(getString(R.string.linkageactionperforms_zr), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_16), getValute(getString(R.string.linkageactionperforms_16), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_17), getValute(getString(R.string.linkageactionperforms_17), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_18), getValute(getString(R.string.linkageactionperforms_18), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_19), getValute(getString(R.string.linkageactionperforms_19), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_20), getValute(getString(R.string.linkageactionperforms_20), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_21), getValute(getString(R.string.linkageactionperforms_21), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_22), getValute(getString(R.string.linkageactionperforms_22), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_23), getValute(getString(R.string.linkageactionperforms_23), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_24), getValute(getString(R.string.linkageactionperforms_24), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_25), getValute(getString(R.string.linkageactionperforms_25), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_26), getValute(getString(R.string.linkageactionperforms_26), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_27), getValute(getString(R.string.linkageactionperforms_27), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_28), getValute(getString(R.string.linkageactionperforms_28), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_29), getValute(getString(R.string.linkageactionperforms_29), b)));
                    valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_30), getValute(getString(R.string.linkageactionperforms_30), b)));
                } else {
                    ThreadUtils.postUI(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getString(R.string.linkageactionperforms_tost_1));
                        }
                    });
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
                // For the listed function names, each stored key (after removedue) becomes one
                // entry: its name, and its raw value as hex. A name in neither group adds nothing.
                for (ETKey eTKey1 : eTKey) {
                    valuteBeans.add(new ValuteBean(eTKey1.GetName(), getValute(eTKey1.GetValue())));
                }
            }
        }
        // Uses mValutePosition, not 0. It is 0 after a function switch in onSelect, and on first
        // load it is still the default 0.
        ThreadUtils.postUI(new Runnable() {
            @Override
            public void run() {
                if (valuteBeans.size() > 0)
                    tvState.setText(valuteBeans.get(mValutePosition).getName());
            }
        });

        // Points the popup at the rebuilt value list, so the next rlState click shows the current
        // values.
        mSelectFunctionBottomPopup.setList(valuteBeans);
    }

    /**
     * 去除相同数据
     */
    private void removedue(List<ETKey> eTKeys) {
        // Keeps the first key of each name and drops later ones, going from the end so removals do
        // not shift the indices still to check. Example: names A, B, A, A become A, B. Each
        // dropped key also gets delete() called on it.
        for (int i = 0; i < eTKeys.size(); i++) {
            for (int j = eTKeys.size() - 1; j > i; j--) {
                // The size checks keep the get calls in range after earlier removals have
                // shortened the list.
                if (j < eTKeys.size() && i < eTKeys.size() && eTKeys.get(j).GetName().equals(eTKeys.get(i).GetName())) {
                    eTKeys.get(j).delete();
                    eTKeys.remove(j);
                }
            }
        }
    }

    /**
     * Raw key bytes to hex text, with no changes; used for the per-key entries.
     */
    private String getValute(byte[] b) {
        return ByteHexStringUtils.bytesToHexString(b);
    }

    /**
     * Writes the bytes for the chosen entry name into b, then recomputes the last byte as a
     * checksum, and returns the hex text. Branches write up to index 10, so b must hold at least
     * 11 bytes. A name that matches no branch only gets the checksum updated.
     */
    private String getValute(String s, byte[] b) {
        if (s.equals(getString(R.string.linkageactionperforms_k))) {
            b[4] = 0x19;
            b[8] = 0x01;
            b[9] = 0x01;
        } else if (s.equals(getString(R.string.linkageactionperforms_g))) {
            b[4] = 0x19;
            b[8] = 0x00;
            b[9] = 0x01;
        } else if (s.equals(getString(R.string.linkageactionperforms_zl))) {
            b[4] = 0x13;
            b[5] = 0x01;
            b[6] = 0x01;
            b[7] = 0x01;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_cs))) {
            b[4] = 0x13;
            b[5] = 0x01;
            b[6] = 0x01;
            b[7] = 0x01;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x03;
        } else if (s.equals(getString(R.string.linkageactionperforms_zr))) {
            b[4] = 0x1E;
            b[5] = 0x01;
            b[6] = 0x02;
            b[7] = 0x01;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x05;
        } else if (s.equals(getString(R.string.linkageactionperforms_16))) {
            b[4] = 0x10;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_17))) {
            b[4] = 0x11;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_18))) {
            b[4] = 0x12;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_19))) {
            b[4] = 0x13;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_20))) {
            b[4] = 0x14;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_21))) {
            b[4] = 0x15;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_22))) {
            b[4] = 0x16;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_23))) {
            b[4] = 0x17;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_24))) {
            b[4] = 0x18;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_25))) {
            b[4] = 0x19;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_26))) {
            b[4] = 0x1A;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_27))) {
            b[4] = 0x1B;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_28))) {
            b[4] = 0x1C;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_29))) {
            b[4] = 0x1D;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        } else if (s.equals(getString(R.string.linkageactionperforms_30))) {
            b[4] = 0x1E;
            b[8] = 0x01;
            b[9] = 0x01;
            b[10] = 0x02;
        }
        // Sums every byte except the last as signed Java bytes, then keeps the low 8 bits.
        // Example: bytes 1, 2, 3 before the last give a last byte of 6. A byte of 0x80 adds −128.
        int chackSum = 0;
        for (int i = 0; i < b.length - 1; i++) {
            chackSum += b[i];
        }
        // The cast drops everything above the low 8 bits, so a sum of 300 is stored as 44.
        b[b.length - 1] = (byte) chackSum;
        LogUtil.e("空调多少", Arrays.toString(b));
        return ByteHexStringUtils.bytesToHexString(b);
    }

    /**
     * 获取键值为49153的按键数据
     *
     * @param eTKeys
     * @return
     */
    private byte[] getKeyValue(List<ETKey> eTKeys) {
        // Returns the value of the first key whose code is 49153, or null when none matches.
        // discrenDevice then shows the data-error toast instead of building entries.
        for (ETKey eTKey : eTKeys) {
            if (eTKey.GetKey() == 49153) {
                return eTKey.GetValue();
            }
        }
        return null;
    }
}
