/*
 * Loads the scene rules of one family, runs a manual scene and deletes a scene for a fragment
 * view, each as one asynchronous cloud SDK call. Results go to an ISceneView obtained by casting
 * the base fragment presenter's view. Every failure is reported through onFail.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter;

import android.os.Message;

import com.ixdelin.lianlianujia.uirebild.base.BaseFragmentPresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.ISceneView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.List;

public class ScenePresenter extends BaseFragmentPresenter {
    @Override
    public ISceneView getView() {
        return (ISceneView) super.getView();
    }

    @Override
    protected void handlermessage(Message msg) {

    }
    /**
     * 获取某个家庭下的情景列表
     *
     * @param fId
     */

    public void getFamilySceneRuleList(final int fId) {
        IotCloudSDK.getFamilyManager().getFamilySceneRuleList(fId, new ICallback<List<SceneRule>>() {
            @Override
            public void onSuccess(List<SceneRule> sceneRules) {
                // Both branches log the family id with the result, so each log line shows which
                // family's load returned how many rules or which error.
                LogUtil.e("打印情景22", sceneRules.size() + "///fId=" + fId);
                getView().getFamilySceneDateSuccess(sceneRules);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e("打印情景22", errorMessage.getMessage() + "///fId=" + fId);
                getView().onFail(errorMessage);
            }
        });
    }
    /**
     * 运行情景
     */
    public void executeManualSceneRule(final SceneRule sceneRule){
        // The rule itself is handed back to executeSuccess because the SDK success callback
        // carries no data identifying which scene ran.
        IotCloudSDK.getSceneRuleManager().executeManualSceneRule(sceneRule, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onFail(errorMessage);

            }

            @Override
            public void onSuccess() {
                getView().executeSuccess(sceneRule);
            }
        });
    }

    /**
     * 删除情景
     */
    public void deleteSceneRule(int ruleId, final SceneRule sceneRule){
        // The id sent to the SDK and the rule passed to onDeleteScene are separate arguments.
        // Callers should pass that same rule's id, since nothing here checks that they match.
        IotCloudSDK.getSceneRuleManager().deleteSceneRule(ruleId, new ISDKCallback() {
            @Override
            public void onSuccess() {
                getView().onDeleteScene(sceneRule);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onFail(errorMessage);
            }
        });
    }
}
