/*
 * Drives a gateway pairing screen: it finds nearby access points whose SSID contains a
 * product-specific prefix, joins one, and waits until the phone's IP falls in the gateway's subnet
 * before opening the next setup screen with that gateway's address. toConnect starts the flow,
 * either checking the IP at once or going through a loading popup or a prompt to join manually in
 * system settings. Scans, joins and delayed rechecks loop through getWifiListAp, connetWifi,
 * switchNetWork and handlPostDelay, while setTimer and handlermessage retry an empty scan every
 * two seconds. The cuont field is shared by these loops and limits them to about ten tries before
 * the manual prompt appears or the screen closes.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixdelin.connect.haiheconnectsdk.utils.WifiUtils;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.entry.ScaleItemBean;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.FanInWifiActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.GWConnectTypeActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.SetHotApActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.WridBindGatWayTActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IGWConnectLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.WifiManagerr;
import com.ixdelin.lianlianujia.utils.WifiSupport;
import com.ixdelin.lianlianujia.view.popupview.CancelNotifyingConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.ixdelin.lianlianujia.view.popupview.WifiNameSelectPopup;

import java.util.ArrayList;
import java.util.List;

public class GWConnectTypePresenter extends BasePresenter implements IGWConnectLisenter.Presenter  {
    private String SSID2;
    private Bundle bundle;
    private WifiNameSelectPopup scalePopup3;
    private LoadingPopup scalePopup1;
    private CancelNotifyingConfirmPopup scalePopup6;
    private int HHGW_REQUEST_CODE = 15;
    private List<ScaleItemBean> listwifi;
    private int productId;
    /**
     * Retry limit compared against cuont in toNext2 and setTimer.
     */
    private static final int anInt = 10;
    //次数
    private int cuont = 0;
    private static final int TIMER  =  999;
    private boolean iswifi = true;
    private String manufacturer = Build.MANUFACTURER;
    //当前网关地址
    private String ip = "192.168.221.";
    private String ip2 = "192.168.10.";
    /**
     * Accepted only in the branch where ip was replaced by ip2; a phone IP in 10.10.10.x then
     * leads to gateway 10.10.10.1.
     */
    private String ip3 = "10.10.10.";

    /**
     * Substring a scanned SSID must contain to be returned by isconnet.
     */
    private String SSID_N = "HHGW_";

    private boolean isJump = false;

    /**
     * Requires a serializable "product" entry in the bundle. One product id switches both the
     * subnet prefix and the SSID prefix, which every later IP check and scan filter reads. The
     * same bundle is passed on to the next activity.
     */
    public GWConnectTypePresenter(Bundle bundle) {
        this.bundle = bundle;
        ProductBean productBean = (ProductBean) bundle.getSerializable("product");
        productId = productBean.getProductId();
        if (productId == 1001155001){
            ip = ip2;
            SSID_N = "HHLD_";
        }
        listwifi = new ArrayList<>();    }

    /**
     * Runs the step scheduled by postDelay with a Runing task: 0 follows a rescan request from the
     * list popup, while 1 and 2 follow a successful enableNetwork call in switchNetWork.
     */
    @Override
    protected void handlPostDelay(int type) {
        switch (type) {
            case 0:
                // Turns Wi-Fi off when it is connected outside the gateway subnet, before
                // rescanning; isconnet turns it back on.
                if (WifiManagerr.isWifiConnect(MyApp.getAppContext())&&!WifiManagerr.getIp(MyApp.getAppContext()).contains(ip)) {
                    WifiManagerr.closeWifi(MyApp.getAppContext());
                }
                getWifiListAp();
                break;
            case 1:
                LogUtil.e("wifi111", "wifi11");
                LogUtil.e("wifi配网",WifiManagerr.getIp(MyApp.getAppContext()));
                toNext2();
                break;
            case 2:
                toNext2();
                break;
        }
    }

    private void toNext2() {
        String ip = WifiManagerr.getIp(MyApp.getAppContext());
        WifiUtils.findWifi(MyApp.getAppContext());
        // Taken only for the product that set ip to ip2 in the constructor. An empty phone IP here
        // schedules nothing further.
        if(this.ip.equals(ip2)){
            if(!TextUtils.isEmpty(ip)){
                if(ip.contains(ip2)){
                    UitoActivity(ip2+"1");
                }else if(ip.contains(ip3)){
                    UitoActivity(ip3+"1");
                }else {
                    getWifiListAp();
                }
            }
        }else {
            if(!TextUtils.isEmpty(ip)&&ip.contains(this.ip)){
                UitoActivity(this.ip+"1");
            }else {
                // After ten retries the default product proceeds with the expected gateway address
                // even though the phone IP does not match.
                if (cuont >= anInt) {
                    UitoActivity(this.ip+"1");
                    return;
                }
                getWifiListAp();
            }
        }
    }

    /**
     * Each TIMER message, sent two seconds after an empty scan in setTimer, counts one retry and
     * scans again.
     */
    @Override
    protected void handlermessage(Message message) {
        if(message.what == TIMER){
            cuont++;
            LogUtil.e("有多少"+cuont);
            getWifiListAp();
        }
    }

    @Override
    public GWConnectTypeActivity getView() {
        return (GWConnectTypeActivity)super.getView();
    }

    @Override
    public void initData() {
        createPop();
    }

    /**
     * Stores the chosen mode both in the bundle and in iswifi, which UitoActivity uses to pick the
     * target screen. When the bundle's "扫码" entry is "是", the IP check runs directly without any
     * popup.
     */
    @Override
    public void toConnect(boolean b) {
        bundle.putBoolean("type", b);
        iswifi = b;
        String scanned = bundle.getString("扫码", "");
        if(!TextUtils.isEmpty(scanned)&&"是".equals(scanned)){
            toNext2();
        }else {
            capsulation();
        }
    }

    /**
     * Handles the return from system Wi-Fi settings opened by the manual-join popup, matched by
     * HHGW_REQUEST_CODE, by rechecking the IP.
     */
    @Override
    public void toActivity(int requestCode){
        if(requestCode == HHGW_REQUEST_CODE){
            LogUtil.e("wifi配网ip",WifiManagerr.getIp(MyApp.getAppContext()));
            toNext2();
        }
    }


    /**
     * Builds each popup only once. Picking a network in the list popup stores it in SSID2 and
     * joins it. The trailing rescan entry, matched by its label text, schedules a delayed rescan
     * instead.
     */
    private void createPop() {
        if (scalePopup3 == null) {
            scalePopup3 = new WifiNameSelectPopup(getView());
            scalePopup3.setOnClickScalePopupItemLisenter(new WifiNameSelectPopup.OnClickScalePopupItemLisenter() {
                @Override
                public void onClick(int index, int size) {
                    if(listwifi.get(index).getName().equals(getView().getString(R.string.wriedorwifibindgatway_jxsx))){
                        connectAp();
                    }else {
                        SSID2 = listwifi.get(index).getName();
                        LogUtil.e("wifi配网",SSID2);
                        connetWifi(SSID2);
                    }
                }
            });
        }
        if (scalePopup1 == null) {
           scalePopup1 = new LoadingPopup(getView());
        }
        if(scalePopup6 == null){
            scalePopup6 = new CancelNotifyingConfirmPopup(getView());
            scalePopup6.setTitele(getView().getString(productId == 1001155001? R.string.wifibindgatway_pop2:R.string.wifibindgatway_pop));
            scalePopup6.setOnShuruClcikLisenter(new CancelNotifyingConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                  // The result comes back through toActivity with request code 15.
                  Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    getView().startActivityForResult(intent,HHGW_REQUEST_CODE);
                }

                @Override
                public void onDissmiss() {
                    // Dismissing the manual-join prompt also hides the loading popup.
                    if (scalePopup1 == null) {
                        createPop();
                    }
                    scalePopup1.dismiss();
                }
            });
        }
    }
    //连接热点路由器配网
    private void connect() {
        // Posts the IP check through ThreadUtils instead of running it inline. UitoActivity and
        // the popups switch to the UI thread on their own.
        LogUtil.e("wifi配网","连接网关热点");
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("wifi配网ip",WifiManagerr.getIp(MyApp.getAppContext()));
                toNext2();
            }
        });

    }
    private void capsulation() {
        // When the manufacturer string matches this name, the user is asked to join the gateway
        // network in system settings instead of taking the automatic path.
        if(manufacturer.equalsIgnoreCase("Xiaomi")){
            showPop6();
        }else {
            if (scalePopup1 == null) {
                createPop();
            }
            scalePopup1.showPopupWindow();
            ToastUtils.showToast(getView().getString(R.string.wriedorwifibindgatway_zzlj));
            connect();
        }
    }

    /**
     * Does nothing when handler is null; otherwise the rescan runs two seconds later as step 0 in
     * handlPostDelay.
     */
    private void connectAp(){
        if(handler!=null){
            postDelay(new Runing(this, 0),2*1000);
        }
    }

    /**
     * Joins ssid. A network without a saved configuration gets a new one (WPA with a fixed
     * passphrase for one product, open for the others), and a saved configuration is reused.
     * Rejoining a saved network counts against cuont; once the count passes ten, the manual-join
     * prompt appears instead.
     */
    private void connetWifi(String ssid) {
        Log.e("TAG", "connetWifi: %%%%%%%%%%%%%%%%%@@@@@@@@@@@@@@@@@@@@@@@@");
        WifiConfiguration tempConfig = WifiSupport.isExsits(ssid, MyApp.getAppContext());
        if (tempConfig == null) {
            LogUtil.e("wifi111", "wifi7");
            WifiConfiguration wifiConfig = null;
            if(productId == 1001155001){
                wifiConfig = WifiSupport.createWifiConfig(ssid, "88888888", WifiSupport.WifiCipherType.WIFICIPHER_WPA);
            }else {
                wifiConfig = WifiSupport.createWifiConfig(ssid, null, WifiSupport.WifiCipherType.WIFICIPHER_NOPASS);
            }
            if (wifiConfig != null) {
                switchNetWork(wifiConfig, 2, 3 * 1000);
                LogUtil.e("wifi111", "wifi9");
            } else {
                LogUtil.e("wifi111", "wifi10");
                getWifiListAp();
            }
        } else {
            LogUtil.e("wifi111", "wifi8");
            if (++cuont > 10) {
                getView().runOnUiThread(() -> showPop6());
            } else {
                if (productId == 1001155001) {
                    switchNetWork(tempConfig, 2, 3 * 1000);
                } else {
                    switchNetWork(tempConfig, 1, 5 * 1000);
                }
            }
        }
    }
    /**
     * Adds the configuration, turns Wi-Fi on if needed and asks the system to connect. On success
     * the given step runs after delytTime in handlPostDelay; on failure the scan starts over.
     */
    private void switchNetWork(WifiConfiguration nWifiConfiguration, int type, long delytTime) {
        WifiManager wifiManager = (WifiManager) getView().getApplicationContext().getSystemService("wifi");
        int wifiId = wifiManager.addNetwork(nWifiConfiguration);
        if(!wifiManager.isWifiEnabled()){
            wifiManager.setWifiEnabled(true);
        }
        boolean enableNetwork = wifiManager.enableNetwork(wifiId, true);
        if (enableNetwork) {
            postDelay(new Runing(this, type), delytTime);
        } else {
            getWifiListAp();
        }
    }

    private void showPop6(){
        if(scalePopup6 == null){
            createPop();
        }
        scalePopup6.showPopupWindow();
    }

    /**
     * Scans for gateway SSIDs and branches on the count: none starts the two-second retry timer,
     * exactly one is joined directly, and several are offered in the list popup, unless the user
     * already picked one into SSID2, which is then joined.
     */
    private void getWifiListAp() {
        List<ScanResult> wifiScanResult = isconnet();
        if (wifiScanResult.size() > 0) {
            LogUtil.e("wifi配网",wifiScanResult.get(0).SSID+"///"+wifiScanResult.get(0));
            if (wifiScanResult.size() > 1) {
                LogUtil.e("wifi111", "wifi1");
                if (TextUtils.isEmpty(SSID2)) {
                    LogUtil.e("wifi111", "wifi3");
                    if (scalePopup3 == null) {
                        createPop();
                    }
                    if (scalePopup3 != null && !scalePopup3.isShowing()) {
                        // The list is rebuilt only while the popup is hidden, so an open list does
                        // not change under the user. The last entry is the rescan label that
                        // createPop checks.
                        listwifi.clear();
                        for (int i = 0; i < wifiScanResult.size(); i++) {
                            listwifi.add(new ScaleItemBean(wifiScanResult.get(i).SSID, false));
                        }
                        listwifi.add(new ScaleItemBean(MyApp.getAppContext().getString(R.string.wriedorwifibindgatway_jxsx), false));
                        scalePopup3.setWifiList(listwifi);
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                scalePopup3.showPopupWindow();
                            }
                        });
                    }
                } else {
                    LogUtil.e("wifi111", "wifi4");
                    connetWifi(SSID2);
                }
            } else {
                LogUtil.e("wifi111", "wifi2");
                connetWifi(wifiScanResult.get(0).SSID);
            }
        } else {
            LogUtil.e("wifi111", "wifi6");
            setTimer();
        }
    }

    /**
     * Called after an empty scan. Below ten retries another scan is queued two seconds later
     * through a TIMER message; at exactly ten the manual-join prompt is shown; past ten the screen
     * closes.
     */
    private void setTimer(){
        if(cuont == anInt){
            getView().runOnUiThread(()->{
                showPop6();
            });
        }else if(cuont>anInt){
            getView().finish();
        }else {
            ThreadUtils.postDelayed(()->{
                sendMessage(TIMER);
            },2*1000);
        }
    }

    /**
     * Turns Wi-Fi on, then returns the scan results with duplicate names removed, filtered to
     * SSIDs containing SSID_N. The result is never null but can be empty.
     */
    private List<ScanResult> isconnet(){
        WifiManagerr.openWifi(MyApp.getAppContext());
        List<ScanResult> listwifilist = new ArrayList<>();
        List<ScanResult> wifiScanResult = WifiSupport.getWifiScanResult(MyApp.getAppContext());
        List<ScanResult> scanResultsNoSameName = WifiSupport.noSameName(wifiScanResult);
        for(ScanResult scanResult:scanResultsNoSameName){
            String wifi = scanResult.SSID;
            if (wifi.contains(SSID_N)) {
                LogUtil.e("查询网关wifi",wifi);
                listwifilist.add(scanResult);
            }
        }
        return listwifilist;
    }

    /**
     * 跳转到ip地址
     * @param ip
     */
    private void UitoActivity(String ip){
        // Puts the gateway address into the shared bundle. On the UI thread it opens the Wi-Fi
        // setup screen when iswifi is true, otherwise a product-specific hotspot or wired screen,
        // and then closes this one.
        bundle.putString("ip",ip);
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (iswifi) {
                    IntentUtils.AtoBactivity(getView(), FanInWifiActivity.class, bundle);
                } else {
                    if(productId == 1001155001){
                        bundle.putBoolean("iswifi",iswifi);
                        IntentUtils.AtoBactivity(getView(), SetHotApActivity.class, bundle);
                    }else {
                        IntentUtils.AtoBactivity(getView(), WridBindGatWayTActivity.class, bundle);
                    }
                }
                getView().finish();
            }
        });

    }

    @Override
    public void clearView() {
        super.clearView();
    }
}
