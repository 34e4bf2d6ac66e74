package com.ixdelin.lianlianujia.module.mian.my.view;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;
import com.iot.cloud.sdk.bean.ErrorMessage;

/** The third-party sign-in screen: which accounts are bound, and the result of (un)binding. */
public interface ISetThirdPartyLoginView extends IBaseView {

    void isWeiXinBind(Boolean isBound);

    void isQQBind(Boolean isBound);

    void isSinaBind(Boolean isBound);

    void bindResult(Boolean isSuccess);

    void unbindResult(Boolean isSuccess);

    void onError(ErrorMessage errorMessage);
}
