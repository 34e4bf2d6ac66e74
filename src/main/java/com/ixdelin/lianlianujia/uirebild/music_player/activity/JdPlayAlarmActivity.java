/*
 * Lists alarms obtained from a JdAlarmPresenter and lets the user add, edit, toggle and
 * slide-delete them. initView wires the adapter and the list listeners, then creates the presenter
 * and asks it to load alarms after a 400 ms delay. The presenter answers through the
 * JdAlarmContract.View callbacks, which dismiss the mLoadRefresh popup and then replace
 * mAllAlarms, reload it, or remove an entry by id. Adding and editing both go through
 * JdPlayAlarmDetailActivity, and the request code decides whether the AlarmEntity it returns under
 * "alarm" goes to setAlarm or to updateAlarm.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.uirebild.music_player.adapter.AlarmListAdapter;
import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseMusicActivity;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.judian.support.jdplay.entity.AlarmEntity;
import com.judian.support.jdplay.sdk.JdAlarmContract;
import com.judian.support.jdplay.sdk.JdAlarmPresenter;

import hlq.com.slidedeletelistview.BtnDeleteListern;
import hlq.com.slidedeletelistview.SlideDeleteListView;

import java.util.ArrayList;
import java.util.List;

public class JdPlayAlarmActivity extends BaseMusicActivity implements JdAlarmContract.View {

    /**
     * Request codes that tell onActivityResult whether the returned alarm is new and goes to
     * setAlarm, or edited and goes to updateAlarm.
     */
    private static final int REQUEST_ADD_ALARM = 1;
    private static final int REQUEST_SET_ALARM = 2;

    TextView tvTitle;

    TextView tvBc;

    SlideDeleteListView mSlideDeleteListView;

    private AlarmListAdapter mAdpter;
    /**
     * Backing list handed to the adapter; the code changes it only in place and then calls
     * notifyDataSetChanged.
     */
    private List<AlarmEntity> mAllAlarms = new ArrayList<>();
    private JdAlarmContract.Presenter mPresenter;

    @Override
    protected void initPresenter(Intent intent) {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_jdplay_set_alarm;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.jdplayalarm_tt));

        tvBc.setText(getString(R.string.jdplayalarm_save));

        // 更新闹钟 item 开始停止 toggle
        mAdpter = new AlarmListAdapter(mAllAlarms, this);
        mAdpter.setOnToggleChangedLisenter(new AlarmListAdapter.OnToggleChangedLisenter() {
            @Override
            public void onToggle(AlarmEntity alarmEntity, boolean onStatue) {

                // The toggle state is not sent; the entity supplied by the adapter goes to
                // updateAlarm, and onUpdateAlarmSuccess then reloads the whole list.
                mPresenter.updateAlarm(alarmEntity);
            }
        });

        mSlideDeleteListView.setAdapter(mAdpter);

        mSlideDeleteListView.setBtnDelClickListener(new BtnDeleteListern() {

            @Override
            public void deleteOnCliclListern(int position) {

                // The row is not removed here: only its id goes to the presenter, and mAllAlarms
                // shrinks later in onDeleteAlarmSuccess.
                mLoadRefresh.showPopupWindow();

                AlarmEntity alarmEntity = mAllAlarms.get(position);
                String id = alarmEntity.getId();
                mPresenter.deleteAlarm(id);
                mAdpter.notifyDataSetChanged();
            }
        });

        mSlideDeleteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // arg2 is the clicked row position and is used directly as an index into
                // mAllAlarms.
                AlarmEntity alarmEntity = mAllAlarms.get(arg2);

                if (alarmEntity != null) {
                    Intent intent = new Intent();
                    intent.setClass(JdPlayAlarmActivity.this, JdPlayAlarmDetailActivity.class);
                    intent.putExtra("alarm", alarmEntity);
                    // The detail screen shows the "setAlarm" string as its title, and the "alarm"
                    // extra makes it edit this entity instead of building a new one.
                    intent.putExtra("setAlarm", "设置闹钟");
                    startActivityForResult(intent, REQUEST_SET_ALARM);
                }
            }
        });

        mLoadRefresh.showPopupWindow();
        // The listeners above read mPresenter only when they fire, so it is enough to create it
        // after they are wired.
        mPresenter = new JdAlarmPresenter(MyApp.getAppContext(), this);

        // 延时加载闹钟列表
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.loadAlarms();
            }
        }, 400);
    }

    /**
     * The view binding calls this for ivBack and tvBc. tvBc opens the detail screen without an
     * "alarm" extra, so that screen builds a fresh alarm.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBc:
                Intent intent = new Intent();
                intent.setClass(this, JdPlayAlarmDetailActivity.class);
                intent.putExtra("setAlarm", "添加闹钟");
                startActivityForResult(intent, REQUEST_ADD_ALARM);
                break;
        }
    }

    @Override
    public void onLoadAlarmsSuccess(List<AlarmEntity> allAlarms) {

        // Replaces the whole list with the presenter's result rather than merging it.
        mLoadRefresh.dismiss();
        mAllAlarms.clear();
        mAllAlarms.addAll(allAlarms);
        mAdpter.notifyDataSetChanged();
    }

    @Override
    public void onSetAlarmSuccess(AlarmEntity alarmEntity) {

        mLoadRefresh.dismiss();
        //刷新闹钟列表，而不是添加
        mPresenter.loadAlarms();
    }

    @Override
    public void onUpdateAlarmSuccess(AlarmEntity alarmEntity) {

        mLoadRefresh.dismiss();
        //更新闹钟列表，而不是添加
        mPresenter.loadAlarms();
    }

    @Override
    public void onDeleteAlarmSuccess(String id) {

        mLoadRefresh.dismiss();
        //从闹钟列表中移除
        for (int i = 0; i < mAllAlarms.size(); i++) {
            AlarmEntity alarmEntity = mAllAlarms.get(i);
            if (alarmEntity.getId().equals(id)) {
                mAllAlarms.remove(i);
            }
        }
        mAdpter.notifyDataSetChanged();
    }

    @Override
    public void onOperationFail(int errorCode, String msg) {
        mLoadRefresh.dismiss();
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The detail screen's back button finishes without setResult, so resultCode is not
        // RESULT_OK and nothing happens. Saving there always returns RESULT_OK with the alarm
        // under "alarm".
        if (requestCode == REQUEST_ADD_ALARM) {
            if (resultCode == RESULT_OK) {
                // Whichever presenter callback answers setAlarm dismisses this popup.
                mLoadRefresh.showPopupWindow();
                AlarmEntity newAlarm = (AlarmEntity) data.getSerializableExtra("alarm");

                if (newAlarm != null) {

                    LogUtil.d("alarmlog====2===id==" + newAlarm.getId() + ",type==" + newAlarm.getType() + ",repeat==" +
                            "" + newAlarm.getRepeat() + ",range==" + newAlarm.getRange() + ",date==" + newAlarm.getDate
                            () + ",time==" + newAlarm.getTime() + ",event==" + newAlarm.getEvent() + ",url==" +
                            newAlarm.getUrl() + ",alarmName==" + newAlarm.getAlarmName());

                    // 添加闹钟
                    mPresenter.setAlarm(newAlarm);
                }
            }
        } else if (requestCode == REQUEST_SET_ALARM) {

            if (resultCode == RESULT_OK) {
                mLoadRefresh.showPopupWindow();
                AlarmEntity newAlarm = (AlarmEntity) data.getSerializableExtra("alarm");

                if (newAlarm != null) {

                    LogUtil.d("alarmlog====3===id==" + newAlarm.getId() + ",type==" + newAlarm.getType() + ",repeat==" +
                            "" + newAlarm.getRepeat() + ",range==" + newAlarm.getRange() + ",date==" + newAlarm.getDate
                            () + ",time==" + newAlarm.getTime() + ",event==" + newAlarm.getEvent() + ",url==" +
                            newAlarm.getUrl() + ",alarmName==" + newAlarm.getAlarmName());

                    //更新闹钟
                    mPresenter.updateAlarm(newAlarm);
                }
            }
        }
    }
}
