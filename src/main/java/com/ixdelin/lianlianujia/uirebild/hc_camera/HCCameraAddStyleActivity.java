/*
 * Screen that offers ways to add a camera device: Wi-Fi setup, a QR scan for a 4G device, and a
 * manual entry that has no action. The launch extras Bundle, holding a ProductBean under
 * "product", is kept and forwarded to whichever next screen opens; a scanned device is added to it
 * under "hc_camera". An RxBus subscription made in initView closes the screen once an
 * AddDeviceEvent reports a device was added, and onDestroy disposes it. Of the device-status
 * callbacks, only onDevFunInfo does any work.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AddDeviceEvent;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.FanInWifiActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.AddHCCameraAcivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.HCCameraDevBean;
import com.ixdelin.lianlianujia.uirebild.hc_camera.manager.VersionManager;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.PermissionUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import glnk.io.OnDeviceStatusChangedListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 摄像头添加方式
 */

public class HCCameraAddStyleActivity extends BaseActivity implements OnDeviceStatusChangedListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.rlVoice)
    RelativeLayout rlVoice;

    @BindView(R.id.rl4gConnect)
    RelativeLayout rl4gConnect;


    private ProductBean productBean;
    /**
     * Request code for the scanner activity, matched again in onActivityResult.
     */
    private static int REQUEST_CODE_SCAN = 1001;

    private Disposable disposable;
    /**
     * The launch extras, reused as the payload for the next screen; entries put into it stay there
     * for later launches from this screen.
     */
    private Bundle bundle;

    @Override
    protected int getLayout(){
        return R.layout.activity_hc_camera_add_style;
    }

    @Override
    protected void initView(Intent intent){
        // The launching intent must carry extras, since the Bundle is read below without a null
        // check.
        bundle = intent.getExtras();
        productBean = (ProductBean) bundle.getSerializable("product");
        tvTitle.setText(getString(R.string.way_adding));
        // The 4G option stays visible only for product type 3 or when no product was passed.
        if(productBean!=null && productBean.getType()!=3){
            rl4gConnect.setVisibility(View.GONE);
        }
        // Events that are not an AddDeviceEvent with isIsadd true are ignored; the stream is also
        // passed through bindToLifecycle().
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof AddDeviceEvent){
                    if (((AddDeviceEvent)o).isIsadd())
                        finish();
                }
            }
        });
    }

    @OnClick({R.id.ivBack,R.id.rlVoice,R.id.rl4gConnect,R.id.rlManual})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlVoice://进入WiFi添加界面
                IntentUtils.AtoBactivity(this,FanInWifiActivity.class,bundle);
                break;
            case R.id.rl4gConnect://使用4G二维码添加

                initPermission();

                break;
            case R.id.rlManual://手动添加，暂无处理

                break;
        }
    }

    /**
     * 检查权限
     */
    private void initPermission() {
        // checkPermission returns the permissions not yet granted; an empty array opens the
        // scanner now, otherwise they are requested with code 100.
        String permissions[] = PermissionUtils.checkPermission(HCCameraAddStyleActivity.this);
        if(permissions.length == 0){
            startActivityForResult(new Intent(HCCameraAddStyleActivity.this, CaptureActivity.class), REQUEST_CODE_SCAN);
        }else{
            ActivityCompat.requestPermissions(HCCameraAddStyleActivity.this,permissions,100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this screen's scan request is handled; a cancelled scan
        // does nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // Content over 12 characters is rejected with a toast; anything shorter, including
                // empty text, is used as the device gid.
                if(content.length() > 12 ){
                    ToastUtils.showToast("请扫描正确的设备二维码");
                }else{
                    LogUtil.e("扫描结果为：" + content);
                    HCCameraDevBean deviceBean = new HCCameraDevBean();
                    deviceBean.setGid(content);
                    // The scanned device joins the product already in the shared bundle, so
                    // AddHCCameraAcivity receives both.
                    bundle.putParcelable("hc_camera",deviceBean);
                    IntentUtils.AtoBactivity(HCCameraAddStyleActivity.this, AddHCCameraAcivity.class,bundle);
                }
            }
        }
    }

    @Override
    public void onChanged(String s, int i) {

    }

    @Override
    public void onStDevList(String s, String s1) {

    }

    @Override
    public void onStAuthResult(String s) {

    }

    @Override
    public void onDevStVersion(String s, int i) {

    }

    @Override
    public void onDevVersion(String s, String s1) {

    }

    @Override
    public void onDevFunInfo(String s, String s1) {
        // Passes device function info to the VersionManager singleton.
        VersionManager.getInstance().addDevFun(s,s1);
    }

    @Override
    public void onDevDoorDellWebDomain(String s, String s1, int i) {

    }

    @Override
    public void onPushSvrInfo(String s, String s1, int i) {

    }

    @Override
    public void onDevNewLbs(String s, int i) {

    }

    @Override
    public void onDevLbsSvrTimeStamp(String s, int i) {

    }

    @Override
    protected void onDestroy() {
        // Disposing and clearing the field stops bus events from reaching finish() once the screen
        // is destroyed.
        if (disposable != null) {
            disposable.dispose();
            disposable =null;
        }
        super.onDestroy();
    }
}
