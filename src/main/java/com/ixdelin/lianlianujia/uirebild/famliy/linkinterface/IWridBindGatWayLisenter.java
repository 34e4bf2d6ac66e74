/*
 * Declares the same four presenter methods as IWifiBindGatWayLisenter in a different order:
 * destory, setLisenter, connect, and reconect with an int mode. The view is empty.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.IBasePresenter;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;

public interface IWridBindGatWayLisenter {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {
        void setLisenter();

        void connect();

        void reconect(int mode);

        void destory();
    }


}
