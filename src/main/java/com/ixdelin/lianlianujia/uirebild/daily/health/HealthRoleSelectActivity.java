/*
 * Lists the user's health roles and lets them pick, delete or add one. On start, and on swipe
 * refresh or a RoleDataChangeEvent on RxBus, it asks HealthPresenter for the roles. The presenter
 * answers through onRolesData or onFail. Tapping a role opens product selection with that role. A
 * long press stores the role in delRole and asks for confirmation before the presenter deletes it,
 * and delRoleSuccess then updates the list. The add button offers creating a role or viewing all
 * roles.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.activity.HealthActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.activity.HealthProductSelectActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.activity.HealthRoleCreatActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.adapter.HealthRoleAdapter;
import com.ixdelin.lianlianujia.uirebild.daily.health.dialog.AddHealthRoleDialog;
import com.ixdelin.lianlianujia.uirebild.daily.health.event.RoleDataChangeEvent;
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
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HealthRoleSelectActivity extends BaseActivity<HealthPresenter> implements IHealthView {
    /**
     * Request code passed when the role-creation screen is started for a result.
     */
    public static  int CREAT_ROLE = 1000;
    /**
     * These three views are assigned by HealthRoleSelectActivity_ViewBinding, so they are null
     * before binding and after unbind.
     */
    TextView tvTitle;
    SwipeRefreshLayout swr;
    RecyclerView recyclerview;
    /**
     * The adapter is built over this same list object, so reloads change its contents in place
     * with clear and addAll and then notify the adapter.
     */
    private List<HealthRoleBean> healthRoles;
    private HealthRoleAdapter healthRoleAdapter;
    /**
     * Role chosen for deletion by the last long press.
     */
    private HealthRoleBean delRole;
    /**
     * Subscription to RxBus events, disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new HealthPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_health_role_select;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.ht_select_role_tt));
        healthRoles = new ArrayList<>();
        healthRoleAdapter = new HealthRoleAdapter(healthRoles);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(healthRoleAdapter);
        // The loading view opened here is closed by onRolesData or onFail when the first request
        // answers.
        showRefreshView(getString(R.string.loading), true);
        refreshHealthRolese();
        setLisenter();
    }

    public void refreshHealthRolese() {
        // Results come back asynchronously through onRolesData on success or onFail on error.
        mPresenter.getHealthRole();
    }

    private void setLisenter() {
        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHealthRolese();
            }
        });
        healthRoleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The bean is cast to Serializable for the Bundle, so HealthRoleBean must
                // implement it or a ClassCastException is thrown.
                bundle.putSerializable("healthRole", (Serializable) healthRoles.get(position));
                IntentUtils.AtoBactivity(HealthRoleSelectActivity.this, HealthProductSelectActivity.class, bundle);
            }
        });
        healthRoleAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                delRole = healthRoles.get(position);
                newWarmTipsDialog();

                // Returning true consumes the long press, so no item click follows on release.
                return true;
            }
        });
        // Receives every bus event and reacts only to RoleDataChangeEvent; bindToLifecycle ties
        // the stream to this screen's lifecycle in addition to the explicit dispose.
        disposable = RxBus.getInstance().toObservable()
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof RoleDataChangeEvent) {
                            // Skips the reload when isfinish is set.
                            if (!isfinish) {
                                refreshHealthRolese();
                            }
                        }
                    }
                });
    }

    /**
     * Wired by the view binding to the back icon and the add row.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlAdd:
                addHealthRoleDialog();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, and nulled so a repeat call does nothing.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    private void newWarmTipsDialog() {
        // On confirm, deletion is requested and the loading view stays up until delRoleSuccess
        // answers; cancel does nothing.
        new NewWarmTipsDialog(this, getString(R.string.ht_select_role_delet), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                showRefreshView(getString(R.string.loading), true);
                // Uses the role saved by the long press, so a reload in between does not change it.
                HealthRoleBean healthRoleBean = delRole;
                mPresenter.delHealthRole(healthRoleBean);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }
    private void addHealthRoleDialog() {
        new AddHealthRoleDialog(this, new AddHealthRoleDialog.OnSelectListener() {
            @Override
            public void onCreateRole() {
                // Starts the creation screen for a result under CREAT_ROLE.
                IntentUtils.AtoBforResultActivity(HealthRoleSelectActivity.this, HealthRoleCreatActivity.class, CREAT_ROLE);
            }
            @Override
            public void onSeeRole() {
                Intent intent = new Intent();
                // Passes the live role list, an ArrayList and so Serializable, to HealthActivity.
                intent.putExtra("healthRoles",(Serializable) healthRoles);
                intent.setClass(HealthRoleSelectActivity.this, HealthActivity.class);
                startActivity(intent);


            }
        }).show();
    }

    /**
     * Despite the name, installs the empty view on the first call only: once getEmptyView is
     * non-null, later calls just reattach the adapter. The adapter is bound to the RecyclerView
     * before the empty view is set on it.
     */
    private void isEmpty() {
        if (healthRoleAdapter.getEmptyView() == null) {
            View emptyview = View.inflate(this, R.layout.list_emtity, null);
            healthRoleAdapter.bindToRecyclerView(recyclerview);
            healthRoleAdapter.setEmptyView(emptyview);
        }
        recyclerview.setAdapter(healthRoleAdapter);
    }

    @Override
    public void onFail(String msg) {
        // Both the loading view and the swipe spinner are stopped, since either may have started
        // this request.
        dismissRefreshView();
        swr.setRefreshing(false);
        ToastUtils.showToast(msg);
        isEmpty();
    }

    @Override
    public void onRolesData(HealthMessagObj healthMessagObj) {
        dismissRefreshView();
        swr.setRefreshing(false);
        // Only code 100 is handled as success; any other code shows the server's message and keeps
        // the current items.
        if (healthMessagObj.getCode() == 100) {
            HealthRolesBean datas = healthMessagObj.getData();
            if (datas != null) {
                // A null role list leaves the current items as they are.
                if (datas.getHealthRoles() != null) {
                    if (healthRoles == null) {
                        healthRoles = new ArrayList<>();
                    }
                    // Clearing first makes a reload replace the list rather than append, so two
                    // refreshes of three roles still show three.
                    if (healthRoles.size() > 0) {
                        healthRoles.clear();
                    }
                    healthRoles.addAll(datas.getHealthRoles());
                    healthRoleAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtils.showToast(healthMessagObj.getMsg());
        }
        // Runs on success and on error codes alike, so the empty view is in place whenever the
        // list ends up empty.
        isEmpty();
    }

    @Override
    public void delRoleSuccess(MsgObjBean msgObjBean) {
        dismissRefreshView();
        if (msgObjBean.getCode() == 100) {
            // Removes the item locally; reloads from the server if the list was replaced meanwhile.
            if (!healthRoles.remove(delRole)) {
                refreshHealthRolese();
            }
            // Runs in both branches, so the local removal shows at once even when a reload is also
            // pending.
            healthRoleAdapter.notifyDataSetChanged();
        }else {
            ToastUtils.showToast(msgObjBean.getMsg());
        }
    }

    /**
     * Left empty: this screen only requests role loading and role deletion.
     */
    @Override
    public void delHealthBloodSuccess(BloodRecordBean msgObjBean) {

    }

    @Override
    public void delHealthBalanceSuccess(BodyFatRecordBean msgObjBean) {

    }
}
