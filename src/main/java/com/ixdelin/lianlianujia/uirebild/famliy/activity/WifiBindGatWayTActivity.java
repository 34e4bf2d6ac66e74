/*
 * Shows the Wi-Fi gateway binding progress screen and hands the work to a WifiBindGatWayPresenter
 * built from the extras the screen was started with. The presenter must have its listener set
 * before connect is called. It is stopped with destory when the user goes back, and again when the
 * activity is destroyed.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IWifiBindGatWayLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.WifiBindGatWayPresenter;
import com.ixdelin.lianlianujia.view.LoadingProgress;

public class WifiBindGatWayTActivity extends BaseActivity implements IWifiBindGatWayLisenter.View {


    ImageView ivBack;
    TextView tvQx;
    TextView tvTitle;
    ImageView ivAdd;
    TextView tvBc;
    public LoadingProgress mLpScanning;
    TextView scanningDeviceConnection;
    TextView scanningTvConnectInfo;
    public TextView mTvLeftTime;
    public TextView mTvPromptInfo;
    LinearLayout scanningLlNotHaveDevice;

    @Override
    protected int getLayout() {
        return R.layout.new_activity_wifibind_gatway;
    }

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.wifibindgatway_tt));
        // The extras go straight to the presenter; when started from SetHotApActivity they carry
        // apname and apkey.
        setPresenter(new WifiBindGatWayPresenter(intent.getExtras()));
        getPresenter().setLisenter();
        getPresenter().connect();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                getPresenter().destory();
                finish();
                break;
        }
    }

    @Override
    public IWifiBindGatWayLisenter.Presenter getPresenter() {
        // Narrows the base class presenter to this screen's presenter type. It is valid only after
        // setPresenter has run in initView.
        return (IWifiBindGatWayLisenter.Presenter) super.getPresenter();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, including after the back-button path that already called destory.
        getPresenter().destory();
        super.onDestroy();
    }


}
