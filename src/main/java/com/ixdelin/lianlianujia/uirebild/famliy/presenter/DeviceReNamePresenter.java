/*
 * Drives the screen that finishes adding a device: naming it, placing it in a room or registering
 * a camera, then closing the activity. The constructor reads the original room id, product and
 * device from the bundle. toSelectRoom shows a loading popup and then either assigns the room
 * through the SDK or goes straight to moveRoom. moveRoom posts an AddDeviceEvent on RxBus and
 * schedules what 0 after 5000 ms, which the handler hooks treat as the signal to dismiss the popup
 * and finish. The popup must already exist, through creatPop or toSelectRoom, before toAddCamera
 * or any room callback uses it.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.allen.library.observer.CommonObserver;
import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.entry.SubRidUpdateBean;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AddDeviceEvent;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.DeviceReNameActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceReNameLisenter;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewModifyDevNameDialog;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.List;

public class DeviceReNamePresenter extends BasePresenter implements IDeviceReNameLisenter.Presenter {

    private Bundle bundle;
    private LoadingPopup scalePopup2;
    private CloudDevice device;
    private ProductBean productBean;
    /**
     * Set only after a successful SDK rename, so moveRoom can skip applying the default name when
     * the user has already named the device.
     */
    public boolean isSetName = false;
    private String successBack = "success";
    /**
     * Room id read from the bundle; moveRoom always posts this value, not the id passed to
     * toSelectRoom.
     */
    private int rid;
    private AddDeviceEvent eventMsg;

    /**
     * The bundle must hold rid, plus product and device as Serializable. A missing rid reads as 0,
     * which makes setRooms send nothing.
     */
    public DeviceReNamePresenter(Bundle bundle){

        this.bundle = bundle;
        rid = bundle.getInt("rid");
        productBean = (ProductBean) bundle.getSerializable("product");
        device = (CloudDevice) bundle.getSerializable("device");
    }

    @Override
    protected void handlermessage(Message message) {
        // Message 0 is the close signal: dismiss the loading popup, then finish the activity.
        if (message.what == 0){
            scalePopup2.dismiss();
            getView().finish();
        }
    }

    @Override
    protected void handlPostDelay(int what) {
        // Same close step as handlermessage, for the what value that moveRoom schedules.
        if (what == 0){
            scalePopup2.dismiss();
            getView().finish();
        }
    }

    @Override
    public DeviceReNameActivity getView() {
        return (DeviceReNameActivity) super.getView();
    }

    @Override
    public void creatPop() {
        if (scalePopup2 == null){
            scalePopup2 = new LoadingPopup(getView());
        }
    }

    /**
     * On success the activity shows the new name and isSetName becomes true. On failure only a
     * toast appears and isSetName keeps its value.
     */
    public  void onSetName(CloudDevice device, final String diplayName){
        IotCloudSDK.getDeviceManager().modifyDeviceName(device, diplayName, new ISDKCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("成功sdfsf");
                getView().setName(diplayName);
                isSetName = true;

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e("errorMessageerrer="+errorMessage.getMessage());
                ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_11));

            }
        });
    }

    @Override
    public void toSelectRoom(int rid) {

        if (scalePopup2 == null){
            creatPop();
        }
            scalePopup2.showPopupWindow();

        // Choosing the room the device came with still needs the SDK assignment. Choosing a
        // different room skips the assignment and runs moveRoom at once.
        if (this.rid == rid){
            setRooms(this.rid,device);
        }else{
            moveRoom();
        }

    }

    public void setRooms(int rid, CloudDevice cloudDevice){
        // A room id of 0 sends nothing, so no callback runs and the popup stays shown.
        if (rid != 0) {
            IotCloudSDK.getRoomManager().setDeviceToRoom(cloudDevice, rid, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    LogUtil.e("zhujian wifi配网","配置房间");
                    // Only non-subset devices of the three listed products take the extra server
                    // step in deviceaddroomsuccess. All other products, and all subset devices, go
                    // straight to moveRoom.
                    if (TextUtils.isEmpty(device.getSubsetId())){
                        if (device.productId == 1001696948 || device.productId == 1008672832 || device.productId == 1007860899){
                            deviceaddroomsuccess(cloudDevice, rid);
                        }else{
                            moveRoom();
                        }

                    }else{
                        moveRoom();
                    }

                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    // Even when the assignment fails, the flow continues to moveRoom, so the
                    // activity still closes after the delay.
                    scalePopup2.dismiss();
                    ToastUtils.showToast(errorMessage.getMessage());
                    moveRoom();
                    LogUtil.e("errorMessagessdfsf",errorMessage.getMessage());

                }

            });
        }
    }

    /**
     * Fetches the room's device list first. Only if that succeeds does it call removeSubToRoom
     * with the stored pid, the room id and the device MAC, and either outcome of that call
     * continues to moveRoom.
     */
    public void deviceaddroomsuccess(CloudDevice findDevice, final int rid){
        IotCloudSDK.getRoomManager().getDeviceList(rid, new ICallback<List<CloudDevice>>() {
            @Override
            public void onSuccess(List<CloudDevice> cloudDevices) {

                String pid = SharedPreferencesMgr.getString("pid","");
                DeviceUtils2.removeSubToRoom(new SubRidUpdateBean(pid,rid+"", findDevice.deviceMac), new CommonObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        moveRoom();
                    }

                    @Override
                    protected void onSuccess(Object msg) {
                        moveRoom();
                    }
                });

            }

            // If the list fetch fails, moveRoom is not called, so no event is posted and the
            // activity is not closed automatically.
            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e("刷新房间错误打印",errorMessage.toString());
                scalePopup2.dismiss();
                ToastUtils.showToast(errorMessage.toString());

            }
        });
    }

    /**
     * Non-subset devices first store the bundle's SSID as a shared-preferences key with the
     * password as its value, then post an AddDeviceEvent whose arguments depend on productId.
     * Subset devices post a plain event and store nothing.
     */
    private void moveRoom() {
        if (TextUtils.isEmpty(device.getSubsetId())){


            // This product posts no device, passes true as the third argument and shows a toast.
            // 1087782667, 1001155001 and 1086106942 pass the device itself, and all other products
            // pass null.
            if(device.productId == 1001696948)
            {
                SharedPreferencesMgr.setString(bundle.getString("SSID"),bundle.getString("passwd"));
                eventMsg = new AddDeviceEvent(true,null,true,rid);
                RxBus.getInstance().post(eventMsg);

                ToastUtils.showToast(getView().getString(R.string.wifibindgatway_pop1));
            }
            else if(device.productId == 1087782667)
            {
                SharedPreferencesMgr.setString(bundle.getString("SSID"),bundle.getString("passwd"));

                eventMsg = new AddDeviceEvent(true, device, false, rid);
                RxBus.getInstance().post(eventMsg);

            }
            else if(device.productId == 1001155001)
            {
                ToastUtils.showToast("开始发setBlu啦");

                SharedPreferencesMgr.setString(bundle.getString("SSID"),bundle.getString("passwd"));

                eventMsg = new AddDeviceEvent(true, device, false, rid);
                RxBus.getInstance().post(eventMsg);

            }

            else if (device.productId == 1086106942){
                // The default name is requested only if no rename has succeeded yet. The event is
                // posted without waiting for the rename result.
                if (isSetName == false){
                    onSetName(device,"喂食器");
                }

                SharedPreferencesMgr.setString(bundle.getString("SSID"),bundle.getString("passwd"));
                eventMsg = new AddDeviceEvent(true, device, false, rid);
                RxBus.getInstance().post(eventMsg);


            }
            else
            {
                SharedPreferencesMgr.setString(bundle.getString("SSID"),bundle.getString("passwd"));
                eventMsg = new AddDeviceEvent(true, null, false, rid);
                RxBus.getInstance().post(eventMsg);
            }

        }else{
            eventMsg = new AddDeviceEvent(true,null,false,rid);
            RxBus.getInstance().post(eventMsg);

        }
        // Runs on every path, so the popup is dismissed and the activity finished 5000 ms after
        // the event is posted.
        postDelay(new Runing(DeviceReNamePresenter.this, 0),5000);
    }

    @Override
    public void reNamePop() {

        // The dialog reports a device, which is renamed through the SDK using its subset name, or
        // a plain name, which is shown as the camera name. A null device falls back to a fixed
        // camera label.
        new NewModifyDevNameDialog(getView(), device, productBean, new NewModifyDevNameDialog.OnModifyNameListener() {
            @Override
            public void onModifyName(CloudDevice newDevice) {
                if (newDevice != null){
                    onSetName(newDevice,newDevice.getSubsetName());
                }else{
                    getView().setCameraName("智能摄像头");
                }
            }

            @Override
            public void onModifyName(String name) {
                getView().setCameraName(name);
            }
        }).show();
    }

    /**
     * scalePopup2 must be created beforehand. The stored pid must be a decimal integer, or
     * parseInt throws NumberFormatException. An empty devName is replaced by the camera string
     * resource.
     */
    @Override
    public void toAddCamera( CameraBean bean, final int rid, String devName) {

        scalePopup2.showPopupWindow();
        bean.setRid(rid);
        String pid = SharedPreferencesMgr.getString("pid","");
        int p = Integer.parseInt(pid);
        bean.setPid(p);
        if (TextUtils.isEmpty(devName)){
            bean.setDevName(getView().getString(R.string.roomsfragment_camera));
        }else{
            bean.setDevName(devName);
        }

        DeviceUtils2.addCamera(bean, new CommonObserver<MessagObj>() {
            @Override
            protected void onError(String errorMsg) {
                scalePopup2.dismiss();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(MessagObj msg) {
                scalePopup2.dismiss();
                // This toast appears for any reply. Only a code equal to successBack posts the
                // event with the given rid and finishes the activity; any other code is shown as a
                // toast.
                ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_7));
                if (msg.getCode().equals(successBack)){
                    AddDeviceEvent eventMsg = new AddDeviceEvent(true,null,false,rid);
                    RxBus.getInstance().post(eventMsg);
                    getView().finish();
                }else{
                    ToastUtils.showToast(msg.getCode());
                }
            }
        });
    }
}
