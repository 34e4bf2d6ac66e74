/*
 * Base for the health screens. onCreate sets up an ImmersionBar and a loading dialog, which
 * showRefreshView and dismissRefreshView then drive. setPresenter links a presenter and the
 * activity in both directions, and onDestroy runs the disConnect hook, unlinks the presenter and
 * releases the bar before the framework teardown.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.base;

import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.view.dialog.NewLoadDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {
    public ImmersionBar mImmersionBar;
    private BasePresenter presenter;
    private NewLoadDialog vRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar = ImmersionBar.with(BaseActivity.this).navigationBarWithKitkatEnable(false);
        mImmersionBar.init();
        // The dialog exists only after onCreate, so calling showRefreshView or dismissRefreshView
        // earlier hits a null field.
        vRefresh = new NewLoadDialog(this, "", true);
    }

    protected void showRefreshView(String msg, boolean isShow) {
        vRefresh.setTipsContent(msg);
        vRefresh.setIsShowContent(isShow);
        vRefresh.show();
    }

    protected void dismissRefreshView() {
        vRefresh.dismiss();
    }

    @Override
    protected void onDestroy() {
        disConnect();
        // Clearing the presenter's view keeps a presenter that outlives this activity from holding
        // the destroyed instance.
        clearPresenter();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    //断开连接或者责扫描
    public void disConnect(){

    }

    public void setPresenter(BasePresenter presenter) {
        this.presenter = AppUtil.checkNotNull(presenter);
        this.presenter.setView(this);
    }

    public BasePresenter getPresenter() {
        return this.presenter;
    }

    private void clearPresenter() {
        if (null != presenter) {
            presenter.clearView();
        }
        presenter = null;
    }
}
