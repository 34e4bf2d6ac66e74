/*
 * Holds one device record as a flat set of ids, names, flags and mostly String data-point values,
 * stored through LitePalSupport and moved between Android components by Java serialization, by
 * clone, or by the Parcelable pair writeToParcel and DeviceDB(Parcel), which must list the fields
 * in the same order. Setters store values as given, with one exception: setOnline(boolean) turns
 * the flag into "1" or "0". isOnline reads the raw online text. getResId chooses an R.mipmap icon
 * from productId, then from subsetId, subsetType, switch6_L, positionid, subsetName or imgUrl, and
 * hands one group of product ids to hwdifferentiate.
 */
package com.ixdelin.lianlianujia.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdelin.lianlianujia.R;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * Each supertype gives a separate route. LitePalSupport provides database storage, Serializable
 * provides Java serialization tied to serialVersionUID, Cloneable lets super.clone() in clone
 * succeed, and Parcelable lets the object go into Intents and Bundles. A new instance field
 * usually needs a getter and setter, an entry in toString, and a write and a read at the same
 * position in writeToParcel and DeviceDB(Parcel).
 */
public class DeviceDB extends LitePalSupport implements Serializable, Cloneable, Parcelable {
    /**
     * Static constant handed out by getKEY, and nothing else in this class reads it. Static fields
     * are not part of Java serialization and are not written to the parcel, so it belongs to the
     * class rather than to any stored or passed record.
     */
    private static final String KEY = "device";
    /**
     * Fixed stream id for Java serialization. If it changes, data serialized with the old value
     * fails to deserialize with InvalidClassException. getSerialVersionUID returns the same value.
     */
    private static final long serialVersionUID = -1932694401910187095L;

    private int fUserId;
    private int flag;
    /**
     * This class never assigns id itself. It is set only through setId, travels as the third int
     * in the parcel after fUserId and flag, and is printed by toString.
     */
    private int id;
    private String shared;
    private String iotId;
    private String iotToken;
    private String displayName;
    private String deviceMac;
    private String deviceIp;
    private String wifiType;
    private String dataPointNum;
    private String deviceType;
    private String ipLocation;
    private String location;
    private boolean linkage;
    private String productName;
    /**
     * Kept as raw text rather than a boolean. setOnline(boolean) writes "1" or "0",
     * setOnline(String) stores any text, and isOnline treats only the exact text "0" as offline.
     */
    private String online;
    private String moduleVersion;
    /**
     * getResId switches on this value first. A record whose productId was never set keeps 0,
     * matches no case there and gets new_wangguan.
     */
    private int productId;
    private int rId;
    private String roomName;
    private int gid;
    private String groupName;
    private String thirdId;
    /**
     * In getResId, a null or empty subsetId on a product 1001696948 record returns new_wangguan
     * before subsetType is even read.
     */
    private String subsetId;
    private String subIotId;
    /**
     * getResId scans this name for the markers "(横)" and "(竖)" when subsetType is "81", or when
     * subsetType is "51" with a positionid outside 0 to 2.
     */
    private String subsetName;
    /**
     * Compared as exact text in getResId and hwdifferentiate. Values such as "32" or "49152" must
     * be stored without padding, spaces or leading zeros to match their cases.
     */
    private String subsetType;
    private String bindUser;
    /**
     * activeTime is the only long field, so it is the only one written with writeLong and read
     * with readLong.
     */
    private long activeTime;
    private String PermitJoin;
    private String colourY;
    private String pathSta;
    private String colourXY;
    private String ZBVersion;
    private String Rename_2;
    private String Rename_4;
    private String Rename_3;
    private String button;
    private String battery;
    private String weather;
    private String motion;
    private String SFVersions;
    private String ZBChannel;
    private String switch_2;
    private String switch_1;

    private String switch_0;



    private String leve;
    private String onoff_1;
    private String onoff_2;
    private String switch_4;
    private String switch_3;
    private String switch_5;
    private String switch_6;
    private String onoff_3;
    private String smoke;
    private String onoff_4;
    private String Leave;
    private String Supplier;
    private String natgas;
    private String HWVersion;
    private String magnet;
    private int positionid;//面板数据点区域 0左  1中 2右
    private int fId;
    private String familyName;
    private String imgUrl;
    private String switch1_S;//单次
    private String switch2_S;
    private String switch3_S;
    private String switch4_S;
    private String switch5_S;
    private String switch6_S;

    private String switch1_L;//长按
    private String switch2_L;
    private String switch3_L;
    private String switch4_L;
    private String switch5_L;
    /**
     * Besides being one of the six switch*_L strings, getResId reads switch6_L as a variant
     * selector for many subset types. Null, empty, "0", "1", "2", "3" and other text can each lead
     * to different icons.
     */
    private String switch6_L;
    private String curtainSta;//窗帘状态
    private String alarmState;//警报器状态
    private String lockAlarm;
    /**
     * lockU_10 through lockU_200 are twenty separate String fields in steps of ten. There is no
     * array or loop over them, so each has its own getter, setter, toString entry and parcel slot,
     * and adding another means editing all four places.
     */
    private String lockU_10;
    private String lockU_20;
    private String lockU_30;
    private String lockU_40;
    private String lockU_50;
    private String lockU_60;
    private String lockU_70;
    private String lockU_80;
    private String lockU_90;
    private String lockU_100;
    private String lockU_110;
    private String lockU_120;
    private String lockU_130;
    private String lockU_140;
    private String lockU_150;
    private String lockU_160;
    private String lockU_170;
    private String lockU_180;
    private String lockU_190;
    private String lockU_200;
    private String lockU_Up;
    private String addLockU;
    private String lockSpeace;
    private String modLockU;
    private String delLockU;
    private String modLock_N;
    private String lockState;
    private String lockAck;
    private String lockModel;

    private String ipAddr;//IP 地址(网关数据点)
    /**
     * This is the only field with a non-default starting value. The no-argument constructor leaves
     * it true, while DeviceDB(Parcel) overwrites it with the parcelled byte, so a copy received
     * through a parcel keeps the sender's value, including false.
     */
    private boolean isclickable =true;//网关是否可以点击
    private String warnState;//报警状态
    private String power;
    private String username;
    private boolean islan;//是否局域网
    private String bindTime;
    private String aircontorl;
    private String alarmTime;
    private String current;//电流字段

    private String bleMac;
    private String bleDeviceName;
    private String bleNodeId;
    private String mac_report;
    private String TEMP;
    private String HUMIDITY;
    private String gateway_info;
    /**
     * Unlike the neighbouring set_network and set_blu, set_flow is an int, so it goes through
     * writeInt and readInt. Changing its type means changing both calls at the same position.
     */
    private int set_flow;
    private String set_network;
    private String set_blu;

    /**
     * feed_set_1 to feed_set_7 and the four flags after them are plain strings with no parsing in
     * this class. They are parcelled last, in this same order.
     */
    private String feed_set_1;
    private String feed_set_2;
    private String feed_set_3;
    private String feed_set_4;
    private String feed_set_5;
    private String feed_set_6;
    private String feed_set_7;
    private String food_low;
    private String batt_low;
    private String feed_err;
    private String food_clog;

    /**
     * Leaves every field at its Java default (0, false or null) except isclickable, which starts
     * true. It has to be written out because declaring DeviceDB(Parcel) removes the implicit
     * default constructor.
     */
    public DeviceDB() {
    }

    public String getWarnState() {
        return warnState;
    }

    public void setWarnState(String warnState) {
        this.warnState = warnState;
    }

