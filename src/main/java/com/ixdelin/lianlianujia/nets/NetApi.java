/*
 * Declares five POST calls whose bodies are request beans and whose answers are parsed into the
 * matching result beans. Each returns a cold Observable, so no request is sent until something
 * subscribes to it.
 */
package com.ixdelin.lianlianujia.nets;

import com.ixdelin.lianlianujia.uirebild.my.Utils.CheckVersionUpgradeUtils;
import com.ixdelin.lianlianujia.uirebild.my.entry.CheckVersionBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.FindUserInfoBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.GetFeedbackTypeBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.GetResultBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.GetUserInfoResultBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.ReqFeedbackTypeBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.ReqSaveFeedbackBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.UpdateAppUserBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The personal-centre calls of the app server (PersonalrRequestApi); each path is relative to
 * the base URL it is created with, e.g. .../v2/feedback/get/ + "type".
 */
public interface NetApi {

    @POST("type")
    Observable<GetFeedbackTypeBean> getFeedbackType(@Body ReqFeedbackTypeBean bean);

    /**
     * Save answers with the same GetFeedbackTypeBean shape as the type lookup.
     */
    @POST("save")
    Observable<GetFeedbackTypeBean> saveFeedback(@Body ReqSaveFeedbackBean bean);

    /**
     * The version check answers with the result type nested in CheckVersionUpgradeUtils.
     */
    @POST("version")
    Observable<CheckVersionUpgradeUtils.VersionResultBean> checkVersion(@Body CheckVersionBean bean);

    @POST("update")
    Observable<GetResultBean> updateAppUser(@Body UpdateAppUserBean bean);

    /**
     * A relative path such as find resolves against the base URL's last directory, so that URL
     * needs a trailing slash.
     */
    @POST("find")
    Observable<GetUserInfoResultBean> findUserInfo(@Body FindUserInfoBean bean);
}
