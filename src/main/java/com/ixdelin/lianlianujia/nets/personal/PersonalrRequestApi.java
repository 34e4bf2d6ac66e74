/*
 * Static wrappers that each send one personal-settings request. Each builds a NetApi service proxy
 * through RxHttpUtils for a base URL, calls the matching NetApi method with the caller's request
 * bean, switches schedulers, and subscribes the caller's Observer. Nothing is returned or kept
 * between calls, so the Observer is the only way to receive the response, errors or the
 * Disposable.
 */
package com.ixdelin.lianlianujia.nets.personal;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.nets.NetApi;
import com.ixdelin.lianlianujia.uirebild.my.entry.CheckVersionBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.FindUserInfoBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.ReqFeedbackTypeBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.ReqSaveFeedbackBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.UpdateAppUserBean;

import io.reactivex.Observer;

/**
 * <每一次请求对应创建一个 api 请使用有意义的单词作为方法名>
 */
public class PersonalrRequestApi {
    /**
     * The host is the app-server setting (Constants2.API_URL). Each base URL ends in '/', so
     * relative paths declared in NetApi resolve beneath it instead of replacing its last segment.
     */
    public static final String feedback_url = Constants2.API_URL + "v2/feedback/get/";
    /**
     * Save uses a different base from the read path above, so getFeedbackType and saveFeedback
     * build separate proxies.
     */
    public static final String feedback_save_url = Constants2.API_URL + "v2/feedback/";
    public static final String check_version_url = Constants2.API_URL + "app/";
    /**
     * Shared by updateAppUser and findUserInfo, so both requests resolve against the same base.
     */
    public static final String update_app_user = Constants2.API_URL + "v2/personuser/";

    /**
     * 实现的细节是：调用RxHttpUtils.createApi()方法构建一个Api，
     * 然后再调用该Api下的getFeedbackType方法，最后调用
     * compose(Transformer.switchSchedulers()).subscribe操作符将请求的结果传递给observer。
     * <获取反馈类型>
     */
    public static void getFeedbackType(ReqFeedbackTypeBean reqFeedbackTypeBean, Observer observer) {
        // Each wrapper pairs its own key string with its base URL. The Observer is raw-typed, so
        // nothing here checks its element type against what the NetApi method emits.
        RxHttpUtils.createApi("fbtype", feedback_url, NetApi.class)
                .getFeedbackType(reqFeedbackTypeBean)
                .compose(Transformer.switchSchedulers())
                .subscribe(observer);
    }

    /**
     * <提交功能反馈接口>
     */
    public static void saveFeedback(ReqSaveFeedbackBean reqSaveFeedbackBean, Observer observer) {
        RxHttpUtils.createApi("save", feedback_save_url, NetApi.class)
                .saveFeedback(reqSaveFeedbackBean)
                .compose(Transformer.switchSchedulers())
                .subscribe(observer);
    }

    /**
     * <检查APP版本更新接口>
     */
    public static void checkVersion(CheckVersionBean checkVersionBean, Observer observer) {
        RxHttpUtils.createApi("checkVersion", check_version_url, NetApi.class)
                .checkVersion(checkVersionBean)
                .compose(Transformer.switchSchedulers())
                .subscribe(observer);
    }

    /**
     * <更新当前用户信息接口>
     */
    public static void updateAppUser(UpdateAppUserBean updateAppUserBean, Observer observer) {
        // Uses the update_app_user base, the same one findUserInfo uses.
        RxHttpUtils.createApi("updateAppUser", update_app_user, NetApi.class)
                .updateAppUser(updateAppUserBean)
                .compose(Transformer.switchSchedulers())
                .subscribe(observer);
    }

    /**
     * <查询当前用户信息>
     */
    public static void findUserInfo(FindUserInfoBean findUserInfoBean, Observer observer) {
        // Reuses update_app_user as its base URL under its own key.
        RxHttpUtils.createApi("findUserInfo", update_app_user, NetApi.class)
                .findUserInfo(findUserInfoBean)
                .compose(Transformer.switchSchedulers())
                .subscribe(observer);
    }

}
