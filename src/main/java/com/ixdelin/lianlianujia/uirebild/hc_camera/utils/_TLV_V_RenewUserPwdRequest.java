/*
 * Builds a 64-byte password-change record: a 32-byte name followed by 16-byte old and new password
 * fields, each ending in a 0 byte. packetData and packetDataByte fill a fresh instance from
 * strings and call serialize, returning the record as a String or as raw bytes.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class _TLV_V_RenewUserPwdRequest {
    /**
     * Fixed-width fields whose lengths 32 + 16 + 16 add up to the 64 that GetStructSize reports;
     * new arrays start zeroed, so unused bytes are written as 0.
     */
    byte[] name = new byte[32];
    byte[] oldpwd = new byte[16];
    byte[] newpwd = new byte[16];

    public static int GetStructSize() {
        return 64;
    }

    public byte[] serialize() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        // Fields are written back to back in name, old, new order with no separators or length
        // prefixes.
        dos.write(name, 0, 32);
        dos.write(oldpwd, 0, 16);
        dos.write(newpwd, 0, 16);

        baos.close();
        dos.close();

        return baos.toByteArray();
    }

    public static String packetData(String name, String oldpassword, String newpassword) {
        _TLV_V_RenewUserPwdRequest loginReq = new _TLV_V_RenewUserPwdRequest();

        // The old password is cut to 15 characters so index 15 stays free for the 0 terminator;
        // for "abc", indexes 0 to 2 get the bytes and index 3 is set to 0.
        byte[] passwordb = oldpassword.getBytes();
        int nSize = oldpassword.length();
        if (nSize > loginReq.oldpwd.length - 1)
            nSize = loginReq.oldpwd.length - 1;
        for (int i = 0; i < nSize; i++) {
            loginReq.oldpwd[i] = passwordb[i];
        }
        loginReq.oldpwd[nSize] = 0;


        // The new password is cut to 15 bytes the same way, leaving room for the 0 terminator.
        byte[] newpasswordb = newpassword.getBytes();

        int newSize = newpassword.length();
        if (newSize > loginReq.newpwd.length - 1)
            newSize = loginReq.newpwd.length - 1;
        for (int i = 0; i < newSize; i++) {
            loginReq.newpwd[i] = newpasswordb[i];
        }
        loginReq.newpwd[newSize] = 0;

        // The name is cut to 31 bytes so index 31 can always hold the 0 terminator.
        byte[] nameb = name.getBytes();
        int nameSize = name.length();
        if (nameSize > loginReq.name.length - 1)
            nameSize = loginReq.name.length - 1;
        for (int i = 0; i < nameSize; i++) {
            loginReq.name[i] = nameb[i];
        }
        loginReq.name[nameSize] = 0;

        try {
            // The bytes become a String through the platform default charset; if serialize throws,
            // the stack trace is printed and null is returned.
            byte[] bytes = loginReq.serialize();
            return new String(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same layout as packetData, returned as raw bytes, but lengths are not capped: the name must
     * be at most 31 characters and each password at most 15, or writing the terminator runs past
     * its array.
     */
    public static byte[] packetDataByte(String name, String oldpassword, String newpassword) {
        _TLV_V_RenewUserPwdRequest loginReq = new _TLV_V_RenewUserPwdRequest();

        byte[] passwordb = oldpassword.getBytes();
        int nSize = oldpassword.length();
        for (int i = 0; i < nSize; i++) {
            loginReq.oldpwd[i] = passwordb[i];
        }
        loginReq.oldpwd[nSize] = 0;


        byte[] newpasswordb = newpassword.getBytes();
        int newSize = newpassword.length();
        for (int i = 0; i < newSize; i++) {
            loginReq.newpwd[i] = newpasswordb[i];
        }
        loginReq.newpwd[newSize] = 0;

        byte[] nameb = name.getBytes();
        int nameSize = name.length();
        for (int i = 0; i < nameSize; i++) {
            loginReq.name[i] = nameb[i];
        }
        loginReq.name[nameSize] = 0;
        try {
            return loginReq.serialize();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


}
