/*
 * Converts each MessageData value, received as a string, in place into a typed Java value chosen
 * by its type field. Types 0, 1 and 2 become integers, type 4 a float and type 6 decoded bytes;
 * any other type is left unchanged.
 */
package com.iot.cloud.sdk.util;

import android.util.Base64;

import com.iot.cloud.sdk.bean.MessageData;

import java.util.List;

/**
 * 格式化MessageDate里面的数据
 */
@Deprecated
public class MessageDataUtils {

    public static void format(List<MessageData> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        for (MessageData data : list) {
            switch (data.type) {
                case 0:
                case 1:
                case 2:
                    transformInteger(data);
                    break;
                case 4:
                    transformFloat(data);
                    break;
                case 6:
                    transformBinary(data);
                    break;
            }
        }
    }

    /**
     * 浮点数转换
     */
    private static void transformFloat(MessageData data) {
        try {
            // A value that is not a String, or text that does not parse, sets the value to 0F.
            String floatValue = (String) data.value;
            data.value = Float.parseFloat(floatValue);
        } catch (Exception e) {
            data.value = 0F;
            e.printStackTrace();
        }
    }

    /**
     * 整型转换
     */
    private static void transformInteger(MessageData data) {
        try {
            String stringValue = (String) data.value;
            long longValue = Long.parseLong(stringValue);
            // Values that fit an int become an Integer and larger ones stay a Long: "42" gives
            // Integer 42, "3000000000" gives a Long, and bad input gives Integer 0.
            if (longValue > Integer.MAX_VALUE || longValue < Integer.MIN_VALUE) {
                data.value = longValue;
            } else {
                data.value = (int) longValue;
            }
        } catch (Exception e) {
            data.value = 0;
            e.printStackTrace();
        }
    }

    /**
     * 二进制转换
     */
    private static void transformBinary(MessageData data) {
        try {
            String string = (String) data.value;
            byte[] bytes = string.getBytes("UTF-8");
            // The string is treated as Base64 text; on failure the value becomes null rather than
            // a default.
            data.value = Base64.decode(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            data.value = null;
            e.printStackTrace();
        }
    }
}
