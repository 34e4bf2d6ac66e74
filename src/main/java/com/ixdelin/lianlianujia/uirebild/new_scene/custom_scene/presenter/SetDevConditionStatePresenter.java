/*
 * Backs the screen that adds a device-state condition to a scene rule. checkDate turns a stored
 * device record into the list of state entries that can trigger a condition, and
 * createSceneCondition sends the chosen condition to the cloud SDK. Each entry is a FunctionName
 * built from a localized string resource and two identifier strings. Results reach the attached
 * view only through getView(), which must implement ISetDevConditionStateView. checkDate reports
 * nothing when no entry matches, and it may rewrite and save the product ID of the record it is
 * given.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.ISetDevConditionStateView;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.FunctionName;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own; every result is pushed straight to the view as soon as it is known.
 */
public class SetDevConditionStatePresenter extends BasePresenter {
    /**
     * Nothing in this presenter sends a handler message or schedules a delayed post, so this hook
     * and handlPostDelay below have no work to do.
     */
    @Override
    protected void handlermessage(Message msg) {

    }

    @Override
    protected void handlPostDelay(int what) {

    }

    @Override
    public ISetDevConditionStateView getView() {
        // The cast throws ClassCastException if the view attached to the base presenter does not
        // implement ISetDevConditionStateView, and every callback below goes through here.
        return (ISetDevConditionStateView) super.getView();
    }

    /**
     * Returns at once; the outcome arrives later through the SDK callback, with success reported
     * as onCreateSceneCondition and the error object passed straight to onFail.
     */
    public void createSceneCondition(SceneRule sceneRule, SceneCondition sceneCondition) {
        IotCloudSDK.getSceneRuleManager().createSceneCondition(sceneRule, sceneCondition, new ISDKCallback() {
            @Override
            public void onSuccess() {
                getView().onCreateSceneCondition();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onFail(errorMessage);
            }
        });
    }

