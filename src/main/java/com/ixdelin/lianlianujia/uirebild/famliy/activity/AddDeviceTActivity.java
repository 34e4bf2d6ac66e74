/*
 * Runs the device connection step through an AddDeviceTPresenter built from the incoming extras.
 * initView sets the title, installs the presenter, then calls connect() followed by setLisenter().
 * onDestroy calls destory() on the same presenter before the activity is torn down. The back
 * button stops the scanning progress view and closes the screen.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IAddDeviceTLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.AddDeviceTPresenter;
import com.ixdelin.lianlianujia.view.LoadingProgress;

public class AddDeviceTActivity extends BaseActivity implements IAddDeviceTLisenter.View {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvQx)
    TextView tvQx;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.tvBc)
    TextView tvBc;
    /**
     * Public, like mTvLeftTime and mTvPromptInfo, so code outside this class can reach these
     * views.
     */
    @BindView(R.id.scanning_lp_scanning)
    public LoadingProgress mLpScanning;
    @BindView(R.id.scanning_device_connection)
    TextView scanningDeviceConnection;
    @BindView(R.id.scanning_tv_connect_info)
    TextView scanningTvConnectInfo;
    @BindView(R.id.scanning_tv_left_time)
    public TextView mTvLeftTime;
    @BindView(R.id.scanning_tv_prompt_info)
    public TextView mTvPromptInfo;
    @BindView(R.id.scanning_ll_not_have_device)
    LinearLayout scanningLlNotHaveDevice;


    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.adddevice_tt));
        setPresenter(new AddDeviceTPresenter(intent.getExtras()));
        getPresenter().connect();
        getPresenter().setLisenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.new_activity_add_device_t;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back click handler after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public IAddDeviceTLisenter.Presenter getPresenter() {
        // Narrows the base presenter to this screen's contract; the cast relies on initView having
        // installed an AddDeviceTPresenter.
        return (IAddDeviceTLisenter.Presenter) super.getPresenter();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy runs.
        getPresenter().destory();
        super.onDestroy();
    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Stops the scanning progress view before the activity finishes.
                mLpScanning.finish();
                finish();
                break;
        }
    }
}
