/*
 * Lists share messages through the IoT cloud SDK device manager and deletes single messages,
 * forwarding results and errors directly to the IMsgView given to the constructor. The callbacks
 * call mView without a null check, so the view has to remain set for as long as a request can
 * complete.
 */
package com.ixdelin.lianlianujia.uirebild.my.presenter;

import android.os.Message;

import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.my.view.IMsgView;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.ShareMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.List;

public class MsgCenterPresenter extends BasePresenter {
    private IMsgView mView;

    public MsgCenterPresenter(IMsgView iMsgView) {
        this.mView = iMsgView;
    }

    /**
     * Both base-class hooks are empty because this presenter uses neither delayed posts nor
     * Handler messages.
     */
    @Override
    protected void handlPostDelay(int what) {

    }

    @Override
    protected void handlermessage(Message msg) {

    }

    public void getListMessage() {
        IotCloudSDK.getDeviceManager().getShareMsgList(new ICallback<List<ShareMessage>>() {
            @Override
            public void onSuccess(List<ShareMessage> shareMessageList) {
                // The list is passed on as received; the view decides how to show an empty list.
                mView.getMessageList(shareMessageList);
            }
            @Override
            public void onError(ErrorMessage error) {
                mView.onError(error);
            }
        });
    }

    /**
     * deviceState 2 and every other value issue the same delShareMsg(shareId) call. position is
     * echoed to deletes so the view can remove that row after the server confirms.
     */
    public void deleteShared(int deviceState, int shareId, final int position) {
        if (deviceState == 2) {
            IotCloudSDK.getDeviceManager().delShareMsg(shareId, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    mView.deletes(position);
                }
                @Override
                public void onError(ErrorMessage error) {
                    mView.onError(error);
                }
            });
        } else {
            IotCloudSDK.getDeviceManager().delShareMsg(shareId, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    mView.deletes(position);
                }
                @Override
                public void onError(ErrorMessage error) {
                    mView.onError(error);
                }
            });
        }
    }

}
