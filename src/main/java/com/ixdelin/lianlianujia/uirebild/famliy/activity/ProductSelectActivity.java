/*
 * Shows the presenter's product list in a three-column grid and lets the user scan a QR code to
 * add a gateway. A scanned 12-character code goes through resultZxing, which derives a Wi-Fi SSID
 * and password. connectionWifi then joins that network on a worker thread, and toGWConnect opens
 * GWConnectTypeActivity once the phone reports that SSID. The isEWM flag, SSIDs and ewmMac are
 * shared across these steps: connectionWifi sets isEWM, toGWConnect clears it on success, and both
 * an 8-second timer and NetWorkStateEvent bus events re-check the connection while it is set. An
 * RxBus subscription also closes the screen when certain device or room events arrive.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.utils.MD5;
import com.ixdelin.connect.haiheconnectsdk.utils.WifiUtils;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.lan.event.MqttRefreshDeviceEvent;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AddDeviceEvent;
import com.ixdelin.lianlianujia.rxbus.event.CameraEvent;
import com.ixdelin.lianlianujia.rxbus.event.RefreshFristRoom;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.ProductSelectAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.NetWorkStateEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IProductSelectLiseter;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.ProductSelectPresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.SpeakTTSUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.PermissionUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.WifiSupport;
import com.ixdelin.lianlianujia.view.popupview.PositionConfirmPopup;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.disposables.Disposable;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view, receives EasyPermissions callbacks and handles clicks for back,
 * scan entry and the spoken tip.
 */
public class ProductSelectActivity extends BaseActivity implements IProductSelectLiseter.View, EasyPermissions.PermissionCallbacks, View.OnClickListener {


    ImageView ivBack;
    TextView tvTitle;
    LinearLayout llEwm;
    public EditText editSearch;
    public ImageView ivXx;
    RecyclerView recyclerview;
    ImageView ivSs;
    LinearLayout llTips;
    TextView ttLb;

    /**
     * Matched in onActivityResult to recognise the scanner's result.
     */
    private static int REQUEST_CODE_SCAN = 1001;
    private ZxingConfig config;
    /**
     * Results with this request code are passed to the presenter's activityResult whatever their
     * result code.
     */
    private int GPS_REQUEST_CODE = 10;
    private Bundle bundle;
    /**
     * Derived from the scanned code in resultZxing and compared with the current Wi-Fi name in
     * toGWConnect.
     */
    private String SSIDs;
    private Disposable disposable;

    /**
     * True from the moment connectionWifi starts until toGWConnect sees the target SSID; ewmMac
     * keeps the raw 12-character code so a retry can rebuild the password.
     */
    private boolean isEWM = false;
    private String ewmMac = "";

    @Override
    protected void initView(Intent intent) {
        // Views are looked up here only when the ButterKnife binding has not already filled them.
        if (ivBack == null) {
            ivBack = findViewById(R.id.ivBack_pd);
            tvTitle = findViewById(R.id.tvTitle);
            llEwm = findViewById(R.id.ll_ewm);
            editSearch = findViewById(R.id.edit_search);
            ivSs = findViewById(R.id.iv_ss);
            ivXx = findViewById(R.id.iv_xx);
            recyclerview = findViewById(R.id.recyclerview);
            llTips = findViewById(R.id.ll_tips);
            ttLb = findViewById(R.id.tt_lb);
        }
        ivBack.setOnClickListener(this);
        llEwm.setOnClickListener(this);
        ivSs.setOnClickListener(this);
        ttLb.setOnClickListener(this);

        // The tips row and the scan entry are shown only when the stored flag (default true) and
        // Constants2.isGetConfig are both true.
        boolean b = SharedPreferencesMgr.getBoolean(Constants2.appServerConfig, true);
        llTips.setVisibility(b&& Constants2.isGetConfig ? View.VISIBLE : View.GONE);

        llEwm.setVisibility(b&& Constants2.isGetConfig ? View.VISIBLE : View.GONE);

        tvTitle.setText(getString(R.string.add_p_tt));
        bundle = intent.getExtras();
        // The presenter is set before getList is called so that getPresenter returns it.
        setPresenter(new ProductSelectPresenter(bundle));
        getPresenter().getList();
        // Posted so it runs after layout; before that llEwm's width and height are 0 and the
        // reveal radius would be 0.
        llEwm.post(() -> setEwmAnimation());
        // bindToLifecycle ties the subscription to this screen, and onDestroy also disposes it
        // explicitly.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle())
                .subscribe(object -> {
                    // AddDeviceEvent closes the screen only when isIsadd is true, while the other
                    // three event types close it unconditionally.
                    if (object instanceof AddDeviceEvent) {
                        if (((AddDeviceEvent) object).isIsadd()) {
                            finish();
                        }
                    } else if (object instanceof CameraEvent) {
                        finish();
                    } else if (object instanceof RefreshFristRoom) {
                        finish();
                    } else if (object instanceof MqttRefreshDeviceEvent) {
                        finish();
                    }

                    // This is checked independently of the chain above: a network change while a
                    // gateway join is pending re-checks the connection and allows a retry.
                    if (object instanceof NetWorkStateEvent) {
                        if (isEWM) {
                            toGWConnect(true);
                        }
                    }

                });
    }

