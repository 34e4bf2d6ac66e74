/*
 * Receives ThirdPartyEmpowerPresenter's results: one bind flag each for WeiXin, QQ and Sina, the
 * server's bind and unbind outcomes, and SDK errors.
 */
package com.ixdelin.lianlianujia.uirebild.my.view;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.iot.cloud.sdk.bean.ErrorMessage;

public interface IThirdPartyEmpowerView extends IBaseView {
    void isWeiXinBind(Boolean aBoolean);

    void isQQBind(Boolean aBoolean);

    void isSinaBind(Boolean aBoolean);

    void bindResult(Boolean aBoolean);

    void unbindResult(Boolean aBoolean);

    void onError(ErrorMessage errorMessage);
}
