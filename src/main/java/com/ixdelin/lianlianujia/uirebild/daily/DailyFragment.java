/*
 * Shows store products in a two-column grid with pull-to-refresh and paging. lazyLoad fetches page
 * 1 through getList, and a scroll listener requests the next page once the last product is fully
 * visible. A refresh clears the list and starts again from page 1. The paging fields are shared by
 * the scroll listener, the refresh listener and the request callbacks, and listBeans is changed in
 * place before the adapter is notified.
 */
package com.ixdelin.lianlianujia.uirebild.daily;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.observer.CommonObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.agentweb.CommonActivity;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseFragment;
import com.ixdelin.lianlianujia.uirebild.daily.adapter.StoreAdapter;
import com.ixdelin.lianlianujia.uirebild.daily.entity.ProductListBean;
import com.ixdelin.lianlianujia.uirebild.daily.entity.StoreBean;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DailyFragment extends BaseFragment {
    /**
     * This field and the two view fields below are filled by DailyFragment_ViewBinding, so they
     * must stay non-private and are null before binding.
     */
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_store;
    }


    RecyclerView recyclerview;

    SwipeRefreshLayout srfl;
    private StoreAdapter storeAdapter;
    /**
     * One-based page of the latest request; it is raised before a scroll-triggered fetch and
     * lowered again on failure.
     */
    private int pageIndex=1;
    /**
     * Stays 1 until a response reports a larger page count.
     */
    private int totalPages=1;
    /**
     * Turns false once paging passes totalPages, which stops scroll-triggered fetches until a
     * refresh.
     */
    private boolean isLoad=true;
    /**
     * Prevents repeated scroll callbacks from starting duplicate requests while one is in flight.
     */
    private boolean isLoading=false;
    private List<ProductListBean> listBeans;
    public static DailyFragment newInstance(int codePositon) {
        DailyFragment deviceFragment = new DailyFragment();
        Bundle args = new Bundle();
        deviceFragment.setArguments(args);
        return deviceFragment;
    }



    @Override
    protected void initView(View inflate, Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.store_tt));
        listBeans = new ArrayList<>();
        storeAdapter = new StoreAdapter(listBeans, getContext());
        View emptyEview = View.inflate(getContext(), R.layout.list_emtity, null);
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerview.setNestedScrollingEnabled(true);
        storeAdapter.bindToRecyclerView(recyclerview);

        storeAdapter.setEmptyView(emptyEview);
        recyclerview.setAdapter(storeAdapter);
        recyclerview.setItemAnimator(null);
        storeAdapter.setEnableLoadMore(true);



        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.e("点击产品",listBeans.get(position).toString());
                // Products without a URL are ignored; otherwise the URL is passed to
                // CommonActivity under the "urlKey" extra.
                if(!TextUtils.isEmpty(listBeans.get(position).getProductUrl())){
                    Bundle bundle = new Bundle();

                    bundle.putString("urlKey",listBeans.get(position).getProductUrl());

                    IntentUtils.AtoBactivity(getContext(), CommonActivity.class,bundle );
                }





            }
        });
        srfl.setOnRefreshListener(() -> {
            // The spinner is hidden after a fixed 2000 ms, whether or not the request has
            // finished.
            handler.postDelayed(() -> srfl.setRefreshing(false), 2000L);
            //数据重置
            pageIndex=1;
            isLoad=true;
            storeAdapter.setEnableLoadMore(true);
            storeAdapter.loadMoreEnd(false);
            // Clearing and notifying before getList makes the next insert start at position 0.
            // totalPages is not reset, so the count from the earlier response stays in force.
            listBeans.clear();
            storeAdapter.notifyDataSetChanged();


            getList();
        });
        storeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        },recyclerview);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int itemCount = listBeans.size();
                final int lastVisibleItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                // Needs the final product fully visible, more pages allowed and no request
                // pending.
                if (lastVisibleItem == itemCount - 1 && isLoad && !isLoading) {
                    //到底部，获取列表数据的下一页
                    pageIndex++;
                    // With totalPages 3, scrolling past page 3 makes pageIndex 4, so isLoad turns
                    // false and the footer shows the end state.
                    if (pageIndex <= totalPages) {
                        getList();
                    } else {
                        isLoad = false;

                        storeAdapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    protected void initPresenter() {

    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getList();
    }
    private void getList(){
        // Set before the request so the scroll listener cannot start a second one; both callbacks
        // clear it.
        isLoading = true;
        DeviceUtils2.getStoreProductList(pageIndex, new CommonObserver<StoreBean>() {
            @Override
            protected void onSuccess(StoreBean entity) {
                isLoading = false;
                if(listBeans==null)
                    listBeans = new ArrayList<>();

                listBeans.addAll(entity.getData().getProductList());
                if(storeAdapter!=null){
                    // The new block starts where the old list ended, e.g. 20 items after adding
                    // 10 gives positions 10 to 19; an empty page inserts nothing.
                    storeAdapter.notifyItemRangeInserted(listBeans.size()-entity.getData().getProductList().size(), entity.getData().getProductList().size());

                    storeAdapter.setEnableLoadMore(true);
                }
                // The total is copied from the response only while it is still 1, so the first
                // response that reports more pages fixes it.
                if(totalPages==1){
                    totalPages = entity.getData().getTotalPages();
                }
            }

            @Override
            protected void onError(String errorMsg) {
                isLoading = false;
                // Rolling back makes the next bottom scroll ask for the same page again: a failed
                // page 3 leaves pageIndex at 2, and the retry raises it back to 3.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // The callback can arrive after the fragment is detached, when getContext returns
                // null.
                if (getContext() != null) {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }




}
