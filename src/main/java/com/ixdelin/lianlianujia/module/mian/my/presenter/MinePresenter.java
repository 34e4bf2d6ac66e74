/*
 * Loads what the Mine tab shows: the user profile, an app update check and whether share messages
 * are waiting. Each method makes one cloud SDK request and passes the outcome to the view. The
 * three requests do not depend on each other and can run in any order.
 */
package com.ixdelin.lianlianujia.module.mian.my.presenter;

import android.content.Context;

import com.ixdelin.lianlianujia.module.mian.my.MineFragment;
import com.ixdelin.lianlianujia.module.mian.my.view.IMineView;
import com.ixdelin.lianlianujia.utils.ObtainAPKVersionUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.AppUpdateInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.ShareMessage;
import com.iot.cloud.sdk.bean.UserInfo;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class MinePresenter extends com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter<IMineView> {
    /**
     * The fragment itself is passed in as the view, so MineFragment must implement IMineView.
     */
    public MinePresenter(MineFragment context) {
        super(context);
        this.mView = context;
    }
    public void getUserInfo(){
        // The synchronous user manager is called on a new thread, so the request does not block
        // the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                IotCloudSDK.getSyncUserManager().getUserInfo(new ICallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        // The headimag value is cached in preferences under headimg before the
                        // view is told, so later reads of that key see the new value.
                        SharedPreferencesMgr.setString("headimg",data.headimag);
                        mView.getInfo(data);
                    }
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        mView.error(errorMessage);
                    }
                });
            }
        }).start();

    }
    public void getVersion(Context context){
        String versionName=ObtainAPKVersionUtils.getVersionName(context);
        IotCloudSDK.getUserManager().getAppUpdateInfo(versionName,new ICallback<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo data) {
                // Any successful reply calls isupdata without reading the returned AppUpdateInfo.
                // Errors are ignored, so the view gets nothing on failure.
                mView.isupdata();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
            }
        });
    }
    /**
     * * 功能描述查询分享消息；
     **/
    public void getSharedMessage(){
        IotCloudSDK.getDeviceManager().getShareMsgList(new ICallback<List<ShareMessage>>() {
            @Override
            public void onSuccess(List<ShareMessage> data) {
                // The indicator is visible only when at least one share message exists; an error
                // also hides it.
                if( data.size()>0){
                    mView.visiMhd(true);
                }else {
                    mView.visiMhd(false);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.visiMhd(false);
            }
        });

    }
}
