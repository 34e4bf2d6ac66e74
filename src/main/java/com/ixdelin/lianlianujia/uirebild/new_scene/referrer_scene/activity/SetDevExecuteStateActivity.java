/*
 * Lets the user pick one function of a device and one value for it, then turns the pair into a
 * SceneAction for a scene rule. initView reads the device and rule from the intent extras and asks
 * SetDevExecuteStatePresenter for the device's functions, which come back through functionName.
 * discrenDevice then fills the value list for the chosen function, and one shared bottom popup
 * shows either the function list or the value list. On confirm, a delayed action is posted over
 * RxBus right away, while a normal action is sent through the presenter and finishes in
 * onCreateSceneAction or onFail.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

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

/**
 * 功能描述: 选择设备执行的动作  开  关  OFF ON 多少度
 */
public class SetDevExecuteStateActivity extends BaseActivity implements ISetDevExecuteStateView {

    /**
     * 可选择的功能
     */
    private List<FunctionName> devFunctions;
    /**
     * Index into devFunctions and functionBean, which share one order; it stays 0 until the user
     * picks another function in the popup.
     */
    private int mFunctionPosition;

    /**
     * 选中的功能值下标
     */
    private int mValutePosition;
    /**
     * Function labels for the popup, one per entry of devFunctions, each holding the function's
     * key as its value; rebuilt in functionName.
     */
    private List<ValuteBean> functionBean = new ArrayList<>();
    /**
     * Options for the selected function, rebuilt in place by discrenDevice; mValutePosition
     * indexes this list, and its values go into the command data.
     */
    private List<ValuteBean> valuteBeans = new ArrayList<>();
    /**
     * Device from the "DeviceDB" extra; its ids, product id, subset type and names decide both the
     * action name and the command target.
     */
    private DeviceDB mDeviceDB;
    /**
     * Rule from the "SceneRule" extra; its ruleId goes into the switch data, and the rule itself
     * goes to the presenter and into AddSceneActionEvent.
     */
    private SceneRule mSceneRule;
    /**
     * Built once in initView and filled with switch and command data when btnOk is pressed.
     */
    private SceneAction mSceneAction;
    private Bundle bundle;

    /**
     * Tags for SELECT_FUNCTION_TYPE; onSelect compares against VALUTE_TYPE only, so any other
     * value is treated as a function pick.
     */
    private int VALUTE_TYPE = 2; //功能值
    private int FUNCTION_TYPE = 1;//功能类型
    /**
     * Set by onClick before the popup opens, so onSelect knows whether the returned position
     * indexes functionBean or valuteBeans.
     */
    private int SELECT_FUNCTION_TYPE;//选择那种类型

    /**
     * Single popup reused for both lists; onClick swaps its list with setList before each show.
     */
    private SelectFunctionBottomPopup mSelectFunctionBottomPopup;


    TextView tvSymbol;

    /**
     * View callback for a successful createSceneAction: it closes the saving dialog opened in
     * onClick, posts AddSceneActionEvent carrying mSceneRule over RxBus, and closes the screen.
     */
    @Override
    public void onCreateSceneAction() {
        dismissRefreshView();
        RxBus.getInstance().post(new AddSceneActionEvent(mSceneRule));
        finish();
    }

    @Override
    public void onUpdateSceneAction() {

    }

    /**
     * Closes the saving dialog and shows the error message; the screen stays open so the user can
     * try again.
     */
    @Override
    public void onFail(ErrorMessage errorMessage) {
        dismissRefreshView();
        ToastUtils.showToast(errorMessage.getMessage());
    }

    TextView tvState, tvFunctionName, tvTitle;
    /**
     * Name passed to the SceneAction constructor; it is derived in initView from the device's
     * product id, subset type and position id.
     */
    private String mActionName;
    private boolean isDelayAction; // 是否延时执行活动

    @Override
    protected int getLayout() {
        return R.layout.activity_set_dev_execute_state;
    }

