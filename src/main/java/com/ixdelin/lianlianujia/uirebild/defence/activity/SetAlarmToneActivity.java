/*
 * Sets up an alarm-sound settings screen that only sets its title and the visible tvBc text, and
 * closes on back. The pull-to-refresh gesture stops its own spinner at once and loads nothing.
 */
package com.ixdelin.lianlianujia.uirebild.defence.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;

/**
 * 描   述：报警声音设置
 */
public class SetAlarmToneActivity extends BaseActivity {


    TextView tvTitle;
    TextView tvBc;
    SwipeRefreshLayout swr;
    /**
     * SetAlarmToneActivity_ViewBinding assigns these directly, so they must stay non-private.
     */
    RecyclerView recyclerview;

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void initView(Intent intent) {

        tvTitle.setText(getString(R.string.alarm_sound));
        tvBc.setVisibility(View.VISIBLE);
        tvBc.setText(getString(R.string.adddelayed_bc));

        setLisenter();
    }

    private void setLisenter() {
        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is fetched, so the spinner is cleared as soon as the gesture starts it.
                swr.setRefreshing(false);
            }
        });
    }

    /**
     * The binding class wires only the back icon to this method.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
