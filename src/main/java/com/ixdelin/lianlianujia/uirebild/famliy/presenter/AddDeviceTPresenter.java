/*
 * Runs device pairing for the add-device screen: the product ID in the bundle picks a path, a
 * search yields a device MAC, the cloud SDK binds it, and the rename screen opens. For product
 * 1001696948 it sends PermitJoin to the device passed in, then waits on the RxBus for sub-device
 * events. The Wi-Fi paths run a multicast smart-link search with an Esptouch fallback, or Esptouch
 * alone. A UDP broadcast path listens for a JSON reply. Found MACs flow through bindMac or the UDP
 * consumer into setTimer, the TIMER message and sendSever, which retries on error. destory stops
 * every search, socket and subscription; bindDeviceS and clearView both call it.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.espressif.iot.esptouch.util.ByteUtil;
import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.AirKissBean;
import com.ixdelin.lianlianujia.lan.event.MqttRefreshDeviceEvent;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.RefreshFristRoom;
import com.ixdelin.lianlianujia.rxbus.event.SubDeviceCreatedEvent;
import com.ixdelin.lianlianujia.uirebild.airkiss.Str_Hex;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.AddDeviceTActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.DeviceReNameActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IAddDeviceTLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.task.EsptouchAsyncTask;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.LoadingProgress;
import com.ixdelin.lianlianujia.view.popupview.RenamePopup;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.DeviceFoundListener;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.udp.FindDeviceController;
import com.iot.cloud.sdk.wifi.air_kiss.AirKissEncoder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Presenter for AddDeviceTActivity. The mutable flags below are read and written from SDK
 * callbacks, Rx consumers and delayed tasks, and together they decide which search may still start
 * or end the screen.
 */
public class AddDeviceTPresenter extends BasePresenter implements IAddDeviceTLisenter.Presenter {

    /**
     * Set once pairing has ended, by a successful bind or by the countdown reaching 119, so the
     * timeout branch in setLisenter closes the screen only once.
     */
    private boolean issucces = false;
    /**
     * True only for the Wi-Fi product branches in connect; for devices other than product
     * 1001696948, setLisenter applies its timeout handling only when this is set.
     */
    private boolean isSelect = false;
    /**
     * Value taken from AirKissEncoder; it is only logged when a UDP reply arrives.
     */
    private int random = -1;
    /**
     * Last MAC reported by any search; every TIMER retry sends this value to the cloud.
     */
    private String mac = "";
    /**
     * Starts as the device from the bundle and is later replaced by the bound device or a created
     * sub-device; toNextActivity forwards this field, not its argument.
     */
    private CloudDevice device;
    /**
     * Bundle from the activity; it is changed in place with a "device" entry and handed on to
     * DeviceReNameActivity.
     */
    private Bundle bundle;
    private RenamePopup scalePopup4;

    /**
     * Each method that creates a controller first destroys the previous one, so at most one is
     * held at a time.
     */
    private DeviceController deviceController;


    /**
     * Kept as fields so destory can close them from another thread, which wakes a receive call
     * that is still waiting.
     */
    private DatagramSocket sendSocket = null;
    private DatagramSocket udpServerSocket = null;
    private Disposable sendDisposable;
    private Disposable receiveDisposable;
    private WeakReference<Context> weakReference;
    private Disposable disposable;
    /**
     * Created in startHF; tag 1 in handlPostDelay stops and clears it before falling back to
     * Esptouch.
     */
    protected MulticastSmartLinker mSnifferSmartLinker;


    private FindDeviceController findDeviceController;
    private List<Integer> productIds;
    private ProductBean productBean;
    private int productId;
    private String SSID;
    private String passwd;

    /**
     * Counts handled TIMER messages; setTimer only schedules while this is at most 5. Checks at 0
     * through 5 pass and the check at 6 fails, so there are at most six cloud bind attempts.
     */
    private int cuont = 0;
    /**
     * What code of the retry message posted by setTimer and handled in handlermessage.
     */
    private static final int TIMER = 999;

