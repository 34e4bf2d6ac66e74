/*
 * Decodes a device's answer to a search broadcast. The payload must be at least 112 bytes. It is
 * decoded in place from offset 5 with a key derived from bytes 1–4, and its last two bytes must
 * match the checksum of the rest. Fields are then read in order: flag, header, 16-byte iotId,
 * check code, version, product id, 32 skipped bytes, status, 6-byte MAC and 44-byte token. Any
 * early return or exception leaves flag at 0 and strings null, so hasValidFlag rejects the reply.
 */
package com.iot.cloud.sdk.udp;

import android.util.Log;

import com.iot.cloud.sdk.udp.engine.Checksum;
import com.iot.cloud.sdk.udp.engine.codec.BytesDecoder;
import com.iot.cloud.sdk.util.BytesUtil;
import com.iot.cloud.sdk.util.EncryptUtil;
import com.iot.cloud.sdk.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备响应数据
 */
public class ReceivedDeviceData {


    private String iotToken;
    private String deviceMac;
    private int productId;
    private int flag;
    private String iotId;
    private int status;
    private int versionCode;

    public ReceivedDeviceData(byte[] payload) {
        if (payload == null) {

            return;
        }
        try {
            if (payload.length < 112) {
                return;
            }

            DataInputStream mDIS = new DataInputStream(
                    new ByteArrayInputStream(payload, 1, 4));
            int id = mDIS.readInt();

            mDIS.close();

            // Example: id 20000 gives 2555 + 17445 = 20000; a negative id lowers the key, since %
            // keeps the sign.
            int mSK = (id % 17445) + 17445;
            EncryptUtil.decode(payload, 5, payload.length, mSK, 32463);

            mDIS = new DataInputStream(new ByteArrayInputStream(payload, payload.length - 2, 2));
            short check = mDIS.readShort();
            mDIS.close();
            short calCheck = Checksum.calculate(payload, 0, payload.length - 2);
            if (check != calCheck) {
                Log.d("sc", String.format("[WARN] checkcode mismatched! checkcode=%d, calculate=%d",
                        check, calCheck));
                return;
            } else {
                Log.d("sc", String.format("[RECV] %s", BytesUtil.bytes2StringHex(payload)));
            }
            ByteBuffer bb = ByteBuffer.allocate(payload.length);
            bb.put(payload);
            bb.flip();
            // Masking gives the unsigned value 0–255 instead of a negative byte.
            flag = bb.get() & 255;
            int header = bb.getInt();
            byte[] iotIdByte = new byte[16];
            bb.get(iotIdByte);
            iotId = BytesDecoder.decode(iotIdByte);
            short checkCode = bb.getShort();
            versionCode = bb.getShort();
            int productId = bb.getInt();
            this.productId = productId;
            byte[] notice = new byte[32];
            bb.get(notice);
            status = bb.get() & 255;


            byte[] macBytes = new byte[6];
            bb.get(macBytes);
            StringBuilder macSb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                // OR-ing with 0xFFFFFF00 always yields eight hex digits, and substring(6) keeps
                // the last two. Example: byte 0x0A → "ffffff0a" → "0a"; byte -85 → "ffffffab" →
                // "ab".
                String tmp = Integer.toHexString(0xFFFFFF00 | macBytes[i]).substring(6);
                macSb.append(tmp).append(":");
            }
            // Removes the colon after the sixth pair, giving e.g. "0a:ab:…".
            macSb.deleteCharAt(macSb.length() - 1);
            deviceMac = macSb.toString();

            byte[] iotTokenByte = new byte[44];
            bb.get(iotTokenByte);
            iotToken = BytesDecoder.decode(iotTokenByte);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }




    public boolean hasValidFlag(){
        // A reply whose parse failed keeps flag 0 and is rejected here.
        return flag==1||flag==3;
    }

    /**
     * productName and ip are always empty here. Returns null if a put throws.
     */
    public JSONObject toJson(){
        try {
            JSONObject result=new JSONObject();
            result.put("iotId",iotId);
            result.put("productId",productId);
            result.put("productName","");
            result.put("iotToken",iotToken);
            result.put("deviceMac",deviceMac);
            result.put("status",status);
            result.put("ip","");
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * A null list or a product id not in it gives false and logs the id with the MAC.
     */
    public boolean matchesProductId(List<Integer> productIds) {
        if (productIds!=null){
            if(productIds.contains(productId))return true;
        }
        LogUtils.e("产品id不一致，当前产品id不包含在内"+productId+"mac:"+getDeviceMac());
        return false;
    }


    public String getDeviceMac() {
        return deviceMac;
    }

    public String getIotId() {
        return iotId;
    }

    /**
     * The labels use prefixed names that differ from the field names.
     */
    @Override
    public String toString() {
        return "ReceiveUDPData{" +
                "mIotToken='" + iotToken + '\'' +
                ", mDeviceMac='" + deviceMac+ '\'' +
                ", mProductId=" + productId +
                ", mFlag=" + flag +
                ", mIotId='" + iotId + '\'' +
                ", mStatus=" + status +
                '}';
    }
}