    @Override
    protected void initView(Intent intent) {

    // The intent must carry a "DeviceDB" extra: it is dereferenced below with no null check.
    // "SceneRule" is used later by btnOk, and a missing "isDelayAction" reads as false.
    bundle = intent.getExtras();//得到传过来的bundle
    mDeviceDB = (DeviceDB) bundle.getSerializable("DeviceDB");
        LogUtil.e("devexec=======mDeviceDB:"+mDeviceDB);
    mSceneRule = (SceneRule) bundle.getParcelable("SceneRule");
    isDelayAction = bundle.getBoolean("isDelayAction");

    // With no subset type, the name is just the product id as text. For the two product ids below,
    // subset types 41, 42, 43, 50, 51 and 52 also get the position id, so subset "42" with
    // position 3 gives "42,3". Every other case uses the subset type alone, e.g. "7".
    if (TextUtils.isEmpty(mDeviceDB.getSubsetType())) {
      mActionName = mDeviceDB.getProductId()+"";
    } else {
      switch (mDeviceDB.getProductId()){
          default:
            mActionName = mDeviceDB.getSubsetType();

          break;
          case 1001696948:
          case 1079030353:
              switch (mDeviceDB.getSubsetType()){
                  case "41":
                  case "42":
                  case "43":
                  case "50":
                  case "51":
                  case "52":
                      mActionName =mDeviceDB.getSubsetType() + "," + mDeviceDB.getPositionid();

                      break;
                  default:
                      mActionName = mDeviceDB.getSubsetType();

                      break;
              }
             break;
      }
    }
    // The action starts with only a name; switch and command data are set on this same object when
    // btnOk is pressed.
    mSceneAction = new SceneAction(mActionName);
    tvTitle.setText(getString(R.string.select_device_action_status));

    // The popup must exist before the functions arrive, because discrenDevice calls setList on it
    // without a null check.
    initPopup();
    setPresenter(new SetDevExecuteStatePresenter());
    // The function list comes back through functionName, which fills both lists and the two
    // labels.
    getPresenter().checkDevFunction(mDeviceDB);
  }

    /**
     * 初始化popupWindow
     */
    private void initPopup() {
        // Builds the popup only once. valuteBeans is normally still empty here, so the list is
        // really supplied later by discrenDevice and onClick.
        if (mSelectFunctionBottomPopup == null) {
            mSelectFunctionBottomPopup = new SelectFunctionBottomPopup(SetDevExecuteStateActivity.this);
            if (valuteBeans != null && valuteBeans.size() > 0) {
                mSelectFunctionBottomPopup.setList(valuteBeans);
            }

            mSelectFunctionBottomPopup.setOnSelectOption(new SelectFunctionBottomPopup.OnSelectOption() {
                @Override
                public void onSelect(int position) {
                    // A value pick only moves the index and label. A function pick also rebuilds
                    // valuteBeans for the new function.
                    if (SELECT_FUNCTION_TYPE == VALUTE_TYPE) {
                        mValutePosition = position;
                        tvState.setText(valuteBeans.get(position).getName());
                    } else {
                        mFunctionPosition = position;
                        mValutePosition = 0;
                        tvFunctionName.setText(functionBean.get(position).getName());
                        // The value position is reset before the rebuild because discrenDevice
                        // reads mValutePosition to fill tvState. An index left over from the
                        // previous function's list could run past the new one. get(0) below
                        // is read only when the new function produced at least one option.
                        discrenDevice(devFunctions.get(mFunctionPosition));
                        if (valuteBeans.size() > 0) {
                            tvState.setText(valuteBeans.get(0).getName());
                        }
                    }
                }
            });

        }
    }

