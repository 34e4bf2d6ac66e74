/*
 * Validates phone sign-up input before calling the cloud SDK, showing the first problem found on
 * the view and stopping there. getCheckNumber requests an SMS code and starts the view's countdown
 * on success, and regist registers and sends the user to login. Both show a loading indicator
 * before the call and dismiss it whether the call succeeds or fails.
 */
package com.ixdelin.lianlianujia.module.login.presenter;

import android.text.TextUtils;

import com.ixdelin.lianlianujia.contract.RegistContract;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class RegistPresenter implements RegistContract.Presenter {


    private RegistContract.ViewI mView;

    public RegistPresenter(RegistContract.ViewI activity) {
        mView = activity;
    }

    @Override
    public void getCheckNumber(String phone) {

        if(TextUtils.isEmpty(phone)){
            mView.showErrorPhoneNO("手机号不能为空");
            return;
        }
        // matches needs the whole string to fit: a 1 followed by ten more digits, 11 in all;
        // "13800138000" passes, while the ten-digit "1380013800" fails.
        if(!phone.matches("[1][0-9]\\d{9}")){
            mView.showErrorPhoneNO("请输入正确手机号");
            return;
        }
        mView.showLoading();
        IotCloudSDK.getUserManager().getRegisterSMSCode(phone, "0086",
                new ISDKCallback() {
            @Override
            public void onSuccess() {
                mView.beginTiming();
                mView.dismissLoading();

            }
            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.showMessage(errorMessage.getMessage());
                mView.dismissLoading();
            }
        });
    }

    @Override
    public void regist(String phone, String checkNO, String pwd) {
        // Checks run in order: empty phone, empty password, password under six characters (five
        // fails, six passes), empty code, then phone format, so a malformed phone is reported only
        // after the other checks pass.
        if(TextUtils.isEmpty(phone)){
            mView.showErrorPhoneNO("手机号不能为空");
            return;
        }
        if(TextUtils.isEmpty(pwd)){
            mView.showPwdError("密码不能为空");
            return;
        }
        int length =pwd.length();
        if(length<6){
            mView.showPwdError("密码不得小于6位");
            return;
        }
        if(TextUtils.isEmpty(checkNO)){
            mView.showCheckNOError();
            return;
        }
        if(!phone.matches("[1][0-9]\\d{9}")){
            mView.showErrorPhoneNO("请输入正确手机号");
            return;
        }
        mView.showLoading();
        IotCloudSDK.getUserManager().userRegister(phone, pwd, checkNO, "0086",new ISDKCallback() {
            @Override
            public void onSuccess() {
                mView.gotoLogin();
                mView.dismissLoading();
            }
            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.showMessage(errorMessage.getMessage());
                mView.dismissLoading();
            }
        });
    }

    @Override
    public void setCallback() {

    }

    @Override
    public void removeCallback() {

    }


}
