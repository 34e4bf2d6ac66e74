/*
 * Decodes a reply holding two 4-byte integers, result then reserve, from a byte array into a new
 * instance; GetStructSize gives the 8 bytes these two fields take.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class _TLV_T_REMOTE_CONTROL_SWITCH_RSP {
    public int result;
    public int reserve;

    public _TLV_T_REMOTE_CONTROL_SWITCH_RSP() {

    }

    public static int GetStructSize() {
        return 8;
    }

    public static  _TLV_T_REMOTE_CONTROL_SWITCH_RSP deserialize(final byte[] b,int nsize) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bais);
        _TLV_T_REMOTE_CONTROL_SWITCH_RSP _rsp = new _TLV_T_REMOTE_CONTROL_SWITCH_RSP();
        MyUtil myutil = new MyUtil();
        // Consumes up to nsize bytes first, so result is read from offset nsize and reserve from
        // nsize + 4; the four-byte port buffer is reused for both.
        dis.read(b,0,nsize);
        byte[] port = new byte[4];

        dis.read(port, 0, 4);
        _rsp.result = myutil.bytes2int(port);
        dis.read(port, 0, 4);
        _rsp.reserve =myutil.bytes2int(port);

        bais.close();
        dis.close();

        return _rsp;
    }
}
