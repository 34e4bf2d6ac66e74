/*
 * Callbacks for a scene list view: a scene ran, a scene was deleted, the family's scenes arrived,
 * or an operation failed with an ErrorMessage.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRule;

import java.util.List;

public interface ISceneView extends IBaseView {
    void executeSuccess(SceneRule sceneRule);

    void onDeleteScene(SceneRule sceneRule);

    void getFamilySceneDateSuccess(List<SceneRule> scenes);

    void onFail(ErrorMessage errorMessage);

}
