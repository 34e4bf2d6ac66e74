/*
 * Base activity that sets up ImmersionBar with the navigation bar option off and a dark status bar
 * mode when created. It also holds one BasePresenter, linking it to the activity in setPresenter
 * and unlinking it in onDestroy.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.ixdelin.lianlianujia.module.mian.my.presenter.BasePresenter;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.UtilsStyle;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseStatusNavActivity extends RxAppCompatActivity {
    //设置状态栏和导航栏的框架
    public ImmersionBar mImmersionBar;
    //Presenter
    private BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化沉浸式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarWithKitkatEnable(false).init();
        //是否为黑色
        UtilsStyle.setStatusBarMode(this, true);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the presenter lets go of the view first.
        clearPresenter();

        mImmersionBar = ImmersionBar.with(this);
        super.onDestroy();

    }

    /**
     * 注入Presenter。
     *
     * @param presenter Presenter。
     * @see #getPresenter()
     * @see #clearPresenter()
     */
    public void setPresenter(BasePresenter presenter) {
        // The presenter keeps this activity as its view until clearPresenter calls clearView.
        this.presenter = AppUtil.checkNotNull(presenter);
        presenter.setView(this);
    }

    /**
     * 获取之前注入的Presenter。
     *
     * @see #setPresenter(BasePresenter)
     * @see #clearPresenter()
     */
    public BasePresenter getPresenter() {
        return this.presenter;
    }

    /**
     * 清空Presenter持有的View，并置空Presenter引用。
     *
     * @see #setPresenter(BasePresenter)
     * @see #getPresenter()
     */
    private void clearPresenter() {
        // With no presenter set, nothing is cleared and the field simply stays null.
        if (null != this.presenter) {
            this.presenter.clearView();
        }

        this.presenter = null;
    }

}
