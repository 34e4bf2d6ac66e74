/*
 * Builds the list of device functions that can serve as scene conditions for one stored device,
 * and creates scene conditions through the cloud SDK. checkDate chooses entries by product id
 * first; for one group of product ids it then goes by the device's subset type string and
 * sometimes its position id. Each entry pairs a localized label with two key strings. The list
 * reaches the view only when it is non-empty, so a device that matches no branch produces no
 * callback. createSceneCondition reports either success or the error to the same view.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.presenter;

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

public class SetDevConditionStatePresenter extends BasePresenter {

  @Override
  protected void handlermessage(Message msg) {

  }

  @Override
  protected void handlPostDelay(int type) {
  }

  @Override
  public ISetDevConditionStateView getView() {
    // Casts the base view, so the attached view must implement ISetDevConditionStateView or this
    // cast throws ClassCastException.
    return (ISetDevConditionStateView) super.getView();
  }

  /**
   * The request is asynchronous and its success callback carries no data, so the view must already
   * hold anything it needs about the new condition.
   */
  public void createSceneCondition(SceneRule sceneRule, SceneCondition condition) {

    IotCloudSDK.getSceneRuleManager().createSceneCondition(sceneRule, condition, new ISDKCallback() {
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

  public void checkDate(DeviceDB deviceDB) {

    // Collects the entries; each FunctionName gets a label from the app context's resources plus
    // the two key strings given in each case.
    List<FunctionName> functionNames = new ArrayList<>();


    if ((deviceDB.getProductId() == 1001696948) || (deviceDB.getProductId() == 2)) {

      if (deviceDB.getProductId() == 2) {
        // legacy product id 2 is migrated to 1001696948 and saved
        deviceDB.setProductId(1001696948);
        // Persists the changed record under its own id, so later reads see the new product id
        // rather than 2.
        deviceDB.update(deviceDB.getId());
      }

      // The subset lookup runs only when a sub IoT id is present; without one, this product group
      // yields an empty list and the view gets no call.
      if (!TextUtils.isEmpty(deviceDB.getSubIotId())) {
        LogUtil.e("设备打印", deviceDB.toString());
        // A subset type not listed here adds nothing. Cases that share a body (33/35, 39/49,
        // 40/38, 51/42, 52/43, 97/98) produce identical entries.
        switch (deviceDB.getSubsetType()) {
          case "32":
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_jjbjq), "button", "BUTTON"));
            break;
          // Types 33 and 35 add four button entries, switch_1 to switch_4, while 34 adds six,
          // switch_1 to switch_6.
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
          // Each sensor type 160, 168, 164, 173 and 171 adds its own sensor entry plus a second
          // entry keyed alarmState with the shared deployment_and_withdrawal_status label. Only
          // 160 uses MAGNET_ALARMSTATE as that entry's second key; the others use ALARMSTATE.
          case "160":
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_mcbjzt), "magnet", "MAGNET"));
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "MAGNET_ALARMSTATE"));
            break;
          case "168":
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_hwbjzt), "motion", "MOTION"));
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "ALARMSTATE"));
            break;

          case "164":
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_ywbjzt), "smoke", "SMOKE"));
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "ALARMSTATE"));
            break;
          case "173":
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_rqbjzt), "natgas", "NATGAS"));
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "ALARMSTATE"));
            break;
          case "171":
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkagecondperforms_an_sqbjzt), "weather", "WEATHER"));
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "ALARMSTATE"));
            break;
          case "39":
          case "49":
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
            break;
          case "40":
          case "38":
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
            break;
          // For type 50, position id 1 selects onoff_2, and any other position, such as 0 or 5,
          // selects onoff_1.
          case "50":
            if (deviceDB.getPositionid() == 1) {
              functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_2", "ONOFF"));
            } else {
              functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
            }
            break;
          case "51":
          case "42":
            // Position ids 0, 1 and 2 map to onoff_1, onoff_2 and onoff_3; position 3 or higher
            // adds nothing. For example, position 2 gives onoff_3.
            if (deviceDB.getPositionid() == 0) {
              functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
            } else if (deviceDB.getPositionid() == 1) {
              functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_2", "ONOFF"));
            } else if (deviceDB.getPositionid() == 2) {
              functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_3", "ONOFF"));
            }
            break;
          case "52":
          case "43":
            // This follows the same mapping as the previous case but extends it to position 3,
            // which gives onoff_4.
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
            // Only positions 0 and 1 are covered here; any other position leaves the list empty.
            if (deviceDB.getPositionid() == 0) {
              functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
            } else if (deviceDB.getPositionid() == 1) {
              functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_2", "ONOFF"));
            }
            break;
          case "128":
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));

            break;
          case "37":
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
            break;
          case "81":
            // This reuses the switch label with the curtainSta key, so the curtain state appears
            // as a single entry.
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "curtainSta", "CURTAIN_STA"));
            break;
          case "172"://温感
            // Both keys are upper case in both fields here, unlike the lowercase first key used in
            // the other cases.
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.temperature), "TEMP", "TEMP"));
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.humidity), "HUMIDITY", "HUMIDITY"));
            break;

          case "97":
          case "98":
            // Types 97 and 98 add four entries keyed onoff_1, colourT, RGB_HSV and leve, with
            // onoff_1 always first.
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "onoff_1", "ONOFF"));
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_sw), "colourT", "COLOUR_T"));
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_ys), "RGB_HSV", "RGB_HSV"));
            functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_ld), "leve", "LEVE"));
            break;

        }
      }
    } else if ((deviceDB.getProductId() == 1007814909) || (deviceDB.getProductId() == 1004207603) || (deviceDB.getProductId() == 1087782667)) {
      // These three product ids always give one switch entry, regardless of subset type, sub IoT
      // id or position.
      functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kg), "switch", "SWITCH"));
    } else if (((deviceDB.getProductId() == 1008672832) || (deviceDB.getProductId() == 1007860899))
        && !TextUtils.isEmpty(deviceDB.getSubsetName())) {
      // This is reached only when the product id matches and the subset name is non-empty. Subset
      // type 49152 adds one CODE_DATA entry, and any other type adds none.
      if (deviceDB.getSubsetType().equals("49152")) {
        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.linkageactionperforms_kt), "CODE_DATA", "CODE_DATA"));
      }
    }

    // An empty list is never sent, so when nothing matched, the view keeps whatever it showed
    // before.
    if (functionNames.size() != 0) {
      getView().functionName(functionNames);
    }
  }
}
