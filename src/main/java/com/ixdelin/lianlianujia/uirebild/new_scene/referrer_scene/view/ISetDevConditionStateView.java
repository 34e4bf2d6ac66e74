/*
 * Callbacks a screen implements for setting a device condition: it receives function names,
 * errors, and a signal once the condition is created.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.view;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.FunctionName;
import com.iot.cloud.sdk.bean.ErrorMessage;

import java.util.List;

public interface ISetDevConditionStateView extends IBaseView {

    void functionName(List<FunctionName> functionNames);

    void onFail(ErrorMessage error);

    void onCreateSceneCondition();
}
