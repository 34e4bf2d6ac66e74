/*
 * Backs the personal-info screen: reads third-party binding flags, loads the user profile, records
 * a chosen avatar path and updates the user's sex, reporting each outcome to IPersonalInfoView.
 * Every method except onDestroy runs its work on a new Thread. The callbacks check mView for null,
 * so clearing it in onDestroy keeps late results away from a closed screen. Personal API requests
 * carry an MD5 signature of a constant string around the millisecond time that is also sent as the
 * timestamp.
 */
package com.ixdelin.lianlianujia.uirebild.my.presenter;

import android.os.Message;

import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.MD5;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.entry.SelectStyleBean;
import com.ixdelin.lianlianujia.nets.personal.PersonalrRequestApi;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.my.entry.FindUserInfoBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.GetResultBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.GetUserInfoResultBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.ResBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.UpLoadFilesBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.UpdateAppUserBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.UserInfoBean;
import com.ixdelin.lianlianujia.uirebild.my.view.IPersonalInfoView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.ThirdPartyInfo;
import com.iot.cloud.sdk.callback.ICallback;

import java.io.File;

public class PersonalInfoPresenter extends BasePresenter {
    private IPersonalInfoView mView;

    public PersonalInfoPresenter(IPersonalInfoView iPersonalInfoView) {
        mView = iPersonalInfoView;
    }


    /**
     * Both base-class hooks are empty because nothing here is scheduled through the base Handler.
     */
    @Override
    protected void handlPostDelay(int what) {

    }

    @Override
    protected void handlermessage(Message msg) {

    }

    public void getThirdPartyLoginInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IotCloudSDK.getUserManager().getThirdPartyLoginInfo(new ICallback<ThirdPartyInfo>() {
                    @Override
                    public void onSuccess(ThirdPartyInfo o) {
                        if (mView != null) {
                            // A flag equal to 1 reports the account as bound, and any other value
                            // reports it unbound. For example, wx 1 and qq 0 means bound to the
                            // first and not the second.
                            mView.isWeiXinBind(o.wx == 1);
                            mView.isQQBind(o.qq == 1);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // An error callback with a null ErrorMessage is ignored, so the view only
                        // gets a message when the SDK supplies one.
                        if (error != null) {
                            if (mView != null) {
                                mView.errorMsg(error.getMessage());
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Same request and errno-100 success rule as MyPresenter.getUserInfo, but run on a fresh
     * Thread instead of ThreadUtils.post, and with the view checked for null on both paths.
     */
    public void getUserInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FindUserInfoBean bean = new FindUserInfoBean();
                long l = System.currentTimeMillis();
                bean.setTimestamp(l);
                bean.setSign(MD5.EncoderByMd5("SIGN_SECRET_PLACEHOLDER" + l + "SIGN_SECRET_PLACEHOLDER"));
                bean.setUserId(Constants2.pid);
                PersonalrRequestApi.findUserInfo(bean, new CommonObserver<GetUserInfoResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        if (mView != null) {
                            mView.errorMsg(errorMsg);
                        }
                    }

                    @Override
                    protected void onSuccess(GetUserInfoResultBean getUserInfoResultBean) {
                        ResBean res = getUserInfoResultBean.getRes();
                        if (mView != null) {
                            if (res.getErrno() == 100) {
                                mView.getInfo(getUserInfoResultBean.getData());
                            } else {
                                mView.errorMsg(res.getErrmsg());
                            }
                        }

                    }
                });
            }
        }).start();

    }

    public void upLoadFiles(String fileUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(fileUrl);
                System.out.println("@@@      图片大小=" + file.length());
                if (file.exists()) {
                    UpLoadFilesBean bean = new UpLoadFilesBean();
                }
            }
        }).start();

    }

    /**
     * Works only on the local path and sends nothing over the network. If the file exists, the
     * path goes to the view through postAvar and is saved under "newnew_headimg"; a missing file
     * reports the upload-failed text.
     */
    public void toheadimg(String oldHeadImg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(oldHeadImg);
                // File.length returns 0 for a file that does not exist, so the log prints 0 before
                // the existence check takes the failure branch.
                LogUtil.e("图片大小=" + file.length());
                if (file.exists()) {
                    if (mView != null) {
                        mView.postAvar(oldHeadImg);
                        // The path is saved only when mView is non-null, so after onDestroy an
                        // existing file is neither shown nor remembered.
                        SharedPreferencesMgr.setString("newnew_headimg", oldHeadImg);
                    }
                } else {
                    if (mView != null) {
                        mView.errorMsg("上传失败");
                    }
                }

            }
        }).start();

    }

    /**
     * Only the user id from oldUserInfoBean and the sex code from sex are sent. sex also supplies
     * the label that getSyle returns, which is shown once the server accepts the change.
     */
    public void updateAppUser(UserInfoBean oldUserInfoBean, SelectStyleBean sex) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateAppUserBean butUrl = new UpdateAppUserBean();
                long l = System.currentTimeMillis();
                butUrl.setTimestamp(l);
                butUrl.setSign(MD5.EncoderByMd5("SIGN_SECRET_PLACEHOLDER" + l + "SIGN_SECRET_PLACEHOLDER"));
                butUrl.setUserId(oldUserInfoBean.getUserId());
                butUrl.setSex(sex.getSex());
                PersonalrRequestApi.updateAppUser(butUrl, new CommonObserver<GetResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        if (mView != null) {
                            mView.errorMsg(errorMsg);
                        }
                    }

                    @Override
                    protected void onSuccess(GetResultBean o) {
                        ResBean res = o.getRes();
                        if (mView != null) {
                            // errno 100 counts as success and shows the new label. Any other code
                            // passes the server's errmsg to the view.
                            if (res.getErrno() == 100) {
                                mView.setSex(sex.getSyle());
                            } else {
                                mView.errorMsg(res.getErrmsg());
                            }
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Clears the view so that every later callback, each of which checks mView first, skips the
     * UI. Call it when the screen is destroyed, because requests already started still complete
     * afterwards.
     */
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }

}
