/*
 * Shows a fixed menu of five daily features and opens the screen for the tapped one. inintView
 * builds the rows, and the click handler maps each position to a target activity, so the order of
 * the data.add calls must match the switch cases. On Android 6.0 and later the health entry first
 * checks a permission set. If any permission is missing, it shows a popup and requests them with
 * code 102; onRequestPermissionsResult hands the answer to EasyPermissions, which calls
 * onPermissionsGranted or onPermissionsDenied.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.RoomListBean;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.HealthRoleSelectActivity;
import com.ixdelin.lianlianujia.uirebild.daily.shared.DeviceSharedListActivity;
import com.ixdelin.lianlianujia.uirebild.music_player.JdDeviceListActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.bluetooth.SearchBlutoothListActivity;
import com.ixdelin.lianlianujia.uirebild.my.adapter.EveryDayWidgetItemAdapter;
import com.ixdelin.lianlianujia.uirebild.my.watch_tv.WatchTVActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.PermissionUtils;
import com.ixdelin.lianlianujia.view.popupview.PositionConfirmPopup;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class EveryDayWidgetActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    /**
     * Filled by the companion view binding and null until it runs.
     */
    ImageView ivBack;
    TextView tvTitle;
    SwipeRefreshLayout swr;
    RecyclerView recyclerview;

    private EveryDayWidgetItemAdapter everyDayWidgetItemAdapter;
    /**
     * Built once in inintView; its entries are not changed afterwards.
     */
    private List<RoomListBean> data;

    @Override
    protected void initView() {

        // This base class hook takes no intent; all setup happens in inintView.
        inintView();
    }

    /*** 初始化界面
     */
    private void inintView() {
        tvTitle.setText(getString(R.string.my_daily_widget));

        data = new ArrayList<>();

        // Row order sets the positions used by the switch below: 0 daily_fragment_share, 1
        // daily_fragment_music, 2 daily_fragment_health, 3 yao_kong_qi, 4 my_mesh_set. Inserting a
        // row shifts every later case.
        data.add(new RoomListBean(getString(R.string.daily_fragment_share), R.mipmap.room_ad));
        data.add(new RoomListBean(getString(R.string.daily_fragment_music), R.mipmap.room_bj));
        data.add(new RoomListBean(getString(R.string.daily_fragment_health), R.mipmap.room_sc));
        data.add(new RoomListBean(getString(R.string.yao_kong_qi), R.mipmap.room_sc));
        data.add(new RoomListBean(getString(R.string.my_mesh_set), R.mipmap.room_sc));

        everyDayWidgetItemAdapter = new EveryDayWidgetItemAdapter(data);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(everyDayWidgetItemAdapter);
        everyDayWidgetItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position outside 0 to 4 matches no case and does nothing.
                switch (position) {
                    case 0:
                        IntentUtils.AtoBactivity(EveryDayWidgetActivity.this, DeviceSharedListActivity.class);
                        break;
                    case 1:
                        IntentUtils.AtoBactivity(EveryDayWidgetActivity.this, JdDeviceListActivity.class);
                        break;
                    case 2:
                        // Android 6.0 及以上需动态获取权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Only the returned array is requested below, and an empty result
                            // opens the health screen at once.
                            String[] permissions = PermissionUtils.checkPermission(EveryDayWidgetActivity.this, PermissionUtils.permissions5);
                            if (permissions.length == 0) {
                                IntentUtils.AtoBactivity(EveryDayWidgetActivity.this, HealthRoleSelectActivity.class);
                            } else {
                                // The popup, titled with the app_needs_apply_bluetooth_permissions
                                // string, comes first; only its click listener starts the system
                                // request.
                                PositionConfirmPopup scalePopup = new PositionConfirmPopup(EveryDayWidgetActivity.this);
                                scalePopup.setTitele(EveryDayWidgetActivity.this.getString(R.string.app_needs_apply_bluetooth_permissions));
                                scalePopup.setPosition(0);
                                scalePopup.showPopupWindow();
                                scalePopup.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
                                    @Override
                                    public void onClick(int position) {
                                        // Code 102 matches the one the settings dialog in
                                        // onPermissionsDenied uses, and the answer comes back
                                        // through onRequestPermissionsResult.
                                        ActivityCompat.requestPermissions(EveryDayWidgetActivity.this, permissions,
                                                102);
                                    }
                                });
                            }
                        } else {
                            // Below Android 6.0 permissions are granted at install, so the screen
                            // opens directly.
                            IntentUtils.AtoBactivity(EveryDayWidgetActivity.this, HealthRoleSelectActivity.class);
                        }
                        break;
                    case 3:
                        IntentUtils.AtoBactivity(EveryDayWidgetActivity.this, WatchTVActivity.class);
                        break;
                    case 4:
                        IntentUtils.AtoBactivity(EveryDayWidgetActivity.this, SearchBlutoothListActivity.class);
                        break;
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Nothing is loaded from elsewhere, so every pull is ended at once.
        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swr.setRefreshing(false);
            }
        });

    }

    /**
     * No presenter is set up here, and the intent is unused.
     */
    @Override
    protected void initPresenter(Intent intent) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_product;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // The request code is not checked; the health screen opens only once every required
        // permission is held.
        if (PermissionUtils.checkPermission(this, PermissionUtils.permissions5).length == 0) {
            IntentUtils.AtoBactivity(this, HealthRoleSelectActivity.class);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only when a permission is permanently denied does the user get a dialog leading to the
        // app settings; an ordinary denial just leaves them on this list.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, this.getString(R.string.app_needs_apply_bluetooth_permissions))
                    .setTitle(this.getString(R.string.product_permission_tt))
                    .setPositiveButton(this.getString(R.string.product_permission_qr))
                    .setNegativeButton(this.getString(R.string.product_permission_qx), null)
                    .setRequestCode(102)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, EasyPermissions never calls the two callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
