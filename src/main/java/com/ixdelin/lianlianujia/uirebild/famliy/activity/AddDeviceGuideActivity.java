/*
 * Shows a setup guide for the product passed in the launching intent and, once the user ticks the
 * confirmation box, opens the pairing screen that matches that product. initView reads the
 * serialized ProductBean stored under "product" and fills the title, image and tip text from it.
 * It also keeps the whole extras Bundle so the next screen receives the same data. onClick handles
 * back and toggles the confirmation flag. On the set button it picks the next activity by product
 * id (and, for two ids, by type), then posts FinishFanInWifiActivityEvent on RxBus and closes
 * itself.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.module.camera.activity.AddCameraActivity;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.event.FinishFanInWifiActivityEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IAddDeviceGuideLisenter;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.WaveSearchHCCameraActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import glnk.client.GlnkClient;

public class AddDeviceGuideActivity extends BaseActivity implements IAddDeviceGuideLisenter.View, View.OnClickListener {

   @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.check)
    LinearLayout check;
    /**
     * Mirrors the selected state of the check layout; until it is true the set button only shows a
     * hint.
     */
    private boolean isChecked = false;

    private ProductBean productBean;
    private Bundle bundle ;

    @Override
    protected void initView(Intent intent) {
        // Look the views up if they have not been bound yet
        if (ivBack == null) {
            ivBack = (ImageView) findViewById(R.id.ivBack);
            tvTitle = (TextView) findViewById(R.id.tvTitle);
            ivBg = (ImageView) findViewById(R.id.iv_bg);
            tvSet = (TextView) findViewById(R.id.tv_set);
            tvTips = (TextView) findViewById(R.id.tv_tips);
            check = (LinearLayout) findViewById(R.id.check);
        }
        ivBack.setOnClickListener(this);
        check.setOnClickListener(this);
        tvSet.setOnClickListener(this);
        // Requires extras holding a ProductBean under "product"; the Bundle kept next is handed
        // unchanged to whichever screen is opened afterwards.
        productBean = (ProductBean)intent.getExtras().getSerializable("product");
        bundle= intent.getExtras();
        tvTitle.setText(productBean.getName());
        ivBg.setImageResource(productBean.getSrc());
        tvTips.setText(getString(productBean.getStr()));
    }

    @Override
    protected int getLayout() {
        return R.layout.new_activity_add_device_guide;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.check:
                // Flips the flag and the view's selected state together so the two stay in step.
                if (isChecked) {
                    isChecked= false;
                    check.setSelected(false);
                } else {
                    isChecked = true;
                    check.setSelected(true);
                }
                break;
            case R.id.tv_set:
                if (isChecked) {
                    // Only these two product ids look at the type: type 0 goes to
                    // GWConnectTypeActivity, any other type goes to AddDeviceTActivity.
                    if (productBean.getProductId()==1001696948||productBean.getProductId()==1001155001){
                        if (productBean.getType()==0) {
                            IntentUtils.AtoBactivity(this, GWConnectTypeActivity.class, bundle);
                        }else {
                            IntentUtils.AtoBactivity(this, AddDeviceTActivity.class, bundle);
                        }
                    }else if(productBean.getProductId()==1007814909||productBean.getProductId()==1008672832||productBean.getProductId()==1087782667||productBean.getProductId()==1086106942){
                        IntentUtils.AtoBactivity(this, AddDeviceTActivity.class, bundle);
                    }else if (productBean.getProductId()==1005648347){

                        IntentUtils.AtoBactivity(this, AddCameraActivity.class, bundle);

                    }else if (productBean.getProductId()==1022982375){

                        // If GlnkClient reports no support, a toast is shown and the method
                        // returns before the event and finish, so the guide stays open.
                        if(GlnkClient.supported()){

                            IntentUtils.AtoBactivity(this, WaveSearchHCCameraActivity.class, bundle);

                        }else {

                            ToastUtils.showToast("暂不支持的手机");
                            return;

                        }

                    }else if(productBean.getProductId()== Constants2.feeder_C3_productId){

                        IntentUtils.AtoBactivity(this,ConnectActivity.class,bundle);
                    }
                    // Reached after every branch except the unsupported one. That includes a
                    // product id that matches no branch: then no screen is opened, but the event
                    // is still posted and the guide still closes.
                    RxBus.getInstance().post(new FinishFanInWifiActivityEvent());
                    finish();
                }else {
                    // With the box unchecked there is only a hint toast and no navigation.
                    ToastUtils.showToast(getString(R.string.guide_tips_4));
                }
                break;
        }
    }
}
