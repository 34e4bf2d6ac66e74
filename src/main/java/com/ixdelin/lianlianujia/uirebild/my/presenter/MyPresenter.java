/*
 * Fetches the signed-in user's profile for the personal page and passes either the data or an
 * error text to IMyView. getUserInfo posts its work through ThreadUtils.post. There it builds a
 * FindUserInfoBean signed with an MD5 of a constant string around the current millisecond time,
 * sets Constants2.pid as the user id, and sends it with PersonalrRequestApi.findUserInfo.
 */
package com.ixdelin.lianlianujia.uirebild.my.presenter;

import android.os.Message;

import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.MD5;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.nets.personal.PersonalrRequestApi;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragmentPresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.my.entry.FindUserInfoBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.GetUserInfoResultBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.ResBean;
import com.ixdelin.lianlianujia.uirebild.my.view.IMyView;

public class MyPresenter extends BaseFragmentPresenter {
    private IMyView mView;

    public MyPresenter(IMyView iBasePView) {
        mView = iBasePView;
    }

    @Override
    protected void handlermessage(Message message) {

    }

    /**
     * Constants2.pid is used as it stands, so it has to be loaded before this call.
     * MessagPresenter.getDeviceMessage is one place that loads it from preferences when it is
     * negative.
     */
    public void getUserInfo() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                FindUserInfoBean bean = new FindUserInfoBean();
                long l = System.currentTimeMillis();
                // The same millisecond value goes into both the timestamp field and the signature,
                // keeping them consistent.
                bean.setTimestamp(l);
                bean.setSign(MD5.EncoderByMd5("SIGN_SECRET_PLACEHOLDER" + l + "SIGN_SECRET_PLACEHOLDER"));
                bean.setUserId(Constants2.pid);
                PersonalrRequestApi.findUserInfo(bean, new CommonObserver<GetUserInfoResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                            mView.errorMsg(errorMsg);
                    }
                    @Override
                    protected void onSuccess(GetUserInfoResultBean getUserInfoResultBean) {
                        ResBean res = getUserInfoResultBean.getRes();
                        if (mView!=null) {
                            // An errno of 100 counts as success and delivers the user data. Any
                            // other code passes the server's errmsg to the view instead.
                            if (res.getErrno() == 100) {
                                mView.getInfo(getUserInfoResultBean.getData());
                            } else {
                                mView.errorMsg(res.getErrmsg());
                            }
                        }

                    }
                });
            }
        });
    }

}
