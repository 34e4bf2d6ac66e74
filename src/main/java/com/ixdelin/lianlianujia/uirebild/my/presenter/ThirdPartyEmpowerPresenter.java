/*
 * Presenter for the third-party account screen: it reads which social accounts are bound, runs QQ
 * authorization through the Tencent SDK, and binds or unbinds accounts through the IotCloudSDK
 * user manager, passing every result to the view. A QQ login goes toWarrantQQLogin, then
 * mTencent.login, then onComplete, then checkThirdPartyUserBind, and finally either a prompt
 * dialog or bindThirdParty. All requests share the refresh1 loading popup, which may be null. The
 * check and unbind requests show it, and it is dismissed on errors, when the prompt dialog closes,
 * and after the bind-status query.
 */
package com.ixdelin.lianlianujia.uirebild.my.presenter;

import android.content.Context;
import android.os.Message;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.my.activity.ThirdPartyEmpowerActivity;
import com.ixdelin.lianlianujia.uirebild.my.view.IThirdPartyEmpowerView;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.TipsDialog;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.ThirdPartyInfo;
import com.iot.cloud.sdk.bean.ThirdPartyUserBind;
import com.iot.cloud.sdk.callback.ICallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the Tencent login listener, so onComplete, onError and onCancel below receive the
 * result of mTencent.login.
 */
public class ThirdPartyEmpowerPresenter extends BasePresenter implements IUiListener {
    private ThirdPartyEmpowerActivity mActivity;
    private IThirdPartyEmpowerView mView;
    /**
     * Shared loading popup passed in by the caller; it can be null, so every show and dismiss call
     * is guarded.
     */
    private LoadingPopup refresh1;
    /**
     * Created lazily by toWarrantQQLogin and set back to null by WarrantQQOut; onComplete reads
     * and writes this same instance.
     */
    private Tencent mTencent;

    public ThirdPartyEmpowerPresenter(Context mActivity, IThirdPartyEmpowerView mAppView, LoadingPopup refresh1) {
        // The cast throws ClassCastException unless the context is a ThirdPartyEmpowerActivity;
        // the activity supplies strings, dialogs and the Tencent login host.
        this.mActivity = (ThirdPartyEmpowerActivity) mActivity;
        mView = mAppView;
        this.refresh1 = refresh1;
    }

    public void getThirdPartyLoginInfo() {
        IotCloudSDK.getUserManager().getThirdPartyLoginInfo(new ICallback<ThirdPartyInfo>() {
            @Override
            public void onSuccess(ThirdPartyInfo result) {
                // A flag counts as bound only when the server field equals exactly 1; any other
                // value, 0 included, reports unbound.
                mView.isWeiXinBind(result.wx == 1);
                mView.isQQBind(result.qq == 1);
                mView.isSinaBind(result.sina == 1);
                // This query never shows the popup itself, so this only closes one that a caller
                // opened.
                if (refresh1 != null)
                    refresh1.dismiss();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.onError(errorMessage);
                if (refresh1 != null)
                    refresh1.dismiss();

            }
        });
    }

    public void checkThirdPartyUserBind(String openId, int type) {
        if (refresh1 != null)
            refresh1.showPopupWindow();
        IotCloudSDK.getUserManager().checkThirdPartyUserBind(openId, type, new ICallback<ThirdPartyUserBind>() {
            @Override
            public void onSuccess(ThirdPartyUserBind result) {
                // When exist is true, the openId already belongs to result.account; the user only
                // sees a prompt, nothing is bound, and either button just closes the loading
                // popup.
                if (result.exist) {
                    TipsDialog tipsDialog = new TipsDialog(mActivity, mActivity.getString(R.string.prompt), mActivity.getString(R.string.already_been) + result.account + mActivity.getString(R.string.user_binding), new TipsDialog.OnCloseListener() {
                        @Override
                        public void onSure() {
                            if (refresh1 != null)
                                refresh1.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            if (refresh1 != null)
                                refresh1.dismiss();
                        }
                    });
                    tipsDialog.show();
                } else {
                    // No existing binding, so bind straight away; the popup opened above stays up
                    // while the bind request runs.
                    bindThirdParty(openId, type);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.onError(errorMessage);
                if (refresh1 != null)
                    refresh1.dismiss();
            }
        });
    }

    /**
     * Called after checkThirdPartyUserBind finds no binding; it does not show the popup itself and
     * relies on the one the check opened.
     */
    public void bindThirdParty(String openId, int type) {
        IotCloudSDK.getUserManager().bindThirdParty(openId, type, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Hands the server's Boolean to the view unchanged; the view decides how to report
                // it.
                mView.bindResult(result);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.onError(errorMessage);
                if (refresh1 != null)
                    refresh1.dismiss();
            }
        });
    }

    public void unbindThirdPartyLogin(int type) {
        if (refresh1 != null)
            refresh1.showPopupWindow();
        // The popup was shown just above, and the error path below dismisses it.
        IotCloudSDK.getUserManager().unbindThirdPartyLogin(type, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                mView.unbindResult(result);

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.onError(errorMessage);
                if (refresh1 != null)
                    refresh1.dismiss();
            }
        });
    }

    /**
     * QQ
     */
    public void toWarrantQQLogin() {
        // Reuse the instance across logins; a new one is made only on first use or after
        // WarrantQQOut has cleared it.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity); //创建实例
        }
        // This presenter is the listener, so the outcome arrives in onComplete, onError or
        // onCancel.
        mTencent.login(mActivity, "all", this); //授权登录
    }

    /**
     * 退出QQ账号控制
     */
    public void WarrantQQOut() {
        // The guard makes logging out without a prior login a no-op; nulling the field forces a
        // fresh instance on the next login.
        if (mTencent != null) {
            mTencent.logout(mActivity);
            mTencent = null;
        }
    }

    @Override
    public void onComplete(Object o) {
        // Assumes the login response is a JSONObject; getString throws JSONException if openid,
        // access_token or expires_in is missing, which skips the bind check.
        JSONObject jsonObject = (JSONObject) o;
        try {
            String openID = jsonObject.getString("openid");
            String accessToken = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            // Store the credentials on the SDK instance first, because the bind check reads the
            // openId back through getOpenId.
            mTencent.setOpenId(openID);
            mTencent.setAccessToken(accessToken, expires);
            // 3 is the QQ third-party type
            checkThirdPartyUserBind(mTencent.getOpenId(), 3);
        } catch (JSONException e) {
            // A parse failure is only logged; no toast is shown and the view is not told.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError uiError) {
        // No request has started at this point, so only a toast with the SDK's error text is
        // needed and the popup is untouched.
        ToastUtils.showToast(uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(mActivity.getString(R.string.cancelled));
    }

    /**
     * Required by BasePresenter; nothing in this presenter posts delayed work or messages, so both
     * handlers are empty.
     */
    @Override
    protected void handlPostDelay(int type) {

    }

    @Override
    protected void handlermessage(Message msg) {
    }


}
