/*
 * Callbacks a scene-editing view implements to receive results: the loaded scene rule, the
 * family's scene list, a new condition operator, status and name changes, created or updated
 * conditions, and deleted conditions, delay actions or actions. A status change has its own
 * failure callback; other failures arrive through onFail.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SceneDelayAction;
import com.iot.cloud.sdk.bean.SceneRule;

import java.util.List;

public interface IEditSceneView extends IBaseView {
    void onGetSceneRule(SceneRule sceneRule);

    void getFamilySceneDateSuccess(List<SceneRule> scenes);

    void onChangeSceneRuleConditionOperator(int operator);

    void onChangeSceneRuleStatus();

    void onChangeSceneRuleStatusFail(ErrorMessage errorMessage);

    void onUpdateSceneRuleName();

    void onCreateSceneCondition();

    void onUpdateSceneCondition();

    void onDeleteCondition(SceneCondition sceneCondition);

    void onDeleteDelayAction(SceneDelayAction sceneDelayAction);

    void onDeleteAction(SceneAction sceneAction);

    void onFail(ErrorMessage errorMessage);
}
