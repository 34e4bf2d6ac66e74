/*
 * Drives Wi-Fi setup of a gateway and its binding to the cloud account from the
 * WifiBindGatWayTActivity screen. connect starts a countdown the first time it runs, then opens a
 * TCP client to the gateway and sends the home network's SSID, password and cipher as JSON whose
 * shape depends on productId. A reply from the socket goes through setMessage to handlermessage.
 * That handler joins the phone to the home network once and calls sendSever to bind the gateway's
 * MAC through IotCloudSDK, retrying after failures. A successful bind opens DeviceReNameActivity;
 * if the countdown reaches zero first, a failure popup is shown instead.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.ixdelin.connect.haiheconnectsdk.utils.WifiUtils;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.connect.haiheconnectsdk.constant.Constans;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.SetNetwoketRequestBean;
import com.ixdelin.lianlianujia.entry.SetNetwoketResponseBean;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.DeviceReNameActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.WifiBindGatWayTActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IWifiBindGatWayLisenter;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.BLEAddGWNetWorkBean;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.BLEAddGWNetWorkResponseBean;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.WifiSupport;
import com.ixdelin.lianlianujia.view.LoadingProgress;
import com.ixdelin.lianlianujia.view.popupview.CancelNotifyingConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.NoticePopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.lpoint.tcpsocketlib.TcpClient;
import com.lpoint.tcpsocketlib.TcpSocketListener;

import org.litepal.LitePal;

/**
 * The socket listener, the delayed tasks and the countdown callback share state through these
 * fields. The flags isfrist, isfrist2 and islast make the network switch, the screen change and
 * the timeout handling each run at most once.
 */
public class WifiBindGatWayPresenter extends BasePresenter implements IWifiBindGatWayLisenter.Presenter {
    /**
     * Default gateway address, replaced in the constructor by the bundle's ip value, which is null
     * if the bundle has none.
     */
    private String ip = "192.168.221.1";
    private CancelNotifyingConfirmPopup scalePopup3;
    private NoticePopup scalePopup6;
    private String SSID;
    private String BSSID;
    private String passwd;
    private String encry;
    private int fid;
    /**
     * Selects what the notice popup's button does: 0 opens Wi-Fi settings, 1 (set at timeout)
     * clears the saved network and closes, 2 opens location settings.
     */
    private int poputype = 0;
    private boolean isfrist = true;
    private boolean isfrist2 = true;
    private boolean islast = false;
    private boolean countdownStarted = false;
    private int timess = 90;
    private CloudDevice device;
    /**
     * Set once the cloud bind succeeds; while it is true, the countdown's zero handler skips the
     * failure popup.
     */
    private boolean issuccess = false;
    private Bundle bundle;
    /**
     * Request code for the Wi-Fi settings screen opened from scalePopup3; reconect starts a new
     * attempt only for this code.
     */
    private int HHGW_REQUEST_CODE = 15;
    private TcpClient tcpClient;
    /**
     * Becomes true on the first message from the gateway. After that, linkTcp sends at once
     * instead of scheduling a connect and a delayed send, and the listener's error callbacks no
     * longer close the socket.
     */
    private boolean isconnect = false;
    private int count = 0;
    private int count2 = 0;


    /**
     * timesY is the time of the last failure that was allowed to schedule a retry, and timesN is
     * the current failure's time; sendSeverfail compares the two to space out retries.
     */
    private long timesN = 0L;
    private long timesY = 0L;
    /**
     * Built once and reused, so every resend carries the same bindTime as the first send.
     */
    private SetNetwoketRequestBean setNetwoketBean2;
    private SetNetwoketResponseBean setNetwoketResponseBean;
    /**
     * Gateway MAC from the latest reply; cloud-bind retries resend it and are skipped while it is
     * null.
     */
    private String macId;
    private int productId;
    private String apssid;
    private String apkey;
    /**
     * True only when the bundle's marker string equals the literal checked in the constructor; it
     * makes replies for productId 1001696948 wait before they are handled.
     */
    private boolean  isSM;

