/*
 * Builds gateway command messages and sends them as JSON over MQTT. Each method fills a request
 * object with a command ID, MqttClientManager's shared hhuIdstr, a MAC pair and a fresh token from
 * Constants2.token. It wraps any payload in a data list with one item or none, serialises the
 * object with Gson and hands it to MqttClientManager.getInstance().publish with the gatewayComd
 * string. Nothing is kept between calls, but every call advances the shared token counter and
 * relies on MqttClientManager's static fields already being set.
 */
package com.ixdelin.lianlianujia.lan.mqtt;

import com.google.gson.Gson;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.lan.entry.GetSubDeviceData;
import com.ixdelin.lianlianujia.lan.entry.DeviceControlData;
import com.ixdelin.lianlianujia.lan.entry.DeviceControl;
import com.ixdelin.lianlianujia.lan.entry.GetSubDeviceSend;
import com.ixdelin.lianlianujia.lan.entry.gatewayTime;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description Mqtt请求
 */


public class MqttRequest {




    //-----------------------------------------------拼接数据段

    //查询网关子设备列表
    public static void findSubDeviceList(String macId, String MacType) {
        //发送子设备列表命令确认
        GetSubDeviceSend getSubDeviceSend = new GetSubDeviceSend();
        // Command ID "8" marks the sub-device list query; commands 2, 6 and 24 below use the same
        // request type, so only the ID and the data list tell them apart.
        getSubDeviceSend.setCmdId("8");
        getSubDeviceSend.setHhuId(MqttClientManager.hhuIdstr);
        getSubDeviceSend.setMacId(macId);
        // Post-increment: the message carries the counter's current value as a string, then the
        // counter moves on, so at 41 this sends "41" and the next request of either class sends
        // "42".
        getSubDeviceSend.setToken(Constants2.token++ + "");
        List<GetSubDeviceData> dataList = new ArrayList<>();
        GetSubDeviceData data = new GetSubDeviceData();
        // A single entry with id "all" asks for every sub-device; deleteSubDevice uses the same
        // shape with one real id.
        data.setId("all");
        dataList.add(data);
        getSubDeviceSend.setData(dataList);
        getSubDeviceSend.setHhuMac(MacType);

        Gson gson = new Gson();
        String wholeContont = gson.toJson(getSubDeviceSend);
        // Passes 0 and false as the last two arguments, as do deviceControlLan, GetWaySet and
        // deleteSubDevice, while getGatWayInfo and addSubDevice pass 2.
        MqttClientManager.getInstance().publish(wholeContont,"gatewayComd",0, false);

    }

    //send lan控制命令通用方法
    public static void deviceControlLan(String HhuMac,String macId, String cmdId, String id, String attr, String value) {
        //控制命令发送
        LogUtil.e("控制局域网","sssss");
        DeviceControl deviceControl = new DeviceControl();
        deviceControl.setHhuId(MqttClientManager.hhuIdstr);
        deviceControl.setHhuMac(HhuMac);
        deviceControl.setCmdId(cmdId);
        // Only this method upper-cases macId, so "a1b2" is sent as "A1B2"; a null macId throws
        // NullPointerException here, before anything is published.
        deviceControl.setMacId(macId.toUpperCase());

        deviceControl.setToken(Constants2.token++ + "");
        // The payload is a single id/attr/value triple, so setting several attributes takes
        // several calls, each with its own token.
        List<DeviceControlData> dataList = new ArrayList<>();
        DeviceControlData data = new DeviceControlData();
        data.setId(id);
        data.setAttr(attr);
        data.setValue(value);
        dataList.add(data);
        deviceControl.setData(dataList);


        Gson gson = new Gson();
        String wholeContont = gson.toJson(deviceControl);
        MqttClientManager.getInstance().publish(wholeContont,"gatewayComd",0, false);

    }

