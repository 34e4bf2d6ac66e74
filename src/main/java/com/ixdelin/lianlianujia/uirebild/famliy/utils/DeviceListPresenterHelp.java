/*
 * Static helpers that the device-list presenter calls to delete, unbind and control smart-home
 * devices. Each method branches on the numeric product id and, where relevant, on the subset-type
 * string. The work spans three stores: the LitePal database (DeviceDB, ETDevice, ETKey,
 * CameraBean), the in-memory list backing DeviceListAdapter, and the server (DeviceUtils2) or LAN
 * MQTT link. After changes, a RefreshDeviceEvent is posted on RxBus so other screens reload.
 * Control commands go through MqttRequest when LanUtils marks the device as LAN-reachable and
 * through SendContrlUtils otherwise.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.utils;

import android.text.TextUtils;
import android.view.View;

import com.allen.library.observer.CommonObserver;
import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity.SubDeviceListBean;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.DeviceListAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.DeviceListPresenter;
import com.ixdelin.lianlianujia.uirebild.my.event.RefreshDeviceEvent;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.SimpleAnimUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.List;

import org.litepal.LitePal;

public class DeviceListPresenterHelp {


    /**
     * Local DeviceDB rows with this iotId are deleted up front for every product. What else
     * happens depends on the product id: list removal by iotId, removal at position only, a server
     * call, and whether the refresh event is posted now, after server success, or not at all.
     */
    public static void unbindDeviceHelp(final DeviceDB db, List<DeviceDB> dataLists, final DeviceListAdapter adapter, int position){
        final int deleteDeviceSize = LitePal.deleteAll(DeviceDB.class,"iotId=?",db.getIotId());
        LogUtil.e("sdfafewwwe222",""+deleteDeviceSize);

        String iotId = db.getIotId();
        if(db.getProductId()==1001696948){
            // Iterates backwards so removing index i does not shift entries not yet visited. Every
            // row sharing the iotId is dropped, with one notifyItemRemoved per removal.
            for(int i=dataLists.size()-1;i>=0;i--){
                if(dataLists.get(i).getIotId().equals(iotId)){
                    dataLists.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
            RxBus.getInstance().post(new RefreshDeviceEvent());
        }else if(db.getProductId()==1008672832||db.getProductId()==1007860899){
            // The server call is asynchronous. The refresh event is posted only on success, while
            // the local cleanup below runs at once.
            DeviceUtils2.deleteAllDevice(db.getIotId(), new CommonObserver<MessagObj>() {
                @Override
                protected void onError(String errorMsg) {
                    LogUtil.e("onErrorsss",errorMsg);
                }

                @Override
                protected void onSuccess(MessagObj data) {
                    RxBus.getInstance().post(new RefreshDeviceEvent());
                }
            });
            try{
                // The ETDevice is read before it is deleted so that its ID is still available to
                // key the ETKey deletion. If no row matches, the lookup gives null and the
                // exception lands in the catch, which skips the key deletion.
                ETDevice etDevice = LitePal.where("iotId=?", db.getIotId()).findFirst(ETDevice.class);
                int i = LitePal.deleteAll(ETDevice.class,"iotId=?",db.getIotId());
                LitePal.deleteAll(ETKey.class,"mDID=?",etDevice.GetID()+"");
                LogUtil.e("sdfafewwwe",""+i);
            }catch (Exception e){

            }

            for(int i=dataLists.size()-1;i>=0;i--){
                if(dataLists.get(i).getIotId().equals(iotId)){
                    dataLists.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        }else if(db.getProductId()==1005648347){
            DeviceUtils2.deleteCamera(db.getIotId(), new CommonObserver<MessagObj>() {
                @Override
                protected void onError(String errorMsg) {
                    LogUtil.e("onErrorsss",errorMsg);
                }

                @Override
                protected void onSuccess(MessagObj data) {

                    // 1. 把摄像头类清除掉
                    LogUtil.e("设备MAC打印",db.getDeviceMac().replace(":","-").toUpperCase());
                    // Camera rows store the MAC with dashes in upper case, so "aa:bb:cc:dd:ee:ff"
                    // is looked up as "AA-BB-CC-DD-EE-FF".
                    List<CameraBean> cameraBeans = LitePal.where("devMac=?",db.getDeviceMac().replace(":","-").toUpperCase()).find(CameraBean.class);
                    if(cameraBeans!=null&&cameraBeans.size()>0){
                        for (CameraBean cameraBean:cameraBeans){
                            int i = cameraBean.delete();
                            LogUtil.e("删除摄像头",""+i);
                        }
                    }
                    // 2.刷新数据
                    RxBus.getInstance().post(new RefreshDeviceEvent());
                }
            });
            // The list entry is removed immediately, without waiting for the server result.
            dataLists.remove(position);
            adapter.notifyItemRemoved(position);
        }else {
            // Other products are only removed from the visible list, and no refresh event is
            // posted.
            dataLists.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    /**
     * Positions at or past the list size do nothing and post no event. In both branches the
     * subsetId identifies what is removed.
     */
    public static void deleteDeviceHelp(List<DeviceDB> dataLists, DeviceListAdapter adapter, int position){
        if(dataLists.size()>position){
            String deviceMac = dataLists.get(position).getSubsetId();
            if(dataLists.get(position).getProductId()==1008672832||dataLists.get(position).getProductId()==1007860899){
                try{
                    // The ETDevice and ETKey tables are keyed by the entry's subsetId here. Any
                    // database exception is ignored so the row deletion below still runs.
                    LitePal.deleteAll(ETDevice.class,"mID=?",dataLists.get(position).getSubsetId());
                    LitePal.deleteAll(ETKey.class,"mDID=?",dataLists.get(position).getSubsetId());

                }catch (Exception e){

                }
                dataLists.get(position).delete();
                dataLists.remove(position);
                adapter.notifyDataSetChanged();
            }else {
                // Backward iteration lets every entry sharing the subsetId be removed safely. Each
                // match deletes its DeviceDB rows and refreshes the whole adapter.
                for(int i=dataLists.size()-1;i>=0;i--){
                    if(dataLists.get(i).getSubsetId().equals(deviceMac)){
                        LitePal.deleteAll(DeviceDB.class,"subsetId=?",dataLists.get(i).getSubsetId());
                        dataLists.remove(i);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            RxBus.getInstance().post(new RefreshDeviceEvent());

        }
    }


    /**
     * Routes a tap on a device row to the presenter or sends a toggle command, based on product id
     * and then subset type. Product ids not tested here, and subset types missing from the switch,
     * do nothing.
     */
    public static void onClick(DeviceDB db, int position, View view, final DeviceListPresenter presenter){
        LogUtil.e("点击设备",db.toString());
        if(db.getProductId()==1001696948||db.getProductId()==2||db.getProductId()==1079030353){
            // Rows stored with product id 2 are rewritten to 1001696948 and saved before
            // dispatching, so later loads take the same path directly.
            if(db.getProductId()==2){
                db.setProductId(1001696948);
                db.update(db.getId());
            }
            // Without a subsetId, a row in this group ignores the tap.
            if(!TextUtils.isEmpty(db.getSubsetId())){
                switch (db.getSubsetType()){
                    case "32":
                        presenter.sensorControl(position,db);
                        break;
                    case "33":
                        presenter.toStick(db);
                        break;
                    case "34":
                    case "35":
                        presenter.toControlScene(db);
                        break;
                    case "37":
                    case "38":
                    case "39":
                    case "40":
                    case "49":
                    case "128":
                        controlOnoff_1(db,view);
                        break;
                    // two-way switches
                    case "41":
                    case "50":
                        // For multi-channel switches, positionid picks the channel starting at 0,
                        // e.g. positionid 1 toggles onoff_2. Values past the channel count send
                        // nothing.
                        if(db.getPositionid()==0){
                            controlOnoff_1(db,view);
                        }else if(db.getPositionid()==1){
                            controlOnoff_2(db,view);
                        }
                        break;
                    // three-way switches
                    case "42":
                    case "51":
                        if(db.getPositionid()==0){
                            controlOnoff_1(db,view);
                        }else if(db.getPositionid()==1){
                            controlOnoff_2(db,view);
                        }else if(db.getPositionid()==2){
                            controlOnoff_3(db,view);
                        }
                        break;
                    // four-way switches
                    case "43":
                    case "52":
                        if(db.getPositionid()==0){
                            controlOnoff_1(db,view);
                        }else if(db.getPositionid()==1){
                            controlOnoff_2(db,view);
                        }else if(db.getPositionid()==2){
                            controlOnoff_3(db,view);
                        }else if(db.getPositionid()==3){
                            controlOnoff_4(db,view);
                        }
                        break;
                    case "81":
                        presenter.curtainControl(position);
                        break;
                    case "97":
                    case "98":
                        presenter.toCaiD(db);
                        break;
                    case "113":
                        presenter.controlLock(view,db,position);
                        break;
                    case "160":
                    case "164":
                    case "168":
                    case "171":
                    case "173":
                        presenter.sensorControl(position,db);
                        break;
                    case "172":
                        presenter.toHumitureContorl(db);
                        break;
                    case "174":
                        presenter.toAirContorl(db);
                        break;
                }
            }

        }else if(db.getProductId()==1007814909||db.getProductId()==1004207603||db.getProductId()==1087782667){
            String switch_0 = db.getSwitch_0();
            SimpleAnimUtil.setScaleAnimator(view); // 带点击时的动画
            // "0".equals treats a null state as on, so null or any non-"0" value sends 0 and only
            // "0" sends 1.
            if("0".equals(switch_0)){
                SendContrlUtils.contrlDevice(db,"switch",1);
            }else {
                SendContrlUtils.contrlDevice(db,"switch",0);
            }
        }else if(db.getProductId()==1008672832||db.getProductId()==1007860899){
            // The product and iot id are stored in shared static fields for the screens opened
            // next.
            Constants2.HWproductId = db.getProductId();
            Constants2.HWiotId = db.getIotId();
            // An empty subsetName means the tapped row is the main unit. It opens only when flag
            // is 0 and the unit is online; otherwise one of two toasts is shown.
            if(TextUtils.isEmpty(db.getSubsetName())){
                if(db.getFlag()==0){
                    if(db.isOnline()){
                        presenter.toHW(db);
                    }else {
                        ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_8));
                    }
                }else {
                    ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_1));
                }
            }else {
                // For a sub-entry, the parent row is the one with the same iotId and flag and an
                // empty subIotId. An offline parent blocks the panel, but a missing parent lets it
                // open.
                DeviceDB dataSub = LitePal.where("iotId = ? and subIotId = ? and flag = ?",db.getIotId(),"",db.getFlag()+"").findFirst(DeviceDB.class);
                if(dataSub!=null){
                    if(dataSub.isOnline()){
                        presenter.toRemoteControlPanel(db);
                    }else {
                        ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_8));
                    }
                }else {
                    presenter.toRemoteControlPanel(db);
                }
            }
        }
    }

    /**
     * Each controlOnoff_n sends the opposite of the channel's current state: "0" becomes "1", and
     * any other value becomes "0". The LAN path names the attribute "onOff_n" and addresses the
     * sub-device by gateway MAC and subsetId; the cloud path uses "onoff_n".
     */
    private static void controlOnoff_1(DeviceDB db,View view){
        if(LanUtils.judgeisLanDevice(db)){
            MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC,db.getDeviceMac(),"22",db.getSubsetId(),"onOff_1",db.getOnoff_1().equals("0")?"1":"0");
        }else {
            SendContrlUtils.contrlDevice(db,"onoff_1",db.getOnoff_1().equals("0")?"1":"0");
        }

    }
    private static void controlOnoff_2(DeviceDB db,View view){
        if(LanUtils.judgeisLanDevice(db)){
            MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC,db.getDeviceMac(),"22",db.getSubsetId(),"onOff_2",db.getOnoff_2().equals("0")?"1":"0");
        }else {
            SendContrlUtils.contrlDevice(db,"onoff_2",db.getOnoff_2().equals("0")?"1":"0");
        }

    }
    private static void controlOnoff_3(DeviceDB db,View view){
        if(LanUtils.judgeisLanDevice(db)){
            MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC,db.getDeviceMac(),"22",db.getSubsetId(),"onOff_3",db.getOnoff_3().equals("0")?"1":"0");
        }else {
            SendContrlUtils.contrlDevice(db,"onoff_3",db.getOnoff_3().equals("0")?"1":"0");
        }

    }
    private static void controlOnoff_4(DeviceDB db,View view){
        if(LanUtils.judgeisLanDevice(db)){
            MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC,db.getDeviceMac(),"22",db.getSubsetId(),"onOff_4",db.getOnoff_4().equals("0")?"1":"0");
        }else {
            SendContrlUtils.contrlDevice(db,"onoff_4",db.getOnoff_4().equals("0")?"1":"0");

        }

    }

    public static void controlAirConditioner(SubDeviceListBean data,String tag, String padID,boolean isOpen){

        // Passes the arguments through with the fixed command name "aircontorl".
        SendContrlUtils.contrlAirConditionDevice(data,"aircontorl",tag,padID,isOpen);
    }

    public static void slideFromBottomPopHelp(List<DeviceDB> datas, String state, int pos){
        // On LAN, the listed sensor types always get sceStatus reset to "0", whatever the state.
        // Other types send nothing.
        if(LanUtils.judgeisLanDevice(datas.get(pos))){
            String subsetType = datas.get(pos).getSubsetType();
            switch (subsetType){
                case "32":
                case "160":
                case "171":
                case "164":
                case "168":
                case "173":
                    MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC,datas.get(pos).getDeviceMac(),
                            "22",datas.get(pos).getSubsetId(), "sceStatus","0");
                    break;
            }
        }else {
            // Off LAN, only state "2" acts, and each sensor type clears its own alarm attribute by
            // setting it to "0". Unlisted types are ignored.
            if(state.equals("2")){ // 消除警报
                String type = datas.get(pos).getSubsetType();
                switch (type){
                    case "32":
                        SendContrlUtils.contrlDevice(datas.get(pos),"button","0");
                        break;
                    case "160":
                        SendContrlUtils.contrlDevice(datas.get(pos),"warnState","0");
                        break;
                    case "164":
                        SendContrlUtils.contrlDevice(datas.get(pos),"smoke","0");
                        break;
                    case "168":
                        SendContrlUtils.contrlDevice(datas.get(pos),"motion","0");
                        break;
                    case "171":
                        SendContrlUtils.contrlDevice(datas.get(pos),"weather","0");
                        break;
                    case "173":
                        SendContrlUtils.contrlDevice(datas.get(pos),"natgas","0");
                        break;
                }
            }
        }
    }


}
