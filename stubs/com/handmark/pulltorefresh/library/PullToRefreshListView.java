// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): a ListView with pull to refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // This is a plain ListView, whereas the library builds its own ListView subclass here.
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }
}
