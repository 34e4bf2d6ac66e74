/*
 * View contract for BasePresenter: show a refresh popup with text, then dismiss it.
 */
package com.ixdelin.lianlianujia.uirebild.base.base;

public interface IBaseView {
    void showRefreshPop(String text);
    void dissRefreshPop();
}
