/*
 * Subclasses supply only the layout id and two hooks; onCreate calls them in a fixed order, and
 * onDestroy tears down the loading popup and the view bindings.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.base;

import android.content.Intent;
import android.os.Bundle;

import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the music-box screens: sets the layout (getLayout), binds its views, reads the intent
 * (initPresenter) and then fills the screen (initView). mLoadRefresh is the loading popup.
 */
public abstract class BaseMusicActivity extends RxAppCompatActivity {

    protected LoadingPopup mLoadRefresh;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(getLayout());
        mUnbinder = ButterKnife.bind(this);
        mLoadRefresh = new LoadingPopup(this);
        // initPresenter runs before initView, so values read from the intent are ready when the
        // views are filled.
        initPresenter(getIntent());
        initView();
    }

    protected abstract int getLayout();

    protected abstract void initPresenter(Intent intent);

    protected abstract void initView();

    protected void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // A popup still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (mLoadRefresh != null && mLoadRefresh.isShowing()) {
            mLoadRefresh.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
