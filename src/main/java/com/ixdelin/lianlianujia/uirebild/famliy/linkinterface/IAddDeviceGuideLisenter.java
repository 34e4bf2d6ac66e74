/*
 * Declares a view and presenter contract pair that adds no methods to IBaseView or IBasePresenter.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.IBasePresenter;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;

public interface IAddDeviceGuideLisenter {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }
}
