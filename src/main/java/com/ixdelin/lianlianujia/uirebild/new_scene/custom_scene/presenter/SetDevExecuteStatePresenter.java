/*
 * Backs the screen that sets the state a device is driven to when a scene runs. checkDevFunction
 * lists the entries a scene action can set for a stored device record, and createSceneAction and
 * updateSceneAction send a new or edited action for a rule to the cloud SDK. Entries are
 * FunctionName objects built from a localized string resource and two identifiers, and they are
 * pushed to the view only when at least one matches. All results and errors reach an
 * ISetDevExecuteStateView through getView(). The device mapping follows
 * SetDevConditionStatePresenter.checkDate but offers fewer sensor entries and many more entries
 * for the third product group.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.ISetDevExecuteStateView;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.FunctionName;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.ArrayList;
import java.util.List;

public class SetDevExecuteStatePresenter extends BasePresenter {
    /**
     * No handler message or delayed post is ever sent from this presenter, so this hook and
     * handlPostDelay below stay empty.
     */
    @Override
    protected void handlermessage(Message msg) {

    }

    @Override
    protected void handlPostDelay(int what) {

    }

    @Override
    public ISetDevExecuteStateView getView() {
        // The cast throws ClassCastException unless the attached view implements
        // ISetDevExecuteStateView; all three SDK callbacks and checkDevFunction depend on it.
        return (ISetDevExecuteStateView) super.getView();
    }

    /**
     * Edits an action already in the rule. Success goes to onUpdateSceneAction, and failure goes
     * to the same onFail used by createSceneAction, so onFail alone does not tell the view which
     * call failed.
     */
    public void updateSceneAction(SceneRule sceneRule, SceneAction sceneAction) {
        IotCloudSDK.getSceneRuleManager().updateSceneAction(sceneRule, sceneAction, new ISDKCallback() {
            @Override
            public void onSuccess() {
                getView().onUpdateSceneAction();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onFail(errorMessage);
            }
        });
    }

    /**
     * Adds a new action to the rule; returns immediately and reports later through
     * onCreateSceneAction or onFail once the SDK responds.
     */
    public void createSceneAction(SceneRule sceneRule, SceneAction sceneAction) {
        IotCloudSDK.getSceneRuleManager().createSceneAction(sceneRule, sceneAction, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onFail(errorMessage);
            }

            @Override
            public void onSuccess() {
                getView().onCreateSceneAction();
            }
        });
    }

    /**
     * Three product groups decide the entries. Only the first group combines subset type with
     * switch position; the third looks only at subset type. Example: product ID 1008672832 with a
     * non-empty subset name and type "8192" yields one CODE_DATA entry labelled by
     * linkageactionperforms_ds.
     */
    public void checkDevFunction(DeviceDB deviceDB) {
        List<FunctionName> functionNames = new ArrayList<>();
        if (deviceDB.getProductId() == 1001696948 || deviceDB.getProductId() == 2) {
            // 产品ID 2 统一改为 1001696948 并保存
            if (deviceDB.getProductId() == 2) {
                // The passed record is changed and saved before mapping, as in checkDate, so the
                // new ID stays saved even if the list ends up empty.
                deviceDB.setProductId(1001696948);
                deviceDB.update(deviceDB.getId());
            }
            // Without a sub IoT ID nothing is offered. Past this guard the subset type must be
            // non-null for the String switch, and unknown types leave the list empty.
            if (!TextUtils.isEmpty(deviceDB.getSubIotId()))
                switch (deviceDB.getSubsetType()) {
                    case "97":
                    case "98":
                        // Four entries in fixed order: onoff_1, colourT, RGB_HSV and leve.
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_sw), "colourT", "COLOUR_T"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_ys), "RGB_HSV", "RGB_HSV"));
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_ld), "leve", "LEVE"));
                        break;
                    case "37":
                    case "38":
                    case "39":
                    case "40":
                    case "49":
                    case "128":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
                        break;
                    case "42":
                    case "51":
                        // Position picks one key: 0, 1 and 2 give onoff_1, onoff_2 and onoff_3;
                        // any other position adds nothing.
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
                        // Four positions, 0 to 3, map to onoff_1 to onoff_4.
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
                    case "41":
                    case "50":
                        // Types 41 and 50 share the two-position rule here, so type 50 at position
                        // 2 gives no entry, while checkDate gives onoff_1 for it.
                        if (deviceDB.getPositionid() == 0) {
                            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
                        } else if (deviceDB.getPositionid() == 1) {
                            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_2", "ONOFF"));
                        }
                        break;
                    case "160":
                        // As actions, sensor types offer only the alarmState entry, without the
                        // type-specific state entries listed for conditions. Type 172 has no case,
                        // so it yields nothing.
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "MAGNET_ALARMSTATE"));
                        break;
                    case "164":
                    case "168":
                    case "171":
                    case "173":
                        // These four types share the ALARMSTATE tag; only type 160 above uses
                        // MAGNET_ALARMSTATE.
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "ALARMSTATE"));
                        break;
                    case "81":
                        // Uses key onoff_1 with type CURTAIN_STA, whereas the condition side uses
                        // key curtainSta with the same type.
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "CURTAIN_STA"));
                        break;
                }
        } else if (deviceDB.getProductId() == 1007814909
                || deviceDB.getProductId() == 1004207603
                || deviceDB.getProductId() == 1087782667) {

            // These IDs always get one switch entry, independent of any sub-device field.
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "switch", "SWITCH"));
        } else if (deviceDB.getProductId() == 1008672832
                || deviceDB.getProductId() == 1007860899) {

            // Same name guard as in checkDate. Each listed subset type, including "0", maps to one
            // CODE_DATA entry that differs only in its label resource.
            if (!TextUtils.isEmpty(deviceDB.getSubsetName()))
                switch (deviceDB.getSubsetType()) {
                    case "8192":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_ds), "CODE_DATA", "CODE_DATA"));
                        break;
                    case "8448":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_wlds), "CODE_DATA", "CODE_DATA"));
                        break;
                    case "0":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_zdy), "CODE_DATA", "CODE_DATA"));
                        break;
                    case "8960":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_zxj), "CODE_DATA", "CODE_DATA"));
                        break;
                    case "9984":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kqjhq), "CODE_DATA", "CODE_DATA"));
                        break;
                    case "16384":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_jdh), "CODE_DATA", "CODE_DATA"));
                        break;
                    case "10496":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_yx), "CODE_DATA", "CODE_DATA"));
                        break;
                    case "40960":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_tyy), "CODE_DATA", "CODE_DATA"));
                        break;
                    case "24576":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_ydj), "CODE_DATA", "CODE_DATA"));
                        break;
                    case "49152":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kt), "CODE_DATA", "CODE_DATA"));
                        break;
                    case "12032":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_rsq), "CODE_DATA", "CODE_DATA"));
                        break;
                    case "12544":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_sdj), "CODE_DATA", "CODE_DATA"));
                        break;
                    case "32768":
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_fs), "CODE_DATA", "CODE_DATA"));
                        break;
                }
        }
        // No matching entry means no view callback; otherwise the list is delivered in insertion
        // order.
        if (functionNames.size() != 0) {
            getView().functionName(functionNames);
        }
    }
}
