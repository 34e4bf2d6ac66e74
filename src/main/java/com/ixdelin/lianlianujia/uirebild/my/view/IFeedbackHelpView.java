/*
 * View callbacks for the feedback screen: the available feedback types, the result of saving
 * feedback with its message, and a plain error string.
 */
package com.ixdelin.lianlianujia.uirebild.my.view;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.my.entry.GetFeedbackTypeBean;

public interface IFeedbackHelpView extends IBaseView {
    void onGetFeedbackType(GetFeedbackTypeBean getFeedbackTypeBean);

    void onSaveFeedbackSuccess(GetFeedbackTypeBean getFeedbackTypeBean, String message);

    void onError(String message);
}
