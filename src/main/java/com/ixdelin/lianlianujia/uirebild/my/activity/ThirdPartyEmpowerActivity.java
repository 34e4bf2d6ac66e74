/*
 * Screen for binding and unbinding WeChat and QQ logins through ThirdPartyEmpowerPresenter. The
 * presenter loads the current state and calls back isWeiXinBind and isQQBind, which store the
 * flags and relabel the rows. A tap on a bound row asks for confirmation and then calls
 * unbindThirdPartyLogin with the type code. A tap on an unbound WeChat row sends a SendAuth
 * request; the resulting OpenIDEvent comes back on RxBus and is passed to checkThirdPartyUserBind.
 * An unbound QQ row is authorised by the presenter, and its result comes through onActivityResult.
 * Successful bind or unbind results reload the state, and failures show a toast and dismiss the
 * loading popup.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.PlatformConstants;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.OpenIDEvent;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.presenter.ThirdPartyEmpowerPresenter;
import com.ixdelin.lianlianujia.uirebild.my.view.IThirdPartyEmpowerView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.TipsDialog;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.ixdelin.lianlianujia.wxapi.WXEntryActivity;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import io.reactivex.functions.Consumer;

/**
 * 第三方授权
 */
public class ThirdPartyEmpowerActivity extends BaseActivity implements IThirdPartyEmpowerView {
    TextView tvTitle;
    TextView tvWeixBind;
    TextView tvQQBind;
    TextView tvZhifbBind;

    /**
     * Type codes sent to the presenter to choose the platform: 2 for WeChat, 3 for QQ and 4 for
     * Sina.
     */
    public final int WEIXIN_TYPE = 2;
    public final int QQ_TYPE = 3;
    public final int SINA_TYPE = 4;