    /**
     * Reads the setup from the bundle, which must hold a ProductBean under product or the cast and
     * getProductId fail. encry and BSSID are both looked up through WifiUtils by the SSID of the
     * network to configure, and apssid and apkey are read only for productId 1001155001.
     */
    public WifiBindGatWayPresenter(Bundle bundle) {
        this.bundle = bundle;
        this.count2 = 0;
        this.fid = bundle.getInt("fid");
        this.SSID = bundle.getString("SSID");
        this.passwd = bundle.getString("passwd");
        this.encry = WifiUtils.getCipherType(MyApp.getAppContext(), SSID);
        this.BSSID = WifiUtils.getCipherType2(MyApp.getAppContext(), SSID);
        productId = ((ProductBean) bundle.getSerializable("product")).getProductId();
        // An empty or missing entry leaves isSM false, the same as any value that doesn't match.
        String aBoolean = bundle.getString("扫码","");
        if(!TextUtils.isEmpty(aBoolean)){
            if(aBoolean.equals("是")){
                isSM = true;
            }else {
                isSM = false;
            }
        }



        ip = bundle.getString("ip");
        if (productId == 1001155001) {
            apssid = bundle.getString("apname");
            apkey = bundle.getString("apkey");
        }




    }

    /**
     * Runs tasks posted with postDelay; the cases match the type numbers this class passes to
     * Runing: 0 retries the cloud bind, 1 opens the TCP connection, 2 sends the setup request, 3
     * opens the rename screen, 4 delivers a held reply.
     */
    @Override
    protected void handlPostDelay(int type) {
        switch (type) {
            case 0:
                sendSever(macId);

                break;
            case 1:
                // stopUDP may have closed and nulled the socket before this task runs; in that
                // case nothing is done.
                if (tcpClient != null) {
                    LogUtil.e("wifi配网", "发送为空2222");
                    tcpClient.startConn();

                }
                break;
            case 2:
                if (tcpClient != null) {
                    if (productId == 1001696948) {
                        // The request is built on the first send and reused on later sends, so its
                        // ssid, encryption and bindTime keep their first values.
                        if (setNetwoketBean2 == null) {
                            setNetwoketBean2 = new SetNetwoketRequestBean();
                            setNetwoketBean2.setMsgType("shankeHakeMsg");
                            setNetwoketBean2.setBssid(BSSID);
                            setNetwoketBean2.setEncryption(encry);
                            setNetwoketBean2.setSsid(SSID);
                            setNetwoketBean2.setWifiPasswd(passwd);
                            setNetwoketBean2.setCmd("setNetwoketRequest");
                            setNetwoketBean2.setCmdId(162);
                            setNetwoketBean2.setFamilyId(fid + "");
                            setNetwoketBean2.setSystemUser(SharedPreferencesMgr.getString("pid", ""));
                            // bindTime is in whole seconds, for example 12345678 ms gives "12345".
                            long time = System.currentTimeMillis();
                            setNetwoketBean2.setBindTime(( time / 1000) + "");
                            LogUtil.e("wifi配网", "发送为空3333");
                            tcpClient.sendMsg(new Gson().toJson(setNetwoketBean2));
                        } else {
                            LogUtil.e("wifi配网", "发送为空44444");
                            tcpClient.sendMsg(new Gson().toJson(setNetwoketBean2));
                        }
                        LogUtil.e("wifi配网", setNetwoketBean2.toString());
                    } else if (productId == 1001155001) {
                        // This product gets a new bean on every send, so each send uses the
                        // current encry, which a reply handled earlier may have set to psk2.
                        BLEAddGWNetWorkBean bleAddGWNetWorkBean = new BLEAddGWNetWorkBean();
                        bleAddGWNetWorkBean.setCmdId("1");
                        BLEAddGWNetWorkBean.DataBean data = new BLEAddGWNetWorkBean.DataBean();
                        data.setStaSsid(SSID);
                        data.setStaKey(passwd);
                        data.setApEncryption(encry);
                        data.setApSsid(apssid);
                        data.setApkey(apkey);
                        data.setStaEnable("1");
                        bleAddGWNetWorkBean.setData(data);
                        // keys are not written to the log
                        LogUtil.e("打印发送结果", "staSsid=" + SSID);
                        tcpClient.sendMsg(new Gson().toJson(bleAddGWNetWorkBean));
                    }
                } else {
                    LogUtil.e("wifi配网", "发送为空");
                }
                break;
            case 3:
                IntentUtils.AtoBactivity(getView(), DeviceReNameActivity.class, bundle);
                getView().finish();
                break;
            case 4:
                // Passes on the reply the socket listener stored, after the 10-second wait used
                // when isSM is true.
                setMessage(0,setNetwoketResponseBean);
                break;
        }
    }


