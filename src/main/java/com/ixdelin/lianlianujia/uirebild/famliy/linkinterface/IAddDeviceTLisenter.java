/*
 * Pairs an empty view contract with a presenter contract that adds three void, no-argument
 * operations to IBasePresenter.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.IBasePresenter;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;

public interface IAddDeviceTLisenter {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {
        void setLisenter();

        void connect();

        void destory();
    }
}
