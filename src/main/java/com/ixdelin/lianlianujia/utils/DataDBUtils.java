/*
 * Converts device records between the cloud SDK's CloudDevice objects and the DeviceDB rows stored
 * through LitePal, saves them, and picks the icon and label a device tile shows. Gateway
 * sub-devices of the switch types 41/50, 42/51 and 43/52 are split into two, three or four
 * DeviceDB rows, one per channel; the rows differ by positionid, and each carries only its own
 * onoff_N value. Other devices map to a single row. AtoB is the one forward mapper behind both the
 * saving path (save, sava) and the in-memory path (getDeviceDBs), and BtoA maps back. Door-lock
 * users are held as JSON strings in twenty lockU_ columns, each covering ten user ids, and
 * notifidata and removeNotifiData rewrite those strings in place.
 */
package com.ixdelin.lianlianujia.utils;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.LockUser;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity.SubDeviceListBean;
import com.iot.cloud.sdk.bean.CloudDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.exceptions.DataSupportException;

/**
 * Static helpers only, with no fields. The state they share is the LitePal tables, the pid values
 * used as the username, and the dataMap of whatever CloudDevice is passed in, which several
 * methods rewrite in place.
 */
public class DataDBUtils {


    /**
     * Fills the row from the cloud object, then writes it. saveOrUpdate updates every stored row
     * whose iotId, subsetId, positionid and username all match, and inserts a new row when none
     * does. That gives one row per channel of one sub-device per account. The username condition
     * uses Constants2.pid, while AtoB fills the username column from the stored "pid" preference.
     */
    public static void sava(DeviceDB deviceDB,CloudDevice cloudDevice) {
        // AtoB has to run first, because the query arguments on the next line are read back from
        // the row it has just filled; on a fresh DeviceDB they would still be unset.
        AtoB(deviceDB,cloudDevice);
        try {
            // positionid and pid are concatenated with "" because LitePal condition arguments are
            // strings. Example: position 2 under pid 15 binds "2" and "15".
            deviceDB.saveOrUpdate("iotId=? and subsetId=? and positionid=? and username=?",deviceDB.getIotId(),deviceDB.getSubsetId(),deviceDB.getPositionid() + "",Constants2.pid + "");
        }catch (DataSupportException e){
            //条件更新失败时直接保存
            deviceDB.save();
        }
    }
    /**
     * 根据网关上报的设备类型拆分多路设备
     * 并存数据
     */
    public static void save(CloudDevice s) {
        // A String switch calls hashCode on the value, so a null subset type throws
        // NullPointerException here. Each multi-channel case first reads every onoff_N value.
        // Before each sava it then rewrites s.dataMap so that the channel being saved keeps its
        // value ("0" when that value is missing or empty) and every other onoff_N is "". Example:
        // a two-way switch that reports onoff_1="1" and no onoff_2 yields a position-0 row with
        // onoff_1 "1" and onoff_2 "", and a position-1 row with onoff_1 "" and onoff_2 "0".
        switch (s.getSubsetType()){
            // AtoB copies the onoff fields only for the gateway product ids 1001696948 and
            // 1079030353, so the per-channel values prepared here reach the rows only for
            // sub-devices that carry one of those ids.
            case "50":
            case "41":
                DeviceDB deviceDB = new DeviceDB();
                // The reported values are captured before any put, because the puts below
                // overwrite them and later channels still need their original values.
                String onoff_1 = s.dataMap.get("onoff_1");
                String onoff_2 = s.dataMap.get("onoff_2");
                // The map is changed in place. Once this method returns, the caller's CloudDevice
                // holds the last channel's prepared values rather than what the device reported;
                // for this case that is onoff_1 "" and onoff_2 set.
                s.dataMap.put("onoff_2", "");
                s.dataMap.put("onoff_1", TextUtils.isEmpty(onoff_1) ? "0" : onoff_1);
                // positionid is part of the saveOrUpdate key in sava, and it is what keeps the
                // channel rows of one sub-device apart in the table.
                deviceDB.setPositionid(0);
                sava(deviceDB, s);
                // The second channel gets its own DeviceDB. It differs from the first only in
                // positionid and in which onoff value is non-empty.
                DeviceDB deviceDB1 = new DeviceDB();
                s.dataMap.put("onoff_1", "");
                s.dataMap.put("onoff_2", TextUtils.isEmpty(onoff_2) ? "0" : onoff_2);
                deviceDB1.setPositionid(1);
                sava(deviceDB1, s);
                break;
            case "51":
            case "42":
                // Three-way switch types: the same pattern as the two-way case, giving positions
                // 0, 1 and 2, each row carrying one of onoff_1 to onoff_3.
                DeviceDB deviceDB2 = new DeviceDB();
                // All three reported values are read before the first put, for the same reason as
                // in the two-way case.
                String onoff_1_1 = s.dataMap.get("onoff_1");
                String onoff_2_1 = s.dataMap.get("onoff_2");
                String onoff_3_1 = s.dataMap.get("onoff_3");

                s.dataMap.put("onoff_1", TextUtils.isEmpty(onoff_1_1) ? "0" : onoff_1_1);
                s.dataMap.put("onoff_2", "");
                s.dataMap.put("onoff_3", "");

                // Position 0 is the first channel. Its row holds onoff_1, with onoff_2 and onoff_3
                // blanked.
                deviceDB2.setPositionid(0);

                sava(deviceDB2, s);


                // Second channel: the map is reset so that only onoff_2 carries a value when AtoB
                // copies it.
                DeviceDB deviceDB3 = new DeviceDB();

                s.dataMap.put("onoff_1", "");
                s.dataMap.put("onoff_2", TextUtils.isEmpty(onoff_2_1) ? "0" : onoff_2_1);
                s.dataMap.put("onoff_3", "");

                deviceDB3.setPositionid(1);
                sava(deviceDB3, s);

                // Third channel. Whatever productId is set on the row before sava is replaced by
                // the source's productId inside AtoB.
                DeviceDB deviceDB4 = new DeviceDB();
                s.dataMap.put("onoff_1", "");
                s.dataMap.put("onoff_2", "");
                s.dataMap.put("onoff_3", TextUtils.isEmpty(onoff_3_1) ? "0" : onoff_3_1);

                deviceDB4.setProductId(1001696948);
                deviceDB4.setPositionid(2);
                sava(deviceDB4, s);

                break;
            case "52":
            case "43":
                // Four-way switch types: positions 0 to 3, each row keeping exactly one of onoff_1
                // to onoff_4 and blanking the other three.
                DeviceDB deviceDB5 = new DeviceDB();

                // All four values are read before anything is overwritten. Example: reported 1, 0,
                // empty, 1 become rows with "1", "0", "0" and "1" in their own channel's key.
                String onoff_1_3 = s.dataMap.get("onoff_1");
                String onoff_2_3 = s.dataMap.get("onoff_2");
                String onoff_3_3 = s.dataMap.get("onoff_3");
                String onoff_4 = s.dataMap.get("onoff_4");
                s.dataMap.put("onoff_1", TextUtils.isEmpty(onoff_1_3) ? "0" : onoff_1_3);
                s.dataMap.put("onoff_2", "");
                s.dataMap.put("onoff_3", "");
                s.dataMap.put("onoff_4", "");

                // First channel of four; onoff_2 to onoff_4 were just set to "".
                deviceDB5.setPositionid(0);
                sava(deviceDB5, s);

                // Second channel row, position 1.
                DeviceDB deviceDB6 = new DeviceDB();

                s.dataMap.put("onoff_1", "");
                s.dataMap.put("onoff_2", TextUtils.isEmpty(onoff_2_3) ? "0" : onoff_2_3);
                s.dataMap.put("onoff_3", "");
                s.dataMap.put("onoff_4", "");
                deviceDB6.setPositionid(1);
                sava(deviceDB6, s);

                DeviceDB deviceDB7 = new DeviceDB();

                // onoff_4 is not reset here because it is still "" from the puts made for
                // positions 0 and 1.
                s.dataMap.put("onoff_1", "");
                s.dataMap.put("onoff_2", "");
                s.dataMap.put("onoff_3", TextUtils.isEmpty(onoff_3_3) ? "0" : onoff_3_3);
                deviceDB7.setPositionid(2);
                sava(deviceDB7, s);

                // Last channel, position 3. After this call the caller's dataMap is left with only
                // onoff_4 set.
                DeviceDB deviceDB8 = new DeviceDB();

                s.dataMap.put("onoff_1", "");
                s.dataMap.put("onoff_2", "");
                s.dataMap.put("onoff_3", "");
                s.dataMap.put("onoff_4",TextUtils.isEmpty(onoff_4) ? "0" :onoff_4);

                deviceDB8.setPositionid(3);
                sava(deviceDB8, s);



                break;

            default:
                // Any other subset type is saved as one row, with positionid not set here and
                // dataMap copied without channel rewriting.
                DeviceDB deviceDB9 = new DeviceDB();
                sava(deviceDB9, s);
                break;
        }

    }


