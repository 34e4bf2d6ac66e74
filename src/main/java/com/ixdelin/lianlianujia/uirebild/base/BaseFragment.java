/*
 * Base for fragments that inflate a subclass layout, bind views and run a presenter. onViewCreated
 * calls initPresenter, builds the loading dialog, calls initView and arms lazyLoad, which runs
 * once per created view the first time onHiddenChanged reports the fragment shown. onDestroyView
 * detaches the presenter, releases the static device controllers, dismisses the dialog, unbinds
 * views and clears the handler.
 */
package com.ixdelin.lianlianujia.uirebild.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixdelin.lianlianujia.module.hw.SendCode;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.UtilsStyle;
import com.ixdelin.lianlianujia.view.dialog.NewLoadDialog;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;

public abstract class BaseFragment extends Fragment implements IBaseView {

    protected Handler handler;

    private IBasePresenter presenter;

    private NewLoadDialog vRefresh;

    protected Vibrator vibrator;

    protected View rootView;

    protected ConfirmPopup scalePopup1;

    /**
     * True from view creation until the first shown onHiddenChanged; lazyLoad is reached only
     * through onHiddenChanged, so a fragment that is never hidden and shown again does not load.
     */
    private boolean lazyLoadPending = false;

    protected boolean mIsVisible = false;

    protected boolean isfinish = false;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutId(), container, false);

        LogUtil.e("onCreateView1");

        unbinder = ButterKnife.bind(this, view);

        handler = new Handler();

        UtilsStyle.setStatusBarMode(getActivity(), true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LogUtil.e("onCreateView2");

        initPresenter();
        // Re-armed each time the view is recreated, so a new view loads again on its next show.
        lazyLoadPending = true;
        vRefresh = new NewLoadDialog(getActivity(), "", true);
        // getActivity must be non-null here, which holds while the fragment is attached.
        vibrator = (Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
        initView(view, savedInstanceState);
        rootView = view;
    }


    protected void showRefreshView(String tipsContent, boolean isShowContent) {
        if (vRefresh != null) {
            vRefresh.setTipsContent(tipsContent);
            vRefresh.setIsShowContent(isShowContent);
            vRefresh.show();
        }
    }


    protected void dismissRefreshView() {
        if (vRefresh != null) {
            vRefresh.dismiss();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void lazyLoad();

    protected abstract void initPresenter();

    @Override
    public void onHiddenChanged(boolean hidden) {

        LogUtil.e("懒加载");


        mIsVisible = hidden;
        // Example: the view is created, the fragment is hidden (hidden true, no load), then shown
        // (hidden false, pending true), so lazyLoad runs and pending is cleared, and later shows
        // skip it.
        if (!hidden && lazyLoadPending) {

            lazyLoad();
            lazyLoadPending = false;
        }
        super.onHiddenChanged(hidden);
    }

    public void setPresenter(BaseFragmentPresenter presenter) {
        this.presenter = AppUtil.checkNotNull(presenter);
        presenter.setView(this);
    }

    public IBasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Only drops the reference; the presenter's clearView is not called here.
     */
    private void clearPresenter() {
        presenter = null;
    }

    @Override
    public void onDestroyView() {


        LogUtil.e("懒加载onDestroyView");
        clearPresenter();
        if (SendCode.deviceController != null) {
            SendCode.deviceController.onDestroy();
            SendCode.deviceController = null;
        }
        if (SendContrlUtils.deviceController != null) {
            SendContrlUtils.deviceController.onDestroy();
            SendContrlUtils.deviceController = null;
        }

        isfinish = true;
        dismissRefreshView();
        // unbinder is set in onCreateView, so this relies on that view having been bound.
        unbinder.unbind();
        if (handler != null) {

            // A null token removes every pending callback and message, so none of them runs after
            // the view is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroyView();
    }
}
