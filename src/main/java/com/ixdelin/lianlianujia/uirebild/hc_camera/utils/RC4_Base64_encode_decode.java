package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import android.util.Base64;

/**
 * The encoding of the cameras' option answers: Base64 over RC4 with a key per camera.
 */
public class RC4_Base64_encode_decode {

    /** Decodes a Base64 RC4 text with the key; null when it is not Base64. */
    public String decode3(String data, String key) {
        try {
            byte[] raw = Base64.decode(data.trim(), Base64.DEFAULT);
            return new String(rc4(raw, key.getBytes("UTF-8")), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] rc4(byte[] in, byte[] key) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[in.length];
        for (int n = 0, i = 0, j = 0; n < in.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[n] = (byte) (in[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}
