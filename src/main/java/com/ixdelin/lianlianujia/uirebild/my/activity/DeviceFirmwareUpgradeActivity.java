/*
 * Shows the device firmware list and a fast-upgrade button. onCreate installs
 * DeviceFirmwareUpgradePresenter, inflates and binds the layout, then initView sets the texts and
 * asks the presenter to load data. The presenter answers through the view interfaces: bindrecycle
 * attaches its adapter to the list and setFastUpgrade shows or hides the button, whose taps go
 * back to the presenter.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.mian.my.activity.BaseStatusNavActivity;
import com.ixdelin.lianlianujia.module.mian.my.adapter.DeviceFirmwareUpgradeAdapter;
import com.ixdelin.lianlianujia.module.mian.my.presenter.DeviceFirmwareUpgradePresenter;
import com.ixdelin.lianlianujia.module.mian.my.view.IDeviceFirmwareUpgradeView;
import com.ixdelin.lianlianujia.uirebild.my.view.IFirmwareUpView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DeviceFirmwareUpgradeActivity extends BaseStatusNavActivity implements IDeviceFirmwareUpgradeView.View,IFirmwareUpView{

    ImageView ivBack;
    TextView tvTitle;
    TextView tvTt;
    RecyclerView rv5;
    TwinklingRefreshLayout refreshLayout;
    TextView tvUpgrade;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The presenter is set before initView, which calls getPresenter().initDate();
        // setContentView must also precede ButterKnife.bind so the views exist.
        setPresenter(new DeviceFirmwareUpgradePresenter());
        setContentView(R.layout.activity_device_firmware_upgrade);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public DeviceFirmwareUpgradePresenter getPresenter(){
        return (DeviceFirmwareUpgradePresenter) super.getPresenter();
    }

    private void initView(){
        tvTitle.setText(getString(R.string.devicefirmwareupgrade_tt));
        tvUpgrade.setText(getString(R.string.devicefirmwareupgrade_fast_upgrade));
        getPresenter().initDate();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_upgrade:
                getPresenter().fastUpgrade();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindrecycle(DeviceFirmwareUpgradeAdapter adapter){
        adapter.setEmptyView(View.inflate(this,R.layout.layout_empty_view,null));
        rv5.setLayoutManager(new LinearLayoutManager(this));
        rv5.setAdapter(adapter);
    }

    @Override
    public void setFastUpgrade(boolean visible){
        if (visible){
            tvUpgrade.setVisibility(View.VISIBLE);
        }else {
            tvUpgrade.setVisibility(View.GONE);
        }
    }
}