    /**
     * Handles messages posted by setMessage: what 0 carries a SetNetwoketResponseBean and what 1 a
     * BLEAddGWNetWorkResponseBean. After passing the reply on, it closes the socket, so a later
     * connect must build a new client.
     */
    @Override
    protected void handlermessage(Message msg) {
        switch (msg.what) {
            case 0:
                LogUtil.e("wifi配网", "收到163成功");
                SetNetwoketResponseBean setNetwoketResponseBean = (SetNetwoketResponseBean) msg.obj;
                qwsuccess(setNetwoketResponseBean);
                stopUDP();
                break;
            case 1:
                BLEAddGWNetWorkResponseBean bleAddGWNetWorkResponseBean = (BLEAddGWNetWorkResponseBean) msg.obj;
                qwsuccess2(bleAddGWNetWorkResponseBean);
                stopUDP();
                break;
        }
    }

    /**
     * Casts the base presenter's view, so the attached view must be a WifiBindGatWayTActivity.
     */
    @Override
    public WifiBindGatWayTActivity getView() {
        return (WifiBindGatWayTActivity) super.getView();
    }

    @Override
    public void setLisenter() {

        // Updates the countdown label on each tick; until connect sets countdownStarted, the label
        // shows a fixed 120.
        getView().mLpScanning.setOnFinishListener(new LoadingProgress.OnTimeFinishListener() {
            @Override
            public void onTimeFinishListener(int totalSecond, int leftSecond) {

                if (countdownStarted) {


                    String s = MyApp.getAppContext().getString(R.string.wifibindgatway_hy) + leftSecond + MyApp.getAppContext().getString(R.string.wifibindgatway_js);
                    getView().mTvLeftTime.setText(s);

                    // The zero tick is handled only once, because islast blocks later ticks.
                    // islast also stops bindgatway and bind retries from acting after the timeout.
                    // Setting poputype to 1 makes the popup button clear the saved network and
                    // close the screen.
                    if (leftSecond == 0 && !islast) {
                        getView().mTvPromptInfo.setVisibility(View.VISIBLE);
                        poputype = 1;
                        islast = true;
                        //如果网关已经绑定上就不再提示网络失败
                        if (!issuccess) {
                                if (device != null) {
                                    LogUtil.e("wifi配网", "云端没下发bindGW，配网超时处理");
                                    IotCloudSDK.getDeviceManager().unbindDevice(device, new ISDKCallback() {
                                        @Override
                                        public void onSuccess() {
                                            LogUtil.e("删除设备成功====", "dsfdf");
                                            LogUtil.e("wifi配网", "配网超时处理，成功删除网关");

                                        }

                                        @Override
                                        public void onError(ErrorMessage errorMessage) {
                                            LogUtil.e("单个设备错误====" + errorMessage.getMessage());
                                            ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_11));
                                        }
                                    });
                                }

                                // The else branch also runs when the popup exists and is already
                                // showing. createPop only builds popups that are still null, so in
                                // that case the existing popup is given the timeout text and shown
                                // again.
                                if (scalePopup6 != null && !scalePopup6.isShowing()) {
                                    scalePopup6.setText(MyApp.getAppContext().getString(R.string.wifibindgatway_pop_tt));
                                    scalePopup6.showPopupWindow();
                                } else {
                                    createPop();
                                    scalePopup6.setText(MyApp.getAppContext().getString(R.string.wifibindgatway_pop_tt));
                                    scalePopup6.showPopupWindow();
                                }

                        }

                    }

                } else {
                    String s = MyApp.getAppContext().getString(R.string.wifibindgatway_hy) + "120" + MyApp.getAppContext().getString(R.string.wifibindgatway_js);
                    getView().mTvLeftTime.setText(s);
                }

            }
        });


    }

    /**
     * Starts the countdown only on the first call, so a new attempt through reconect keeps the
     * remaining time. It then opens or reuses the socket and sends the request.
     */
    @Override
    public void connect() {

        if (!countdownStarted) {
            countdownStarted = true;
            getView().mLpScanning.setTwoMinuteTime(System.currentTimeMillis());
            getView().mLpScanning.startProgress();
        }
        bindgetway(SSID, passwd, BSSID, encry, fid);
    }

    /**
     * Called with the result code of a settings screen; only HHGW_REQUEST_CODE, used when
     * scalePopup3 opens Wi-Fi settings, starts a new attempt.
     */
    @Override
    public void reconect(int requestCode) {

        if (requestCode == HHGW_REQUEST_CODE) {
            LogUtil.e("wifi配网", "直接有热点");
            connect();
        }

    }

    /**
     * Closes the socket and stops the countdown view; any exception from stopping the view is
     * ignored.
     */
    @Override
    public void destory() {
        stopUDP();
        try {
            getView().mLpScanning.finish();
        } catch (Exception e) {
        }
    }


    /**
     * Receives the device from a successful cloud bind and always stores it. It acts only on the
     * first bind before the timeout: it marks success, puts the device in the bundle under device,
     * and opens DeviceReNameActivity. For productId 1001155001 the screen opens after 20 seconds;
     * for other products it opens at once.
     */
    public void bindgatway(CloudDevice device) {
        this.device = device;
        if (!islast && isfrist2) {
            issuccess = true;
            LogUtil.e("wifi配网", "修改设备名字");
            isfrist2 = false;
            bundle.putSerializable("device", this.device);


            if (productId == 1001155001) {
                postDelay(new Runing(WifiBindGatWayPresenter.this, 3), 20000);
            } else {
                IntentUtils.AtoBactivity(getView(), DeviceReNameActivity.class, bundle);
                getView().finish();
            }

        }
    }

    /**
     * Handles a reply for productId 1001696948. It records the MAC and sets encry to psk2 when
     * empty. On the first reply only, it adds the home network as a WPA configuration, turns Wi-Fi
     * on if it is off, switches to that network and binds the MAC in the cloud. Later replies only
     * update macId, which bind retries then use.
     */
    public void qwsuccess(SetNetwoketResponseBean bean) {

        macId = bean.getMacId();
        // The default applies only to values built after this point; setNetwoketBean2, once built,
        // keeps its earlier encryption.
        if (TextUtils.isEmpty(encry)) {
            encry = "psk2";
        }
        LogUtil.e("wifi配网", "wifi切换");
        if (isfrist) {
            isfrist = false;

            LogUtil.e("wifi配网", "第一次发送mac");
            WifiManager wifiManager = (WifiManager) getView().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The network is configured as WPA whatever encry holds.
            int nId = wifiManager.addNetwork(((WifiSupport.createWifiConfig(SSID, passwd, WifiSupport.WifiCipherType.WIFICIPHER_WPA))));
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            wifiManager.enableNetwork(nId, true);
            sendSever(bean.getMacId());
        }
    }


    /**
     * Same steps as qwsuccess, for productId 1001155001, with the MAC read from the reply's data
     * object.
     */
    public void qwsuccess2(BLEAddGWNetWorkResponseBean bean) {

        macId = bean.getData().getGetawayMac();
        if (TextUtils.isEmpty(encry)) {
            encry = "psk2";
        }
        LogUtil.e("wifi配网", "wifi切换");
        if (isfrist) {
            isfrist = false;

            LogUtil.e("wifi配网", "第一次发送mac");
            WifiManager wifiManager = (WifiManager) getView().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int nId = wifiManager.addNetwork(((WifiSupport.createWifiConfig(SSID, passwd, WifiSupport.WifiCipherType.WIFICIPHER_WPA))));
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            wifiManager.enableNetwork(nId, true);
            sendSever(macId);
        }
    }

    /**
     * Builds each popup at most once and keeps it, so callers may call this before every show.
     */
    private void createPop() {
        if (scalePopup6 == null) {
            scalePopup6 = new NoticePopup(getView());
            scalePopup6.setOnShuruClcikLisenter(new NoticePopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    scalePopup6.dismiss();

                    // poputype is read when the button is clicked. Cases 0 and 2 send the user to
                    // a settings screen and leave the flow running, adding 30 or 50 to timess.
                    switch (poputype) {
                        case 0:
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            getView().startActivity(intent);
                            timess = timess + 30;
                            break;
                        case 1:
                            // Clearing wifiname and the entry keyed by the SSID drops the saved
                            // network details before the screen closes.
                            SharedPreferencesMgr.setString("wifiname", "");
                            SharedPreferencesMgr.setString(SSID, "");
                            getView().mLpScanning.finish();
                            getView().finish();
                            break;
                        case 2:
                            Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            getView().startActivity(intent1);
                            timess = timess + 50;
                            break;
                    }
                }
            });
        }
        if (scalePopup3 == null) {
            scalePopup3 = new CancelNotifyingConfirmPopup(getView());
            scalePopup3.setTitele(MyApp.getAppContext().getString(R.string.wifibindgatway_pop));
            scalePopup3.setOnShuruClcikLisenter(new CancelNotifyingConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    // The activity's result for this request reaches reconect with
                    // HHGW_REQUEST_CODE 15, which starts a new attempt.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    getView().startActivityForResult(intent, HHGW_REQUEST_CODE);
                }

                @Override
                public void onDissmiss() {
                    SharedPreferencesMgr.setString("wifiname", "");
                    SharedPreferencesMgr.setString(SSID, "");
                    getView().finish();
                }
            });
        }


    }

    /**
     * Asks the cloud to bind the gateway by MAC. On success, local DeviceDB rows with the returned
     * MAC are deleted, with errors ignored, before bindgatway runs. On error, sendSeverfail may
     * schedule another try. count2 only numbers the attempts in the log.
     */
    public void sendSever(String mac) {
        LogUtil.e("macId=" + mac);
        count2 = count2 + 1;
        LogUtil.e("wifi配网", "发mac给云端" + mac + "第" + count2 + "次");
        IotCloudSDK.getDeviceManager().bindQRDevice(mac, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceInfo bindDeviceInfo) {
                LogUtil.e("bindDeviceInfo=" + bindDeviceInfo.bindUser + "/" + bindDeviceInfo.displayName);
                LogUtil.e("wifi配网", "发mac成功");
                try {
                    LitePal.deleteAll(DeviceDB.class, "deviceMac = ?", bindDeviceInfo.singleinfo.deviceMac);
                } catch (Exception e) {
                }
                bindgatway(bindDeviceInfo.singleinfo);
            }

            @Override
            public void onError(ErrorMessage errorMessage, BindDeviceInfo bindDeviceInfo) {
                LogUtil.e("绑定失败原因=" + errorMessage.getMessage());
                LogUtil.e("wifi配网", "发mac给云端失败" + errorMessage.toString());
                sendSeverfail();

            }
        });
    }


    /**
     * Schedules a sendSever retry 2 seconds later, but only for failures more than a second apart.
     * With failures at 0, 500 and 1600 ms, the first schedules a retry and sets timesY. The second
     * is dropped because 500 is not over 1000. The third schedules a retry and moves timesY to
     * 1600. No retry is scheduled after the timeout, or while macId or the handler is null.
     */
    public void sendSeverfail() {
        if (timesY == 0L) {
            timesY = System.currentTimeMillis();
            if (macId != null && !islast && handler != null) {
                LogUtil.e("wifi配网", "famac");
                postDelay(new Runing(WifiBindGatWayPresenter.this, 0), 2000);
            }
        } else {
            timesN = System.currentTimeMillis();
            if (timesN - timesY > 1000L) {
                timesY = timesN;
                if (macId != null && !islast && handler != null) {
                    LogUtil.e("wifi配网", "famac");
                    postDelay(new Runing(WifiBindGatWayPresenter.this, 0), 2000);
                }
            }
        }

    }

    /**
     * Makes sure a TCP client exists, calling creatTcp when none was built yet or stopUDP has
     * nulled it, then passes the network details to linkTcp.
     */
    public void bindgetway(String ssid, String passwd, String bssid, String encry, int fid) {
        LogUtil.e("wifi配网", "发送160");
        LogUtil.e("wifi配网", "发送160" + isconnect);
        if (tcpClient != null) {
            LogUtil.e("wifi配网", "tcpClient!=null");
            linkTcp(ssid, passwd, bssid, encry, fid);
        } else {
            LogUtil.e("wifi配网", "tcpClient=null");
            creatTcp();
            linkTcp(ssid, passwd, bssid, encry, fid);
        }


    }

    /**
     * Before the gateway has sent any message, schedules startConn after 2 seconds and the request
     * after 5 seconds. Once a message has arrived, it sends at once on the open socket.
     */
    private void linkTcp(String ssid, String passwd, String bssid, String encry, int fid) {
        if (!isconnect) {
            LogUtil.e("wifi配网", "发送为空1111");
            postDelay(new Runing(WifiBindGatWayPresenter.this, 1), 2000);
            postDelay(new Runing(WifiBindGatWayPresenter.this, 2), 5000);
        } else {
            if (tcpClient != null) {
                if (productId == 1001696948) {
                    // Builds from the parameters rather than the fields; connect passes those same
                    // fields in.
                    if (setNetwoketBean2 == null) {
                        LogUtil.e("wifi配网", "发送配网信息");
                        LogUtil.e("wifi配网", "发送为空5555");
                        setNetwoketBean2 = new SetNetwoketRequestBean();
                        setNetwoketBean2.setMsgType("shankeHakeMsg");
                        setNetwoketBean2.setBssid(bssid);
                        setNetwoketBean2.setEncryption(encry);
                        setNetwoketBean2.setSsid(ssid);
                        setNetwoketBean2.setWifiPasswd(passwd);
                        setNetwoketBean2.setCmd("setNetwoketRequest");
                        setNetwoketBean2.setCmdId(162);
                        setNetwoketBean2.setFamilyId(fid + "");
                        setNetwoketBean2.setSystemUser(SharedPreferencesMgr.getString("pid", ""));
                        long time = System.currentTimeMillis();
                        setNetwoketBean2.setBindTime(( time / 1000) + "");
                        tcpClient.sendMsg(new Gson().toJson(setNetwoketBean2));

                    } else {
                        LogUtil.e("wifi配网", "发送为空6666");
                        tcpClient.sendMsg(new Gson().toJson(setNetwoketBean2));
                    }
                } else if (productId == 1001155001) {
                    BLEAddGWNetWorkBean bleAddGWNetWorkBean = new BLEAddGWNetWorkBean();
                    bleAddGWNetWorkBean.setCmdId("1");
                    BLEAddGWNetWorkBean.DataBean data = new BLEAddGWNetWorkBean.DataBean();
                    data.setStaSsid(SSID);
                    data.setStaKey(passwd);
                    data.setApSsid(apssid);
                    data.setApkey(apkey);
                    data.setApEncryption(encry);
                    data.setStaEnable("1");
                    bleAddGWNetWorkBean.setData(data);
                    // keys are not written to the log
                    LogUtil.e("打印发送结果", "staSsid=" + SSID);
                    tcpClient.sendMsg(new Gson().toJson(bleAddGWNetWorkBean));
                }
            }
        }
    }

    /**
     * Builds the client with automatic reconnection every 2000 ms and a listener that turns
     * gateway replies into handler messages. The connection itself is opened later by startConn in
     * task type 1.
     */
    private void creatTcp() {
        LogUtil.e("wifi配网ip地址", ip);
        // The gateway answers at ip unless the LAN gateway setting names another host and port.
        tcpClient = new TcpClient(Constans.gatewayHost(MyApp.getAppContext(), ip), Constans.gatewayPort(MyApp.getAppContext(), "tcpPort", 6667));
        tcpClient.setNeedReConn(true);
        tcpClient.setReConnTime(2000);
        TcpSocketListener tcpSocketListener = new TcpSocketListener() {
            @Override
            public void onConnException(Exception e) {
                LogUtil.e("wifi配网", "发起TCP连接时报出的异常" + e.toString());
            }

            @Override
            public void onMessage(String s) {
                // Any message, even an empty one, marks the connection as live. Non-empty text is
                // parsed as the current product's reply type; for any other productId the message
                // is not handled.
                LogUtil.e("wifi配网", "当TCP通道收到消息时执行此回调" + s);
                isconnect = true;
                if (!TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    if (productId == 1001696948) {
                        setNetwoketResponseBean = gson.fromJson(s, SetNetwoketResponseBean.class);
                        // With isSM, the reply waits 10 seconds in task 4 before reaching
                        // handlermessage; otherwise it is sent on at once.
                        if(isSM){
                            postDelay(new Runing(WifiBindGatWayPresenter.this, 4), 10000);
                        }else {
                            setMessage(0,setNetwoketResponseBean);
                        }
                    } else if (productId == 1001155001) {
                        BLEAddGWNetWorkResponseBean bleAddGWNetWorkResponseBean = gson.fromJson(s, BLEAddGWNetWorkResponseBean.class);
                        setMessage(1, bleAddGWNetWorkResponseBean);
                    }

                }
            }

            @Override
            public void onListenerException(Exception e) {
                // Closes the client only if no message has arrived yet, so a listener error after
                // the gateway has answered leaves the socket open.
                LogUtil.e("wifi配网", "当TCP消息监听时遇到异常，从这里抛出" + e.toString());
                if (!isconnect) {
                    LogUtil.e("sdfeew", "sdddd");
                    stopUDP();
                }

            }

            @Override
            public void onSendMsgSuccess(String s) {

                LogUtil.e("wifi配网", "当sendMsg()方法成功执行完毕后，执行此方法" + s);
            }

            @Override
            public void onSendMsgException(Exception e) {
                // Gives up with a notice only before any reply has arrived and only once
                // setNetwoketBean2 exists, which happens only for productId 1001696948. The popup
                // keeps its current poputype, so before the timeout its button opens Wi-Fi
                // settings.
                LogUtil.e("wifi配网", "发送消息时遇到异常，从这里抛出" + e.toString());
                if (!isconnect) {
                    if (tcpClient != null && setNetwoketBean2 != null) {
                        LogUtil.e("sdfeew", "sdddd");
                        stopUDP();
                        createPop();
                        scalePopup6.setText("抱歉！搜索网络异常，请检查设备与网络或者使用有线配网");
                        scalePopup6.showPopupWindow();
                    }

                }


            }

            @Override
            public void onCloseException(Exception e) {
                LogUtil.e("wifi配网", "当TCP连接断开时遇到异常，从这里抛出" + e.toString());

            }


        };
        tcpClient.setTcpSocketListener(tcpSocketListener);

    }
    /**
     * Wraps a reply in a Message with the given what code and passes it to the base presenter's
     * sendMessage; handlermessage's cases 0 and 1 match the codes this class uses.
     */
    public void setMessage(int what,Object object) {
        Message message = new Message();
        message.what = what;
        message.obj = object;
        sendMessage(message);
    }


    /**
     * Turns reconnection off before closing, then nulls the client, so bindgetway will build a new
     * one; with no client, nothing happens.
     */
    public void stopUDP(){
        if (tcpClient != null) {
            tcpClient.setNeedReConn(false);
            tcpClient.closeTcpSocket();
            tcpClient = null;
        }
    }
}
