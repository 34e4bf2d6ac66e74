/*
 * Callbacks for a view that sets a device action: created or updated notices, failures as
 * ErrorMessage, and the FunctionName list to choose from.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.FunctionName;
import com.iot.cloud.sdk.bean.ErrorMessage;

import java.util.List;

public interface ISetDevExecuteStateView extends IBaseView {
    void onCreateSceneAction();

    void onUpdateSceneAction();

    void onFail(ErrorMessage errorMessage);

    void functionName(List<FunctionName> functionNames);
}