    /**
     * Routes clicks by view id. The two rows open the same popup with different lists, and btnOk
     * builds and submits the action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlFunction:
                SELECT_FUNCTION_TYPE = FUNCTION_TYPE;
                mSelectFunctionBottomPopup.setList(functionBean);
                mSelectFunctionBottomPopup.showPopupWindow();
                break;
            case R.id.rlState:
                SELECT_FUNCTION_TYPE = VALUTE_TYPE;
                mSelectFunctionBottomPopup.setList(valuteBeans);
                mSelectFunctionBottomPopup.showPopupWindow();
                break;
            case R.id.btnOk:
                // Runs only when RegexUtils.isFastClick2() returns true. If there are no functions
                // or no values, pressing the button does nothing and the screen stays open.
                if (RegexUtils.isFastClick2()) {
                    if (devFunctions != null && devFunctions.size() > 0) {
                        // Switch data is set first on both paths, with the rule's id and 1, before
                        // the command data is chosen.
                        mSceneAction.setSwitchData(mSceneRule.ruleId, 1);
                        if (isDelayAction) { // 延时活动
                            // The delayed path never calls the presenter or shows the saving
                            // dialog: it completes the action locally and hands it on.
                            if (mSceneAction != null && valuteBeans.size() > 0) {
                                // The target and label depend on the device. With no sub IoT id,
                                // the command goes to iotId and is labelled with the display name;
                                // otherwise see the branches below.
                                if (TextUtils.isEmpty(mDeviceDB.getSubIotId())) {
                                    mSceneAction.setCommandData(mDeviceDB.getProductId(), mDeviceDB.getIotId(),
                                            devFunctions.get(mFunctionPosition).getKey(),
                                            valuteBeans.get(mValutePosition).getValute(),
                                            mDeviceDB.getDisplayName() + "," + valuteBeans.get(mValutePosition).getName());
                                } else {
                                    // For these two product ids, the command still targets iotId
                                    // and the label uses the whole subset name.
                                    if (mDeviceDB.getProductId()==1008672832||mDeviceDB.getProductId()==1007860899){
                                        LogUtil.e("zegsdsfs",mDeviceDB.getProductId() + "/   "+mDeviceDB.getIotId()+"/   "+
                                                devFunctions.get(mFunctionPosition).getKey()+"/   "+ valuteBeans.get(mValutePosition).getValute()+"/   "
                                                +  devFunctions.get(mFunctionPosition).getName());
                                        mSceneAction.setCommandData(mDeviceDB.getProductId(), mDeviceDB.getIotId(),
                                                devFunctions.get(mFunctionPosition).getKey(),
                                                valuteBeans.get(mValutePosition).getValute(),
                                                mDeviceDB.getSubsetName() + "," + valuteBeans.get(mValutePosition).getName());
                                    }else{
                                        LogUtil.e("zegsdsfs",mDeviceDB.getProductId() + "/   "+mDeviceDB.getSubIotId()+"/   "+
                                                devFunctions.get(mFunctionPosition).getKey()+"/   "+ valuteBeans.get(mValutePosition).getValute()+"/   "
                                                +  devFunctions.get(mFunctionPosition).getName());
                                        // For other sub-devices the command targets getSubIotId,
                                        // and the label takes one comma-separated part of the
                                        // subset name picked by position id: "Left,Right" with
                                        // position 1 gives "Right". A name with no comma is used
                                        // whole.
                                        String[] simpleName = mDeviceDB.getSubsetName().split(",");
                                        LogUtil.e("第十四",Arrays.toString(simpleName)+"////"+(simpleName.length >= 2 ? simpleName[mDeviceDB.getPositionid()] :
                                                mDeviceDB.getSubsetName())+","+valuteBeans.get(mValutePosition).getName());
                                        mSceneAction.setCommandData(mDeviceDB.getProductId(), mDeviceDB.getSubIotId(),
                                                devFunctions.get(mFunctionPosition).getKey(),
                                                valuteBeans.get(mValutePosition).getValute(),
                                                (simpleName.length >= 2 ? simpleName[mDeviceDB.getPositionid()] :
                                                        mDeviceDB.getSubsetName())+","+valuteBeans.get(mValutePosition).getName());

                                    }
                                }
                                // The finished action goes out as AddDelayedActionEvent, and the
                                // screen closes at once.
                                RxBus.getInstance().post(new AddDelayedActionEvent(mSceneAction));
                                finish();
                            }
                        } else {
                            if (valuteBeans.size() > 0) {
                                // The dialog stays open until the presenter answers through
                                // onCreateSceneAction or onFail, and both of them dismiss it.
                                showRefreshView(getString(R.string.saving), true);
                                if (TextUtils.isEmpty(mDeviceDB.getSubIotId())) {
                                    mSceneAction.setCommandData(mDeviceDB.getProductId(), mDeviceDB.getIotId(),
                                            devFunctions.get(mFunctionPosition).getKey(),
                                            valuteBeans.get(mValutePosition).getValute(),
                                            mDeviceDB.getDisplayName() + "," + valuteBeans.get(mValutePosition).getName());
                                } else {
                                    // Same target and label rules as the delayed branch above.
                                    if (mDeviceDB.getProductId()==1008672832||mDeviceDB.getProductId()==1007860899){
                                        mSceneAction.setCommandData(mDeviceDB.getProductId(), mDeviceDB.getIotId(),
                                                devFunctions.get(mFunctionPosition).getKey(),
                                                valuteBeans.get(mValutePosition).getValute(),
                                                mDeviceDB.getSubsetName() + "," + valuteBeans.get(mValutePosition).getName());
                                    }else{
                                        String[] simpleName = mDeviceDB.getSubsetName().split(",");

                                        mSceneAction.setCommandData(mDeviceDB.getProductId(), mDeviceDB.getSubIotId(),
                                                devFunctions.get(mFunctionPosition).getKey(),
                                                valuteBeans.get(mValutePosition).getValute(),
                                                (simpleName.length >= 2 ? simpleName[mDeviceDB.getPositionid()] :
                                                        mDeviceDB.getSubsetName())+","+valuteBeans.get(mValutePosition).getName());

                                    }



                                }
                                // Only this path sends the rule and action to the presenter;
                                // closing the screen is left to onCreateSceneAction.
                                getPresenter().createSceneAction(mSceneRule, mSceneAction);
                            }
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Narrows the base presenter to the type set in initView; calling it before setPresenter would
     * cast whatever the base class holds.
     */
    @Override
    public SetDevExecuteStatePresenter getPresenter() {
        return (SetDevExecuteStatePresenter) super.getPresenter();
    }


