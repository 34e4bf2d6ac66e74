/*
 * Callbacks a referrer-scene screen implements to receive an executed scene rule, a family's scene
 * list, or an error.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.view;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRule;

import java.util.List;

public interface IReferrerSceneView extends IBaseView {
    void executeSuccess(SceneRule sceneRule);

    void getFamilySceneDateSuccess(List<SceneRule> familySceneList);

    void onFail(ErrorMessage e);
}
