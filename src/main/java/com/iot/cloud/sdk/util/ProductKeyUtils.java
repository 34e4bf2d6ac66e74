/*
 * Base64-decodes (NO_WRAP) a scanned product-key QR string, decrypts it with AESUtils using key
 * and IV bytes taken from the same literal, and returns the result hex-encoded. Null or empty
 * input comes back unchanged, and any failure returns null.
 */
package com.iot.cloud.sdk.util;

import android.text.TextUtils;
import android.util.Base64;

public class ProductKeyUtils {
    public static String parseProductKeyQRCode(String qrcode){
        if(TextUtils.isEmpty(qrcode))return qrcode;
        try {
            byte[] code = Base64.decode(qrcode,Base64.NO_WRAP);
            byte[] userkey = "YOUR_AES_KEY_16B".getBytes();
            byte[] initVector = "YOUR_AES_KEY_16B".getBytes();
            qrcode = ByteHexStringUtils.bytesToHexString(AESUtils.decrypt(code,userkey,initVector));
        } catch (Exception e) {
            qrcode = null;
            e.printStackTrace();
        }
        return qrcode;
    }
}
