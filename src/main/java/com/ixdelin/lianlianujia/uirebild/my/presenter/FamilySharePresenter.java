/*
 * Shares a family or a single device with another user through the IoT cloud SDK, picking the user
 * by phone number or email, and reports success back to the share view. verifyUser checks the
 * typed address, then asks the cloud whether that user already has the device before the view is
 * told to go on. The two shareF overloads and addShare send the actual share request. For
 * families, an address containing "@" is sent as an email and anything else as a phone number.
 * Each SDK error is shown as a toast with the server's message, and the view is not called.
 */
package com.ixdelin.lianlianujia.uirebild.my.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.my.view.IFamilyShareView;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.VerifyShareInfo;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class FamilySharePresenter extends BasePresenter {

    /**
     * Receives every success callback. It is held here directly, and the constructor does not pass
     * it to BasePresenter's setView.
     */
    private IFamilyShareView mView;

    public FamilySharePresenter(IFamilyShareView view) {
        mView = view;
    }

    /**
     * 共享家庭
     *
     * @param phone 手机号或邮箱
     * @param f     家庭
     */
    public void shareF(String phone, final FamilyDB f) {
        /**
         *  根据邮箱地址或者手机号分享家庭
         */
        if (phone.contains("@")) {
            // Sends the family id taken from f along with the address; the view receives the
            // Integer the SDK returns.
            IotCloudSDK.getFamilyManager().addShareByEmail(phone, f.getfId(), new ICallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    mView.shareFSuccess(integer);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    ToastUtils.showToast(errorMessage.getMessage());
                }
            });
        } else {
            IotCloudSDK.getFamilyManager().addShare(phone, f.getfId(), new ICallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    mView.shareFSuccess(integer);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    ToastUtils.showToast(errorMessage.getMessage());
                }
            });
        }
    }

    /**
     * 共享设备
     *
     * @param phone 手机号或邮箱
     * @param iotid 设备id
     * @param type  1 手机  2 邮箱
     */
    public void shareF(String phone, final String iotid, int type) {
        // For devices the caller chooses the channel: type 1 sends by phone and type 2 by email.
        // Any other value sends nothing and shows nothing to the user.
        switch (type) {
            case 1:
                IotCloudSDK.getDeviceManager().addShare(phone, iotid, new ISDKCallback() {

                    @Override
                    public void onSuccess() {
                        // The view gets true together with the same iotid that was shared.
                        mView.shareFSuccess(true, iotid);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        ToastUtils.showToast(errorMessage.getMessage());
                    }
                });
                break;
            case 2:
                IotCloudSDK.getDeviceManager().addShareByEmail(phone, iotid, new ISDKCallback() {
                    @Override
                    public void onSuccess() {
                        mView.shareFSuccess(true, iotid);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        ToastUtils.showToast(errorMessage.getMessage());
                    }
                });
                break;
        }
    }

    /**
     * 校验共享用户
     *
     * @param text   手机号或邮箱
     * @param device 设备
     */
    public void verifyUser(final String text, DeviceDB device) {
        // A non-empty subIotId is used in place of the device's own iotId, so a sub-device is
        // checked under its own id.
        String iotid = TextUtils.isEmpty(device.getSubIotId()) ? device.getIotId() : device.getSubIotId();

        if (text.contains("@")) {//邮箱
            // The format check runs before any request, so an address that fails it produces only
            // a toast.
            if (RegexUtils.checkEmail(text)) {
                IotCloudSDK.getDeviceManager().verifyShareUserEmail(text, iotid, new ICallback<VerifyShareInfo>() {
                    @Override
                    public void onSuccess(VerifyShareInfo verifyShareInfo) {
                        // If the user already has this share, only a toast is shown. Otherwise the
                        // view gets their id, the typed text and 2 for email, the same code that
                        // shareF's device overload takes for email.
                        if (verifyShareInfo.isShare) {
                            ToastUtils.showToast("此用户已被分享过");
                        } else {
                            mView.userId(verifyShareInfo.id, text, 2);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        ToastUtils.showToast(errorMessage.getMessage());
                    }
                });
            } else {
                ToastUtils.showToast("邮箱号不对");
            }
        } else { //手机号
            if (RegexUtils.checkPhone(text)) {
                IotCloudSDK.getDeviceManager().verifyShareUser(text, iotid, new ICallback<VerifyShareInfo>() {
                    @Override
                    public void onSuccess(VerifyShareInfo verifyShareInfo) {
                        if (verifyShareInfo.isShare) {
                            ToastUtils.showToast("此用户已被分享过");
                        } else {
                            // Passes 1 for phone, matching the phone case in shareF's device
                            // overload.
                            mView.userId(verifyShareInfo.id, text, 1);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        ToastUtils.showToast(errorMessage.getMessage());
                    }
                });
            } else {
                ToastUtils.showToast("手机号不对");
            }
        }

    }

    /**
     * Uses the same email-or-phone split as the family overload of shareF, but takes a plain
     * family id and reports through addShareSuccess instead of shareFSuccess.
     */
    public void addShare(String text, int familyId) {
        //邮箱分享家庭
        if (text.contains("@")) {
            IotCloudSDK.getFamilyManager().addShareByEmail(text, familyId, new ICallback<Integer>() {

                @Override
                public void onSuccess(Integer share) {
                    mView.addShareSuccess(share);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {

                    ToastUtils.showToast(errorMessage.getMessage());
                }
            });
        } else {

            //手机号分享家庭
            IotCloudSDK.getFamilyManager().addShare(text, familyId, new ICallback<Integer>() {
                @Override
                public void onSuccess(Integer share) {
                    mView.addShareSuccess(share);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {

                    ToastUtils.showToast(errorMessage.getMessage());
                }
            });
        }
    }

    /**
     * No handler messages or delayed tasks are used here, so both hooks are empty.
     */
    @Override
    protected void handlermessage(Message msg) {

    }

    @Override
    protected void handlPostDelay(int type) {

    }

}
