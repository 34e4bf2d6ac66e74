/*
 * Lists the people a family is shared with and lets the user withdraw a share. initView takes the
 * FamilyDB from the launching intent, builds the swipe-menu list over the shared list field, then
 * loads it through IotCloudSDK's family manager; pull-to-refresh reloads it. A long press or the
 * swipe Delete item both lead to cancelShareDialog, which asks for confirmation and drops that
 * entry locally once the cloud call succeeds. After every change to the data, isEmpty toggles the
 * empty-state image.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.FamilyShareManageAdapter;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewTipsDialog;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.FamilyShareInfo;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FamilyShareManageActivity extends BaseActivity {


    TextView tvTitle;
    SwipeMenuRecyclerView recyclerview;
    SwipeRefreshLayout swr;
    ImageView ivEmtity;
    /**
     * Family whose shares are shown; its getfId() keys both the load and the cancel calls, and
     * getData sends nothing while it is null.
     */
    private FamilyDB familyDB;
    private FamilyShareManageAdapter familyShareManageAdapter;
    /**
     * Backing list handed to the adapter in initMenuRecyclerView; getData and the cancel callback
     * change it in place and then notify the adapter, so the object itself is never replaced.
     */
    private List<FamilyShareInfo> list = new ArrayList<>();
    private FamilyShareInfo mShareInfo;

    @Override
    protected int getLayout() {
        return R.layout.new_delete_recyclerview_layout;
    }

    @Override
    protected void initView(Intent intent) {
        familyDB = (FamilyDB) intent.getExtras().getSerializable("FamilyDB");
        tvTitle.setText(getString(R.string.family_sharing_management));
        // Must run before setLisenter, which registers the long-click listener on the adapter this
        // call creates.
        initMenuRecyclerView();
        // Shows the spinner for the first load; both getData callbacks switch it off.
        swr.setRefreshing(true);
        getData();
        setLisenter();//设置监听
    }

    private void setLisenter() {
        //下拉刷新
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               getData();
            }
        });
        familyShareManageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                cancelShareDialog(position);
                return false;
            }
        });
    }

    /**
     * Public so the view binding can route taps on ivBack here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void initMenuRecyclerView() {
        familyShareManageAdapter = new FamilyShareManageAdapter(list, this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        //菜单创建器
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // One Delete action per row on the right side, 150 wide and as tall as the row.
                SwipeMenuItem deleteItem = new SwipeMenuItem(FamilyShareManageActivity.this).setBackground(R.color.caution_colors)
                        .setText(getString(R.string.bodyfatrecord_delete))
                        .setTextColor(Color.WHITE).setWidth(150).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);//添加一个移除
            }
        };

        //添加左滑菜单点击监听
        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();//将它关闭
                // The swiped row's adapter position indexes straight into list, since the adapter
                // was built with that list.
                cancelShareDialog(menuBridge.getAdapterPosition());
            }

        };

        //设置添加菜单监听
        recyclerview.setSwipeMenuCreator(swipeMenuCreator);
        recyclerview.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        // The empty check runs right after attaching the adapter, so the empty image shows until
        // the first load returns with data.
        recyclerview.setAdapter(familyShareManageAdapter);
        //检查数据是否为0
        isEmpty();
    }

    /**
     * 取消分享
     *
     * @param positions
     */
    private void cancelShareDialog(final int positions) {
        // Captured before the dialog opens, so the confirm handler works on this entry rather than
        // re-reading the list by index.
        final FamilyShareInfo mShareInfo = list.get(positions);
        NewTipsDialog tipsDialog = new NewTipsDialog(this, getString(R.string.famliy_share_manage_pop), new NewTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                // Withdraws the share using the entry's tid and statusInfo plus the family id;
                // nothing changes locally until onSuccess.
                IotCloudSDK.getFamilyManager().cancelShare(mShareInfo.tid, mShareInfo.statusInfo, familyDB.getfId(), new ISDKCallback() {

                    @Override
                    public void onSuccess() {
                        // Removes by object, then reports the row at the original position as
                        // gone; e.g. cancelling the second of three entries leaves two and
                        // animates row 1 out.
                        list.remove(mShareInfo);
                        familyShareManageAdapter.notifyItemRemoved(positions);
                        isEmpty();
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        // On failure the entry stays in the list and only the SDK's message is
                        // shown.
                        ToastUtils.showToast(message.getMessage());
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        tipsDialog.show();


    }

    /**
     * 获取分享的数据
     */
    private void getData() {
        // Without a family there is no id to query, so no request is made.
        if (familyDB!=null){
            IotCloudSDK.getFamilyManager().getFamilyShareInfo(familyDB.getfId(), new ICallback<List<FamilyShareInfo>>() {
                @Override
                public void onSuccess(List<FamilyShareInfo> familyShareInfo) {
                    swr.setRefreshing(false);
                    LogUtil.e("sdfsddfdd",familyShareInfo.toString());
                    // Clear then addAll keeps the list object the adapter holds, so
                    // notifyDataSetChanged sees the new entries.
                    list.clear();
                    list.addAll(familyShareInfo);
                    familyShareManageAdapter.notifyDataSetChanged();
                    //检查数据是否为空
                    isEmpty();
                }

                @Override
                public void onError(ErrorMessage message) {
                    swr.setRefreshing(false);
                    ToastUtils.showToast(message.getMessage());
                }
            });
        }
    }



    /**
     * 数据为空时显示空视图
     */
    private void isEmpty() {
        if (familyShareManageAdapter.getData().size() == 0) {
            ivEmtity.setVisibility(View.VISIBLE);
        } else {
            ivEmtity.setVisibility(View.GONE);
        }
    }
}
