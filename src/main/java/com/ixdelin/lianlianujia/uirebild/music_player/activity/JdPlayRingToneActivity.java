/*
 * Lets the user search songs by keyword, pick one from the result list and return it as an alarm's
 * ring tone. The AlarmEntity arrives in the starting intent under "alarm". Saving writes the
 * chosen song's path and name into that same object and hands it back with RESULT_OK under the
 * same key. Search results from JdPlayControlPresenter replace the contents of eglSongs, the list
 * the SelectMusicAdapter was built with. Taps on the list record mSelectIndex for the save step.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.music_player.adapter.SelectMusicAdapter;
import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseMusicActivity;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.judian.support.jdplay.api.data.resource.EglSong;
import com.judian.support.jdplay.entity.AlarmEntity;
import com.judian.support.jdplay.sdk.JdPlayControlContract;
import com.judian.support.jdplay.sdk.JdPlayControlPresenter;

import java.util.ArrayList;
import java.util.List;

public class JdPlayRingToneActivity extends BaseMusicActivity {

    TextView tvTitle;
    TextView tvBc;              //保存
    EditText editSongName;
    ListView mListView;

    /**
     * Shared with mMyAdapter, so it is changed in place and never reassigned.
     */
    private List<EglSong> eglSongs = new ArrayList<>();
    private SelectMusicAdapter mMyAdapter;
    /**
     * Starts at 0, so saving without tapping a row picks the first result when there is one.
     */
    private int mSelectIndex;
    private AlarmEntity mAlarm;
    private InputMethodManager imm;

    @Override
    protected int getLayout() {
        return R.layout.activity_jdplay_ringtone;
    }

    @Override
    protected void initPresenter(Intent intent) {
        // buildAlarm writes into this object, so the intent must carry an AlarmEntity under
        // "alarm".
        mAlarm = (AlarmEntity) intent.getSerializableExtra("alarm");
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.jdplayringtone_tt));
        tvBc.setText(getString(R.string.jdplayalarmdetail_save));

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mMyAdapter = new SelectMusicAdapter(eglSongs, this);

        mListView.setAdapter(mMyAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item id, not the position, is stored and handed to the adapter before the
                // list redraws.
                mSelectIndex = (int) id;//被选中项的下标，从0开始
                mMyAdapter.setSelectIndex(mSelectIndex);
                mMyAdapter.notifyDataSetChanged();
            }
        });

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btSearch:
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);//切换软键盘
                String search = editSongName.getText().toString();
                // An empty query only shows a prompt; no request is sent.
                if (!TextUtils.isEmpty(search)) {
                    mLoadRefresh.showPopupWindow();
                    JdPlayControlPresenter.getInstance(getApplication()).searchMusic(search, new JdPlayControlContract.JdSearchCallBack() {
                        @Override
                        public void onSuccess(final List<EglSong> songs) {
                            mLoadRefresh.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Results replace the old list on the UI thread. mSelectIndex
                                    // is not reset, so it now points at the same position in the
                                    // new results.
                                    eglSongs.clear();
                                    eglSongs.addAll(songs);
                                    mMyAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void onFail(String message) {
                            mLoadRefresh.dismiss();
                            showToast(message);
                        }
                    });
                } else {
                    showToast("请输入歌手或者歌曲名");
                }

                break;
            case R.id.tvBc:
                // Rejects an index outside the current results, which covers an empty list before
                // any search.
                if (mSelectIndex < 0 || mSelectIndex >= eglSongs.size()) {
                    showToast("未选择歌曲");
                    return;
                }
                mAlarm = buildAlarm(mSelectIndex);
                Intent intent = new Intent();
                intent.putExtra("alarm", mAlarm);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

        }
    }

    /**
     * Changes mAlarm in place and returns it; for example, index 2 copies the third song's path
     * into the URL and its name into the alarm name.
     */
    private AlarmEntity buildAlarm(int selectIndex) {
        LogUtil.d("alex setUrl:"+eglSongs.get(selectIndex).getPath());
        mAlarm.setUrl(eglSongs.get(selectIndex).getPath());
        mAlarm.setAlarmName(eglSongs.get(selectIndex).getName());
        return mAlarm;
    }
}
