// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a RecyclerView adapter that inflates
// one layout per row and binds it in convert(), with footer rows, an empty view, a load-more
// row and item / child click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mIsUseEmpty = true;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mNextLoadEnable;
    private boolean mLoading;
    private boolean mLoadEndGone;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) return mData.get(position);
        return null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mNextLoadEnable = mRequestLoadMoreListener != null;
        mLoading = false;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index);
    }

    // ---- recycler ----

    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) return;
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public View getViewByPosition(int position, int viewId) {
        return getViewByPosition(mRecyclerView, position, viewId);
    }

    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) return null;
        BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder == null) return null;
        return viewHolder.getView(viewId);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (isFixedViewType(type)) return grid.getSpanCount();
                    return old == null ? 1 : old.getSpanSize(position);
                }
            });
        }
    }

    // ---- counts and types ----

    @Override
    public int getItemCount() {
        // The footer row is always counted next to the empty view in this stub, while the library
        // counts it only when footer-and-empty display is switched on, which is off by default.
        // The stub also has no header rows, so no position here is shifted by a header count as it
        // is in the library.
        if (getEmptyViewCount() == 1) {
            return 1 + getFooterLayoutCount();
        }
        return mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return position == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        int adjPosition = position;
        if (adjPosition < mData.size()) return getDefItemViewType(adjPosition);
        adjPosition -= mData.size();
        if (adjPosition < getFooterLayoutCount()) return FOOTER_VIEW;
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(newLoadMoreView());
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private void bindViewClickListener(final BaseViewHolder holder) {
        final View view = holder.itemView;
        if (mOnItemClickListener != null) {
            view.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) return;
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            });
        }
        if (mOnItemLongClickListener != null) {
            view.setOnLongClickListener(v -> {
                int position = holder.getLayoutPosition();
                if (position == RecyclerView.NO_POSITION || mOnItemLongClickListener == null) return false;
                return mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
            });
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView((TextView) holder.itemView);
                break;
            default:
                convert(holder, getItem(position));
        }
    }

    // ---- footer ----

    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    public int addFooterView(View footer, int index) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int count = mFooterLayout.getChildCount();
        if (index < 0 || index > count) index = count;
        mFooterLayout.addView(detach(footer), index);
        if (mFooterLayout.getChildCount() == 1) notifyDataSetChanged();
        return index;
    }

    public int setFooterView(View footer) {
        // All footers are removed before the new one is added in this stub, whereas the library's
        // setFooterView replaces only the footer at index 0 and keeps the rest.
        if (mFooterLayout != null) mFooterLayout.removeAllViews();
        return addFooterView(footer, 0);
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ---- empty view ----

    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(layoutParams);
            insert = true;
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(detach(emptyView));
        mIsUseEmpty = true;
        if (insert && getEmptyViewCount() == 1) notifyDataSetChanged();
    }

    /** Needs the adapter bound to its RecyclerView first (bindToRecyclerView). */
    public void setEmptyView(int layoutResId) {
        if (mRecyclerView == null) {
            throw new RuntimeException("please bind recyclerView first!");
        }
        setEmptyView(layoutResId, mRecyclerView);
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    public void isUseEmpty(boolean isUseEmpty) {
        mIsUseEmpty = isUseEmpty;
    }

    public int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 || !mIsUseEmpty) return 0;
        return mData.size() == 0 ? 1 : 0;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        setOnLoadMoreListener(requestLoadMoreListener);
        if (getRecyclerView() == null) mRecyclerView = recyclerView;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(loadMorePosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoading = false;
            notifyItemInserted(loadMorePosition());
        }
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = true;
        notifyItemChanged(loadMorePosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = false;
        mLoadEndGone = gone;
        if (gone) {
            notifyItemRemoved(loadMorePosition());
        } else {
            notifyItemChanged(loadMorePosition());
        }
    }

    public int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) return 0;
        if (!mNextLoadEnable && mLoadEndGone) return 0;
        if (mData.size() == 0) return 0;
        return 1;
    }

    private int loadMorePosition() {
        return mData.size() + getFooterLayoutCount();
    }

    /**
     * The load-more row is a plain centred TextView with fixed texts in this stub, unlike the
     * library, which inflates its LoadMoreView layout. The stub's row has only loading, idle and
     * end states, and no failure state that could be tapped to retry.
     */
    private TextView newLoadMoreView() {
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** The load-more row came into view: shows its state, and asks the listener for the next page once. */
    private void bindLoadMoreView(TextView view) {
        if (mNextLoadEnable && !mLoading && mRequestLoadMoreListener != null) {
            mLoading = true;
            final RequestLoadMoreListener listener = mRequestLoadMoreListener;
            if (mRecyclerView != null) {
                mRecyclerView.post(listener::onLoadMoreRequested);
            } else {
                listener.onLoadMoreRequested();
            }
        }
        view.setText(mLoading ? "Loading…" : mNextLoadEnable ? "" : "No more data");
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public final OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
