/*
 * Lets the user pick one of two ways to connect a product, with button labels chosen by product,
 * and hands the choice to a GWConnectTypePresenter built from the intent bundle. Button taps, the
 * presenter's request to close the screen and every activity result all flow to that presenter.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IGWConnectLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.GWConnectTypePresenter;

public class GWConnectTypeActivity extends BaseActivity implements IGWConnectLisenter.View {
    ImageView ivBack;
    TextView tvTitle;
    Button btWifi;
    Button btWried;

    @Override
    protected int getLayout() {
        return R.layout.new_activity_gwconnect_type;
    }

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.gwta_tt));
        Bundle bundle=intent.getExtras();
        ProductBean productBean= (ProductBean) bundle.getSerializable("product");
        // One product id swaps both labels to the relay/route pair; every other product gets the
        // Wi-Fi/LAN pair. The presenter receives the same true/false choice either way.
        if (productBean.getProductId()==1001155001){
            btWifi.setText(getResources().getString(R.string.relay_connect));
            btWried.setText(getResources().getString(R.string.route_connect));
        }else {
            btWifi.setText(getResources().getString(R.string.wriedorwifibindgatway_wifi));
            btWried.setText(getResources().getString(R.string.wriedorwifibindgatway_have_lan));
        }
        setPresenter(new GWConnectTypePresenter(bundle));
    }

    /**
     * Public so the view binding can send taps from all three bound views here; bt_wifi maps to
     * true and bt_wried to false.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_wifi:
                getPresenter().toConnect(true);
                break;
            case R.id.bt_wried:
                getPresenter().toConnect(false);
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public IGWConnectLisenter.Presenter getPresenter() {
        return (IGWConnectLisenter.Presenter) super.getPresenter();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * 结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded, whatever the result code, so the presenter decides what
        // each one means.
        getPresenter().toActivity(requestCode);
    }
}