    private void setEwmAnimation() {
        // The reveal grows from the centre, from radius 0 to the larger side; for example, a
        // 300x120 view reveals from (150,60) out to radius 300 over 2000 ms.
        Animator animator = ViewAnimationUtils.createCircularReveal(llEwm, llEwm.getWidth() / 2, llEwm.getHeight() / 2, 0, Math.max(llEwm.getWidth(), llEwm.getHeight()));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(2000);
        animatorSet.playTogether(animator);
        animatorSet.start();
    }

    private void toGWConnect(boolean isReconnect) {
        String wifiName = WifiUtils.findWifi(MyApp.getAppContext());
        LogUtil.e("网络切换", wifiName);
        // Success needs a non-empty Wi-Fi name equal to SSIDs and Wi-Fi switched on.
        if (!TextUtils.isEmpty(wifiName) && wifiName.equals(SSIDs) && WifiUtils.isWifiEnabled(getApplicationContext())) {
            dismissRefreshView();
            // Clearing the flag stops later network events and the delayed check from opening the
            // next screen again.
            isEWM = false;
            // The bundle from the launching intent is reused, with a product bean and a scan
            // marker added before GWConnectTypeActivity is started.
            bundle.putSerializable("product", new ProductBean(R.string.home_gateway_1_List, R.mipmap.new_wangguan,1001696948, 0, R.mipmap.new_bg_znwg, R.string.guide_tips_1_1));
            bundle.putString("扫码", "是");
            IntentUtils.AtoBactivity(this, GWConnectTypeActivity.class, bundle);
        } else {
            LogUtil.e("网络切换", wifiName);
            // Only the event-driven path retries the join with the stored code; the 8-second timer
            // passes false and just checks once.
            if (isReconnect) {
                connectionWifi(ewmMac);
            }
        }
    }

