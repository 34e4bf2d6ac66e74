/*
 * Declares the registration view and presenter. The presenter registers with a phone number,
 * password and check number, or requests a check number. The view reports errors for each field,
 * shows loading, starts a timer and moves to login.
 */
package com.ixdelin.lianlianujia.contract;

import com.ixdelin.lianlianujia.contract.base.BasePresenters;
import com.ixdelin.lianlianujia.contract.base.IBaseView;

public interface RegistContract  {

    interface ViewI extends IBaseView{
        void showMessage(int msg);
        void showMessage(String msg);
        void showErrorPhoneNO(String phoneNo);
        void showPwdError(String pwd);
        void showCheckNOError();
        void showLoading();
        void dismissLoading();
        void beginTiming();
        void gotoLogin();
    }

    interface Presenter extends BasePresenters{
        void regist(String phone, String pwd, String checkNo);
        void getCheckNumber(String phoneno);
    }
}