    /**
     * The list must have at least one entry, since get(0) is read first. The first function
     * becomes the shown default, and its values are built at once.
     */
    @Override
    public void functionName(final List<FunctionName> functionNames) {
        FunctionName functionName = functionNames.get(0);
        devFunctions = functionNames;
        tvFunctionName.setText(functionName.getName());
        // functionBean keeps the same order as devFunctions, so one popup position indexes both
        // lists in onSelect and on confirm.
        functionBean.clear();
        for (FunctionName names : functionNames) {
            functionBean.add(new ValuteBean(names.getName(), names.getKey()));
        }
        discrenDevice(functionName);
    }

    /**
     * 差别设备
     *
     * @param functionName
     */
    private void discrenDevice(FunctionName functionName) {
        // Clears and refills valuteBeans for the function's FType. An unlisted FType leaves the
        // list empty, which leaves tvState unchanged and makes btnOk do nothing.
        LogUtil.e("functionName", functionName.toString());
        valuteBeans.clear();
        switch (functionName.getFType()) {
            case "ONOFF":
            case "SWITCH":
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_k), "1"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_g), "0"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_qf), "2"));
                break;
            case "COLOUR_T":
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_ns), "500"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zs), "325"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_ls), "153"));
                break;
            case "RGB_HSV":
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_bs), "16646132"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_hs), "16711680"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_huangs), "16775680"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_lvs), "65280"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_lans), "46335"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zis), "16711935"));
                break;
            case "LEVE":
                // Builds 101 percentage options, 0% to 100%, each scaled to 0..255 by integer
                // division: 1% gives 255/100 = 2, 50% gives 12750/100 = 127, and 100% gives 255.
                for (int i = 0; i < 101; i++) {
                    valuteBeans.add(new ValuteBean(i + "%", (i*255 / 100) +""));
                }
                break;
            case "CURTAIN_STA":
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_k), "1"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_g), "0"));
                valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zt), "2"));
                break;
            case "MAGNET_ALARMSTATE":
                valuteBeans.add(new ValuteBean(getString(R.string.defence), "0"));
                valuteBeans.add(new ValuteBean(getString(R.string.disarm), "1"));
                valuteBeans.add(new ValuteBean(getString(R.string.only_defend), "2"));
                valuteBeans.add(new ValuteBean(getString(R.string.only_guard_against_customs), "3"));
                break;
            case "ALARMSTATE":
                valuteBeans.add(new ValuteBean(getString(R.string.defence), "0"));
                valuteBeans.add(new ValuteBean(getString(R.string.disarm), "1"));
                break;
            case "CODE_DATA":
                // Codes stored locally with LitePal for this sub-device, matched on mDID equal to
                // the sub IoT id as text.
                List<ETKey> key = LitePal.where("mDID = ?", String.valueOf(mDeviceDB.getSubIotId())).find(ETKey.class);
                if (key!=null) {
                    // Function names are matched against localized string resources, so they must
                    // equal that resource text exactly. A name matching none of them leaves the
                    // list empty.
                    if (functionName.getName().equals(getString(R.string.linkageactionperforms_kt))){
                        // The same byte array is passed to every getValute call below. Bytes that
                        // a branch doesn't write keep what the previous call left, so the order of
                        // these calls fixes each option's full code.
                        byte[] bytes = getKeyValue(key);
                        if (bytes!=null) {
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_k), getValute(getString(R.string.linkageactionperforms_k), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_g), getValute(getString(R.string.linkageactionperforms_g), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zl), getValute(getString(R.string.linkageactionperforms_zl), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_cs), getValute(getString(R.string.linkageactionperforms_cs), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_zr), getValute(getString(R.string.linkageactionperforms_zr), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_16), getValute(getString(R.string.linkageactionperforms_16), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_17), getValute(getString(R.string.linkageactionperforms_17), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_18), getValute(getString(R.string.linkageactionperforms_18), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_19), getValute(getString(R.string.linkageactionperforms_19), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_20), getValute(getString(R.string.linkageactionperforms_20), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_21), getValute(getString(R.string.linkageactionperforms_21), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_22), getValute(getString(R.string.linkageactionperforms_22), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_23), getValute(getString(R.string.linkageactionperforms_23), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_24), getValute(getString(R.string.linkageactionperforms_24), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_25), getValute(getString(R.string.linkageactionperforms_25), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_26), getValute(getString(R.string.linkageactionperforms_26), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_27), getValute(getString(R.string.linkageactionperforms_27), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_28), getValute(getString(R.string.linkageactionperforms_28), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_29), getValute(getString(R.string.linkageactionperforms_29), bytes)));
                            valuteBeans.add(new ValuteBean(getString(R.string.linkageactionperforms_30), getValute(getString(R.string.linkageactionperforms_30), bytes)));
                        }else{
                            ToastUtils.showToast(getString(R.string.linkageactionperforms_tost_1));
                        }
                    }else if (functionName.getName().equals(getString(R.string.linkageactionperforms_ds))||functionName.getName().equals(getString(R.string.linkageactionperforms_wlds))
                            ||functionName.getName().equals(getString(R.string.linkageactionperforms_jdh))||functionName.getName().equals(getString(R.string.linkageactionperforms_ydj))
                            ||functionName.getName().equals(getString(R.string.linkageactionperforms_fs))||functionName.getName().equals(getString(R.string.linkageactionperforms_tyy))
                            ||functionName.getName().equals(getString(R.string.linkageactionperforms_kqjhq))||functionName.getName().equals(getString(R.string.linkageactionperforms_yx))
                            ||functionName.getName().equals(getString(R.string.linkageactionperforms_rsq))||functionName.getName().equals(getString(R.string.linkageactionperforms_sdj))
                            ||functionName.getName().equals(getString(R.string.linkageactionperforms_zdy))||functionName.getName().equals(getString(R.string.linkageactionperforms_zxj))){
                        // For the other listed code functions, each stored key becomes one option,
                        // labelled with its name and valued with its bytes in hex.
                        for (ETKey eTkey: key        ){
                            valuteBeans.add(new ValuteBean(eTkey.GetName(), getValute(eTkey.GetValue())));
                        }
                    }
                }else{
                    ToastUtils.showToast(getString(R.string.linkageactionperforms_tost_1));
                }
                break;
        }

        // This uses mValutePosition rather than 0, so onSelect must reset it before calling here
        // with a shorter list.
        if (valuteBeans.size() > 0) {
            tvState.setText(valuteBeans.get(mValutePosition).getName());
        }

        // Hands the rebuilt list to the popup, so the state row shows the new options even if they
        // were empty.
        mSelectFunctionBottomPopup.setList(valuteBeans);
    }

    /**
     * Hex-encodes stored key bytes unchanged, for code functions other than the one handled by
     * getKeyValue.
     */
    private String getValute(byte[] value) {
        return ByteHexStringUtils.bytesToHexString(value);
    }

    /**
     * 在空调码上改写对应字节, 最后一个字节为前面所有字节之和的校验位
     */
    private String getValute(String functionValue, byte[] value) {
        // Writes fixed bytes at indexes 4 to 10, depending on which localized label matches, so
        // the array must hold at least 11 bytes. The array is changed in place, and a label that
        // matches nothing gets only the checksum.
        if (functionValue.equals(getString(R.string.linkageactionperforms_k))){
            value[4] = 25;
            value[8] = 1;
            value[9] = 1;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_g))){
            value[4] = 25;
            value[8] = 0;
            value[9] = 1;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_zl))){
            value[4] = 19;
            value[5] = 1;
            value[6] = 1;
            value[7] = 1;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_cs))){
            value[4] = 19;
            value[5] = 1;
            value[6] = 1;
            value[7] = 1;
            value[8] = 1;
            value[9] = 1;
            value[10] = 3;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_zr))){
            value[4] = 30;
            value[5] = 1;
            value[6] = 2;
            value[7] = 1;
            value[8] = 1;
            value[9] = 1;
            value[10] = 5;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_16))){
            value[4] = 16;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_17))){
            value[4] = 17;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_18))){
            value[4] = 18;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_19))){
            value[4] = 19;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_20))){
            value[4] = 20;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_21))){
            value[4] = 21;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_22))){
            value[4] = 22;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_23))){
            value[4] = 23;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_24))){
            value[4] = 24;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_25))){
            value[4] = 25;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_26))){
            value[4] = 26;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_27))){
            value[4] = 27;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_28))){
            value[4] = 28;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_29))){
            value[4] = 29;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }else if (functionValue.equals(getString(R.string.linkageactionperforms_30))){
            value[4] = 30;
            value[8] = 1;
            value[9] = 1;
            value[10] = 2;
        }

        // Adds the signed bytes as an int and keeps the low 8 bits in the last byte. A sum of 300
        // stores 300 - 256 = 44, and a sum of -10 stores -10.
        int d = 0;
        for (int j = 0; j <value.length-1 ; j++) {
            d = d + value[j];
        }
        value[value.length-1] = (byte) (d);

        LogUtil.e("空调多少",Arrays.toString(value));
        return ByteHexStringUtils.bytesToHexString(value);
    }

    /**
     * Returns the value of the first stored key whose GetKey() equals 49153, or null when none
     * does. discrenDevice then shows a toast and adds no options.
     */
    private byte[] getKeyValue(List<ETKey> key) {
        for (ETKey eKey:key){
            if (eKey.GetKey()==49153){
                return eKey.GetValue();
            }
        }


        return null;
    }


}
