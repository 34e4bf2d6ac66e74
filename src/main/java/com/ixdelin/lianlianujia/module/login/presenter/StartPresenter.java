/*
 * Presenter for the start screen that holds an IStartView through BasePresenter and also assigns
 * the view directly in its constructor.
 */
package com.ixdelin.lianlianujia.module.login.presenter;

import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IStartView;

public class StartPresenter extends BasePresenter<IStartView> {

    public StartPresenter(IStartView view) {
        super(view);
        mView=view;
    }

    public void getisLogin(final String account, final String pwd) {

    }
}
