package com.ixdelin.lianlianujia.app;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.CloudDeviceStatus;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.ChangeDevece2;
import com.ixdelin.lianlianujia.rxbus.event.LearnedInfraredCodeEvent;
import com.ixdelin.lianlianujia.rxbus.event.DeviceIsOnlineEvent;
import com.ixdelin.lianlianujia.rxbus.event.SubDeviceCreatedEvent;
import com.ixdelin.lianlianujia.rxbus.event.InitSDKEvent;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import org.litepal.LitePal;

import java.io.File;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The application: keeps the app context, sets up the preferences ("nianou"), LitePal, the Volley
 * request queue and the sensitive-word filter, and initialises the cloud SDK once StartActivity
 * posts {@link InitSDKEvent} (after the user accepted the terms). The SDK reads its server from
 * its own DynamicApiConfig settings.
 */
public class MyApp extends Application {

    public static MyApp instance;
    /** Folder under external storage where the app keeps its files. */
    public static String AppFileName = "LianLianUJia";
    /** Set before each command that asks a freshly added device for its MAC. */
    public static boolean isSendGetMac = false;
    public static String saveStr = "";

    private static Context context;
    private static RequestQueue httpQueues;
    private static WordFilter wordFilter;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        SharedPreferencesMgr.init(context, "nianou");
        LitePal.initialize(context);
        httpQueues = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        httpQueues.start();
        wordFilter = new WordFilter(context);
        RxBus.getInstance().toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (o instanceof InitSDKEvent) {
                    initSDK();
                }
            }
        });
    }

    private void initSDK() {
        IotCloudSDK.init(context, "YOUR_APP_ID", "YOUR_APP_TOKEN");
        // Every device's new data points go to the screens that follow devices (ChangeDevece2).
        // An IR housekeeper's binary data (a code it learned) goes to the remote screens that
        // asked it to learn.
        DeviceController.setOnAllDPUpdateListener((datas, iotId, subid, productId) -> {
            RxBus.getInstance().post(new ChangeDevece2(datas, iotId, subid, productId));
            if ((productId == 1008672832 || productId == 1007860899) && datas.get(0).value instanceof byte[]) {
                RxBus.getInstance().post(new LearnedInfraredCodeEvent(iotId, subid, productId, datas));
            }
        });
        // Devices that went on or off line go to the device lists; a sub-device a gateway just
        // took in goes to the add-device screen.
        DeviceController.setDeviceOnlineListener(new DeviceController.AllDeviceOnlineListener() {
            @Override
            public void onStatus(List<CloudDeviceStatus> list) {
                RxBus.getInstance().post(new DeviceIsOnlineEvent(list));
            }

            @Override
            public void onSubDeviceCreated(CloudDevice bean) {
                RxBus.getInstance().post(new SubDeviceCreatedEvent(bean));
            }
        });
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    public static RequestQueue getHttpQueues() {
        return httpQueues;
    }

    public static WordFilter getWordFilter() {
        return wordFilter;
    }

    /** The music box SDK has no set-up of its own here; its presenters start on first use. */
    public void initMusicPlayer() {
    }

    /** The camera SDK has no set-up of its own here; its client starts on first use. */
    public void initHCCamera() {
    }
}