    /**
     * 筛选方法
     * 如果发现，多通道设备，
     * 1，在一条来自“同一个网关”的设备名称i上，发现“有其他来自同一个网关的设备名”
     * 2，并且俩条设备，positionid 相同，且俩条都是多通道设备，这个时候进行筛选。
     * 来自同一个网关并且是多通道设备，name，position相同的俩条设备进行处理
     */
    public static void filterMethod(List<DeviceDB> newList) {
        // For each row i, the rows after it are scanned from the end backwards, and any later row
        // judged a duplicate of i is dropped, so the first occurrence in list order is the one
        // kept. Walking m downwards means that removing index m never shifts a row the inner pass
        // has yet to visit. The list passed in is changed in place.
        for (int i = 0; i < newList.size(); i++) {
             // Logs each kept row's id as the outer index reaches it.
             LogUtil.e("设备的id",newList.get(i).getId()+"");
            for (int m = newList.size() - 1; m > i; m--) {

                // Rows with no subsetId are compared only with later rows that also have no
                // subsetId, and a match needs just an equal deviceMac. A null deviceMac on the row
                // at m throws NullPointerException at equals.
                if (TextUtils.isEmpty(newList.get(i).getSubsetId())){
                    if (m < newList.size() && i < newList.size() && newList.get(m).getDeviceMac().equals(newList.get(i).getDeviceMac()) && TextUtils.isEmpty(newList.get(m).getSubsetId())) {
                        // Equal ids mean the same stored row appears twice, so only the list entry
                        // goes. Otherwise the later row is also deleted from the table before it
                        // leaves the list. Example: entries at 0 and 3, both with mac "X" and no
                        // subsetId and with ids 7 and 9: row 9 is deleted and index 3 removed.
                        if (newList.get(i).getId()==newList.get(m).getId()){
                            newList.remove(m);
                        }else {
                            newList.get(m).delete();
                            newList.remove(m);
                        }
                    }
                }else {
                    // Rows with a subsetId match when deviceMac and subsetId are both equal; a
                    // later row with an empty subsetId is never treated as a duplicate here.
                    if (m < newList.size() && i < newList.size() && newList.get(m).getDeviceMac().equals(newList.get(i).getDeviceMac()) && !TextUtils.isEmpty(newList.get(m).getSubsetId()) && newList.get(m).getSubsetId().equals(newList.get(i).getSubsetId())) {
                        // For the multi-channel switch types, judged from row i's type alone, the
                        // channel rows of one sub-device are legitimate siblings, so a duplicate
                        // also needs the same positionid. Example: positions 0 and 1 of one
                        // type-41 switch are both kept, while two position-1 rows are reduced to
                        // one. A null subsetType on row i throws here.
                        if (newList.get(i).getSubsetType().equals("41")||newList.get(i).getSubsetType().equals("42")||newList.get(i).getSubsetType().equals("43")||newList.get(i).getSubsetType().equals("50")||newList.get(i).getSubsetType().equals("51")||newList.get(i).getSubsetType().equals("52")){
                            if (newList.get(m).getPositionid() == newList.get(i).getPositionid()){
                                if (newList.get(i).getId()==newList.get(m).getId()){
                                    newList.remove(m);
                                }else {
                                    newList.get(m).delete();
                                    newList.remove(m);
                                }
                            }
                        }else {
                            // Any other sub-device type allows one row per deviceMac and subsetId,
                            // whatever the positionid, and the later row is removed or deleted by
                            // the same id rule.
                            if (newList.get(i).getId()==newList.get(m).getId()){
                                newList.remove(m);
                            }else {
                                newList.get(m).delete();
                                newList.remove(m);
                            }
                        }

                    }

                }

            }

        }
    }
    /**
     * Saves a batch from the cloud. An entry without subIotId goes straight to sava as one row,
     * while an entry with one goes through save(CloudDevice), which splits multi-channel switches
     * by subsetType. Entries are written one at a time as they are reached, so if an exception
     * stops the loop partway, the rows already written stay saved. An empty list only logs the
     * timestamp.
     */
    public static void save(List<CloudDevice> list) {
        for (int i = 0; i < list.size(); i++) {
            // Logs each entry's subsetId before it is saved.
            LogUtil.e("请求的设备名称",list.get(i).getSubsetId());
            if (TextUtils.isEmpty(list.get(i).getSubIotId())) {
                DeviceDB deviceDB = new DeviceDB();
                sava(deviceDB, list.get(i));
            } else {
                save(list.get(i));
            }
        }
        // Wall-clock milliseconds after the whole batch, logged under a fixed tag.
        LogUtil.e("请求数据d3", "" + System.currentTimeMillis());
    }

    /**
     * Builds one unsaved DeviceDB from the cloud object, with no channel splitting and positionid
     * not set here. Its username comes from the "pid" preference through AtoB.
     */
    public static DeviceDB getDeviceDB(CloudDevice cloudDevice) {
        DeviceDB deviceDB = new DeviceDB();

        // AtoB returns the instance it fills, so the reassignment keeps the same object.
        deviceDB = AtoB(deviceDB,cloudDevice);

        return deviceDB;
    }

    /**
     * In-memory counterpart of save(CloudDevice): it produces the same per-channel rows in the
     * same order, position 0 first, but saves nothing. Unlike save(List), it splits by subsetType
     * whether or not subIotId is set. Each input's dataMap is rewritten in place exactly as in
     * save(CloudDevice). An empty input returns an empty list.
     */
    public static List<DeviceDB> getDeviceDBs(List<CloudDevice> cloudDevices) {
        List<DeviceDB> deviceDBs = new ArrayList<>();
        for (CloudDevice s : cloudDevices) {
            // A null subsetType throws here, as in save(CloudDevice).
            switch (s.getSubsetType()){
                case "50":
                case "41":
                    DeviceDB deviceDB = new DeviceDB();
                    String onoff_1 = s.dataMap.get("onoff_1");
                    String onoff_2 = s.dataMap.get("onoff_2");
                    s.dataMap.put("onoff_2", "");
                    s.dataMap.put("onoff_1", TextUtils.isEmpty(onoff_1) ? "0" : onoff_1);
                    deviceDB.setPositionid(0);
                    // AtoB copies the onoff values from the map at the moment it runs, so each
                    // group of put calls has to come before the matching AtoB call. Rows already
                    // added keep their values when the map changes afterwards.
                    deviceDB=AtoB(deviceDB, s);
                    deviceDBs.add(deviceDB);
                    DeviceDB deviceDB1 = new DeviceDB();
                    s.dataMap.put("onoff_1", "");
                    s.dataMap.put("onoff_2", TextUtils.isEmpty(onoff_2) ? "0" : onoff_2);
                    deviceDB1.setPositionid(1);
                    deviceDB1=AtoB(deviceDB1, s);
                    deviceDBs.add(deviceDB1);
                    break;
                case "51":
                case "42":
                    // Three-way types. Order in the list: position 0, 1, then 2.
                    DeviceDB deviceDB2 = new DeviceDB();
                    String onoff_1_1 = s.dataMap.get("onoff_1");
                    String onoff_2_1 = s.dataMap.get("onoff_2");
                    String onoff_3_1 = s.dataMap.get("onoff_3");

                    s.dataMap.put("onoff_1", TextUtils.isEmpty(onoff_1_1) ? "0" : onoff_1_1);
                    s.dataMap.put("onoff_2", "");
                    s.dataMap.put("onoff_3", "");

                    deviceDB2.setPositionid(0);

                    deviceDB2=AtoB(deviceDB2, s);
                    deviceDBs.add(deviceDB2);


                    // Second channel: only onoff_2 carries a value when this row is filled.
                    DeviceDB deviceDB3 = new DeviceDB();

                    s.dataMap.put("onoff_1", "");
                    s.dataMap.put("onoff_2", TextUtils.isEmpty(onoff_2_1) ? "0" : onoff_2_1);
                    s.dataMap.put("onoff_3", "");

                    deviceDB3.setPositionid(1);

                    // The second-channel row is added before the map is changed for the third.
                    deviceDB3=AtoB(deviceDB3, s);deviceDBs.add(deviceDB3);
                    // Third channel. AtoB replaces the productId set on this row with the
                    // source's.
                    DeviceDB deviceDB4 = new DeviceDB();
                    s.dataMap.put("onoff_1", "");
                    s.dataMap.put("onoff_2", "");
                    s.dataMap.put("onoff_3", TextUtils.isEmpty(onoff_3_1) ? "0" : onoff_3_1);

                    deviceDB4.setProductId(1001696948);
                    deviceDB4.setPositionid(2);
                    deviceDB4=AtoB(deviceDB4, s);
                    deviceDBs.add(deviceDB4);
                    break;
                case "52":
                case "43":
                    // Four-way types, appended to the list as four consecutive rows.
                    DeviceDB deviceDB5 = new DeviceDB();

                    // Values are captured before any put, so each channel keeps what the device
                    // reported, or "0" if that was empty.
                    String onoff_1_3 = s.dataMap.get("onoff_1");
                    String onoff_2_3 = s.dataMap.get("onoff_2");
                    String onoff_3_3 = s.dataMap.get("onoff_3");
                    String onoff_4 = s.dataMap.get("onoff_4");
                    s.dataMap.put("onoff_1", TextUtils.isEmpty(onoff_1_3) ? "0" : onoff_1_3);
                    s.dataMap.put("onoff_2", "");
                    s.dataMap.put("onoff_3", "");
                    s.dataMap.put("onoff_4", "");

                    deviceDB5.setPositionid(0);
                    deviceDB5=AtoB(deviceDB5, s);
                    deviceDBs.add(deviceDB5);

                    // Second of four rows, position 1.
                    DeviceDB deviceDB6 = new DeviceDB();

                    s.dataMap.put("onoff_1", "");
                    s.dataMap.put("onoff_2",  TextUtils.isEmpty(onoff_2_3) ? "0" :onoff_2_3);
                    s.dataMap.put("onoff_3", "");
                    s.dataMap.put("onoff_4", "");
                    deviceDB6.setPositionid(1);
                    deviceDB6=AtoB(deviceDB6, s);
                    deviceDBs.add(deviceDB6);

                    DeviceDB deviceDB7 = new DeviceDB();

                    // onoff_4 is still "" from the puts made for the first two rows.
                    s.dataMap.put("onoff_1", "");
                    s.dataMap.put("onoff_2", "");
                    s.dataMap.put("onoff_3", TextUtils.isEmpty(onoff_3_3) ? "0" : onoff_3_3);
                    deviceDB7.setPositionid(2);
                    deviceDB7=AtoB(deviceDB7, s);
                    deviceDBs.add(deviceDB7);

                    // Last of four rows. After it, the caller's map holds only onoff_4.
                    DeviceDB deviceDB8 = new DeviceDB();

                    s.dataMap.put("onoff_1", "");
                    s.dataMap.put("onoff_2", "");
                    s.dataMap.put("onoff_3", "");
                    s.dataMap.put("onoff_4",TextUtils.isEmpty(onoff_4) ? "0" :onoff_4);

                    deviceDB8.setPositionid(3);
                    deviceDB8=AtoB(deviceDB8, s);
                    deviceDBs.add(deviceDB8);



                    break;

                default:
                    // Any other type adds a single row with its map unchanged.
                    DeviceDB deviceDB9 = new DeviceDB();

                    deviceDB9=AtoB(deviceDB9, s);
                    deviceDBs.add(deviceDB9);
                    break;
            }
        }
        return deviceDBs;
    }

