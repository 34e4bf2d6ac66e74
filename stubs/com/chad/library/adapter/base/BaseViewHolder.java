// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a row holder with setters by view id.
package com.chad.library.adapter.base;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> childLongClickViewIds = new LinkedHashSet<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(int viewId, int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /** Shown or gone. */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Shown or invisible (keeps its place). */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public BaseViewHolder setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = getView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** The views whose clicks go to the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
            View view = getView(viewId);
            if (view == null) continue;
            if (!view.isClickable()) view.setClickable(true);
            view.setOnClickListener(v -> {
                if (adapter == null || adapter.getOnItemChildClickListener() == null) return;
                // The position passed on is the raw layout position; BaseRecyclerViewAdapterHelper
                // 2.x first takes off the adapter's header layout count, so positions differ here
                // when the adapter has headers.
                int position = getLayoutPosition();
                if (position == RecyclerView.NO_POSITION) return;
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
            });
        }
        return this;
    }

    /** The views whose long clicks go to the adapter's OnItemChildLongClickListener. */
    public BaseViewHolder addOnLongClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            childLongClickViewIds.add(viewId);
            View view = getView(viewId);
            if (view == null) continue;
            if (!view.isLongClickable()) view.setLongClickable(true);
            view.setOnLongClickListener(v -> {
                if (adapter == null || adapter.getOnItemChildLongClickListener() == null) return false;
                // As with clicks, no header count is taken off the layout position here, unlike
                // the library.
                int position = getLayoutPosition();
                if (position == RecyclerView.NO_POSITION) return false;
                return adapter.getOnItemChildLongClickListener().onItemChildLongClick(adapter, v, position);
            });
        }
        return this;
    }

    BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }
}
