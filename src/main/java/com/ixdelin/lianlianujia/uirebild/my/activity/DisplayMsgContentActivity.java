/*
 * Shows the share messages handed over in the starting intent under the "ShareMessage" key, with
 * an empty-state view when there are none. Nothing is fetched, so the refresh gesture only stops
 * its own spinner.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.adapter.DisplayMsgContentAdapter;
import com.iot.cloud.sdk.bean.ShareMessage;

import java.util.List;

public class DisplayMsgContentActivity extends BaseActivity {


    TextView tvTitle;
    RecyclerView recyclerview;
    SwipeRefreshLayout swr;
    private DisplayMsgContentAdapter displayMsgContentAdapter;
    private List<ShareMessage> shareMessage;

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }


    @Override
    protected void initView(Intent intent) {
        // The intent must carry extras; if the key is missing, this yields null, which goes
        // straight to the adapter.
        shareMessage = intent.getExtras()
                .getParcelableArrayList("ShareMessage");
        tvTitle.setText(R.string.message_center);
        View view = View.inflate(this, R.layout.layout_empty_view, null);
        displayMsgContentAdapter = new DisplayMsgContentAdapter(
                shareMessage);
        // Shown by the adapter when the list has no rows.
        displayMsgContentAdapter.setEmptyView(view);
        recyclerview.setAdapter(displayMsgContentAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        setLisenter();
    }

    private void setLisenter() {
        swr.setRefreshing(false);
        // Ends each pull at once, since there is no source to reload from.
        swr.setOnRefreshListener(() -> swr.setRefreshing(false));
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

}
