/*
 * Lets the user bind or unbind WeChat and QQ as login methods and shows the current state of each.
 * The presenter loads the binding state and reports it back through isWeiXinBind and isQQBind,
 * which set the labels and the cached flags. Clicking an action label then either opens a confirm
 * dialog that unbinds, or starts authorization. A WeChat authorization result arrives as an
 * OpenIDEvent on RxBus and goes to the presenter with the WeChat type. A QQ result comes through
 * onActivityResult, which hands it to the Tencent SDK with the presenter as listener.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.PlatformConstants;
import com.ixdelin.lianlianujia.module.mian.my.presenter.SetThirdPartyLoginPresenter;
import com.ixdelin.lianlianujia.module.mian.my.view.ISetThirdPartyLoginView;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.OpenIDEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.TipsDialog;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.ixdelin.lianlianujia.wxapi.WXEntryActivity;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
* 功能描述：设置第三方登录
*/
public class SetThirdPartyLoginActivity extends BaseActivity<SetThirdPartyLoginPresenter> implements ISetThirdPartyLoginView {
    /**
     * These view fields are filled by the view binding class, not in this class, and are null
     * until binding has run.
     */
    ImageView ivBack;
    TextView tvTitle;

    RelativeLayout btWeixlogin;
    TextView tvWeixlogin;
    TextView tvSetWeixlogin;
    RelativeLayout bt_qqlogin;
    TextView tv_qqlogin;
    TextView tvSetQqlogin;

    /**
     * The flags stay null until the presenter reports; onClick tests them with
     * Boolean.TRUE.equals, so a null flag counts as unbound and starts authorization.
     */
    private Boolean mIsWeiXinBind;
    private Boolean mIsQQBind;
    /**
     * Loading popup handed to the presenter; it is rebuilt in onStart and set to null in onPause,
     * so callbacks null-check it.
     */
    private LoadingPopup refresh1;
    /**
     * Passed to unbindThirdPartyLogin. The WeChat value is also passed to
     * checkThirdPartyUserBind in initView.
     */
    public final int WEIXIN_TYPE = 2;
    /**
     * Type value passed to unbindThirdPartyLogin when the QQ confirm dialog is accepted.
     */
    public final int QQ_TYPE = 3;
    public final int SINA_TYPE = 4;
    /**
     * Kept so onDestroy can dispose the RxBus subscription.
     */
    private Disposable disposable;