    /**
     * 根据SubDeviceListBean 转换成cloudDevice
     */
    public static CloudDevice BtoA(SubDeviceListBean bean) {
        // The bean's pIotId becomes the CloudDevice iotId and the bean's own iotId becomes
        // subIotId, so the result describes the sub-device under its parent; subsetId takes the
        // bean's subDeviceId. Nothing else is set here, dataMap included. Any exception, including
        // one from a null bean, yields null, so callers have to check the result.
        try {
            CloudDevice cloudDevice = new CloudDevice();
            cloudDevice.setIotId(bean.getpIotId());
            cloudDevice.setSubsetId(bean.getSubDeviceId());
            cloudDevice.productId = bean.getProductId();
            cloudDevice.setSubIotId(bean.getIotId());

            return cloudDevice;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据数据库对象转换成cloudDevice对象
     */
    public static CloudDevice BtoA(DeviceDB deviceDB) {

        // Reverse of AtoB. Top-level fields are copied one to one, and device state is rebuilt
        // into a new dataMap under the same keys AtoB reads. Any exception, such as one from a
        // null deviceDB, makes the method return null.
        try {
            CloudDevice cloudDevice = new CloudDevice();
            // The map is created here so the puts below have a map of their own rather than one
            // shared with another object.
            cloudDevice.dataMap = new HashMap<String, String>();
            cloudDevice.setIotId(deviceDB.getIotId());
            cloudDevice.setIotToken(deviceDB.getIotToken());
            cloudDevice.activeTime = deviceDB.getActiveTime();
            cloudDevice.bindUser = deviceDB.getBindUser();
            cloudDevice.dataPointNum = deviceDB.getDataPointNum();
            cloudDevice.deviceIp = deviceDB.getDeviceIp();
            cloudDevice.deviceMac = deviceDB.getDeviceMac();
            cloudDevice.deviceType = deviceDB.getDeviceType();
            cloudDevice.displayName = deviceDB.getDisplayName();
            cloudDevice.flag = deviceDB.getFlag();
            cloudDevice.fUserId = deviceDB.getfUserId();
            cloudDevice.gid = deviceDB.getGid();
            cloudDevice.groupName = deviceDB.getGroupName();
            cloudDevice.ipLocation = deviceDB.getIpLocation();
            cloudDevice.linkage = deviceDB.isLinkage();
            cloudDevice.online = deviceDB.isOnline();
            cloudDevice.moduleVersion = deviceDB.getModuleVersion();
            cloudDevice.shared = deviceDB.getShared();
            // The subset identity fields use setters while most others are plain field
            // assignments; either way each value is taken straight from the row.
            cloudDevice.setSubsetId(deviceDB.getSubsetId());
            cloudDevice.setSubsetName(deviceDB.getSubsetName());
            cloudDevice.setSubsetType(deviceDB.getSubsetType());
            cloudDevice.thirdId = deviceDB.getThirdId();
            cloudDevice.productId = deviceDB.getProductId();
            cloudDevice.productName = deviceDB.getProductName();

            // The family and room ids are copied, but roomName, which AtoB fills from the source,
            // is not set here.
            cloudDevice.fId = deviceDB.getfId();
            cloudDevice.rId = deviceDB.getrId();
            cloudDevice.familyName = deviceDB.getFamilyName();

            cloudDevice.imgUrl = deviceDB.getImgUrl();
            cloudDevice.setSubIotId(deviceDB.getSubIotId());

            // Only the keys put below are carried over. onoff_1 to onoff_4, leve, ipAddr, the lock
            // fields and lockU_ keys are not among them, so running a row through this method and
            // then through AtoB leaves those fields null on the new row. Null values from the
            // getters are stored as null entries.
            cloudDevice.dataMap.put("PermitJoin", deviceDB.getPermitJoin());
            cloudDevice.dataMap.put("colourY", deviceDB.getColourY());
            cloudDevice.dataMap.put("colourXY", deviceDB.getColourXY());
            cloudDevice.dataMap.put("ZBVersion", deviceDB.getZBVersion());
            cloudDevice.dataMap.put("rename_2", deviceDB.getRename_2());
            cloudDevice.dataMap.put("rename_3", deviceDB.getRename_3());
            cloudDevice.dataMap.put("rename_4", deviceDB.getRename_4());
            cloudDevice.dataMap.put("button", deviceDB.getButton());
            cloudDevice.dataMap.put("battery", deviceDB.getBattery());
            cloudDevice.dataMap.put("weather", deviceDB.getWeather());
            cloudDevice.dataMap.put("motion", deviceDB.getMotion());
            cloudDevice.dataMap.put("SFVersions", deviceDB.getSFVersions());
            cloudDevice.dataMap.put("ZBChannel", deviceDB.getZBChannel());
            cloudDevice.dataMap.put("switch_1", deviceDB.getSwitch_1());

            // "switch" is always put as "0", whatever value the row holds, and AtoB reads this key
            // into switch_0 for gateway and socket products.
            cloudDevice.dataMap.put("switch", "0");
            cloudDevice.dataMap.put("switch_2", deviceDB.getSwitch_2());
            cloudDevice.dataMap.put("switch_3", deviceDB.getSwitch_3());
            cloudDevice.dataMap.put("switch_4", deviceDB.getSwitch_4());
            cloudDevice.dataMap.put("switch_5", deviceDB.getSwitch_5());
            cloudDevice.dataMap.put("switch_6", deviceDB.getSwitch_6());

            cloudDevice.dataMap.put("smoke", deviceDB.getSmoke());
            cloudDevice.dataMap.put("leave", deviceDB.getLeave());
            cloudDevice.dataMap.put("Supplier", deviceDB.getSupplier());
            cloudDevice.dataMap.put("natgas", deviceDB.getNatgas());
            cloudDevice.dataMap.put("HWVersion", deviceDB.getHWVersion());
            cloudDevice.dataMap.put("magnet", deviceDB.getMagnet());
            cloudDevice.dataMap.put("switch1_S", deviceDB.getSwitch1_S());
            cloudDevice.dataMap.put("switch2_S", deviceDB.getSwitch2_S());
            cloudDevice.dataMap.put("switch3_S", deviceDB.getSwitch3_S());
            cloudDevice.dataMap.put("switch4_S", deviceDB.getSwitch4_S());
            cloudDevice.dataMap.put("switch5_S", deviceDB.getSwitch5_S());
            cloudDevice.dataMap.put("switch6_S", deviceDB.getSwitch6_S());
            cloudDevice.dataMap.put("switch1_L", deviceDB.getSwitch1_L());
            cloudDevice.dataMap.put("switch2_L", deviceDB.getSwitch2_L());
            cloudDevice.dataMap.put("switch3_L", deviceDB.getSwitch3_L());
            cloudDevice.dataMap.put("switch4_L", deviceDB.getSwitch4_L());
            cloudDevice.dataMap.put("switch5_L", deviceDB.getSwitch5_L());
            cloudDevice.dataMap.put("switch6_L", deviceDB.getSwitch6_L());
            cloudDevice.dataMap.put("curtainSta", deviceDB.getCurtainSta());
            cloudDevice.dataMap.put("alarmState", deviceDB.getAlarmState());
            cloudDevice.dataMap.put("warnState", deviceDB.getWarnState());
            // The meter values power and current and the climate values TEMP and HUMIDITY are
            // carried as strings exactly as stored.
            cloudDevice.dataMap.put("power", deviceDB.getPower());
            cloudDevice.dataMap.put("bindTime", deviceDB.getBindTime());
            cloudDevice.dataMap.put("aircontorl", deviceDB.getAircontorl());
            cloudDevice.dataMap.put("current", deviceDB.getCurrent());
            cloudDevice.dataMap.put("TEMP", deviceDB.getTEMP());
            cloudDevice.dataMap.put("HUMIDITY", deviceDB.getHUMIDITY());
            // The feeder keys below match those AtoB reads for product id 1086106942.
            cloudDevice.dataMap.put("feed_set_1", deviceDB.getFeed_set_1());
            cloudDevice.dataMap.put("feed_set_2", deviceDB.getFeed_set_2());
            cloudDevice.dataMap.put("feed_set_3", deviceDB.getFeed_set_3());
            cloudDevice.dataMap.put("feed_set_4", deviceDB.getFeed_set_4());
            cloudDevice.dataMap.put("feed_set_5", deviceDB.getFeed_set_5());
            cloudDevice.dataMap.put("feed_set_6", deviceDB.getFeed_set_6());
            cloudDevice.dataMap.put("feed_set_7", deviceDB.getFeed_set_7());
            cloudDevice.dataMap.put("food_low", deviceDB.getFood_low());
            cloudDevice.dataMap.put("batt_low", deviceDB.getBatt_low());
            cloudDevice.dataMap.put("feed_err", deviceDB.getFeed_err());
            cloudDevice.dataMap.put("food_clog", deviceDB.getFood_clog());
            return cloudDevice;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 设置设备的产品类型
     */
    public static void setProductName(DeviceDB deviceDB, TextView productName) {
        // Maps a product id to a fixed label: gateway, mobile wifi, camera, infrared or feeder.
        // Two ids share each of the mobile wifi, camera and infrared labels. An unknown id reaches
        // the empty default and leaves the TextView's current text in place.
        switch (deviceDB.getProductId()) {
            case 1001696948:
                productName.setText("网关设备");
                break;
            case 1004207603:
                productName.setText("移动wifi设备");
                break;
            case 1007814909:
                productName.setText("移动wifi设备");
                break;
            case 1005648347:
                productName.setText("摄像头设备");
                break;
            case 1022982375:
                productName.setText("摄像头设备");
                break;
            case 1008672832:
                productName.setText("红外设备");
                break;
            case 1007860899:
                productName.setText("红外设备");
                break;
            case 1086106942:
                productName.setText("喂食器");
                break;
            default:
                break;

        }
    }


  /**
   * Copies a CloudDevice into a DeviceDB and returns the same DeviceDB. The parameter named
   * cloudDevice is the DeviceDB target and the one named deviceDB is the CloudDevice source.
   * Top-level identity fields are always copied. State values come from the source's dataMap and
   * only for recognised product ids: the gateway ids get the full sub-device and lock set, and a
   * few other ids get a handful of keys each. Nothing is saved here.
   */
  public   static DeviceDB AtoB(DeviceDB cloudDevice,CloudDevice deviceDB) {

      cloudDevice.setIotId(deviceDB.getIotId());
      cloudDevice.setIotToken(deviceDB.getIotToken());
      cloudDevice.setActiveTime(deviceDB.activeTime);
      cloudDevice.setBindUser(deviceDB.bindUser);
      cloudDevice.setDataPointNum(deviceDB.dataPointNum);
      cloudDevice.setDeviceIp(deviceDB.deviceIp);
      cloudDevice.setDeviceMac(deviceDB.deviceMac);
      cloudDevice.setDeviceType(deviceDB.deviceType);
      cloudDevice.setDisplayName(deviceDB.displayName);
      cloudDevice.setFlag(deviceDB.flag);
      cloudDevice.setfUserId(deviceDB.fUserId);
      cloudDevice.setGid(deviceDB.gid);
      cloudDevice.setGroupName(deviceDB.groupName);
      cloudDevice.setIpLocation(deviceDB.ipLocation);
      cloudDevice.setLinkage(deviceDB.linkage);
      cloudDevice.setOnline(deviceDB.online);
      cloudDevice.setModuleVersion(deviceDB.moduleVersion);
      cloudDevice.setShared(deviceDB.shared);
      // subsetId, subsetName and subsetType identify a gateway sub-device. sava uses subsetId in
      // its match key, and setImageView branches on subsetType.
      cloudDevice.setSubsetId(deviceDB.getSubsetId());
      cloudDevice.setSubsetName(deviceDB.getSubsetName());
      cloudDevice.setSubsetType(deviceDB.getSubsetType());
      cloudDevice.setThirdId(deviceDB.thirdId);
      cloudDevice.setProductName(deviceDB.productName);
      // subIotId empty or set decides in save(List) whether splitting is attempted and in
      // setImageView whether the gateway itself is shown.
      cloudDevice.setSubIotId(deviceDB.getSubIotId());

      cloudDevice.setrId(deviceDB.rId);
      cloudDevice.setRoomName(deviceDB.roomName);
      cloudDevice.setfId(deviceDB.fId);
      cloudDevice.setFamilyName(deviceDB.familyName);
      cloudDevice.setImgUrl(deviceDB.imgUrl);
      // username is read from the "pid" preference, with "" as the fallback, so each row built
      // here is stamped with the account stored at call time.
      cloudDevice.setUsername(SharedPreferencesMgr.getString("pid", ""));

      // Any productId the caller set on the target beforehand is replaced here by the source's
      // value.
      cloudDevice.setProductId(deviceDB.productId);



      // With a null dataMap only the fields above are set, and every state field keeps whatever
      // value the target already had.
      if (deviceDB.dataMap!=null){
          // Gateway products: every value below is taken from the map. A missing key gives null,
          // except where a default is chosen.
          if (deviceDB.productId == 1001696948 || deviceDB.productId== 1079030353) {
              cloudDevice.setPermitJoin(deviceDB.dataMap.get("PermitJoin"));
              cloudDevice.setColourY(deviceDB.dataMap.get("colourY"));
              cloudDevice.setColourXY(deviceDB.dataMap.get("colourXY"));
              cloudDevice.setZBVersion(deviceDB.dataMap.get("ZBVersion"));
              cloudDevice.setRename_2(deviceDB.dataMap.get("rename_2"));
              cloudDevice.setRename_3(deviceDB.dataMap.get("rename_3"));
              cloudDevice.setRename_4(deviceDB.dataMap.get("rename_4"));

              cloudDevice.setButton(deviceDB.dataMap.get("button"));
              cloudDevice.setBattery(deviceDB.dataMap.get("battery"));

              // An empty or missing weather, motion, smoke, natgas, magnet, curtainSta or
              // alarmState becomes "0", and warnState becomes "1", so after this branch those
              // fields are never null or "".
              cloudDevice.setWeather(TextUtils.isEmpty(deviceDB.dataMap.get("weather")) ? "0" :deviceDB.dataMap.get("weather"));

              cloudDevice.setMotion(TextUtils.isEmpty(deviceDB.dataMap.get("motion")) ? "0" :deviceDB.dataMap.get("motion"));

              cloudDevice.setSFVersions(deviceDB.dataMap.get("SFVersions"));

              cloudDevice.setZBChannel(deviceDB.dataMap.get("ZBChannel"));
              cloudDevice.setSwitch_1(deviceDB.dataMap.get("switch_1"));

              cloudDevice.setSwitch_0(deviceDB.dataMap.get("switch"));
              cloudDevice.setSwitch_2(deviceDB.dataMap.get("switch_2"));
              cloudDevice.setSwitch_3(deviceDB.dataMap.get("switch_3"));
              cloudDevice.setSwitch_4(deviceDB.dataMap.get("switch_4"));
              cloudDevice.setSwitch_5(deviceDB.dataMap.get("switch_5"));
              cloudDevice.setSwitch_6(deviceDB.dataMap.get("switch_6"));

              cloudDevice.setLeve(deviceDB.dataMap.get("leve"));

              // The onoff values here are the per-channel ones prepared by save(CloudDevice) or
              // getDeviceDBs: one set, the rest "".
              cloudDevice.setOnoff_1(deviceDB.dataMap.get("onoff_1"));
              cloudDevice.setOnoff_2(deviceDB.dataMap.get("onoff_2"));
              cloudDevice.setOnoff_3(deviceDB.dataMap.get("onoff_3"));
              cloudDevice.setOnoff_4(deviceDB.dataMap.get("onoff_4"));
              cloudDevice.setSmoke(TextUtils.isEmpty(deviceDB.dataMap.get("smoke")) ? "0" :deviceDB.dataMap.get("smoke"));

              cloudDevice.setLeave(deviceDB.dataMap.get("leave"));

              cloudDevice.setSupplier(deviceDB.dataMap.get("Supplier"));
              cloudDevice.setNatgas(TextUtils.isEmpty(deviceDB.dataMap.get("natgas")) ? "0" :deviceDB.dataMap.get("natgas"));
              cloudDevice.setHWVersion(deviceDB.dataMap.get("HWVersion"));
              cloudDevice.setMagnet(TextUtils.isEmpty(deviceDB.dataMap.get("magnet")) ? "0" :deviceDB.dataMap.get("magnet") );

              cloudDevice.setSwitch1_S(deviceDB.dataMap.get("switch1_S"));
              cloudDevice.setSwitch2_S(deviceDB.dataMap.get("switch2_S"));
              cloudDevice.setSwitch3_S(deviceDB.dataMap.get("switch3_S"));
              cloudDevice.setSwitch4_S(deviceDB.dataMap.get("switch4_S"));
              cloudDevice.setSwitch5_S(deviceDB.dataMap.get("switch5_S"));
              cloudDevice.setSwitch6_S(deviceDB.dataMap.get("switch6_S"));

              cloudDevice.setSwitch1_L(deviceDB.dataMap.get("switch1_L"));
              cloudDevice.setSwitch2_L(deviceDB.dataMap.get("switch2_L"));
              cloudDevice.setSwitch3_L(deviceDB.dataMap.get("switch3_L"));
              cloudDevice.setSwitch4_L(deviceDB.dataMap.get("switch4_L"));
              cloudDevice.setSwitch5_L(deviceDB.dataMap.get("switch5_L"));
              cloudDevice.setSwitch6_L(deviceDB.dataMap.get("switch6_L"));
              cloudDevice.setCurtainSta(deviceDB.dataMap.get("curtainSta"));

              // This defaulted value replaces the raw curtainSta set just above it.
              cloudDevice.setCurtainSta(TextUtils.isEmpty(deviceDB.dataMap.get("curtainSta")) ? "0" :deviceDB.dataMap.get("curtainSta"));
              cloudDevice.setAlarmState(TextUtils.isEmpty(deviceDB.dataMap.get("alarmState")) ? "0" :deviceDB.dataMap.get("alarmState"));
              cloudDevice.setWarnState(TextUtils.isEmpty(deviceDB.dataMap.get("warnState")) ? "1" :deviceDB.dataMap.get("warnState"));
              cloudDevice.setIpAddr(deviceDB.dataMap.get("ipAddr"));


              cloudDevice.setPower(deviceDB.dataMap.get("power"));
              cloudDevice.setAircontorl(deviceDB.dataMap.get("aircontorl"));
              cloudDevice.setCurrent(deviceDB.dataMap.get("current"));
              cloudDevice.setTEMP(deviceDB.dataMap.get("TEMP"));
              cloudDevice.setHUMIDITY(deviceDB.dataMap.get("HUMIDITY"));

              // If any lock setter throws, only the rest of this block is skipped. The exception
              // is printed, and the fields after the block are still mapped.
              try {
                  cloudDevice.setLockU_10(deviceDB.dataMap.get("lockU_10"));
                  cloudDevice.setLockU_20(deviceDB.dataMap.get("lockU_20"));

                  cloudDevice.setLockU_30(deviceDB.dataMap.get("lockU_30"));

                  cloudDevice.setLockU_40(deviceDB.dataMap.get("lockU_40"));

                  cloudDevice.setLockU_50(deviceDB.dataMap.get("lockU_50"));

                  cloudDevice.setLockU_60(deviceDB.dataMap.get("lockU_60"));

                  cloudDevice.setLockU_70(deviceDB.dataMap.get("lockU_70"));

                  cloudDevice.setLockU_80(deviceDB.dataMap.get("lockU_80"));

                  cloudDevice.setLockU_90(deviceDB.dataMap.get("lockU_90"));

                  cloudDevice.setLockU_100(deviceDB.dataMap.get("lockU_100"));

                  cloudDevice.setLockU_110(deviceDB.dataMap.get("lockU_110"));

                  cloudDevice.setLockU_120(deviceDB.dataMap.get("lockU_120"));

                  cloudDevice.setLockU_130(deviceDB.dataMap.get("lockU_130"));

                  cloudDevice.setLockU_140(deviceDB.dataMap.get("lockU_140"));

                  cloudDevice.setLockU_150(deviceDB.dataMap.get("lockU_150"));

                  cloudDevice.setLockU_160(deviceDB.dataMap.get("lockU_160"));

                  cloudDevice.setLockU_170(deviceDB.dataMap.get("lockU_170"));

                  cloudDevice.setLockU_180(deviceDB.dataMap.get("lockU_180"));

                  cloudDevice.setLockU_190(deviceDB.dataMap.get("lockU_190"));

                  cloudDevice.setLockU_200(deviceDB.dataMap.get("lockU_200"));

                  cloudDevice.setLockModel(deviceDB.dataMap.get("lockModel"));
              } catch (Exception e) {
                  e.printStackTrace();
              }
              // The lock command and state keys sit outside the try, so a failure among them
              // propagates to the caller.
              cloudDevice.setLockU_Up(deviceDB.dataMap.get("lockU_Up"));
              cloudDevice.setAddLockU(deviceDB.dataMap.get("addLockU"));

              cloudDevice.setLockSpeace(deviceDB.dataMap.get("lockSpeace"));

              cloudDevice.setModLockU(deviceDB.dataMap.get("modLockU"));

              cloudDevice.setDelLockU(deviceDB.dataMap.get("delLockU"));

              cloudDevice.setModLock_N(deviceDB.dataMap.get("modLock_N"));

              cloudDevice.setLockState(deviceDB.dataMap.get("lockState"));

              cloudDevice.setLockAck(deviceDB.dataMap.get("lockAck"));

              cloudDevice.setPathSta(deviceDB.dataMap.get("pathSta"));
              cloudDevice.setBindTime(deviceDB.dataMap.get("bindTime"));


          } else if (deviceDB.productId == 1007814909 || deviceDB.productId== 1004207603) {
              cloudDevice.setSwitch_0(deviceDB.dataMap.get("switch"));
          } else if (deviceDB.productId == 1087782667) {
              cloudDevice.setSwitch_0(deviceDB.dataMap.get("switch"));
              cloudDevice.setMac_report(deviceDB.dataMap.get("mac_report"));
              cloudDevice.setCurrent(deviceDB.dataMap.get("current"));
          } else if (deviceDB.productId == 1001155001) {
              cloudDevice.setGateway_info(deviceDB.dataMap.get("gateway_info"));
              cloudDevice.setSet_blu(deviceDB.dataMap.get("set_blu"));
          } else if (deviceDB.productId == 1086106942) {
              cloudDevice.setFeed_set_1(deviceDB.dataMap.get("feed_set_1"));
              cloudDevice.setFeed_set_2(deviceDB.dataMap.get("feed_set_2"));
              cloudDevice.setFeed_set_3(deviceDB.dataMap.get("feed_set_3"));
              cloudDevice.setFeed_set_4(deviceDB.dataMap.get("feed_set_4"));
              cloudDevice.setFeed_set_5(deviceDB.dataMap.get("feed_set_5"));
              cloudDevice.setFeed_set_6(deviceDB.dataMap.get("feed_set_6"));
              cloudDevice.setFeed_set_7(deviceDB.dataMap.get("feed_set_7"));
              cloudDevice.setFood_low(deviceDB.dataMap.get("food_low"));
              cloudDevice.setBatt_low(deviceDB.dataMap.get("batt_low"));
              cloudDevice.setFeed_err(deviceDB.dataMap.get("feed_err"));
              cloudDevice.setFood_clog(deviceDB.dataMap.get("food_clog"));
          }
      }

        return cloudDevice;
    }




    /**
     * Picks the tile icon and label for one row. Gateway-family rows (product ids 1001696948, 2
     * and 1001155001) show the gateway itself when subIotId is empty, and otherwise switch on
     * subsetType. Other products choose by id alone, and an id that matches none of the branches
     * leaves both views unchanged. For some multi-channel positions the method also writes
     * productId on the passed row, in memory only.
     */
    public static void setImageView(DeviceDB homeGridAdapter, ImageView runDeviceIconV,TextView first_text_name_id) {
        if (homeGridAdapter.getProductId()==1001696948||homeGridAdapter.getProductId()==2||homeGridAdapter.getProductId()==1001155001) {
            // The gateway itself is labelled with displayName; its sub-devices are labelled with
            // subsetName.
            if (TextUtils.isEmpty(homeGridAdapter.getSubIotId())) {
                runDeviceIconV.setImageResource(R.mipmap.new_wangguan);
                first_text_name_id.setText(homeGridAdapter.getDisplayName());
            } else {
                // A null subsetType throws here.
                switch (homeGridAdapter.getSubsetType()) {

                    case "32":
                        runDeviceIconV.setImageResource(R.mipmap.new_jinjianniu);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "33":
                        runDeviceIconV.setImageResource(R.mipmap.new_zidingyikaiguan);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "81":
                        runDeviceIconV.setImageResource(R.mipmap.new_chuanglian_kaiguan_hs);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    // Type 16 sets neither icon nor text, so the views keep whatever they showed
                    // before.
                    case "16":
                        break;

                    case "34":
                        runDeviceIconV.setImageResource(R.mipmap.new_qingjinkaiguan6);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "35":
                        runDeviceIconV.setImageResource(R.mipmap.new_qingjinkaiguan4);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    // Types 100, 97 and 98 share one icon.
                    case "100":
                        runDeviceIconV.setImageResource(R.mipmap.new_caideng);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "97":
                        runDeviceIconV.setImageResource(R.mipmap.new_caideng);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "98":
                        runDeviceIconV.setImageResource(R.mipmap.new_caideng);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "41":
                        if (homeGridAdapter.getPositionid() == 0) {

                            // A multi-channel row holds all channel names in subsetName, separated
                            // by commas, and positionid picks one: "Hall,Bed" at position 1 shows
                            // "Bed". A name with no more parts than the position is shown whole.
                            // String.split drops trailing empty parts, so "Hall,Bed," still has
                            // only two. A null subsetName throws at contains.
                            if (homeGridAdapter.getSubsetName().contains(",")) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[0]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan2_1);
                        } else if (homeGridAdapter.getPositionid() == 1) {
                            if (homeGridAdapter.getSubsetName().contains(",") && 1 < homeGridAdapter.getSubsetName().split(",").length) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[1]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan2_2);
                        }
                        break;

                    // Three-way type: names are picked from subsetName by positionid, in the same
                    // way as for type 41, with one icon per position.
                    case "42":
                        if (homeGridAdapter.getPositionid() == 0) {

                            if (homeGridAdapter.getSubsetName().contains(",")) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[0]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan3_1);
                        } else if (homeGridAdapter.getPositionid() == 1) {

                            if (homeGridAdapter.getSubsetName().contains(",") && 1 < homeGridAdapter.getSubsetName().split(",").length) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[1]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan3_2);
                        } else if (homeGridAdapter.getPositionid() == 2) {
                            // Position 2 sets productId to 2 on the row object, an id the outer
                            // test accepts, so a later call on this row still reaches this switch.
                            // Nothing here saves the change.
                            homeGridAdapter.setProductId(2);

                            if (homeGridAdapter.getSubsetName().contains(",") && 2 < homeGridAdapter.getSubsetName().split(",").length) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[2]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan3_3);
                        }
                        break;

                    // Four-way type: positions 0 to 2 work as in the three-way case, and position
                    // 3 takes the fourth name but reuses the third-channel icon.
                    case "43":
                        if (homeGridAdapter.getPositionid() == 0) {

                            if (homeGridAdapter.getSubsetName().contains(",")) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[0]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan3_1);
                        } else if (homeGridAdapter.getPositionid() == 1) {

                            if (homeGridAdapter.getSubsetName().contains(",") && 1 < homeGridAdapter.getSubsetName().split(",").length) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[1]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan3_2);
                        } else if (homeGridAdapter.getPositionid() == 2) {
                            homeGridAdapter.setProductId(2);

                            if (homeGridAdapter.getSubsetName().contains(",") && 2 < homeGridAdapter.getSubsetName().split(",").length) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[2]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan3_3);
                        } else if (homeGridAdapter.getPositionid() == 3) {
                            // Position 3 sets productId to 3 on the row, again in memory only.
                            homeGridAdapter.setProductId(3);

                            if (homeGridAdapter.getSubsetName().contains(",") && 3 < homeGridAdapter.getSubsetName().split(",").length) {
                                // Example: subsetName "A,B,C,D" at position 3 shows "D", while
                                // "A,B,C" has only three parts, so the whole string is shown.
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[3]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan3_3);
                        }
                        break;

