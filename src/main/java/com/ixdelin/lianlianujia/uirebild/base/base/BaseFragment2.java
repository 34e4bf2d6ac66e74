/*
 * Gives MVP fragments built on BasePresenter2 a shared lifecycle. onAttach keeps the host as an
 * AppCompatActivity. onCreateView inflates, binds, creates a Handler, then calls initPresenter and
 * initView. onViewCreated arms a one-shot lazyLoad that onHiddenChanged runs on the next show. A
 * ConfirmPopup exists between onStart and onPause, and a lazily built ACProgressFlower is the
 * loading dialog. onDestroy releases the static device controllers before super.onDestroy, then
 * the presenter, view binding and Handler queue.
 */
package com.ixdelin.lianlianujia.uirebild.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.ixdelin.lianlianujia.module.hw.SendCode;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.ZToast;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;

public abstract class BaseFragment2<P extends BasePresenter2> extends Fragment implements IBaseView2 {
    protected P mPresenter;
    protected AppCompatActivity mActivity;
    private boolean lazyLoadPending = false;//禁止多次调用
    protected boolean mIsVisible = false;
    protected View rootView;
    Unbinder unbinder;
     protected ConfirmPopup scalePopup1;

    private int state;

    /**
     * 获取activity
     *
     * @return AppCompatActivity
     */
    protected AppCompatActivity getHoldingActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        // The binding and Handler are recreated with each view. The presenter is created before
        // initView so view setup can use it.
        unbinder = ButterKnife.bind(this, view);
        handler=new Handler();

        initPresenter();
        checkPresenterIsNull();
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Armed anew on each view creation, so a recreated view gets one more lazyLoad on its next
        // show.
        lazyLoadPending =true;
        rootView = view;
    }

    /**
     * The argument is the framework's hidden flag: mIsVisible is true while hidden, and !hidden
     * means just shown. lazyLoad runs once on the first show after each onViewCreated.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        mIsVisible = hidden;
        // Only a hide/show change calls this, so a fragment added already visible waits for a hide
        // and re-show before lazyLoad runs.
        if (!hidden&& lazyLoadPending) {
            lazyLoad();
            lazyLoadPending =false;
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * 获取布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     *
     * @param view               view
     * @param savedInstanceState Bundle
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 懒加载
     */
    protected void lazyLoad() {

    }

    protected void onInVisible() {
    }

    protected abstract void initPresenter();

    protected boolean isfinish = false;
   protected ACProgressFlower mLoadingDialog;

    protected Handler handler;

    /**
     * 显示加载等待框
     */
    public void showRefreshPop(String msg) {
        // The dialog is built once, not cancelable. An empty or null msg uses the fixed default
        // text. While the dialog exists, new messages are ignored. Example: showing "A" and then
        // "B" still shows "A".
        if (this.mLoadingDialog == null) {
            String message = TextUtils.isEmpty(msg) ? "请耐心等待" : msg;
            this.mLoadingDialog = new ACProgressFlower.Builder(this.getContext()).direction(100).themeColor(-1).text(message).fadeColor(-12303292).build();
            this.mLoadingDialog.setCancelable(false);

        }

        if (this.mLoadingDialog != null && !this.mLoadingDialog.isShowing()) {
            this.mLoadingDialog.show();
        }


    }

    /**
     * 隐藏加载等待框
     */
    public void dissRefreshPop() {
        if (this.mLoadingDialog != null) {
            // Nulling forces the next showRefreshPop to build a dialog with its new message.
            this.mLoadingDialog.dismiss();
            this.mLoadingDialog = null;
        }
    }



    @Override
    public void onStart() {
        super.onStart();
        // onPause nulls the popup, so each start after a pause builds a new one.
        if(scalePopup1==null) {
            scalePopup1 = new ConfirmPopup(getActivity());
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        if(scalePopup1!=null&&scalePopup1.isShowing()){
            scalePopup1.dismiss();
        }
        // Dropped on every pause, so no popup survives into the hidden state.
        scalePopup1=null;
    }

    public void showToast(String msgStr) {
        // The toast uses the activity saved in onAttach.
        ZToast.makeText(mActivity, msgStr, 1000L).show();
    }

    @Override
    public void onDestroy() {
        // Static controllers, so any fragment's destruction releases them for the whole app.
        if(SendCode.deviceController!=null){
            SendCode.deviceController.onDestroy();
            SendCode.deviceController=null;
        }
        if(SendContrlUtils.deviceController!=null){
            SendContrlUtils.deviceController.onDestroy();
            SendContrlUtils.deviceController=null;
        }
        super.onDestroy();
        isfinish = true;

        if (mPresenter != null) {
            mPresenter.ondstroy();
        }
        // Unbinds the views bound in onCreateView.
        unbinder.unbind();
        if(handler!=null){
            // Clears pending posts so none run after destruction.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }

    }

     private void checkPresenterIsNull() {
    }




}
