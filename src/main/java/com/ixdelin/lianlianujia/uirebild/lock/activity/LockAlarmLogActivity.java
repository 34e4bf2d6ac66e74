/*
 * Displays a read-only list of lock alarm records passed in through the launching intent.
 * initPresenter copies the ParcelableArrayList stored under "alarm" into a list owned by the
 * activity. initView then hands that list to a LockAlarmLogAdapter in a vertical RecyclerView. The
 * only click handled is the back image, which closes the screen.
 */
package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.LockAlarmDB;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.lock.adapter.LockAlarmLogAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

/**
 * 报警记录
 */

public class LockAlarmLogActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;
    RecyclerView rv5;
    TwinklingRefreshLayout refreshLayout;
    CheckBox ckeckbox;
    Button btQd;
    RelativeLayout rlBottom;
    /**
     * Created in initView from alarmDBS.
     */
    private LockAlarmLogAdapter lockAlarmLogAdapter;
    private ArrayList<LockAlarmDB> alarmDBS;

    @Override
    protected void initPresenter(Intent intent) {
        // alarmDBS is created here and read in initView, so initPresenter has to run first, or the
        // adapter gets null.
        alarmDBS = new ArrayList<>();
        // The intent must carry extras. If getExtras() returns null, the next line throws.
        Bundle b = intent.getExtras();
        ArrayList<LockAlarmDB> lockAlarmDBS= b.getParcelableArrayList("alarm");
        if(lockAlarmDBS!=null){
            // When there is no "alarm" list, alarmDBS stays empty and the screen shows no rows.
            alarmDBS.addAll(lockAlarmDBS);
        }
    }

    /**
     * Handles only iv_back. Clicks with any other id fall through and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.alarm_tt));

        // A vertical LinearLayoutManager, one record per row.
        rv5.setLayoutManager(new LinearLayoutManager(this));
        lockAlarmLogAdapter = new LockAlarmLogAdapter(alarmDBS);
        rv5.setAdapter(lockAlarmLogAdapter);


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_lock_open_log;
    }
}
