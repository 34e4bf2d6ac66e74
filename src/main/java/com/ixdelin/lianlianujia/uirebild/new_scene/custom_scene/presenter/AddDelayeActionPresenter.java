/*
 * Sends delayed-action changes for a scene rule to the cloud SDK's scene rule manager and reports
 * the outcome to an IAddDelayeActionView. Each public method makes one asynchronous SDK call. On
 * success it calls a view method specific to that call, and any error goes to the shared onFail.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter;

import android.os.Message;

import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.IAddDelayeActionView;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneDelayAction;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class AddDelayeActionPresenter extends BasePresenter {
    /**
     * Narrows the base view to the delayed-action view interface. The cast throws if a view of
     * another type was attached.
     */
    @Override
    public IAddDelayeActionView getView() {
        return (IAddDelayeActionView) super.getView();
    }

    /**
     * Both hooks are empty, so any delayed type or message routed to this presenter is ignored.
     */
    @Override
    protected void handlPostDelay(int type) {

    }

    @Override
    protected void handlermessage(Message msg) {

    }
    //新建一个延时
    public void createSceneDelayAction(SceneRule mSceneRule, SceneDelayAction mSceneDelayAction){
        // Creating and updating have the same shape: the rule and the delay go to the SDK as
        // given, and only the success callback differs.
        IotCloudSDK.getSceneRuleManager().createSceneDelayAction(mSceneRule, mSceneDelayAction, new ISDKCallback() {
            @Override
            public void onSuccess() {
                getView().onCreateDelayAction();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onFail(errorMessage);
            }
        });
    }

    //编辑一个延时
    public void updateSceneDelayAction(SceneRule mSceneRule, SceneDelayAction mSceneDelayAction) {
        IotCloudSDK.getSceneRuleManager().updateSceneDelayAction(mSceneRule, mSceneDelayAction, new ISDKCallback() {
            @Override
            public void onSuccess() {
                getView().onUpdateSceneDelayAction();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onFail(errorMessage);
            }
        });
    }
}
