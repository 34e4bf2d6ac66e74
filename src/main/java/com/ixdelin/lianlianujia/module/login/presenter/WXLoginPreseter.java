/*
 * Presenter for WeChat login that keeps the login activity and receives WeChat SDK requests and
 * responses through IWXAPIEventHandler; the constructor passes the view to BasePresenter.
 */
package com.ixdelin.lianlianujia.module.login.presenter;

import android.content.Context;

import com.ixdelin.lianlianujia.module.login.activity.LoginActivity2;
import com.ixdelin.lianlianujia.module.login.view.ILoginView;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXLoginPreseter extends BasePresenter<ILoginView> implements IWXAPIEventHandler {

    private LoginActivity2 mActivity;

    public WXLoginPreseter(ILoginView iLoginView, Context context) {
        super(iLoginView);
        // The Context must be a LoginActivity2; any other Context makes this cast throw
        // ClassCastException.
        mActivity=(LoginActivity2)context;
    }
    public void toLogin(QQLoginPreseter qqLoginPreseter, LoadingPopup scalePopup2) {
    }
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

}
