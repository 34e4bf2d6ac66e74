/*
 * Packs a video-mode request into 12 little-endian bytes: deviceId in 4 bytes, channel and reserve
 * in 2 each, then mode in 4.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class _TLV_V_VideoModeRequest {
	public  int deviceId=0;
	public  short channel;
	public  short reserve=0;
	public int mode;
	public byte[] serialize(){
		ByteBuffer buffer = ByteBuffer.allocate(12);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.putInt(deviceId);
		buffer.putShort(channel);
		buffer.putShort(reserve);

		buffer.putInt(mode);
		return buffer.array();
	}
	
	
}
