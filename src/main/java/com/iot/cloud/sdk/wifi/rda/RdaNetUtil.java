/*
 * Converts addresses between the forms Rdatouch provisioning uses: the phone's Wi-Fi IPv4 int into
 * an InetAddress, raw address bytes into an InetAddress, and a colon-separated BSSID into bytes.
 */
package com.iot.cloud.sdk.wifi.rda;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class RdaNetUtil {

	/**
	 * 获取wifi连接后的本机IP地址
	 */
	public static InetAddress getLocalInetAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		InetAddress inetAddress = null;
		// getIpAddress packs the address with its first octet in the lowest byte, and
		// __formatString undoes that order.
		String formatString = __formatString(wifiInfo.getIpAddress());
		try {
			// A dotted numeric string is parsed directly; on failure the method returns null.
			inetAddress = InetAddress.getByName(formatString);
		} catch (UnknownHostException ex) {
			ex.printStackTrace();
		}
		return inetAddress;
	}

	/**
	 * 将int类型的IP地址转换成点分格式的字符串
	 */
	private static String __formatString(int i) {
		byte[] b = __intToByteArray(i);
		String s = "";
		for (int j = b.length - 1; j >= 0; j--) {
			s = s + (b[j] & 0xff);
			if (j > 0) {
				s = s + ".";
			}
		}
		return s;
	}

	/**
	 * Convert an integer value to a byte array
	 * 
	 * @param i
	 *            integer value
	 * @return byte array
	 */
	private static byte[] __intToByteArray(int i) {
		byte[] b = new byte[4];
		for (int k = 0; k < 4; k++) {
			b[k] = (byte) ((i >>> 8 * (3 - k)) & 0xff);
		}
		return b;
	}

	/**
	 * 将byte字节的ip地址数组转换成InetAddress
	 */
	public static InetAddress parseInetAddr(byte[] ipRaw, int offset, int len) {
		StringBuilder sb = new StringBuilder();
		int count;
		for (count = 0; count < len; count++) {
			// Reads len bytes starting at offset and masks each to 0..255; a range past the
			// array's end throws.
			sb.append(Integer.toString(ipRaw[offset + count] & 0xFF));
			if (count != (len - 1)) {
				sb.append('.');
			}
		}
		InetAddress inetAddress = null;
		try {
			inetAddress = InetAddress.getByName(sb.toString());
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return inetAddress;
	}

	/**
	 * 将MAC地址的字符串转换成byte字节
	 */
	public static byte[] parseBssid2bytes(String strMAC) {
		// Each colon-separated part is parsed as hex, so "aa:bb:0c" yields {0xAA, 0xBB, 0x0C}; a
		// non-hex part throws NumberFormatException.
		String[] mac = strMAC.split(":");
		byte[] macAddress = new byte[mac.length];

		for (int i = 0; i < mac.length; i++) {
			macAddress[i] = (byte) Integer.parseInt(mac[i], 16);
		}
		return macAddress;
	}
}