                    // Two-way type 50 uses the new_kaiguan_d_2 icons, one per position.
                    case "50":

                        if (homeGridAdapter.getPositionid() == 0) {

                            if (homeGridAdapter.getSubsetName().contains(",")) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[0]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan_d_2_1);
                        } else if (homeGridAdapter.getPositionid() == 1) {

                            if (homeGridAdapter.getSubsetName().contains(",") && 1 < homeGridAdapter.getSubsetName().split(",").length) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[1]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan_d_2_2);
                        }
                        break;

                    // Type 51 uses the new_kaiguan_d_3 icons for positions 0 to 2, and position 2
                    // again sets productId to 2.
                    case "51":

                        if (homeGridAdapter.getPositionid() == 0) {

                            if (homeGridAdapter.getSubsetName().contains(",")) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[0]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan_d_3_1);
                        } else if (homeGridAdapter.getPositionid() == 1) {

                            if (homeGridAdapter.getSubsetName().contains(",") && 1 < homeGridAdapter.getSubsetName().split(",").length) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[1]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan_d_3_2);
                        } else if (homeGridAdapter.getPositionid() == 2) {
                            homeGridAdapter.setProductId(2);

                            if (homeGridAdapter.getSubsetName().contains(",") && 2 < homeGridAdapter.getSubsetName().split(",").length) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[2]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan_d_3_3);
                        }
                        break;

                    // Type 52 reuses the type-51 icons, with position 3 showing the third-channel
                    // icon and setting productId to 3.
                    case "52":

                        if (homeGridAdapter.getPositionid() == 0) {

                            if (homeGridAdapter.getSubsetName().contains(",")) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[0]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan_d_3_1);
                        } else if (homeGridAdapter.getPositionid() == 1) {

                            if (homeGridAdapter.getSubsetName().contains(",") && 1 < homeGridAdapter.getSubsetName().split(",").length) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[1]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan_d_3_2);
                        } else if (homeGridAdapter.getPositionid() == 2) {
                            homeGridAdapter.setProductId(2);

                            if (homeGridAdapter.getSubsetName().contains(",") && 2 < homeGridAdapter.getSubsetName().split(",").length) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[2]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan_d_3_3);
                        } else if (homeGridAdapter.getPositionid() == 3) {
                            homeGridAdapter.setProductId(3);

                            if (homeGridAdapter.getSubsetName().contains(",") && 3 < homeGridAdapter.getSubsetName().split(",").length) {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName().split(",")[3]);
                            } else {
                                first_text_name_id.setText(homeGridAdapter.getSubsetName());
                            }
                            runDeviceIconV.setImageResource(R.mipmap.new_kaiguan_d_3_3);
                        }
                        break;

                    // Types 37, 39 and 40 share one icon, and type 38 has its own.
                    case "37":
                        runDeviceIconV.setImageResource(R.mipmap.new_yidongchazuo);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "39":
                        runDeviceIconV.setImageResource(R.mipmap.new_yidongchazuo);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "40":
                        runDeviceIconV.setImageResource(R.mipmap.new_yidongchazuo);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "38":
                        runDeviceIconV.setImageResource(R.mipmap.new_qiangbichazuo);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "113":
                        runDeviceIconV.setImageResource(R.mipmap.new_zhineng_mensuo);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "160":
                        runDeviceIconV.setImageResource(R.mipmap.new_menci);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "171":
                        runDeviceIconV.setImageResource(R.mipmap.new_shuiqinbaojin);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "164":
                        runDeviceIconV.setImageResource(R.mipmap.new_yanwubaojin);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "173":
                        runDeviceIconV.setImageResource(R.mipmap.new_ranqibaojin);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "168":
                        runDeviceIconV.setImageResource(R.mipmap.new_rentihongwai);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    case "176":
                        runDeviceIconV.setImageResource(R.mipmap.new_shexiangtou);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;

                    // Type 49 ends with the same icon and label as the default branch.
                    case "49":
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());
                        runDeviceIconV.setImageResource(R.mipmap.new_yidongchazuo);

                        break;

                    // Any unlisted sub-device type gets the same icon as types 37, 39 and 40,
                    // labelled with subsetName.
                    default:
                        runDeviceIconV.setImageResource(R.mipmap.new_yidongchazuo);
                        first_text_name_id.setText(homeGridAdapter.getSubsetName());

                        break;
                }
            }
        } else if (homeGridAdapter.getProductId()==1007814909||homeGridAdapter.getProductId()==1004207603||homeGridAdapter.getProductId()==1087782667) {
            runDeviceIconV.setImageResource(R.mipmap.new_yidongchazuo);
            first_text_name_id.setText(homeGridAdapter.getDisplayName());
        } else if (homeGridAdapter.getProductId()==1086106942) {
            runDeviceIconV.setImageResource(R.mipmap.weishiqi);
            first_text_name_id.setText(homeGridAdapter.getDisplayName());
        }else if (homeGridAdapter.getProductId()==1008672832||homeGridAdapter.getProductId()==1007860899) {
            // For the infrared products an empty subsetName marks the hub itself; otherwise the
            // row is one of its remote entries, labelled by subsetName.
            if (TextUtils.isEmpty( homeGridAdapter.getSubsetName())){
                runDeviceIconV.setImageResource(R.mipmap.new_yaokongguanjia);
                first_text_name_id.setText(homeGridAdapter.getDisplayName());
            }else {

                first_text_name_id.setText(homeGridAdapter.getSubsetName());

                // Subset type "49152" has its own icon, and every other type shows the hub's icon.
                // A null subsetType throws here.
                switch (homeGridAdapter.getSubsetType()) {
                    case "49152":
                        runDeviceIconV.setImageResource(R.mipmap.new_kongtiao);
                        break;

                    default:
                        runDeviceIconV.setImageResource(R.mipmap.new_yaokongguanjia);
                        break;
                }
            }
        }else if (homeGridAdapter.getProductId()==1005648347){
            first_text_name_id.setText(homeGridAdapter.getDisplayName());
            runDeviceIconV.setImageResource(R.mipmap.new_shexiangtou);
        } else if (homeGridAdapter.getProductId()==1022982375){
            first_text_name_id.setText(homeGridAdapter.getDisplayName());

            // The camera model is the second '-'-separated token of imgUrl. Example: "x-2-y"
            // splits into "x", "2", "y", giving "2" and the outdoor icon. A token other than 1, 2
            // or 3 leaves the icon unchanged. "abc-" splits into one part, because trailing empty
            // parts are dropped, so index 1 throws. A null imgUrl throws at contains.
            if (homeGridAdapter.getImgUrl().contains("-")){
                String modelType = homeGridAdapter.getImgUrl().split("-")[1];
                if (modelType.equals("3")){
                    runDeviceIconV.setImageResource(R.mipmap.hc_long_machine);
                }else  if (modelType.equals("2")){
                    runDeviceIconV.setImageResource(R.mipmap.hc_outdoors);
                }else  if (modelType.equals("1")){
                    runDeviceIconV.setImageResource(R.mipmap.hc_household);
                }
            }else {
                runDeviceIconV.setImageResource(R.mipmap.hc_long_machine);
            }


        }

    }



    
    /**
     * 更新门锁用户的类型和名称，存储本地
     */
    public static void notifidata(int i, String type, String onoffString, DeviceDB deviceDB) {
        // i is a lock user id, and the JSON column holding it is chosen in steps of ten. Example:
        // i = 37 falls in 31 to 40 and edits lockU_40. Any i up to 10, including 0 and negatives,
        // uses lockU_10, and i above 200 changes nothing.
        Gson gson = new Gson();
        if (i <= 10) {
            // An empty or null column is skipped, so nothing is written for a user whose bucket
            // has never been filled.
            if (!TextUtils.isEmpty(deviceDB.getLockU_10())) {
                // Parse and update errors are swallowed, so a malformed JSON string leaves the row
                // as it was.
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_10(), LockUser.class);

                    // Every entry whose lock_id equals i gets the new type and name, and the
                    // column is re-serialised and the row updated once per matching entry.
                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_10(gson.toJson(user));
                            // update(id) writes the changed column to the stored row with this
                            // object's id.
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else if (i > 10 && i <= 20) {
            // i = 11 to 20, column lockU_20; same steps as the first bucket.
            if (!TextUtils.isEmpty(deviceDB.getLockU_20())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_20(), LockUser.class);


                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_20(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());

                        }
                    }
                } catch (Exception e) {
                }
            }
        } else if (i > 20 && i <= 30) {
            if (!TextUtils.isEmpty(deviceDB.getLockU_30())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_30(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_30(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else if (i > 30 && i <= 40) {
            if (!TextUtils.isEmpty(deviceDB.getLockU_40())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_40(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_40(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else if (i > 40 && i <= 50) {
            // Example: i = 45 lands here and rewrites lockU_50.
            if (!TextUtils.isEmpty(deviceDB.getLockU_50())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_50(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_50(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else if (i > 50 && i <= 60) {
            if (!TextUtils.isEmpty(deviceDB.getLockU_60())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_60(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_60(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else if (i > 60 && i <= 70) {
            if (!TextUtils.isEmpty(deviceDB.getLockU_70())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_70(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_70(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }else if (i > 70 && i <= 80) {
            if (!TextUtils.isEmpty(deviceDB.getLockU_80())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_80(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_80(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        else if (i > 80 && i <= 90) {
            if (!TextUtils.isEmpty(deviceDB.getLockU_90())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_90(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_90(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        else if (i > 90 && i <= 100) {
            // Example: i = 100 is the upper edge of this bucket and uses lockU_100, while 101
            // moves on to lockU_110.
            if (!TextUtils.isEmpty(deviceDB.getLockU_100())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_100(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_100(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        else if (i > 100 && i <= 110) {
            if (!TextUtils.isEmpty(deviceDB.getLockU_110())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_110(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_110(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        else if (i > 110 && i <= 120) {
            if (!TextUtils.isEmpty(deviceDB.getLockU_120())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_120(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_120(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        else if (i > 120 && i <= 130) {
            if (!TextUtils.isEmpty(deviceDB.getLockU_130())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_130(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_130(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        else if (i > 130 && i <= 140) {
            if (!TextUtils.isEmpty(deviceDB.getLockU_140())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_140(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_140(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        else if (i > 140 && i <= 150) {
            if (!TextUtils.isEmpty(deviceDB.getLockU_150())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_150(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_150(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        else if (i > 150 && i <= 160) {
            if (!TextUtils.isEmpty(deviceDB.getLockU_160())) {
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_160(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_160(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        else if (i > 160 && i <= 170) {
           // From here on an empty column returns at once, which has the same effect as skipping,
           // because nothing follows the if-else chain.
           if (TextUtils.isEmpty(deviceDB.getLockU_170()))return;
                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_170(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_170(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {

                }

        }
        else if (i > 170 && i <= 180) {
            if (TextUtils.isEmpty(deviceDB.getLockU_180()))return;

                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_180(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_180(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {

                }

        }
        else if (i > 180 && i <= 190) {
            if (TextUtils.isEmpty(deviceDB.getLockU_190()))return;

                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_190(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_190(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {

                }

        }
        else if (i > 190 && i <= 200) {
            // Last bucket: i = 191 to 200, column lockU_200.
            if (TextUtils.isEmpty(deviceDB.getLockU_200()))return;

                try {
                    LockUser user = gson.fromJson(deviceDB.getLockU_200(), LockUser.class);

                    for (int n = 0; n < user.getRoot().size(); n++) {
                        if (user.getRoot().get(n).getLock_id() == i) {
                            user.getRoot().get(n).setType(type);
                            user.getRoot().get(n).setName(onoffString);
                            deviceDB.setLockU_200(gson.toJson(user));
                            deviceDB.update(deviceDB.getId());
                        }
                    }
                } catch (Exception e) {

                }

        }

    }


    /**
     * 移除门锁用户，删除本地数据
     */
    public static void removeNotifiData(int i,String key,DeviceDB deviceDB) {
        // Removes lock users from the same ten-id buckets as notifidata. An entry is removed when
        // its lock_id equals i and the first four characters of its type equal key. The row is
        // written after each removal. Unlike notifidata, errors are not caught here and reach the
        // caller.
        Gson gson = new Gson();
        if (i <= 10) {
            // Gson returns null for a null or empty JSON string, so an empty column throws
            // NullPointerException at getRoot(). A type shorter than four characters throws at
            // substring.
            LockUser user = gson.fromJson(deviceDB.getLockU_10(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    // Stepping n back re-checks the entry that slid into this index. Example: two
                    // matching entries at 0 and 1 are both removed, where without the step the
                    // second would be skipped.
                    n--;
                    // The column is re-serialised after every removal, so the stored JSON always
                    // reflects the entries removed so far.
                    deviceDB.setLockU_10(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        } else if (i > 10 && i <= 20) {

            // i = 11 to 20, column lockU_20.
            LockUser user = gson.fromJson(deviceDB.getLockU_20(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_20(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        } else if (i > 20 && i <= 30) {
            LockUser user = gson.fromJson(deviceDB.getLockU_30(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_30(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        } else if (i > 30 && i <= 40) {
            LockUser user = gson.fromJson(deviceDB.getLockU_40(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_40(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        } else if (i > 40 && i <= 50) {
            LockUser user = gson.fromJson(deviceDB.getLockU_50(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_50(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        } else if (i > 50 && i <= 60) {
            LockUser user = gson.fromJson(deviceDB.getLockU_60(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_60(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        } else if (i > 60 && i <= 70) {
            LockUser user = gson.fromJson(deviceDB.getLockU_70(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_70(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        }else if (i > 70 && i <= 80) {
            LockUser user = gson.fromJson(deviceDB.getLockU_80(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_80(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        }
        else if (i > 80 && i <= 90) {
            LockUser user = gson.fromJson(deviceDB.getLockU_90(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_90(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        }
        else if (i > 90 && i <= 100) {
            // Example: i = 95 removes entries from lockU_100.
            LockUser user = gson.fromJson(deviceDB.getLockU_100(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_100(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        }
        else if (i > 100 && i <= 110) {
            LockUser user = gson.fromJson(deviceDB.getLockU_110(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_110(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        }
        else if (i > 110 && i <= 120) {
            LockUser user = gson.fromJson(deviceDB.getLockU_120(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_120(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        }
        else if (i > 120 && i <= 130) {
            LockUser user = gson.fromJson(deviceDB.getLockU_130(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_130(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        }
        else if (i > 130 && i <= 140) {
            LockUser user = gson.fromJson(deviceDB.getLockU_140(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_140(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        }
        else if (i > 140 && i <= 150) {
            LockUser user = gson.fromJson(deviceDB.getLockU_150(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_150(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        }
        else if (i > 150 && i <= 160) {
            LockUser user = gson.fromJson(deviceDB.getLockU_160(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_160(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        }
        else if (i > 160 && i <= 170) {
            LockUser user = gson.fromJson(deviceDB.getLockU_170(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_170(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        }
        else if (i > 170 && i <= 180) {
            LockUser user = gson.fromJson(deviceDB.getLockU_180(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_180(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        }
        else if (i > 180 && i <= 190) {
            LockUser user = gson.fromJson(deviceDB.getLockU_190(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_190(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        }
        else if (i > 190 && i <= 200) {
            // Last bucket, 191 to 200. Any i above 200 matches no branch and leaves the row
            // untouched.
            LockUser user = gson.fromJson(deviceDB.getLockU_200(), LockUser.class);

            for (int n = 0; n < user.getRoot().size(); n++) {
                if (user.getRoot().get(n).getLock_id() == i && user.getRoot().get(n).getType().substring(0, 4).equals(key)) {
                    user.getRoot().remove(n);
                    n--;
                    deviceDB.setLockU_200(gson.toJson(user));
                    deviceDB.update(deviceDB.getId());
                }
            }
        }


    }




    /**
     * 更新设备
     */
    public static DeviceDB updataDevice(DeviceDB deviceDB,CloudDevice s) {
        // Copies the twenty lockU_ strings from the cloud map onto the row and writes it. A key
        // missing from the map sets that field to null on the object. The same instance is
        // returned.
        try {
            try {
                // A null dataMap throws at the first get. The inner catch prints that exception,
                // and none of the lock fields change.
                deviceDB.setLockU_10(s.dataMap.get("lockU_10"));
                deviceDB.setLockU_20(s.dataMap.get("lockU_20"));

                deviceDB.setLockU_30(s.dataMap.get("lockU_30"));

                deviceDB.setLockU_40(s.dataMap.get("lockU_40"));

                deviceDB.setLockU_50(s.dataMap.get("lockU_50"));

                deviceDB.setLockU_60(s.dataMap.get("lockU_60"));

                deviceDB.setLockU_70(s.dataMap.get("lockU_70"));

                deviceDB.setLockU_80(s.dataMap.get("lockU_80"));

                deviceDB.setLockU_90(s.dataMap.get("lockU_90"));

                deviceDB.setLockU_100(s.dataMap.get("lockU_100"));

                deviceDB.setLockU_110(s.dataMap.get("lockU_110"));

                deviceDB.setLockU_120(s.dataMap.get("lockU_120"));

                deviceDB.setLockU_130(s.dataMap.get("lockU_130"));

                deviceDB.setLockU_140(s.dataMap.get("lockU_140"));

                deviceDB.setLockU_150(s.dataMap.get("lockU_150"));

                deviceDB.setLockU_160(s.dataMap.get("lockU_160"));

                deviceDB.setLockU_170(s.dataMap.get("lockU_170"));

                deviceDB.setLockU_180(s.dataMap.get("lockU_180"));

                deviceDB.setLockU_190(s.dataMap.get("lockU_190"));

                deviceDB.setLockU_200(s.dataMap.get("lockU_200"));
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        // The update runs even if copying failed, writing this object's current fields to the row
        // with its id.
        deviceDB.update(deviceDB.getId());
        return deviceDB;
    }


    /**
     * 设备操作更新设备数据
     */
    public static void updataDevice(DeviceDB deviceDBLocal,DeviceDB deviceDB, String key) {
         // isclickable is set to true for every key, including keys that match no case.
         deviceDBLocal.setIsclickable(true);

        // Copies just the one field named by key from the incoming row to the local row; nothing
        // is saved here, so the caller has to persist deviceDBLocal. A null key throws.
        switch (key) {
            //按钮短按
            case "button":
                deviceDBLocal.setButton(deviceDB.getButton());
                break;

            case "onoff_1":
                deviceDBLocal.setOnoff_1(deviceDB.getOnoff_1());
                break;

            case "onoff_2":
                deviceDBLocal.setOnoff_2(deviceDB.getOnoff_2());
                break;

            case "onoff_3":
                deviceDBLocal.setOnoff_3(deviceDB.getOnoff_3());
                break;

            case "onoff_4":
                deviceDBLocal.setOnoff_4(deviceDB.getOnoff_4());
                break;

            case "magnet":
                // Door contact and motion events also bring their alarm time along with the new
                // state.
                deviceDBLocal.setAlarmTime(deviceDB.getAlarmTime());
                deviceDBLocal.setMagnet(deviceDB.getMagnet());
                break;

            case "motion":
                deviceDBLocal.setAlarmTime(deviceDB.getAlarmTime());
                deviceDBLocal.setMotion(deviceDB.getMotion());
                break;

            //天然气
            case "natgas":

                deviceDBLocal.setNatgas(deviceDB.getNatgas());
                break;

            //在线
            case "online":
                deviceDBLocal.setOnline(deviceDB.isOnline());

                break;

            //门锁电池
            case "battery":
                deviceDBLocal.setBattery(deviceDB.getBattery());
                break;

            //门锁剩余电量
            case "leve":
                deviceDBLocal.setLeve(deviceDB.getLeve());
                break;

            //锁状态
            case "alarmStatus":
                deviceDBLocal.setAlarmState(deviceDB.getAlarmState());
                break;

            //用气烟雾
            case "smoke":
                deviceDBLocal.setSmoke(deviceDB.getSmoke());
                break;


            //智慧天气
            case "weather":
                deviceDBLocal.setWeather(deviceDB.getWeather());
                break;


            // An unknown key changes nothing except isclickable.
            default:
                break;

        }

    }

}
