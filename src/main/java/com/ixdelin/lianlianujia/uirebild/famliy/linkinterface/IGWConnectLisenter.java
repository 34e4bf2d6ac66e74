/*
 * Pairs a view that can be told to finish with a presenter that offers initData, a toConnect
 * taking a boolean, and a toActivity taking an int.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.IBasePresenter;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;

public interface IGWConnectLisenter {

    interface View extends IBaseView {
        void finishActivity();
    }

    interface Presenter extends IBasePresenter {
        void initData();

        void toConnect(boolean isFrist);

        void toActivity(int type);
    }
}