    /**
     * Accessor names repeat the field name literally, which gives the doubled "is" in
     * isIsclickable and isIslan.
     */
    public boolean isIsclickable() {
        return isclickable;
    }

    public void setIsclickable(boolean isclickable) {
        this.isclickable = isclickable;
    }

    /**
     * Accessor names keep the lower-case letter after "get" or "set", as in getfId, getfUserId and
     * getrId, to match the fields fId, fUserId and rId.
     */
    public int getfId() {
        return fId;
    }

    public void setfId(int fId) {
        this.fId = fId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPositionid() {
        return positionid;
    }

    public void setPositionid(int positionid) {
        this.positionid = positionid;
    }

    public int getfUserId() {
        return fUserId;
    }

    public void setfUserId(int fUserId) {
        this.fUserId = fUserId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getShared() {
        return shared;
    }

    public void setShared(String shared) {
        this.shared = shared;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getIotToken() {
        return iotToken;
    }

    public void setIotToken(String iotToken) {
        this.iotToken = iotToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public String getWifiType() {
        return wifiType;
    }

    public void setWifiType(String wifiType) {
        this.wifiType = wifiType;
    }

    public String getDataPointNum() {
        return dataPointNum;
    }

    public void setDataPointNum(String dataPointNum) {
        this.dataPointNum = dataPointNum;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public void setIpLocation(String ipLocation) {
        this.ipLocation = ipLocation;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isLinkage() {
        return linkage;
    }

    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns true when online is null or empty, and otherwise returns false only for the exact
     * text "0". For example, null gives true, "" gives true, "0" gives false, "1" gives true, and
     * " 0" gives true because equals does not trim. isEmpty is tested first, so equals is never
     * called on null.
     */
    public boolean isOnline() {
        return TextUtils.isEmpty(online) || !online.equals("0");
    }

    /**
     * Overload that turns the flag into "1" or "0", so it round-trips with isOnline.
     * setOnline(false) followed by isOnline() returns false, and setOnline(true) returns true.
     */
    public void setOnline(boolean online) {
        this.online = online ? "1" : "0";
    }

    public String getModuleVersion() {
        return moduleVersion;
    }

    public void setModuleVersion(String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getrId() {
        return rId;
    }

    public void setrId(int rId) {
        this.rId = rId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getSubsetId() {
        return subsetId;
    }

    public void setSubsetId(String subsetId) {
        this.subsetId = subsetId;
    }

    public String getSubsetName() {
        return subsetName;
    }

    public void setSubsetName(String subsetName) {
        this.subsetName = subsetName;
    }

    public String getSubsetType() {
        return subsetType;
    }

    public void setSubsetType(String subsetType) {
        this.subsetType = subsetType;
    }

    public String getBindUser() {
        return bindUser;
    }

    public void setBindUser(String bindUser) {
        this.bindUser = bindUser;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public String getPermitJoin() {
        return PermitJoin;
    }

    /**
     * Fields with capitalised names, such as PermitJoin, Rename_2, Leave and Supplier, are
     * assigned without "this." because the parameter name differs from the field in case.
     */
    public void setPermitJoin(String permitJoin) {
        PermitJoin = permitJoin;
    }

    public String getColourY() {
        return colourY;
    }

    public void setColourY(String colourY) {
        this.colourY = colourY;
    }

    public String getColourXY() {
        return colourXY;
    }

    public void setColourXY(String colourXY) {
        this.colourXY = colourXY;
    }

    public String getZBVersion() {
        return ZBVersion;
    }

    public void setZBVersion(String ZBVersion) {
        this.ZBVersion = ZBVersion;
    }

    public String getRename_2() {
        return Rename_2;
    }

    public void setRename_2(String rename_2) {
        Rename_2 = rename_2;
    }

    public String getRename_4() {
        return Rename_4;
    }

    public void setRename_4(String rename_4) {
        Rename_4 = rename_4;
    }

    public String getRename_3() {
        return Rename_3;
    }

    public void setRename_3(String rename_3) {
        Rename_3 = rename_3;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getMotion() {
        return motion;
    }

    public void setMotion(String motion) {
        this.motion = motion;
    }

    public String getSFVersions() {
        return SFVersions;
    }

    public void setSFVersions(String SFVersions) {
        this.SFVersions = SFVersions;
    }

    public String getZBChannel() {
        return ZBChannel;
    }

    public void setZBChannel(String ZBChannel) {
        this.ZBChannel = ZBChannel;
    }

    public String getSwitch_2() {
        return switch_2;
    }

    public void setSwitch_2(String switch_2) {
        this.switch_2 = switch_2;
    }

    public String getSwitch_1() {
        return switch_1;
    }

    public void setSwitch_1(String switch_1) {
        this.switch_1 = switch_1;
    }

    public String getLeve() {
        return leve;
    }

    public void setLeve(String leve) {
        this.leve = leve;
    }

    public String getOnoff_1() {
        return onoff_1;
    }

    public void setOnoff_1(String onoff_1) {
        this.onoff_1 = onoff_1;
    }

    public String getOnoff_2() {
        return onoff_2;
    }

    public void setOnoff_2(String onoff_2) {
        this.onoff_2 = onoff_2;
    }

    public String getSwitch_4() {
        return switch_4;
    }

    public void setSwitch_4(String switch_4) {
        this.switch_4 = switch_4;
    }

    public String getSwitch_3() {
        return switch_3;
    }

    public void setSwitch_3(String switch_3) {
        this.switch_3 = switch_3;
    }

    public String getOnoff_3() {
        return onoff_3;
    }

    public void setOnoff_3(String onoff_3) {
        this.onoff_3 = onoff_3;
    }

    public String getSmoke() {
        return smoke;
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    public String getOnoff_4() {
        return onoff_4;
    }

    public void setOnoff_4(String onoff_4) {
        this.onoff_4 = onoff_4;
    }

    public String getLeave() {
        return Leave;
    }

    public void setLeave(String leave) {
        Leave = leave;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String supplier) {
        Supplier = supplier;
    }

    public String getNatgas() {
        return natgas;
    }

    public void setNatgas(String natgas) {
        this.natgas = natgas;
    }

    public String getHWVersion() {
        return HWVersion;
    }

    public void setHWVersion(String HWVersion) {
        this.HWVersion = HWVersion;
    }

    public String getMagnet() {
        return magnet;
    }

    public void setMagnet(String magnet) {
        this.magnet = magnet;
    }

    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }

    public String getSubIotId() {
        return subIotId;
    }

    public void setSubIotId(String subIotId) {
        this.subIotId = subIotId;
    }

    public String getSwitch_0() {
        return switch_0;
    }

    public void setSwitch_0(String switch_0) {
        this.switch_0 = switch_0;
    }

    public String getSwitch1_S() {
        return switch1_S;
    }

    public void setSwitch1_S(String switch1_S) {
        this.switch1_S = switch1_S;
    }

    public String getSwitch2_S() {
        return switch2_S;
    }

    public void setSwitch2_S(String switch2_S) {
        this.switch2_S = switch2_S;
    }

    public String getSwitch3_S() {
        return switch3_S;
    }

    public void setSwitch3_S(String switch3_S) {
        this.switch3_S = switch3_S;
    }

    public String getSwitch4_S() {
        return switch4_S;
    }

    public void setSwitch4_S(String switch4_S) {
        this.switch4_S = switch4_S;
    }

    public String getSwitch1_L() {
        return switch1_L;
    }

    public void setSwitch1_L(String switch1_L) {
        this.switch1_L = switch1_L;
    }

    public String getSwitch2_L() {
        return switch2_L;
    }

    public void setSwitch2_L(String switch2_L) {
        this.switch2_L = switch2_L;
    }

    public String getSwitch3_L() {
        return switch3_L;
    }

    public void setSwitch3_L(String switch3_L) {
        this.switch3_L = switch3_L;
    }

    public String getSwitch4_L() {
        return switch4_L;
    }

    public void setSwitch4_L(String switch4_L) {
        this.switch4_L = switch4_L;
    }

    public String getCurtainSta() {
        return curtainSta;
    }

    public void setCurtainSta(String curtainSta) {
        this.curtainSta = curtainSta;
    }

    public String getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(String alarmState) {
        this.alarmState = alarmState;
    }

    public String getLockAlarm() {
        return lockAlarm;
    }

    public void setLockAlarm(String lockAlarm) {
        this.lockAlarm = lockAlarm;
    }

    public String getLockU_10() {
        return lockU_10;
    }

    public void setLockU_10(String lockU_10) {
        this.lockU_10 = lockU_10;
    }

    public String getLockU_20() {
        return lockU_20;
    }

    public void setLockU_20(String lockU_20) {
        this.lockU_20 = lockU_20;
    }

    public String getLockU_30() {
        return lockU_30;
    }

    public void setLockU_30(String lockU_30) {
        this.lockU_30 = lockU_30;
    }

    public String getLockU_40() {
        return lockU_40;
    }

    public void setLockU_40(String lockU_40) {
        this.lockU_40 = lockU_40;
    }

    public String getLockU_50() {
        return lockU_50;
    }

    public void setLockU_50(String lockU_50) {
        this.lockU_50 = lockU_50;
    }

    public String getLockU_60() {
        return lockU_60;
    }

    public void setLockU_60(String lockU_60) {
        this.lockU_60 = lockU_60;
    }

    public String getLockU_70() {
        return lockU_70;
    }

    public void setLockU_70(String lockU_70) {
        this.lockU_70 = lockU_70;
    }

    public String getLockU_80() {
        return lockU_80;
    }

    public void setLockU_80(String lockU_80) {
        this.lockU_80 = lockU_80;
    }

    public String getLockU_90() {
        return lockU_90;
    }

    public void setLockU_90(String lockU_90) {
        this.lockU_90 = lockU_90;
    }

    public String getLockU_100() {
        return lockU_100;
    }

    public void setLockU_100(String lockU_100) {
        this.lockU_100 = lockU_100;
    }

    public String getLockU_110() {
        return lockU_110;
    }

    public void setLockU_110(String lockU_110) {
        this.lockU_110 = lockU_110;
    }

    public String getLockU_120() {
        return lockU_120;
    }

    public void setLockU_120(String lockU_120) {
        this.lockU_120 = lockU_120;
    }

    public String getLockU_130() {
        return lockU_130;
    }

    public void setLockU_130(String lockU_130) {
        this.lockU_130 = lockU_130;
    }

    public String getLockU_140() {
        return lockU_140;
    }

    public void setLockU_140(String lockU_140) {
        this.lockU_140 = lockU_140;
    }

    public String getLockU_150() {
        return lockU_150;
    }

    public void setLockU_150(String lockU_150) {
        this.lockU_150 = lockU_150;
    }

    public String getLockU_160() {
        return lockU_160;
    }

    public void setLockU_160(String lockU_160) {
        this.lockU_160 = lockU_160;
    }

    public String getLockU_170() {
        return lockU_170;
    }

    public void setLockU_170(String lockU_170) {
        this.lockU_170 = lockU_170;
    }

    public String getLockU_180() {
        return lockU_180;
    }

    public void setLockU_180(String lockU_180) {
        this.lockU_180 = lockU_180;
    }

    public String getLockU_190() {
        return lockU_190;
    }

    public void setLockU_190(String lockU_190) {
        this.lockU_190 = lockU_190;
    }

    public String getLockU_200() {
        return lockU_200;
    }

    public void setLockU_200(String lockU_200) {
        this.lockU_200 = lockU_200;
    }

    public String getLockU_Up() {
        return lockU_Up;
    }

    public void setLockU_Up(String lockU_Up) {
        this.lockU_Up = lockU_Up;
    }

    public String getAddLockU() {
        return addLockU;
    }

    public void setAddLockU(String addLockU) {
        this.addLockU = addLockU;
    }

    public String getLockSpeace() {
        return lockSpeace;
    }

    public void setLockSpeace(String lockSpeace) {
        this.lockSpeace = lockSpeace;
    }

    public String getModLockU() {
        return modLockU;
    }

    public void setModLockU(String modLockU) {
        this.modLockU = modLockU;
    }

    public String getDelLockU() {
        return delLockU;
    }

    public void setDelLockU(String delLockU) {
        this.delLockU = delLockU;
    }

    public String getModLock_N() {
        return modLock_N;
    }

    public void setModLock_N(String modLock_N) {
        this.modLock_N = modLock_N;
    }

    public String getLockState() {
        return lockState;
    }

    public void setLockState(String lockState) {
        this.lockState = lockState;
    }

    public String getLockAck() {
        return lockAck;
    }

    public void setLockAck(String lockAck) {
        this.lockAck = lockAck;
    }

    public String getLockModel() {
        return lockModel;
    }

    public void setLockModel(String lockModel) {
        this.lockModel = lockModel;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getSwitch_5() {
        return switch_5;
    }

    public void setSwitch_5(String switch_5) {
        this.switch_5 = switch_5;
    }

    public String getSwitch_6() {
        return switch_6;
    }

    public void setSwitch_6(String switch_6) {
        this.switch_6 = switch_6;
    }

    public String getSwitch5_S() {
        return switch5_S;
    }

    public void setSwitch5_S(String switch5_S) {
        this.switch5_S = switch5_S;
    }

    public String getSwitch6_S() {
        return switch6_S;
    }

    public void setSwitch6_S(String switch6_S) {
        this.switch6_S = switch6_S;
    }

    public String getSwitch5_L() {
        return switch5_L;
    }

    public void setSwitch5_L(String switch5_L) {
        this.switch5_L = switch5_L;
    }

    public String getSwitch6_L() {
        return switch6_L;
    }

    public void setSwitch6_L(String switch6_L) {
        this.switch6_L = switch6_L;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the raw stored text, which may be null, "0", "1" or whatever was passed to
     * setOnline(String). isOnline gives the interpreted value.
     */
    public String getOnline() {
        return online;
    }

    /**
     * Stores the text unchanged. A value such as "false" or "offline" still makes isOnline return
     * true, because only "0" marks the record offline.
     */
    public void setOnline(String online) {
        this.online = online;
    }

    public String getPathSta() {
        return pathSta;
    }

    public void setPathSta(String pathSta) {
        this.pathSta = pathSta;
    }

    public boolean isIslan() {
        return islan;
    }

    public void setIslan(boolean islan) {
        this.islan = islan;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getAircontorl() {
        return aircontorl;
    }

    public void setAircontorl(String aircontorl) {
        this.aircontorl = aircontorl;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public String getBleDeviceName() {
        return bleDeviceName;
    }

    public void setBleDeviceName(String bleDeviceName) {
        this.bleDeviceName = bleDeviceName;
    }

    public String getBleNodeId() {
        return bleNodeId;
    }

    public void setBleNodeId(String bleNodeId) {
        this.bleNodeId = bleNodeId;
    }

    public String getMac_report() {
        return mac_report;
    }

    public void setMac_report(String mac_report) {
        this.mac_report = mac_report;
    }

    public String getTEMP() {
        return TEMP;
    }

    public void setTEMP(String TEMP) {
        this.TEMP = TEMP;
    }

    public String getHUMIDITY() {
        return HUMIDITY;
    }

    public void setHUMIDITY(String HUMIDITY) {
        this.HUMIDITY = HUMIDITY;
    }

    public String getGateway_info() {
        return gateway_info;
    }

    public void setGateway_info(String gateway_info) {
        this.gateway_info = gateway_info;
    }

    public int getSet_flow() {
        return set_flow;
    }

    public void setSet_flow(int set_flow) {
        this.set_flow = set_flow;
    }

    public String getSet_network() {
        return set_network;
    }

    public void setSet_network(String set_network) {
        this.set_network = set_network;
    }

    public String getSet_blu() {
        return set_blu;
    }

    public void setSet_blu(String set_blu) {
        this.set_blu = set_blu;
    }

    public String getFeed_set_1() {
        return feed_set_1;
    }

    public void setFeed_set_1(String feed_set_1) {
        this.feed_set_1 = feed_set_1;
    }

    public String getFeed_set_2() {
        return feed_set_2;
    }

    public void setFeed_set_2(String feed_set_2) {
        this.feed_set_2 = feed_set_2;
    }

    public String getFeed_set_3() {
        return feed_set_3;
    }

    public void setFeed_set_3(String feed_set_3) {
        this.feed_set_3 = feed_set_3;
    }

    public String getFeed_set_4() {
        return feed_set_4;
    }

    public void setFeed_set_4(String feed_set_4) {
        this.feed_set_4 = feed_set_4;
    }

    public String getFeed_set_5() {
        return feed_set_5;
    }

    public void setFeed_set_5(String feed_set_5) {
        this.feed_set_5 = feed_set_5;
    }

    public String getFeed_set_6() {
        return feed_set_6;
    }

    public void setFeed_set_6(String feed_set_6) {
        this.feed_set_6 = feed_set_6;
    }

    public String getFeed_set_7() {
        return feed_set_7;
    }

    public void setFeed_set_7(String feed_set_7) {
        this.feed_set_7 = feed_set_7;
    }

    public String getFood_low() {
        return food_low;
    }

    public void setFood_low(String food_low) {
        this.food_low = food_low;
    }

    public String getBatt_low() {
        return batt_low;
    }

    public void setBatt_low(String batt_low) {
        this.batt_low = batt_low;
    }

    public String getFeed_err() {
        return feed_err;
    }

    public void setFeed_err(String feed_err) {
        this.feed_err = feed_err;
    }

    public String getFood_clog() {
        return food_clog;
    }

    public void setFood_clog(String food_clog) {
        this.food_clog = food_clog;
    }

    /**
     * Delegates to super.clone() and casts the result. Since the class implements Cloneable,
     * Object.clone does not throw here. If CloneNotSupportedException does arise, the stack trace
     * is printed and null is returned, so callers that use the result directly assume the copy
     * succeeded.
     */
    @Override
    public Object clone() {
        // Starts as null so that the method still compiles when the catch path skips the
        // assignment. Java rejects returning a local variable that is not definitely assigned.
        DeviceDB o = null;
        try {
            // The cast is required because clone is declared to return Object.
            o = (DeviceDB) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public String toString() {
        // Builds a single line listing every instance field. String values are wrapped in single
        // quotes, while numbers and booleans appear bare, and a null String prints as 'null'. The
        // static KEY and serialVersionUID are not listed. For a fresh object the text starts
        // DeviceDB{fUserId=0, flag=0, id=0, shared='null', and shows isclickable=true further on.
        return "DeviceDB{" +
                "fUserId=" + fUserId +
                ", flag=" + flag +
                ", id=" + id +
                ", shared='" + shared + '\'' +
                ", iotId='" + iotId + '\'' +
                ", iotToken='" + iotToken + '\'' +
                ", displayName='" + displayName + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceIp='" + deviceIp + '\'' +
                ", wifiType='" + wifiType + '\'' +
                ", dataPointNum='" + dataPointNum + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", ipLocation='" + ipLocation + '\'' +
                ", location='" + location + '\'' +
                ", linkage=" + linkage +
                ", productName='" + productName + '\'' +
                ", online='" + online + '\'' +
                ", moduleVersion='" + moduleVersion + '\'' +
                ", productId=" + productId +
                ", rId=" + rId +
                ", roomName='" + roomName + '\'' +
                ", gid=" + gid +
                ", groupName='" + groupName + '\'' +
                ", thirdId='" + thirdId + '\'' +
                ", subsetId='" + subsetId + '\'' +
                ", subIotId='" + subIotId + '\'' +
                ", subsetName='" + subsetName + '\'' +
                ", subsetType='" + subsetType + '\'' +
                ", bindUser='" + bindUser + '\'' +
                ", activeTime=" + activeTime +
                ", PermitJoin='" + PermitJoin + '\'' +
                ", colourY='" + colourY + '\'' +
                ", pathSta='" + pathSta + '\'' +
                ", colourXY='" + colourXY + '\'' +
                ", ZBVersion='" + ZBVersion + '\'' +
                ", Rename_2='" + Rename_2 + '\'' +
                ", Rename_4='" + Rename_4 + '\'' +
                ", Rename_3='" + Rename_3 + '\'' +
                ", button='" + button + '\'' +
                ", battery='" + battery + '\'' +
                ", weather='" + weather + '\'' +
                ", motion='" + motion + '\'' +
                ", SFVersions='" + SFVersions + '\'' +
                ", ZBChannel='" + ZBChannel + '\'' +
                ", switch_2='" + switch_2 + '\'' +
                ", switch_1='" + switch_1 + '\'' +
                ", switch_0='" + switch_0 + '\'' +
                ", leve='" + leve + '\'' +
                ", onoff_1='" + onoff_1 + '\'' +
                ", onoff_2='" + onoff_2 + '\'' +
                ", switch_4='" + switch_4 + '\'' +
                ", switch_3='" + switch_3 + '\'' +
                ", switch_5='" + switch_5 + '\'' +
                ", switch_6='" + switch_6 + '\'' +
                ", onoff_3='" + onoff_3 + '\'' +
                ", smoke='" + smoke + '\'' +
                ", onoff_4='" + onoff_4 + '\'' +
                ", Leave='" + Leave + '\'' +
                ", Supplier='" + Supplier + '\'' +
                ", natgas='" + natgas + '\'' +
                ", HWVersion='" + HWVersion + '\'' +
                ", magnet='" + magnet + '\'' +
                ", positionid=" + positionid +
                ", fId=" + fId +
                ", familyName='" + familyName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", switch1_S='" + switch1_S + '\'' +
                ", switch2_S='" + switch2_S + '\'' +
                ", switch3_S='" + switch3_S + '\'' +
                ", switch4_S='" + switch4_S + '\'' +
                ", switch5_S='" + switch5_S + '\'' +
                ", switch6_S='" + switch6_S + '\'' +
                ", switch1_L='" + switch1_L + '\'' +
                ", switch2_L='" + switch2_L + '\'' +
                ", switch3_L='" + switch3_L + '\'' +
                ", switch4_L='" + switch4_L + '\'' +
                ", switch5_L='" + switch5_L + '\'' +
                ", switch6_L='" + switch6_L + '\'' +
                ", curtainSta='" + curtainSta + '\'' +
                ", alarmState='" + alarmState + '\'' +
                ", lockAlarm='" + lockAlarm + '\'' +
                ", lockU_10='" + lockU_10 + '\'' +
                ", lockU_20='" + lockU_20 + '\'' +
                ", lockU_30='" + lockU_30 + '\'' +
                ", lockU_40='" + lockU_40 + '\'' +
                ", lockU_50='" + lockU_50 + '\'' +
                ", lockU_60='" + lockU_60 + '\'' +
                ", lockU_70='" + lockU_70 + '\'' +
                ", lockU_80='" + lockU_80 + '\'' +
                ", lockU_90='" + lockU_90 + '\'' +
                ", lockU_100='" + lockU_100 + '\'' +
                ", lockU_110='" + lockU_110 + '\'' +
                ", lockU_120='" + lockU_120 + '\'' +
                ", lockU_130='" + lockU_130 + '\'' +
                ", lockU_140='" + lockU_140 + '\'' +
                ", lockU_150='" + lockU_150 + '\'' +
                ", lockU_160='" + lockU_160 + '\'' +
                ", lockU_170='" + lockU_170 + '\'' +
                ", lockU_180='" + lockU_180 + '\'' +
                ", lockU_190='" + lockU_190 + '\'' +
                ", lockU_200='" + lockU_200 + '\'' +
                ", lockU_Up='" + lockU_Up + '\'' +
                ", addLockU='" + addLockU + '\'' +
                ", lockSpeace='" + lockSpeace + '\'' +
                ", modLockU='" + modLockU + '\'' +
                ", delLockU='" + delLockU + '\'' +
                ", modLock_N='" + modLock_N + '\'' +
                ", lockState='" + lockState + '\'' +
                ", lockAck='" + lockAck + '\'' +
                ", lockModel='" + lockModel + '\'' +
                ", ipAddr='" + ipAddr + '\'' +
                ", isclickable=" + isclickable +
                ", warnState='" + warnState + '\'' +
                ", power='" + power + '\'' +
                ", username='" + username + '\'' +
                ", islan=" + islan +
                ", bindTime='" + bindTime + '\'' +
                ", aircontorl='" + aircontorl + '\'' +
                ", alarmTime='" + alarmTime + '\'' +
                ", current='" + current + '\'' +
                ", bleMac='" + bleMac + '\'' +
                ", bleDeviceName='" + bleDeviceName + '\'' +
                ", bleNodeId='" + bleNodeId + '\'' +
                ", mac_report='" + mac_report + '\'' +
                ", TEMP='" + TEMP + '\'' +
                ", HUMIDITY='" + HUMIDITY + '\'' +
                ", gateway_info='" + gateway_info + '\'' +
                ", set_flow=" + set_flow +
                ", set_network='" + set_network + '\'' +
                ", set_blu='" + set_blu + '\'' +
                ", feed_set_1='" + feed_set_1 + '\'' +
                ", feed_set_2='" + feed_set_2 + '\'' +
                ", feed_set_3='" + feed_set_3 + '\'' +
                ", feed_set_4='" + feed_set_4 + '\'' +
                ", feed_set_5='" + feed_set_5 + '\'' +
                ", feed_set_6='" + feed_set_6 + '\'' +
                ", feed_set_7='" + feed_set_7 + '\'' +
                ", food_low='" + food_low + '\'' +
                ", batt_low='" + batt_low + '\'' +
                ", feed_err='" + feed_err + '\'' +
                ", food_clog='" + food_clog + '\'' +
                '}';
    }


    /**
     * Rebuilds an object from a parcel written by writeToParcel, and CREATOR calls it. A Parcel
     * stores no field names, so every read must match the write at the same position and of the
     * same type. Dropping one readString, for example for shared, would put the iotId text into
     * shared and shift every later field by one slot.
     */
    protected DeviceDB(Parcel in) {
        // The first three slots are ints in the order fUserId, flag, id, matching the first three
        // writeInt calls.
        fUserId = in.readInt();
        flag = in.readInt();
        id = in.readInt();
        shared = in.readString();
        iotId = in.readString();
        iotToken = in.readString();
        displayName = in.readString();
        deviceMac = in.readString();
        deviceIp = in.readString();
        wifiType = in.readString();
        dataPointNum = in.readString();
        deviceType = in.readString();
        ipLocation = in.readString();
        location = in.readString();
        // Booleans travel as one byte. writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        linkage = in.readByte() != 0;
        productName = in.readString();
        online = in.readString();
        moduleVersion = in.readString();
        productId = in.readInt();
        rId = in.readInt();
        roomName = in.readString();
        gid = in.readInt();
        groupName = in.readString();
        thirdId = in.readString();
        subsetId = in.readString();
        subIotId = in.readString();
        subsetName = in.readString();
        subsetType = in.readString();
        bindUser = in.readString();
        // Read with readLong to match writeLong. Reading this slot with a different-width method
        // would misalign every read that follows.
        activeTime = in.readLong();
        PermitJoin = in.readString();
        colourY = in.readString();
        pathSta = in.readString();
        colourXY = in.readString();
        ZBVersion = in.readString();
        Rename_2 = in.readString();
        Rename_4 = in.readString();
        Rename_3 = in.readString();
        button = in.readString();
        battery = in.readString();
        weather = in.readString();
        motion = in.readString();
        SFVersions = in.readString();
        ZBChannel = in.readString();
        switch_2 = in.readString();
        switch_1 = in.readString();
        switch_0 = in.readString();
        leve = in.readString();
        onoff_1 = in.readString();
        onoff_2 = in.readString();
        switch_4 = in.readString();
        switch_3 = in.readString();
        switch_5 = in.readString();
        switch_6 = in.readString();
        onoff_3 = in.readString();
        smoke = in.readString();
        onoff_4 = in.readString();
        Leave = in.readString();
        Supplier = in.readString();
        natgas = in.readString();
        HWVersion = in.readString();
        magnet = in.readString();
        positionid = in.readInt();
        fId = in.readInt();
        familyName = in.readString();
        imgUrl = in.readString();
        switch1_S = in.readString();
        switch2_S = in.readString();
        switch3_S = in.readString();
        switch4_S = in.readString();
        switch5_S = in.readString();
        switch6_S = in.readString();
        switch1_L = in.readString();
        switch2_L = in.readString();
        switch3_L = in.readString();
        switch4_L = in.readString();
        switch5_L = in.readString();
        switch6_L = in.readString();
        curtainSta = in.readString();
        alarmState = in.readString();
        lockAlarm = in.readString();
        lockU_10 = in.readString();
        lockU_20 = in.readString();
        lockU_30 = in.readString();
        lockU_40 = in.readString();
        lockU_50 = in.readString();
        lockU_60 = in.readString();
        lockU_70 = in.readString();
        lockU_80 = in.readString();
        lockU_90 = in.readString();
        lockU_100 = in.readString();
        lockU_110 = in.readString();
        lockU_120 = in.readString();
        lockU_130 = in.readString();
        lockU_140 = in.readString();
        lockU_150 = in.readString();
        lockU_160 = in.readString();
        lockU_170 = in.readString();
        lockU_180 = in.readString();
        lockU_190 = in.readString();
        lockU_200 = in.readString();
        lockU_Up = in.readString();
        addLockU = in.readString();
        lockSpeace = in.readString();
        modLockU = in.readString();
        delLockU = in.readString();
        modLock_N = in.readString();
        lockState = in.readString();
        lockAck = in.readString();
        lockModel = in.readString();
        ipAddr = in.readString();
        // The parcelled byte overrides the true that the field initializer set before this
        // constructor body ran.
        isclickable = in.readByte() != 0;
        warnState = in.readString();
        power = in.readString();
        username = in.readString();
        islan = in.readByte() != 0;
        bindTime = in.readString();
        aircontorl = in.readString();
        alarmTime = in.readString();
        current = in.readString();
        bleMac = in.readString();
        bleDeviceName = in.readString();
        bleNodeId = in.readString();
        mac_report = in.readString();
        TEMP = in.readString();
        HUMIDITY = in.readString();
        gateway_info = in.readString();
        // set_flow is read as an int between two strings, mirroring writeInt at the same position
        // in writeToParcel.
        set_flow = in.readInt();
        set_network = in.readString();
        set_blu = in.readString();
        feed_set_1 = in.readString();
        feed_set_2 = in.readString();
        feed_set_3 = in.readString();
        feed_set_4 = in.readString();
        feed_set_5 = in.readString();
        feed_set_6 = in.readString();
        feed_set_7 = in.readString();
        food_low = in.readString();
        batt_low = in.readString();
        feed_err = in.readString();
        // Last read. food_clog has to stay last in both methods unless a new field is appended
        // after it in both.
        food_clog = in.readString();
    }

    /**
     * Writes the declared instance fields in one fixed order that DeviceDB(Parcel) reads back. The
     * flags argument is ignored, and nothing inherited from LitePalSupport is written, so only the
     * fields listed here survive a trip through an Intent or Bundle. Strings may be null:
     * writeString records the null and readString returns null on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints come first, in the same order the Parcel constructor reads them.
        dest.writeInt(fUserId);
        dest.writeInt(flag);
        dest.writeInt(id);
        dest.writeString(shared);
        dest.writeString(iotId);
        dest.writeString(iotToken);
        dest.writeString(displayName);
        dest.writeString(deviceMac);
        dest.writeString(deviceIp);
        dest.writeString(wifiType);
        dest.writeString(dataPointNum);
        dest.writeString(deviceType);
        dest.writeString(ipLocation);
        dest.writeString(location);
        // linkage is written as byte 1 or 0 with writeByte, matching readByte() != 0 when read
        // back.
        dest.writeByte((byte) (linkage ? 1 : 0));
        dest.writeString(productName);
        // online is sent as its raw text, so a value stored through setOnline(String) arrives
        // unchanged and isOnline gives the same answer on both sides.
        dest.writeString(online);
        dest.writeString(moduleVersion);
        dest.writeInt(productId);
        dest.writeInt(rId);
        dest.writeString(roomName);
        dest.writeInt(gid);
        dest.writeString(groupName);
        dest.writeString(thirdId);
        dest.writeString(subsetId);
        dest.writeString(subIotId);
        dest.writeString(subsetName);
        dest.writeString(subsetType);
        dest.writeString(bindUser);
        // The only writeLong, paired with readLong at the same position.
        dest.writeLong(activeTime);
        dest.writeString(PermitJoin);
        dest.writeString(colourY);
        dest.writeString(pathSta);
        dest.writeString(colourXY);
        dest.writeString(ZBVersion);
        dest.writeString(Rename_2);
        dest.writeString(Rename_4);
        dest.writeString(Rename_3);
        dest.writeString(button);
        dest.writeString(battery);
        dest.writeString(weather);
        dest.writeString(motion);
        dest.writeString(SFVersions);
        dest.writeString(ZBChannel);
        dest.writeString(switch_2);
        dest.writeString(switch_1);
        dest.writeString(switch_0);
        dest.writeString(leve);
        dest.writeString(onoff_1);
        dest.writeString(onoff_2);
        dest.writeString(switch_4);
        dest.writeString(switch_3);
        dest.writeString(switch_5);
        dest.writeString(switch_6);
        dest.writeString(onoff_3);
        dest.writeString(smoke);
        dest.writeString(onoff_4);
        dest.writeString(Leave);
        dest.writeString(Supplier);
        dest.writeString(natgas);
        dest.writeString(HWVersion);
        dest.writeString(magnet);
        dest.writeInt(positionid);
        dest.writeInt(fId);
        dest.writeString(familyName);
        dest.writeString(imgUrl);
        dest.writeString(switch1_S);
        dest.writeString(switch2_S);
        dest.writeString(switch3_S);
        dest.writeString(switch4_S);
        dest.writeString(switch5_S);
        dest.writeString(switch6_S);
        dest.writeString(switch1_L);
        dest.writeString(switch2_L);
        dest.writeString(switch3_L);
        dest.writeString(switch4_L);
        dest.writeString(switch5_L);
        dest.writeString(switch6_L);
        dest.writeString(curtainSta);
        dest.writeString(alarmState);
        dest.writeString(lockAlarm);
        dest.writeString(lockU_10);
        dest.writeString(lockU_20);
        dest.writeString(lockU_30);
        dest.writeString(lockU_40);
        dest.writeString(lockU_50);
        dest.writeString(lockU_60);
        dest.writeString(lockU_70);
        dest.writeString(lockU_80);
        dest.writeString(lockU_90);
        dest.writeString(lockU_100);
        dest.writeString(lockU_110);
        dest.writeString(lockU_120);
        dest.writeString(lockU_130);
        dest.writeString(lockU_140);
        dest.writeString(lockU_150);
        dest.writeString(lockU_160);
        dest.writeString(lockU_170);
        dest.writeString(lockU_180);
        dest.writeString(lockU_190);
        dest.writeString(lockU_200);
        dest.writeString(lockU_Up);
        dest.writeString(addLockU);
        dest.writeString(lockSpeace);
        dest.writeString(modLockU);
        dest.writeString(delLockU);
        dest.writeString(modLock_N);
        dest.writeString(lockState);
        dest.writeString(lockAck);
        dest.writeString(lockModel);
        dest.writeString(ipAddr);
        // isclickable and, a few slots later, islan use the same byte encoding as linkage.
        dest.writeByte((byte) (isclickable ? 1 : 0));
        dest.writeString(warnState);
        dest.writeString(power);
        dest.writeString(username);
        dest.writeByte((byte) (islan ? 1 : 0));
        dest.writeString(bindTime);
        dest.writeString(aircontorl);
        dest.writeString(alarmTime);
        dest.writeString(current);
        dest.writeString(bleMac);
        dest.writeString(bleDeviceName);
        dest.writeString(bleNodeId);
        dest.writeString(mac_report);
        dest.writeString(TEMP);
        dest.writeString(HUMIDITY);
        dest.writeString(gateway_info);
        // The only int written after fId. It must stay an int write while the reader uses readInt.
        dest.writeInt(set_flow);
        dest.writeString(set_network);
        dest.writeString(set_blu);
        dest.writeString(feed_set_1);
        dest.writeString(feed_set_2);
        dest.writeString(feed_set_3);
        dest.writeString(feed_set_4);
        dest.writeString(feed_set_5);
        dest.writeString(feed_set_6);
        dest.writeString(feed_set_7);
        dest.writeString(food_low);
        dest.writeString(batt_low);
        dest.writeString(feed_err);
        // Last write. Any new field goes after it here and after food_clog in DeviceDB(Parcel).
        dest.writeString(food_clog);
    }


    /**
     * Returns 0, the Parcelable value meaning the parcel holds no file descriptors. The written
     * fields are only ints, longs, bytes and strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by name when unparcelling a DeviceDB, for
     * example through Intent.getParcelableExtra. Renaming it or reducing its visibility breaks
     * that lookup.
     */
    public static final Creator<DeviceDB> CREATOR = new Creator<DeviceDB>() {
        @Override
        public DeviceDB createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor. The parcel is already positioned at this
            // object's first field.
            return new DeviceDB(in);
        }

        @Override
        public DeviceDB[] newArray(int size) {
            // Allocates an array of the requested size with every slot null. It is used when a
            // parcel holds an array of DeviceDB.
            return new DeviceDB[size];
        }
    };

    //获取图标
    public int getResId() {
        // Maps the stored ids to a drawable id. Every case in the outer switch and in the inner
        // subsetType switch either returns or falls into a case that does. Several product ids
        // share an icon, two go to hwdifferentiate, one checks subset fields, and one parses
        // imgUrl. Any productId not listed, including an unset 0, returns new_wangguan.
        switch (getProductId()) {
            // Both of these product ids return new_yidongchazuo, as does case 1087782667 further
            // down.
            case 1004207603:
                return R.mipmap.new_yidongchazuo;
            case 1007814909:
                //移动插座
                return R.mipmap.new_yidongchazuo;
            // Two stacked case labels share one body, so for both product ids the icon depends
            // only on subsetType through hwdifferentiate.
            case 1008672832:
            case 1007860899:
                //红外设备
                return hwdifferentiate();
            // A null or empty subsetId returns new_wangguan before subsetType is read. Otherwise
            // subsetType decides, and it must then be non-null because switching on a null String
            // throws NullPointerException. Every inner branch returns, so control never reaches
            // case 1086106942.
            case 1001696948:
                //网关 子设备
                if (TextUtils.isEmpty(getSubsetId())) {
                    return R.mipmap.new_wangguan;
                } else {
                    // Matching is by exact text, so " 32" or "032" does not match "32" and falls
                    // to default, which returns new_wangguan.
                    switch (getSubsetType()) {
                        case "32":
                            //紧急按钮
                            return R.mipmap.new_jinjianniu;
                        // Cases "97", "100" and "98" share the same two-way rule. A null, empty or
                        // "0" switch6_L gives new_caideng, and any other value gives new_dengdai.
                        // For example, subsetType "100" with switch6_L "5" returns new_dengdai.
                        case "97":
                            //调光灯泡
                            if (TextUtils.isEmpty(switch6_L) || switch6_L.equals("0")) {//普通调光灯
                                return R.mipmap.new_caideng;
                            } else {//调光灯带
                                return R.mipmap.new_dengdai;
                            }
                        case "100":
                            //调光灯带
                            if (TextUtils.isEmpty(switch6_L) || switch6_L.equals("0")) {//普通调光灯
                                return R.mipmap.new_caideng;
                            } else {//调光灯带
                                return R.mipmap.new_dengdai;
                            }
                        case "98":
                            //彩灯
                            if (TextUtils.isEmpty(switch6_L) || switch6_L.equals("0")) {//普通调光灯
                                return R.mipmap.new_caideng;
                            } else {//调光灯带
                                return R.mipmap.new_dengdai;
                            }
                        // Case "39" ignores switch6_L. Cases "40" and "37" below return
                        // new_yidongchazuo when switch6_L is null, empty or "0", and
                        // new_ertong_chazuo for any other value.
                        case "39":
                            //插座
                            return R.mipmap.new_yidongchazuo;
                        case "40":
                            //插座
                            if (TextUtils.isEmpty(switch6_L) || switch6_L.equals("0")) {//普通插座
                                return R.mipmap.new_yidongchazuo;
                            } else { //儿童插座
                                return R.mipmap.new_ertong_chazuo;
                            }
                        case "37":
                            //插座
                            if (TextUtils.isEmpty(switch6_L) || switch6_L.equals("0")) {//普通插座
                                return R.mipmap.new_yidongchazuo;
                            } else { //儿童插座
                                return R.mipmap.new_ertong_chazuo;
                            }
                        case "164":
                            //烟雾
                            return R.mipmap.new_yanwubaojin;
                        case "113":
                            //智能门锁
                            return R.mipmap.new_zhineng_mensuo;
                        // Five-way choice on switch6_L. Null, empty or "0" gives new_yidongchazuo,
                        // "1" gives new_ertong_chazuo, "2" gives new_kaiguan1_1, "3" gives
                        // new_ertong_kaiguan1_1, and any other text, such as "7", gives
                        // new_kaiguan_zn1_1. The isEmpty test comes first, so equals is never
                        // called on null.
                        case "49":
                            //墙面1键开关
                            if (TextUtils.isEmpty(switch6_L) || switch6_L.equals("0")) {
                                return R.mipmap.new_yidongchazuo;
                            } else if (switch6_L.equals("1")) { //儿童插座
                                return R.mipmap.new_ertong_chazuo;
                            } else if (switch6_L.equals("2")) {
                                return R.mipmap.new_kaiguan1_1;
                            } else if (switch6_L.equals("3")) {
                                return R.mipmap.new_ertong_kaiguan1_1;
                            } else {
                                return R.mipmap.new_kaiguan_zn1_1;
                            }
                        // positionid 0 selects the _1 icons, and every other value, including 1, 2
                        // or 9, selects the _2 icons. Here the first switch6_L test is null, empty
                        // or "2" rather than "0". So with positionid 0, switch6_L "0" reaches the
                        // last branch and returns new_kaiguan_zn2_1.
                        case "50":
                            //墙面2键开关
                            if (positionid == 0) {//左
                                if (TextUtils.isEmpty(switch6_L) || switch6_L.equals("2")) {
                                    return R.mipmap.new_kaiguan2_1;
                                } else if (switch6_L.equals("3")) {
                                    return R.mipmap.new_ertong_kaiguan2_1;
                                } else {
                                    return R.mipmap.new_kaiguan_zn2_1;
                                }
                            } else {
                                // For any positionid other than 0, the last branch returns
                                // new_kaiguan_d_2_2 instead of a zn icon.
                                if (TextUtils.isEmpty(switch6_L) || switch6_L.equals("2")) {
                                    return R.mipmap.new_kaiguan2_2;
                                } else if (switch6_L.equals("3")) {
                                    return R.mipmap.new_ertong_kaiguan2_2;
                                } else {
                                    return R.mipmap.new_kaiguan_d_2_2;
                                }
                            }
                        // Applies the case "50" switch6_L rule separately for positionid 0, 1 and
                        // 2. Any other positionid skips all three blocks and, with no break or
                        // return, runs the case "81" code. For example, positionid 3 with an empty
                        // subsetName returns new_chuanglian_kaiguan_hs.
                        case "51":
                            //墙面3键开关
                            if (positionid == 0) {//左
                                if (TextUtils.isEmpty(switch6_L) || switch6_L.equals("2")) {
                                    return R.mipmap.new_kaiguan3_1;
                                } else if (switch6_L.equals("3")) {
                                    return R.mipmap.new_ertong_kaiguan3_1;
                                } else {
                                    return R.mipmap.new_kaiguan_zn3_1;
                                }
                            } else if (positionid == 1) {
                                if (TextUtils.isEmpty(switch6_L) || switch6_L.equals("2")) {
                                    return R.mipmap.new_kaiguan3_2;
                                } else if (switch6_L.equals("3")) {
                                    return R.mipmap.new_ertong_kaiguan3_2;
                                } else {
                                    return R.mipmap.new_kaiguan_d_3_2;
                                }
                            } else if (positionid == 2) {
                                if (TextUtils.isEmpty(switch6_L) || switch6_L.equals("2")) {
                                    return R.mipmap.new_kaiguan3_3;
                                } else if (switch6_L.equals("3")) {
                                    return R.mipmap.new_ertong_kaiguan3_3;
                                } else {
                                    return R.mipmap.new_kaiguan_d_3_3;
                                }
                            }
                            // other positions fall through to the curtain icon
                        case "81":
                            //窗帘
                            if (TextUtils.isEmpty(subsetName)) {
                                return R.mipmap.new_chuanglian_kaiguan_hs;
                            } else {
                                // "(横)" is tested before "(竖)", so a name containing both returns
                                // _hs. A null or empty name, or a name with neither marker, also
                                // returns _hs. Only a name containing "(竖)" without "(横)" returns
                                // new_chuanglian_kaiguan_sx.
                                if (subsetName.contains("(横)")) {
                                    return R.mipmap.new_chuanglian_kaiguan_hs;
                                } else if (subsetName.contains("(竖)")) {
                                    return R.mipmap.new_chuanglian_kaiguan_sx;
                                } else {
                                    return R.mipmap.new_chuanglian_kaiguan_hs;
                                }
                            }
                        // Cases "128", "173" and "174" return fixed icons without reading any
                        // other field.
                        case "128":
                            //智能门阀
                            return R.mipmap.new_zhinengmenfa;
                        case "173":
                            //燃气
                            return R.mipmap.new_ranqibaojin;
                        case "174":
                            return R.mipmap.new_vrv;
                        // Cases "160" and "33" use the two-way switch6_L rule: null, empty or "0"
                        // gives the first icon, and any other value gives the ertong variant.
                        case "160":
                            //门磁
                            if (TextUtils.isEmpty(switch6_L) || switch6_L.equals("0")) {
                                return R.mipmap.new_menci;
                            } else {
                                return R.mipmap.new_ertong_menci;
                            }
                        case "33":
                            //网关自定义
                            if (TextUtils.isEmpty(switch6_L) || switch6_L.equals("0")) {
                                return R.mipmap.new_zidingyikaiguan;
                            } else {
                                return R.mipmap.new_ertong_zidingyi_kaiguan;
                            }
                        // Cases "38", "34", "35", "172", "168" and "171" return fixed icons
                        // regardless of switch6_L, positionid and subsetName.
                        case "38":
                            //墙壁插座
                            return R.mipmap.new_qiangbichazuo;
                        case "34":
                            return R.mipmap.new_qingjinkaiguan6;
                        case "35":
                            return R.mipmap.new_qingjinkaiguan4;
                        case "172":
                            //温湿度
                            return R.mipmap.new_temperature_humidity;
                        case "168":
                            //红外
                            return R.mipmap.new_rentihongwai;
                        case "171":
                            //水浸
                            return R.mipmap.new_shuiqinbaojin;
                        // Unlike case "50", this case reads only positionid. A positionid of 1
                        // gives new_kaiguan2_2, while 0 and any other value give new_kaiguan2_1.
                        case "41":
                            //2键
                            if (positionid == 0) {//左
                                return R.mipmap.new_kaiguan2_1;
                            } else if (positionid == 1) {//右
                                return R.mipmap.new_kaiguan2_2;
                            } else {
                                return R.mipmap.new_kaiguan2_1;
                            }
                        // Maps positionid 0, 1 and 2 to the _1, _2 and _3 icons, and sends any
                        // other value back to new_kaiguan3_1. For example, positionid 7 returns
                        // new_kaiguan3_1.
                        case "42":
                            //3键
                            if (positionid == 0) {//左
                                return R.mipmap.new_kaiguan3_1;
                            } else if (positionid == 1) {//中
                                return R.mipmap.new_kaiguan3_2;
                            } else if (positionid == 2) {//右
                                return R.mipmap.new_kaiguan3_3;
                            } else {
                                return R.mipmap.new_kaiguan3_1;
                            }
                        // Any other non-null subsetType, such as "999", returns the same
                        // new_wangguan icon as a record with no subsetId.
                        default:
                            return R.mipmap.new_wangguan;
                    }
                }
            // Fixed icons for three more product ids. None of these reads the subset fields.
            case 1086106942:
                return R.mipmap.weishiqi;
            case 1005648347:
                //摄像头
                return R.mipmap.new_shexiangtou;
            case 1087782667:
                //自定义插座
                return R.mipmap.new_yidongchazuo;
            // imgUrl must be non-null for this product id because contains is called on it
            // directly. Without a '-' the result is hc_outdoors. With one, the text between the
            // first and second '-' decides.
            case 1022982375:
                // imgUrl carries the model type after '-'
                if (imgUrl.contains("-")) {
                    // split takes a regex, and '-' has no special meaning there. Trailing empty
                    // strings are dropped, so some text must follow the first '-' for split[1] to
                    // exist.
                    String[] split = imgUrl.split("-");
                    // For example, "abc-3" splits to ["abc","3"] and returns hc_long_machine,
                    // "abc-2-x" gives "2" and hc_outdoors, and "abc-1" gives hc_household.
                    String modelType = split[1];
                    if (modelType.equals("3")) {//长机
                        return R.mipmap.hc_long_machine;
                    } else if (modelType.equals("2")) {
                        return R.mipmap.hc_outdoors;
                    } else if (modelType.equals("1")) {
                        return R.mipmap.hc_household;
                    } else {
                        // Any other model text, such as "4", or the empty string produced by
                        // "abc--3", returns hc_outdoors, the same icon as the "2" branch.
                        return R.mipmap.hc_outdoors;
                    }
                } else {
                    // An imgUrl with no '-' at all also returns hc_outdoors, so that icon covers
                    // three separate paths.
                    return R.mipmap.hc_outdoors;
                }
            // Default for any productId not listed, including 0 on a record whose productId was
            // never set.
            default:
                return R.mipmap.new_wangguan;
        }
    }


    /**
     * Chooses an icon from subsetType alone for the two product ids that getResId sends here. Null
     * or empty gives new_yaokongguanjia, each listed numeric string gives its own new_btn_ icon,
     * "0" gives new_zidingyi_hw, and any other string gives new_kongtiao. Matching is by exact
     * text, so "049152" does not match "49152".
     */
    private int hwdifferentiate() {
        // The emptiness check guards the String switch below, which would throw
        // NullPointerException on null.
        if (TextUtils.isEmpty(subsetType)) {
            return R.mipmap.new_yaokongguanjia;
        } else {
            // Each case returns directly, so no break is needed and no case falls into the next
            // one.
            switch (subsetType) {
                case "49152"://空调
                    return R.mipmap.new_btn_air;
                case "12544"://机器人
                    return R.mipmap.new_btn_robot;
                case "8192"://电视机
                    return R.mipmap.new_btn_tv;
                case "32768"://风扇
                    return R.mipmap.new_btn_fans;
                case "24576"://碟机
                    return R.mipmap.new_btn_dvd;
                case "16384"://机顶盒
                    return R.mipmap.new_btn_stb;
                case "8448"://网络电视
                    return R.mipmap.new_btn_iptv;
                case "40960"://投影
                    return R.mipmap.new_btn_pjt;
                case "8960"://多媒体
                    return R.mipmap.new_btn_dc;
                case "10496"://音响
                    return R.mipmap.new_btn_audio;
                case "9984"://空气净化器
                    return R.mipmap.new_btn_ap;
                case "12032"://热水器
                    return R.mipmap.new_btn_hw;
                case "0"://自定
                    return R.mipmap.new_zidingyi_hw;
                // Unlisted values, for example "1234", land here and get new_kongtiao, which is a
                // different icon from the new_btn_air that case "49152" returns.
                default://空调
                    return R.mipmap.new_kongtiao;
            }
        }
    }

    /**
     * Static accessor for the serialization id. It returns the constant and reads no instance
     * state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Static accessor that returns the same String instance on every call, since KEY is a
     * compile-time constant.
     */
    public static String getKEY() {
        return KEY;
    }

}
