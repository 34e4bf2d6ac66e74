/*
 * Edits an existing scene rule through the cloud SDK. It adds, changes and deletes the rule's
 * conditions, deletes its actions and delays, renames it, switches it on or off, changes how its
 * conditions combine, and reloads the rule. Every method issues one asynchronous call and forwards
 * the result to an IEditSceneView obtained through getView. On success, deletions hand the removed
 * object back so the view knows which entry went. getSceneRuleList fetches a fresh copy of the
 * rule.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter;

import android.os.Message;

import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.IEditSceneView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ChangeSceneRuleStatus;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SceneDelayAction;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 编辑情景界面
 */
public class EditScenePresenter extends BasePresenter {
    /**
     * 新建一个条件
     *
     * @param mSceneRule
     * @param condition
     */
    public void createSceneCondition(SceneRule mSceneRule, SceneCondition condition) {
        // The success callback carries no data, so this call gives the view no copy of the created
        // condition, only notice that it exists.
        IotCloudSDK.getSceneRuleManager().createSceneCondition(mSceneRule, condition, new ISDKCallback() {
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
     * 编辑一个条件
     *
     * @param mSceneRule
     * @param condition
     */
    public void updateSceneCondition(SceneRule mSceneRule, SceneCondition condition) {
        // Errors here and in most other methods go to onFail. Only changeSceneRuleStatus uses a
        // separate failure callback.
        IotCloudSDK.getSceneRuleManager().updateSceneCondition(mSceneRule, condition, new ISDKCallback() {
            @Override
            public void onSuccess() {
                getView().onUpdateSceneCondition();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onFail(errorMessage);
            }
        });
    }

    /**
     * 删除一个条件
     *
     * @param mSceneRule
     * @param sceneCondition
     */
    public void deleteSceneCondition(SceneRule mSceneRule, final SceneCondition sceneCondition) {
        // sceneCondition is declared final so the anonymous callback can capture it and pass the
        // same deleted object back to onDeleteCondition.
        IotCloudSDK.getSceneRuleManager().deleteSceneCondition(mSceneRule, sceneCondition, new ISDKCallback() {
            @Override
            public void onSuccess() {
                getView().onDeleteCondition(sceneCondition);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onFail(errorMessage);
            }
        });
    }

    /**
     * 删除一个动作
     *
     * @param mSceneRule
     * @param sceneAction
     */
    public void deleteSceneAction(SceneRule mSceneRule, final SceneAction sceneAction) {
        // As with conditions, the action argument is echoed to onDeleteAction on success, so the
        // view learns which action was removed.
        IotCloudSDK.getSceneRuleManager().deleteSceneAction(mSceneRule, sceneAction, new ISDKCallback() {
            @Override
            public void onSuccess() {
                getView().onDeleteAction(sceneAction);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onFail(errorMessage);
            }
        });
    }

    /**
     * 删除一个延时
     *
     * @param mSceneRule
     * @param delayAction
     */
    public void deleteSceneDelayAction(SceneRule mSceneRule, final SceneDelayAction delayAction) {
        // The delay object goes back to onDeleteDelayAction only after the SDK confirms the
        // delete. On error the view gets onFail and no deletion callback.
        IotCloudSDK.getSceneRuleManager().deleteSceneDelayAction(mSceneRule, delayAction, new ISDKCallback() {
            @Override
            public void onSuccess() {
                getView().onDeleteDelayAction(delayAction);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onFail(errorMessage);
            }
        });
    }

    /**
     * 重新获取这个情景的数据
     */
    public void getSceneRuleList(SceneRule mSceneRule) {
        // The SDK query takes a list of ids, so the single ruleId is wrapped in one. For ruleId 12
        // the request is [12], and only the first returned rule is used.
        List<Integer> ruleIdList = new ArrayList<>();
        ruleIdList.add(mSceneRule.ruleId);
        IotCloudSDK.getSceneRuleManager().getSceneRuleList(ruleIdList, new ICallback<List<SceneRule>>() {
            @Override
            public void onSuccess(List<SceneRule> sceneRules) {
                // Nothing reaches the view when the result is null or empty, or when no view is
                // attached.
                if (sceneRules != null && sceneRules.size() > 0 && getView() != null) {
                    getView().onGetSceneRule(sceneRules.get(0));
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // This path has no null check on the view. Instead, any exception thrown while
                // reporting the error is caught and logged, including the one raised when getView
                // returns null.
                try {
                    getView().onFail(errorMessage);
                } catch (Exception e) {
                    LogUtil.e("e:" + e);
                }
            }
        });
    }

    /**
     * 开关情景
     *
     * @param mRuleStatus
     */
    public void changeSceneRuleStatus(final ChangeSceneRuleStatus mRuleStatus) {
        // A failed status change is reported through onChangeSceneRuleStatusFail rather than
        // onFail, so the view can handle a failed toggle apart from other errors.
        IotCloudSDK.getSceneRuleManager().changeSceneRuleStatus(mRuleStatus, new ISDKCallback() {
            @Override
            public void onSuccess() {
                getView().onChangeSceneRuleStatus();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onChangeSceneRuleStatusFail(errorMessage);
            }
        });
    }

    /**
     * 修改情景名
     */
    public void updateSceneRuleName(SceneRule mSceneRule ,final String name){
        // The new name goes to the SDK together with the rule. onUpdateSceneRuleName gets no value
        // back, only notice that the rename succeeded.
        IotCloudSDK.getSceneRuleManager().updateSceneRuleName(mSceneRule, name, new ISDKCallback() {


            @Override
            public void onSuccess() {
                //修改成功通知所需界面
                getView().onUpdateSceneRuleName();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onFail(errorMessage);
            }
        });
    }

    /**
     * 改变条件关系
     */
    public void changeSceneRuleConditionOperator(SceneRule mSceneRule,final int condoper) {
        // condoper is final so the success callback can pass the operator value the SDK accepted
        // on to the view.
        IotCloudSDK.getSceneRuleManager().changeSceneRuleConditionOperator(mSceneRule, condoper, new ISDKCallback() {
            @Override
            public void onSuccess() {
                getView().onChangeSceneRuleConditionOperator(condoper);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onFail(errorMessage);
            }
        });
    }
    /**
     * 获取某个家庭下的情景列表
     *
     * @param familyid
     */
    public void getFamilySceneRuleList(int familyid) {
        // Uses the family manager rather than the scene rule manager. The returned list is passed
        // to the view as the SDK gives it, without null or size checks.
        IotCloudSDK.getFamilyManager().getFamilySceneRuleList(familyid, new ICallback<List<SceneRule>>() {
            @Override
            public void onSuccess(List<SceneRule> sceneRules) {
                getView().getFamilySceneDateSuccess(sceneRules);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                getView().onFail(errorMessage);
            }
        });
    }

    /**
     * Every callback above reaches the view through this cast. A view of another type attached to
     * the presenter makes the cast throw.
     */
    @Override
    public IEditSceneView getView() {
        return (IEditSceneView) super.getView();
    }

    /**
     * Both hooks are empty, so this presenter ignores any delayed type or message routed to it.
     */
    @Override
    protected void handlPostDelay(int type) {

    }

    @Override
    protected void handlermessage(Message msg) {

    }
}
