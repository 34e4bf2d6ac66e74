/*
 * Sends device and Bluetooth mesh calls to the cloud. These cover resetting, registering, binding
 * and unbinding devices, querying and reporting firmware updates, uploading device data, and
 * creating, changing or deleting mesh networks and nodes. Most methods build a JSON body tagged
 * with the current user, start a typed request with the logoutOnFailure flag from UserSessionBase,
 * and return it as a Cancelable, or return null when a required argument is empty. Registration
 * and data upload work differently: they build the body with RequestString and attach a signature
 * that AppTokenSigner computes over uid, token and a millisecond timestamp. Adapter callbacks
 * either drop the server payload for an ISDKCallback or take one id field out of the response.
 */
package com.iot.cloud.sdk.api;

import android.text.TextUtils;

import com.device.cloud.security.sign.AppTokenSigner;
import com.iot.cloud.sdk.request.DeleteSubDeviceRequest;
import com.iot.cloud.sdk.request.OtaDownloadQueryRequest;
import com.iot.cloud.sdk.request.DeviceRegisterRequest;
import com.iot.cloud.sdk.request.OtaUpdateRequest;
import com.iot.cloud.sdk.request.MeshNetworkInfoRequest;
import com.iot.cloud.sdk.request.AddMeshNetworkRequest;
import com.iot.cloud.sdk.request.DeleteMeshNetworkRequest;
import com.iot.cloud.sdk.request.ModifyMeshNetworkRequest;
import com.iot.cloud.sdk.request.AddMeshNodeRequest;
import com.iot.cloud.sdk.request.DeleteMeshNodeRequest;
import com.iot.cloud.sdk.request.ModifyMeshNodeRequest;
import com.iot.cloud.sdk.request.OtaDownloadNoticeRequest;
import com.iot.cloud.sdk.request.ResetDeviceRequest;
import com.iot.cloud.sdk.request.UnbindDeviceRequest;
import com.iot.cloud.sdk.request.UploadDataRequest;
import com.iot.cloud.sdk.request.BindDeviceRequest;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.DeviceOtaBinInfo;
import com.iot.cloud.sdk.bean.DeviceRegisterInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MeshNetworkInfo;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.iot.cloud.sdk.bean.json.AddMeshNetworkJson;
import com.iot.cloud.sdk.bean.json.AddMeshNodeJson;
import com.iot.cloud.sdk.bean.json.OTAUpdateInfoJson;
import com.iot.cloud.sdk.bean.json.UploadDeviceNewDataRequestJson;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.json.RequestString;
import com.iot.cloud.sdk.util.CheckParamUtils;
import com.iot.cloud.sdk.util.GsonUtils;
import com.iot.cloud.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * getCurrentUser is read on every call, so each request carries whichever user the session holds
 * at that moment, not the user at construction time.
 */
public class CloudDeviceManager extends UserSessionBase implements BleDeviceManager {
    public CloudDeviceManager(boolean logoutOnFailure) {
        super(logoutOnFailure);
    }

