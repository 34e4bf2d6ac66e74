/*
 * Shows one health role's blood-pressure records in a swipe-to-delete list and deletes them
 * through HealthPresenter. initPresenter reads the HealthRoleBean from the intent extras and keeps
 * its blood-record list. initView passes that list to BloodRecordAdapter, so initPresenter must
 * have run first. Choosing delete in a row's swipe menu shows a loading popup and calls
 * delHealthBloodRecord; delHealthBloodSuccess or onFail dismisses the popup. A successful delete
 * removes the record, updates the empty image and posts a HealthRecordEvent, which makes
 * HealthActivity reload its roles.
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

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.adapter.BloodRecordAdapter;
import com.ixdelin.lianlianujia.uirebild.daily.health.event.HealthRecordEvent;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.BloodRecordBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.BodyFatRecordBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthMessagObj;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.MsgObjBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.presenter.HealthPresenter;
import com.ixdelin.lianlianujia.uirebild.daily.health.view.IHealthView;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * 血压记录页面
 */
public class HealthBloodRecordActivity extends BaseActivity<HealthPresenter> implements IHealthView {
    /**
     * Left without an access modifier so that HealthBloodRecordActivity_ViewBinding in this
     * package can assign the views.
     */
    TextView tvTitle;
    TextView tvBc;
    SwipeRefreshLayout swr;
    SwipeMenuRecyclerView recyclerview;
    ImageView ivEmtity;
    private LoadingPopup scalePopup;
    private BloodRecordAdapter mAdapter;
    /**
     * The list reference handed to BloodRecordAdapter; delHealthBloodSuccess removes from it and
     * then notifies the adapter.
     */
    private List<BloodRecordBean>mBloodRecordBean;
    private Bundle bundle;
    @Override
    protected void initPresenter(Intent intent) {
        bundle=getIntent().getExtras();
        // Requires a HealthRoleBean under "health" in the extras; HealthActivity supplies it when
        // its blood-pressure record view is tapped.
        HealthRoleBean healthRoleBean = (HealthRoleBean)bundle. getSerializable("health");
        mBloodRecordBean=healthRoleBean.getHealthBloodRecords();
        mPresenter = new HealthPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_health;
    }

    @Override
    protected void initView() {
        tvTitle.setText("血压记录");
        scalePopup = new LoadingPopup(this);
        mAdapter = new BloodRecordAdapter(mBloodRecordBean);

        initMenuRecyclerView();
        setLisenter();
    }

    private void setLisenter() {
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
              // The records come only from the intent, so pulling to refresh just hides the
              // spinner and reloads nothing.
              swr.setRefreshing(false);
            }
        });
    }


    //初始化菜单RecyclerView
    private void initMenuRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
             SwipeMenuItem   b = new SwipeMenuItem(HealthBloodRecordActivity.this)
                        .setBackground(R.color.red)
                        .setText(getString(R.string.bodyfatrecord_delete)) // 文字
                        .setTextColor(Color.WHITE) // 文字颜色
                        .setWidth(150)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(b); // 在Item右侧添加一个菜单。
            }
        });
        // 菜单点击监听
        recyclerview.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                scalePopup.showPopupWindow();
                menuBridge.closeMenu();
                // The bean is fetched by this position right away; the list is not changed until
                // delHealthBloodSuccess.
                int position = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                BloodRecordBean hb = (BloodRecordBean) mAdapter.getItem(position);
                mPresenter.delHealthBloodRecord(hb);
            }
        });

        recyclerview.setAdapter(mAdapter);
        // Sets the empty image for the starting list: it shows for zero records and hides
        // otherwise.
        isEmpty();
    }

    public void onClick(View view) {
       switch (view.getId()){
           case R.id.ivBack:
               finish();
               break;
       }
    }


    private void isEmpty() {
        if (mAdapter.getData().size() == 0) {
            ivEmtity.setVisibility(View.VISIBLE);
        } else {
            ivEmtity.setVisibility(View.GONE);
        }
    }


    @Override
    public void onFail(String message) {
        // A failed delete leaves the list untouched; the popup closes and the message is toasted.
        scalePopup.dismiss();
        ToastUtils.showToast(message);
    }

    @Override
    public void onRolesData(HealthMessagObj obj) {
    }

    @Override
    public void delHealthBalanceSuccess(BodyFatRecordBean bodyFatRecordBean) {

    }

    @Override
    public void delHealthBloodSuccess(BloodRecordBean bloodRecordBean) {
        scalePopup.dismiss();
        // List.remove(Object) removes the first element equal to the returned bean; with no match,
        // the list and the view are unchanged.
        mBloodRecordBean.remove(bloodRecordBean);
        mAdapter.notifyDataSetChanged();
        isEmpty();
        // HealthActivity reloads its roles on this event, so its role list reflects the deleted
        // record.
        RxBus.getInstance().post(new HealthRecordEvent());
    }

    @Override
    public void delRoleSuccess(MsgObjBean bean) {

    }
}
