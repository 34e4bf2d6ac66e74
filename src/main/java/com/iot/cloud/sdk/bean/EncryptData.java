package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A value encrypted by CryptoUtils: its name, the cipher text and the IV it was made with. */
public class EncryptData implements Serializable {

    private final String key;
    private final String encryptString;
    private final byte[] iv;

    public EncryptData(String key, String encryptString, byte[] iv) {
        this.key = key;
        this.encryptString = encryptString;
        this.iv = iv;
    }

    public byte[] getIv() {
        return iv;
    }

    public String getEncryptString() {
        return encryptString;
    }
}
