/*
 * Asks the cloud SDK for a family's scene rules and runs manual scene rules, forwarding each
 * result to the attached view. On success the view receives the rule list or the executed rule; on
 * failure it receives the error message through onFail. Both calls return at once and report later
 * through their callbacks.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.presenter;

import android.os.Message;

import com.ixdelin.lianlianujia.uirebild.base.BaseFragmentPresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.view.IReferrerSceneView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.List;

public class ReferrerScenePresenter extends BaseFragmentPresenter {

  public void getFamilySceneRuleList(int id) {
    IotCloudSDK.getFamilyManager().getFamilySceneRuleList(id, new ICallback<List<SceneRule>>() {
      @Override
      public void onSuccess(List<SceneRule> sceneRules) {
        LogUtil.e("打印情景", sceneRules.size() + "");

        // getView() is read when the reply arrives, not when the request is made, so the view must
        // still be attached at that point.
        getView().getFamilySceneDateSuccess(sceneRules);
      }

      @Override
      public void onError(ErrorMessage errorMessage) {
        getView().onFail(errorMessage);
      }
    });
  }

  public void executeManualSceneRule(SceneRule sceneRule) {
    IotCloudSDK.getSceneRuleManager().executeManualSceneRule(sceneRule, new ISDKCallback() {
      @Override
      public void onSuccess() {
        // Returns the same rule object that was sent, so the view can tell which scene ran.
        getView().executeSuccess(sceneRule);
      }

      @Override
      public void onError(ErrorMessage errorMessage) {
        getView().onFail(errorMessage);
      }
    });
  }

  @Override
  protected void handlermessage(Message msg) {

  }

  @Override
  public IReferrerSceneView getView() {
    // Casts the base view, so the attached view must implement IReferrerSceneView or this cast
    // throws ClassCastException.
    return (IReferrerSceneView) super.getView();
  }


}
