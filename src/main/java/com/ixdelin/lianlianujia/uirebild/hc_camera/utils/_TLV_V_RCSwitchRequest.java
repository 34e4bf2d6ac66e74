/*
 * Holds a remote-control switch request of three ints, Switch_Type, Switch_Value and reserve, and
 * encodes them as 12 bytes in that order, either through MyUtil conversions or through a
 * little-endian ByteBuffer.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class _TLV_V_RCSwitchRequest {
    public int Switch_Type;
    public int Switch_Value;
    public int reserve = 0x00;

    public static int GetStructSize() {
        return 12;
    }

    public _TLV_V_RCSwitchRequest() {

    }

    public byte[] serialize() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        MyUtil myUtil = new MyUtil();
        // Each int is turned into 4 bytes by int2bytes and reordered by ChangeByteOrder before it
        // is written, giving 12 bytes in field order.
        dos.write(myUtil.ChangeByteOrder(myUtil.int2bytes(Switch_Type), 4), 0, 4);
        dos.write(myUtil.ChangeByteOrder(myUtil.int2bytes(Switch_Value), 4), 0, 4);
        dos.write(myUtil.ChangeByteOrder(myUtil.int2bytes(reserve), 4), 0, 4);


        baos.close();
        dos.close();

        return baos.toByteArray();
    }
    public byte[] getRawByte(){
        // A fixed 12-byte little-endian buffer, so Switch_Type = 1 yields bytes 01 00 00 00 at the
        // start; each putInt advances 4 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(12);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(Switch_Type);
        buffer.putInt(Switch_Value);
        buffer.putInt(reserve);
        return buffer.array();
    }
}
