/*
 * Keeps the BaseActivity view for a presenter. setView rejects null through checkNotNull, and
 * clearView drops the reference so that getView returns null afterwards.
 */
package com.ixdelin.lianlianujia.speak;

import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;

import java.util.Objects;

public abstract class BasePresenter {
    private BaseActivity mView;

    public void setView(BaseActivity view) {
        this.mView = checkNotNull(view);
    }

    public BaseActivity getView() {
        return mView;
    }

    public void clearView() {
        this.mView = null;
    }

    public <T> T checkNotNull(T obj) throws NullPointerException {
        Objects.requireNonNull(obj);
        return obj;
    }
}
