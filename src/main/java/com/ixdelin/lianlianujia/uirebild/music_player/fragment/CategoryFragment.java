/*
 * Shows one level of a category tree as a pull-to-refresh list, asking the presenter for the
 * BCategory passed in the arguments bundle and appending every page it returns. The presenter
 * callbacks setMusicResource and onOperationFail only post messages to mHanlder. Its handleMessage
 * then updates mObjects, the adapter, the loading popup and the pull mode. Tapping a row on a last
 * level starts playback, and tapping a BCategory also opens a child fragment chosen by that
 * category's song list type.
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
import com.ixdelin.lianlianujia.uirebild.music_player.adapter.CategoryAdapter;
import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseFragment;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.judian.support.jdplay.api.data.resource.BCategory;
import com.judian.support.jdplay.api.data.resource.EglSong;
import com.judian.support.jdplay.api.data.resource.SongListType;
import com.judian.support.jdplay.sdk.JdMusicResourceContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑列表适配器fragment
 */
public class CategoryFragment extends BaseFragment implements JdMusicResourceContract.View, AdapterView.OnItemClickListener {
    /**
     * Message codes for mHanlder; the success message carries the page in obj and a has-more flag
     * in arg1.
     */
    private static final int MSG_LOAD_SUCCESS = 1;
    private static final int MSG_LOAD_FAIL = 2;
    private static final int MSG_SHOW_TOAST = 3;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.list_view)
    PullToRefreshListView mRefreshListView;

    /**
     * Updated from each non-empty page and passed to the adapter; onItemClick starts playback only
     * when it is true.
     */
    private boolean mLastLevel;
    private Object category;

    private Bundle mArgs;
    private CategoryAdapter mCategoryAdpter;

    /**
     * Holds every row loaded so far, in order; it is handed to CategoryAdapter at setup and grows
     * by one page per successful load.
     */
    private List<Object> mObjects = new ArrayList<>();
    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that built the fragment, where list and view updates then happen.
     */
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    mLoadRefresh.dismiss();
                    List<Object> list = (List<Object>) msg.obj;
                    // Both branches append at the end; an empty list simply takes the whole page.
                    if (mObjects.size() > 0) {
                        mObjects.addAll(mObjects.size(), list);
                    } else {
                        mObjects.addAll(list);
                    }
                    mCategoryAdpter.setLastLevel(mLastLevel);
                    mCategoryAdpter.notifyDataSetChanged();
                    // The binding's unbind sets this field to null, so a message arriving after
                    // unbinding must skip the view calls.
                    if (mRefreshListView != null) {
                        mRefreshListView.onRefreshComplete();
                        // arg1 is 1 only when the presenter reported more data. For example,
                        // hasMore false gives arg1 0, and pull-up loading is switched off.
                        mRefreshListView.setMode(msg.arg1 == 1 ?
                                PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);
                    }
                    break;
                // This case and the failure case both close the popup, show the text and end the
                // refresh, leaving the loaded rows and pull mode as they were.
                case MSG_SHOW_TOAST:
                    mLoadRefresh.dismiss();
                    ToastUtils.showToast((String) msg.obj);
                    if (mRefreshListView != null) {
                        mRefreshListView.onRefreshComplete();
                    }
                    break;
                case MSG_LOAD_FAIL:
                    mLoadRefresh.dismiss();
                    ToastUtils.showToast((String) msg.obj);
                    if (mRefreshListView != null) {
                        mRefreshListView.onRefreshComplete();
                    }
                    break;
            }
        }
    };

    @Override
    protected void initPresenter() {
        mArgs = getArguments();
        // Stays null when the fragment is created without arguments, as MusicResourceFragment
        // does.
        category = mArgs == null ? null : (BCategory) mArgs.getParcelable("BCategory");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments a fixed default title is used. With arguments the bundle must hold a
        // BCategory under this key, because getName is called on it directly.
        String catname = mArgs == null ? "音频资源库" : ((BCategory) mArgs.getParcelable("BCategory")).getName();
        // Long names are cut at 12 characters: a 15-character name shows its first 12 characters
        // followed by three dots.
        if (catname.length() > 12) {
            catname = catname.substring(0, 12) + "...";
        }
        tvTitle.setText(catname);
        mCategoryAdpter = new CategoryAdapter(mObjects, getActivity());
        mRefreshListView.setAdapter(mCategoryAdpter);
        mRefreshListView.setOnItemClickListener(this);
        // Pull-down does nothing. Only pull-up, enabled by the handler while more data exists,
        // asks the presenter for the next page.
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.getMusicResourceMore();
            }
        });
        mLoadRefresh.showPopupWindow();
        // The first request runs 400 ms after the popup is shown, and passes a null category when
        // there are no arguments.
        mHanlder.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getMusicResource(mArgs == null ? null : (BCategory) mArgs.getParcelable("BCategory"));
            }
        }, 400);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jdplay_music_list;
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
    public void setMusicResource(List<?> objs, boolean lastLevel, boolean hasMore) {
        LogUtil.e("setMusicResource  loadMore: " + hasMore + "  objs:" + (objs == null ? 0 : objs.size()));
        // A null or empty page never changes the list. With nothing loaded yet it is reported as a
        // failure; otherwise it shows an end-of-data toast.
        if (objs == null || objs.size() == 0) {
            if (mObjects.size() == 0) {
                mHanlder.sendMessage(mHanlder.obtainMessage(MSG_LOAD_FAIL, "没有数据"));
            } else {
                mHanlder.sendMessage(mHanlder.obtainMessage(MSG_SHOW_TOAST, "没有更多数据"));
            }
            return;
        }
        // Set before the message is sent, so handleMessage passes the new value to the adapter
        // along with the page.
        mLastLevel = lastLevel;
        Message msg = new Message();
        msg.what = MSG_LOAD_SUCCESS;
        msg.obj = objs;
        msg.arg1 = hasMore ? 1 : 0;
        mHanlder.sendMessage(msg);
    }

    @Override
    public void onOperationFail(int code, String message) {
        // Errors go through the failure path, which keeps any rows already loaded.
        mHanlder.sendMessage(mHanlder.obtainMessage(MSG_LOAD_FAIL, message));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tap is acted on only when isFastClick returns true.
        if(RegexUtils.isFastClick()){
            // The adapter-supplied row id, not the position, is used as the index into mObjects.
            Object obj = mObjects.get((int) id);
            if (mLastLevel) {
                if (obj instanceof EglSong) {
                    List<EglSong> list = new ArrayList<>();
                    // Each entry is cast to EglSong by this loop, so on a last level the list must
                    // hold only songs; the tapped id becomes the start index.
                    for (EglSong os : (List<EglSong>) (List) mObjects) {
                        list.add(os);
                    }
                    mPresenter.play(list, (int) id);
                } else if (obj instanceof BCategory) {
                    BCategory bc = (BCategory) obj;
                    mPresenter.play(bc);
                }
            }
            // Runs after any playback as well, so a BCategory tapped on a last level is both
            // played and opened.
            onItemClick(obj, mLastLevel);
        }
    }

    /**
     * Only BCategory objects navigate. The song list type picks the child screen, and any other
     * type opens another CategoryFragment one level deeper. The child receives the category under
     * the same "BCategory" key that initPresenter and initView read.
     */
    public void onItemClick(Object obj, boolean lastLevel) {

        if (obj instanceof BCategory) {
            BCategory bCategory = (BCategory) obj;
            BaseFragment baseFragment;
            if (bCategory.getSongListType() == SongListType.Migu.getId()) {
                baseFragment = new MiguWebviewFragment();
            }else if (bCategory.getSongListType() == SongListType.MusicLrts.getId()) {
                baseFragment = new LrtsFragment();
            } else {
                baseFragment = new CategoryFragment();
            }

            Bundle arg = new Bundle();
            arg.putParcelable("BCategory", bCategory);
            baseFragment.setArguments(arg);
            switchFragment(baseFragment);
        }

    }

}
