package com.ixdelin.lianlianujia.uirebild.music_player.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.judian.support.jdplay.sdk.JdMusicResourceContract;
import com.judian.support.jdplay.sdk.JdMusicResourcePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the music-resource fragments: inflates getLayoutId, binds its views, then initPresenter
 * and initView, once: back from the back stack it shows the view it kept. A fragment that shows the
 * box's resources (a JdMusicResourceContract.View) gets mPresenter; every one may play songs
 * through it. switchFragment opens the next level in
 * R.id.fragment_container, onBackPress goes back one.
 */
public abstract class BaseFragment extends Fragment {

    protected LoadingPopup mLoadRefresh;
    protected JdMusicResourceContract.Presenter mPresenter;
    private Unbinder mUnbinder;
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView != null) {
            // back from the next level: the view kept as it was, bound again
            mUnbinder = ButterKnife.bind(this, mView);
            return mView;
        }
        View view = mView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mLoadRefresh = new LoadingPopup(getActivity());
        mPresenter = new JdMusicResourcePresenter(getActivity().getApplicationContext(),
                this instanceof JdMusicResourceContract.View ? (JdMusicResourceContract.View) this : null);
        initPresenter();
        initView(view, savedInstanceState);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected void switchFragment(BaseFragment fragment) {
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.jdplay_left_in, R.anim.jdplay_rigth_out, R.anim.jdplay_left_in, R.anim.jdplay_rigth_out)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    protected void onBackPress() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        if (mLoadRefresh != null && mLoadRefresh.isShowing()) {
            mLoadRefresh.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