    /**
     * The bundle must hold a Serializable ProductBean under "product" before connect is called.
     */
    public AddDeviceTPresenter(Bundle mBundle) {
        bundle = mBundle;
    }


    /**
     * These tags match the Runing tasks from getDelayTime: 0 runs at once and 1 runs after 10
     * seconds.
     */
    @Override
    protected void handlPostDelay(int what) {
        switch (what) {
            case 0:
                // flag turns false after a successful cloud bind or in stopdc, so a late tag-0
                // task does not start the smart-link search again. Any exception it throws is
                // swallowed.
                if (flag) {
                    try {
                        findDevice(SSID, passwd, MyApp.getAppContext());
                    } catch (Exception e) {

                    }
                }
                break;
            case 1:
                // If no search has reported a MAC within the 10 seconds, the smart-link search is
                // stopped and released, and the Esptouch task takes over.
                if (!isFindSuccess) {
                    if (mSnifferSmartLinker != null) {
                        mSnifferSmartLinker.stop();
                        mSnifferSmartLinker = null;
                    }
                    startSearthESP();
                }
                break;
            case 2:
                // Tag 2 hands the UDP broadcast to ThreadUtils.post, and only while no MAC has
                // been found.
                if (!isFindSuccess) {
                    ThreadUtils.post(() -> {
                        sendUDPXZX(SSID, passwd);
                    });
                }
                break;
        }
    }


    @Override
    protected void handlermessage(Message mMessage) {
        switch (mMessage.what) {
            // Each retry counts one attempt and sends the current mac to the cloud. isFindSuccess
            // is set again so the fallbacks stay off.
            case TIMER:
                cuont++;
                LogUtil.e("有多少" + cuont);
                isFindSuccess = true;
                sendSever(mac);

                break;
        }
    }

    @Override
    public void clearView() {
        // isfinish is set before destory so that RxBus events arriving during teardown are
        // ignored.
        isfinish = true;
        this.destory();
        super.clearView();
    }

    @Override
    public void connect() {
        // The product ID picks the path. 1001696948 uses the passed device and PermitJoin.
        // 1007814909 and 1008672832 run smart-link first, then Esptouch. 1087782667 and 1086106942
        // go straight to Esptouch.
        productBean = (ProductBean) bundle.getSerializable("product");
        if (productBean.getProductId() == 1001696948) {
            // This path needs a CloudDevice under "device"; addDevice reads its productId and
            // iotId.
            device = (CloudDevice) bundle.getSerializable("device");
            getView().mLpScanning.setTwoMinuteTime2(System.currentTimeMillis());
            getView().mLpScanning.startProgress();
            addDevice(device);

        } else if (productBean.getProductId() == 1007814909 ||
                productBean.getProductId() == 1008672832) {
            // isSelect lets setLisenter apply the countdown timeout to this path.
            isSelect = true;
            getView().mLpScanning.set35MinuteTime2(System.currentTimeMillis());
            getView().mLpScanning.startProgress();
            SSID = bundle.getString("SSID");
            passwd = bundle.getString("passwd");
            productId = productBean.getProductId();
            getDelayTime();
        } else if (productBean.getProductId() == 1087782667
                || productBean.getProductId() == 1086106942
        ) {
            isSelect = true;
            getView().mLpScanning.set35MinuteTime2(System.currentTimeMillis());
            getView().mLpScanning.startProgress();
            SSID = bundle.getString("SSID");
            passwd = bundle.getString("passwd");
            productId = productBean.getProductId();
            startSearthESP();
        } else if (productBean.getProductId() == Constants2.feeder_C3_productId) {
        }
    }

    private EsptouchAsyncTask mEsptouchAsyncTask;

