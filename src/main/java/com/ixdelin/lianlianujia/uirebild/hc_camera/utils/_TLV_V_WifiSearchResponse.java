/*
 * Parses a little-endian Wi-Fi search reply: a 4-byte count, then for each record a 32-byte name,
 * a 32-byte ssid and a 4-byte level. deserilize rebuilds WifiinfoList on each call; a count of
 * zero or less leaves it empty.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class _TLV_V_WifiSearchResponse {
    public List<_TLV_V_WifiInfo> WifiinfoList;
    int count;

    public void deserilize(byte[] b) {
        ByteBuffer _bf = ByteBuffer.wrap(b);
        _bf.order(ByteOrder.LITTLE_ENDIAN);
        count = _bf.getInt();
        WifiinfoList = new ArrayList<_TLV_V_WifiInfo>();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                _TLV_V_WifiInfo info = new _TLV_V_WifiInfo();
                byte[] info_name = new byte[32];
                byte[] info_ssid = new byte[32];
                getString(_bf, info_name);
                getString(_bf, info_ssid);
                // name keeps its trailing zero bytes, while trim strips them from ssid; an
                // all-zero ssid trims to empty and the record is skipped, though its 68 bytes were
                // already read so the next record stays aligned.
                info.name = new String(info_name);
                info.ssid=new String(info_ssid).trim();
                info.level = _bf.getInt();
                if (!TextUtils.isEmpty(info.ssid))
                WifiinfoList.add(info);
            }
        }
    }

    public void getCount(byte[] b) {

    }

    public class _TLV_V_WifiInfo {
        public String name;
        public String ssid;
        public int level;
    }

    public void getString(ByteBuffer _bf, char[] b) {
        for (int i = 0; i < b.length; i++) {
            b[i] = _bf.getChar();
        }
    }
    /**
     * Copies b.length bytes and advances the buffer; a reply shorter than count records makes get
     * throw BufferUnderflowException.
     */
    public void getString(ByteBuffer _bf, byte[] b) {
        for (int i = 0; i < b.length; i++) {
            b[i] = _bf.get();
        }
    }

}
