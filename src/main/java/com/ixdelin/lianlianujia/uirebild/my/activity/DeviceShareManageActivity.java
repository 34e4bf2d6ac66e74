/*
 * Lists the people a device has been shared with and lets the user cancel a share. initView reads
 * the device from the intent and resolves which id to use. It then builds the swipe-menu list and
 * starts a fetch through getData. A swipe-menu tap and a long press on a row both lead to
 * cancelShareDialog, which asks for confirmation and calls the cloud SDK to cancel that share. The
 * list field holds the rows behind the adapter, and isEmpty must run after each change so the
 * empty-state image matches the row count.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.adapter.DeviceShareManageAdapter;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.DeviceShareInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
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

/**
 * 分享记录界面
 */
public class DeviceShareManageActivity extends BaseActivity {


    /**
     * View fields are package-visible so the companion binding class can assign them; they stay
     * null until that binding has run.
     */
    TextView tvTitle;
    SwipeMenuRecyclerView recyclerview;
    SwipeRefreshLayout swr;
    /**
     * Rows shown by the adapter: getData replaces its contents wholesale, and a successful cancel
     * removes one entry.
     */
    private List<DeviceShareInfo> list = new ArrayList<>();
    private DeviceShareManageAdapter shareManageAdapter;
    ImageView ivEmtity;
    private DeviceDB deviceDB;
    /**
     * Id passed to every share call; if no device came in the intent it stays null, and then
     * getData and the cancel confirm send nothing.
     */
    private String iotid;

    @Override
    protected void initView(Intent inttent) {
        // The starting intent must carry extras, and the device is read from its "device" key.
        deviceDB = (DeviceDB) inttent.getExtras().getSerializable("device");
        if (deviceDB != null) {
            // When the device has a sub-IoT id, shares are managed under that id; an empty or null
            // one falls back to the main IoT id.
            if (TextUtils.isEmpty(deviceDB.getSubIotId())) {
                iotid = deviceDB.getIotId();
            } else {
                iotid = deviceDB.getSubIotId();
            }
        }
        tvTitle.setText(getString(R.string.device_share_tt));
        initMenuRecyclerView();
        // Shows the spinner for the first load; the callbacks in getData turn it off again.
        swr.setRefreshing(true);
        getData();
        setLisenter();

    }

    private void initMenuRecyclerView() {
        shareManageAdapter = new DeviceShareManageAdapter(list, this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Every row gets a single right-side swipe item labelled with the bodyfatrecord_delete
        // string, 150 wide and as tall as the row.
        recyclerview.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                rightMenu.addMenuItem(new SwipeMenuItem(DeviceShareManageActivity.this)
                        .setBackground(R.color.caution_colors)
                        .setText(getString(R.string.bodyfatrecord_delete))
                        .setTextColor(Color.WHITE)
                        .setWidth(150)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
        recyclerview.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closing the menu first keeps the swiped row from staying open behind the
                // confirmation dialog.
                menuBridge.closeMenu();
                // Position at the moment of the tap; cancelShareDialog reads the entry at it
                // straight away.
                int adapterPosition = menuBridge.getAdapterPosition();
                cancelShareDialog(adapterPosition);
            }
        });
        recyclerview.setAdapter(shareManageAdapter);
        // Runs before any data arrives, so the empty image shows until the first fetch fills the
        // list.
        isEmpty();
    }

    private void cancelShareDialog(int positions) {
        // The share entry is captured before the dialog opens. The success callback removes that
        // object and notifies its position at that time.
        DeviceShareInfo mShareInfo = list.get(positions);
        new NewWarmTipsDialog(this,
                getString(R.string.device_share_pop),
                "",
                false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                // With no resolved id the confirm sends no request.
                if (iotid != null) {
                    // Sends the share's tid and statusInfo together with the device id; the rows
                    // change only once the SDK reports success.
                    IotCloudSDK.getDeviceManager().cancelShare(
                            mShareInfo.tid,
                            mShareInfo.statusInfo,
                            iotid,
                            new ISDKCallback() {
                                @Override
                                public void onSuccess() {
                                    int index = list.indexOf(mShareInfo);
                                    // A refresh between the tap and the reply can replace the
                                    // list, and then the entry may not be found and nothing is
                                    // removed, though isEmpty still runs.
                                    if (index >= 0) {
                                        list.remove(index);
                                        shareManageAdapter.notifyItemRemoved(index);
                                    }
                                    isEmpty();
                                }

                                @Override
                                public void onError(final ErrorMessage errorMessage) {
                                    // On failure the row stays in place and only the SDK's message
                                    // is shown.
                                    ToastUtils.showToast(errorMessage.getMessage());
                                }
                            });
                }
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Reads the adapter's data size: zero rows shows the empty image, and any other count hides
     * it.
     */
    private void isEmpty() {
        if (shareManageAdapter.getData().size() == 0) {
            ivEmtity.setVisibility(View.VISIBLE);
        } else {
            ivEmtity.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.new_delete_recyclerview_layout;
    }

    /**
     * Called by the view binding when the back button is tapped.
     */
    public void onViewClicked(View view) {

        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

    private void setLisenter() {
        // Pull-to-refresh reloads the whole list from the cloud.
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        shareManageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press offers the same cancel flow as the swipe menu.
                cancelShareDialog(position);
                return false;
            }
        });
    }

    /***
     * 获取分享设备列表数据
     */


    private void getData() {
        // Nothing is fetched unless a device was passed in and an id was resolved from it.
        if (deviceDB != null) {
            if (iotid != null) {
                IotCloudSDK.getDeviceManager().getDeviceShareInfo(iotid, new ICallback<List<DeviceShareInfo>>() {
                    @Override
                    public void onSuccess(final List<DeviceShareInfo> iDeviceShareInfos) {
                        swr.setRefreshing(false);
                        // Clearing and then adding keeps the same list object that the rest of the
                        // class uses; for example, three shares from the server become exactly
                        // three rows.
                        list.clear();
                        list.addAll(iDeviceShareInfos);
                        shareManageAdapter.notifyDataSetChanged();
                        isEmpty();
                    }

                    @Override
                    public void onError(final ErrorMessage errorMessage) {
                        // On error the previous rows stay and the spinner stops.
                        swr.setRefreshing(false);
                        ToastUtils.showToast(errorMessage.getMessage());
                    }
                });

            }
        }
    }
}
