/*
 * Callbacks through which a view learns that a delay action was created or updated, or gets the
 * ErrorMessage when that fails.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.iot.cloud.sdk.bean.ErrorMessage;

public interface IAddDelayeActionView extends IBaseView {
    void onCreateDelayAction();

    void onUpdateSceneDelayAction();

    void onFail(ErrorMessage errorMessage);
}