    @Override
    public Cancelable resetDevice(String mac, final ISDKCallback callback){
        // Returns null without sending anything when the callback or mac is empty.
        if(CheckParamUtils.isParamEmpty(callback, mac)){
            return null;
        }

        String reqMsg = RequestJson.create().putDataUser(getCurrentUser())
                .putData("mac", mac)
                .toString();
        // A reset gives no data back, so the adapter only signals success or passes the error on.
        ResetDeviceRequest request = new ResetDeviceRequest(reqMsg, new ICallback<Object>(){

            @Override
            public void onSuccess(Object data) {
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

    @Override
    public Cancelable deviceRegisterDevice(String mac, String subid, int productId, String mcuVersion, String bleVersion, String uid, String token, ICallback<DeviceRegisterInfo> callback){
        // Only callback, mac, uid and token are required. subid, productId and both version
        // strings are sent without any check.
        if(CheckParamUtils.isParamEmpty(callback, mac, uid, token)){
            return null;
        }

        // tt is the current epoch time in milliseconds as a decimal string. The same string is
        // both signed and sent, so the two must always come from this one variable.
        String tt = String.valueOf(System.currentTimeMillis());
        // The signed content is a plain join with no separator. For example, uid "u1", token "t9"
        // and tt "123" give "u1t9123".
        String content = uid + token + tt;//验证加密内容

        // The token itself never goes into the body. Only the sign derived from it is sent.
        String sign = AppTokenSigner.getInstance().packageAppIdAndToken(content);

        // No putDataUser call is made here, so the body names the device by uid, mac and subid
        // rather than through the session user.
        String reqMsg = new RequestString()
                .putData("tt", tt)
                .putData("sign", sign)
                .putData("subid", subid)
                .putData("uid", uid)
                .putData("mac", mac)
                .putData("productId", productId)
                .putData("mcuVersion", mcuVersion)
                .putData("bleVersion", bleVersion)
                .toString();
        // The caller's callback goes directly to the request, which delivers the parsed
        // DeviceRegisterInfo.
        DeviceRegisterRequest request = new DeviceRegisterRequest(reqMsg, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable bindDevice(String iotId, String iotToken, final IBindDeviceCallback callback){
        // Both the iotId and the iotToken must be non-empty before a bind is sent.
        if(CheckParamUtils.isParamEmpty(callback, iotId, iotToken)){
            return null;
        }

        String reqMsg = RequestJson.create().putDataUser(getCurrentUser())
                .putData("iotId", iotId)
                .putData("iotToken", iotToken)
                .toString();
        // The IBindDeviceCallback is passed through without an adapter, so the request type
        // decides what it receives.
        BindDeviceRequest request = new BindDeviceRequest(reqMsg, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable unbindDevice(String iotId, String subIotId, final ISDKCallback callback){
        // Only iotId is required. subIotId chooses which kind of unbind runs.
        if(CheckParamUtils.isParamEmpty(callback, iotId)){
            return null;
        }

        // The same CloudDevice holding both ids goes to whichever request is chosen below.
        CloudDevice cloudDevice = new CloudDevice(iotId, subIotId);
        // A null or empty subIotId unbinds the parent device named by iotId. Any other value
        // removes only that sub-device and leaves the parent bound.
        if (TextUtils.isEmpty(subIotId)) { //数据为空解绑母设备
            String reqMsg = RequestJson.create().putDataUser(getCurrentUser())
                    .putData("iotId", iotId)
                    .toString();
            UnbindDeviceRequest request = new UnbindDeviceRequest(cloudDevice, reqMsg, new ICallback<Object>(){

                @Override
                public void onSuccess(Object data) {
                    callback.onSuccess();
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    callback.onError(errorMessage);
                }

            });
            request.request(logoutOnFailure);
            return request;
        } else { //解绑子设备
            // The sub-device body carries both ids so the server can find the child under its
            // parent.
            String reqMsg = RequestJson.create().putDataUser(getCurrentUser())
                    .putData("iotId", iotId)
                    .putData("subIotId", subIotId)
                    .toString();
            DeleteSubDeviceRequest request = new DeleteSubDeviceRequest(cloudDevice, reqMsg, new ICallback<Object>(){

                @Override
                public void onSuccess(Object data) {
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
    }

    @Override
    public Cancelable getAllOTAUpdateInfo(final ICallback<List<OTAUpdateInfo>> callback){
        // Only the callback is checked. The query covers all of the current user's devices.
        if(null == callback){
            return null;
        }

        String reqMsg = RequestJson.create().putDataUser(getCurrentUser())
                .toString();
        OtaUpdateRequest request = new OtaUpdateRequest(reqMsg, new ICallback<OTAUpdateInfoJson>(){

            @Override
            public void onSuccess(OTAUpdateInfoJson data) {
                handleOtaUpdateInfo(data);
            }

            public void handleOtaUpdateInfo(OTAUpdateInfoJson data) {
                // A null response is turned into an empty ArrayList, so the caller gets success
                // with no entries instead of an error. Otherwise the otaUpdate list is passed on
                // as it is.
                if (data != null) {
                    callback.onSuccess(data.otaUpdate);
                }else{
                    callback.onSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable deviceOtaDownloadQuery(String iotId, int productId, int owner, String version, final ICallback<DeviceOtaBinInfo> callback){
        // productId and owner are ints and are boxed to pass through the varargs check together
        // with the strings.
        if(CheckParamUtils.isParamEmpty(callback, iotId, productId, owner, version)){
            return null;
        }
        String reqMsg = RequestJson.createWithDataUser(getCurrentUser())
                .putData("iotId", iotId)
                .putData("productId", productId)
                .putData("owner", owner)
                .putData("version", version)
                .toString();
        // The parsed DeviceOtaBinInfo goes straight to the caller with no adapter.
        OtaDownloadQueryRequest request = new OtaDownloadQueryRequest(reqMsg, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable otaDownloadNotice(String iotId, int productId, int owner, String version, final ICallback<Object> callback){
        if(CheckParamUtils.isParamEmpty(callback, iotId, productId, owner, version)){
            return null;
        }
        // The body is built the same way as in deviceOtaDownloadQuery, but it goes to the notice
        // request, and the result reaches the caller only as an Object.
        String reqMsg = RequestJson.createWithDataUser(getCurrentUser())
                .putData("iotId", iotId)
                .putData("productId", productId)
                .putData("owner", owner)
                .putData("version", version)
                .toString();
        OtaDownloadNoticeRequest request = new OtaDownloadNoticeRequest(reqMsg, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable uploadDeviceData(String mac, String subid, String uid, final UploadDeviceNewDataRequestJson data, String token, final ICallback<Object> callback){
        // A null data would make the data.data access below throw, so it is one of the values
        // checked here before anything is built.
        if(CheckParamUtils.isParamEmpty(callback, mac, data, uid, data, token)){
            return null;
        }

        // Only the inner data field is turned into a JSON string, using the shared Gson instance.
        // That string, not the object, goes into the body under "data".
        String dataJsonString = GsonUtils.getGson().toJson(data.data);
        LogUtils.e("uploadDeviceData", "uploadDeviceData: " + dataJsonString);

        // A fresh timestamp is taken on each call, and it is signed with the same uid + token + tt
        // join that registration uses.
        String tt = String.valueOf(System.currentTimeMillis());
        String content = uid + token + tt;//验证加密内容

        String sign = AppTokenSigner.getInstance().packageAppIdAndToken(content);

        // As in registration, no session user is attached. The device is named by mac, subid and
        // uid, and tt and sign travel alongside it.
        String reqMsg = new RequestString()
                .putData("tt", tt)
                .putData("sign", sign)
                .putData("mac", mac)
                .putData("subid", subid)
                .putData("uid", uid)
                .putData("data", dataJsonString)
                .toString();
        UploadDataRequest request = new UploadDataRequest(reqMsg, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable addMeshNetwork(String netName, String netUUID, List<String> appKeys, int netTTL, final ICallback<Integer> callback){
        // netTTL is an int and is sent without any check. appKeys only has to pass the emptiness
        // check.
        if(CheckParamUtils.isParamEmpty(callback, netName, netUUID, appKeys)){
            return null;
        }
        String reqMsg = RequestJson.createWithDataUser(getCurrentUser())
                .putData("netName", netName)
                .putData("netUUID", netUUID)
                .putData("appKeys", appKeys)
                .putData("netTTL", netTTL)
                .toString();
        AddMeshNetworkRequest request = new AddMeshNetworkRequest(reqMsg, new ICallback<AddMeshNetworkJson>(){

            @Override
            public void onSuccess(AddMeshNetworkJson data) {
                handleAddMeshNetwork(data);
            }

            public void handleAddMeshNetwork(AddMeshNetworkJson data) {
                // Only meshNetId is taken from the response and handed to the caller as an
                // Integer, as the id of the new network.
                callback.onSuccess(data.meshNetId);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable modifyMeshNetwork(int meshNetId, String netName, String netUUID, List<String> appKeys, int netTTL, final ISDKCallback callback){
        // Only the callback is checked. Every field, including meshNetId, is sent as given, with
        // no validation.
        if(null == callback){
            return null;
        }
        String reqMsg = RequestJson.createWithDataUser(getCurrentUser())
                .putData("meshNetId", meshNetId)
                .putData("netName", netName)
                .putData("netUUID", netUUID)
                .putData("appKeys", appKeys)
                .putData("netTTL", netTTL)
                .toString();
        ModifyMeshNetworkRequest request = new ModifyMeshNetworkRequest(reqMsg, new ICallback<Object>(){

            @Override
            public void onSuccess(Object data) {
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

    @Override
    public Cancelable delMeshNetwork(int meshNetId, final ISDKCallback callback){
        if(null == callback){
            return null;
        }
        // The network is named only by meshNetId, so a wrong id reaches the server unchanged.
        String reqMsg = RequestJson.createWithDataUser(getCurrentUser())
                .putData("meshNetId", meshNetId)
                .toString();
        DeleteMeshNetworkRequest request = new DeleteMeshNetworkRequest(reqMsg, new ICallback<Object>(){

            @Override
            public void onSuccess(Object data) {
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

    @Override
    public Cancelable addMeshNode(int meshNetId, int appKeyIndex, String pubAdr, String nodeName, String nodeAdr, String nodeMac, List<String> scrAdr, String nodeKey, final ICallback<Integer> callback){
        // The five string fields must be non-empty. meshNetId, appKeyIndex and the scrAdr list are
        // not checked.
        if(CheckParamUtils.isParamEmpty(callback, pubAdr, nodeName, nodeAdr, nodeMac, nodeKey)){
            return null;
        }
        String reqMsg = RequestJson.createWithDataUser(getCurrentUser())
                .putData("meshNetId", meshNetId)
                .putData("appKeyIndex", appKeyIndex)
                .putData("pubAdr", pubAdr)
                .putData("pubAdr", pubAdr)
                .putData("nodeName", nodeName)
                .putData("nodeAdr", nodeAdr)
                .putData("nodeMac", nodeMac)
                .putData("scrAdr", scrAdr)
                .putData("nodeKey", nodeKey)
                .toString();
        AddMeshNodeRequest request = new AddMeshNodeRequest(reqMsg, new ICallback<AddMeshNodeJson>(){

            @Override
            public void onSuccess(AddMeshNodeJson data) {
                handleAddMeshNode(data);
            }

            public void handleAddMeshNode(AddMeshNodeJson data) {
                // The new node's id comes from meshNodeId in the response and is returned as an
                // Integer.
                callback.onSuccess(data.meshNodeId);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable modifyMeshNodeInfo(int meshNodeId, int appKeyIndex, String pubAdr, String nodeName, String nodeAdr, String nodeMac, List<String> scrAdr, String nodeKey, final ISDKCallback callback){
        // Unlike addMeshNode, this checks no field except the callback.
        if(null == callback){
            return null;
        }
        // The node is named by meshNodeId. No meshNetId is sent, so a node's network cannot be
        // changed through this call.
        String reqMsg = RequestJson.createWithDataUser(getCurrentUser())
                .putData("meshNodeId", meshNodeId)
                .putData("appKeyIndex", appKeyIndex)
                .putData("pubAdr", pubAdr)
                .putData("nodeName", nodeName)
                .putData("nodeAdr", nodeAdr)
                .putData("nodeMac", nodeMac)
                .putData("scrAdr", scrAdr)
                .putData("nodeKey", nodeKey)
                .toString();
        ModifyMeshNodeRequest request = new ModifyMeshNodeRequest(reqMsg, new ICallback<Object>(){

            @Override
            public void onSuccess(Object data) {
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

    @Override
    public Cancelable delMeshNode(int meshNodeId, final ISDKCallback callback){
        if(null == callback){
            return null;
        }
        // Deletion is by node id alone, and no data is sent back on success.
        String reqMsg = RequestJson.createWithDataUser(getCurrentUser())
                .putData("meshNodeId", meshNodeId)
                .toString();
        DeleteMeshNodeRequest request = new DeleteMeshNodeRequest(reqMsg, new ICallback<Object>(){

            @Override
            public void onSuccess(Object data) {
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

    @Override
    public Cancelable getMeshInfo(final ICallback<List<MeshNetworkInfo>> callback){
        if(null == callback){
            return null;
        }

        String reqMsg = RequestJson.create().putDataUser(getCurrentUser())
                .toString();
        // The caller's callback receives the MeshNetworkInfo list straight from the request, with
        // no empty-list substitution.
        MeshNetworkInfoRequest request = new MeshNetworkInfoRequest(reqMsg, callback);
        request.request(logoutOnFailure);
        return request;
    }
}