    /**
     * Chooses entries by product ID first and, for the first product group, by sub-device type and
     * switch position. Example: a record with product ID 2, a non-empty sub IoT ID and subset type
     * "34" is first saved with ID 1001696948, then yields six entries, switch_1 through switch_6,
     * which reach the view in that order.
     */
    public void checkDate(DeviceDB deviceDB) {
        List<FunctionName> functionNames = new ArrayList<>();
        // In this first group the entries depend on the sub-device fields checked below.
        if (deviceDB.getProductId() == 1001696948 || deviceDB.getProductId() == 2) {
            // 产品ID 2 统一改为 1001696948 并保存
            if (deviceDB.getProductId() == 2) {
                // The record passed in is changed in place and written back before any entry is
                // built, so the save happens even when the list later ends up empty.
                deviceDB.setProductId(1001696948);
                deviceDB.update(deviceDB.getId());
            }
            // Records without a sub IoT ID produce no entries in this group. Past this check
            // getSubsetType() must not return null, because a switch on a null String throws
            // NullPointerException; an unmatched type just leaves the list empty.
            if (!TextUtils.isEmpty(deviceDB.getSubIotId())) {
                // Writes the whole record's toString() to the error log before mapping.
                LogUtil.e("\u8bbe\u5907\u6253\u5370", deviceDB.toString());
                switch (deviceDB.getSubsetType()) {
                    // A single entry with key button and type BUTTON.
                    case "32":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_jjbjq), "button", "BUTTON"));
                        break;
                    // Types 33 and 35 share one four-entry list, switch_1 to switch_4; type 34
                    // below repeats these and adds two more, giving switch_1 to switch_6.
                    case "33":
                    case "35":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_aj1), "switch_1", "SWITCH_1"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_aj2), "switch_2", "SWITCH_2"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_aj3), "switch_3", "SWITCH_3"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_aj4), "switch_4", "SWITCH_4"));
                        break;
                    case "34":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_aj1), "switch_1", "SWITCH_1"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_aj2), "switch_2", "SWITCH_2"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_aj3), "switch_3", "SWITCH_3"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_aj4), "switch_4", "SWITCH_4"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_aj5), "switch_5", "SWITCH_5"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_aj6), "switch_6", "SWITCH_6"));
                        break;
                    case "37":
                    case "38":
                    case "39":
                    case "40":
                    case "49":
                    case "128":
                        // Each of these types offers one entry under key onoff_1, whatever the
                        // position.
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
                        break;
                    case "41":
                        // Position selects the channel key: 0 gives onoff_1 and 1 gives onoff_2.
                        // Any other position adds nothing, so the view is not called for it.
                        if (deviceDB.getPositionid() == 0) {
                            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
                        } else if (deviceDB.getPositionid() == 1) {
                            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_2", "ONOFF"));
                        }
                        break;
                    case "42":
                    case "51":
                        // Same pattern over three positions; for example position 2 yields a
                        // single onoff_3 entry, and position 3 yields none.
                        if (deviceDB.getPositionid() == 0) {
                            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
                        } else if (deviceDB.getPositionid() == 1) {
                            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_2", "ONOFF"));
                        } else if (deviceDB.getPositionid() == 2) {
                            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_3", "ONOFF"));
                        }
                        break;
                    case "43":
                    case "52":
                        // Four positions, 0 to 3, map to onoff_1 to onoff_4 in turn.
                        if (deviceDB.getPositionid() == 0) {
                            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
                        } else if (deviceDB.getPositionid() == 1) {
                            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_2", "ONOFF"));
                        } else if (deviceDB.getPositionid() == 2) {
                            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_3", "ONOFF"));
                        } else if (deviceDB.getPositionid() == 3) {
                            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_4", "ONOFF"));
                        }
                        break;
                    case "50":
                        // Unlike type 41, every position other than 1 falls back to onoff_1, so
                        // positions 0, 2 or -1 all yield onoff_1.
                        if (deviceDB.getPositionid() == 1) {
                            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_2", "ONOFF"));
                        } else {
                            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
                        }
                        break;
                    case "81":
                        // Reuses the label resource of the on/off entries, but with key curtainSta
                        // and type CURTAIN_STA.
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "curtainSta", "CURTAIN_STA"));
                        break;
                    case "97":
                    case "98":
                        // Four entries in fixed order: onoff_1, colourT, RGB_HSV and leve, each
                        // with its own label resource.
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_sw), "colourT", "COLOUR_T"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_ys), "RGB_HSV", "RGB_HSV"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_ld), "leve", "LEVE"));
                        break;
                    case "160":
                        // Types 160, 164, 168, 171 and 173 pair a type-specific state entry with
                        // the shared alarmState entry. Only type 160 tags alarmState as
                        // MAGNET_ALARMSTATE; the others use ALARMSTATE.
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_mcbjzt), "magnet", "MAGNET"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "MAGNET_ALARMSTATE"));
                        break;
                    case "164":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_ywbjzt), "smoke", "SMOKE"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "ALARMSTATE"));
                        break;
                    case "168":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_hwbjzt), "motion", "MOTION"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "ALARMSTATE"));
                        break;
                    case "171":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_sqbjzt), "weather", "WEATHER"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "ALARMSTATE"));
                        break;
                    case "172":
                        // Type 172 is the only sensor type here without an alarmState entry; it
                        // offers TEMP and HUMIDITY instead.
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.temperature), "TEMP", "TEMP"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.humidity), "HUMIDITY", "HUMIDITY"));
                        break;
                    case "173":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_rqbjzt), "natgas", "NATGAS"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "ALARMSTATE"));
                        break;
                }
            }
        } else if (deviceDB.getProductId() == 1007814909 || deviceDB.getProductId() == 1004207603 || deviceDB.getProductId() == 1087782667) {
            // The second group ignores every sub-device field and always offers exactly one entry
            // keyed switch.
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "switch", "SWITCH"));
        } else if (deviceDB.getProductId() == 1008672832 || deviceDB.getProductId() == 1007860899) {
            // Only records with a non-empty subset name are considered, yet the switch then reads
            // the subset type, which must therefore be non-null. Only type 49152 yields an entry
            // here.
            if (!TextUtils.isEmpty(deviceDB.getSubsetName()))
                switch (deviceDB.getSubsetType()) {
                    case "49152":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kt), "CODE_DATA", "CODE_DATA"));
                        break;
                }
        }
        // An empty list means no callback at all, so the view stays unchanged for unsupported
        // devices or positions. Otherwise the whole list goes to functionName in insertion order.
        if (functionNames.size() != 0) {
            getView().functionName(functionNames);
        }
    }
}
