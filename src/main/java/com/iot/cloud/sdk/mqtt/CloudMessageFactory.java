/*
 * Every creator except createBinaryMessage runs one parse. A payload that is not a JSON object
 * gives product id 0, an empty iot id, a null subid and the raw payload as text; an object payload
 * gives the fields of "res" and the text of "data". The direct, list, share and config creators
 * pass straight to createMessage, and only createBinaryMessage skips JSON and keeps the bytes.
 */
package com.iot.cloud.sdk.mqtt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.CloudMessageType;
import com.iot.cloud.sdk.bean.DeviceOnlineInfo;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.util.GsonUtils;

import java.util.List;

/**
 * Builds the CloudMessage of a frame from the cloud. The payload is JSON: "res" names the device
 * (iot_id, subid, product_id) and "data" holds the data points (a list of k/v/t), the on-line
 * states (a list of DeviceOnlineInfo) or plain text. The message type follows the opcode, and the
 * sequence stays the frame's, so a reply matches the request it answers.
 */
final class CloudMessageFactory {

    private CloudMessageFactory() {
    }

    static CloudMessage createMessage(int seq, int opcode, String data) {
        int type = CloudMessageType.opCode2Type(opcode);
        JsonObject json = parse(data);
        // "res" is used only when it is a JSON object; any other value is treated as if it were
        // missing.
        JsonObject res = json != null && json.has("res") && json.get("res").isJsonObject() ? json.getAsJsonObject("res") : null;
        JsonElement body = json == null ? null : json.get("data");
        // A missing or null data gives "", a primitive gives its string (the number 5 gives "5"),
        // and an array or object gives its JSON text.
        String text = body == null || body.isJsonNull() ? "" : body.isJsonPrimitive() ? body.getAsString() : body.toString();
        // When res is missing, the product id is 0 and the iot id is ""; when the payload is not a
        // JSON object, the whole raw payload becomes the text.
        CloudMessage message = CloudMessage.createRevMessage(res == null ? 0 : intOf(res, "product_id"),
                res == null ? "" : stringOf(res, "iot_id"), type, json == null ? data : text, seq);
        // subid is null when res is missing, but "" when res has no subid key.
        message.subid = res == null ? null : stringOf(res, "subid");
        // An array is also decoded into a list, DeviceOnlineInfo for the on-line type and data
        // points for any other type, so the text and the list hold the same content.
        if (body != null && body.isJsonArray()) {
            if (type == CloudMessageType.TYPE_DEV_ON_LINE) {
                message.mDeviceOnlineInfoList = GsonUtils.getGson().fromJson(body, new TypeToken<List<DeviceOnlineInfo>>() {
                }.getType());
            } else {
                message.sendMessageDataList = GsonUtils.getGson().fromJson(body, new TypeToken<List<MessageData.SendMessageData>>() {
                }.getType());
            }
        }
        return message;
    }

    static CloudMessage createDirectMessage(int seq, int opcode, String data) {
        return createMessage(seq, opcode, data);
    }

    static CloudMessage createListMessage(int seq, int opcode, String data) {
        return createMessage(seq, opcode, data);
    }

    static CloudMessage createShareMessage(int seq, int opcode, String data) {
        return createMessage(seq, opcode, data);
    }

    static CloudMessage createConfigMessage(int seq, int opcode, String data) {
        return createMessage(seq, opcode, data);
    }

    /**
     * Binary frames name no device: the product id is 0, the iot id and text are "", and only type
     * and sequence come from the frame.
     */
    static CloudMessage createBinaryMessage(int seq, int opcode, byte[] data) {
        CloudMessage message = CloudMessage.createRevMessage(0, "", CloudMessageType.opCode2Type(opcode), "", seq);
        message.binaryData = data;
        return message;
    }

    /**
     * A parse exception or a root that is not an object gives null, which createMessage treats as
     * a payload that is not JSON.
     */
    private static JsonObject parse(String data) {
        try {
            JsonElement e = JsonParser.parseString(data);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String stringOf(JsonObject o, String key) {
        // A missing or JSON-null key gives "".
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /**
     * A missing or JSON-null key gives 0; a string such as "12" is read as 12 by getAsInt.
     */
    private static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }
}
