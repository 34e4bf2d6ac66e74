/*
 * Binds a gateway to a family account in two stages: a TCP request to the gateway at its local
 * address returns the gateway's MAC, and that MAC is then bound through the IoT cloud SDK. The
 * constructor builds one of two request beans depending on productId. connect() checks permissions
 * and starts bindgetway, and creatTcp schedules the connect and send as numbered postDelay orders
 * run by handlPostDelay. TCP replies go through setMessage to handlermessage, which closes the
 * socket and calls sendSever, and cloud failures are retried until the countdown in setLisenter
 * reaches zero. Other orders scan for the gateway's access points, join one and check the phone's
 * IP before sending, with flags such as issuccess, islast and gatewayApJoined shared between the
 * callbacks.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.connect.haiheconnectsdk.constant.Constans;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.ScaleItemBean;
import com.ixdelin.lianlianujia.entry.SetNetwoketRequestBean;
import com.ixdelin.lianlianujia.entry.SetNetwoketResponseBean;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.DeviceReNameActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.WridBindGatWayTActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IWridBindGatWayLisenter;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.BLEAddGWNetWorkBean;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.BLEAddGWNetWorkResponseBean;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.PermissionUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.WifiManagerr;
import com.ixdelin.lianlianujia.utils.WifiSupport;
import com.ixdelin.lianlianujia.view.LoadingProgress;
import com.ixdelin.lianlianujia.view.popupview.WifiNameSelectPopup;
import com.ixdelin.lianlianujia.view.popupview.NoticePopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.lpoint.tcpsocketlib.TcpClient;
import com.lpoint.tcpsocketlib.TcpSocketListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WridBindGatWayPresenter extends BasePresenter implements IWridBindGatWayLisenter.Presenter {
    /**
     * Request codes for reconect: retryWifiList rescans access points, while retryConnect and
     * retryPermission both rerun connect().
     */
    private final static int retryWifiList = 100;
    private final static int retryConnect = 101;
    private final static int retryPermission = 102;
    private TcpClient tcpClient;
    /**
     * Set once the gateway has sent a reply or a send has completed; until then a connection error
     * triggers another send attempt.
     */
    private boolean isconnect = false;
    private SetNetwoketRequestBean setNetwoketBean2;
    private WifiNameSelectPopup scalePopup3;
    private NoticePopup scalePopup6;
    private List<ScaleItemBean> listwifi;
    /**
     * Default gateway address; the constructor replaces it with ip2 or ip3 when the bundle's ip
     * falls in their subnet.
     */
    private String ip = "192.168.221.1";
    private String ip2 = "192.168.10.1";
    private String ip3 = "10.10.10.1";
    private String SSID2;
    /**
     * Chooses what the notice popup's button does: 0 opens Wi-Fi settings, 1 closes the screen, 2
     * opens location settings.
     */
    private int poputype = 0;
    private boolean isabc = true;
    /**
     * Becomes true when the countdown hits zero, which stops further cloud bind retries.
     */
    private boolean islast = false;
    /**
     * Set when the cloud bind succeeds, so the countdown end does not unbind the device or show
     * the timeout notice.
     */
    private boolean issuccess = false;
    /**
     * Substring that scanned SSIDs must contain to count as this product's gateway; the
     * constructor switches it for product 1001155001.
     */
    private String SSID_N = "HHGW";
    /**
     * timesY holds when the last retry was scheduled and timesN the current failure time, used to
     * throttle cloud retries.
     */
    private long timesN = 0;
    private long timesY = 0;
    /**
     * True once the phone's IP shows it has joined the gateway's network, which stops the rescan
     * in order 5.
     */
    private boolean gatewayApJoined = false;
    private String macId;
    private int fid;
    private CloudDevice device;
    private int productId;
    private Bundle bundle;
    private BLEAddGWNetWorkBean bleAddGWNetWorkBean;

    @Override
    protected void handlPostDelay(int order) {
        // Dispatches the numbered orders scheduled through postDelay elsewhere in this presenter.
        switch (order) {
            case 0:
                try {
                    // Order 0 retries the cloud bind with the last known MAC; exceptions are
                    // swallowed so a failed retry cannot crash the handler.
                    sendSever(macId);
                } catch (Exception e) {
                }
                break;
            case 1:
                // Order 1 opens the socket; the null check covers the client having been closed by
                // stopUDP before the delay ran.
                if (tcpClient != null) {
                    tcpClient.startConn();
                }

                break;
            case 2:
                if (tcpClient != null) {
                    // Order 2 sends whichever request bean the constructor built for this product;
                    // other product IDs send nothing.
                    if(productId==1001696948){
                        tcpClient.sendMsg(new Gson().toJson(setNetwoketBean2));
                    }else  if(productId==1001155001){
                        tcpClient.sendMsg(new Gson().toJson(bleAddGWNetWorkBean));
                    }

                }
                break;
            case 3:
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                getView().startActivity(intent);
                break;
            // Order 4 runs 3 seconds after enableNetwork succeeded: if the phone's IP contains the
            // gateway address the phone is on the gateway's network and the TCP bind starts,
            // otherwise the scan is repeated.
            case 4:
                if (isabc) {
                    String currentIp = WifiManagerr.getIp(MyApp.getAppContext());

                    if (currentIp.contains(ip)) {
                        gatewayApJoined = true;
                        bindgetway(fid);
                    } else {
                        showpopup();
                    }
                }
                break;
            case 5:
                // Order 5 rescans only while the gateway network has not been joined, first
                // dropping any current Wi-Fi connection.
                if (!gatewayApJoined) {
                    if (WifiManagerr.isWifiConnect(MyApp.getAppContext())) {
                        WifiManagerr.closeWifi(MyApp.getAppContext());
                    }
                    getWifiListAp();
                }
                break;
            case 6:
                showpopup();
                break;
            // Order 7 is the delayed move to the rename screen used for product 1001155001.
            case 7:
                IntentUtils.AtoBactivity(getView(), DeviceReNameActivity.class, bundle);
                getView().finish();
                break;
        }
    }

    @Override
    protected void handlermessage(Message msg) {
        // what 0 carries a product 1001696948 reply and what 1 a product 1001155001 reply; after
        // extracting the MAC the socket is closed because only the cloud step remains.
        switch (msg.what) {
            case 0:
                LogUtil.e("wifi配网","收到163成功");
                qwsuccess((SetNetwoketResponseBean) msg.obj);
                stopUDP();
                break;
            case 1:
                qwsuccess2((BLEAddGWNetWorkResponseBean) msg.obj);
                stopUDP();
                break;
        }
    }

    @Override
    public WridBindGatWayTActivity getView() {
        return (WridBindGatWayTActivity) super.getView();
    }

    /**
     * Routes a parsed TCP reply through sendMessage so it is processed in handlermessage instead
     * of inside the TCP listener callback.
     */
    public void setMessage(int what, Object obj) {

        Message message = new Message();
        message.what = what;
        message.obj = obj;
        sendMessage(message);
    }

    /**
     * Called with the device the cloud returned; a null device leaves the screen as it is and the
     * countdown continues.
     */
    public void bindgatway(CloudDevice device) {
        this.device = device;
        if (device != null) {
            LogUtil.e("wifi配网","发送bindGW状态点给云端"+SharedPreferencesMgr.getString("phone",""));
            // Marks success before navigating so a countdown end during the 20-second wait for
            // product 1001155001 does not unbind the device.
            issuccess = true;
            // The rename screen reads the bound device from this same bundle that came into the
            // constructor.
            bundle.putSerializable("device", device);
            if(productId!=1001155001){
                IntentUtils.AtoBactivity(getView(), DeviceReNameActivity.class, bundle);
                getView().finish();
            }else {
                postDelay(new Runing(this, 7), 20 * 1000);
            }

        }
    }

    /**
     * Reply handler for product 1001696948: the MAC is stored in macId so retries from
     * sendSeverfail can reuse it.
     */
    public void qwsuccess(SetNetwoketResponseBean data) {
        macId = data.getMacId();
        LogUtil.e("wifi配网","第一次发送mac");
        sendSever(macId);
    }

    /**
     * Reply handler for product 1001155001, whose MAC sits inside the reply's data object.
     */
    public void qwsuccess2(BLEAddGWNetWorkResponseBean data) {
        macId = data.getData().getGetawayMac();
        LogUtil.e("wifi配网","第一次发送mac");
        sendSever(macId);
    }

    public void sendSever(String macId) {
        LogUtil.e("macId="+macId);
        // Binds the gateway in the cloud by its MAC; success leads to bindgatway, any error to
        // sendSeverfail.
        IotCloudSDK.getDeviceManager().bindQRDevice(macId, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceInfo bindDeviceInfo) {
                LogUtil.e("bindDeviceInfo="+bindDeviceInfo.bindUser+"/"+bindDeviceInfo.displayName);
                LogUtil.e("wifi配网","发mac给云端成功");
                try {
                    // Drops any local DeviceDB rows with the same MAC before continuing; a failed
                    // delete is ignored so the bind still proceeds.
                    LitePal.deleteAll(DeviceDB.class, "deviceMac = ?",bindDeviceInfo.singleinfo.deviceMac);
                }catch (Exception e){

                }

                bindgatway(bindDeviceInfo.singleinfo);
            }

            @Override
            public void onError(ErrorMessage errorMessage, BindDeviceInfo bindDeviceInfo) {
                LogUtil.e("绑定失败原因="+errorMessage.getMessage());
                LogUtil.e("wifi配网","发mac给云端失败"+errorMessage.toString());
                sendSeverfail();
            }
        });
    }

    /**
     * Throttles retries: the first failure schedules order 0 in 2 seconds, and a later failure
     * schedules another only if more than 1 second has passed since the last one was scheduled.
     */
    public void sendSeverfail() {
        if (timesY == 0) {
            timesY = System.currentTimeMillis();
            if (macId != null && !islast) {
                if (handler != null) {
                    LogUtil.e("wifi配网","famac");
                    postDelay(new Runing(this, 0), 2 * 1000);
                }
            }
        } else {
            timesN = System.currentTimeMillis();
            // Example: failures at 0 ms and 500 ms yield one retry, while a failure at 2100 ms
            // yields a second; retries stop once islast is set or macId is unknown.
            if (timesN - timesY > 1 * 1000) {
                timesY = timesN;
                if (macId != null && !islast) {
                    if (handler != null) {
                        LogUtil.e("wifi配网","famac");
                        postDelay(new Runing(this, 0), 2 * 1000);
                    }
                }
            }
        }
    }

    /**
     * Sends the gateway request when a TCP client exists; otherwise it creates one, and order 2
     * later sends the bean as it currently stands.
     */
    public void bindgetway(int id) {
        LogUtil.e("wifi配网","发送160");

        LogUtil.e("wifi配网","发送160"+isconnect);
        if (tcpClient != null) {
            // For product 1001696948 the family ID, bind time in whole seconds and user are
            // refreshed just before each send.
            if(productId==1001696948){
                setNetwoketBean2.setFamilyId(id + "");
                setNetwoketBean2.setBindTime(System.currentTimeMillis() / 1000 + "");
                setNetwoketBean2.setSystemUser(SharedPreferencesMgr.getString("pid", ""));
                tcpClient.sendMsg(new Gson().toJson(setNetwoketBean2));
            }else if(productId==1001155001){
                tcpClient.sendMsg(new Gson().toJson(bleAddGWNetWorkBean));
            }

        } else {
            creatTcp();
        }
    }

    /**
     * Builds the TCP client, which reconnects every 2000 ms while needReConn is true; stopUDP
     * turns that off before closing.
     */
    private void creatTcp() {
        LogUtil.e("wifi配网ip", ip);
        // The gateway answers at ip unless the LAN gateway setting names another host and port.
        tcpClient = new TcpClient(Constans.gatewayHost(MyApp.getAppContext(), ip), Constans.gatewayPort(MyApp.getAppContext(), "tcpPort", 6667));
        tcpClient.setNeedReConn(true);
        tcpClient.setReConnTime(2000);
        TcpSocketListener listener = new TcpSocketListener() {

            @Override
            public void onConnException(Exception e) {
                LogUtil.e("wifi配网","发起TCP连接时报出的异常" + e.toString());
                // Before any traffic has succeeded, a connection error triggers another send of
                // the request bean for this product.
                if (!isconnect) {
                    if (tcpClient != null) {
                        tcpClient.sendMsg(new Gson().toJson(productId == 1001155001 ? bleAddGWNetWorkBean : setNetwoketBean2));

                    }
                }

            }

            @Override
            public void onMessage(String message) {
                LogUtil.e("wifi配网","当TCP通道收到消息时执行此回调" + message);
                // Any reply, even empty, counts as connected; only non-empty replies are parsed
                // into the product's response bean.
                isconnect = true;
                if (!TextUtils.isEmpty(message)) {
                    Gson gson = new Gson();
                    if(productId==1001696948){
                        SetNetwoketResponseBean setNetwoketResponseBean = gson.fromJson(message, SetNetwoketResponseBean.class);
                        setMessage(0, setNetwoketResponseBean);
                    }else if(productId==1001155001){
                        BLEAddGWNetWorkResponseBean bleAddGWNetWorkResponseBean = gson.fromJson(message, BLEAddGWNetWorkResponseBean.class);
                        setMessage(1, bleAddGWNetWorkResponseBean);
                    }

                }

            }

            @Override
            public void onListenerException(Exception e) {
                LogUtil.e("wifi配网","当TCP消息监听时遇到异常，从这里抛出" + e.toString());
            }

            @Override
            public void onSendMsgSuccess(String  hostAddress) {
                LogUtil.e("wifi配网","当sendMsg()方法成功执行完毕后，执行此方法" + hostAddress);
                // A completed send also counts as connected, which stops the resend in
                // onConnException.
                isconnect = true;
            }

            @Override
            public void onSendMsgException(Exception e) {
                LogUtil.e("wifi配网","发送消息时遇到异常，从这里抛出" + e.toString());
                if (!isconnect) {
                    if (tcpClient != null) {
                    }
                }

            }

            @Override
            public void onCloseException(Exception e) {
                LogUtil.e("wifi配网","当TCP连接断开时遇到异常，从这里抛出" + e.toString());
            }

        };

        tcpClient.setTcpSocketListener(listener);

        // The connect is started after 2 seconds and the request is sent after 5 seconds, leaving
        // time for the socket to open.
        postDelay(new Runing(this, 1), 2 * 1000);
        postDelay(new Runing(this, 2), 5 * 1000);

    }

    /**
     * Stops reconnection before closing and clears the field, so later orders 1 and 2 find a null
     * client and do nothing.
     */
    public void stopUDP() {
        if (null != tcpClient) {
            tcpClient.setNeedReConn(false);
            tcpClient.closeTcpSocket();
            tcpClient = null;
        }
    }

    @Override
    public void destory() {
        stopUDP();
        try {
            getView().mLpScanning.finish();
        } catch (Exception e) {

        }
    }

    @Override
    public void setLisenter() {
        // Countdown callback: each tick updates the remaining-time text and sets poputype to 1, so
        // the notice popup's button then closes the screen.
        getView().mLpScanning.setOnFinishListener(new LoadingProgress.OnTimeFinishListener() {
            @Override
            public void onTimeFinishListener(int totalTime, int currentTime) {
                String name = MyApp.getAppContext().getString(R.string.wifibindgatway_hy) + currentTime + MyApp.getAppContext().getString(R.string.wifibindgatway_js);
                getView().mTvLeftTime.setText(name);
                poputype = 1;
                LogUtil.e("时间", "time=" + currentTime);
                // At zero, cloud retries stop; if the bind never succeeded but the cloud already
                // returned a device, it is unbound again before the timeout notice is shown.
                if (currentTime == 0) {
                    getView().mTvPromptInfo.setVisibility(View.VISIBLE);
                    islast = true;
                    if (!issuccess) {
                        if(device!=null){
                            LogUtil.e("wifi配网","云端没下发bindGW，配网超时处理");
                            IotCloudSDK.getDeviceManager().unbindDevice(device, new ISDKCallback() {
                                @Override
                                public void onSuccess() {
                                    LogUtil.e("wifi配网","配网超时处理，成功删除网关");
                                    LogUtil.e("删除设备成功====", "dsfdf");
                                }

                                @Override
                                public void onError(ErrorMessage errorMessage) {
                                    LogUtil.e("单个设备错误====" + errorMessage.getMessage());
                                    ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_11));
                                }
                            });
                        }
                        // createPop builds the notice popup when it is missing, and it is shown
                        // only if not already visible.
                        if (scalePopup6 == null) {
                            createPop();
                        }
                        if (scalePopup6 != null) {
                            if (!scalePopup6.isShowing()) {
                                try {
                                    scalePopup6.setText(MyApp.getAppContext().getString(R.string.wriedbindgatway_pop_1));
                                    scalePopup6.showPopupWindow();
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the two popups at most once each: a list of gateway SSIDs to pick from and a notice
     * with one action button.
     */
    private void createPop() {
        if (scalePopup3 == null) {
            scalePopup3 = new WifiNameSelectPopup(getView());
            scalePopup3.setOnClickScalePopupItemLisenter(new WifiNameSelectPopup.OnClickScalePopupItemLisenter() {
                @Override
                public void onClick(int position, int id) {
                    // The picked SSID is remembered in SSID2 so later rescans reconnect to it
                    // without asking again.
                    SSID2 = listwifi.get(position).getName();
                    connetWifi(SSID2);
                }
            });

        }
        if (scalePopup6 == null) {
            scalePopup6 = new NoticePopup(getView());
            scalePopup6.setOnShuruClcikLisenter(new NoticePopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    switch (poputype) {
                        case 0:
                            LogUtil.e("wifi配网","sdfdee22222");
                            scalePopup6.dismiss();
                            // Opens Wi-Fi settings 1 second later through order 3 after the popup
                            // is dismissed.
                            postDelay(new Runing(WridBindGatWayPresenter.this, 3), 1 * 1000);
                            break;
                        case 1:
                           LogUtil.e("sdfd", "sdfdee");
                            getView().mLpScanning.finish();
                            getView().finish();
                            break;
                        case 2:
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            getView().startActivity(intent);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Reuses a saved configuration for the SSID if one exists; otherwise product 1001155001 gets a
     * WPA configuration with a fixed key and other products an open network.
     */
    private void connetWifi(String SSID) {
        WifiConfiguration wifi = WifiSupport.isExsits(SSID, MyApp.getAppContext());
        if (null == wifi) {
            LogUtil.e("wifi111","wifi7");
            wifi = WifiSupport.createWifiConfig(SSID, productId==1001155001?"88888888":null, productId==1001155001?WifiSupport.WifiCipherType.WIFICIPHER_WPA:WifiSupport.WifiCipherType.WIFICIPHER_NOPASS);
            switchNetWork(wifi);
        } else {
            LogUtil.e("wifi111","wifi8");
            switchNetWork(wifi);
        }
    }

    /**
     * Adds the configuration, turns Wi-Fi on if needed and asks the system to switch to it,
     * disabling other networks.
     */
    private void switchNetWork(final WifiConfiguration wifiConfig) {
        Context context = getView().getApplicationContext();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int wifiId = wifiManager.addNetwork(wifiConfig);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        boolean enabled = wifiManager.enableNetwork(wifiId, true);
        // When the switch request is accepted, the IP is checked 3 seconds later in order 4; if it
        // is rejected, the access point scan is scheduled again.
        if (enabled) {
            postDelay(new Runing(WridBindGatWayPresenter.this, 4), 3 * 1000);
        } else {
            showpopup();
        }

    }

    /**
     * Schedules order 5, a rescan of gateway access points, 2 seconds later.
     */
    private void showpopup() {
        postDelay(new Runing(this, 5), 2 * 1000);
    }

    /**
     * Several matching APs ask the user to pick one unless SSID2 was already chosen, a single AP
     * is joined directly, and none schedules order 6, which rescans 5 seconds later in total.
     */
    private void getWifiListAp() {
        List<ScanResult> listWifi = isconnet();
        if (listWifi.size() > 0) {
            if (listWifi.size() > 1) {
                LogUtil.e("wifi111","wifi1");
                if (TextUtils.isEmpty(SSID2)) {
                    LogUtil.e("wifi111","wifi3");
                    if (scalePopup3 == null) {
                        createPop();
                    }
                    if (scalePopup3 != null) {
                        if (!scalePopup3.isShowing()) {
                            // listwifi is created in connect(), so connect() must have run before
                            // this list is refilled from the scan.
                            listwifi.clear();
                            for (int i = 0; i < listWifi.size(); i++) {
                                listwifi.add(new ScaleItemBean(listWifi.get(i).SSID, false));
                            }
                            scalePopup3.setWifiList(listwifi);
                            scalePopup3.showPopupWindow();
                        }
                    }
                } else {
                    LogUtil.e("wifi111","wifi4");

                    connetWifi(SSID2);
                }

            } else {
                LogUtil.e("wifi111","wifi2");
                connetWifi(listWifi.get(0).SSID);
            }
        } else {
            LogUtil.e("wifi111","wifi6");
            postDelay(new Runing(this, 6), 3 * 1000);
        }
    }

    // Scans for nearby gateway access points, one entry per SSID
    private List<ScanResult> isconnet() {
        // Wi-Fi is turned on first because a scan needs it; scan results are then filtered by
        // SSID_N.
        WifiManagerr.openWifi(MyApp.getAppContext());
        List<ScanResult> listtg = WifiSupport.getWifiScanResult(MyApp.getAppContext());
        List<ScanResult> list = new ArrayList<>();
        list = WifiSupport.noSameName(listtg);
        List<ScanResult> list0 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).SSID.contains(SSID_N)) {
                list0.add(list.get(i));
            }
        }
        return list0;
    }

    /**
     * On API 23 and above the bind starts only once every permission in permissions2 is granted;
     * otherwise they are requested with retryPermission, and reconect with that code calls
     * connect() again.
     */
    @Override
    public void connect() {
        listwifi = new ArrayList<>();
        WifiManagerr.openWifi(MyApp.getAppContext());
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            String[] permissions = PermissionUtils.checkPermission(MyApp.getAppContext(), PermissionUtils.permissions2);
            if (permissions.length == 0) {
                bindgetway(fid);
            } else {
                ActivityCompat.requestPermissions(getView(), permissions, retryPermission);
            }
        } else {
            bindgetway(fid);
        }
        // The popups are created here so the countdown and scan callbacks can show them.
        createPop();

    }

    @Override
    public void reconect(int code) {
        if (code == retryConnect) {
            connect();
        } else if (code == retryWifiList) {
            getWifiListAp();
        } else if (code == retryPermission) {
            connect();
        }
    }

    /**
     * The bundle must hold "product" and "ip", and "apname" and "apkey" for product 1001155001; a
     * missing product or ip makes the constructor throw.
     */
    public WridBindGatWayPresenter(Bundle bundle) {
        this.bundle = bundle;
        fid = bundle.getInt("fid");
        ProductBean productBean = (ProductBean) bundle.getSerializable("product");
        productId = productBean.getProductId();
        String ip1 = bundle.getString("ip");
        // Picks the gateway address from the subnet of the bundle's ip: for example an ip in ip2's
        // subnet selects ip2, and an ip matching none of the three keeps the default.
        if (ip1.contains("192.168.221.")) {
            ip = "192.168.221.1";
        } else if (ip1.contains("192.168.10.")) {
            ip = ip2;
        } else if (ip1.contains("10.10.10.")) {
            ip = ip3;
        }
        if (productId == 1001155001) {
            SSID_N = "HHLD";
        }
        // Product 1001696948 sends a command 162 handshake with the family and user, while product
        // 1001155001 sends command 1 carrying the access point SSID and key with station mode set
        // to "0".
        if(productId==1001696948){
            setNetwoketBean2 = new SetNetwoketRequestBean();
            setNetwoketBean2.setSystemUser(SharedPreferencesMgr.getString("pid", ""));
            setNetwoketBean2.setMsgType("shankeHakeMsg");
            setNetwoketBean2.setCmd("setNetwoketRequest");
            setNetwoketBean2.setFamilyId(fid + "");
            setNetwoketBean2.setCmdId(162);
        }else  if(productId==1001155001){
            String wifi = bundle.getString("apname");
            String apkeys = bundle.getString("apkey");
            bleAddGWNetWorkBean = new BLEAddGWNetWorkBean();
            bleAddGWNetWorkBean.setCmdId("1");
            BLEAddGWNetWorkBean.DataBean  dataBean=new BLEAddGWNetWorkBean.DataBean();
            dataBean.setStaEnable("0");
            dataBean.setApSsid(wifi);
            dataBean.setApkey(apkeys);
            bleAddGWNetWorkBean.setData(dataBean);
        }

    }
}
