/*
 * Encodes a time-sync request as 20 bytes: the istwelve byte, three reserve bytes, then zone, dst,
 * sec and usec, each int converted by Utilforsync's int2bytes and ChangeByteOrder.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class _TLV_V_TIMESYNREQ {
	public byte istwelve;

	public byte[] reserve8 = new byte[3];
	public int zone = 0x00;
	public int dst = 0x00;
	public int sec;
	public int usec;
	
	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		Utilforsync myUtil=new Utilforsync();
		dos.writeByte(istwelve);
		// The 1 + 3 leading bytes put the four ints at offsets 4, 8, 12 and 16.
		dos.write(reserve8, 0, 3);


		dos.write(myUtil.ChangeByteOrder(myUtil.int2bytes(zone), 4), 0, 4);
		dos.write(myUtil.ChangeByteOrder(myUtil.int2bytes(dst), 4), 0, 4);

		dos.write(myUtil.ChangeByteOrder(myUtil.int2bytes(sec), 4), 0, 4);
		dos.write(myUtil.ChangeByteOrder(myUtil.int2bytes(usec), 4), 0, 4);
		baos.close();
		dos.close();

		return baos.toByteArray();
	}
}
