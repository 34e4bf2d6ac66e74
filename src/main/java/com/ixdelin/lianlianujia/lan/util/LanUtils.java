/*
 * Starts LAN discovery of gateway devices over UDP, and reports whether the MQTT link reaches a
 * given device locally. Each search first checks the stored LAN switch and Wi-Fi. It then builds a
 * type-160 handshake, signs it with an MD5 of the timestamp, secret key and bind time, turns it
 * into JSON with Gson and passes it to UDPClientSael. The judgeisLanDevice checks read static
 * state on MqttClientManager: the connection flag, macid and hhuIdstr.
 */
package com.ixdelin.lianlianujia.lan.util;

import android.text.TextUtils;

import com.allen.library.utils.MD5;
import com.google.gson.Gson;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.entry.Tcp_160;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.UDPClientSael;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.NetworkUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.List;

import org.litepal.LitePal;

public class LanUtils {
    public static void searchLan(int fid){
        // LAN mode counts as on when nothing is stored; only a stored value other than "on" turns
        // it off.
        String lanSwitch= SharedPreferencesMgr.getString(MyConstant.key.LanOnOff,"on");
        if(NetworkUtils.isWifiConnected(MyApp.getAppContext())&&lanSwitch.equals("on")){
            // Candidates are devices with this product id, an empty subsetId and the given fId.
            List<DeviceDB> bleList= LitePal.where("productId = ? and subsetId = ? and fId = ?", "1001696948","",""+fid).find(DeviceDB.class);
            LogUtil.e("网关数量",""+bleList.size());
            if(bleList!=null&&bleList.size()>0){
                for(DeviceDB deviceDB :bleList){
                    // This is checked for each device, so a handshake goes out for every match
                    // while MQTT is neither connected nor connecting, and any remaining devices
                    // are skipped once either becomes true.
                    if(!MqttClientManager.getInstance().isConnected()&&!MqttClientManager.isconecting){
                        String timesamp=""+System.currentTimeMillis()/1000;
                        LogUtil.e("签名打印",timesamp);
                        // The signature is the uppercase MD5 of the seconds timestamp, the secret
                        // key and the bind time joined as text; for example 5000 ms gives the
                        // timestamp "5".
                        Tcp_160 handshake = new Tcp_160(160, SharedPreferencesMgr.getString("pid",""), ""+fid, timesamp, "shankeHakeMsg", MD5.EncoderByMd5(timesamp+Constants2.secretkey+deviceDB.getBindTime()).toUpperCase());
                        Gson gson = new Gson();
                        String json = gson.toJson(handshake);
                        new UDPClientSael().sendUDPXZX(json);
                    }
                }
            }
        }
    }
    /**
     * Sends the handshake to one device's MAC in uppercase. It shows a toast instead when the bind
     * time is empty, or when Wi-Fi or the LAN switch is off.
     */
    public static void searchLan(int fid,DeviceDB deviceDB){
        String lanSwitch= SharedPreferencesMgr.getString(MyConstant.key.LanOnOff,"on");
        if(NetworkUtils.isWifiConnected(MyApp.getAppContext())&&lanSwitch.equals("on")){
            if(TextUtils.isEmpty(deviceDB.getBindTime())){
                ToastUtils.showToast("绑定时间为空");
            }else{
                String timesamp=""+System.currentTimeMillis()/1000;
                LogUtil.e("签名打印",timesamp);
                Tcp_160 handshake = new Tcp_160(160, SharedPreferencesMgr.getString("pid",""), ""+fid, timesamp, "shankeHakeMsg", MD5.EncoderByMd5(timesamp+Constants2.secretkey+deviceDB.getBindTime()).toUpperCase());
                Gson gson = new Gson();
                String json = gson.toJson(handshake);
                new UDPClientSael().sendUDPXZX2(json,deviceDB.getDeviceMac().toUpperCase());
            }
        }else{
            ToastUtils.showToast("请先连接wifi");
        }
    }
    /**
     * True only when LAN is allowed, MQTT is connected, macid and hhuIdstr are non-empty, and
     * macid equals the device's MAC in uppercase.
     */
    public static boolean judgeisLanDevice(DeviceDB deviceDB){
        return Constants2.isCanBeLan&&MqttClientManager.getInstance().isConnected()&&!TextUtils.isEmpty(MqttClientManager.macid)&&MqttClientManager.macid.equals(deviceDB.getDeviceMac().toUpperCase())&&!TextUtils.isEmpty(MqttClientManager.hhuIdstr);
    }
    /**
     * Same checks, but without matching any particular device.
     */
    public static boolean judgeisLanDevice(){
        return Constants2.isCanBeLan&&MqttClientManager.getInstance().isConnected()&&!TextUtils.isEmpty(MqttClientManager.macid)&&!TextUtils.isEmpty(MqttClientManager.hhuIdstr);
    }
    public static boolean judgeisLanDevice(String mac){
        return Constants2.isCanBeLan&&MqttClientManager.getInstance().isConnected()&&!TextUtils.isEmpty(MqttClientManager.macid)&&MqttClientManager.macid.equals(mac.toUpperCase())&&!TextUtils.isEmpty(MqttClientManager.hhuIdstr);
    }
    public static boolean isInclude(List<DeviceDB> bleList, String mac){
        boolean isInclude=false;
        for(DeviceDB deviceDB :bleList){
            // Stored MACs are compared case-sensitively against the lowercased argument, unlike
            // the uppercase matching above; an empty list gives false.
            if(deviceDB.getDeviceMac().equals(mac.toLowerCase())){
                isInclude=true;
                break;
            }
        }
        return isInclude;
    }
}
