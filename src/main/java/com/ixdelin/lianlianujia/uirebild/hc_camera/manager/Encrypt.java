package com.ixdelin.lianlianujia.uirebild.hc_camera.manager;

import java.security.MessageDigest;

/**
 * The password form a camera that asks for encryption takes: the MD5 digest of the password.
 */
public class Encrypt {

    public static byte[] getEncryPwdByte(String pwd) {
        try {
            return MessageDigest.getInstance("MD5").digest(pwd.getBytes("UTF-8"));
        } catch (Exception e) {
            return pwd.getBytes();
        }
    }
}
