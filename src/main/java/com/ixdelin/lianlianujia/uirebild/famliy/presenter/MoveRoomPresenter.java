/*
 * Lets the user move a device to another room of a family stored in the local LitePal database.
 * The constructor loads the family, its rooms and the preselected room, and builds the row labels
 * the adapter shows; a bus subscription appends rooms created elsewhere. When the user confirms,
 * finish either hands the new room straight to the view or first assigns the device to that room
 * through the cloud SDK, with an extra sub-device call for some products. Either way the view is
 * told to close with the chosen room id and label.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.allen.library.observer.CommonObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.entry.SubRidUpdateBean;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.RoomEvent;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.SelecteRoomAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IMoveRoomLisenter;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MoveRoomPresenter extends BasePresenter implements IMoveRoomLisenter.Presenter {

    /**
     * Row labels in "familyName-roomName" form, kept index-aligned with roomDBS so a clicked
     * position maps to the same room.
     */
    private List<String>list = new ArrayList<>();
    private List<RoomDB> roomDBS;
    private SelecteRoomAdapter selecteRoomAdapter;
    private FamilyDB familyDB;
    private int fid;
    private int rid;
    private RoomDB slectR;
    private Disposable disposable;
    private ProductBean productBean;
    /**
     * Cloud device being moved. It stays null for one product id or when no product was passed,
     * and exactly then the room change is handled locally without the SDK.
     */
    private CloudDevice device;

    /**
     * Reads fid and rid from the bundle; getInt gives 0 for a missing key. familyDB must be found,
     * since its name is read for every label.
     */
    public MoveRoomPresenter(Bundle bundle) {
        productBean = (ProductBean) bundle.getSerializable("product");
        this.fid = bundle.getInt("fid");
        this.rid = bundle.getInt("rid");
        familyDB = LitePal.where("fId=?",""+fid).findFirst(FamilyDB.class);
        roomDBS = LitePal.where("fId = ?",""+fid).find(RoomDB.class);
        // Starts as the room matching rid. finish() does nothing while slectR is null, so either a
        // stored room must match rid or the user must tap a row first.
        slectR = LitePal.where("rid=?",""+rid).findFirst(RoomDB.class);
        for (RoomDB roomDB : roomDBS){
            list.add(familyDB.getFamilyName()+"-"+roomDB.getName());
        }
        if(productBean != null &&productBean.getProductId()!= 1005648347){
            device = (CloudDevice) bundle.getSerializable("device");
        }
        setLisenter();
    }

    /**
     * Subscribes to the app-wide bus, handling only a RoomEvent of type 0 as a newly added room.
     * The subscription lasts until clearView disposes it.
     */
    private void setLisenter(){
        disposable = RxBus.getInstance().toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(o instanceof RoomEvent){
                    RoomEvent roomEvent = (RoomEvent) o;
                    if(roomEvent.getType() == 0){
                        addroomsuccess(roomEvent.getRoomDB());
                    }
                }
            }
        });
    }

    /**
     * Disposing here stops bus events from reaching this presenter after its view is cleared.
     */
    @Override
    public void clearView() {
        if(disposable != null){
            disposable.dispose();
            disposable = null;
        }
        super.clearView();
    }

    /**
     * Ignored until initList has created the adapter. After that, the room and its label are
     * appended together so indices stay aligned; with three rooms, the new one is inserted at
     * position 3.
     */
    private void addroomsuccess(RoomDB roomDB){
        if(roomDBS == null || list == null ){
            return;
        }
        if(selecteRoomAdapter == null){
            return;
        }
        roomDBS.add(roomDB);
        list.add(familyDB.getFamilyName()+"-"+roomDB.getName());
        selecteRoomAdapter.notifyItemInserted(list.size()-1);
    }

    @Override
    public IMoveRoomLisenter.View getView() {
        return (IMoveRoomLisenter.View)super.getView();
    }

    /**
     * Repeated calls only refresh the existing adapter. On the first call, the row whose room id
     * equals rid is marked selected. Clicking a row moves the selection and also sets slectR.
     */
    @Override
    public void initList() {
        if(selecteRoomAdapter != null){
            selecteRoomAdapter.notifyDataSetChanged();
            return;
        }
        selecteRoomAdapter = new SelecteRoomAdapter(list);
        getView().bindAdapter(selecteRoomAdapter);
        selecteRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                slectR = roomDBS.get(position);
                selecteRoomAdapter.setSelected(position);
            }
        });
        for(int i = 0;i<roomDBS.size();i++){
            if(roomDBS.get(i).getId() == rid){
                selecteRoomAdapter.setSelected(i);
            }
        }
    }

    /**
     * Picking the current room closes the view without any cloud call. A different room either
     * goes through setRooms, which closes the view only after the SDK succeeds, or is passed to
     * the view directly when there is no cloud device.
     */
    @Override
    public void finish() {
        if(slectR == null){
            return;
        }
        if(rid != slectR.getId()){
           if(productBean != null && productBean.getProductId() != 1005648347){
               setRooms(slectR.getId(),device);
           }else {
               getView().destory(slectR.getId(),familyDB.getFamilyName()+"-"+slectR.getName());
           }
        }else {
            getView().destory(rid,familyDB.getFamilyName()+"-"+slectR.getName());
        }
    }

    /**
     * 将设备设置到房间
     * @param rid  房间id
     */
    public void setRooms(int rid,CloudDevice cloudDevice) {
        // A room id of 0 does nothing and the view stays open. After the SDK moves the device, the
        // view closes at once unless the device has no subset id and its product is one of three
        // ids; then deviceaddroomsuccess runs first. An SDK error only shows a toast.
        if (rid != 0) {
            IotCloudSDK.getRoomManager().setDeviceToRoom(cloudDevice, rid, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    LogUtil.e("succsesfsdd");
                    LogUtil.e("wifi配网","配置房间");
                    if(TextUtils.isEmpty(device.getSubsetId())){
                        if(device.productId == 1001696948||device.productId == 1008672832||device.productId == 1007860899){
                            deviceaddroomsuccess(cloudDevice,rid);
                        }else {
                            getView().destory(rid,familyDB.getFamilyName()+"-"+slectR.getName());
                        }
                    }else {
                        getView().destory(rid,familyDB.getFamilyName()+"-"+slectR.getName());
                    }
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    ToastUtils.showToast(errorMessage.getMessage());
                    LogUtil.e("errorMessagessdfsf",errorMessage.getMessage());
                }
            });
        }
    }

    /**
     * Fetches the target room's device list, then sends a sub-device room update built from the
     * stored "pid" preference, the room id and the device MAC. The view closes with the chosen
     * room whether that update succeeds or fails; only a failed list fetch leaves it open with a
     * toast.
     */
    public void deviceaddroomsuccess(CloudDevice devices,int pos){
       IotCloudSDK.getRoomManager().getDeviceList(pos, new ICallback<List<CloudDevice>>() {
          @Override
          public void onSuccess(List<CloudDevice> data) {
              DeviceUtils2.removeSubToRoom(new SubRidUpdateBean(SharedPreferencesMgr.getString("pid",""),""+pos,devices.deviceMac), new CommonObserver() {
                  @Override
                  protected void onError(String errorMsg) {
                      getView().destory(pos,familyDB.getFamilyName()+"-"+slectR.getName());
                  }

                  @Override
                  protected void onSuccess(Object o) {
                      getView().destory(pos,familyDB.getFamilyName()+"-"+slectR.getName());
                  }
              });
          }
          @Override
          public void onError(ErrorMessage errorMessage) {
              LogUtil.e("刷新房间错误打印",errorMessage.toString());
              ToastUtils.showToast(errorMessage.toString());
          }
      });
    }

    @Override
    protected void handlPostDelay(int type) {

    }

    @Override
    protected void handlermessage(Message message) {

    }
}