    //获取网关信息
    public static void getGatWayInfo(String macId,String HhuMac){
        //获取网关信息命令发送
        GetSubDeviceSend getSubDeviceSend = new GetSubDeviceSend();
        getSubDeviceSend.setCmdId("2");
        getSubDeviceSend.setHhuId(MqttClientManager.hhuIdstr);
        getSubDeviceSend.setMacId(macId);
        getSubDeviceSend.setToken(Constants2.token++ + "");

        // Gson writes an empty list as "data":[], so this request carries no payload items.
        getSubDeviceSend.setData(new ArrayList());
        getSubDeviceSend.setHhuMac(HhuMac);

        Gson gson = new Gson();
        String wholeContont = gson.toJson(getSubDeviceSend);

        MqttClientManager.getInstance().publish(wholeContont,"gatewayComd",2,false);



    }

    //设置网关
    public static void GetWaySet(String HhuMac)
    {
        //设置网关时间命令发送
        gatewayTime gatewayTime = new gatewayTime();
        // This type's command setter is setComdId, not setCmdId; command "4" carries the time to
        // set.
        gatewayTime.setComdId("4");
        gatewayTime.setHhuId(MqttClientManager.hhuIdstr);
        gatewayTime.setHhuMac(HhuMac);
        // The target macId comes from MqttClientManager.macid rather than a parameter, so that
        // field must be set before calling.
        gatewayTime.setMacId(MqttClientManager.macid);
        gatewayTime.setToken(Constants2.token++ + "");
        List<gatewayTime.DataBean> gatewayTimes=new ArrayList<>();
        gatewayTime.DataBean timeBean= new gatewayTime.DataBean();
        // The time is read from System.currentTimeMillis when the message is built and formatted
        // by TimeUtil.getTimeAll2, so it follows the phone's clock.
        timeBean.setGatewayTime(TimeUtil.getTimeAll2(System.currentTimeMillis()));
        gatewayTimes.add(timeBean);
        gatewayTime.setData(gatewayTimes);


        Gson gson = new Gson();
        String wholeContont = gson.toJson(gatewayTime);
        LogUtil.e("发送的数据集",gatewayTime.toString());


        MqttClientManager.getInstance().publish(wholeContont,"gatewayComd",0,false);


    }

    //添加子设备命令
    public static void addSubDevice(String macId,String HHumAc) {
        GetSubDeviceSend getSubDeviceSend = new GetSubDeviceSend();
        getSubDeviceSend.setCmdId("6");
        getSubDeviceSend.setHhuId(MqttClientManager.hhuIdstr);
        getSubDeviceSend.setMacId(macId);
        getSubDeviceSend.setToken(Constants2.token++ + "");
        getSubDeviceSend.setData(new ArrayList());
        getSubDeviceSend.setHhuMac(HHumAc);

        Gson gson = new Gson();
        String wholeContont = gson.toJson(getSubDeviceSend);
        MqttClientManager.getInstance().publish(wholeContont,"gatewayComd",2,false);
    }

    //删除子设备通用接口
    public static void deleteSubDevice(String macId,String hHumAc,String zigId){
        GetSubDeviceSend getSubDeviceSend = new GetSubDeviceSend();
        getSubDeviceSend.setCmdId("24");
        getSubDeviceSend.setHhuId(MqttClientManager.hhuIdstr);
        getSubDeviceSend.setMacId(macId);
        getSubDeviceSend.setToken(Constants2.token++ + "");
        List<GetSubDeviceData> dataList = new ArrayList<>();
        GetSubDeviceData data = new GetSubDeviceData();
        // zigId is the only sub-device id sent with command "24".
        data.setId(zigId);
        dataList.add(data);
        getSubDeviceSend.setData(dataList);
        getSubDeviceSend.setHhuMac(hHumAc);

        Gson gson = new Gson();
        String wholeContont = gson.toJson(getSubDeviceSend);
        MqttClientManager.getInstance().publish(wholeContont,"gatewayComd",0, false);
    }
}
