/*
 * An empty view paired with a presenter that has four void operations; only reconect takes an
 * argument, an int mode.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.IBasePresenter;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;

public interface IWifiBindGatWayLisenter {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {
        void destory();

        void setLisenter();

        void connect();

        void reconect(int mode);
    }
}
