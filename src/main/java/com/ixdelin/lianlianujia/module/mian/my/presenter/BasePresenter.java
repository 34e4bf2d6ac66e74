/*
 * Holds one BaseStatusNavActivity as the presenter's view; subclasses reach it through getView().
 */
package com.ixdelin.lianlianujia.module.mian.my.presenter;

import com.ixdelin.lianlianujia.module.mian.my.activity.BaseStatusNavActivity;
import com.ixdelin.lianlianujia.utils.AppUtil;

public abstract  class BasePresenter {
    private BaseStatusNavActivity mView;

    public void  setView(BaseStatusNavActivity mView) {
        // The view goes through AppUtil.checkNotNull before it is stored.
        this.mView = AppUtil.checkNotNull(mView);
    }

    public BaseStatusNavActivity getView(){
        return mView;
    }

    /**
     * After this call getView() returns null until setView is called again.
     */
    public void clearView(){
        mView = null;
    }
}
