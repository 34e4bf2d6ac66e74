/*
 * Holds its activity, which BaseActivity.setPresenter sets and clearView drops during that
 * activity's onDestroy.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.base;

import com.ixdelin.lianlianujia.utils.AppUtil;

public abstract class BasePresenter {
    private BaseActivity mView;

    public void setView(BaseActivity view) {
        mView = AppUtil.checkNotNull(view);
    }

    public BaseActivity getView() {
        return mView;
    }

    public void clearView() {
        mView = null;
    }
}
