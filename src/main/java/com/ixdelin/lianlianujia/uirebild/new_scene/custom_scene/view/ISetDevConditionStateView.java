/*
 * Callbacks for a view that builds a device condition: it receives FunctionName entries, hears
 * that the condition was created, or gets the failure.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.FunctionName;
import com.iot.cloud.sdk.bean.ErrorMessage;

import java.util.List;

public interface ISetDevConditionStateView extends IBaseView {
    void functionName(List<FunctionName> functionNames);

    void onCreateSceneCondition();

    void onFail(ErrorMessage message);
}
