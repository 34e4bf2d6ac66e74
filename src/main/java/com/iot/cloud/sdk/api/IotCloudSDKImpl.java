/*
 * Concrete SDK instance that resolves the app credentials, keeps the push registration id and the
 * fetched location, and registers JPush tags. The constructor prepares the UDP socket before it
 * stores the context. loadAppLocation fills cloudLocation asynchronously, and registerLocationTags
 * adds its province to the tag set, so tags registered before that callback arrives carry no
 * province.
 */
package com.iot.cloud.sdk.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.iot.cloud.sdk.bean.CloudLocation;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.common.ReceiveUDPEngine;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.SharedPreferencesUtils;
import com.iot.cloud.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Random;
import java.util.Set;

/**
 * <p>This is a class inherited from {@link IotCloudSDK}.
 */
final class IotCloudSDKImpl extends IotCloudSDK {


    private CloudLocation cloudLocation;
    private String registrationId;


    IotCloudSDKImpl(Context context) {
        // Runs once per instance, and the init methods create only one instance.
        ReceiveUDPEngine.initDatagramSocket();
        this.context = context;
    }

    @Override
    protected void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }


    @Override
    protected void setAppIdAndToken2(String appId, String appToken) {
        // If either value is empty, both are discarded and APP_ID and APP_TOKEN are read from the
        // application meta-data; empty meta-data values throw IllegalArgumentException.
        if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(appToken)) {
            ApplicationInfo appInfo = null;
            try {
                appInfo = this.context.getPackageManager()
                        .getApplicationInfo(this.context.getPackageName(),
                                PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String consumerID = appInfo.metaData.getString("APP_ID");
            String consumerSecret = appInfo.metaData.getString("APP_TOKEN");
            if (StringUtils.isEmpty(consumerID) || StringUtils.isEmpty(consumerSecret)) {
                throw new IllegalArgumentException("APP_ID or APP_TOKEN is null");
            } else {
                this.appId = consumerID;
                this.appToken = consumerSecret;
            }
        } else {
            this.appId = appId;
            this.appToken = appToken;
        }

    }


    @Override
    protected void loadAppLocation() {
        DataManager dataManager = getDataManager();
        dataManager.getAppLocation(new ICallback<CloudLocation>() {
            @Override
            public void onSuccess(CloudLocation data) {
                // Stored for later tag registration; errors are only logged.
                cloudLocation = data;
            }

            @Override
            public void onError(ErrorMessage error) {
                LogUtils.e(error.toString());
            }
        });
    }


    @Override
    protected void registerLocationTags(Set<String> ret) {
        if (ret == null) {
            return;
        }
        if (cloudLocation != null && !StringUtils.isEmpty(cloudLocation.province)) {
            // Adds the province to the caller's own set, so that set is changed as well.
            ret.add(cloudLocation.province);
        }
        Random random = new Random();
        // A random sequence number accompanies this setTags request.
        int seq = random.nextInt();
        JPushInterface.setTags(context, seq, ret);

        // The tags, including any province, are bound on the server to the registration id that
        // initPush saved; both callbacks ignore the result.
        String registrationId = SharedPreferencesUtils.getRegistratioinId(IotCloudSDK.getContext());
        ArrayList<String> tags = new ArrayList<String>(ret);
        IotCloudSDK.getDataManager().bindRegId(registrationId, tags, 1, 1, new ISDKCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(ErrorMessage error) {

            }
        });
    }
}
