/*
 * Builds MQTT payloads from positional arguments. The JSON builders produce UTF-8 bytes of an
 * object shaped {"req":{...},"data":...}, and mqttPackagePushBinaryData packs similar fields into
 * a length-prefixed binary frame. Each method catches its own errors and returns null instead of
 * throwing, so callers must check the result. Every JSON payload is also written to the error log
 * through LogUtils.
 */
package com.iot.cloud.sdk.util;

import com.google.gson.Gson;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.bean.json.MQTTRequestDPListJson;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONStringer;

public class MqttDataTask {

    /**
     * 根据请求参数和指令返回mqtt的消息体内容
     *
     * @param messageDataList
     * @param params          [phoneId,token,iotId,...,subid]
     */
    public static byte[] mqttRequestPackage(List<MessageData.SendMessageData> messageDataList, Object... params) {

        String json = null;
        try {
            // params[0] to params[2] are required; with fewer elements the index error is caught,
            // json stays null and the method returns null. The last element is read as subid, and
            // a null there passes null.
            MQTTRequestDPListJson messageRequest = new MQTTRequestDPListJson(params[0].toString(),
                    params[1].toString(), params[2].toString(), messageDataList,
                    params[params.length - 1] == null ? null : params[params.length - 1].toString());//optional
            Gson gson = GsonUtils.getExposeGson();
            json = gson.toJson(messageRequest);
            LogUtils.e("mqttRequestPackage", json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (json != null) {
            try {
                return json.getBytes("utf-8");
            } catch (UnsupportedEncodingException uex) {
                uex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据请求参数和message的Json串返回mqtt的消息体内容
     *
     * @param params [phoneId,token,iotId,message,subid]
     */
    public static byte[] mqttRequestPackage(Object... params) {
        try {
            JSONStringer stringer = new JSONStringer();
            JSONObject obj = new JSONObject();
            // org.json drops a key whose value is null, so a null subid is left out of "req"
            // rather than written as null.
            obj.put("phone_id", params[0]);
            obj.put("token", params[1]);
            obj.put("iot_id", params[2]);
            obj.put("subid", params[params.length - 1]);
            stringer.object();
            stringer.key("req");
            stringer.value(obj);
            stringer.key("data");
            // A String in params[3] is written as a quoted string, not parsed, so JSON text passed
            // here ends up escaped inside "data".
            stringer.value(params[3]);
            stringer.endObject();
            LogUtils.e("mqttRequestPackage", stringer.toString());
            return stringer.toString().getBytes("utf-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 设备建立分享目的（主人和分享方）
     * @param params
     */
    public static byte[] mqttRequestSharePackage(Object... params) {
        try {
            JSONStringer stringer = new JSONStringer();
            JSONObject obj = new JSONObject();
            // Positions map to fphone_id, token, tphone_id and product_id, with params[4] as
            // "data" and the last element as subid, so at least five elements are needed.
            obj.put("fphone_id", params[0]);
            obj.put("token", params[1]);
            obj.put("tphone_id", params[2]);
            obj.put("product_id", params[3]);
            obj.put("subid", params[params.length - 1]);
            stringer.object();
            stringer.key("req");
            stringer.value(obj);
            stringer.key("data");
            stringer.value(params[4]);
            stringer.endObject();
            LogUtils.e("mqttRequestSharePackage", stringer.toString());
            return stringer.toString().getBytes("utf-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 将需要的数据组装起来形成二进制的数据包
     *
     * @param params [phoneid,token,iotId,subid,data]
     */
    public static byte[] mqttPackagePushBinaryData(Object[] params) {
        try {
            byte[] phoneIdBys = ((String) params[0]).getBytes();
            byte[] tokenBys = ((String) params[1]).getBytes();
            byte[] iotIdBys = ((String) params[2]).getBytes();
            byte[] subId = new byte[0];
            // A null sub id, or one that is not a String, leaves a zero-length field whose length
            // byte is 0.
            if (params[3] != null) {
                //有子id
                try {
                    subId = ((String) params[3]).getBytes();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            byte[] dataBys = (byte[]) params[4];
            // Each string is prefixed by one length byte and the data by a four-byte big-endian
            // int, so the size is exact. For example, phone id "12", token "ab", iot id "x", no
            // sub id and 3 data bytes give 1+2+1+2+1+1+1+0+4+3 = 16.
            int len = 1 + phoneIdBys.length + 1 + tokenBys.length + 1 + iotIdBys.length + 1
                    + subId.length + 4 + dataBys.length;
            ByteBuffer metaBuf = ByteBuffer.allocate(len);
            metaBuf.put((byte) phoneIdBys.length);
            metaBuf.put(phoneIdBys);

            metaBuf.put((byte) tokenBys.length);
            metaBuf.put(tokenBys);

            metaBuf.put((byte) iotIdBys.length);
            metaBuf.put(iotIdBys);

            metaBuf.put((byte) subId.length);
            if (subId.length > 0) {
                metaBuf.put(subId);
            }

            metaBuf.putInt(dataBys.length);
            metaBuf.put(dataBys);


            //缓冲区的操作 以及 字节流的读取 其实是分别的两种 互不干涉
            metaBuf.flip();
            // array returns the whole backing array regardless of flip; that array is completely
            // filled because len was computed exactly.
            return metaBuf.array();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
