/*
 * An empty view contract paired with a presenter that adds five void, no-argument operations to
 * IBasePresenter.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.IBasePresenter;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;

public interface IFanInWifiLisenter {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

        void connectNext();

        void creatPop();

        void manuaConnectNext();

        void showPop();

        void setLisenter();
    }
}
