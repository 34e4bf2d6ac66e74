/*
 * Lists the products a health role can use and opens the device screen for the one picked.
 * initView installs a HealthProSelectPresenter, binds the views, then asks the presenter for the
 * list using the role passed in the launching intent. The presenter answers through bindAdapter
 * and toConnect. The intent's extras bundle is kept and reused as the extras for the next screen.
 * A role returned with request code 10087 goes back to the presenter to refresh the list.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.adapter.HealthProSelectAdapter;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.ProductModel;
import com.ixdelin.lianlianujia.uirebild.daily.health.presenter.HealthProSelectPresenter;
import com.ixdelin.lianlianujia.uirebild.daily.health.view.IHealthProView;
import com.ixdelin.lianlianujia.utils.IntentUtils;

public class HealthProductSelectActivity extends BaseActivity implements IHealthProView.View {
    TextView tvTitle;
    RecyclerView rv5;
    SwipeRefreshLayout swr;
    private HealthRoleBean healthRole;
    private Bundle bundle;

    @Override
    protected int getLayout() {
        return R.layout.activity_health_product_select;
    }

    @Override
    protected void initView(Intent intent) {
        setPresenter(new HealthProSelectPresenter());
        // Runs after setPresenter and before ButterKnife.bind, so the views that initUI and
        // initData touch are already bound.
        setContentView(R.layout.activity_health_product_select);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        bundle = intent.getExtras();
        // The caller must put a HealthRoleBean under "healthRole"; toConnect reads it later.
        healthRole = (HealthRoleBean) bundle.getSerializable("healthRole");
        getPresenter().getProList(healthRole);
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // Pull-to-refresh is switched off for this list.
        swr.setEnabled(false);
        tvTitle.setText(getString(R.string.ht_select_pro_tt));
        rv5.setLayoutManager(new LinearLayoutManager(this));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void bindAdapter(HealthProSelectAdapter healthProSelectAdapter) {
        rv5.setAdapter(healthProSelectAdapter);
    }

    @Override
    public void toConnect(ProductModel productModel) {
        // Type 0 goes to the weight screens and type 1 to HealthTurgoscopeActivity; any other type
        // does nothing. For type 0, an empty device MAC on the role opens HealthWeightBindActivity
        // with isBind false. Otherwise HealthWeightDisplayActivity gets a fresh bundle that holds
        // only the role.
        switch (productModel.getType()) {
            case 0:
                if (TextUtils.isEmpty(healthRole.getDeviceMac())) {
                    // This writes into the kept extras bundle, so the flag stays in it for any
                    // later navigation that reuses it, including a type 1 pick.
                    bundle.putBoolean("isBind", false);
                    IntentUtils.AtoBactivity(this, HealthWeightBindActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("healthRole", healthRole);
                    Intent intent = new Intent();
                    intent.setClass(this, HealthWeightDisplayActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 1:
                IntentUtils.AtoBactivity(this, HealthTurgoscopeActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results tagged 10087 are read; the presenter is refreshed with the returned role,
        // and a missing role leaves the list as it was.
        if (requestCode == 10087) {
            Bundle bundle = data.getExtras();
            HealthRoleBean healthRole = (HealthRoleBean) bundle.getSerializable("healthRole");
            if (healthRole != null) {
                getPresenter().refresh(healthRole);
            }
        }
    }

    @Override
    public HealthProSelectPresenter getPresenter() {
        return (HealthProSelectPresenter) super.getPresenter();
    }
}
