/*
 * Fetches the list of feedback types and submits a user's feedback, passing either the result or
 * the error message to the feedback view. Both requests carry a request time and a sign, which is
 * the MD5 of the app id, that time and the app id again. saveFeedback turns the spinner's selected
 * label into a type value through widgetMap before sending.
 */
package com.ixdelin.lianlianujia.uirebild.my.presenter;

import android.os.Message;
import android.widget.Spinner;

import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.MD5;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.nets.personal.PersonalrRequestApi;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.my.entry.GetFeedbackTypeBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.ReqFeedbackTypeBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.ReqSaveFeedbackBean;
import com.ixdelin.lianlianujia.uirebild.my.view.IFeedbackHelpView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import java.util.Map;

public class FeedbackHelpPresenter extends BasePresenter {
    private IFeedbackHelpView mView;

    public FeedbackHelpPresenter(IFeedbackHelpView view) {
        mView = view;
    }

    /**
     * 获取反馈类型
     */
    public void getFeedbackType() {
        ReqFeedbackTypeBean mReqFeedbackTypeBean = new ReqFeedbackTypeBean();
        // The same time value goes into tt and into the sign, so the two always match.
        long reqTime = System.currentTimeMillis(); //请求时间
        mReqFeedbackTypeBean.getReq().setTt(reqTime + "");
        mReqFeedbackTypeBean.getReq().setAppId("YOUR_APP_ID");
        // For example, time 1000 gives the MD5 of the app id, then "1000", then the app id.
        mReqFeedbackTypeBean.getReq().setSign(MD5.EncoderByMd5("YOUR_APP_ID" + reqTime + "YOUR_APP_ID"));
        LogUtil.d("getFeedbackType请求", mReqFeedbackTypeBean.toString());
        PersonalrRequestApi.getFeedbackType(mReqFeedbackTypeBean, new CommonObserver<GetFeedbackTypeBean>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("getFeedbackType=errorMsg:" + errorMsg);
                // A failure is passed to the view's onError as well as logged.
                mView.onError(errorMsg);

            }

            @Override
            protected void onSuccess(GetFeedbackTypeBean bean) {
                LogUtil.d("FeedbackType获取成功", bean.toString());
                mView.onGetFeedbackType(bean);
            }
        });
    }

    /**
     * 保存反馈
     * @param widgetMap 反馈类型名称到类型值的映射
     * @param spinner 反馈类型选择框
     * @param contactInfo 联系方式
     * @param strFeedbackContent 反馈内容
     */
    public void saveFeedback(Map<String, String> widgetMap, Spinner spinner, String contactInfo, String strFeedbackContent) {
        ReqSaveFeedbackBean mReqSaveFeedbackBean = new ReqSaveFeedbackBean();
        long reqTime = System.currentTimeMillis(); //请求时间
        mReqSaveFeedbackBean.getReq().setTt(reqTime + "");
        mReqSaveFeedbackBean.getReq().setAppId("YOUR_APP_ID");
        mReqSaveFeedbackBean.getReq().setSign(MD5.EncoderByMd5("YOUR_APP_ID" + reqTime + "YOUR_APP_ID"));
        // The selected label is looked up in widgetMap, so a label missing from the map sends a
        // null type. The spinner must have a selected item.
        mReqSaveFeedbackBean.getData().setFbType(widgetMap.get(spinner.getSelectedItem().toString()));
        mReqSaveFeedbackBean.getData().setFbContactInfo(contactInfo);
        mReqSaveFeedbackBean.getData().setFbContent(strFeedbackContent);
        // No picture is attached; fbPic is sent as an empty string.
        mReqSaveFeedbackBean.getData().setFbPic("");
        // The user id is the saved "pid" preference, or Constants2.pid as a string when none is
        // saved.
        mReqSaveFeedbackBean.getData().setUserId(SharedPreferencesMgr.getString("pid", String.valueOf(Constants2.pid)));
        LogUtil.d("saveFeedback请求", mReqSaveFeedbackBean.toString());
        PersonalrRequestApi.saveFeedback(mReqSaveFeedbackBean, new CommonObserver<GetFeedbackTypeBean>() {
            @Override
            protected void onError(String errorMsg) {
                mView.onError(errorMsg);

            }

            @Override
            protected void onSuccess(GetFeedbackTypeBean bean) {
                // The submitted text is handed back to the view along with the response.
                mView.onSaveFeedbackSuccess(bean, strFeedbackContent);
            }
        });
    }

    /**
     * No handler messages or delayed tasks are used here, so both hooks are empty.
     */
    @Override
    protected void handlermessage(Message msg) {

    }

    @Override
    protected void handlPostDelay(int type) {

    }
}
