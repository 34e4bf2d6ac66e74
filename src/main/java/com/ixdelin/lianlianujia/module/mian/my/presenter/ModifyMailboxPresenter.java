/*
 * Runs the two-step email change for the account. getAuth asks the cloud to send a verification
 * code to the new address, then ModifyEmail submits the address together with that code. getAuth
 * wraps the SDK callback in an RxJava Observable, so the request starts on the io scheduler and
 * the result reaches the view on the main thread.
 */
package com.ixdelin.lianlianujia.module.mian.my.presenter;

import com.ixdelin.lianlianujia.module.mian.my.view.IModifyMailboxWordView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ISDKCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ModifyMailboxPresenter extends com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter<IModifyMailboxWordView> {
    public ModifyMailboxPresenter(IModifyMailboxWordView mView) {
        super(mView);
        this.mView = mView;
    }
    //获取验证码
    public void getAuth(String phone) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                        // Only input containing @ sends a request. Otherwise nothing is emitted,
                        // and the view gets neither a callback nor a toast.
                        if (phone.contains("@")) {
                            IotCloudSDK.getUserManager().getModifyUserEmailCode(phone, new ISDKCallback() {
                                @Override
                                public void onSuccess() {
                                    // Success and failure share one String stream: this fixed
                                    // marker means success, and any other value is an error
                                    // message to show.
                                    emitter.onNext("成功");
                                }

                                @Override
                                public void onError(ErrorMessage errorMessage) {
                                    // Errors are emitted with onNext rather than onError, so the
                                    // Consumer below, which has no error handler, receives them as
                                    // text to toast.
                                    emitter.onNext(errorMessage.getMessage());
                                    LogUtil.e(errorMessage.getMessage());
                                }
                            });
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Exception {
                        // The string must exactly match the marker emitted above for the view's
                        // getAuth to run.
                        if(data.equals("成功")){
                            mView.getAuth();
                        }else {
                            ToastUtils.showToast(data);
                        }

                    }
                });

    }
    /**
     * 功能描述        修改邮箱；
     **/
    public void ModifyEmail(String phone, String auth) {
        // Needs the code sent by getAuth. On success the view is told through onAmend; on failure
        // the server message is shown as a toast.
        IotCloudSDK.getUserManager().modifyUserEmail(phone, auth, new ISDKCallback() {
            @Override
            public void onSuccess() {
                mView.onAmend();
            }
            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });
    }
}
