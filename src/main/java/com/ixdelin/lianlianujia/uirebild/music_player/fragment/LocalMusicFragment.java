/*
 * Lists songs stored on the device in pages of PAGE_SIZE, queried through PhoneLocalMusicManager
 * and appended to mObjects via mHanlder. The first page is requested 400 ms after the loading
 * popup appears, and later pages on pull-up. pageIndex advances after each successful callback, so
 * consecutive queries walk forward through the results. Tapping a row plays the whole loaded list
 * starting at that row.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.music_player.adapter.MusicListAdapter;
import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.judian.support.jdplay.api.data.resource.EglSong;
import com.judian.support.jdplay.sdk.JdPlayControlPresenter;
import com.judian.support.jdplay.sdk.manager.PhoneLocalMusicManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地音乐
 */
public class LocalMusicFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final int MSG_LOAD_SUCCESS = 1;
    /**
     * Both the page size of each query and the threshold for more loads: a page of 30 keeps
     * pull-up on, while a page of 29 turns it off.
     */
    private static final int PAGE_SIZE = 30;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.list_view)
    PullToRefreshListView mRefreshListView;

    /**
     * Zero-based page counter, changed only in onSuccess. A pull made before the previous callback
     * arrives therefore asks for the same page again.
     */
    private int pageIndex = 0;

    private MusicListAdapter mMusicListAdapter;

    private List<EglSong> mObjects = new ArrayList<EglSong>();
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    mLoadRefresh.dismiss();
                    List<EglSong> list = (List<EglSong>) msg.obj;
                    // A null page stops handling after the popup is closed, leaving the refresh
                    // indicator and pull mode unchanged.
                    if (list == null)
                        return;
                    if (mObjects == null) {
                        mObjects = new ArrayList<>();
                    }

                    if (mObjects.size() > 0) {
                        mObjects.addAll(mObjects.size(), list);
                    } else {
                        mObjects.addAll(list);
                    }
                    mMusicListAdapter.notifyDataSetChanged();
                    mRefreshListView.onRefreshComplete();
                    // A short page is treated as the end of the device's songs.
                    mRefreshListView.setMode(list.size() >= PAGE_SIZE ?
                            PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);
                    break;
            }
        }
    };

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        String catname = "手机本地音乐";
        tvTitle.setText(catname);
        mMusicListAdapter = new MusicListAdapter(mObjects, getContext());
        mRefreshListView.setAdapter(mMusicListAdapter);
        mRefreshListView.setOnItemClickListener(this);
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getLocalMusic();
            }
        });
        mLoadRefresh.showPopupWindow();
        mHanlder.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLocalMusic();
            }
        }, 400);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jdplay_music_list;
    }

    private void getLocalMusic() {
        PhoneLocalMusicManager.getInstance().queryLocalMusic(getActivity(), pageIndex, PAGE_SIZE,
                new PhoneLocalMusicManager.ScannerCallBack() {
                    @Override
                    public void onSuccess(List<EglSong> list) {
                        // The page goes to mHanlder rather than touching views here, and the
                        // counter moves forward only after the message is queued.
                        Message msg = new Message();
                        msg.what = MSG_LOAD_SUCCESS;
                        msg.obj = list;
                        mHanlder.sendMessage(msg);
                        pageIndex++;
                    }
                });

    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPress();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the live mObjects list with the row id as start index, getting the control
        // presenter from the application object.
        JdPlayControlPresenter.getInstance(getActivity().getApplication()).play(mObjects, (int)id);
    }
}