    /**
     * Sends the Wi-Fi credentials through an Esptouch task. A new call cancels any task still
     * running, so only one task is active at a time.
     */
    private void startSearthESP() {
        // step 1: get ssid
        byte[] ssid = ByteUtil.getBytesByString(SSID);
        // step 2: get password
        byte[] password = ByteUtil.getBytesByString(passwd);
        // step 3: get bssid
        byte[] bssid = "1".getBytes();
        // step 4: get boadcast
        byte[] bd = "1".getBytes();
        // step 5: build result listener
        // step 6: create task and execute it
        if (mEsptouchAsyncTask != null) {
            mEsptouchAsyncTask.cancelEsptouch();
        }
        LogUtil.e("乐鑫搜索", "乐鑫");
        // onDNetSuccess waits 2 seconds before bindMac, which then starts the shared cloud bind
        // retries.
        mEsptouchAsyncTask = new EsptouchAsyncTask(new EsptouchAsyncTask.OnTaskResultListener() {
            @Override
            public void onDNetSuccess(String mac) {
                postDelay(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("乐鑫成功:" + mac);
                        bindMac(mac);
                    }
                }, 2000);
            }

            @Override
            public void onDNetFail() {
                ToastUtils.showToast("网络异常,配网失败");
                // espcount is never reset, so with searchEspCount 2 the task runs at most twice
                // per presenter. The first failure makes espcount 1 and retries; the second makes
                // it 2 and closes the progress view and the screen.
                espcount++;
                if (espcount < searchEspCount) {
                    startSearthESP();
                } else {
                    if (getView() != null) {
                        if (getView().mLpScanning != null) {
                            getView().mLpScanning.finish();
                        }
                        getView().finish();
                    }
                }
            }
        });
        mEsptouchAsyncTask.execute(ssid, password, bssid, bd);
    }

    /**
     * Starts the smart-link search now and schedules the Esptouch fallback check for 10 seconds
     * later, both through handlPostDelay.
     */
    private void getDelayTime() {
        postDelay(new Runing(this, 0), 0);
        postDelay(new Runing(this, 1), 10000);
    }


    /**
     * Starts the SDK's smart config. On success it searches for devices of the same product ID; on
     * error it shows the message and closes the progress view and the screen.
     */
    private void startEspSmar(String wifiName, String wifiPwd, int pid) {
        IotCloudSDK.getDeviceManager().startEspSmart(wifiName, wifiPwd, pid, new ISDKCallback() {
            @Override
            public void onSuccess() {
                // 开始设备查找
                LogUtil.e("xiaoming startEspSmar 成功");
                startSearchDevice(pid, "");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e("xiaoming startEspSmar " + errorMessage.getMessage());
                ToastUtils.showToast("网络异常" + errorMessage.getMessage());
                if (getView() != null) {
                    if (getView().mLpScanning != null) {
                        getView().mLpScanning.finish();
                    }
                }
                getView().finish();
            }
        });
    }

    /**
     * 开始查找设备
     */
    private void startSearchDevice(int pid, String dmsMac) {
        // The list is reused and cleared, so each search covers only the given product ID.
        if (productIds == null) {
            productIds = new ArrayList<>();
        } else {
            productIds.clear();
        }
        productIds.add(pid);

        // 开始查找设备
        IotCloudSDK.getDeviceManager().startSearchDevice(productIds, 30 * 1000, new DeviceFoundListener() {
            @Override
            public void noFindDevice() {
                // 未查找到设备
                LogUtil.e("xiaoming  noFindDevice()");
            }

            // A found device is bound only when its deviceMac equals dmsMac, and the search is
            // stopped before binding; other devices are ignored.
            @Override
            public void findDevice(CloudDevice cloudDevice) {
                // 查找到的设备
                if (dmsMac.equals(cloudDevice.deviceMac)) {
                    //结束当前查找
                    stopSearchDevice();
                    LogUtil.e("xiaoming CloudDevice:" + cloudDevice);
                    bindDevice(cloudDevice);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // 查找失败
            }
        });
    }

    private void stopSearchDevice() {
        IotCloudSDK.getDeviceManager().stopSearchDevice();
    }

    /**
     * The bundle gets the device field, not the argument, so callers assign the field before
     * calling.
     */
    private void toNextActivity(CloudDevice bind) {
        bundle.putSerializable("device", device);
        IntentUtils.AtoBactivity(getView(), DeviceReNameActivity.class, bundle);
        getView().finish();
    }

    /**
     * Upper limit on Esptouch runs, counted by espcount.
     */
    private int searchEspCount = 2;
    private int espcount = 0;

    /**
     * Cleared after a successful cloud bind or in stopdc; it gates the delayed smart-link start
     * and the UDP receive loop.
     */
    private boolean flag = true;

    /**
     * 查找设备
     *
     * @param SSID     路由器名称
     * @param password 路由器密码
     * @param context  上下文
     */
    public void findDevice(String SSID, String password, Context context) {
        //搜索网关
        startHF(SSID, password, context);
    }

    //===================搜索网关 start===================

    private void startHF(String SSID, String password, Context context) {
        // Taken from getInstance and set to mix type 1 before the listener is attached and the
        // search starts.
        mSnifferSmartLinker = MulticastSmartLinker.getInstance();
        mSnifferSmartLinker.setMixType(1);
        LogUtil.e("sdfs", SSID + "/" + password + "/" + productId);
        weakReference = new WeakReference<>(context);
        HFSearchDevice(SSID, password, weakReference.get());
    }

    public void HFSearchDevice(String SSID, String password, Context context) {
        LogUtil.e("搜索设备", "汉枫");
        // Only onLinked feeds the pairing chain; completion and timeout just show a toast and log.
        // A search that finds nothing is handled by the 10-second fallback in handlPostDelay.
        mSnifferSmartLinker.setOnSmartLinkListener(new OnSmartLinkListener() {
            @Override
            public void onLinked(SmartLinkedModule module) {
                LogUtil.e("搜索成功", module.toString());
                ToastUtils.showToast("搜索成功");
                String oreignMac = module.getMac();
                // Puts a colon after every two characters, then drops the trailing one. Example:
                // "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6:" and then "A1:B2:C3:D4:E5:F6".
                String hfmac = oreignMac.replaceAll("(.{2})", "$1:");
                String str = hfmac.substring(0, hfmac.length() - 1);
                LogUtil.e("mac打印一下", str);
                bindMac(str);
            }

            @Override
            public void onCompleted() {
                ToastUtils.showToast("搜索完成");
                LogUtil.e("搜索成功", "搜索完成");
            }

            @Override
            public void onTimeOut() {
                ToastUtils.showToast("搜索超时");
                LogUtil.e("搜索成功", "搜索超时");

            }
        });
        // The search times out after 30 seconds.
        mSnifferSmartLinker.setTimeoutPeriod(30 * 1000);//搜索超时30秒
        try {
            mSnifferSmartLinker.start(context, password, SSID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定设备
     *
     * @param device
     */
    public void bindDevice(CloudDevice device) {
        LogUtil.e("xiaoming devicesdfsss", device.toString());
        // Binds a device found on the network through the cloud SDK; errors are only logged.
        IotCloudSDK.getDeviceManager().bindDevice(device, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceInfo bindDeviceInfo) {
                // 绑定成功
                LogUtil.e("xiaoming 绑定成功");
                try {
                    // Removes local LitePal rows with the same MAC. A failure here is ignored, and
                    // the bind still goes on to bindDeviceS.
                    LitePal.deleteAll(DeviceDB.class, "deviceMac = ?", bindDeviceInfo.singleinfo.deviceMac);
                } catch (Exception e) {

                }
                bindDeviceS(bindDeviceInfo.singleinfo);

            }

            @Override
            public void onError(ErrorMessage errorMessage, BindDeviceInfo bindDeviceInfo) {
                // 绑定失败
                LogUtil.e("绑定失败sdfsf", errorMessage.toString());
                LogUtil.e(errorMessage.getMessage());
            }
        });
    }

    /**
     * 绑定设备 成功后
     *
     * @param device
     */
    public void bindDeviceS(CloudDevice device) {
        // Stops all searches, sockets and subscriptions, then marks success and opens the rename
        // screen with the bound device.
        destory();
        issucces = true;
        this.device = device;
        ToastUtils.showToast(MyApp.getAppContext().getString(R.string.adddevice_bind_success));
        bundle.putSerializable("device", this.device);
        try {
            // Errors while navigating or finishing are swallowed.
            IntentUtils.AtoBactivity(getView(), DeviceReNameActivity.class, bundle);
            getView().finish();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * 添加设备 针对网关
     *
     * @param device
     */
    public void addDevice(CloudDevice device) {
        if (deviceController != null) {
            deviceController.onDestroy();
        }
        deviceController = new DeviceController(device.productId, device.getIotId());
        MessageData.Builder builder = new MessageData.Builder();
        // PermitJoin 1 opens the device for joining; created sub-devices then arrive as
        // SubDeviceCreatedEvent in setLisenter.
        builder.put("PermitJoin", 1);
        // A failed command goes to failbind, which may switch to MQTT for LAN devices.
        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("sendCommand成功");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e("sendCommand失败:" + errorMessage.toString());
                failbind();
            }
        });
    }

    /**
     * 关闭网关的允许入网
     *
     * @param device
     */
    public void addDeviceDestory(CloudDevice device) {
        // Handles the controller the same way as addDevice, but PermitJoin 0 closes joining again
        // after a sub-device has been created.
        if (deviceController != null) {
            deviceController.onDestroy();
        }
        deviceController = new DeviceController(device.productId, device.getIotId());
        MessageData.Builder builder = new MessageData.Builder();
        builder.put("PermitJoin", 0);
        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("三键开关添加成功");

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e("三键开关添加失败");

                failbind();

            }
        });
    }

    /**
     * 停止查找
     */
    public void stopdc() {
        // isfinish and flag are cleared first, so pending RxBus events, delayed tag-0 tasks and
        // the UDP receive loop stop acting.
        isfinish = true;
        flag = false;
        IotCloudSDK.getDeviceManager().stopHFSmart();
        if (findDeviceController != null) {
            // 停止查找
            findDeviceController.stopSearchDeviceTool();
            findDeviceController = null;
        }
        if (mSnifferSmartLinker != null) {
            mSnifferSmartLinker.stop();
            mSnifferSmartLinker = null;
        }
        if (deviceController != null) {
            deviceController.onDestroy();
            deviceController = null;
        }
        IotCloudSDK.getDeviceManager().stopSearchDevice();
    }


    //===================搜索网关 end===================

    private boolean isfinish = false;
    /**
     * Set once any search reports a MAC; it blocks the tag-1 and tag-2 fallbacks.
     */
    private boolean isFindSuccess = false;

    /**
     * 新中芯配网
     */
    private void sendUDPXZX(String SSID, String passWord) {
        LogUtil.e("搜索设备", "新中芯");
        // 发送UDP
        sendDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> upEmitter) throws Exception {
                // The buffer is never filled, so every packet carries zeros and only its length
                // varies, set from the encoded values.
                byte[] buffer = new byte[1500];
                // 广播包
                AirKissEncoder handler = new AirKissEncoder(SSID, passWord);
                random = handler.getRandomChar();
                sendSocket = null;
                try {
                    sendSocket = new DatagramSocket();
                    sendSocket.setBroadcast(true);
                    int[] datas = handler.getEncodedData();
                    for (int i = 0; i < datas.length; i++) {
                        // Each encoded value becomes one packet to the limited broadcast address
                        // on port 10000, with 4 ms between sends. A value above 1500 makes the
                        // packet constructor throw, which ends the loop with the error status.
                        DatagramPacket packet = new DatagramPacket(
                                buffer, datas[i], InetAddress.getByName("255.255.255.255"), 10000);
                        sendSocket.send(packet);
                        Thread.sleep(4);
                    }
                    upEmitter.onNext("发送成功");
                } catch (Exception e) {
                    upEmitter.onNext("发送错误");
                    e.printStackTrace();
                } finally {
                    // Close socket no matter what happens
                    if (sendSocket != null) {
                        sendSocket.close();
                        sendSocket.disconnect();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                LogUtil.e("发送UDP", s);
            }
        });
        // 监听UDP
        receiveDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                byte[] buffer = new byte[1500];
                udpServerSocket = null;
                try {
                    // Listens on local port 6668 for the device's reply. The 2-minute socket
                    // timeout throws an IOException, which is reported as the error status.
                    udpServerSocket = new DatagramSocket(6668);
                    udpServerSocket.setSoTimeout(2 * 60 * 1000);
                    DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);
                    // flag is checked only between datagrams. A receive that is blocked ends when
                    // destory closes the socket, which throws a SocketException.
                    while (true) {
                        if (!flag) {
                            break;
                        }
                        udpServerSocket.receive(datagramPacket);
                        String res = Str_Hex.bytetoString(datagramPacket.getData());
                        // The first datagram that converts to a non-empty string is emitted and
                        // ends the loop; empty results keep it waiting.
                        if (!TextUtils.isEmpty(res)) {
                            LogUtil.e("received:", res);
                            emitter.onNext(res);
                            break;
                        }
                    }
                } catch (SocketException e) {
                    emitter.onNext("发送错误");
                    e.printStackTrace();
                } catch (IOException e) {
                    emitter.onNext("发送错误");
                    e.printStackTrace();
                } finally {
                    // Close socket no matter what happens
                    if (udpServerSocket != null) {
                        udpServerSocket.close();
                        udpServerSocket.disconnect();
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (!TextUtils.isEmpty(s)) {
                            LogUtil.e("打印UDP", s);
                            // The error marker is ignored. Any other text is trimmed and parsed as
                            // JSON into AirKissBean, and a non-empty mac starts the cloud bind
                            // retries.
                            if (s.contains("发送错误")) {
                            } else {
                                Gson gson = new Gson();
                                AirKissBean bean = gson.fromJson(s.trim(), AirKissBean.class);
                                LogUtil.e("random是多少", "" + random);
                                if (bean != null && !TextUtils.isEmpty(bean.getMac())) {
                                    mac = bean.getMac();
                                    setTimer();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Posts TIMER after 2 seconds while cuont is at most 5. handlermessage increments cuont and
     * calls sendSever, whose error path calls setTimer again. A MAC that never binds is therefore
     * tried six times, about 2 seconds apart.
     */
    private void setTimer() {
        if (cuont <= 5) {
            ThreadUtils.postDelayed(() -> {
                sendMessage(TIMER);
            }, 2000);
        }
    }

    /**
     * 发mac地址给云端
     *
     * @param mac
     */
    public void sendSever(String mac) {
        LogUtil.e("xiaoming wifi配网", "发mac给云端" + mac);
        // Binds by MAC through the SDK's bindQRDevice.
        IotCloudSDK.getDeviceManager().bindQRDevice(mac, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceInfo bindDeviceInfo) {
                // Setting flag to false stops the tag-0 search and the UDP receive loop.
                flag = false;
                LogUtil.e("bindDeviceInfo=" + bindDeviceInfo.bindUser + "/" + bindDeviceInfo.displayName);
                LogUtil.e("wifi配网", "发mac成功");
                try {
                    LitePal.deleteAll(DeviceDB.class, "deviceMac = ?", bindDeviceInfo.singleinfo.deviceMac);
                } catch (Exception e) {

                }
                // Copies the display name from the bind result into the device passed on to the
                // rename screen.
                bindDeviceInfo.singleinfo.displayName = bindDeviceInfo.displayName;
                bindDeviceS(bindDeviceInfo.singleinfo);
            }

            @Override
            public void onError(ErrorMessage errorMessage, BindDeviceInfo bindDeviceInfo) {
                LogUtil.e("绑定失败原因=" + errorMessage.getMessage());
                // Each error schedules another attempt until setTimer's cuont limit is reached.
                setTimer();

            }
        });
    }

    @Override
    public void setLisenter() {
        // finishTime is placed between two string resources; only values from 0 to 120 update the
        // view.
        getView().mLpScanning.setOnFinishListener(new LoadingProgress.OnTimeFinishListener() {
            @Override
            public void onTimeFinishListener(int currentTime, int finishTime) {
                LogUtil.e("结束时间", "currentTime==" + currentTime + "---finishTime=" + finishTime);
                if (finishTime >= 0 && finishTime <= 120) {
                    // For product 1001696948: show the text, reveal the prompt at 0, and once
                    // currentTime reaches 119 without success, set issucces, stop the progress
                    // view, post RefreshFristRoom and close. Setting issucces makes this run only
                    // once.
                    if (device != null && device.productId == 1001696948) {
                        String s = getView().getString(R.string.wifibindgatway_hy) + finishTime + getView().getString(R.string.wifibindgatway_js);
                        getView().mTvLeftTime.setText(s);
                        if (finishTime == 0) {
                            getView().mTvPromptInfo.setVisibility(View.VISIBLE);
                        }
                        if (currentTime >= 119 && !issucces) {
                            issucces = true;
                            getView().mLpScanning.finish();

                            RxBus.getInstance().post(new RefreshFristRoom());
                            getView().finish();
                        }
                    } else {
                        String s = MyApp.getAppContext().getString(R.string.wifibindgatway_hy) + finishTime + MyApp.getAppContext().getString(R.string.wifibindgatway_js);
                        // The Wi-Fi branches follow the same timeout steps; other products only
                        // get the text.
                        if (isSelect) {
                            LogUtil.e("时间打印", s);
                            getView().mTvLeftTime.setText(s);
                            if (finishTime == 0) {
                                getView().mTvPromptInfo.setVisibility(View.VISIBLE);
                            }
                            if (currentTime >= 119 && !issucces) {
                                issucces = true;
                                getView().mLpScanning.finish();
                                RxBus.getInstance().post(new RefreshFristRoom());
                                getView().finish();
                            }
                        } else {
                            getView().mTvLeftTime.setText(s);
                        }
                    }
                }
            }
        });
        // The subscription is tied to the activity lifecycle and is also disposed in destory.
        disposable = RxBus.getInstance().toObservable()
                .compose(getView().bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        // Sub-device events are handled only while isfinish is false, so events
                        // after clearView or stopdc are ignored.
                        if (event instanceof SubDeviceCreatedEvent && isfinish == false) {
                            try {
                                // Closes joining on the original device before the field is
                                // overwritten with the sub-device below; the order matters because
                                // addDeviceDestory reads device.
                                if (device != null)
                                    addDeviceDestory(device);
                                // Removes local rows with the same subsetId before the sub-device
                                // goes on.
                                LitePal.deleteAll(DeviceDB.class, "subsetId=?", ((SubDeviceCreatedEvent) event).getCloudDevice().getSubsetId());
                                // Subset types 33, 160, 97, 49, 50, 51 and 40 get a type command
                                // first when a product is known; all others go straight to the
                                // rename screen.
                                if ((((SubDeviceCreatedEvent) event).getCloudDevice().getSubsetType().equals("33") ||
                                        ((SubDeviceCreatedEvent) event).getCloudDevice().getSubsetType().equals("160") ||
                                        ((SubDeviceCreatedEvent) event).getCloudDevice().getSubsetType().equals("97") ||
                                        ((SubDeviceCreatedEvent) event).getCloudDevice().getSubsetType().equals("49") ||
                                        ((SubDeviceCreatedEvent) event).getCloudDevice().getSubsetType().equals("50") ||
                                        ((SubDeviceCreatedEvent) event).getCloudDevice().getSubsetType().equals("51") ||
                                        ((SubDeviceCreatedEvent) event).getCloudDevice().getSubsetType().equals("40")) && productBean != null) {
                                    // The field is assigned first because toNextActivity forwards
                                    // the field.
                                    device = ((SubDeviceCreatedEvent) event).getCloudDevice();
                                    setDeviceType(((SubDeviceCreatedEvent) event).getCloudDevice());
                                } else {
                                    issucces = true;
                                    device = ((SubDeviceCreatedEvent) event).getCloudDevice();
                                    ToastUtils.showToast(MyApp.getAppContext().getString(R.string.adddevice_bind_success));
                                    toNextActivity(((SubDeviceCreatedEvent) event).getCloudDevice());
                                }
                            } catch (Exception e) {
                                // Any exception in this handling closes the screen.
                                getView().finish();
                            }
                        } else if (event instanceof MqttRefreshDeviceEvent) {
                            // MqttRefreshDeviceEvent closes the progress view and the screen.
                            getView().mLpScanning.finish();
                            getView().finish();
                        }
                    }
                });
    }

    /**
     * Replaces any controller with one for the new sub-device and sends the product's image type
     * under "switch6_L". The rename screen opens whether the command succeeds or fails.
     */
    private void setDeviceType(CloudDevice cloudDevice) {
        if (deviceController != null) {
            deviceController.onDestroy();
            deviceController = null;
        }
        deviceController = new DeviceController(cloudDevice);
        MessageData.Builder builder = new MessageData.Builder();
        builder.put("switch6_L", productBean.getImageType());//设置开关类型
        LogUtil.e("开关设备");
        LogUtil.e("开关发送key&value ====" + "switch6_L" + "//" + "儿童版");
        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("errorMessage222", "成功");
                toNextActivity(cloudDevice);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e("errorMessage222", errorMessage.toString());
                toNextActivity(cloudDevice);
            }
        });
    }


    /**
     * Narrows the base view to AddDeviceTActivity so its fields can be used directly.
     */
    @Override
    public AddDeviceTActivity getView() {
        return (AddDeviceTActivity) super.getView();

    }

    /**
     * Needs device to be set. If LanUtils reports its MAC as a LAN device, an MQTT request adds
     * the upper-cased MAC as a sub-device; otherwise a network error is shown and the screen
     * closes.
     */
    public void failbind() {
        if (LanUtils.judgeisLanDevice(device.deviceMac)) {
            MqttRequest.addSubDevice(device.deviceMac.toUpperCase(), MqttClientManager.TOPIC_HHUMAC);
        } else {
            ToastUtils.showToast(MyApp.getAppContext().getString(R.string.tost_network_error));
            getView().mLpScanning.finish();
            getView().finish();
        }
    }

    /**
     * Shared entry for MACs from smart-link and Esptouch: marks a MAC as found, stores it and
     * starts the cloud bind retries.
     */
    public void bindMac(String mac) {
        isFindSuccess = true;
        this.mac = mac;
        setTimer();
    }

    @Override
    public void destory() {
        // stopdc runs first and clears flag and isfinish. The sockets are closed after it, which
        // wakes a receive that is blocked on the UDP socket.
        stopdc();
        if (sendSocket != null) {
            if (!sendSocket.isClosed()) {
                sendSocket.close();
            }
            if (!sendSocket.isConnected()) {
                sendSocket.disconnect();
            }
        }
        if (udpServerSocket != null) {
            if (!udpServerSocket.isClosed()) {
                udpServerSocket.close();
            }
            if (!udpServerSocket.isConnected()) {
                udpServerSocket.disconnect();
            }
        }
        if (sendDisposable != null) {
            sendDisposable = null;
        }
        if (receiveDisposable != null) {
            receiveDisposable = null;
        }
        if (scalePopup4 != null) {
            scalePopup4 = null;
        }
        // Stops the Esptouch search and cancels the AsyncTask.
        if (mEsptouchAsyncTask != null) {
            mEsptouchAsyncTask.cancelEsptouch();
            mEsptouchAsyncTask.cancel(true);
            mEsptouchAsyncTask = null;
        }
        // Disposes the RxBus subscription, so no further events reach this presenter.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

    }


}