    @Override
    protected int getLayout() {
        return R.layout.activity_set_third_party_login;
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new SetThirdPartyLoginPresenter(this, this,refresh1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The popup is dismissed before the reference is dropped; the next onStart builds a fresh
        // one through createPop.
        if (refresh1 != null && refresh1.isShowing()) {
            refresh1.dismiss();
        }
        refresh1 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    /**
     * 创建弹框
     */
    private void createPop() {
        // The null check keeps a single instance; initView also calls this, so the popup exists
        // before the first presenter call needs it.
        if(refresh1 == null){
            refresh1 = new LoadingPopup(this);
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.set_thirdparty_login_tt));
        mPresenter.getThirdPartyLoginInfo();
        createPop();
        //接受微信返回的数据
        disposable = RxBus.getInstance().toObservable()
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        LogUtil.e(o.toString());
                        if (o instanceof OpenIDEvent) {
                            // Skips the bind request once the activity is finishing; the open id
                            // from the event is always sent with WEIXIN_TYPE.
                            if (!isfinish) {
                                mPresenter.checkThirdPartyUserBind(((OpenIDEvent) o).getmOpenId(), WEIXIN_TYPE);
                            }
                        }
                    }
                });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set_qqlogin:
                // A bound account asks for confirmation and then unbinds; otherwise the presenter
                // starts QQ authorization.
                if (Boolean.TRUE.equals(mIsQQBind)) {
                    tipsDialog(this, getString(R.string.unbind), getString(R.string.are_you_sure_unbound_qq_login), QQ_TYPE);
                } else {
                    mPresenter.toWarrantQQLogin();
                }
                break;
            case R.id.tv_set_weixlogin:
                if (Boolean.TRUE.equals(mIsWeiXinBind)) {
                    tipsDialog(this, getString(R.string.set_thirdparty_login_jc), getString(R.string.are_you_sure_unbound_wechat_login), WEIXIN_TYPE);
                } else {
                    // The WeChat API object is static shared state; it is created lazily here and
                    // cleared in onDestroy, so each visit builds it again.
                    if (PlatformConstants.mWxApi == null) {
                        PlatformConstants.mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                    }
                    if (PlatformConstants.mWxApi.isWXAppInstalled()) {
                        WXEntryActivity.isLogin = false;
                        //微信授权
                        PlatformConstants.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        // state is the current time in milliseconds as a string, so each request
                        // carries a different value.
                        req.state = "" + System.currentTimeMillis();
                        PlatformConstants.mWxApi.sendReq(req);
                    } else {
                        ToastUtils.showToast(getString(R.string.no_wechat_installation));
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11101 is forwarded, with the presenter as the Tencent listener; super
        // is still called for every code.
        if (requestCode == 11101) {
            //qq授权
            Tencent.onActivityResultData(requestCode, resultCode, data, mPresenter);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 提示框的弹出
     */
    private void tipsDialog(Context context, String title, String message, int type) {
        // Cancel does nothing; confirm unbinds the type given by the caller, QQ_TYPE or
        // WEIXIN_TYPE.
        TipsDialog dialog = new TipsDialog(context, title, message, new TipsDialog.OnCloseListener() {
            @Override
            public void onSure() {
                mPresenter.unbindThirdPartyLogin(type);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void isWeiXinBind(Boolean isBound) {
        // isBound is unboxed by the if, so the presenter must pass a non-null value.
        mIsWeiXinBind = isBound;
        if (isBound) {
            tvWeixlogin.setText(getString(R.string.binded_wechat_logon));
            tvSetWeixlogin.setText(getString(R.string.unbind));
        } else {
            tvWeixlogin.setText(getString(R.string.unbound_wechat_logon));
            tvSetWeixlogin.setText(getString(R.string.click_bind));
        }
    }

    @Override
    public void isQQBind(Boolean isBound) {
        mIsQQBind = isBound;
        if (isBound) {
            tv_qqlogin.setText(getString(R.string.binded_qq_login));
            tvSetQqlogin.setText(getString(R.string.unbind));
        } else {
            tv_qqlogin.setText(getString(R.string.unbound_qq_login));
            tvSetQqlogin.setText(getString(R.string.click_bind));
        }
    }

    @Override
    public void isSinaBind(Boolean isBound) {
    }

    @Override
    public void unbindResult(Boolean isSuccess) {
        // On success the state is reloaded, and the labels are then refreshed through isWeiXinBind
        // and isQQBind. On failure a toast is shown and the popup is dismissed if it exists.
        if (isSuccess) {
            mPresenter.getThirdPartyLoginInfo();
        } else {
            ToastUtils.showToast(getString(R.string.untying_failure));
            if (refresh1 != null) {
                refresh1.dismiss();
            }
        }
    }

    @Override
    public void bindResult(Boolean isSuccess) {
        // Same handling as unbindResult: success reloads the state, failure shows a toast and
        // hides the popup.
        if (isSuccess) {
            mPresenter.getThirdPartyLoginInfo();
        } else {
            ToastUtils.showToast(getString(R.string.binding_failed));
            if (refresh1 != null) {
                refresh1.dismiss();
            }
        }
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ToastUtils.showToast(errorMessage.getMessage());
    }

    @Override
    protected void onDestroy() {
        // Clears the static WeChat API and logs the presenter out of QQ. The subscription is then
        // disposed before super runs.
        PlatformConstants.mWxApi = null;
        mPresenter.WarrantQQOut();
        if(disposable!=null){
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
}
