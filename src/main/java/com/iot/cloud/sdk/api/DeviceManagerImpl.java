/*
 * Implements the device half of the cloud SDK on top of the user session kept by UserSessionBase.
 * Most public methods follow one pattern: validate the arguments, build a JSON body with
 * RequestJson that carries the current user plus device ids, and wrap the caller's callback in a
 * small adapter. The method then starts a request object with the inherited logoutOnFailure flag
 * and returns that request as the Cancelable, or null when validation fails. Feedback images and
 * device icons take two stages: a Worker uploads the files, then the returned save paths are
 * joined into the body of a save request that was built in advance. The Wi-Fi provisioning
 * starters and the UDP search each keep their running session in a field so the matching stop
 * method can reach it, and their completion callbacks clear that field. The two getDevice
 * overloads that take no callback only search CommonCache and send nothing.
 */
package com.iot.cloud.sdk.api;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.iot.cloud.sdk.async.Worker;
import com.iot.cloud.sdk.common.CommonError;
import com.iot.cloud.sdk.request.AcceptShareRequest;
import com.iot.cloud.sdk.request.DeleteLinkageRequest;
import com.iot.cloud.sdk.request.DeleteNoticeRuleRequest;
import com.iot.cloud.sdk.request.DeleteShareDeviceRequest;
import com.iot.cloud.sdk.request.DeleteShareMessageRequest;
import com.iot.cloud.sdk.request.DeleteSubsetKeyRequest;
import com.iot.cloud.sdk.request.DeleteSubDeviceRequest;
import com.iot.cloud.sdk.request.DeleteTriggerRequest;
import com.iot.cloud.sdk.request.BindThirdIdRequest;
import com.iot.cloud.sdk.request.DeviceHistoryRequest;
import com.iot.cloud.sdk.request.DataPointRequest;
import com.iot.cloud.sdk.request.CombinedDeviceDataRequest;
import com.iot.cloud.sdk.request.DailyStatisticsRequest;
import com.iot.cloud.sdk.request.DelayTimeListRequest;
import com.iot.cloud.sdk.request.DeviceWeatherLocationRequest;
import com.iot.cloud.sdk.request.DeviceBindInfoByMacRequest;
import com.iot.cloud.sdk.request.DeviceListDataRequest;
import com.iot.cloud.sdk.request.DeviceDataRequest;
import com.iot.cloud.sdk.request.DeviceInfoRequest;
import com.iot.cloud.sdk.request.DeviceListRequest;
import com.iot.cloud.sdk.request.DeviceOperatorListRequest;
import com.iot.cloud.sdk.request.GetDeviceRequest;
import com.iot.cloud.sdk.request.RecentShareListRequest;
import com.iot.cloud.sdk.request.DeviceShareInfoRequest;
import com.iot.cloud.sdk.request.CommonFeedbackRequest;
import com.iot.cloud.sdk.request.FeedbackTypeRequest;
import com.iot.cloud.sdk.request.DeviceHistoryDataRequest;
import com.iot.cloud.sdk.request.DataPointIssueRequest;
import com.iot.cloud.sdk.request.LinkageDataPointRequest;
import com.iot.cloud.sdk.request.LinkageListRequest;
import com.iot.cloud.sdk.request.MonthStatisticsRequest;
import com.iot.cloud.sdk.request.NotifyAudioDeviceRequest;
import com.iot.cloud.sdk.request.ProductInfoRequest;
import com.iot.cloud.sdk.request.AddShareRequest;
import com.iot.cloud.sdk.request.NoticeMessageCenterRequest;
import com.iot.cloud.sdk.request.NoticeMessageCenterV1Request;
import com.iot.cloud.sdk.request.NoticeRuleListRequest;
import com.iot.cloud.sdk.request.ReportDataPointRequest;
import com.iot.cloud.sdk.request.ShareableDeviceListRequest;
import com.iot.cloud.sdk.request.ShareMessageListRequest;
import com.iot.cloud.sdk.request.SubDeviceKeyListRequest;
import com.iot.cloud.sdk.request.SubValidKeyListRequest;
import com.iot.cloud.sdk.request.TriggerDpRequest;
import com.iot.cloud.sdk.request.TimerListRequest;
import com.iot.cloud.sdk.request.TriggerListRequest;
import com.iot.cloud.sdk.request.UserOperatorDataRequest;
import com.iot.cloud.sdk.request.ProductListRequest;
import com.iot.cloud.sdk.request.DeviceSingleInfoRequest;
import com.iot.cloud.sdk.request.FeedbackSaveRequest;
import com.iot.cloud.sdk.request.SlinkageRuleRequest;
import com.iot.cloud.sdk.request.SaveNoticeRuleRequest;
import com.iot.cloud.sdk.request.DeviceTriggerRuleRequest;
import com.iot.cloud.sdk.request.ModifyDeviceImageRequest;
import com.iot.cloud.sdk.request.UnbindDeviceRequest;
import com.iot.cloud.sdk.request.ModifyDeviceInfoRequest;
import com.iot.cloud.sdk.request.SubsetModifyRequest;
import com.iot.cloud.sdk.request.ModifyDeviceTimingRequest;
import com.iot.cloud.sdk.request.ValidateShareEmailUserRequest;
import com.iot.cloud.sdk.request.ValidateShareDeviceUserRequest;
import com.iot.cloud.sdk.request.AddShareByEmailRequest2;
import com.iot.cloud.sdk.request.AddSubDeviceKeyRequest;
import com.iot.cloud.sdk.request.AddSubDeviceRequest;
import com.iot.cloud.sdk.request.TimerRequest;
import com.iot.cloud.sdk.request.BindDeviceRequest;
import com.iot.cloud.sdk.request.BindQrDeviceRequest;
import com.iot.cloud.sdk.request.CancelShareRequest;
import com.iot.cloud.sdk.bean.BindDeviceReqInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.CloudLocationAndWeather;
import com.iot.cloud.sdk.bean.CombinedDeviceData;
import com.iot.cloud.sdk.bean.DataPoint;
import com.iot.cloud.sdk.bean.DelayTime;
import com.iot.cloud.sdk.bean.DeviceBindInfo;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.DeviceInfo;
import com.iot.cloud.sdk.bean.DeviceShareInfo;
import com.iot.cloud.sdk.bean.DeviceShareUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Feedback;
import com.iot.cloud.sdk.bean.FeedbackType;
import com.iot.cloud.sdk.bean.Linkage;
import com.iot.cloud.sdk.bean.LinkageDPList;
import com.iot.cloud.sdk.bean.NoticeMessage;
import com.iot.cloud.sdk.bean.NoticeRule;
import com.iot.cloud.sdk.bean.OperatorData;
import com.iot.cloud.sdk.bean.Product;
import com.iot.cloud.sdk.bean.ShareMessage;
import com.iot.cloud.sdk.bean.ShareableDevice;
import com.iot.cloud.sdk.bean.SubDeviceKey;
import com.iot.cloud.sdk.bean.TimeAndValue;
import com.iot.cloud.sdk.bean.TimeData;
import com.iot.cloud.sdk.bean.Timer;
import com.iot.cloud.sdk.bean.Trigger;
import com.iot.cloud.sdk.bean.TriggerDPList;
import com.iot.cloud.sdk.bean.UploadFileBean;
import com.iot.cloud.sdk.bean.UploadFileInfo;
import com.iot.cloud.sdk.bean.VerifyShareInfo;
import com.iot.cloud.sdk.bean.json.AddSubDeviceJson;
import com.iot.cloud.sdk.bean.json.DeviceInfoJson;
import com.iot.cloud.sdk.bean.json.DeviceListJson;
import com.iot.cloud.sdk.bean.json.ProductListJson;
import com.iot.cloud.sdk.bean.json.SaveLinkageJson;
import com.iot.cloud.sdk.bean.json.SaveTriggerJson;
import com.iot.cloud.sdk.bean.json.ShareableDeviceListJson;
import com.iot.cloud.sdk.callback.DeviceFoundListener;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.IDeviceListener;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.SmartConfigListener;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.udp.FindDeviceController;
import com.iot.cloud.sdk.util.BaseHttpControl;
import com.iot.cloud.sdk.util.BaseHttpControlOld;
import com.iot.cloud.sdk.util.CheckParamUtils;
import com.iot.cloud.sdk.util.CommonParamErrorUtils;
import com.iot.cloud.sdk.util.FileUtils;
import com.iot.cloud.sdk.util.GsonUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.NetworkUtil;
import com.iot.cloud.sdk.util.SharedPreferencesUtils;
import com.iot.cloud.sdk.util.StringUtils;
import com.iot.cloud.sdk.util.TimeUtils;
import com.iot.cloud.sdk.wifi.air_kiss.config.AirKissSmartConnectConfig;
import com.iot.cloud.sdk.wifi.air_kiss.config.IAirKissWifiCallbackListener;
import com.iot.cloud.sdk.wifi.esp.config.EspSmartConnectConfig;
import com.iot.cloud.sdk.wifi.esp.config.IEspWifiCallbackListener;
import com.iot.cloud.sdk.wifi.hf.HFSmartConnectConfig;
import com.iot.cloud.sdk.wifi.mico.MicoEasyLinkSmartConfig;
import com.iot.cloud.sdk.wifi.mtk.MTKSmartConnectConfig;
import com.iot.cloud.sdk.wifi.qualcomm.QualcommSmartConfig;
import com.iot.cloud.sdk.wifi.rda.config.IRdaWifiCallbackListener;
import com.iot.cloud.sdk.wifi.rda.config.RdaSmartConnectConfig;
import com.iot.cloud.sdk.wifi.ti.TISmartConnectRequestConfig;
import com.qldeprecated.request.OldDelSubDeviceREQ;

import java.io.File;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Description:   设备相关命令接口
 */
final class DeviceManagerImpl extends  UserSessionBase implements DeviceManager{

    /**
     * Holds the UDP search started by startSearchDevice so that stopSearchDevice can end it. It
     * stays non-null after a search ends on its own, because only stopSearchDevice clears it.
     */
    private FindDeviceController findDeviceController;
    /**
     * Running TI provisioning session, or null. startTiSmart sets it, and the session's own
     * completion callback or stopTiSmart sets it back to null.
     */
    private TISmartConnectRequestConfig tiSmartConfig;
    /**
     * Running ESP provisioning session. Its completion callback nulls it, so a later stopEspSmart
     * after a finished run does nothing.
     */
    private EspSmartConnectConfig espSmartConfig;
    /**
     * Running RDA provisioning session. It is created with the SDK context and cleared by its
     * callback or by stopRdaSmart.
     */
    private RdaSmartConnectConfig rdaSmartConfig;
    /**
     * Running HF provisioning session. The broadcast type chosen by startHFSmart is fixed into it
     * at construction.
     */
    private HFSmartConnectConfig hfSmartConfig;
    /**
     * Running Mico EasyLink session. stopMicoSmart ends it through stopConntect rather than stop.
     */
    private MicoEasyLinkSmartConfig micoSmartConfig;
    /**
     * Running Qualcomm provisioning session, cleared in the same way as the other provisioning
     * fields.
     */
    private QualcommSmartConfig qualcommSmartConfig;
    /**
     * Running MTK provisioning session. It receives the upper-cased device name prefix at start.
     */
    private MTKSmartConnectConfig mtkSmartConfig;
    /**
     * Running AirKiss session. It is built from SSID and password alone, with no context.
     */
    private AirKissSmartConnectConfig airKissSmartConfig;

    /**
     * 构造函数
     *
     * @param logoutOnFailure 传给父类的请求参数
     */
    public DeviceManagerImpl(boolean logoutOnFailure) {
        // The flag is stored by the parent class. Each request in this class reads it back through
        // the inherited logoutOnFailure field and passes it to request(), so one value governs
        // every call made through this instance.
        super(logoutOnFailure);
    }

