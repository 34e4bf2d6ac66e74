/*
 * Mutable record for one sub-device, holding identifiers, name, type, version, an online flag and
 * the raw aircontorl status string that AirConditionAdapter slices by position. It is
 * Serializable, so instances can be placed in Bundles or Intents. toString prints every field and
 * wraps even the numeric ones in quotes.
 */
package com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class SubDeviceListBean implements Serializable, Cloneable {
	private long activeTime;
	private int id;
	private String iotId;
	private String pIotId;
	private String pMac;
	private int productId;
	private String subDeviceId;
	private String subDeviceName;
	private int subDeviceType;
	private String version;
	/**
	 * setOnline writes only "1" or "0", but isOnline also handles null, empty and other strings.
	 */
	private String online; //0:离线 1:在线
	/**
	 * Raw hex status string whose positions are read by AirConditionAdapter.convert, so its length
	 * and layout must stay compatible with those substrings.
	 */
	private String aircontorl;

	public long getActiveTime() {
		return activeTime;
	}

	public void setActiveTime(long activeTime) {
		this.activeTime = activeTime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIotId() {
		return iotId;
	}

	public void setIotId(String iotId) {
		this.iotId = iotId;
	}

	public String getpIotId() {
		return pIotId;
	}

	public void setpIotId(String pIotId) {
		this.pIotId = pIotId;
	}

	public String getpMac() {
		return pMac;
	}

	public void setpMac(String pMac) {
		this.pMac = pMac;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getSubDeviceId() {
		return subDeviceId;
	}

	public void setSubDeviceId(String subDeviceId) {
		this.subDeviceId = subDeviceId;
	}

	public String getSubDeviceName() {
		return subDeviceName;
	}

	public void setSubDeviceName(String subDeviceName) {
		this.subDeviceName = subDeviceName;
	}

	public int getSubDeviceType() {
		return subDeviceType;
	}

	public void setSubDeviceType(int subDeviceType) {
		this.subDeviceType = subDeviceType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * A missing or empty value counts as online, and only exactly "0" returns false, so "1", "2"
	 * or "false" all count as online.
	 */
	public boolean isOnline() {
		if (TextUtils.isEmpty(online)){
			return true;
		}

		if (online.equals("0"))
			return false;
		else
			return true;
	}

	/**
	 * Encodes the boolean as the same "1"/"0" text that isOnline reads.
	 */
	public void setOnline(boolean online) {
		this.online = online? "1":"0";
	}

	public String getAircontorl() {
		return aircontorl;
	}

	public void setAircontorl(String aircontorl) {
		this.aircontorl = aircontorl;
	}

	@Override
	public String toString() {
		return "SubDeviceListBean{" +
				"activeTime=" + activeTime +
				", id='" + id + '\'' +
				", iotId='" + iotId + '\'' +
				", pIotId='" + pIotId + '\'' +
				", pMac='" + pMac + '\'' +
				", productId='" + productId + '\'' +
				", subDeviceId='" + subDeviceId + '\'' +
				", subDeviceName='" + subDeviceName + '\'' +
				", subDeviceType='" + subDeviceType + '\'' +
				", version='" + version + '\'' +
				", online='" + online + '\'' +
				", aircontorl='" + aircontorl + '\'' +
				'}';
	}
}
