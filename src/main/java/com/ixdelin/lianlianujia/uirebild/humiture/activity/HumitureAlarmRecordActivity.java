/*
 * Shows an alarm record list screen. initView sets the title, creates a loading popup once, and
 * starts the pull-to-refresh spinner with a refresh listener attached.
 */
package com.ixdelin.lianlianujia.uirebild.humiture.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.humiture.activity.adapter.HumitureAlarmRecordAdapter;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HumitureAlarmRecordActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerview;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.ivEmtity)
    ImageView ivEmtity;
    private LoadingPopup refresh1;
    private HumitureAlarmRecordAdapter adapter;

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText("报警记录");
        creatPop();
        setLisenter();
    }


    private void setLisenter() {
        // The spinner starts before any pull gesture, so the screen opens already refreshing. It
        // stays on until something calls setRefreshing(false).
        swr.setRefreshing(true);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
    }

    /**
     * Creates the loading popup only while the field is still null, so repeated calls keep one
     * instance.
     */
    private void creatPop() {
        if (refresh1 == null) {
            refresh1 = new LoadingPopup(this);
        }
    }

    @Override
    protected int getLayout() {
        // This layout must contain tvTitle, recyclerview, swr and ivEmtity, because the binding
        // requires each of them.
        return R.layout.new_delete_recyclerview_layout;
    }

}
