/*
 * Entry screen of the music section offering two sources. The local row opens LocalMusicFragment,
 * and the online library row opens a CategoryFragment with no arguments. That fragment then shows
 * its default title and asks the presenter with a null category.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseFragment;

/**
 * 资源列表
 */
public class MusicResourceFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("音乐资源");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jdplay_resource;
    }

    /**
     * One handler serves all three ids, and each tap on a source row builds a new fragment
     * instance for switchFragment.
     */
    @OnClick({R.id.ivBack, R.id.ll_phone_local, R.id.ll_online_library})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone_local:
                switchFragment(new LocalMusicFragment());
                break;
            case R.id.ll_online_library:
                switchFragment(new CategoryFragment());
                break;
            case R.id.ivBack:
                onBackPress();
                break;
            default:
                break;
        }
    }
}