    private ThirdPartyEmpowerPresenter mPresenter;
    /**
     * Boxed flags that stay null until the presenter reports. The click handler uses
     * Boolean.TRUE.equals, so null counts as unbound.
     */
    private Boolean mIsWeiXinBind, mIsQQBind;
    /**
     * The loading popup is created in initView and onStart and dismissed and dropped in onPause.
     * Its null checks guard callbacks that arrive while the activity is paused.
     */
    private LoadingPopup scalePopup;

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.set_thirdparty_login_tt));
        mPresenter = new ThirdPartyEmpowerPresenter(this, this, scalePopup);
        mPresenter.getThirdPartyLoginInfo();

        createPop();

        //监听微信
        RxBus.getInstance().toObservable()
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        // Every bus event is logged, but only OpenIDEvent is acted on.
                        LogUtil.e(obj.toString());
                        if (obj instanceof OpenIDEvent) {
                            // Events that arrive once isfinish is set are ignored rather than
                            // checked with the presenter.
                            if (!isfinish) {
                                mPresenter.checkThirdPartyUserBind(((OpenIDEvent) obj).getmOpenId(), WEIXIN_TYPE);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recreates the popup that onPause dropped.
        createPop();
    }

    private void createPop() {
        if (scalePopup == null) {
            scalePopup = new LoadingPopup(this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (scalePopup != null && scalePopup.isShowing()) {
            scalePopup.dismiss();
        }
        // Dropping the reference makes createPop build a fresh popup on the next onStart.
        scalePopup = null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_third_party_empower;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlWeixLogin: //微信
                // A bound account leads to the unbind confirmation; null or false starts WeChat
                // authorisation.
                if (Boolean.TRUE.equals(mIsWeiXinBind)) {
                    tipsDialog(ThirdPartyEmpowerActivity.this, getString(R.string.set_thirdparty_login_jc), getString(R.string.are_you_sure_unbound_wechat_login), WEIXIN_TYPE);
                } else {
                    //微信登录
                    if (PlatformConstants.mWxApi == null) {
                        // The shared WeChat API object is created on first use. onDestroy clears
                        // it, so the next visit creates it again.
                        PlatformConstants.mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                    }
                    // Authorisation needs the WeChat app installed; otherwise a toast is shown and
                    // nothing is sent.
                    if (PlatformConstants.mWxApi.isWXAppInstalled()) {
                        WXEntryActivity.isLogin = false;
                        // 将该app注册到微信
                        PlatformConstants.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
                        SendAuth.Req req = new SendAuth.Req();
                        //授权读取用户信息
                        req.scope = "snsapi_userinfo";
                        // The current time in milliseconds goes into the request's state string.
                        req.state = "" + System.currentTimeMillis();
                        PlatformConstants.mWxApi.sendReq(req);
                    } else {
                        ToastUtils.showToast(getString(R.string.no_wechat_installation));
                    }
                }
                break;
            case R.id.rlQQLogin: //QQ
                if (Boolean.TRUE.equals(mIsQQBind)) {
                    tipsDialog(ThirdPartyEmpowerActivity.this, getString(R.string.unbind), getString(R.string.are_you_sure_unbound_qq_login), QQ_TYPE);
                } else {
                    mPresenter.toWarrantQQLogin();
                }
                break;
            // The Alipay row has no action.
            case R.id.rlZhifbLogin: //支付宝
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login request code
        if (requestCode == 11101) {
            // Only QQ's request code is passed to the Tencent SDK, which reports the result to the
            // presenter as its listener. All results still reach the superclass afterwards.
            Tencent.onActivityResultData(requestCode, resultCode, data, mPresenter);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a confirmation dialog. Only onSure unbinds the platform given by type; onCancel does
     * nothing.
     */
    private void tipsDialog(final Context context, String title, String tips, final int type) {
        new TipsDialog(context, title, tips, new TipsDialog.OnCloseListener() {
            @Override
            public void onSure() {
                mPresenter.unbindThirdPartyLogin(type);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * 是否微信登录
     */
    @Override
    public void isWeiXinBind(Boolean mIsWeiXinBind) {
        this.mIsWeiXinBind = mIsWeiXinBind;
        // The presenter may call back after the views are unbound, so the label is set only while
        // it still exists.
        if (tvWeixBind != null) {
            if (mIsWeiXinBind) {
                tvWeixBind.setText(getString(R.string.unbind));
            } else {
                tvWeixBind.setText(getString(R.string.ht_disp_qbb));
            }
        }
    }

    /**
     * 是否Qq登录
     */
    @Override
    public void isQQBind(Boolean mIsQQBind) {
        this.mIsQQBind = mIsQQBind;
        if (tvQQBind != null) {
            if (mIsQQBind) {
                tvQQBind.setText(getString(R.string.unbind));
            } else {
                tvQQBind.setText(getString(R.string.ht_disp_qbb));
            }
        }
    }

    /**
     * 解绑返回
     */
    @Override
    public void unbindResult(Boolean flag) {
        // Success reloads the bind state, which relabels both rows. Failure shows a toast and
        // hides the loading popup if one exists.
        if (flag) {
            mPresenter.getThirdPartyLoginInfo();
        } else {
            ToastUtils.showToast(getString(R.string.untying_failure));
            if (scalePopup != null) {
                scalePopup.dismiss();
            }
        }
    }

    /**
     * 绑定返回
     */
    @Override
    public void bindResult(Boolean flag) {
        // Handled the same way as unbindResult, but with the binding-failure message.
        if (flag) {
            mPresenter.getThirdPartyLoginInfo();
        } else {
            ToastUtils.showToast(getString(R.string.binding_failed));
            if (scalePopup != null) {
                scalePopup.dismiss();
            }
        }
    }

    /**
     * 错误返回
     */
    @Override
    public void onError(ErrorMessage em) {
        // Only shows the message; the loading popup is not dismissed here.
        ToastUtils.showToast(em.getMessage());
    }

    @Override
    public void isSinaBind(Boolean isBind) {

    }

    @Override
    protected void onDestroy() {
        // Clears the shared WeChat API and asks the presenter to sign out of QQ before the base
        // class tears down.
        PlatformConstants.mWxApi = null;
        mPresenter.WarrantQQOut();
        super.onDestroy();
    }
}
