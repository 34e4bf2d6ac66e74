/*
 * Lists the user's health roles, opens a role's body-fat or blood-pressure records, and reloads
 * the roles on demand. The first list comes from the intent extra "healthRoles" and is handed to
 * HealthAdapter. Reloads start from pull-to-refresh or from a HealthRecordEvent on RxBus, then go
 * through refreshHealthRolese, HealthPresenter.getHealthRole and onRolesData, which refills that
 * same list in place. The record screens post the event after a delete, which is how this screen
 * learns of changes. The RxBus subscription is disposed in onDestroy.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.adapter.HealthAdapter;
import com.ixdelin.lianlianujia.uirebild.daily.health.event.HealthRecordEvent;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.BloodRecordBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.BodyFatRecordBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthMessagObj;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRolesBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.MsgObjBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.presenter.HealthPresenter;
import com.ixdelin.lianlianujia.uirebild.daily.health.view.IHealthView;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 身体健康主页
 */
public class HealthActivity extends BaseActivity<HealthPresenter> implements IHealthView {
    /**
     * Package-private so that HealthActivity_ViewBinding can assign these views directly.
     */
    TextView tvTitle;
    TextView tvBc;
    SwipeRefreshLayout swr;
    SwipeMenuRecyclerView recyclerview;
    ImageView ivEmtity;
    private HealthAdapter mHealthAdapter;
    /**
     * Shared with mHealthAdapter; onRolesData clears and refills this list rather than replacing
     * it, except when it starts out null.
     */
    private List<HealthRoleBean> healthRoles;
    private Disposable disposable;
    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new HealthPresenter(this);
        // getSerializableExtra returns null when the extra is absent; onRolesData handles a null
        // list.
        healthRoles = (List<HealthRoleBean>) getIntent().getSerializableExtra("healthRoles");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_health;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.health_tt));
        mHealthAdapter = new HealthAdapter(healthRoles);
        initMenuRecyclerView();
        setLisenter();
    }

    //初始化菜单RecyclerView
    private void initMenuRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // 菜单项只创建，不添加到菜单中
                new SwipeMenuItem(HealthActivity.this)
                        .setBackground(R.color.red)
                        .setText(getString(R.string.bodyfatrecord_delete)) // 文字
                        .setTextColor(Color.WHITE) // 文字颜色
                        .setWidth(150)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        // 菜单点击监听
        recyclerview.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                int position = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                HealthRoleBean hb = (HealthRoleBean) mHealthAdapter.getItem(position);
                mPresenter.delHealthRole(hb);
            }
        });

        recyclerview.setAdapter(mHealthAdapter);
        isEmpty();
    }

    private void setLisenter() {
        // Stops any spinner before the listeners are attached, so the screen opens without the
        // refresh indicator.
        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHealthRolese();
            }
        });
        mHealthAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped role goes under "health", the key that BodyFatRecordActivity and
                // HealthBloodRecordActivity read in initPresenter. The clicked child view's id
                // picks which screen opens, and any other id opens nothing.
                HealthRoleBean healthRoleBean = (HealthRoleBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("health",healthRoleBean);
                switch (view.getId()){
                    case R.id.tvBodyFatRecord:
                              IntentUtils.AtoBactivity(HealthActivity.this, BodyFatRecordActivity.class,bundle);
                        break;
                    case R.id.tvBloodPressureRecord:
                        IntentUtils.AtoBactivity(HealthActivity.this, HealthBloodRecordActivity.class,bundle);
                        break;
                }
            }
        });
        // bindToLifecycle() comes from the base class; the Disposable is also kept so that
        // onDestroy can dispose it explicitly.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) {
                        // Other event types on the bus are ignored, and no reload starts while
                        // isfinish is set.
                        if (o instanceof HealthRecordEvent&&!isfinish) {
                            refreshHealthRolese();
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The null check skips disposing if setLisenter never ran, and clearing the field stops
        // the subscription from being disposed twice.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    public void refreshHealthRolese() {
        mPresenter.getHealthRole();
    }

    public void onClick(View view) {
       switch (view.getId()){
           case R.id.ivBack:
               finish();
               break;
       }
    }

    @Override
    public void onFail(String message) {
        // Ends the refresh spinner and reapplies the empty image for whatever data the adapter
        // still holds.
        swr.setRefreshing(false);
        ToastUtils.showToast(message);
        isEmpty();
    }

    @Override
    public void onRolesData(HealthMessagObj obj) {
        swr.setRefreshing(false);
        // Only code 100 counts as success; any other code toasts getMsg and leaves the list as it
        // was.
        if (obj.getCode() == 100) {
            HealthRolesBean healthRolesBean = obj.getData();
            // A success with a null or empty role list also leaves the old list showing: with 3
            // roles shown and 0 returned, all 3 remain and the empty image stays hidden.
            if (healthRolesBean != null && healthRolesBean.getHealthRoles() != null && healthRolesBean.getHealthRoles().size() > 0) {
                // When the intent supplied no list, a new one is created and passed to the adapter
                // with setNewData, so the list refilled below is the adapter's list.
                if (healthRoles == null) {
                    healthRoles = new ArrayList<>();
                    mHealthAdapter.setNewData(healthRoles);
                }
                // Clearing and then calling addAll replaces the contents without replacing the
                // list object; for example, 2 old roles and 4 new ones leave exactly the 4 new
                // ones.
                if (healthRoles.size() > 0) {
                    healthRoles.clear();
                }
                healthRoles.addAll(healthRolesBean.getHealthRoles());
                mHealthAdapter.notifyDataSetChanged();
            }

        } else {
            ToastUtils.showToast(obj.getMsg());
        }
        // Runs on every path, including codes other than 100, so the empty image matches the
        // adapter's data after every response.
        isEmpty();
    }

    private void isEmpty() {
        if (mHealthAdapter.getData().size() == 0) {
            ivEmtity.setVisibility(View.VISIBLE);
        } else {
            ivEmtity.setVisibility(View.GONE);
        }
    }

    @Override
    public void delHealthBalanceSuccess(BodyFatRecordBean bodyFatRecordBean) {

    }

    @Override
    public void delHealthBloodSuccess(BloodRecordBean bloodRecordBean) {

    }

    @Override
    public void delRoleSuccess(MsgObjBean bean) {

    }
}