    @Override
    protected void onDestroy() {

        // The bus subscription is released before super.onDestroy so no event can call finish or
        // toGWConnect during teardown.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
        if (config != null) {
            config = null;
        }
        if (bundle != null) {
            bundle = null;
        }
        if (ttLb != null) {
            ttLb.clearAnimation();
            ttLb.clearComposingText();
            ttLb = null;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SpeakTTSUtils.getInstance().stop();
    }

    @Override
    public IProductSelectLiseter.Presenter getPresenter() {
        return (ProductSelectPresenter) super.getPresenter();
    }

    private void initPermission() {

        // checkPermission returns the permissions still missing, so an empty array means the
        // scanner can open at once.
        String[] permission = PermissionUtils.checkPermission(this);
        if (permission.length == 0) {
            callZxing();
        } else {
            PositionConfirmPopup scalePopup1_2 = new PositionConfirmPopup(this);
            scalePopup1_2.setTitele("app 需要获取相机权限和相册权限来扫描图片二维码，是否同意？");
            scalePopup1_2.setPosition(0);
            scalePopup1_2.showPopupWindow();
            // Confirming the popup triggers the system request with code 100; the answer arrives
            // in onRequestPermissionsResult.
            scalePopup1_2.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(int type) {
                    ActivityCompat.requestPermissions(ProductSelectActivity.this, permission, 100);
                }
            });
        }
    }

    private void callZxing() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // The scanner config is built on first use and reused for later scans until onDestroy
        // drops it.
        if (config == null) {
            config = new ZxingConfig();
            config.setShowbottomLayout(true);//底部布局（包括闪光灯和相册）
            config.setDecodeBarCode(true);//是否需要识别条形码
            config.setPlayBeep(true);//是否播放提示音
            config.setShake(true);//是否震动
            config.setShowAlbum(true);//是否显示相册
            config.setShowFlashLight(true);//是否显示闪光灯
        }
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack_pd:
                finish();
                break;
            case R.id.ll_ewm:
                initPermission();
                break;
            case R.id.tt_lb:
                SpeakTTSUtils.getInstance().speak(getString(R.string.ewm_add_tips));
                break;
        }
    }

    @Override
    public void bindAdapter(ProductSelectAdapter adapter) {
        try {
            // Three items per row; the adapter is bound to the RecyclerView and then set as its
            // adapter.
            recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerview.setNestedScrollingEnabled(true);
            adapter.bindToRecyclerView(recyclerview);
            recyclerview.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan is handled only on RESULT_OK with non-null data.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                resultZxing(content);
            }
        } else if (requestCode == GPS_REQUEST_CODE) {
            getPresenter().activityResult(requestCode);
        }
    }

    private void resultZxing(String result) {
        if (result != null) {
            LogUtil.e("扫描结果为：" + result);
            ToastUtils.showToast(getString(R.string.smjg) + result);
            // Only 12-character codes start a gateway join; any other result is only logged and
            // shown in a toast.
            if (result.length() == 12) {
                StringBuffer buffer = new StringBuffer(result);
                // Inserts at positions 2, 5, 8, 11 and 14 to account for earlier colons, so
                // AABBCCDDEEFF becomes AA:BB:CC:DD:EE:FF; the formatted value is only logged.
                for (int i = 1; i < 6; i++) {
                    buffer = buffer.insert(i * 2 + (i - 1), ":");
                }
                LogUtil.e("MAC地址", buffer.toString());
                // The SSID uses the last six characters, so AABBCCDDEEFF gives HHGW_DDEEFF.
                SSIDs = "HHGW_" + result.substring(6);
                LogUtil.e("SSID是多少", SSIDs);
                ewmMac = result;
                connectionWifi(result);
                showRefreshView("正在连接wifi", false);
                // After 8000 ms, if the join is still pending, the connection is checked once
                // without a retry.
                handler.postDelayed(() -> {
                    if (isEWM) {
                        toGWConnect(false);
                    }
                }, 8000);
            }
        }
    }

    private void connectionWifi(String result) {
        // Runs on a ThreadUtils worker, and isEWM is set there rather than on the caller's thread.
        ThreadUtils.post(() -> {
            isEWM = true;
            // The password is the first 8 characters of the MD5 of the code plus
            // Constants2.secretkey, uppercased.
            String pwd = MD5.EncoderByMd5(result + Constants2.secretkey).substring(0, 8).toUpperCase();
            LogUtil.e("连接网关wifi", "SSID=" + SSIDs);
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiConfiguration wifiConfiguration = WifiSupport.createWifiConfig(SSIDs, pwd, WifiSupport.WifiCipherType.WIFICIPHER_WPA);
            // WifiManager.addNetwork returns the new network id, or -1 if the configuration is
            // rejected.
            int net = wifiManager.addNetwork(wifiConfiguration);
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            // Passing false enables this network without disabling the others; a false return
            // dismisses the progress view and hands the config to WifiSupport.addNetWork.
            boolean connect = wifiManager.enableNetwork(net, false);
            if (!connect) {
                dismissRefreshView();
                WifiSupport.addNetWork(wifiConfiguration, this);
            }
            LogUtil.e("连接网关wifi", connect ? "连接成功" : "连接失败");
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Code 100 comes from initPermission and opens the scanner; 101 is the settings-dialog
        // code and is only logged.
        if (requestCode == 100) {
            callZxing();
        } else if (requestCode == 101) {
            Log.e("TAG", "onPermissionsGranted: 101");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial under 100 opens the app-settings dialog with request code 101; a denial under
        // 101 shows it again with a different message.
        if (requestCode == 100) {
            new AppSettingsDialog.Builder(this, getString(R.string.product_permission2))
                    .setTitle(getString(R.string.product_permission_tt))
                    .setPositiveButton(getString(R.string.product_permission_qr))
                    .setNegativeButton(getString(R.string.product_permission_qx), null)
                    .setRequestCode(101)
                    .build()
                    .show();
        } else if (requestCode == 101) {
            new AppSettingsDialog.Builder(this, getString(R.string.product_pop_1))
                    .setTitle(getString(R.string.product_permission_tt))
                    .setPositiveButton(getString(R.string.product_permission_qr))
                    .setNegativeButton(getString(R.string.product_permission_qx), null)
                    .setRequestCode(101)
                    .build()
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.new_activity_product_select;
    }
}
