/*
 * Turns a list of strings into dropdown rows, each showing the text and a delete icon whose click
 * reports the row position through a DeleteLisenter. Filtering replaces the displayed list mList
 * with the entries of a snapshot that start with the typed prefix, ignoring case. The snapshot
 * mUnfilteredData is copied from mList the first time filtering runs, so an empty prefix brings
 * the full snapshot back. setDeleteLisenter must be called before a delete icon is clicked, since
 * the click handler calls the listener directly.
 */
package com.ixdelin.lianlianujia.module.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 下拉登录adapter
 */

public class LoginAdapter extends BaseAdapter implements Filterable {
    private DeleteLisenter deleteLisenter;
    private List<String> mList;
    /**
     * Weak reference, so the adapter does not keep the Context alive; getView inflates with
     * context.get(), which returns null once the context is gone.
     */
    private WeakReference<Context> context;
    private ArrayFilter mFilter;
    /**
     * Source list for filtering; it is created lazily and not refreshed here, so changes made to
     * mList after the first filter are not seen by later filters.
     */
    private ArrayList<String> mUnfilteredData;

    public LoginAdapter(List<String> list, Context context) {
        this.mList = list;
        this.context = new WeakReference<>(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty here; getItem and getView index mList without this guard.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever filtering changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row recycling: a row is inflated and its two child views cached in a ViewHolder tag only
        // when no convertView is offered, and reused rows take the holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context.get(), R.layout.new_adpter_login_uer, null);
            viewHolder = new ViewHolder();
            viewHolder.tvPhone= (TextView) convertView.findViewById(R.id.tv_user);
            viewHolder.ivDelete=(ImageView)convertView.findViewById(R.id.iv_sc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final String tempMap = mList.get(position);
        viewHolder.tvPhone.setText(tempMap);
        // The listener is set again on every bind so a recycled row reports its current position,
        // which indexes the currently filtered mList, not the snapshot.
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLisenter.onDelete(position);
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created on first use and reused after that.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }
    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            if (mUnfilteredData == null) {
                mUnfilteredData =new ArrayList<String>(mList);
            }
            if (prefix == null || prefix.length() == 0) {
                ArrayList<String> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();
            } else {
                // Both the prefix and each value are lowercased before startsWith, and null
                // entries are skipped: with values "abc", "Abd", "xyz" and prefix "AB", the result
                // is "abc" and "Abd".
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<String> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();
                ArrayList<String> newValues = new ArrayList<String>(count);
                for (int i = 0; i < count; i++) {
                    String value = unfilteredValues.get(i);
                    if (value != null) {
                        if (value != null && value.toLowerCase().startsWith(prefixString)) {
                            newValues.add(value);
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread under Filter's contract. mList is swapped for the result
            // list, which for an empty prefix is the snapshot object itself; a non-empty result
            // refreshes the rows, and an empty one invalidates them.
            mList = (List<String>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    static class ViewHolder {
        public TextView tvPhone;
        public ImageView ivDelete;
    }
    public interface DeleteLisenter{
        public void onDelete(int position);
    }
    public void setDeleteLisenter(DeleteLisenter deleteLisenter){
        this.deleteLisenter=deleteLisenter;
    }
}
