/*
 * Connects to the GYWH smart-home voice service and relays its replies. onStartCommand initialises
 * the GYWH singleton and registers this service as its callback. After that, each smart-home reply
 * is posted as a MessageTipsEvent on RxBus and passed to MagicMirrorRecognizer as a device
 * command. A successful connection sends a token message and shows a connected tip, while a failed
 * one shows a disconnected tip and tears GYWH down. addDevList builds the user's switch and
 * air-control devices from the LitePal tables and uploads them ten seconds later if still
 * connected.
 */
package com.ixdelin.lianlianujia.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.obrolix.aidl.Info;
import com.obrolix.uzmirror.GYWH;
import com.obrolix.uzmirror.GYWHCallback;
import com.obrolix.uzmirror.VoiceAnswer;
import com.obrolix.uzmirror.VoiceAnswerSmartHome;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.MessageTipsEvent;
import com.ixdelin.lianlianujia.speak.MagicMirrorRecognizer;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 后台服务，接收做来自远程智能家居AI处返回过来的指令
 */
public class MagicMirrorService extends Service implements GYWHCallback {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service has to be started so that onStartCommand runs the
        // GYWH setup.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.v("MagicMirror onStartCommand()");
        //1:初始化服务
        GYWH.getInstance().init(this, getPackageName());
        //2:设置监听
        GYWH.getInstance().setGywhCallback(this);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 添加设备列表，当和服务器连接的状态下调用就可以，细节不关注了
     */
    public void addDevList() {
        // new Handler() uses the calling thread's Looper, so addDevList must be called on a thread
        // that has one, such as the main thread. isconnect is checked when the 10000 ms delay
        // ends, so nothing is sent if the link dropped in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (GYWH.getInstance().isconnect()) {
                    GYWH.getInstance().addMessage("SHentity", getList());
                }
            }
        }, 10000);
    }

    @Override
    public void receiverMessageCallback(VoiceAnswer answer) {
        LogUtil.v("MagicMirror 接收服务发下来的一般命令:" + answer.getService());
    }

    /**
     * 接收来自远程智能家居AI处返回过来的指令
     * @param answer
     */
    @Override
    public void receiverMessageSmarkHomeCallback(VoiceAnswerSmartHome answer) {
        LogUtil.v("MagicMirror 说话内容:"+answer.getText()+"\n");
        //通知页面显示
        RxBus.getInstance().post(new MessageTipsEvent(answer.getText()));

        // The same text shown in the tip is handed to controlDev as the command to act on.
        MagicMirrorRecognizer.getInstance().controlDev(answer.getText());
    }

    @Override
    public void sendMessageCallback(Info info) {

    }

    @Override
    public void SuccessfulConnectionService() {
        // Sends the "GYWH.token" key with a null payload as soon as the connection succeeds.
        GYWH.getInstance().addMessage("GYWH.token",null);

        //通知在首页显示
        RxBus.getInstance().post(new MessageTipsEvent("智能家居服务已连接"));
    }

    @Override
    public void SuccessfulBeconnectedbyService() {
        LogUtil.v("MagicMirror SuccessfulBeconnectedbyService()");
    }

    @Override
    public void FailedConnectionService() {
        RxBus.getInstance().post(new MessageTipsEvent("智能家居服务已断开"));

        // The disconnect tip is posted before GYWH is torn down. Nothing here reconnects; only
        // another onStartCommand calls init again.
        GYWH.getInstance().onDestroy();
    }

    @Override
    public void FailedBeconnectionbyService() {

    }

    private List<Info.AIUIEntity> getList() {
        List<Info.AIUIEntity> list = new ArrayList<>();
        // Both queries filter on the username saved under the "pid" preference, so the list holds
        // that user's switch devices followed by their air-control devices.
        List<DeviceDB> dbList = LitePal.where("username = ?", SharedPreferencesMgr.getString("pid", "")).find(DeviceDB.class);
        List<ETDevice> etdevices = LitePal.where("username = ?", SharedPreferencesMgr.getString("pid", "")).find(ETDevice.class);
        LogUtil.e("MagicMirror dbList.size():"+dbList.size());
        if (dbList != null && dbList.size() > 0) {
            for (DeviceDB db : dbList) {
                Info.AIUIEntity entity = new Info.AIUIEntity();
                // Without a subset name the whole device is used, with its display name and main
                // IoT id. Otherwise the sub-device id is used, and the alias comes from the subset
                // name.
                if (TextUtils.isEmpty(db.getSubsetName())) {
                    //如果没有多路设备
                    entity.setAlias(db.getDisplayName());
                    entity.setDid(db.getIotId());
                } else {
                    //多路设备
                    if (db.getSubsetName().contains(",")) {
                        //是多路设备
                        String[] subsetName = db.getSubsetName().split(",");
                        // positionid picks the alias from the comma-separated names and falls back
                        // to index 0 past the end. With "Lamp,Fan", positionid 1 gives "Fan" and
                        // positionid 5 gives "Lamp".
                        entity.setAlias(subsetName[db.getPositionid() >= subsetName.length ? 0 : db.getPositionid()]);
                    } else {
                        //是单路设备
                        entity.setAlias(db.getSubsetName());
                    }
                    entity.setDid(db.getSubIotId());
                }
                entity.setModifier("");
                entity.setZone("");
                // Switch and air-control entries differ only in this device type and in where
                // alias and id come from; modifier, zone and room are always empty.
                entity.setDevice("switch_smartHome");
                entity.setRoom("");
                list.add(entity);
            }
        }
        if (etdevices!=null && etdevices.size()>0){
            for (ETDevice etDevice : etdevices){
                Info.AIUIEntity entity = new Info.AIUIEntity();
                entity.setAlias(etDevice.GetName());
                entity.setModifier("");
                entity.setZone("");
                entity.setDid(etDevice.getIotId());
                entity.setDevice("airControl_smartHome");
                entity.setRoom("");
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * 执行指令
     * @param device 设备名称
     * @param type 设备类型
     * @param operation 操作项
     * @param location 地方
     * @param dateTime 时间
     */
    private void ExecutiveCommand(String device, String type, String operation,
                                  VoiceAnswerSmartHome.LocationBean location, VoiceAnswerSmartHome.DateTimeBean dateTime){
        // Only logs the command. Location is checked first, so when both location and dateTime are
        // given, the timing is not printed.
        if (location!=null){
            LogUtil.i("执行的命令:\n设备："+device+"\n类型："+type+"\n操作："+operation+"\n地方："+location.getRegion()+" "+location.getZone()+" "+location.getRoom());
        } else if (dateTime!=null){
            LogUtil.i("执行的命令:\n设备："+device+"\n类型："+type+"\n操作："+operation+"\n定时："+dateTime.getDate()+" "+dateTime.getTime()+" "+dateTime.getType());
        } else {
            LogUtil.i("执行的命令:\n设备："+device+"\n类型："+type+"\n操作："+operation);
        }
    }

    @Override
    public void onDestroy() {
        MagicMirrorRecognizer.getInstance().onDestroy();
        super.onDestroy();
        GYWH.getInstance().onDestroy();
        LogUtil.i("onDestroy");
    }
}
