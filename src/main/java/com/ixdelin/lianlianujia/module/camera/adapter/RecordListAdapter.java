/*
 * Holds the caller's list itself rather than a copy, so changes to that list only show after the
 * caller notifies the adapter. Each row shows the start time and file name separated by two
 * spaces. The row's click listener is set again on every bind, so a tap hands over the bean bound
 * to that row most recently.
 */
package com.ixdelin.lianlianujia.module.camera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.RecordBean;

import java.util.List;

/**
 * The records of a camera's TF card; a tap hands the record to the listener.
 */
public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(RecordBean recordBean);
    }

    private final Context context;
    private final List<RecordBean> data;
    /**
     * Called on every row tap, with no null check before the call.
     */
    private final OnItemClickListener listener;

    public RecordListAdapter(Context context, List<RecordBean> data, OnItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.itme_multiplexing_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Final so that the click listener captures the bean from this bind rather than reading
        // the position later.
        final RecordBean bean = data.get(position);
        holder.tv1.setText(bean.getStartTime() + "  " + bean.getFileName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so rebinding reuses the view instead of searching the layout
         * again.
         */
        final TextView tv1;

        Holder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }
}
