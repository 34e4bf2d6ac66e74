/*
 * Links and unlinks third-party logins for the current account. getThirdPartyLoginInfo reports the
 * wx, qq and sina bind flags. Binding QQ starts with toWarrantQQLogin; the Tencent SDK then calls
 * onComplete, which stores the openid and token and calls checkThirdPartyUserBind. That check
 * either shows a dialog naming the account that already uses this login, or goes on to
 * bindThirdParty. The shared LoadingPopup is shown when a check or unbind starts, and is dismissed
 * on every SDK error and when the dialog closes.
 */
package com.ixdelin.lianlianujia.module.mian.my.presenter;

import android.content.Context;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.mian.my.activity.SetThirdPartyLoginActivity;
import com.ixdelin.lianlianujia.module.mian.my.view.ISetThirdPartyLoginView;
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

public class SetThirdPartyLoginPresenter extends com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter<ISetThirdPartyLoginView> implements IUiListener{
    private Tencent mTencent;
    private SetThirdPartyLoginActivity mActivity;
    private LoadingPopup refresh1;
    public SetThirdPartyLoginPresenter(ISetThirdPartyLoginView mView,Context mActivity,LoadingPopup refresh1) {
        super(mView);
        // The Context must be a SetThirdPartyLoginActivity, or this cast throws. The activity
        // supplies strings, hosts the dialog and hosts the Tencent login.
        this.mActivity = (SetThirdPartyLoginActivity)mActivity;
        this.mView = mView;
        this.refresh1 = refresh1;
    }
    //查询第三方绑定信息；
    public void getThirdPartyLoginInfo(){
        IotCloudSDK.getUserManager().getThirdPartyLoginInfo(new ICallback<ThirdPartyInfo>() {
            @Override
            public void onSuccess(ThirdPartyInfo data) {
                // A flag counts as bound only when it equals 1; any other value, such as 0,
                // reports unbound.
                mView.isWeiXinBind(data.wx == 1);
                mView.isQQBind(data.qq == 1);
                mView.isSinaBind(data.sina==1);
                // The popup may be null, so every show and dismiss is guarded.
                if (refresh1!=null){
                    refresh1.dismiss();
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.onError(errorMessage);
                if (refresh1!=null){
                    refresh1.dismiss();
                }
            }
        });
    }
    /**
     * 功能描述   检查第三方账号是否已被绑定，未绑定则绑定；
     **/
    public void checkThirdPartyUserBind(String openId, int type){
        if(refresh1!=null){
            refresh1.showPopupWindow();
        }
        IotCloudSDK.getUserManager().checkThirdPartyUserBind(openId, type, new ICallback<ThirdPartyUserBind>() {
            @Override
            public void onSuccess(ThirdPartyUserBind data) {
                // exist means this openid is already tied to an account. The dialog names that
                // account, and either button only dismisses the popup, so no binding is attempted.
                if(data.exist){
                    TipsDialog tipsDialog = new TipsDialog(mActivity, mActivity.getString(R.string.prompt), mActivity.getString(R.string.already_been) + data.account + mActivity.getString(R.string.user_binding), new TipsDialog.OnCloseListener() {
                        @Override
                        public void onSure() {
                            if(refresh1!=null) {
                                refresh1.dismiss();
                            }
                        }
                        @Override
                        public void onCancel() {
                            if(refresh1!=null) {
                                refresh1.dismiss();
                            }
                        }
                    });
                    tipsDialog.show();
                }else {
                    // Binding continues with the popup still showing; bindThirdParty dismisses it
                    // only on error.
                    bindThirdParty(openId,type);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.onError(errorMessage);
                if(refresh1!=null){
                    refresh1.dismiss();
                }
            }
        });
    }
    /**
     * 功能描述  绑定第三方登录；
     **/
    public void bindThirdParty(String openId,int type){
        IotCloudSDK.getUserManager().bindThirdParty(openId, type, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The server's Boolean outcome is passed on unchanged, and this success path does
                // not dismiss the popup here.
                mView.bindResult(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.onError(errorMessage);
                if(refresh1!=null){
                    refresh1.dismiss();
                }
            }
        });
    }
    /**
     * 功能描述      解绑定第三方登录；
     **/
    public void unbindThirdPartyLogin(int type){
        if(refresh1!=null){
            refresh1.showPopupWindow();
        }
        IotCloudSDK.getUserManager().unbindThirdPartyLogin(type, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // As with binding, the popup is left showing on success and is dismissed only in
                // onError.
                mView.unbindResult(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.onError(errorMessage);
                if(refresh1!=null){
                    refresh1.dismiss();
                }
            }
        });
    }
    public void toWarrantQQLogin() {
        // The Tencent instance is created on first use and reused until WarrantQQOut clears it.
        if(null == mTencent) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",mActivity);
        }
        // Passing this presenter as the listener routes the login result to onComplete, onError or
        // onCancel below.
        mTencent.login(mActivity, "all", this);
    }
    //退出登录
    public void WarrantQQOut() {
        if(null != mTencent) {
            mTencent.logout(mActivity);
            // Clearing the field makes the next login build a new instance.
            mTencent = null;
        }
    }

    @Override
    public void onComplete(Object response) {
        // The QQ login response is expected to be a JSONObject with openid, access_token and
        // expires_in keys.
        JSONObject json = (JSONObject) response;
        try {
            String openIDJson = json.getString("openid");
            String access_tokenJson = json.getString("access_token");
            String expires_inJson = json.getString("expires_in");
            //加上这个之后就可以获取到
            mTencent.setOpenId(openIDJson);
            // The token and its lifetime are stored as well, so getOpenId below returns the id
            // that was just set.
            mTencent.setAccessToken(access_tokenJson, expires_inJson);
            // 3: QQ third-party type
            checkThirdPartyUserBind(mTencent.getOpenId(), 3);
        } catch (JSONException e) {
            // A missing key ends here with a printed stack trace. No bind check runs, and the
            // popup is never shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError uiError) {
        // A failed or cancelled authorisation only shows a toast; the bind state is not queried
        // again.
        ToastUtils.showToast(uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(mActivity.getString(R.string.cancelled));
    }
}
