/*
 * Feedback list screen built on layout_recycler_view. initView sets the title and prepares the
 * SwipeRefreshLayout, and onViewClicked closes the screen on ivBack. The views and the tvBc and
 * ivBack click routing come from MyFeedBackActivity_ViewBinding.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;

public class MyFeedBackActivity extends BaseActivity {


    TextView tvTitle;
    TextView tvBc;
    SwipeRefreshLayout swr;
    RecyclerView recyclerview;

    @Override
    protected void initView(Intent intent) {

        tvTitle.setText(R.string.mine_feedback);

        setLisenter();


    }

    private void setLisenter() {
        // Ensures no refresh spinner shows when the screen opens, before the pull listener is
        // attached.
        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    /**
     * Only ivBack has a case; a tap on tvBc reaches here and matches nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

        }
    }



}