    /**
     * 获取所有产品列表
     *
     * @param callback 结果回调
     * @return callable
     */
    @Override
    public Cancelable getProductList(final ICallback<List<Product>> callback) {
        // With no callback there is nowhere to send a result, so no request is made and null goes
        // back instead of a Cancelable. There is no other input to check.
        if (callback == null) {
            return null;
        }
        // The body carries only the current user's data; the product list needs no further
        // parameters.
        RequestJson request = RequestJson.create().putDataUser(super.getCurrentUser());
        // The adapter receives the ProductListJson wrapper and passes only its productList on to
        // the caller.
        ProductListRequest productListRequest = new ProductListRequest(request.toString(), new ICallback<ProductListJson>() {
            @Override
            public void onSuccess(ProductListJson data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(ProductListJson data) {
                // A null wrapper becomes onSuccess(null), not an empty list. getDeviceList and
                // getShareList turn the same case into an empty list instead.
                if (data != null) {
                    callback.onSuccess(data.productList);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        // The request is started before the method returns, so the returned object is already in
        // flight and can only be cancelled.
        productListRequest.request(logoutOnFailure);
        return productListRequest;
    }

    /**
     * 获取产品信息
     *
     * @param productId productId
     * @param callback 结果回调
     * @return callable
     */
    @Override
    public Cancelable getProductInfo(int productId, ICallback<Product> callback) {
        // Nothing is sent when the callback or productId fails the CheckParamUtils test; how an
        // int counts as empty is decided there.
        if (CheckParamUtils.isParamEmpty(callback, productId)) {
            return null;
        }
        // createWithDataUser produces the user part in one step; the rest of the class mostly uses
        // create().putDataUser(...).
        String request = RequestJson.createWithDataUser(super.getCurrentUser()).putData("productId", productId).toString();
        // The caller's callback goes to the request unwrapped, so ProductInfoRequest alone decides
        // how its response becomes a Product.
        ProductInfoRequest productInfoRequest = new ProductInfoRequest(request, callback);
        productInfoRequest.request(logoutOnFailure);
        return productInfoRequest;
    }

    /**
     * 绑定设备命令
     *
     * @param cloudDevice 注意：仅iotId和iotToken字段作为参数传递
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable bindDevice(CloudDevice cloudDevice, IBindDeviceCallback callback) {
        // Only iotId and iotToken are read from cloudDevice below, so any other fields set on it
        // have no effect on the bind.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("iotToken", cloudDevice.getIotToken())
                .toString();
        // IBindDeviceCallback goes straight to BindDeviceRequest with no adapter, so the bind
        // result reaches the caller in the form that request produces.
        BindDeviceRequest bindDeviceRequest = new BindDeviceRequest(request, callback);
        bindDeviceRequest.request(logoutOnFailure);
        return bindDeviceRequest;
    }

    /**
     * 绑定二维码设备
     *
     * @param macCode
     * @param callback
     * @return
     */
    @Override
    public Cancelable bindQRDevice(String macCode, IBindDeviceCallback callback) {
        // macCode is the only device input. It is sent under the key mac with nothing else about
        // the device.
        if (CheckParamUtils.isParamEmpty(callback, macCode)) {
            return null;
        }
        // Uses this.getCurrentUser(); it resolves to the same inherited method as the super. calls
        // elsewhere.
        String request = RequestJson.create().putDataUser(this.getCurrentUser())
                .putData("mac", macCode)
                .toString();
        // The QR bind shares the IBindDeviceCallback type with bindDevice but goes through its own
        // request class.
        BindQrDeviceRequest bindQrDeviceRequest = new BindQrDeviceRequest(request, callback);
        bindQrDeviceRequest.request(logoutOnFailure);
        return bindQrDeviceRequest;
    }

    /**
     * 移除设备
     *
     * @param device   注意：仅iotId和subIotId字段作为参数传递
     * @param callback 结果回调
     * @return callable
     */
    @Override
    public Cancelable unbindDevice(CloudDevice device, final ISDKCallback callback) {
        // The null check on device comes first because isSubDevice is called on it in the next
        // step.
        if (CheckParamUtils.isParamEmpty(callback, device)) {
            return null;
        }
        // Sub-devices are removed through a separate request that needs both the parent iotId and
        // subIotId. Main devices go through UnbindDeviceRequest with iotId alone.
        if (device.isSubDevice()) {
            if (CheckParamUtils.isParamEmpty(callback, device)) {
                return null;
            }
            // Example: a sub-device with iotId A and subIotId B produces a body with iotId A and
            // subIotId B besides the user data.
            String request = RequestJson.create().putDataUser(this.getCurrentUser())
                    .putData("iotId", device.getIotId())
                    .putData("subIotId", device.getSubIotId())
                    .toString();
            // The device object is passed into the request as well as the body, so the request can
            // refer to the removed device when the call completes.
            DeleteSubDeviceRequest deleteSubDeviceRequest = new DeleteSubDeviceRequest(device, request, new  ICallback<Object>(){
                @Override
                public void onSuccess(Object data) {
                    // ISDKCallback has no payload, so whatever the server returns on success is
                    // dropped and only the success signal is passed on.
                    callback.onSuccess();
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    callback.onError(errorMessage);
                }
            });
            deleteSubDeviceRequest.request(logoutOnFailure);
            return deleteSubDeviceRequest;
        }
        // Reached only for non-sub-devices; subIotId is left out of this body on purpose, since
        // the main device is addressed by iotId.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId", device.getIotId())
                .toString();
        // As in the sub-device branch, the device itself is handed to the request along with the
        // body.
        UnbindDeviceRequest unbindDeviceRequest = new UnbindDeviceRequest(device, request, new  ICallback<Object>(){
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        unbindDeviceRequest.request(logoutOnFailure);
        return unbindDeviceRequest;
    }

    /**
     * 获取设备信息
     *
     * @param cloudDevice 注意：仅iotId字段作为参数传递
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable getDeviceInfo(CloudDevice cloudDevice, final ICallback<DeviceInfo> callback) {
        // Only iotId is read from cloudDevice; subIotId is not sent, so this looks up the main
        // device.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser()).putData("iotId", cloudDevice.getIotId()).toString();
        // DeviceInfoRequest yields a DeviceInfoJson wrapper whose singleinfo field is the
        // DeviceInfo handed to the caller.
        DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest(request, new ICallback<DeviceInfoJson>() {
            @Override
            public void onSuccess(DeviceInfoJson data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(DeviceInfoJson data) {
                // A null wrapper reaches the caller as onSuccess(null) rather than an error.
                if (data != null) {
                    callback.onSuccess(data.singleinfo);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        deviceInfoRequest.request(logoutOnFailure);
        return deviceInfoRequest;
    }

    /**
     * 从缓存中获取单一设备对象
     *
     * @param iotId 设备iotId
     * @return 缓存中存在的设备
     */
    @Override
    public CloudDevice getDevice(String iotId) {
        // Builds a throwaway device carrying only the id, to serve as the search key.
        CloudDevice device_instance = CloudDevice.getSimpleDevice(iotId);
        List<CloudDevice> devices = CommonCache.getCachedDeviceList();
        // indexOf matches through CloudDevice.equals, so whether the probe finds a cached device
        // depends on which fields that method compares.
        int index = devices.indexOf(device_instance);
        // A device absent from the cache gives null; no network request is made to look it up.
        if (index < 0) {
            return null;
        }
        // The cached instance is returned, not the probe, so the caller gets the full record held
        // in CommonCache.
        device_instance = devices.get(index);
        return device_instance;
    }

    /**
     * 从缓存中获取单一子设备对象
     *
     * @param iotId    主设备IotId
     * @param subIotId 子设备IotId
     * @return 缓存中存在的设备
     */
    @Override
    public CloudDevice getDevice(String iotId, String subIotId) {
        // The probe carries both ids, so a parent device with the same iotId but no matching
        // subIotId should not match if equals compares both.
        CloudDevice device_instance = CloudDevice.getSimpleDevice(iotId, subIotId);
        List<CloudDevice> devices = CommonCache.getCachedDeviceList();
        // Same lookup as the single-id overload: the first equal element in the cached list wins.
        int index = devices.indexOf(device_instance);
        if (index < 0) {
            return null;
        }
        device_instance = devices.get(index);
        return device_instance;
    }

    /**
     * 获取设备列表
     *
     * @param callback 结果回调
     * @return callable
     */
    @Override
    public Cancelable getDeviceList(final ICallback<List<CloudDevice>> callback) {
        // The short form asks for the list without the latest data-point values.
        return getDeviceList(false, callback);
    }

    /**
     * 获取设备列表
     *
     * @param withDP   true-附带最新dp查询数据
     * @param callback 结果回调
     * @return callable
     */
    @Override
    public Cancelable getDeviceList(boolean withDP, final ICallback<List<CloudDevice>> callback) {
        // Only the callback is required; the user comes from the session.
        if (callback == null) {
            return null;
        }
        RequestJson request = RequestJson.create().putDataUser(super.getCurrentUser());
        // withDP is sent as an integer flag: true gives dataFlag 1, false gives 0.
        request.putData("dataFlag", withDP ? 1 : 0);
        // Unlike most requests here, DeviceListRequest also receives the current user object
        // directly, apart from the user data inside the body.
        DeviceListRequest deviceListRequest = new DeviceListRequest(super.getCurrentUser(), request.toString(), new ICallback<DeviceListJson>() {
            @Override
            public void onSuccess(DeviceListJson data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(DeviceListJson data) {
                // The wrapper's listinfo becomes the result.
                if (data != null) {
                    callback.onSuccess(data.listinfo);
                } else {
                    // A null wrapper is turned into an empty list, so callers can iterate the
                    // result without a null check.
                    callback.onSuccess(new ArrayList<CloudDevice>());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // Before passing the error on, a saved non-empty registration id triggers
                // registerDeviceLocation with an empty set. With no saved id, the error is just
                // forwarded.
                if (!TextUtils.isEmpty(SharedPreferencesUtils.getRegistratioinId(IotCloudSDK.getContext()))) {
                    IotCloudSDK.registerDeviceLocation(new HashSet<String>());
                }
                callback.onError(errorMessage);
            }
        });
        deviceListRequest.request(logoutOnFailure);
        return deviceListRequest;
    }

    /**
     * 修改设备名称
     *
     * @param cloudDevice 注意：仅iotId和subIotId字段作为参数传递
     * @param newName     新名称
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable modifyDeviceName(CloudDevice cloudDevice, String newName, final ISDKCallback callback) {
        // newName is part of the check, so an empty name fails locally and never reaches the
        // server.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, newName)) {
            return null;
        }
        // subIotId is always included, so renaming a sub-device and renaming a main device share
        // this one call.
        String request = RequestJson.create().putDataUser(super.getCurrentUser()).putData("iotId", cloudDevice.getIotId())
                .putData("displayName", newName).putData("subIotId", cloudDevice.getSubIotId())
                .toString();
        // The device and new name go to the request too, apart from the body, so it can relate the
        // result to that device.
        ModifyDeviceInfoRequest modifyDeviceInfoRequest = new ModifyDeviceInfoRequest(cloudDevice, newName, request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        modifyDeviceInfoRequest.request(logoutOnFailure);
        return modifyDeviceInfoRequest;
    }

    /**
     * 获取可上报DP
     *
     * @param productId 设备productId
     * @param callback  结果回调
     * @return callable
     */
    @Override
    public Cancelable getReportedDP(int productId, final ICallback<List<DataPoint>> callback) {
        // productId decides which product's reportable data points come back; no device is
        // involved.
        if (CheckParamUtils.isParamEmpty(callback, productId)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("productId", productId)
                .toString();
        // The response type already is a list, so the adapter only substitutes a default for null.
        ReportDataPointRequest reportDataPointRequest = new ReportDataPointRequest(request, new ICallback<List<DataPoint>>() {
            @Override
            public void onSuccess(List<DataPoint> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<DataPoint> data) {
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    // A null list becomes a new empty ArrayList, so success never hands the caller
                    // null here.
                    callback.onSuccess(new ArrayList<DataPoint>());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        reportDataPointRequest.request(logoutOnFailure);
        return reportDataPointRequest;
    }

    /**
     * 获取可下发DP
     *
     * @param productId 设备productId
     * @param callback  结果回调
     * @return callable
     */
    @Override
    public Cancelable getIssuedDP(int productId, final ICallback<List<DataPoint>> callback) {
        // Same shape as getReportedDP but goes through DataPointIssueRequest, which fetches the
        // data points that can be issued to the device.
        if (CheckParamUtils.isParamEmpty(callback, productId)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("productId", productId)
                .toString();
        DataPointIssueRequest dataPointIssueRequest = new DataPointIssueRequest(request, new ICallback<List<DataPoint>>() {
            @Override
            public void onSuccess(List<DataPoint> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<DataPoint> data) {
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    // As with the reported list, null turns into an empty list before reaching the
                    // caller.
                    callback.onSuccess(new ArrayList<DataPoint>());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        dataPointIssueRequest.request(logoutOnFailure);
        return dataPointIssueRequest;
    }

    /**
     * 获取某DP的指定数量的历史值，最多10000条，超出范围时取10条
     *
     * @param cloudDevice 注意：仅iotId和subIotId字段作为参数传递
     * @param dpKey       某DP的key
     * @param num         历史值数量
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable getDeviceListData(CloudDevice cloudDevice, String dpKey, int num, final ICallback<List<DeviceData>> callback) {
        // num is checked here before it is range-limited on the next line.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, dpKey, num)) {
            return null;
        }
        // Counts outside 1..10000 fall back to 10. For example, num 0 gives 10, num 20000 gives
        // 10, and num 500 stays 500.
        int count = num <= 0 || num > 10000 ? 10 : num;
        // The clamped count is what the server receives, never the raw num.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("key", dpKey)
                .putData("count", count)
                .putData("subIotId", cloudDevice.getSubIotId())
                .toString();
        // The local variable name differs from its class, but it is a DeviceListDataRequest; it
        // returns a list of values for the one key.
        DeviceListDataRequest deviceDataRequest = new DeviceListDataRequest(request, new ICallback<List<DeviceData>>() {
            @Override
            public void onSuccess(List<DeviceData> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<DeviceData> data) {
                // No null substitution here: a null list from the request is passed on as null.
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        deviceDataRequest.request(logoutOnFailure);
        return deviceDataRequest;
    }

    /**
     * 获取设备指定DP最后一次设置的值
     *
     * @param cloudDevice 注意：仅iotId和subIotId字段作为参数传递
     * @param dpKey       DPKey
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable getDeviceData(CloudDevice cloudDevice, String dpKey, final ICallback<DeviceData> callback) {
        // Both the device and the key must pass the check; the server answers with the last value
        // set for that key.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, dpKey)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("key", dpKey)
                .putData("subIotId", cloudDevice.getSubIotId())
                .toString();
        // DeviceDataRequest returns a single DeviceData, passed on unchanged, null included.
        DeviceDataRequest deviceDataRequest = new DeviceDataRequest(request, new ICallback<DeviceData>() {
            @Override
            public void onSuccess(DeviceData data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(DeviceData data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        deviceDataRequest.request(logoutOnFailure);
        return deviceDataRequest;
    }

    /**
     * 查询设备定时规则
     *
     * @param cloudDevice 注意：仅iotId和subIotId字段作为参数传递
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable getTRList(CloudDevice cloudDevice, final ICallback<List<Trigger>> callback) {
        // The list is of device-side trigger rules. subIotId is sent so a sub-device's own rules
        // can be asked for.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .toString();
        // The adapter forwards the list exactly as received.
        TriggerListRequest triggerListRequest = new TriggerListRequest(request, new ICallback<List<Trigger>>() {
            @Override
            public void onSuccess(List<Trigger> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<Trigger> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        triggerListRequest.request(logoutOnFailure);
        return triggerListRequest;
    }

    /**
     * 删除设备内定时规则
     *
     * @param cloudDevice 注意：仅iotId和subIotId字段作为参数传递
     * @param triggerId   定时规则Id
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable delTriggerRule(CloudDevice cloudDevice, int triggerId, final ISDKCallback callback) {
        // Only the callback and triggerId are tested here; the device ids are read from
        // cloudDevice right after.
        if (CheckParamUtils.isParamEmpty(callback, triggerId)) {
            return null;
        }
        // The rule is addressed by triggerId together with the device's iotId and subIotId.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("triggerId", triggerId)
                .toString();
        // The delete result carries no data, so the adapter reduces it to onSuccess().
        DeleteTriggerRequest deleteTriggerRequest = new DeleteTriggerRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        deleteTriggerRequest.request(logoutOnFailure);
        return deleteTriggerRequest;
    }

    /**
     * 获取设备定时规则可用DP以及其Key和值范围
     *
     * @param cloudDevice 注意：仅iotId字段作为参数传递
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable getTRDP(CloudDevice cloudDevice, final ICallback<TriggerDPList> callback) {
        // Only iotId is sent, so the data points offered for trigger rules are looked up by main
        // device.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId", cloudDevice.getIotId())
                .toString();
        // The TriggerDPList result is passed through unchanged.
        TriggerDpRequest triggerDpRequest = new TriggerDpRequest(request, new ICallback<TriggerDPList>() {
            @Override
            public void onSuccess(TriggerDPList data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(TriggerDPList data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        triggerDpRequest.request(logoutOnFailure);
        return triggerDpRequest;
    }

    /**
     * 新建或者修改设备内定时规则
     *
     * @param cloudDevice
     * @param ruleName        规则名称
     * @param conditionSymbol 条件符号
     * @param conditionValue  条件值
     * @param conditionId     条件DPId
     * @param conditionKey    条件DPKey
     * @param actionType      动作类型
     * @param actionAccount   动作账号
     * @param acctionMessage  动作内容（设备DP Value值）
     * @param interval        执行时间间隔
     * @param count           执行次数
     * @param callback        结果回调
     * @return callable
     */
    @Override
    public Cancelable saveTriggerRule(CloudDevice cloudDevice, String ruleName, String conditionSymbol, String conditionValue, int conditionId, String conditionKey, int actionType, String actionAccount, String acctionMessage, int interval, int count, final ISDKCallback callback) {
        // ruleName, interval and count are not part of this check, so they are sent exactly as
        // given.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, conditionSymbol, conditionValue, conditionId, conditionKey, actionType, actionAccount, acctionMessage)) {
            return null;
        }
        // SaveTriggerJson serves as a staging object: its fields are copied one by one into
        // RequestJson below, and the object itself is never serialized as a whole.
        SaveTriggerJson saveTriggerJson = new SaveTriggerJson();
        saveTriggerJson.siotid = cloudDevice.getIotId();
        saveTriggerJson.subIotId = cloudDevice.getSubIotId();
        // condition and action are nested objects inside SaveTriggerJson; they are filled in place
        // and later serialized under the keys condition and action.
        saveTriggerJson.condition.id = conditionId;
        saveTriggerJson.condition.key = conditionKey;
        saveTriggerJson.condition.symbol = conditionSymbol;
        saveTriggerJson.condition.value = conditionValue;
        saveTriggerJson.action.acctionMessage = acctionMessage;
        saveTriggerJson.action.actionAccount = actionAccount;
        saveTriggerJson.action.actionType = actionType;
        saveTriggerJson.action.interval = interval;
        saveTriggerJson.action.count = count;
        // The rule name goes under title. siotid and subIotId are read back from the staged object
        // rather than from cloudDevice again.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("siotid", saveTriggerJson.siotid)
                .putData("subIotId", saveTriggerJson.subIotId)
                .putData("title", ruleName)
                .putData("condition", saveTriggerJson.condition)
                .putData("action", saveTriggerJson.action)
                .toString();
        // A save that returns no data is reported to the ISDKCallback as plain success.
        DeviceTriggerRuleRequest deviceTriggerRuleRequest = new DeviceTriggerRuleRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        deviceTriggerRuleRequest.request(logoutOnFailure);
        return deviceTriggerRuleRequest;
    }

    /**
     * 查询设备之间联动规则
     *
     * @param source 源设备，注意：仅iotId和subIotId字段作为参数传递
     * @param target 目标设备，注意：仅iotId和subIotId字段作为参数传递
     * @param callback
     * @return callable
     */
    @Override
    public Cancelable getLRList(CloudDevice source, CloudDevice target, final ICallback<List<Linkage>> callback) {
        // Both devices must be present; each one contributes its iotId and subIotId under s- and
        // d-prefixed keys.
        if (CheckParamUtils.isParamEmpty(callback, source, target)) {
            return null;
        }
        // Example: source X and target Y give sIotId X and dIotId Y, plus each device's sub id
        // under sSubIotId and dSubIotId.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("sIotId", source.getIotId())
                .putData("dIotId", target.getIotId())
                .putData("sSubIotId", source.getSubIotId())
                .putData("dSubIotId", target.getSubIotId())
                .toString();
        // The linkage list is forwarded without a default for null.
        LinkageListRequest linkageListRequest = new LinkageListRequest(request, new ICallback<List<Linkage>>() {
            @Override
            public void onSuccess(List<Linkage> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<Linkage> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        linkageListRequest.request(logoutOnFailure);
        return linkageListRequest;
    }

    /**
     * 删除两个设备之间的联动规则
     *
     * @param source    源设备，注意：仅iotId和subIotId字段作为参数传递
     * @param target    目标设备，注意：仅iotId和subIotId字段作为参数传递
     * @param triggerId 规则Id
     * @param callback  结果回调
     * @return callable
     */
    @Override
    public Cancelable delLinkageRule(CloudDevice source, CloudDevice target, int triggerId, final ISDKCallback callback) {
        // triggerId is checked together with both devices before any id is read.
        if (CheckParamUtils.isParamEmpty(callback, triggerId, source, target)) {
            return null;
        }
        // Besides triggerId, the body names both ends of the linkage so the server can find the
        // rule between that exact pair.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("sIotId", source.getIotId())
                .putData("dIotId", target.getIotId())
                .putData("sSubIotId", source.getSubIotId())
                .putData("dSubIotId", target.getSubIotId())
                .putData("triggerId", triggerId)
                .toString();
        DeleteLinkageRequest deleteLinkageRequest = new DeleteLinkageRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        deleteLinkageRequest.request(logoutOnFailure);
        return deleteLinkageRequest;
    }

    /**
     * 获取设备间联动功能中可用DP列表
     *
     * @param source   源设备，注意：该参数仅需要iotId索引设备
     * @param target   目标设备，注意：该参数仅需要iotId索引设备
     * @param callback
     */
    @Override
    public Cancelable getLRDP(CloudDevice source, CloudDevice target, final ICallback<LinkageDPList> callback) {
        // Only the two iotIds are sent; sub ids are not part of this query.
        if (CheckParamUtils.isParamEmpty(callback, source, target)) {
            return null;
        }
        // This body is built step by step rather than chained; the result is the same JSON.
        RequestJson requestJson = RequestJson.create().putDataUser(super.getCurrentUser());
        requestJson.putData("sIotId", source.getIotId());
        requestJson.putData("dIotId", target.getIotId());
        String request = requestJson.toString();
        LinkageDataPointRequest linkageDataPointRequest = new LinkageDataPointRequest(request, new ICallback<LinkageDPList>() {
            @Override
            public void onSuccess(LinkageDPList data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(LinkageDPList data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        linkageDataPointRequest.request(logoutOnFailure);
        return linkageDataPointRequest;
    }

    /**
     * 创建和修改联动规则
     *
     * @param source          源设备，注意：仅iotId和subIotId字段作为参数传递
     * @param target          目标设备，注意：仅iotId和subIotId字段作为参数传递
     * @param ruleName        规则名称
     * @param conditionSymbol 条件符号
     * @param conditionValue  条件Value值
     * @param conditionId     条件DPId
     * @param conditionKey    条件DPKey
     * @param actionSymbol    动作值符号
     * @param actionValue     动作值
     * @param actionId        动作值Id
     * @param actionKey       动作值Key
     * @param callback        结果回调
     * @return callable
     */
    @Override
    public Cancelable saveLinkageRule(CloudDevice source, CloudDevice target, String ruleName, String conditionSymbol, String conditionValue, int conditionId, String conditionKey, String actionSymbol, String actionValue, int actionId, String actionKey, final ISDKCallback callback) {
        // Every condition and action part must pass the check, but ruleName is not included in it.
        if (CheckParamUtils.isParamEmpty(callback, source, target, conditionSymbol, conditionValue, conditionId, conditionKey, actionSymbol, actionValue, actionId, actionKey)) {
            return null;
        }
        // As in saveTriggerRule, the staging object only collects values that are copied into
        // RequestJson below.
        SaveLinkageJson saveLinkageJson = new SaveLinkageJson();
        saveLinkageJson.siotid = source.getIotId();
        saveLinkageJson.condition.id = conditionId;
        saveLinkageJson.condition.key = conditionKey;
        saveLinkageJson.condition.symbol = conditionSymbol;
        saveLinkageJson.condition.value = conditionValue;
        saveLinkageJson.diotid = target.getIotId();
        saveLinkageJson.action.id = actionId;
        saveLinkageJson.action.key = actionKey;
        saveLinkageJson.action.symbol = actionSymbol;
        saveLinkageJson.action.value = actionValue;
        // Sub ids are staged last but sent next to the main ids under sSubIotId and dSubIotId.
        saveLinkageJson.sSubIotId = source.getSubIotId();
        saveLinkageJson.dSubIotId = target.getSubIotId();
        // The body carries title, both device ids, both sub ids, and the nested condition and
        // action objects.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("title", ruleName)
                .putData("siotid", saveLinkageJson.siotid)
                .putData("diotid", saveLinkageJson.diotid)
                .putData("sSubIotId", saveLinkageJson.sSubIotId)
                .putData("dSubIotId", saveLinkageJson.dSubIotId)
                .putData("condition", saveLinkageJson.condition)
                .putData("action", saveLinkageJson.action)
                .toString();
        // SlinkageRuleRequest is used for both creating and changing a rule; this method passes no
        // rule id.
        SlinkageRuleRequest slinkageRuleRequest = new SlinkageRuleRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        slinkageRuleRequest.request(logoutOnFailure);
        return slinkageRuleRequest;
    }

    /**
     * 获取可分享设备列表
     *
     * @param callback
     * @return callable
     */
    @Override
    public Cancelable getShareList(final ICallback<List<ShareableDevice>> callback) {
        // Only the callback is needed; the shareable devices are those of the current user.
        if (callback == null) {
            return null;
        }
        // The body holds nothing but the current user's data, despite the variable's name.
        String feedback = RequestJson.create().putDataUser(super.getCurrentUser()).toString();
        ShareableDeviceListRequest shareableDeviceListRequest = new ShareableDeviceListRequest(feedback, new ICallback<ShareableDeviceListJson>() {
            @Override
            public void onSuccess(ShareableDeviceListJson data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(ShareableDeviceListJson data) {
                // The wrapper's shareList is unwrapped, and a null wrapper becomes an empty list.
                if (data != null) {
                    callback.onSuccess(data.shareList);
                } else {
                    callback.onSuccess(new ArrayList<ShareableDevice>());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        shareableDeviceListRequest.request(logoutOnFailure);
        return shareableDeviceListRequest;
    }

    /**
     * 查询设备分享详情列表
     *
     * @param iotId    设备Id
     * @param callback
     * @return callable
     */
    @Override
    public Cancelable getDeviceShareInfo(String iotId, final ICallback<List<DeviceShareInfo>> callback) {
        // The share details are looked up for one device by iotId.
        if (CheckParamUtils.isParamEmpty(callback, iotId)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId", iotId)
                .toString();
        // The detail list is forwarded as the request yields it, null included.
        DeviceShareInfoRequest deviceShareInfoRequest = new DeviceShareInfoRequest(request, new ICallback<List<DeviceShareInfo>>() {
            @Override
            public void onSuccess(List<DeviceShareInfo> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<DeviceShareInfo> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        deviceShareInfoRequest.request(logoutOnFailure);
        return deviceShareInfoRequest;
    }

    /**
     * 分享者/被分享者删除设备
     *
     * @param tUserId  用户Id
     * @param status   状态
     * @param iotId    设备Id
     * @param callback
     * @return callable
     */
    @Override
    public Cancelable cancelShare(int tUserId, ShareStatusInfo status, String iotId, final ISDKCallback callback) {
        // status is needed because its gettStatus() value is sent as tStatus.
        if (CheckParamUtils.isParamEmpty(callback, tUserId, status, iotId)) {
            return null;
        }
        // tUserId names the other side of the share, while the current user comes from the
        // session.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("tUserId", tUserId)
                .putData("tStatus", status.gettStatus())
                .putData("iotId", iotId)
                .toString();
        CancelShareRequest cancelShareRequest = new CancelShareRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        cancelShareRequest.request(logoutOnFailure);
        return cancelShareRequest;
    }

    /**
     * 验证分享设备权限
     *
     * @param tel 手机号码
     * @param iotId 设备Id
     * @param callback
     * @return callable
     */
    @Override
    public Cancelable verifyShareUser(String tel, String iotId, final ICallback<VerifyShareInfo> callback) {
        // tel and iotId must both be non-empty; the result describes whether that phone number can
        // receive the share.
        if (CheckParamUtils.isParamEmpty(callback, tel, iotId)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("tel", tel)
                .putData("iotId", iotId)
                .toString();
        // The VerifyShareInfo result is handed over unchanged.
        ValidateShareDeviceUserRequest validateShareDeviceUserRequest = new ValidateShareDeviceUserRequest(request, new ICallback<VerifyShareInfo>() {
            @Override
            public void onSuccess(VerifyShareInfo data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(VerifyShareInfo data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        validateShareDeviceUserRequest.request(logoutOnFailure);
        return validateShareDeviceUserRequest;
    }

    /**
     * 通过手机号码为设备添加共享
     *
     * @param tel
     * @param iotId 设备Id
     * @param callback
     * @return callable
     */
    @Override
    public Cancelable addShare(String tel, String iotId, final ISDKCallback callback) {
        // The share target is a phone number; addShareByEmail is the email counterpart.
        if (CheckParamUtils.isParamEmpty(callback, tel, iotId)) {
            return null;
        }
        // fUserId is filled from the session's current user id, so the sharer cannot be chosen by
        // the caller.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("tel", tel)
                .putData("iotId", iotId)
                .putData("fUserId", super.getCurrentUserId())
                .toString();
        AddShareRequest addShareRequest = new AddShareRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        addShareRequest.request(logoutOnFailure);
        return addShareRequest;
    }

    /**
     * 获取最近分享用户信息列表
     *
     * @param callback
     * @return callable
     */
    @Override
    public Cancelable getRecentShareList(final ICallback<List<DeviceShareUserInfo>> callback) {
        // The body holds only the current user; the server decides which recent share users are
        // listed.
        if (callback == null) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser()).toString();
        RecentShareListRequest recentShareListRequest = new RecentShareListRequest(request, new ICallback<List<DeviceShareUserInfo>>() {
            @Override
            public void onSuccess(List<DeviceShareUserInfo> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<DeviceShareUserInfo> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        recentShareListRequest.request(logoutOnFailure);
        return recentShareListRequest;
    }

    /**
     * 被分享者接受分享邀请
     *
     * @param fUserId 分享者用户Id
     * @param iotId   设备Id
     * @param callback
     * @return callable
     */
    @Override
    public Cancelable acceptShare(int fUserId, String iotId, final ISDKCallback callback) {
        // fUserId names the user who offered the share; the accepting user comes from the session.
        if (CheckParamUtils.isParamEmpty(callback, fUserId, iotId)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("fUserId", fUserId)
                .putData("iotId", iotId)
                .toString();
        AcceptShareRequest acceptShareRequest = new AcceptShareRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        acceptShareRequest.request(logoutOnFailure);
        return acceptShareRequest;
    }

    /**
     * 删除设备
     *
     * @param fUserId 用户Id
     * @param iotId   设备Id
     * @param callback
     * @return callable
     */
    @Override
    public Cancelable delShareDevice(int fUserId, String iotId, final ISDKCallback callback) {
        // The device is addressed by iotId together with the sharer's fUserId.
        if (CheckParamUtils.isParamEmpty(callback, fUserId, iotId)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("fUserId", fUserId)
                .putData("iotId", iotId)
                .toString();
        DeleteShareDeviceRequest deleteShareDeviceRequest = new DeleteShareDeviceRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        deleteShareDeviceRequest.request(logoutOnFailure);
        return deleteShareDeviceRequest;
    }

    /**
     * 删除分享消息
     *
     * @param id
     * @param callback
     * @return callable
     */
    @Override
    public Cancelable delShareMsg(int id, final ISDKCallback callback) {
        // The single id is wrapped in a one-element list and sent through the list overload, so
        // there is one request path for both.
        if (CheckParamUtils.isParamEmpty(callback, id)) {
            return null;
        }
        List<Integer> idList = new ArrayList<>(1);
        idList.add(id);
        return delShareMsg(idList, callback);
    }

    /**
     * 删除分享消息列表
     *
     * @param idList
     * @param callback
     * @return callable
     */
    @Override
    public Cancelable delShareMsg(List<Integer> idList, final ISDKCallback callback) {
        // The list itself is checked; the individual ids are sent under list without further
        // checks.
        if (CheckParamUtils.isParamEmpty(callback, idList)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser()).putData("list", idList).toString();
        DeleteShareMessageRequest deleteShareMessageRequest = new DeleteShareMessageRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        deleteShareMessageRequest.request(logoutOnFailure);
        return deleteShareMessageRequest;
    }

    /**
     * 获取分享消息列表
     *
     * @param callback
     * @return callable
     */
    @Override
    public Cancelable getShareMsgList(final ICallback<List<ShareMessage>> callback) {
        if (callback == null) {
            return null;
        }
        // Besides the user, this body carries the SDK's appId and appToken from IotCloudSDK.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("appId", IotCloudSDK.getAppId())
                .putData("appToken", IotCloudSDK.getAppToken())
                .toString();
        ShareMessageListRequest shareMessageListRequest = new ShareMessageListRequest(request, new ICallback<List<ShareMessage>>() {
            @Override
            public void onSuccess(List<ShareMessage> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<ShareMessage> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        shareMessageListRequest.request(logoutOnFailure);
        return shareMessageListRequest;
    }

    /**
     * 获取意见反馈类型
     *
     * @param callback
     * @return callable
     */
    @Override
    public Cancelable getFeedbackType(final ICallback<List<FeedbackType>> callback) {
        // Feedback types need only the user.
        if (callback == null) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser()).toString();
        FeedbackTypeRequest feedbackTypeRequest = new FeedbackTypeRequest(request, new ICallback<List<FeedbackType>>() {
            @Override
            public void onSuccess(List<FeedbackType> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<FeedbackType> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        feedbackTypeRequest.request(logoutOnFailure);
        return feedbackTypeRequest;
    }

    /**
     * 获取意见反馈列表
     *
     * @param productId
     * @param callback
     * @return callable
     */
    @Override
    public Cancelable getFeedbackList(int productId, final ICallback<List<Feedback>> callback) {
        // Feedback entries are looked up by productId.
        if (CheckParamUtils.isParamEmpty(callback, productId)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("productId", productId)
                .toString();
        CommonFeedbackRequest commonFeedbackRequest = new CommonFeedbackRequest(request, new ICallback<List<Feedback>>() {
            @Override
            public void onSuccess(List<Feedback> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<Feedback> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        commonFeedbackRequest.request(logoutOnFailure);
        return commonFeedbackRequest;
    }

    /**
     * 保存意见反馈
     *
     * @param productId     产品Id
     * @param deviceMac     设备Mac地址
     * @param fbType        意见反馈类型
     * @param fbContactInfo 反馈者联系方式
     * @param fbContent     反馈内容
     * @param fbImages      反馈图片列表
     * @param listener      结果回调
     * @return callable
     */
    @Override
    public Cancelable saveFeedback(int productId, String deviceMac, int fbType, String fbContactInfo, String fbContent, List<File> fbImages, final ISDKCallback listener) {
        // fbImages is not part of the check; a null or empty list just means a save without
        // pictures.
        if (CheckParamUtils.isParamEmpty(listener, productId, deviceMac, fbType, fbContactInfo, fbContent)) {
            return null;
        }
        // Kept as a RequestJson builder, not a string, because the image paths add fbPic to it
        // after the upload.
        RequestJson requestJson = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("productId", productId)
                .putData("deviceMac", deviceMac)
                .putData("fbType", fbType)
                .putData("fbContactInfo", fbContactInfo)
                .putData("fbContent", fbContent);
        // With no images the feedback is saved at once through a single request.
        if (null == fbImages || fbImages.size() <= 0) {
            LogUtils.e("直接保存意见");
            FeedbackSaveRequest feedbackSaveRequest = new FeedbackSaveRequest(requestJson.toString(), new ICallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    listener.onSuccess();
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    listener.onError(errorMessage);
                }
            });
            feedbackSaveRequest.request(logoutOnFailure);
            return feedbackSaveRequest;
        }
        // Image checks and route choice sit inside one try, so any exception from them becomes a
        // parameter error reported to listener.
        try {
            for (File file : fbImages) {
                // One non-image file anywhere in the list cancels the whole call: nothing is
                // uploaded and nothing is saved.
                if (FileUtils.isImage(file) == false) {
                    throw new IllegalArgumentException("file is null");
                }
            }
            LogUtils.e("DynamicHostConfig->ApiUrl" + IotCloudSDK.getDynamicHostConfig().getApiUrl());
            // When the configured API URL exactly equals either of the two literals, the newer
            // upload route is used; any other URL goes to the legacy route.
            boolean isNewServer = IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api-dev.cloud.example") ||
                    IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api.cloud.example");
            if (isNewServer) {
                return uploadFeedbackImages(requestJson, fbImages, listener);
            }
            return uploadFeedbackImagesLegacy(requestJson, fbImages, listener);
        } catch (Exception e) {

            // The exception's message becomes the error text, so a non-image file is reported as
            // file is null.
            e.printStackTrace();
            listener.onError(ErrorMessage.create(CommonError.REQUEST_PARAMETER_ERROR_CODE, e.getMessage()));
        }
        // Reached only after an error has been reported, so the caller gets no Cancelable in that
        // case.
        return null;
    }

    //兼容旧文件服务器的上传
    private Cancelable uploadFeedbackImagesLegacy(final RequestJson requestJson, List<File> fbImages, final ISDKCallback listener) {
        // Files are keyed by file name, so two images with the same name collapse into one entry
        // and only the last is uploaded.
        Map<String, File> files = new HashMap<>();
        for (File file : fbImages) {
            files.put(FileUtils.getFileName(file), file);
        }
        // One-element arrays act as mutable holders, because the anonymous classes below can only
        // capture effectively final locals.
        final UploadFileBean[] uploadFileBeen = new UploadFileBean[1];
        final ErrorMessage[] errorMessages = new ErrorMessage[1];
        // The save request is built before the upload so it can be returned at once as the
        // Cancelable; its body is replaced once the upload result is known.
        final FeedbackSaveRequest request = new FeedbackSaveRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                listener.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // A stored upload error takes priority over the save request's own error, so the
                // caller sees the upload failure.
                if (errorMessages[0] != null) {
                    listener.onError(errorMessages[0]);
                } else {
                    listener.onError(errorMessage);
                }
            }
        });
        // The Worker's execute does the upload; its onSuccess and onError decide whether the save
        // request is then sent.
        final Worker worker = new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // The legacy route posts the files with no extra form fields to the dynamic file
                // base URL plus a fixed feedback path.
                String uploadJson = BaseHttpControlOld.uploadFile(Urls.getDynamicBaseFileUrl() + "/Home/Upload/uploadApp?path=/Upload/appUpload/feedback/", new HashMap<String, String>(), files);
                LogUtils.e("上传图片返回值" + uploadJson);
                // A response that fails to parse to a bean with at least one data entry leaves the
                // holder null.
                UploadFileBean respUploadFileBean = GsonUtils.getGson().fromJson(uploadJson, UploadFileBean.class);
                if (respUploadFileBean == null || respUploadFileBean.data == null || respUploadFileBean.data.size() == 0) {
                    return;
                }
                uploadFileBeen[0] = respUploadFileBean;
            }


            @Override
            public void onSuccess() {
                // The holder is set only when the upload returned one or more files, so null here
                // means nothing usable came back.
                if (uploadFileBeen[0] != null) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        for (UploadFileBean.UrlFile urlFile : uploadFileBeen[0].data) {
                            sb.append(urlFile.savePath).append(",");
                        }
                        // Paths are joined with commas and the trailing comma is cut off. For
                        // example, paths a and b build "a,b," which becomes "a,b".
                        requestJson.putData("fbPic", sb.toString().substring(0, sb.length() - 1));
                        // The request was created with the body that lacked fbPic, so the body is
                        // replaced before the request is sent.
                        request.setRequestBody(requestJson.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If building fbPic fails, the body is blanked but the request is still
                        // sent on the next line.
                        request.setRequestBody("");
                    }
                    // The feedback and its picture paths are saved in a single request, after the
                    // upload.
                    request.request(logoutOnFailure);
                } else {
                    // With no upload result the save request is not sent; the caller gets
                    // FILE_UPLOAD_ERROR directly.
                    request.setRequestBody("");
                    listener.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file upload error"));
                }
            }

            @Override
            public void onError(Exception e) {
                // The error is stored before listener is called, so a later onError from the save
                // request would report this upload error too.
                errorMessages[0] = ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file upload error");
                request.setRequestBody("");
                listener.onError(errorMessages[0]);
            }
        });
        // The upload is started last, after the request and all holders exist.
        worker.execute();
        // The returned object is the save request, which exists before the upload completes.
        return request;
    }

    //新的文件上传逻辑
    private Cancelable uploadFeedbackImages(final RequestJson requestJson, List<File> fbImages, final ISDKCallback listener) {
        // Same file-name keying as the legacy route, so files sharing a name are uploaded once.
        Map<String, File> files = new HashMap<>();
        for (File file : fbImages) {
            files.put(FileUtils.getFileName(file), file);
        }
        // The holder type here is UploadFileInfo, which nests results under data and result
        // instead of a flat data list.
        final UploadFileInfo[] uploadFileBeen = new UploadFileInfo[1];
        final ErrorMessage[] errorMessages = new ErrorMessage[1];
        // As in the legacy route, the request exists before the upload so it can be returned and
        // filled in later.
        final FeedbackSaveRequest request = new FeedbackSaveRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                listener.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // The stored upload error wins over any error from the save request.
                if (errorMessages[0] != null) {
                    listener.onError(errorMessages[0]);
                } else {
                    listener.onError(errorMessage);
                }
            }
        });
        final Worker worker = new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // The newer route calls BaseHttpControl.uploadFile with a null first argument and
                // the integer 2 instead of building a URL here.
                String uploadJson = BaseHttpControl.uploadFile(null, files, 2);
                LogUtils.e("上传图片返回值" + uploadJson);
                UploadFileInfo respUploadFileBean = GsonUtils.getGson().fromJson(uploadJson, UploadFileInfo.class);
                // An empty result list counts the same as no response: the holder stays null.
                if (respUploadFileBean == null || respUploadFileBean.getData() == null
                        || respUploadFileBean.getData().getResult().size() == 0) {
                    return;
                }
                uploadFileBeen[0] = respUploadFileBean;
            }

            @Override
            public void onSuccess() {
                if (uploadFileBeen[0] != null) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        // Each result's save path is collected in the order the server returned
                        // them.
                        for (UploadFileInfo.DataBean.ResultBean urlFile : uploadFileBeen[0].getData().getResult()) {
                            sb.append(urlFile.getSavePath()).append(",");
                        }
                        // As in the legacy route, the trailing comma is removed before fbPic is
                        // set.
                        requestJson.putData("fbPic", sb.toString().substring(0, sb.length() - 1));
                        request.setRequestBody(requestJson.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        request.setRequestBody("");
                    }
                    // The save is sent only in this branch; when no files were returned the caller
                    // just gets the upload error.
                    request.request(logoutOnFailure);
                } else {
                    request.setRequestBody("");
                    listener.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file upload error"));
                }
            }

            @Override
            public void onError(Exception e) {
                // The upload error is recorded and reported, and the save request is not sent.
                errorMessages[0] = ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file upload error");
                request.setRequestBody("");
                listener.onError(errorMessages[0]);
            }
        });
        // The Worker starts only after every piece it refers to is in place.
        worker.execute();
        return request;
    }

    /**
     * 绑定三方id
     *
     * @param cloudDevice CloudDevice
     * @param thirdId     三方Id，不能为空
     * @param tradeName   可为空
     * @param thirdType   三方类型
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable bindThirdId(CloudDevice cloudDevice, String thirdId, String tradeName, int thirdType, final ISDKCallback callback) {
        // thirdId and thirdType must pass the check, while tradeName may be empty.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, thirdId, thirdType)) {
            return null;
        }
        RequestJson requestJson = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("thirdId", thirdId)
                .putData("thirdType", thirdType);
        // tradeName is added only when non-empty, so the key is absent rather than empty in that
        // case.
        if (!StringUtils.isEmpty(tradeName)) {
            requestJson.putData("tradeName", tradeName);
        }
        String request = requestJson.toString();
        BindThirdIdRequest bindThirdIdRequest = new BindThirdIdRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        bindThirdIdRequest.request(logoutOnFailure);
        return bindThirdIdRequest;
    }

    /**
     * 添加子设备
     *
     * @param cloudDevice CloudDevice
     * @param subsetId    子设备ID
     * @param subsetName  子设备名称　
     * @param subsetType  子设备类型
     * @param tradeName   可为空
     * @param callback 　结果回调
     * @return callable
     */
    @Override
    public Cancelable addSubDevice(CloudDevice cloudDevice, String subsetId, String subsetName, String subsetType, String tradeName, final ICallback<String> callback) {
        // Only the device is required; the subset fields below are each optional.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        // Sub-device calls build the user part with putReqUser, not the putDataUser used by most
        // other requests here.
        RequestJson requestJson = RequestJson.create().putReqUser(super.getCurrentUser())
                .putData("iotId", cloudDevice.getIotId());
        // Each optional field is written only when non-empty. For example, a null subsetName and a
        // set subsetType give a body with subsetType and no subsetName key.
        if (!StringUtils.isEmpty(subsetId)) {
            requestJson.putData("subsetId", subsetId);
        }
        if (!StringUtils.isEmpty(subsetName)) {
            requestJson.putData("subsetName", subsetName);
        }
        if (!StringUtils.isEmpty(subsetType)) {
            requestJson.putData("subsetType", subsetType);
        }
        if (!StringUtils.isEmpty(tradeName)) {
            requestJson.putData("tradeName", tradeName);
        }
        String request = requestJson.toString();
        AddSubDeviceRequest addSubDeviceRequest = new AddSubDeviceRequest(request, new ICallback<AddSubDeviceJson>() {
            @Override
            public void onSuccess(AddSubDeviceJson data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(AddSubDeviceJson data) {
                // The new sub-device's subsetId is the result; a null wrapper gives
                // onSuccess(null).
                if (data != null) {
                    callback.onSuccess(data.subsetId);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        addSubDeviceRequest.request(logoutOnFailure);
        return addSubDeviceRequest;
    }

    /**
     * 删除子设备
     *
     * @param cloudDevice CloudDevice
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable delSubDevice(CloudDevice cloudDevice, final ISDKCallback callback) {
        // Removes the sub-device named by iotId and subIotId through OldDelSubDeviceREQ.
        // unbindDevice's sub-device branch uses DeleteSubDeviceRequest instead.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        // Like the other subset calls, this uses putReqUser for the user part.
        String request = RequestJson.create().putReqUser(super.getCurrentUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .toString();
        OldDelSubDeviceREQ delSubDeviceREQ = new OldDelSubDeviceREQ(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        delSubDeviceREQ.request(logoutOnFailure);
        return delSubDeviceREQ;
    }

    /**
     * 添加子设备下面的mac地址
     *
     * @param subDeviceKeys SubDeviceKey
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable addSubDeviceKey(List<SubDeviceKey> subDeviceKeys, final ISDKCallback callback) {
        // An empty list is turned away just like a null one, and no request is sent.
        if (CheckParamUtils.isParamEmpty(callback, subDeviceKeys) || subDeviceKeys.size() == 0) {
            return null;
        }
        // The key list goes out under data and is serialized with the Gson from
        // GsonUtils.getExposeGson rather than the default toString.
        String request = RequestJson.create().putReqUser(super.getCurrentUser())
                .putData("data", subDeviceKeys)
                .toString(GsonUtils.getExposeGson());
        AddSubDeviceKeyRequest addSubDeviceKeyRequest = new AddSubDeviceKeyRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        addSubDeviceKeyRequest.request(logoutOnFailure);
        return addSubDeviceKeyRequest;
    }

    /**
     * 删除子设备下面某个mac地址
     *
     * @param fkId    keyID
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable delSubDevicekey(int fkId, final ISDKCallback callback) {
        // A single key is removed by its fkId; no device id is sent.
        if (CheckParamUtils.isParamEmpty(callback, fkId)) {
            return null;
        }
        String request = RequestJson.create().putReqUser(super.getCurrentUser())
                .putData("fkId", fkId)
                .toString();
        DeleteSubsetKeyRequest deleteSubsetKeyRequest = new DeleteSubsetKeyRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        deleteSubsetKeyRequest.request(logoutOnFailure);
        return deleteSubsetKeyRequest;
    }

    /**
     * 获取子设备下面的mac地址
     *
     * @param subsetId    子设备ID
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable getSubDeviceKeyList(String subsetId, final ICallback<List<SubDeviceKey>> callback) {
        // The keys are listed by subsetId, not by iotId.
        if (CheckParamUtils.isParamEmpty(callback, subsetId)) {
            return null;
        }
        String request = RequestJson.create().putReqUser(super.getCurrentUser())
                .putData("subsetId", subsetId)
                .toString();
        SubDeviceKeyListRequest subDeviceKeyListRequest = new SubDeviceKeyListRequest(request, new ICallback<List<SubDeviceKey>>() {
            @Override
            public void onSuccess(List<SubDeviceKey> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<SubDeviceKey> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        subDeviceKeyListRequest.request(logoutOnFailure);
        return subDeviceKeyListRequest;
    }

    /**
     * 查询可用地址 index–key 映射
     *
     * @param groupId    查询key值
     * @param cloudDevice 子设备
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable getSubValideKeyList(int groupId, CloudDevice cloudDevice, final ICallback<List<Integer>> callback) {
        // The value named groupId is sent under the key num along with the device's iotId.
        if (CheckParamUtils.isParamEmpty(callback, groupId, cloudDevice)) {
            return null;
        }
        String request = RequestJson.create().putReqUser(super.getCurrentUser())
                .putData("num", groupId)
                .putData("iotId",cloudDevice.getIotId())
                .toString();
        // The result is a list of integers, forwarded without change.
        SubValidKeyListRequest subValidKeyListRequest = new SubValidKeyListRequest(request, new ICallback<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<Integer> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        subValidKeyListRequest.request(logoutOnFailure);
        return subValidKeyListRequest;
    }


    /**
     * 修改子设备名称
     * @param subsetId          子设备ID
     * @param subsetName        子设备名称
     * @param callback　　回调
     * @return callable
     */
    @Override
    public Cancelable setSubDeviceName(String subsetId, String subsetName, final ISDKCallback callback) {
        // Both the id and the new name must be non-empty before the rename is sent.
        if (CheckParamUtils.isParamEmpty(callback, subsetId, subsetName)) {
            return null;
        }
        String request = RequestJson.create().putReqUser(super.getCurrentUser())
                .putData("subsetId", subsetId)
                .putData("subsetName", subsetName)
                .toString();
        SubsetModifyRequest subsetModifyRequest = new SubsetModifyRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        subsetModifyRequest.request(logoutOnFailure);
        return subsetModifyRequest;
    }

    /**
     * 获取设备DP历史数据
     *
     * @param cloudDevice CloudDevice
     * @param dpKey        设备key值
     * @param callback    结果回调
     * @return callable
     */
    @Override
    public Cancelable getHistoryDeviceDataList(CloudDevice cloudDevice, String dpKey, final ICallback<List<DeviceData>> callback) {
        // History is asked for one key of one device or sub-device.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, dpKey)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId",cloudDevice.getIotId())
                .putData("key",dpKey)
                .putData("subIotId",cloudDevice.getSubIotId())
                .toString();
        DeviceHistoryDataRequest deviceHistoryDataRequest = new DeviceHistoryDataRequest(request, new ICallback<List<DeviceData>>() {
            @Override
            public void onSuccess(List<DeviceData> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<DeviceData> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        deviceHistoryDataRequest.request(logoutOnFailure);
        return deviceHistoryDataRequest;
    }

    /**
     * 获取最新的所有数据返回
     *
     * @param cloudDevice CloudDevice
     * @param callback 结果回调
     * @return callable
     */
    @Override
    public Cancelable getAllLatestData(CloudDevice cloudDevice, final ICallback<Map<String, String>> callback) {
        // The result maps key strings to value strings, as DataPointRequest delivers it.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId",cloudDevice.getIotId())
                .putData("subIotId",cloudDevice.getSubIotId())
                .toString();
        DataPointRequest dataPointRequest = new DataPointRequest(request, new ICallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(Map<String, String> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        dataPointRequest.request(logoutOnFailure);
        return dataPointRequest;
    }


    /**
     * 设置推送规则
     *
     * @param cloudDevice CloudDevice
     * @param productId   产品ID
     * @param ruleList    推送规则
     * @param callback    回调
     * @return callable
     */
    @Override
    public Cancelable setNoticeRule(CloudDevice cloudDevice, int productId, List<NoticeRule> ruleList, final ISDKCallback callback) {
        // ruleList must be present before its entries are looked at.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, productId, ruleList)) {
            return null;
        }

        // A rule of either of those two noticeTypeFlag values that lacks wxOauthId or wxTempletId
        // stops the whole call, so no rule is saved.
        for (int i = 0;i < ruleList.size(); i++){
            NoticeRule noticeRule = ruleList.get(i);
            //微信模板消息需要检测openid
            if (3 == noticeRule.noticeTypeFlag || 2 == noticeRule.noticeTypeFlag){
                if(CheckParamUtils.isParamEmpty(callback,noticeRule.wxOauthId,noticeRule.wxTempletId)){
                    return null;
                }
            }
        }

        // The whole list is sent under noticeRule along with device ids and productId.
        RequestJson requestJson = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId",cloudDevice.getIotId())
                .putData("subIotId",cloudDevice.getSubIotId())
                .putData("productId",productId)
                .putData("noticeRule",ruleList);
        String request = requestJson.toString();

        SaveNoticeRuleRequest saveNoticeRuleRequest = new SaveNoticeRuleRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        saveNoticeRuleRequest.request(logoutOnFailure);
        return saveNoticeRuleRequest;
    }

    /**
     * 删除推送规则
     *
     * @param ruleId   规则ID
     * @param callback 回调
     * @return callable
     */
    @Override
    public Cancelable delNoticeRule(int ruleId, ISDKCallback callback) {
        // Wraps the id in a one-element list and uses the list overload, which builds the only
        // delete request.
        if (CheckParamUtils.isParamEmpty(callback, ruleId)) {
            return null;
        }
        List<Integer> list = new ArrayList<>(1);
        list.add(ruleId);
        return delNoticeRule(list, callback);
    }

    /**
     * 删除推送规则
     *
     * @param ruleIdList 规则Id列表
     * @param callback    回调
     * @return callable
     */
    @Override
    public Cancelable delNoticeRule(List<Integer> ruleIdList, final ISDKCallback callback) {
        // The ids go out under ruleIds.
        if (CheckParamUtils.isParamEmpty(callback, ruleIdList)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("ruleIds",ruleIdList)
                .toString();
        DeleteNoticeRuleRequest deleteNoticeRuleRequest = new DeleteNoticeRuleRequest(request, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        deleteNoticeRuleRequest.request(logoutOnFailure);
        return deleteNoticeRuleRequest;
    }

    /**
     * 获取推送消息列表
     *
     * @param callback 回调
     * @return callable
     */
    @Override
    public Cancelable getNoticeMessageList(final ICallback<List<NoticeMessage>> callback) {
        // Only the user is sent; the server chooses which notice messages to return.
        if (callback == null) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser()).toString();
        NoticeMessageCenterRequest noticeMessageCenterRequest = new NoticeMessageCenterRequest(request, new ICallback<List<NoticeMessage>>() {
            @Override
            public void onSuccess(List<NoticeMessage> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<NoticeMessage> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        noticeMessageCenterRequest.request(logoutOnFailure);
        return noticeMessageCenterRequest;
    }

    /**
     * 按时间段获取推送消息列表
     *
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param callback 回调
     * @return callable
     */
    @Override
    public Cancelable getNoticeMessageList(TimeData startTime, TimeData endTime, final ICallback<List<NoticeMessage>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, startTime, endTime)) {
            return null;
        }
        // Each TimeData is sent as its toString() value, so that method fixes the format the
        // server receives.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("startTime",startTime.toString())
                .putData("endTime",endTime.toString())
                .toString();
        // The caller's callback is handed to the request directly, with no adapter.
        NoticeMessageCenterV1Request noticeMessageCenterV1Request = new NoticeMessageCenterV1Request(request, callback);
        noticeMessageCenterV1Request.request(logoutOnFailure);
        return noticeMessageCenterV1Request;
    }


    /**
     * 获取推送规则列表
     *
     * @param cloudDevice CloudDevice
     * @param productId   产品ID
     * @param type        推送方式
     * @param callback    回调
     * @return callable
     */
    @Override
    public Cancelable getNoticeRuleList(CloudDevice cloudDevice, int productId, int type, final ICallback<List<NoticeRule>> callback) {
        // type is not in the check; it is sent as noticeTypeFlag as given.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, productId)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId",cloudDevice.getIotId())
                .putData("subIotId",cloudDevice.getSubIotId())
                .putData("productId",productId)
                .putData("noticeTypeFlag",type)
                .toString();
        NoticeRuleListRequest noticeRuleListRequest = new NoticeRuleListRequest(request, new ICallback<List<NoticeRule>>() {
            @Override
            public void onSuccess(List<NoticeRule> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<NoticeRule> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        noticeRuleListRequest.request(logoutOnFailure);
        return noticeRuleListRequest;
    }

    /**
     * 获取天气和位置信息
     *
     * @param cloudDevice CloudDevice
     * @param callback    回调
     * @return callable
     */
    @Override
    public Cancelable getDeviceWeatherAndLocation(CloudDevice cloudDevice, final ICallback<CloudLocationAndWeather> callback) {
        // Only iotId is sent, so the weather and location are looked up for the main device.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser()).putData("iotId",cloudDevice.getIotId()).toString();
        DeviceWeatherLocationRequest deviceWeatherLocationRequest = new DeviceWeatherLocationRequest(request, new ICallback<CloudLocationAndWeather>() {
            @Override
            public void onSuccess(CloudLocationAndWeather data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(CloudLocationAndWeather data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        deviceWeatherLocationRequest.request(logoutOnFailure);
        return deviceWeatherLocationRequest;
    }

    /**
     * 启动Ti智能连接
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param listener       结果回调
     */
    @Override
    public void startTiSmart(String targetWifiSSID, String targetWifiPass, int productId, ISDKCallback listener) {
        // Wraps the single product id and forwards to the list overload, which does the work.
        List<Integer> list = new ArrayList<>();
        list.add(productId);
        startTiSmart(targetWifiSSID,targetWifiPass,list,listener);
    }

    /**
     * 启动ESP智能连接
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param listener       结果回调
     */
    @Override
    public void startEspSmart(String targetWifiSSID, String targetWifiPass, int productId, ISDKCallback listener) {
        // Single-id form that ends in the five-argument ESP overload through the list form.
        List<Integer> list = new ArrayList<>();
        list.add(productId);
        startEspSmart(targetWifiSSID,targetWifiPass,list,listener);
    }

    @Override
    public void startEspSmart(boolean isNew,String targetWifiSSID, String targetWifiPass, int productId, ISDKCallback listener) {
        // Keeps the caller's boolean and forwards it to the list overload.
        List<Integer> list = new ArrayList<>();
        list.add(productId);
        startEspSmart(isNew,targetWifiSSID,targetWifiPass,list,listener);
    }

    /**
     * 启动AirKiss智能连接配置
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param listener       结果回调
     */
    @Override
    public void startAirKissSmart(String targetWifiSSID, String targetWifiPass, int productId, ISDKCallback listener) {
        // Single-id form of the AirKiss start.
        List<Integer> list = new ArrayList<>();
        list.add(productId);
        startAirKissSmart(targetWifiSSID,targetWifiPass,list,listener);
    }

    @Override
    public void startAirKissSmart(String targetWifiSSID, String targetWifiPass, List<Integer> productId, ISDKCallback listener) {
        // With no listener there is no way to report an error, so the call is logged and dropped.
        if(listener == null){
            Log.e("startAirKissSmart", "function register call back is null");
            return;
        }
        // commonCheck looks at the SDK context and the listener; when it fails, this method just
        // returns.
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(),listener)) {
            return;
        }
        // An empty SSID fails with code -100 before any provisioning object is built.
        if (CommonParamErrorUtils.isParamEmpty(targetWifiSSID)) {
            listener.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }
        // Starting again replaces any earlier session held in the field.
        airKissSmartConfig = new AirKissSmartConnectConfig(targetWifiSSID,targetWifiPass);
        airKissSmartConfig.setIAirKissWifiCallbackListener(new IAirKissWifiCallbackListener() {
            @Override
            public void requestDeviceInitialInfo(String s) {
                Log.e("cloud_startAirKissSmart",s);
                // The field is cleared before the listener runs, so stopAirKissSmart after
                // completion does nothing.
                airKissSmartConfig = null;
                // Only the exact string success counts as success; anything else, including null,
                // is a provisioning failure.
                if("success".equals(s)){
                    listener.onSuccess();
                }else {
                    listener.onError(ErrorMessage.create(CommonError.DISTRIBUTION_NETWORK_FAIL_CODE, "设备配网失败"));
                }
            }
        });
        // Provisioning starts only after the callback is attached, so an early result is not lost.
        airKissSmartConfig.startConnect();
    }

    /**
     * 启动RDA智能连接配置
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param listener       结果回调
     */
    @Override
    public void startRdaSmart(String targetWifiSSID, String targetWifiPass, int productId, ISDKCallback listener) {
        // Single-id form of the RDA start.
        List<Integer> list = new ArrayList<>();
        list.add(productId);
        startRdaSmart(targetWifiSSID,targetWifiPass,list,listener);
    }

    @Override
    public void startRdaSmart(String targetWifiSSID, String targetWifiPass, List<Integer> productId, ISDKCallback listener) {
        if(listener == null){
            Log.e("startRdaSmart", "function register call back is null");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(),listener)) {
            return;
        }
        if (CommonParamErrorUtils.isParamEmpty(targetWifiSSID)) {
            listener.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }
        //wifi信息
        final WifiManager wifiManager = (WifiManager) IotCloudSDK.getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // The BSSID of the phone's current Wi-Fi link is sent along as the mac argument.
        String mac = wifiInfo.getBSSID();
        rdaSmartConfig = new RdaSmartConnectConfig(IotCloudSDK.getContext());
        rdaSmartConfig.setIRdaWifiCallbackListener(new IRdaWifiCallbackListener() {
            @Override
            public void requestDeviceInitialInfo(String s) {
                Log.e("cloud_startRdaSmart",s);
                // The field is cleared first so that a later stopRdaSmart does nothing.
                rdaSmartConfig = null;
                // Only this one exact failure text counts as failure; every other string,
                // including an unknown one, is reported as success.
                if("Rda wifi联网失败!".equals(s)){
                    listener.onError(ErrorMessage.create(CommonError.DISTRIBUTION_NETWORK_FAIL_CODE, "设备配网失败"));
                }else {
                    listener.onSuccess();
                }
            }
        });
        // A null or empty password is sent as an empty string; the two trailing string arguments
        // are fixed literals.
        if(!TextUtils.isEmpty(targetWifiPass)){
            rdaSmartConfig.startDeviceWifiConfig(targetWifiSSID,targetWifiPass,mac,"NO","1");
        }else {
            rdaSmartConfig.startDeviceWifiConfig(targetWifiSSID,"",mac,"NO","1");
        }
    }

    /**
     * 启动Mico智能连接配置
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param listener       结果回调
     */
    @Override
    public void startMicoSmart(String targetWifiSSID, String targetWifiPass, int productId, ISDKCallback listener) {
        // Single-id form of the Mico start.
        List<Integer> list = new ArrayList<>();
        list.add(productId);
        startMicoSmart(targetWifiSSID,targetWifiPass,list,listener);
    }

    /**
     * 启动Ti智能连接配置
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param listener       结果回调
     */
    @Override
    public void startTiSmart(String targetWifiSSID, String targetWifiPass, List<Integer> productId, ISDKCallback listener) {
        // Same guard order as the other provisioning starters: listener, commonCheck, then SSID.
        if(listener == null){
            Log.e("startTiSmart", "function register call back is null");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(),listener)) {
            return;
        }
        if (CommonParamErrorUtils.isParamEmpty(targetWifiSSID)) {
            listener.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }

        //ap ip
        String apRouter = NetworkUtil.getGateway(IotCloudSDK.getContext());
        //当前设置的Ip
        InetAddress ipAddress = NetworkUtil.getDeviceIpAddress(IotCloudSDK.getContext());
        // The gateway address and the phone's own IP, read just above, are passed with the
        // WifiManager into the TI configuration.
        final WifiManager wifiManager = (WifiManager) IotCloudSDK.getContext().getSystemService(Context.WIFI_SERVICE);

        // The new session replaces any earlier one in the field.
        tiSmartConfig = new TISmartConnectRequestConfig();
        tiSmartConfig.setiFindDevice(new SmartConfigListener() {
            @Override
            public void foundNewDevice(String deviceInfo) {
                Log.e("cloud_startTiSmart",deviceInfo);
                tiSmartConfig = null;
                // The TI session reports success with the string 1; any other value is a failure.
                if ("1".equals(deviceInfo)){
                    listener.onSuccess();
                }else {
                    listener.onError(ErrorMessage.create(CommonError.DISTRIBUTION_NETWORK_FAIL_CODE, "设备配网失败"));
                }
            }
        });
        // An empty password is sent as an empty string; otherwise the two calls are the same.
        if(StringUtils.isEmpty(targetWifiPass)) {
            tiSmartConfig.setDeviceWifiConfig(targetWifiSSID, "", apRouter, ipAddress, wifiManager);
        }else {
            tiSmartConfig.setDeviceWifiConfig(targetWifiSSID, targetWifiPass, apRouter, ipAddress, wifiManager);
        }
        // start is called only after the listener and the Wi-Fi setup are in place.
        tiSmartConfig.start();
    }

    /**
     * 停止Ti智能连接配置
     */
    @Override
    public void stopTiSmart() {
        // Does nothing when no session is running or the session already finished and cleared
        // itself.
        if(tiSmartConfig != null){
            try {
                tiSmartConfig.stop();
                // The field is cleared only after stop returns normally; if stop throws, the
                // reference stays so a later call can try again.
                tiSmartConfig = null;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动ESP智能连接
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param listener       结果回调
     */
    @Override
    public void startEspSmart(String targetWifiSSID, String targetWifiPass, List<Integer> productId, ISDKCallback listener) {
        // Passes false as the leading flag to the five-argument overload.
        startEspSmart(false,targetWifiSSID,targetWifiPass,productId,listener);
    }

    /**
     * 启动ESP智能连接
     *
     * @param targetWifiSSID        SSID
     * @param targetWifiPass        密码
     * @param productId             产品Id
     * @param listener              结果回调
     */
    @Override
    public void startEspSmart(boolean gotaIp,String targetWifiSSID, String targetWifiPass, List<Integer> productId, ISDKCallback listener){
        if(listener == null){
            Log.e("startEspSmart", "function register call back is null");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(),listener)) {
            return;
        }
        if (CommonParamErrorUtils.isParamEmpty(targetWifiSSID)) {
            listener.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }

        //wifi信息
        final WifiManager wifiManager = (WifiManager) IotCloudSDK.getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        String mac = wifiInfo.getBSSID();
        espSmartConfig = new EspSmartConnectConfig(IotCloudSDK.getContext());
        espSmartConfig.setIEspWifiCallbackListener(new IEspWifiCallbackListener() {
            @Override
            public void requestDeviceInitialInfo(String s) {
                Log.e("cloud_startEspSmart",s);
                // The field is cleared before the result is reported.
                espSmartConfig = null;
                // Only this exact failure text counts as failure; any other string is success.
                if("Esp wifi联网失败!".equals(s)){
                    listener.onError(ErrorMessage.create(CommonError.DISTRIBUTION_NETWORK_FAIL_CODE, "设备配网失败"));
                }else {
                    listener.onSuccess();
                }
            }
        });
        // Empty password handling matches RDA, though the literal argument here is lowercase.
        if(!TextUtils.isEmpty(targetWifiPass)){
            espSmartConfig.startDeviceWifiConfig(targetWifiSSID,targetWifiPass,mac,"no","1");
        }else {
            espSmartConfig.startDeviceWifiConfig(targetWifiSSID,"",mac,"no","1");
        }
    }

    /**
     * 停止ESP智能连接配置
     */
    @Override
    public void stopEspSmart() {
        // Same pattern as the other stops: the field is cleared only after a successful stop.
        if(espSmartConfig != null){
            try {
                espSmartConfig.stop();
                espSmartConfig = null;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止AirKiss连接配置
     */
    @Override
    public void stopAirKissSmart() {
        // Ends an AirKiss session still running; a finished session has already cleared the field.
        if(airKissSmartConfig != null){
            try {
                airKissSmartConfig.stop();
                airKissSmartConfig = null;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止Rda配置
     */
    @Override
    public void stopRdaSmart() {
        // Stops RDA provisioning if a session is held.
        if(rdaSmartConfig != null){
            try {
                rdaSmartConfig.stop();
                rdaSmartConfig = null;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动HF智能连接配置
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param listener       结果回调
     */
    @Override
    public void startHFSmart(String targetWifiSSID, String targetWifiPass, int productId, ISDKCallback listener) {
        // Forwards with broadcast type 2 as the default.
        startHFSmart(targetWifiSSID,targetWifiPass,productId,2,listener);
    }

    /**
     * 启动HF智能连接配置
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param listener       结果回调
     */
    @Override
    public void startHFSmart(String targetWifiSSID, String targetWifiPass, List<Integer> productId, ISDKCallback listener) {
        // The list form uses the same default type 2.
        startHFSmart(targetWifiSSID,targetWifiPass,productId,2,listener);
    }

    /**
     * 启动HF智能连接配置
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param type           hf smart 发送广播的类型
     * @param listener       结果回调
     */
    @Override
    public void startHFSmart(String targetWifiSSID, String targetWifiPass, int productId, int type, ISDKCallback listener) {
        // Wraps the product id and keeps the caller's type.
        List<Integer> list = new ArrayList<>();
        list.add(productId);
        startHFSmart(targetWifiSSID,targetWifiPass,list,type,listener);
    }

    /**
     * 启动HF智能连接配置
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param type           hf smart 发送广播的类型
     * @param listener       结果回调
     */
    @Override
    public void startHFSmart(String targetWifiSSID, String targetWifiPass, List<Integer> productId, int type, ISDKCallback listener) {
        // The same guard sequence as the other starters; the logged text does not change the
        // behaviour.
        if(listener == null){
            Log.e("startHFSmart", "function register call back is nulistener)ll");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(),listener)) {
            return;
        }
        if (CommonParamErrorUtils.isParamEmpty(targetWifiSSID)) {
            listener.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }
        // The listener is built before the session because HFSmartConnectConfig takes it in its
        // constructor.
        SmartConfigListener smartConfigListener = new SmartConfigListener() {
            @Override
            public void foundNewDevice(String deviceInfo) {
                Log.e("cloud_startHFSmart",deviceInfo);
                hfSmartConfig = null;
                // HF success is the exact string completed, while Qualcomm and MTK expect
                // complete.
                if("completed".equals(deviceInfo)){
                    listener.onSuccess();
                }else {
                    listener.onError(ErrorMessage.create(CommonError.DISTRIBUTION_NETWORK_FAIL_CODE, "设备配网失败"));
                }
            }
        };
        // A null or empty password is turned into an empty string before the session starts.
        if(TextUtils.isEmpty(targetWifiPass)){
            targetWifiPass = "";
        }
        // The type chosen by the caller, or the default 2, is fixed for the life of this session.
        hfSmartConfig = new HFSmartConnectConfig(IotCloudSDK.getContext(),type,smartConfigListener);
        hfSmartConfig.startConnect(targetWifiSSID,targetWifiPass);
    }

    /**
     * 停止HF智能连接配置
     */
    @Override
    public void stopHFSmart() {
        // HF is stopped through stopConntect; the field is cleared only when that call returns
        // normally.
        if(hfSmartConfig != null){
            try {
                hfSmartConfig.stopConntect();
                hfSmartConfig = null;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动Mico智能连接配置
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param listener       结果回调
     */
    @Override
    public void startMicoSmart(String targetWifiSSID, String targetWifiPass, List<Integer> productId, ISDKCallback listener) {
        // Mico uses the same checks as the other starters.
        if(listener == null){
            Log.e("startMicoSmart", "function register call back is nulistener)ll");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(),listener)) {
            return;
        }
        if (CommonParamErrorUtils.isParamEmpty(targetWifiSSID)) {
            listener.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }
        SmartConfigListener smartConfigListener = new SmartConfigListener() {
            @Override
            public void foundNewDevice(String deviceInfo) {
                Log.e("cloud_startMicoSmart",deviceInfo);
                micoSmartConfig = null;
                // Mico is the reverse of HF: only the exact string onError fails, and every other
                // report is success.
                if("onError".equals(deviceInfo)){
                    listener.onError(ErrorMessage.create(CommonError.DISTRIBUTION_NETWORK_FAIL_CODE, "设备配网失败"));
                }else {
                    listener.onSuccess();
                }
            }
        };
        if(TextUtils.isEmpty(targetWifiPass)){
            targetWifiPass = "";
        }
        // The session takes the context and the listener at construction and starts with SSID and
        // password.
        micoSmartConfig = new MicoEasyLinkSmartConfig(IotCloudSDK.getContext(),smartConfigListener);
        micoSmartConfig.startConnect(targetWifiSSID,targetWifiPass);
    }

    /**
     * 停止Mico智能连接配置
     */
    @Override
    public void stopMicoSmart() {
        // Stops the Mico session if one is held.
        if(micoSmartConfig != null){
            try {
                micoSmartConfig.stopConntect();
                micoSmartConfig = null;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动Qualcomm智能连接配置
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param listener       结果回调
     */
    @Override
    public void startQCSmart(String targetWifiSSID, String targetWifiPass, int productId, ISDKCallback listener) {
        // Single-id form of the Qualcomm start.
        List<Integer> list = new ArrayList<>();
        list.add(productId);
        startQCSmart(targetWifiSSID,targetWifiPass,list,listener);
    }

    /**
     * 启动Qualcomm智能连接配置
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param listener       结果回调
     */
    @Override
    public void startQCSmart(String targetWifiSSID, String targetWifiPass, List<Integer> productId, ISDKCallback listener) {
        // Same guard sequence as the other starters.
        if(listener == null){
            Log.e("startQCSmart", "function register call back is nulistener)ll");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(),listener)) {
            return;
        }
        if (CommonParamErrorUtils.isParamEmpty(targetWifiSSID)) {
            listener.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }
        SmartConfigListener smartConfigListener = new SmartConfigListener() {
            @Override
            public void foundNewDevice(String deviceInfo) {
                Log.e("cloud_startQCSmart",deviceInfo);
                qualcommSmartConfig = null;
                // Success is the exact string complete.
                if("complete".equals(deviceInfo)){
                    listener.onSuccess();
                }else {
                    listener.onError(ErrorMessage.create(CommonError.DISTRIBUTION_NETWORK_FAIL_CODE, "设备配网失败"));
                }
            }
        };
        if(TextUtils.isEmpty(targetWifiPass)){
            targetWifiPass = "";
        }
        // Replaces any earlier Qualcomm session held in the field.
        qualcommSmartConfig = new QualcommSmartConfig(IotCloudSDK.getContext(),smartConfigListener);
        qualcommSmartConfig.startConnect(targetWifiSSID,targetWifiPass);
    }

    /**
     * 停止qualcomm智能连接配置
     */
    @Override
    public void stopQCSmart() {
        // Stops the Qualcomm session if one is held.
        if(qualcommSmartConfig != null){
            try {
                qualcommSmartConfig.stopConntect();
                qualcommSmartConfig = null;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动MTK智能连接配置
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param deviceName     设备名称（前缀）
     * @param listener       结果回调
     */
    @Override
    public void startMTKSmart(String targetWifiSSID, String targetWifiPass, int productId, String deviceName, ISDKCallback listener) {
        // Single-id form of the MTK start, carrying the device name prefix along.
        List<Integer> list = new ArrayList<>();
        list.add(productId);
        startMTKSmart(targetWifiSSID,targetWifiPass,list,deviceName,listener);
    }

    /**
     * 启动MTK智能连接配置
     *
     * @param targetWifiSSID SSID
     * @param targetWifiPass 密码
     * @param productId      产品Id
     * @param deviceName     设备名称（前缀）
     * @param listener       结果回调
     */
    @Override
    public void startMTKSmart(String targetWifiSSID, String targetWifiPass, List<Integer> productId, String deviceName, ISDKCallback listener) {
        if(listener == null){
            Log.e("startMTKSmart", "function register call back is nulistener)ll");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(),listener)) {
            return;
        }
        // The device name prefix is required as well as the SSID.
        if (CommonParamErrorUtils.isParamEmpty(targetWifiSSID, deviceName)) {
            listener.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }
        // The prefix is upper-cased with the default locale before use. For example, ab-x becomes
        // AB-X.
        deviceName = deviceName.toUpperCase();//转为大写
        SmartConfigListener smartConfigListener = new SmartConfigListener() {
            @Override
            public void foundNewDevice(String deviceInfo) {
                Log.e("cloud_startMTKSmart",deviceInfo);
                mtkSmartConfig = null;
                // Success is the exact string complete, as with Qualcomm.
                if("complete".equals(deviceInfo)){
                    listener.onSuccess();
                }else {
                    listener.onError(ErrorMessage.create(CommonError.DISTRIBUTION_NETWORK_FAIL_CODE, "设备配网失败"));
                }
            }
        };
        if(TextUtils.isEmpty(targetWifiPass)){
            targetWifiPass = "";
        }
        // The upper-cased prefix is passed to startConnect, not to the constructor.
        mtkSmartConfig = new MTKSmartConnectConfig(IotCloudSDK.getContext(),smartConfigListener);
        mtkSmartConfig.startConnect(targetWifiSSID,targetWifiPass,deviceName);
    }

    /**
     * 停止MTK智能连接配置
     */
    @Override
    public void stopMTKSmart() {
        // Stops the MTK session if one is held.
        if(mtkSmartConfig != null){
            try {
                mtkSmartConfig.stopConntect();
                mtkSmartConfig = null;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动Udp搜索设备
     *
     * @param listener 发现设备回调
     * @param productId       产品productId
     * @param searchOutTime   超时时间
     */
    @Override
    public void startSearchDevice(List<Integer> productId, int searchOutTime, final DeviceFoundListener listener) {
        // Each call creates a new controller and overwrites the field. Call stopSearchDevice first
        // if an earlier search should end.
        findDeviceController = new FindDeviceController(IotCloudSDK.getContext());
        // The timeout and product list are handed to the controller before the listener is set and
        // the search starts.
        findDeviceController.setDeviceWifiConfig(IotCloudSDK.getContext(),searchOutTime,productId);
        findDeviceController.setOnDeviceListener(new IDeviceListener() {
            @Override
            public void findDevice(String s) {
                // A null result is passed on as noFindDevice rather than as findDevice(null).
                if (s != null){
                    listener.findDevice(s);
                }else {
                    listener.noFindDevice();
                }
            }

            @Override
            public void noFindDevice() {
                listener.noFindDevice();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                listener.onError(errorMessage);
            }
        });

        // The search starts only after the listener is attached.
        findDeviceController.startSearchDeviceTool();
    }

    /**
     * 停止Udp设备搜索
     */
    @Override
    public void stopSearchDevice() {
        // Stops the UDP search if a controller is held; the field is kept if the stop throws.
        if(findDeviceController != null){
            try {
                findDeviceController.stopSearchDeviceTool();
                findDeviceController = null;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 对指定设备添加定时
     *
     * @param cloudDevice     设备
     * @param time            定时时间
     * @param circle          星期，不大于127
     * @param multiDpKey      dpkey 以逗号分隔，如key1,key2
     * @param multiDpValue    dpvalue 以逗号分隔，如value1,value2
     * @param callback        操作回调
     */
    @Override
    public Cancelable addTimer(CloudDevice cloudDevice, int time, int circle, String multiDpKey, String multiDpValue, ISDKCallback callback){
        // The short form sends silentFlag 0.
        return addTimer(cloudDevice,time,circle,multiDpKey,multiDpValue,0,callback);
    }

    @Override
    public Cancelable addTimer(CloudDevice cloudDevice, int time, int circle, String multiDpKey, String multiDpValue, int silentFlag, ISDKCallback callback) {
        // circle is not in this check; its upper bound is tested on its own below.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, time, multiDpKey, multiDpValue)) {
            return null;
        }
        // Values above 127 fail locally with a parameter error. For example, 127 passes and 128
        // fails; negative values are not caught here.
        if(circle > 127){
            callback.onError(ErrorMessage.create(CommonError.REQUEST_PARAMETER_ERROR_CODE, "circle is invalid data"));
            return null;
        }
        // The phone's time zone from TimeUtils is sent along, so time is read against it.
        RequestJson requestJson = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId",cloudDevice.getIotId())
                .putData("subIotId",cloudDevice.getSubIotId())
                .putData("zone", TimeUtils.getTimeZone())
                .putData("time",time)
                .putData("circle",circle)
                .putData("dpKey", multiDpKey)
                .putData("dpValue", multiDpValue)
                .putData("silentFlag",silentFlag);
        String request = requestJson.toString();
        // The same TimerRequest serves both new and edited timers; the edit body differs by
        // carrying timingRuleId.
        TimerRequest timerRequest = new TimerRequest(request, callback);
        timerRequest.request(logoutOnFailure);
        return timerRequest;
    }

    /**
     * 编辑设备定时项
     *
     * @param cloudDevice     设备
     * @param timingRuleId    定时规则ID
     * @param time            定时时间
     * @param circle          星期，不大于127
     * @param multiDpKey      dpkey 以逗号分隔，如key1,key2
     * @param multiDpValue    dpvalue 以逗号分隔，如value1,value2
     * @param callback        操作回调
     */

    @Override
    public Cancelable updateTimer(CloudDevice cloudDevice, int timingRuleId,int time, int circle, String multiDpKey, String multiDpValue, ISDKCallback callback){
        // The short form sends silentFlag 0.
        return updateTimer(cloudDevice,timingRuleId,time,circle,multiDpKey,multiDpValue,0,callback);
    }

    @Override
    public Cancelable updateTimer(CloudDevice cloudDevice, int timingRuleId, int time, int circle, String multiDpKey, String multiDpValue, int silentFlag, ISDKCallback callback) {
        // Unlike addTimer, this check also covers timingRuleId, circle and silentFlag.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, timingRuleId, time, circle, multiDpKey, multiDpValue,silentFlag)) {
            return null;
        }
        // The same 127 limit as addTimer applies to edits.
        if(circle > 127){
            callback.onError(ErrorMessage.create(CommonError.REQUEST_PARAMETER_ERROR_CODE, "circle is invalid data"));
            return null;
        }
        // timingRuleId leads the body and tells the server which timer to replace.
        RequestJson requestJson = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("timingRuleId",timingRuleId)
                .putData("iotId",cloudDevice.getIotId())
                .putData("subIotId",cloudDevice.getSubIotId())
                .putData("zone", TimeUtils.getTimeZone())
                .putData("time",time)
                .putData("circle",circle)
                .putData("dpKey", multiDpKey)
                .putData("dpValue", multiDpValue)
                .putData("silentFlag",silentFlag);
        String request = requestJson.toString();
        TimerRequest timerRequest = new TimerRequest(request, callback);
        timerRequest.request(logoutOnFailure);
        return timerRequest;
    }

    /**
     * 获取设备定时列表
     *
     * @param cloudDevice     设备
     * @param callback        返回定时列表
     */
    @Override
    public Cancelable getTimerList(CloudDevice cloudDevice, ICallback<List<Timer>> callback) {
        // The device's timer list is fetched with both ids.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId",cloudDevice.getIotId())
                .putData("subIotId",cloudDevice.getSubIotId())
                .toString();
        // The callback goes straight to TimerListRequest with no adapter.
        TimerListRequest timerListRequest = new TimerListRequest(request, callback);
        timerListRequest.request(logoutOnFailure);
        return timerListRequest;
    }

    /**
     * 开启当前定时
     *
     * @param timingRuleId    定时ID
     * @param callback        操作回调
     */
    @Override
    public Cancelable openTimer(int timingRuleId, ISDKCallback callback) {
        // Opening, closing and deleting a timer share ModifyDeviceTimingRequest and differ only in
        // status: 1 here, 0 in closeTimer, 2 in deleteTimer.
        if (CheckParamUtils.isParamEmpty(callback, timingRuleId)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("timingRuleId",timingRuleId)
                .putData("status",1)
                .toString();
        ModifyDeviceTimingRequest modifyDeviceTimingRequest = new ModifyDeviceTimingRequest(request, callback);
        modifyDeviceTimingRequest.request(logoutOnFailure);
        return modifyDeviceTimingRequest;
    }

    /**
     * 关闭当前定时
     *
     * @param timingRuleId    定时ID
     * @param callback        操作回调
     */
    @Override
    public Cancelable closeTimer(int timingRuleId, ISDKCallback callback) {
        // Sends status 0 for the given rule.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("timingRuleId",timingRuleId)
                .putData("status",0)
                .toString();
        ModifyDeviceTimingRequest modifyDeviceTimingRequest = new ModifyDeviceTimingRequest(request, callback);
        modifyDeviceTimingRequest.request(logoutOnFailure);
        return modifyDeviceTimingRequest;
    }

    /**
     * 删除当前定时
     *
     * @param timingRuleId    定时ID
     * @param callback        操作回调
     */
    @Override
    public Cancelable deleteTimer(int timingRuleId, ISDKCallback callback) {
        // Sends status 2 for the given rule.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("timingRuleId",timingRuleId)
                .putData("status",2)
                .toString();
        ModifyDeviceTimingRequest modifyDeviceTimingRequest = new ModifyDeviceTimingRequest(request, callback);
        modifyDeviceTimingRequest.request(logoutOnFailure);
        return modifyDeviceTimingRequest;
    }


    /**
     *  对指定设备添加延时
     *
     * @param cloudDevice     设备
     * @param time            开始时间
     * @param timeInterval    定时间隔
     * @param multiDpKey      dpkey 以逗号分隔，如key1,key2
     * @param multiDpValue    dpvalue 以逗号分隔，如value1,value2
     * @param callback        操作回调
     */
    @Override
    public Cancelable addDelayTime(CloudDevice cloudDevice, int time, int timeInterval, String multiDpKey, String multiDpValue, ISDKCallback callback) {
        // Passes silentFlag 0 and forwards timeInterval into the parameter named circle.
        return addDelayTime(cloudDevice,time,timeInterval,multiDpKey,multiDpValue,0,callback);
    }

    @Override
    public Cancelable addDelayTime(CloudDevice device, int time, int circle, String dpKey, String dpValue, int silentFlag, ISDKCallback callback) {
        // The value named circle is not checked here; it is the interval, not the circle field.
        if (CheckParamUtils.isParamEmpty(callback, device, time, dpKey,dpValue)) {
            return null;
        }
        // The parameter named circle is what goes out as timeInterval. The circle field itself is
        // the fixed 128, one above the highest value the timer methods accept.
        RequestJson requestJson = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId",device.getIotId())
                .putData("subIotId",device.getSubIotId())
                .putData("zone", TimeUtils.getTimeZone())
                .putData("time",time)
                .putData("timeInterval",circle)
                //延时固定使用circle值128
                .putData("circle",128)
                .putData("dpKey",dpKey)
                .putData("dpValue",dpValue)
                .putData("silentFlag",silentFlag);
        String request = requestJson.toString();
        // Delays go through the same TimerRequest as timers; only the fields set here tell them
        // apart.
        TimerRequest timerRequest = new TimerRequest(request, callback);
        timerRequest.request(logoutOnFailure);
        return timerRequest;
    }

    /**
     *  编辑设备延时
     *
     * @param cloudDevice     设备
     * @param timingRuleId    延时规则ID
     * @param time            开始时间
     * @param timeInterval    定时间隔
     * @param multiDpKey      dpkey 以逗号分隔，如key1,key2
     * @param multiDpValue    dpvalue 以逗号分隔，如value1,value2
     * @param callback        操作回调
     */
    @Override
    public Cancelable updateDelayTime(CloudDevice cloudDevice, int timingRuleId, int time, int timeInterval, String multiDpKey, String multiDpValue, ISDKCallback callback){
        // Short edit form with silentFlag 0.
        return updateDelayTime(cloudDevice,timingRuleId,time,timeInterval,multiDpKey,multiDpValue,0,callback);
    }

    @Override
    public Cancelable updateDelayTime(CloudDevice device, int timingRuleId, int time, int timeInterval, String dpKey, String dpValue, int silentFlag, ISDKCallback callback) {
        // timingRuleId is not in this check, though it is sent below to name the delay being
        // edited.
        if (CheckParamUtils.isParamEmpty(callback, device, time, dpKey,dpValue,silentFlag)) {
            return null;
        }

        // Same body as addDelayTime plus timingRuleId, with circle again fixed at 128.
        RequestJson requestJson = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId",device.getIotId())
                .putData("subIotId",device.getSubIotId())
                .putData("timingRuleId",timingRuleId)
                .putData("zone", TimeUtils.getTimeZone())
                .putData("time",time)
                .putData("timeInterval",timeInterval)
                .putData("circle",128)
                .putData("dpKey",dpKey)
                .putData("dpValue",dpValue)
                .putData("silentFlag",silentFlag);
        String request = requestJson.toString();
        TimerRequest timerRequest = new TimerRequest(request, callback);
        timerRequest.request(logoutOnFailure);
        return timerRequest;
    }

    /**
     *  获取设备延时列表
     *
     * @param cloudDevice     设备
     * @param callback        操作回调
     */
    @Override
    public Cancelable getDelayTimeList(CloudDevice cloudDevice, ICallback<List<DelayTime>> callback) {
        // Delays are listed through DelayTimeListRequest, apart from the timer list.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId",cloudDevice.getIotId())
                .putData("subIotId",cloudDevice.getSubIotId())
                .toString();
        DelayTimeListRequest delayTimeListRequest = new DelayTimeListRequest(request, callback);
        delayTimeListRequest.request(logoutOnFailure);
        return delayTimeListRequest;
    }


    /**
     *  主动关闭当前倒计时
     *
     * @param timingRuleId    延时ID
     * @param callback        操作回调
     */
    @Override
    public Cancelable closeDelayTime(int timingRuleId, ISDKCallback callback) {
        // Same request and status 0 as closeTimer; delays and timers share the rule-id space this
        // call addresses.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("timingRuleId",timingRuleId)
                .putData("status",0)
                .toString();
        ModifyDeviceTimingRequest modifyDeviceTimingRequest = new ModifyDeviceTimingRequest(request, callback);
        modifyDeviceTimingRequest.request(logoutOnFailure);
        return modifyDeviceTimingRequest;
    }


    /**
     * 删除当前延时
     *
     * @param timingRuleId    延时ID
     * @param callback        操作回调
     */
    @Override
    public Cancelable deleteDelayTime(int timingRuleId, ISDKCallback callback) {
        // Same request and status 2 as deleteTimer.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("timingRuleId",timingRuleId)
                .putData("status",2)
                .toString();
        ModifyDeviceTimingRequest modifyDeviceTimingRequest = new ModifyDeviceTimingRequest(request, callback);
        modifyDeviceTimingRequest.request(logoutOnFailure);
        return modifyDeviceTimingRequest;
    }

    /**
     * 通过邮箱地址为设备添加共享
     *
     * @param email    邮箱地址
     * @param iotId    设备的iotId
     * @param callback 结果回调
     */
    @Override
    public Cancelable addShareByEmail(String email, String iotId, ISDKCallback callback) {
        // Email counterpart of addShare; the sharer id is not added to this body.
        if (CheckParamUtils.isParamEmpty(callback, email, iotId)) {
            return null;
        }
        // The user comes from IotCloudSDK.getUser() rather than the session's getCurrentUser().
        String content = RequestJson.create()
                .putDataUser(IotCloudSDK.getUser())
                .putData("email", email)
                .putData("iotId", iotId)
                .toString();

        AddShareByEmailRequest2 request = new AddShareByEmailRequest2(content, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // A share that returns no data is reported as plain success.
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    /**
     * 验证邮箱地址是否注册用户
     *
     * @param email    邮箱地址
     * @param iotId    设备的iotId
     * @param callback 结果回调
     */
    @Override
    public Cancelable verifyShareUserEmail(String email, String iotId, ICallback<VerifyShareInfo> callback) {
        // Checks whether the email belongs to a registered user before sharing.
        if (CheckParamUtils.isParamEmpty(callback, email, iotId)) {
            return null;
        }
        String content = RequestJson.create()
                .putDataUser(IotCloudSDK.getUser())
                .putData("email", email)
                .putData("iotId", iotId)
                .toString();

        // The VerifyShareInfo is forwarded unchanged.
        ValidateShareEmailUserRequest request = new ValidateShareEmailUserRequest(content, new ICallback<VerifyShareInfo>() {
            @Override
            public void onSuccess(VerifyShareInfo data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(VerifyShareInfo data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    /**
     * 查询设备操作者信息列表
     *
     * @param cloudDevice 作为参数的设备仅使用iotId和subIotId字段
     * @param dpKey       设备DP的Key值
     * @param count       列表项数量
     * @param callback    结果回调
     */
    @Override
    public Cancelable getDeviceOperatorList(CloudDevice cloudDevice, String dpKey, int count, ICallback<List<OperatorData>> callback) {
        // count is checked but not range-limited here, unlike getDeviceListData.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, dpKey, count)) {
            return null;
        }
        // Operator data is asked for one key of one device or sub-device.
        String content = RequestJson.create()
                .putDataUser(IotCloudSDK.getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("count", count)
                .putData("key", dpKey)
                .toString();
        DeviceOperatorListRequest request = new DeviceOperatorListRequest(content, new ICallback<List<OperatorData>>() {
            @Override
            public void onSuccess(List<OperatorData> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<OperatorData> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    /**
     * 根据用户归属查询操作者信息列表
     *
     * @param cloudDevice 作为参数的设备仅使用iotId和subIotId字段
     * @param dpKey       设备DP的Key值
     * @param count       列表项数量
     * @param callback    结果回调
     */
    @Override
    public Cancelable getUserOperatorList(CloudDevice cloudDevice, String dpKey, int count, ICallback<List<OperatorData>> callback) {
        // Same body as getDeviceOperatorList but goes through UserOperatorDataRequest, which
        // groups the operators by user.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, dpKey, count)) {
            return null;
        }
        String content = RequestJson.create()
                .putDataUser(IotCloudSDK.getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("count", count)
                .putData("key", dpKey)
                .toString();
        UserOperatorDataRequest request = new UserOperatorDataRequest(content, new ICallback<List<OperatorData>>() {
            @Override
            public void onSuccess(List<OperatorData> data) {
                handleResult(data);
            }

            /**
             * Successful request
             */
            public void handleResult(List<OperatorData> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    /**
     * 设置设备图标
     *
     * @param cloudDevice 作为参数的设备仅使用iotId和subIotId字段
     * @param iconFile    图标文件
     * @param callback    结果回调
     */
    @Override
    public Cancelable setDeviceIcon(CloudDevice cloudDevice, File iconFile, ISDKCallback callback) {
        // The file is checked here; the device is dereferenced only inside the upload helpers.
        if (CheckParamUtils.isParamEmpty(callback, iconFile)) {
            return null;
        }
        //检查是否是图片
        try {
            // A non-image file throws so the catch below reports it.
            if (FileUtils.isImage(iconFile) == false) {
                throw new IllegalArgumentException("file must be a image");
            }
            LogUtils.e("DynamicHostConfig->ApiUrl" + IotCloudSDK.getDynamicHostConfig().getApiUrl());
            // Same route choice as saveFeedback: an exact match with either literal picks the
            // newer upload.
            boolean isNewServer = IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api-dev.cloud.example") ||
                    IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api.cloud.example");
            if (isNewServer) {
                return uploadDeviceIcon(cloudDevice, iconFile, callback);
            }
            return uploadDeviceIconLegacy(cloudDevice, iconFile, callback);
        } catch (Exception e) {
            // Any exception from the image test or the route choice is reported with this one
            // fixed upload-error message.
            callback.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file is null or file size too big"));
        }
        return null;
    }

    @Override
    public Cancelable setDeviceIcon(CloudDevice cloudDevice, String iconUrl, ISDKCallback callback) {
        // With a ready icon URL no upload is needed; the URL is sent as imgUrl in one request.
        if (CheckParamUtils.isParamEmpty(callback, iconUrl, cloudDevice)) {
            return null;
        }
        // The user data is added after the device fields; the order does not change which keys are
        // sent.
        RequestJson request =
                RequestJson.create().putData("iotId", cloudDevice.getIotId())
                        .putData("subIotId",cloudDevice.getSubIotId())
                        .putData("imgUrl",iconUrl).putDataUser(getCurrentUser());
        ModifyDeviceImageRequest modifyDeviceImageRequest = new ModifyDeviceImageRequest(request.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        modifyDeviceImageRequest.request(logoutOnFailure);
        return modifyDeviceImageRequest;
    }

    /**
     * 获取子设备实时状态
     *
     * @param cloudDevice 主设备iotId
     * @param subsetId    子设备ID
     * @param callback    结果回调
     */
    @Override
    public Cancelable querySubdevice(String cloudDevice, String subsetId, ICallback<CloudDevice> callback) {
        // The first argument is a plain iotId string despite its name.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, subsetId)) {
            return null;
        }
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId",cloudDevice).putData("subsetId",subsetId).toString();
        // The caller's callback receives the CloudDevice straight from DeviceSingleInfoRequest.
        DeviceSingleInfoRequest deviceSingleInfoRequest = new DeviceSingleInfoRequest(request, callback);
        deviceSingleInfoRequest.request(logoutOnFailure);
        return deviceSingleInfoRequest;
    }

    @Override
    public Cancelable getCombinedDeviceData(CloudDevice cloudDevice, List<String> keys, int count, ICallback<List<CombinedDeviceData>> callback) {
        // keys must be present, and count is sent as given.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, keys, count)) {
            return null;
        }

        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId",cloudDevice.getSubIotId())
                .putData("keys",keys)
                .putData("count",count)
                .toString();
        // The callback is passed to CombinedDeviceDataRequest without an adapter.
        CombinedDeviceDataRequest combinedDeviceDataRequest = new CombinedDeviceDataRequest(request, callback);
        combinedDeviceDataRequest.request(logoutOnFailure);
        return combinedDeviceDataRequest;
    }

    @Override
    public Cancelable getDeviceDataByDate(CloudDevice cloudDevice, List<String> keys, int startYear, int startMonth,int startDay, int endYear,int endMonth, int endDay, final ICallback<Map<String, List<TimeAndValue>>> callback) {
        // All six date parts and the key list must pass the check before formatting.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, startYear, startMonth, startDay, endYear, endMonth, endDay, keys)) {
            return null;
        }
        // Pads month and day to two digits; the year is not padded. For example, year 7, month 3
        // and day 5 give "7-03-05".
        DecimalFormat df = new DecimalFormat("00");
        String startTime = startYear + "-" + df.format(startMonth) + "-" + df.format(startDay);
        String endTime = endYear + "-" + df.format(endMonth) + "-" + df.format(endDay);

        // The two formatted strings are sent as startTime and endTime together with the key list.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId",cloudDevice.getIotId())
                .putData("subIotId",cloudDevice.getSubIotId())
                .putData("startTime",startTime)
                .putData("endTime",endTime)
                .putData("keys",keys)
                .toString();
        // The result maps each key to its list of time and value pairs.
        DailyStatisticsRequest dailyStatisticsRequest = new DailyStatisticsRequest(request, callback);
        dailyStatisticsRequest.request(logoutOnFailure);
        return dailyStatisticsRequest;
    }

    @Override
    public Cancelable getDeviceDataByMonth(CloudDevice cloudDevice, List<String> keys, int startYear, int startMonth, int endYear, int endMonth, final ICallback<Map<String, List<TimeAndValue>>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, startYear, startMonth, endYear, endMonth, keys)) {
            return null;
        }
        // Years and months are sent as separate integers, not formatted into strings.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, startYear, startMonth, endYear, endMonth, keys)) {
            return null;
        }

        // Example: months 1 to 3 in the same year go out as startMonth 1 and endMonth 3, each with
        // its year.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId",cloudDevice.getIotId())
                .putData("subIotId",cloudDevice.getSubIotId())
                .putData("startYear",startYear)
                .putData("endYear",endYear)
                .putData("startMonth",startMonth)
                .putData("endMonth",endMonth)
                .putData("keys",keys)
                .toString();
        MonthStatisticsRequest monthStatisticsRequest = new MonthStatisticsRequest(request, callback);
        monthStatisticsRequest.request(logoutOnFailure);
        return monthStatisticsRequest;
    }

    /**
     * 获取单一设备信息
     *
     * @param iotId
     * @param cloudCallback
     */
    @Override
    public Cancelable getDevice(String iotId, final ICallback<CloudDevice> cloudCallback) {
        // Unlike the cache-only getDevice overload, this one asks the server for the device.
        if (CheckParamUtils.isParamEmpty(cloudCallback, iotId)) {
            return null;
        }
        String request = RequestJson.createWithDataUser(super.getCurrentUser()).putData("iotId", iotId).toString();
        // GetDeviceRequest hands the CloudDevice to the caller's callback directly.
        GetDeviceRequest getDeviceRequest = new GetDeviceRequest(request, cloudCallback);
        getDeviceRequest.request(logoutOnFailure);
        return getDeviceRequest;
    }


    /**
     * 获取单一子设备信息
     *
     * @param iotId
     * @param cloudCallback
     */
    @Override
    public Cancelable getDevice(String iotId, String subIotId, ICallback<CloudDevice> cloudCallback) {
        // The sub-device form also requires subIotId before asking the server.
        if (CheckParamUtils.isParamEmpty(cloudCallback, iotId,subIotId)) {
            return null;
        }
        String request = RequestJson.createWithDataUser(super.getCurrentUser()).putData("iotId", iotId).putData("subIotId",subIotId).toString();
        GetDeviceRequest getDeviceRequest = new GetDeviceRequest(request, cloudCallback);
        getDeviceRequest.request(logoutOnFailure);
        return getDeviceRequest;
    }

    /**
     * 获取指定时间段内所有数据
     *
     * @param cloudDevice
     * @param key
     * @param startData
     * @param lastData
     * @param callback
     * @return
     */
    @Override
    public Cancelable getAllDeviceDataByDate(CloudDevice cloudDevice, String key, TimeData startData, TimeData lastData, ICallback<List<DeviceData>> callback) {
        // Both TimeData bounds and the key must be present.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, key, startData, lastData)) {
            return null;
        }

        // A null subIotId is sent as an empty string rather than being left out; each bound is
        // sent in the form getYMDData returns.
        String request = RequestJson.create().putDataUser(super.getCurrentUser())
                .putData("iotId",cloudDevice.getIotId())
                .putData("subIotId",cloudDevice.getSubIotId() == null ? "" : cloudDevice.getSubIotId())
                .putData("key",key)
                .putData("startDate", startData.getYMDData())
                .putData("endDare",lastData.getYMDData())
                .toString();
        // The callback goes straight to DeviceHistoryRequest.
        DeviceHistoryRequest deviceHistoryRequest = new DeviceHistoryRequest(request, callback);
        deviceHistoryRequest.request(logoutOnFailure);
        return deviceHistoryRequest;
    }

    /**
     * New-route icon upload: the file is uploaded first, then the returned path is sent as imgUrl
     * through ModifyDeviceImageRequest.
     */
    private Cancelable uploadDeviceIcon(final CloudDevice device, File iconFile, final ISDKCallback callback) {
        Map<String, File> files = new HashMap<>();
        // A single file is keyed by its name.
        files.put(FileUtils.getFileName(iconFile), iconFile);
        final UploadFileInfo[] uploadFileBeen = new UploadFileInfo[1];
        final ErrorMessage[] errorMessages = new ErrorMessage[1];
        // The body starts without imgUrl, which is added after the upload.
        RequestJson requestJson = RequestJson.create().putData("iotId", device.getIotId())
                .putData("subIotId", device.getSubIotId())
                .putDataUser(getCurrentUser());
        // Built before the upload so it can be returned at once and sent later with its body
        // replaced.
        final ModifyDeviceImageRequest request = new ModifyDeviceImageRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // A stored upload error is reported in place of the request's own error.
                if (errorMessages[0] != null) {
                    callback.onError(errorMessages[0]);
                } else {
                    callback.onError(errorMessage);
                }
            }
        });
        // execute uploads and parses; onSuccess and onError then send the image request in every
        // case.
        final Worker worker = new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // The same call and arguments as the new feedback upload.
                String uploadJson = BaseHttpControl.uploadFile(null, files, 2);
                UploadFileInfo respUploadFileBean = GsonUtils.getGson().fromJson(uploadJson, UploadFileInfo.class);
                // A null or empty result leaves the holder unset, which onSuccess turns into an
                // empty body.
                if (respUploadFileBean == null || respUploadFileBean.getData() == null
                        || respUploadFileBean.getData().getResult().size() == 0) {
                    return;
                }
                uploadFileBeen[0] = respUploadFileBean;
            }

            @Override
            public void onSuccess() {
                // With a result, the joined save paths become imgUrl.
                if (uploadFileBeen[0] != null) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        for (UploadFileInfo.DataBean.ResultBean urlFile : uploadFileBeen[0].getData().getResult()) {
                            sb.append(urlFile.getSavePath()).append(",");
                        }
                        // The trailing comma is removed. A single path p builds "p," which becomes
                        // "p".
                        requestJson.putData("imgUrl", sb.toString().substring(0, sb.length() - 1));
                        request.setRequestBody(requestJson.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        request.setRequestBody("");
                    }
                } else {
                    // Unlike feedback, the request is still sent here, with an empty body.
                    request.setRequestBody("");
                }
                request.request(logoutOnFailure);
            }

            @Override
            public void onError(Exception e) {
                // The upload error is stored so the request's onError passes it to the caller
                // instead of its own error.
                errorMessages[0] = ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file upload error");
                request.setRequestBody("");
                // The request is sent with an empty body even after a failed upload, so the caller
                // is told only through that request's callback.
                request.request(logoutOnFailure);
            }
        });
        // The upload starts after the request and its holders exist.
        worker.execute();
        return request;
    }

    /**
     * Legacy-route icon upload, the same as uploadDeviceIcon except for the upload call and the
     * response shape.
     */
    private Cancelable uploadDeviceIconLegacy(final CloudDevice device, File iconFile, final ISDKCallback callback) {
        Map<String, File> files = new HashMap<>();
        files.put(FileUtils.getFileName(iconFile), iconFile);
        final UploadFileBean[] uploadFileBeen = new UploadFileBean[1];
        final ErrorMessage[] errorMessages = new ErrorMessage[1];
        RequestJson requestJson = RequestJson.create().putData("iotId", device.getIotId())
                .putData("subIotId",device.getSubIotId())
                .putDataUser(getCurrentUser());
        final ModifyDeviceImageRequest request = new ModifyDeviceImageRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (errorMessages[0] != null) {
                    callback.onError(errorMessages[0]);
                } else {
                    callback.onError(errorMessage);
                }
            }
        });
        final Worker worker = new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // Posts to the dynamic file base URL plus a fixed headimage path with no extra
                // form fields.
                String uploadJson = BaseHttpControlOld.uploadFile(Urls.getDynamicBaseFileUrl() + "/Home/Upload/uploadApp?path=/Upload/appUpload/headimage/", new HashMap<String, String>(), files);
                UploadFileBean respUploadFileBean = GsonUtils.getGson().fromJson(uploadJson, UploadFileBean.class);
                // A response with no data entries leaves the holder null.
                if (respUploadFileBean == null || respUploadFileBean.data == null || respUploadFileBean.data.size() == 0) {
                    return;
                }
                uploadFileBeen[0] = respUploadFileBean;
            }

            @Override
            public void onSuccess() {
                // Each savePath from the flat data list is joined with commas.
                if (uploadFileBeen[0] != null) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        for (UploadFileBean.UrlFile urlFile : uploadFileBeen[0].data) {
                            sb.append(urlFile.savePath).append(",");
                        }
                        requestJson.putData("imgUrl", sb.toString().substring(0, sb.length() - 1));
                        request.setRequestBody(requestJson.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        request.setRequestBody("");
                    }
                } else {
                    request.setRequestBody("");
                }
                // Sent in both branches, with an empty body when no path came back.
                request.request(logoutOnFailure);
            }

            @Override
            public void onError(Exception e) {
                // The upload error is stored first so the request's onError reports it, and then
                // the request is sent with an empty body.
                errorMessages[0] = ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file upload error");
                request.setRequestBody("");
                request.request(logoutOnFailure);
            }
        });
        worker.execute();
        return request;
    }

    /**
     * 根据mac地址获取设备绑定信息
     * @param callback
     * @return
     */
    @Override
    public Cancelable getDeviceBindInfoByMac(List<BindDeviceReqInfo> deviceReqInfoList, ICallback<List<DeviceBindInfo>> callback) {
        // The list itself must be present; its entries are sent without further checks.
        if (CheckParamUtils.isParamEmpty(callback,deviceReqInfoList)) {
            return null;
        }
        // The whole BindDeviceReqInfo list is serialized under macList.
        String request = RequestJson.create()
                .putDataUser(getCurrentUser())
                .putData("macList",deviceReqInfoList)
                .toString();
        DeviceBindInfoByMacRequest deviceBindInfoByMacRequest = new DeviceBindInfoByMacRequest(request, callback);
        deviceBindInfoByMacRequest.request(logoutOnFailure);
        return deviceBindInfoByMacRequest;
    }

    /**
     * 通知音频设备，type固定为0
     * data 仅参与非空校验
     * @param sn
     * @param data
     * @param callback
     * @return
     */
    @Override
    public Cancelable getNotifyAudioDevice(String sn, String data, ICallback<Object> callback) {
        if (CheckParamUtils.isParamEmpty(callback, sn, data)) {
            return null;
        }
        // sn is sent as deviceMac with the type fixed at 0.
        String request = RequestJson.createWithDataUser(getCurrentUser())
                .putData("deviceMac",sn)
                .putData("type",0)
                .toString();
        // The same NotifyAudioDeviceRequest serves syncThirdDeviceWithType, which lets the caller
        // choose the type.
        NotifyAudioDeviceRequest notifyAudioDeviceRequest = new NotifyAudioDeviceRequest(request, callback);
        notifyAudioDeviceRequest.request(logoutOnFailure);
        return notifyAudioDeviceRequest;
    }

    /**
     * @param sn
     * @param deviceType
     * @param callback
     * @return
     */
    @Override
    public Cancelable syncThirdDeviceWithType(String sn, int deviceType, ICallback<Object> callback) {
        // deviceType is checked and then sent as type.
        if (CheckParamUtils.isParamEmpty(callback, sn, deviceType)) {
            return null;
        }
        // Apart from a type chosen by the caller, the body matches getNotifyAudioDevice.
        String request = RequestJson.createWithDataUser(getCurrentUser())
                .putData("deviceMac",sn)
                .putData("type",deviceType)
                .toString();
        NotifyAudioDeviceRequest notifyAudioDeviceRequest = new NotifyAudioDeviceRequest(request, callback);
        notifyAudioDeviceRequest.request(logoutOnFailure);
        return notifyAudioDeviceRequest;
    }

}
