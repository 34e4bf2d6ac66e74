/*
 * A view contract with one no-argument callback, built on the IBaseView from the base.base package
 * rather than the base one.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

public interface IDelayedSwitchView extends IBaseView {
    void onSetDelayed();
}
