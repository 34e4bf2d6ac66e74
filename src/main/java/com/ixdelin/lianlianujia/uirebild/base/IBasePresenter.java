/*
 * Contract for detaching a presenter; BaseActivity.onDestroy calls clearView.
 */
package com.ixdelin.lianlianujia.uirebild.base;

public interface IBasePresenter {

    void clearView();
}
