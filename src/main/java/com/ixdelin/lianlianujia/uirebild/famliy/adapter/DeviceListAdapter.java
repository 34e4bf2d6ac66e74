/*
 * Binds each DeviceDB row to one item of the new_device_list_item layout. convert first sets the
 * shared badge, then dispatches on product ID and, for rows attached to a gateway, on the
 * subsetType string. It then calls one set* helper that fills the name, product icon, state text,
 * handle icon and offline marker, and ends in a setBgm variant that marks the item root as
 * selected when the row is drawn as offline. Some branches write back into the bound item (online
 * flag, onoff_1), and one reads the parent record through LitePal. For two product IDs,
 * MeshManage's connection state and its meshDs map (checked by isPub) decide whether an offline
 * row is still drawn as reachable over Bluetooth.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.GateWayInfoBean;
import com.ixdelin.lianlianujia.uirebild.mesh.manage.MeshManage;
import com.ixdelin.lianlianujia.utils.TimeUtil;
import com.ixdelin.lianlianujia.utils.datepicker.DateFormatUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.litepal.LitePal;

/**
 * BaseQuickAdapter renders the list passed to the constructor, recycling views between rows. Each
 * helper therefore sets both the shown and the hidden state of every view it touches, so no icon
 * or text from an earlier row stays on screen. In this library setGone(id, true) shows a view and
 * false removes it from the layout, while setVisible(id, false) only makes it invisible and keeps
 * its space.
 */
public class DeviceListAdapter extends BaseQuickAdapter<DeviceDB, BaseViewHolder> {
    /**
     * Holds the context only weakly and is used for every getString lookup, so each bind expects
     * get() to still return a live context.
     */
    private WeakReference<Context> weakReference;

    /**
     * The item layout is fixed. dataList becomes the adapter's data, so changes to that list show
     * up after the adapter is notified.
     */
    public DeviceListAdapter(List<DeviceDB> dataList, Context context) {
        super(R.layout.new_device_list_item, dataList);
        weakReference = new WeakReference<>(context);
    }

    /**
     * Runs once per bind. The shared badge and the hidden Bluetooth icon are reset first, one
     * rendering path is chosen from productId (and subsetType for gateway children), and the child
     * click targets are registered last. Some paths change the item itself: setOnline and
     * setOnoff_1 write into the object held in the adapter's list.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceDB item) {//通用
        // A null item sets nothing, so the recycled view keeps whatever the previous row drew.
        if (item != null) {
            // A non-zero flag shows the shared badge. Its image follows isOnline, but
            // setUINotChange2 may overwrite it later for remote sub-devices.
            if (item.getFlag() == 0) {//本产品
                helper.setGone(R.id.iv_shared, false);
            } else {//分享产品
                helper.setGone(R.id.iv_shared, true);
                // Both IDs here are the same products that convert forces online further down, so
                // their badge is always new_shared_on whatever the stored online flag says.
                if (item.getProductId() == 1005648347 || item.getProductId() == 1022982375) {//1005648347=摄像头
                    helper.setImageResource(R.id.iv_shared, R.mipmap.new_shared_on);
                } else {
                    helper.setImageResource(R.id.iv_shared, item.isOnline() ? R.mipmap.new_shared_on : R.mipmap.new_shared_off);
                }
            }
            // Hidden on every bind. Only setSwitch2 and the Bluetooth or network branches of
            // setGateway show it again, so a recycled row never keeps another device's Bluetooth
            // or network icon.
            helper.setGone(R.id.iv_ble, false);
            // Gateway products render either the gateway itself or one of its attached devices.
            // subsetType must be non-null on child rows, because switching on a null String throws
            // NullPointerException.
            if (item.getProductId() == 1001696948 || item.getProductId() == 2 || item.getProductId() == 1079030353) {//网关
                if (TextUtils.isEmpty(item.getSubsetId())) {//本地网关
                    // gone=false removes the handle, and b=false shows getDisplayName rather than
                    // the subset name.
                    setGateway(helper, item, R.mipmap.new_wangguan, false, false);
                } else {//下挂产品
                    // Each case picks one of four renderers: setGateway (name, icon and optional
                    // detail handle), setAlarmState (sensor state), setOnoff (single on/off) or
                    // setMultiKeyOnOff (one key of a multi-key switch). The type strings are
                    // matched exactly, so "032" or " 32" fall to default.
                    switch (item.getSubsetType()) {//下挂设备类型
                        // Type "16" is drawn like an unknown subset type: gateway icon, subset name
                        // and no handle.
                        case "16":
                            setGateway(helper, item, R.mipmap.new_wangguan, false, true);
                            break;
                        case "32"://一键安防
                            setAlarmState(helper, item, R.mipmap.new_jinjianniu);
                            break;
                        case "33"://自定义设备
                            // The icon depends on switch6_L through getResId_2, which gives
                            // new_zidingyikaiguan for empty or "0" and new_ertong_zidingyi_kaiguan
                            // otherwise.
                            setGateway(helper, item, getResId_2(item), true, true);
                            break;
                        case "34"://6键开关
                            setGateway(helper, item, R.mipmap.new_qingjinkaiguan6, true, true);
                            break;
                        case "35"://4键开关
                            setGateway(helper, item, R.mipmap.new_qingjinkaiguan4, true, true);
                            break;
                        case "37":
                            // Uses the resource ID stored on the row itself instead of a fixed
                            // mipmap, so that stored value must be a valid drawable ID.
                            setOnoff(helper, item, item.getResId());
                            break;
                        case "38":
                            setOnoff(helper, item, R.mipmap.new_qiangbichazuo);
                            break;
                        case "39":
                            setOnoff(helper, item, R.mipmap.new_yidongchazuo);
                            break;
                        case "40":
                            // getResId_2 for "40" returns new_yidongchazuo when switch6_L is empty
                            // or "0", and keeps its starting icon new_ertong_chazuo otherwise.
                            setOnoff(helper, item, getResId_2(item));
                            break;
                        case "41"://开关2路
                            // Multi-key switches are stored as one DeviceDB per key, and
                            // positionid selects the key. Here only positions 0 and 1 call a
                            // renderer, so any other position sets nothing in this branch.
                            if (item.getPositionid() == 0) {
                                setMultiKeyOnOff(helper, item, item.getPositionid(), R.mipmap.new_kaiguan2_1);
                            } else if (item.getPositionid() == 1) {
                                setMultiKeyOnOff(helper, item, item.getPositionid(), R.mipmap.new_kaiguan2_2);
                            }
                            break;
                        case "42"://开关3路
                            if (item.getPositionid() == 0) {
                                setMultiKeyOnOff(helper, item, item.getPositionid(), R.mipmap.new_kaiguan3_1);
                            } else if (item.getPositionid() == 1) {
                                setMultiKeyOnOff(helper, item, item.getPositionid(), R.mipmap.new_kaiguan3_2);
                            } else if (item.getPositionid() == 2) {
                                setMultiKeyOnOff(helper, item, item.getPositionid(), R.mipmap.new_kaiguan3_3);
                            }
                            break;
                        // Accepts positions 0 to 3. Positions 2 and 3 both use new_kaiguan3_3, and
                        // setMultiKeyOnOff reads onoff_3 or onoff_4 to tell them apart.
                        case "43":
                            if (item.getPositionid() == 0) {
                                setMultiKeyOnOff(helper, item, item.getPositionid(), R.mipmap.new_kaiguan3_1);
                            } else if (item.getPositionid() == 1) {
                                setMultiKeyOnOff(helper, item, item.getPositionid(), R.mipmap.new_kaiguan3_2);
                            } else if (item.getPositionid() == 2) {
                                setMultiKeyOnOff(helper, item, item.getPositionid(), R.mipmap.new_kaiguan3_3);
                            } else if (item.getPositionid() == 3) {
                                setMultiKeyOnOff(helper, item, item.getPositionid(), R.mipmap.new_kaiguan3_3);
                            }
                            break;
                        case "49"://开关1路
                            // Single-key variant. getResId_2 for "49" maps switch6_L "2" to
                            // new_kaiguan1_1, "3" to new_ertong_kaiguan1_1, empty or "0" to
                            // new_yidongchazuo, and "1" keeps new_ertong_chazuo.
                            setOnoff(helper, item, getResId_2(item));
                            break;
                        // The three types share one call. The key index comes from positionid and
                        // the icon from getResId_2, which picks a per-position icon for "50" and
                        // "51". "52" has no case there and gets new_kaiguan1_1.
                        case "50"://开关2路
                        case "51"://开关3路
                        case "52":
                            setMultiKeyOnOff(helper, item, item.getPositionid(), getResId_2(item));
                            break;
                        case "81"://窗帘开关
                            // The icon is chosen by which of two bracketed markers the subset name
                            // contains. Only the second marker selects new_chuanglian_kaiguan_sx.
                            // An empty name, the first marker or neither marker all give
                            // new_chuanglian_kaiguan_hs. Checking for an empty name first keeps
                            // contains from being called on null.
                            if (TextUtils.isEmpty(item.getSubsetName())) {
                                setGateway(helper, item, R.mipmap.new_chuanglian_kaiguan_hs, true, true);
                            } else if (item.getSubsetName().contains("(\u6a2a)")) {
                                setGateway(helper, item, R.mipmap.new_chuanglian_kaiguan_hs, true, true);
                            } else if (item.getSubsetName().contains("(\u7ad6)")) {
                                setGateway(helper, item, R.mipmap.new_chuanglian_kaiguan_sx, true, true);
                            } else {
                                setGateway(helper, item, R.mipmap.new_chuanglian_kaiguan_hs, true, true);
                            }
                            break;
                        // getResId_2 has a case only for "97" (new_caideng for empty or "0"
                        // switch6_L, new_dengdai otherwise). "98" and "100" fall to its default,
                        // new_kaiguan1_1.
                        case "97"://智能灯带
                        case "98":
                        case "100":
                            setOnoff(helper, item, getResId_2(item));
                            break;
                        case "113"://智能门锁
                            setGateway(helper, item, R.mipmap.new_zhineng_mensuo, true, true);
                            break;
                        case "128"://智能门阀
                            // Writes "0" into the list item when onoff_1 is empty, so this bind
                            // and later binds of the same object show the guan handle and
                            // speak_toast_13 instead of an empty state.
                            if (TextUtils.isEmpty(item.getOnoff_1())) {
                                item.setOnoff_1("0");
                            }
                            setOnoff(helper, item, R.mipmap.new_zhinengmenfa);
                            break;
                        case "160"://智能门磁
                            // The door sensor icon passed here is replaced inside setAlarmState
                            // only for the product icon. The handle there is chosen from
                            // alarmState and magnet.
                            setAlarmState(helper, item, getResId_2(item));
                            break;
                        case "164"://智能烟感
                            setAlarmState(helper, item, R.mipmap.new_yanwubaojin);
                            break;
                        case "168"://智能人体红外
                            setAlarmState(helper, item, R.mipmap.new_rentihongwai);
                            break;
                        case "171"://智能水浸
                            setAlarmState(helper, item, R.mipmap.new_shuiqinbaojin);
                            break;
                        case "172"://温湿度
                            setGateway(helper, item, R.mipmap.new_temperature_humidity, true, true);
                            break;
                        case "173"://智能燃气
                            setAlarmState(helper, item, R.mipmap.new_ranqibaojin);
                            break;
                        case "174":
                            // Rendered with the detail handle and the subset name. No state text
                            // is set for this type apart from the offline label.
                            setGateway(helper, item, R.mipmap.new_vrv, true, true);
                            break;
                        case "176"://智能安防摄像头
                            setAlarmState(helper, item, R.mipmap.new_shexiangtou);
                            break;
                        // Types with no case, including "16" above, get the gateway icon, the
                        // subset name and no handle.
                        default:
                            setGateway(helper, item, R.mipmap.new_wangguan, false, true);
                            break;
                    }
                }
            } else if (item.getProductId() == 1007814909 || item.getProductId() == 1004207603) {
                // These two products report their state in switch_0 and are not mesh-aware, so
                // offline always means the offline label.
                setSwitch(helper, item, R.mipmap.new_yidongchazuo);
            } else if (item.getProductId() == 1087782667) {
                // This product can also be reached over the Bluetooth mesh, so setSwitch2 and
                // setBgm2 treat an offline row with a mac_report as still usable.
                setSwitch2(helper, item, R.mipmap.new_yidongchazuo);
            } else if (item.getProductId() == 1086106942) {
                // Shows the detail handle and the display name. This product ID is not 1001155001,
                // so setGateway takes its plain online/offline branch.
                setGateway(helper, item, R.mipmap.weishiqi, true, false);
            } else if (item.getProductId() == 1001155001) {//智能网关
                setGateway(helper, item, R.mipmap.new_wangguan, false, false);
            } else if (item.getProductId() == 1008672832 || item.getProductId() == 1007860899) {//遥控管家
                if (TextUtils.isEmpty(item.getSubsetName())) {
                    setGateway(helper, item, R.mipmap.new_yaokonguangjia, true, false);
                } else {
                    helper.setText(R.id.tv_device_name, item.getSubsetName());
                    // 下挂红外设备的在线状态取自其所属主设备
                    DeviceDB parentDevice = LitePal.where("iotId = ? and subiotId = ? and flag = ?", item.getIotId(), "",
                            "" + item.getFlag()).findFirst(DeviceDB.class);
                    // Copying the parent's state into the item makes setUINotChange2's
                    // ll_device_state check agree with isClick. With no parent the row counts as
                    // online for clicks, but the item keeps its own flag.
                    boolean online;
                    if (parentDevice != null) {
                        online = parentDevice.isOnline();
                        item.setOnline(online);
                    } else {
                        online = true;
                    }
                    // Every subset type, the unlisted ones included, goes to setUINotChange2 with
                    // the resolved online value as isClick. Only the product icon changes between
                    // cases.
                    switch (item.getSubsetType()) {
                        case "0":
                            setUINotChange2(helper, item, R.mipmap.new_zidingyi_hw, online);
                            break;
                        case "8192":
                            setUINotChange2(helper, item, R.mipmap.new_btn_tv, online);
                            break;
                        case "8448":
                            setUINotChange2(helper, item, R.mipmap.new_btn_iptv, online);
                            break;
                        case "8960":
                            setUINotChange2(helper, item, R.mipmap.new_btn_dc, online);
                            break;
                        case "9984":
                            setUINotChange2(helper, item, R.mipmap.new_btn_ap, online);
                            break;
                        case "10496":
                            setUINotChange2(helper, item, R.mipmap.new_btn_audio, online);
                            break;
                        case "12032":
                            setUINotChange2(helper, item, R.mipmap.new_btn_hw, online);
                            break;
                        case "12544":
                            setUINotChange2(helper, item, R.mipmap.new_btn_robot, online);
                            break;
                        case "16384":
                            setUINotChange2(helper, item, R.mipmap.new_btn_stb, online);
                            break;
                        case "24576":
                            setUINotChange2(helper, item, R.mipmap.new_btn_dvd, online);
                            break;
                        case "32768":
                            setUINotChange2(helper, item, R.mipmap.new_btn_fans, online);
                            break;
                        case "40960":
                            setUINotChange2(helper, item, R.mipmap.new_btn_pjt, online);
                            break;
                        case "49152":
                            setUINotChange2(helper, item, R.mipmap.new_btn_air, online);
                            break;
                        default://对应空调
                            setUINotChange2(helper, item, R.mipmap.new_kongtiao, online);
                            break;
                    }
                }
            } else if (item.getProductId() == 1005648347) {//摄像头不需判断是否离线
                // Forced online before rendering, so setGateway never draws the offline label,
                // marker or selected background for this product. The change stays on the list
                // item.
                item.setOnline(true);
                setGateway(helper, item, R.mipmap.new_shexiangtou, true, false);
            } else if (item.getProductId() == 1022982375) {
                item.setOnline(true);
                // imgUrl must be non-null. The second dash-separated part selects the icon: for
                // example "x-3-y" splits into ["x","3","y"], part [1] is "3", and the row gets
                // hc_long_machine. A URL without a dash goes straight to hc_outdoors.
                String imgUrl = item.getImgUrl();
                if (imgUrl.contains("-")) {   // 如果url 不包含 - 则默认为 户外开关
                    String equipType = imgUrl.split("-")[1];   // 1 代表户内开关  2 代表户外开关
                    if (equipType.equals("3")) {
                        setGateway(helper, item, R.mipmap.hc_long_machine, true, false); // 长机
                    } else if (equipType.equals("2")) {
                        setGateway(helper, item, R.mipmap.hc_outdoors, true, false); // 户外
                    } else if (equipType.equals("1")) {
                        setGateway(helper, item, R.mipmap.hc_household, true, false); //  户内
                    } else {
                        setGateway(helper, item, R.mipmap.hc_outdoors, true, false); // 默认
                    }
                } else {
                    setGateway(helper, item, R.mipmap.hc_outdoors, true, false); // 默认
                }
            } else if (item.getProductId() == 1001155001) {
                setGateway(helper, item, R.mipmap.new_wangguan, false, false);
            }
            // Registered for every non-null row, whichever branch ran. Taps and long presses on
            // tv_sj reach BaseQuickAdapter's item-child click and long-click listeners.
            helper.addOnClickListener(R.id.tv_sj).addOnLongClickListener(R.id.tv_sj);
        }
    }

    /**
     * Returns the product icon for the switch-like subset types from switch6_L and, for multi-key
     * types, positionid. It starts at new_ertong_chazuo, and that value is returned whenever a
     * case assigns nothing: "49" with "1", "40" with a value other than empty or "0", and "51" at
     * position 3 or above with such a value. For example, type "50", position 1 and switch6_L "3"
     * give new_ertong_kaiguan2_2. Types without a case give new_kaiguan1_1.
     */
    private int getResId_2(DeviceDB item) {
        int resId_2 = R.mipmap.new_ertong_chazuo;
        switch (item.getSubsetType()) {//下挂设备类型
            case "97":
                // For "97", "160" and "33", empty or "0" selects the base icon and any other
                // switch6_L value selects the alternate one.
                if (TextUtils.isEmpty(item.getSwitch6_L()) || item.getSwitch6_L().equals("0")) {
                    resId_2 = R.mipmap.new_caideng;
                } else {
                    resId_2 = R.mipmap.new_dengdai;
                }
                break;
            case "160":
                if (TextUtils.isEmpty(item.getSwitch6_L()) || item.getSwitch6_L().equals("0")) {
                    resId_2 = R.mipmap.new_menci;
                } else {
                    resId_2 = R.mipmap.new_ertong_menci;
                }
                break;
            case "33":
                if (TextUtils.isEmpty(item.getSwitch6_L()) || item.getSwitch6_L().equals("0")) {
                    resId_2 = R.mipmap.new_zidingyikaiguan;
                } else {
                    resId_2 = R.mipmap.new_ertong_zidingyi_kaiguan;
                }
                break;
            case "49":
                // Five outcomes: empty or "0" gives new_yidongchazuo, "1" keeps the starting icon,
                // "2" and "3" have their own icons, and any other value gives new_kaiguan_zn1_1.
                if (TextUtils.isEmpty(item.getSwitch6_L()) || item.getSwitch6_L().equals("0")) {
                    resId_2 = R.mipmap.new_yidongchazuo;
                } else {
                    if (item.getSwitch6_L().equals("1")) {
                        // "1" keeps the default icon
                    } else if (item.getSwitch6_L().equals("2")) {
                        resId_2 = R.mipmap.new_kaiguan1_1;
                    } else if (item.getSwitch6_L().equals("3")) {
                        resId_2 = R.mipmap.new_ertong_kaiguan1_1;
                    } else {
                        resId_2 = R.mipmap.new_kaiguan_zn1_1;
                    }
                }
                break;
            case "50":
                // For the key-switch types "50" and "51", the base icon belongs to empty or "2",
                // not "0". "1" and unrecognised values give the same icon, from the zn family for
                // the first key and the d family for the others.
                if (item.getPositionid() == 0) {
                    if (TextUtils.isEmpty(item.getSwitch6_L()) || item.getSwitch6_L().equals("2")) {
                        resId_2 = R.mipmap.new_kaiguan2_1;
                    } else {
                        if (item.getSwitch6_L().equals("1")) {
                            resId_2 = R.mipmap.new_kaiguan_zn2_1;
                        } else if (item.getSwitch6_L().equals("3")) {
                            resId_2 = R.mipmap.new_ertong_kaiguan2_1;
                        } else {
                            resId_2 = R.mipmap.new_kaiguan_zn2_1;
                        }
                    }
                } else {

                    // Every non-zero position is treated as the second key, so a stray positionid
                    // such as 5 still gets a second-key icon.
                    if (TextUtils.isEmpty(item.getSwitch6_L()) || item.getSwitch6_L().equals("2")) {
                        resId_2 = R.mipmap.new_kaiguan2_2;
                    } else {
                        if (item.getSwitch6_L().equals("1")) {
                            resId_2 = R.mipmap.new_kaiguan_d_2_2;
                        } else if (item.getSwitch6_L().equals("3")) {
                            resId_2 = R.mipmap.new_ertong_kaiguan2_2;
                        } else {
                            resId_2 = R.mipmap.new_kaiguan_d_2_2;
                        }
                    }
                }
                break;
            case "51":
                if (item.getPositionid() == 0) {
                    if (TextUtils.isEmpty(item.getSwitch6_L()) || item.getSwitch6_L().equals("2")) {
                        resId_2 = R.mipmap.new_kaiguan3_1;
                    } else {
                        if (item.getSwitch6_L().equals("1")) {
                            resId_2 = R.mipmap.new_kaiguan_zn3_1;
                        } else if (item.getSwitch6_L().equals("3")) {
                            resId_2 = R.mipmap.new_ertong_kaiguan3_1;
                        } else {
                            resId_2 = R.mipmap.new_kaiguan_zn3_1;
                        }
                    }
                } else if (item.getPositionid() == 1) {
                    if (TextUtils.isEmpty(item.getSwitch6_L()) || item.getSwitch6_L().equals("2")) {
                        resId_2 = R.mipmap.new_kaiguan3_2;
                    } else {
                        if (item.getSwitch6_L().equals("1")) {
                            resId_2 = R.mipmap.new_kaiguan_d_3_2;
                        } else if (item.getSwitch6_L().equals("3")) {
                            resId_2 = R.mipmap.new_ertong_kaiguan3_2;
                        } else {
                            resId_2 = R.mipmap.new_kaiguan_d_3_2;
                        }
                    }
                } else if (item.getPositionid() == 2) {
                    if (TextUtils.isEmpty(item.getSwitch6_L()) || item.getSwitch6_L().equals("2")) {
                        resId_2 = R.mipmap.new_kaiguan3_3;
                    } else {
                        if (item.getSwitch6_L().equals("1")) {
                            resId_2 = R.mipmap.new_kaiguan_d_3_3;
                        } else if (item.getSwitch6_L().equals("3")) {
                            resId_2 = R.mipmap.new_ertong_kaiguan3_3;
                        } else {
                            resId_2 = R.mipmap.new_kaiguan_d_3_3;
                        }
                    }
                } else if (TextUtils.isEmpty(item.getSwitch6_L()) || item.getSwitch6_L().equals("0")) {
                    resId_2 = R.mipmap.new_yidongchazuo;
                }
                break;
            case "40":
                // Only the empty or "0" case is mapped. Every other switch6_L value keeps the
                // starting icon.
                if (TextUtils.isEmpty(item.getSwitch6_L()) || item.getSwitch6_L().equals("0")) {
                    resId_2 = R.mipmap.new_yidongchazuo;
                }
                break;
            default:
                // Reached for any type passed in without a case here, such as "52", "98" and
                // "100".
                resId_2 = R.mipmap.new_kaiguan1_1;
                break;
        }
        return resId_2;
    }

    /**
     * Renders a plain switch from switch_0. The handle is new_icon_kaiguang_kai only when the
     * device is online and switch_0 is non-empty and not "0". Offline rows always show the guan
     * handle and the offline label, whatever switch_0 holds.
     */
    private void setSwitch(BaseViewHolder helper, DeviceDB deviceBean, int icon_1) {
        helper.setText(R.id.tv_device_name, deviceBean.getDisplayName()).
                setImageResource(R.id.icon_product, icon_1).
                setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4")).
                setVisible(R.id.ll_device_state, true).
                setGone(R.id.icon_handle, true).
                setGone(R.id.rl_hw_state, false).
                setImageResource(R.id.icon_handle, deviceBean.isOnline() && !TextUtils.isEmpty(deviceBean.getSwitch_0()) && !deviceBean.getSwitch_0().equals("0") ? R.mipmap.new_icon_kaiguang_kai : R.mipmap.new_icon_kaiguang_guan);
        // The state text is set after the chained call, so when offline it replaces nothing set
        // earlier in this bind. An empty switch_0 reads the same as "0" (speak_toast_13).
        if (!deviceBean.isOnline()) {
            helper.setVisible(R.id.iv_onoff_line, true).setText(R.id.tv_state, weakReference.get().getString(R.string.offline));
        } else {
            helper.setGone(R.id.iv_onoff_line, false).setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getSwitch_0()) ? weakReference.get().getString(R.string.speak_toast_13) : deviceBean.getSwitch_0().equals("0") ? weakReference.get().getString(R.string.speak_toast_13) : weakReference.get().getString(R.string.speak_toast_10));
        }
        // Marks the row selected when the device is offline.
        setBgm(helper, deviceBean);
    }

    /**
     * Same layout as setSwitch, but an offline row with a non-empty mac_report is drawn as
     * reachable over the mesh. Its handle reflects switch_0 only while MeshManage reports a
     * connection. For example, offline, mac_report set, connecting and switch_0 "1" give the kai
     * handle, speak_toast_10, and blu_1 or blu_2 depending on isPub.
     */
    private void setSwitch2(BaseViewHolder helper, DeviceDB deviceBean, int icon_1) {
        helper.setText(R.id.tv_device_name, deviceBean.getDisplayName()).
                setImageResource(R.id.icon_product, icon_1).
                setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4")).
                setVisible(R.id.ll_device_state, true).
                setGone(R.id.icon_handle, true).
                setGone(R.id.rl_hw_state, false).
                setImageResource(R.id.icon_handle, (deviceBean.isOnline() ? (TextUtils.isEmpty(deviceBean.getSwitch_0()) ? false : !deviceBean.getSwitch_0().equals("0")) : (TextUtils.isEmpty(deviceBean.getMac_report()) ? false : MeshManage.getSingle().isConnecting() && !TextUtils.isEmpty(deviceBean.getSwitch_0()) ? !deviceBean.getSwitch_0().equals("0") : false)) ? R.mipmap.new_icon_kaiguang_kai : R.mipmap.new_icon_kaiguang_guan);
        // Without a mac_report the row has no Bluetooth route, so it shows the plain offline label
        // and marker. With one, the offline marker is removed and the switch state is shown
        // instead.
        if (!deviceBean.isOnline()) {
            if (TextUtils.isEmpty(deviceBean.getMac_report())) {
                helper.setVisible(R.id.iv_onoff_line, true).setText(R.id.tv_state, weakReference.get().getString(R.string.offline));
            } else {
                // blu_1 needs both an active mesh connection and the MAC in meshDs. Otherwise
                // blu_2 is shown while the state text still reflects switch_0.
                helper.setGone(R.id.iv_onoff_line, false).setVisible(R.id.iv_ble, true).setImageResource(R.id.iv_ble, MeshManage.getSingle().isConnecting() && isPub(deviceBean) ? R.mipmap.blu_1 : R.mipmap.blu_2).setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getSwitch_0()) ? weakReference.get().getString(R.string.speak_toast_13) : deviceBean.getSwitch_0().equals("0") ? weakReference.get().getString(R.string.speak_toast_13) : weakReference.get().getString(R.string.speak_toast_10));
            }
        } else {
            helper.setGone(R.id.iv_onoff_line, false).setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getSwitch_0()) ? weakReference.get().getString(R.string.speak_toast_13) : deviceBean.getSwitch_0().equals("0") ? weakReference.get().getString(R.string.speak_toast_13) : weakReference.get().getString(R.string.speak_toast_10));
            // Online rows with a mac_report also show the Bluetooth icon, so the user can see the
            // mesh link next to the network state.
            if (TextUtils.isEmpty(deviceBean.getMac_report())) {
                helper.setGone(R.id.iv_onoff_line, false).setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getSwitch_0()) ? weakReference.get().getString(R.string.speak_toast_13) : deviceBean.getSwitch_0().equals("0") ? weakReference.get().getString(R.string.speak_toast_13) : weakReference.get().getString(R.string.speak_toast_10));
            } else {
                helper.setGone(R.id.iv_onoff_line, false).setVisible(R.id.iv_ble, true).setImageResource(R.id.iv_ble, MeshManage.getSingle().isConnecting() && isPub(deviceBean) ? R.mipmap.blu_1 : R.mipmap.blu_2).setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getSwitch_0()) ? weakReference.get().getString(R.string.speak_toast_13) : deviceBean.getSwitch_0().equals("0") ? weakReference.get().getString(R.string.speak_toast_13) : weakReference.get().getString(R.string.speak_toast_10));
            }
        }
        // setBgm2 applies the same mesh rules to the background, so the selected state matches the
        // offline label decision above.
        setBgm2(helper, deviceBean);
    }

    /**
     * Renders an infrared sub-device or similar read-only row with a fixed detail handle. isClick
     * is the parent's online state from convert, or true when no parent was found. It overrides
     * the shared badge image that convert set from the item's own flag, while the badge's
     * visibility still comes from that flag.
     */
    private void setUINotChange2(BaseViewHolder helper, DeviceDB deviceBean, int icon_1, boolean isClick) {
        helper.setText(R.id.tv_device_name, deviceBean.getSubsetName()).setImageResource(R.id.icon_product, icon_1).setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4"));
        // Shows the state area only while the item itself is offline. When a parent was found, the
        // item's flag was just copied from it.
        helper.setVisible(R.id.ll_device_state, deviceBean.isOnline() ? false : true);
        // When isClick is false the row gets new_shared_off, the offline marker and label.
        // Otherwise it gets new_shared_on and an empty state text, so online IR rows show no
        // status wording.
        if (!isClick) {
            helper.setImageResource(R.id.iv_shared, R.mipmap.new_shared_off);
            helper.setVisible(R.id.iv_onoff_line, true).setText(R.id.tv_state, weakReference.get().getString(R.string.offline));
        } else {
            helper.setImageResource(R.id.iv_shared, R.mipmap.new_shared_on);
            helper.setGone(R.id.iv_onoff_line, false).setText(R.id.tv_state, "");
        }
        // The handle is always shown here as new_qu_xiangqing, and rl_hw_state is always removed.
        helper.setGone(R.id.icon_handle, true).setGone(R.id.rl_hw_state, false).setImageResource(R.id.icon_handle, R.mipmap.new_qu_xiangqing);
        RelativeLayout layout = (RelativeLayout) helper.getView(R.id.rl_device_item);
        // Uses isClick rather than the item's flag, so a row whose parent is missing is drawn
        // unselected.
        layout.setSelected(!isClick);
    }

    /**
     * i is the key index and picks onoff_1 to onoff_4. The subset name may hold comma-separated
     * per-key names: "Hall,Porch" with i=1 shows "Porch". A name without a comma, or an index past
     * the last part, shows the whole name. subsetName must be non-null.
     */
    private void setMultiKeyOnOff(BaseViewHolder helper, DeviceDB deviceBean, int i, int icon_1) {
        if (deviceBean.getSubsetName().contains(",") && i < deviceBean.getSubsetName().split(",").length) {
            helper.setText(R.id.tv_device_name, deviceBean.getSubsetName().split(",")[i]);
        } else {
            helper.setText(R.id.tv_device_name, deviceBean.getSubsetName());
        }
        // icon_handle is only made visible here. Its image is set below for indexes 0 to 3, and
        // other indexes leave whatever image the recycled view had.
        helper.setVisible(R.id.icon_handle, true).setImageResource(R.id.icon_product, icon_1).setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4")).setVisible(R.id.ll_device_state, true).setGone(R.id.rl_hw_state, false);
        if (i == 0) {
            // The handle is kai only when online and the key's value is non-empty and not "0". The
            // text is computed even when offline, because the offline check below overwrites it.
            helper.setImageResource(R.id.icon_handle, !deviceBean.isOnline() || TextUtils.isEmpty(deviceBean.getOnoff_1()) || deviceBean.getOnoff_1().equals("0") ? R.mipmap.new_icon_kaiguang_guan : R.mipmap.new_icon_kaiguang_kai).setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getOnoff_1()) || deviceBean.getOnoff_1().equals("0") ? weakReference.get().getString(R.string.speak_toast_13) : weakReference.get().getString(R.string.speak_toast_10));
        } else if (i == 1) {
            helper.setImageResource(R.id.icon_handle, !deviceBean.isOnline() || TextUtils.isEmpty(deviceBean.getOnoff_2()) || deviceBean.getOnoff_2().equals("0") ? R.mipmap.new_icon_kaiguang_guan : R.mipmap.new_icon_kaiguang_kai).setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getOnoff_2()) || deviceBean.getOnoff_2().equals("0") ? weakReference.get().getString(R.string.speak_toast_13) : weakReference.get().getString(R.string.speak_toast_10));
        } else if (i == 2) {
            helper.setImageResource(R.id.icon_handle, !deviceBean.isOnline() || TextUtils.isEmpty(deviceBean.getOnoff_3()) || deviceBean.getOnoff_3().equals("0") ? R.mipmap.new_icon_kaiguang_guan : R.mipmap.new_icon_kaiguang_kai).setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getOnoff_3()) || deviceBean.getOnoff_3().equals("0") ? weakReference.get().getString(R.string.speak_toast_13) : weakReference.get().getString(R.string.speak_toast_10));
        } else if (i == 3) {
            helper.setImageResource(R.id.icon_handle, !deviceBean.isOnline() || TextUtils.isEmpty(deviceBean.getOnoff_4()) || deviceBean.getOnoff_4().equals("0") ? R.mipmap.new_icon_kaiguang_guan : R.mipmap.new_icon_kaiguang_kai).setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getOnoff_4()) || deviceBean.getOnoff_4().equals("0") ? weakReference.get().getString(R.string.speak_toast_13) : weakReference.get().getString(R.string.speak_toast_10));
        }
        // Has to run after the per-key text so that offline rows end with the offline label, not a
        // switch state.
        if (!deviceBean.isOnline()) {
            helper.setVisible(R.id.iv_onoff_line, true).setText(R.id.tv_state, weakReference.get().getString(R.string.offline));
        } else {
            helper.setGone(R.id.iv_onoff_line, false);
        }
        setBgm(helper, deviceBean);
    }


    /**
     * Renders gateways and detail-only devices. gone is passed to setGone, so true shows the
     * handle as new_qu_xiangqing and false removes it. b picks getSubsetName over getDisplayName.
     * rl_hw_state is first shown, and it stays visible only on the 1001155001 path, because the
     * other path removes it again.
     */
    private void setGateway(BaseViewHolder helper, DeviceDB deviceBean, int icon_1, boolean gone, boolean b) {
        helper.setText(R.id.tv_device_name, b ? deviceBean.getSubsetName() : deviceBean.getDisplayName()).setImageResource(R.id.icon_product, icon_1).setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4"));
        // Starts with the state area shown only while offline. The online smart-gateway branch
        // shows it again to display the network type.
        helper.setVisible(R.id.ll_device_state, deviceBean.isOnline() ? false : true);
        helper.setGone(R.id.icon_handle, gone).setGone(R.id.rl_hw_state, true);
        if (gone) {
            helper.setImageResource(R.id.icon_handle, R.mipmap.new_qu_xiangqing);
        }
        // For this product, an offline row with a set_blu value that isPub finds in meshDs counts
        // as reachable over Bluetooth. It shows blu_1 and ble_state and stays unselected. With no
        // set_blu, or a MAC not in meshDs, it falls back to the offline label and setBgm.
        if (deviceBean.getProductId() == 1001155001) {//智能网关
            if (!deviceBean.isOnline()) {//离线默认使用蓝牙分支
                if (TextUtils.isEmpty(deviceBean.getSet_blu())) {
                    helper.setVisible(R.id.iv_onoff_line, true)
                            .setText(R.id.tv_state, weakReference.get().getString(R.string.offline));
                    setBgm(helper, deviceBean);
                } else if (isPub(deviceBean)) {
                    helper.setGone(R.id.iv_onoff_line, false).setVisible(R.id.iv_ble, true)
                            .setImageResource(R.id.iv_ble, R.mipmap.blu_1)// 蓝牙图标
                            .setText(R.id.tv_state, weakReference.get().getString(R.string.ble_state));
                    setBgm3(helper, false);
                } else {
                    helper.setVisible(R.id.iv_onoff_line, true)
                            .setText(R.id.tv_state, weakReference.get().getString(R.string.offline));
                    setBgm(helper, deviceBean);
                }
            } else {//上线 默认走网络 分支
                helper.setGone(R.id.iv_onoff_line, false);
                helper.setVisible(R.id.ll_device_state, true);
                // Gson.fromJson returns null for null or empty input, which leaves iv_ble hidden
                // and tv_state unchanged. networkOption "0", "1" and "2" choose new_reticle with
                // online_status, new_wifi with wifi_status_s, and new_4g with fourg_status. Any
                // other value also leaves the icon hidden.
                Gson gson = new Gson();
                GateWayInfoBean gateWayInfoBean = gson.fromJson(deviceBean.getGateway_info(), GateWayInfoBean.class);
                if (gateWayInfoBean == null) {
                    // 无网关信息
                } else if (gateWayInfoBean.getNetworkOption().equals("0")) {
                    helper.setVisible(R.id.iv_ble, true).setImageResource(R.id.iv_ble, R.mipmap.new_reticle).setText(R.id.tv_state, weakReference.get().getString(R.string.online_status));
                } else if (gateWayInfoBean.getNetworkOption().equals("1")) {
                    helper.setVisible(R.id.iv_ble, true).setImageResource(R.id.iv_ble, R.mipmap.new_wifi).setText(R.id.tv_state, weakReference.get().getString(R.string.wifi_status_s));
                } else if (gateWayInfoBean.getNetworkOption().equals("2")) {
                    helper.setVisible(R.id.iv_ble, true).setImageResource(R.id.iv_ble, R.mipmap.new_4g).setText(R.id.tv_state, weakReference.get().getString(R.string.fourg_status));
                }
                setBgm(helper, deviceBean);
            }
        } else {
            // Non-smart-gateway products only get the offline label and marker. Online rows keep
            // whatever tv_state text the recycled view had, since this branch never writes it.
            if (!deviceBean.isOnline()) {
                helper.setVisible(R.id.iv_onoff_line, true).setText(R.id.tv_state, weakReference.get().getString(R.string.offline));
            } else {
                helper.setGone(R.id.iv_onoff_line, false);
            }
            helper.setGone(R.id.icon_handle, gone).setGone(R.id.rl_hw_state, false);
            if (gone) {
                helper.setImageResource(R.id.icon_handle, R.mipmap.new_qu_xiangqing);
            }
            setBgm(helper, deviceBean);
        }
    }

    /**
     * Renders sensor and alarm sub-devices by switching again on subsetType. Only "32", "160",
     * "164", "168", "171" and "173" have cases. Other types, such as "176", get just the name,
     * icon, state area, offline marker and background. Across the cases, alarmState empty or "0"
     * means new_bf / tv_security_on, any other value means new_cf / tv_security_off, and offline
     * rows use the _h icon variants except new_cf.
     */
    private void setAlarmState(BaseViewHolder helper, DeviceDB deviceBean, int icon_1) {
        helper.setText(R.id.tv_device_name, deviceBean.getSubsetName()).setImageResource(R.id.icon_product, icon_1);
        // setGone(..., !online) shows the offline marker only when the device is offline. The
        // cases below set it again explicitly.
        helper.setVisible(R.id.ll_device_state, true).setGone(R.id.iv_onoff_line, deviceBean.isOnline() ? false : true);
        switch (deviceBean.getSubsetType()) {
            case "32"://一键安防告警
                helper.setGone(R.id.rl_hw_state, false).setVisible(R.id.icon_handle, true);
                if (deviceBean.isOnline()) {
                    helper.setGone(R.id.iv_onoff_line, false);
                    // A non-empty button value other than "0" takes priority over the alarm state:
                    // new_sos with sos_ing in red (#EB604D). The grey colour is set again on the
                    // other paths so a recycled red text does not carry over.
                    if (!TextUtils.isEmpty(deviceBean.getButton()) && !deviceBean.getButton().equals("0")) {
                        helper.setImageResource(R.id.icon_handle, R.mipmap.new_sos)
                                .setText(R.id.tv_state, weakReference.get().getString(R.string.sos_ing))
                                .setTextColor(R.id.tv_state, Color.parseColor("#EB604D"));
                    } else {
                        helper.setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ? R.mipmap.new_bf : deviceBean.getAlarmState().equals("0") ? R.mipmap.new_bf : R.mipmap.new_cf)
                                .setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getAlarmState()) ? weakReference.get().getString(R.string.tv_security_on) : deviceBean.getAlarmState().equals("0") ? weakReference.get().getString(R.string.tv_security_on) : weakReference.get().getString(R.string.tv_security_off))
                                .setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4"));
                    }
                } else {
                    helper.setVisible(R.id.iv_onoff_line, true)
                            .setText(R.id.tv_state, weakReference.get().getString(R.string.offline))
                            .setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4"));
                    if (!TextUtils.isEmpty(deviceBean.getButton()) && !deviceBean.getButton().equals("0")) {
                        helper.setImageResource(R.id.icon_handle, R.mipmap.new_sos_h);
                    } else {
                        helper.setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ? R.mipmap.new_bf_h : deviceBean.getAlarmState().equals("0") ? R.mipmap.new_bf_h : R.mipmap.new_cf);
                    }
                }
                break;
            case "160"://智能门磁
                if (deviceBean.isOnline()) {
                    // Icon priority is alarmState "1" (new_cf), then magnet "1" (new_menci_open),
                    // then the default new_menci_close. Only "1" counts for both fields. Other
                    // non-empty values act like "0", unlike the non-"0" tests used elsewhere.
                    int resId_2 = R.mipmap.new_menci_close;
                    if (!TextUtils.isEmpty(deviceBean.getAlarmState()) && deviceBean.getAlarmState().equals("1")) {
                        resId_2 = R.mipmap.new_cf;
                    } else {
                        if (!TextUtils.isEmpty(deviceBean.getMagnet()) && deviceBean.getMagnet().equals("1")) {
                            resId_2 = R.mipmap.new_menci_open;
                        }
                    }
                    helper.setImageResource(R.id.icon_handle, resId_2)
                            .setVisible(R.id.icon_handle, true)
                            .setText(R.id.tv_state, !TextUtils.isEmpty(deviceBean.getAlarmState()) && deviceBean.getAlarmState().equals("1") ? weakReference.get().getString(R.string.tv_security_off) : TextUtils.isEmpty(deviceBean.getMagnet()) ? weakReference.get().getString(R.string.close) : deviceBean.getMagnet().equals("1") ? weakReference.get().getString(R.string.online_status_3) : weakReference.get().getString(R.string.close))
                            .setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4")).setGone(R.id.rl_hw_state, false);
                    // alarmTime is parsed as epoch milliseconds and prepended to the door state.
                    // For example, alarmState "0" and magnet "1" give the formatted time followed
                    // by online_status_3. An active alarm keeps tv_security_off without a time. A
                    // value that is not a number makes Long.valueOf throw NumberFormatException.
                    if (!TextUtils.isEmpty(deviceBean.getAlarmTime())) {
                        long time = Long.valueOf(deviceBean.getAlarmTime());
                        helper.setText(R.id.tv_state,
                                !TextUtils.isEmpty(deviceBean.getAlarmState()) && deviceBean.getAlarmState().equals("1") ?
                                        weakReference.get().getString(R.string.tv_security_off) :
                                        !TextUtils.isEmpty(deviceBean.getAlarmTime()) ?
                                                TimeUtil.getTimeFromMillisecond(time) +
                                                        (TextUtils.isEmpty(deviceBean.getMagnet()) ? weakReference.get().getString(R.string.close) : deviceBean.getMagnet().equals("1") ? weakReference.get().getString(R.string.online_status_3) : weakReference.get().getString(R.string.close)) : "");
                    }
                } else {
                    helper.setVisible(R.id.iv_onoff_line, true)
                            .setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4"))
                            .setText(R.id.tv_state, weakReference.get().getString(R.string.offline));
                    // Offline door sensors keep the same priority as online ones but use the _h
                    // icons, except new_cf, which is shared.
                    int resId_2 = R.mipmap.new_menci_close_h;
                    if (!TextUtils.isEmpty(deviceBean.getAlarmState()) && deviceBean.getAlarmState().equals("1")) {
                        resId_2 = R.mipmap.new_cf;
                    } else {
                        if (!TextUtils.isEmpty(deviceBean.getMagnet()) && deviceBean.getMagnet().equals("1")) {
                            resId_2 = R.mipmap.new_menci_open_h;
                        }
                    }
                    helper.setImageResource(R.id.icon_handle, resId_2).setVisible(R.id.icon_handle, true).setGone(R.id.rl_hw_state, false);
                }
                break;
            case "164"://智能烟感报警
                helper.setGone(R.id.rl_hw_state, false).setVisible(R.id.icon_handle, true);
                if (deviceBean.isOnline()) {
                    // A non-empty smoke value other than "0" shows the smoke alarm in red:
                    // new_alarm_log with smoke_alame, or new_cf with tv_security_off when
                    // alarmState is set. Otherwise the plain new_bf/new_cf state is shown in grey.
                    if (!TextUtils.isEmpty(deviceBean.getSmoke()) && !deviceBean.getSmoke().equals("0")) {
                        helper.setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ? R.mipmap.new_alarm_log : deviceBean.getAlarmState().equals("0") ? R.mipmap.new_alarm_log : R.mipmap.new_cf)
                                .setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getAlarmState()) ? weakReference.get().getString(R.string.smoke_alame) : deviceBean.getAlarmState().equals("0") ? weakReference.get().getString(R.string.smoke_alame) : weakReference.get().getString(R.string.tv_security_off))
                                .setTextColor(R.id.tv_state, Color.parseColor("#EB604D"));
                    } else {
                        helper.setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ? R.mipmap.new_bf : deviceBean.getAlarmState().equals("0") ? R.mipmap.new_bf : R.mipmap.new_cf)
                                .setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getAlarmState()) ? weakReference.get().getString(R.string.tv_security_on) : deviceBean.getAlarmState().equals("0") ? weakReference.get().getString(R.string.tv_security_on) : weakReference.get().getString(R.string.tv_security_off))
                                .setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4"));
                    }
                } else {
                    helper.setVisible(R.id.iv_onoff_line, true)
                            .setText(R.id.tv_state, weakReference.get().getString(R.string.offline))
                            .setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4"));
                    if (!TextUtils.isEmpty(deviceBean.getSmoke()) && !deviceBean.getSmoke().equals("0")) {
                        helper.setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ? R.mipmap.new_alarm_log : deviceBean.getAlarmState().equals("0") ? R.mipmap.new_alarm_log : R.mipmap.new_cf);
                    } else {
                        helper.setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ? R.mipmap.new_bf_h : deviceBean.getAlarmState().equals("0") ? R.mipmap.new_bf_h : R.mipmap.new_cf);
                    }
                }
                break;
            case "168"://智能人体红外
                // The motion sensor uses the separate rl_hw_state row for today's detection and
                // removes the handle. The handle comes back only when no alarmTime is stored.
                helper.setGone(R.id.icon_handle, false).setVisible(R.id.ll_device_state, true).setVisible(R.id.rl_hw_state, true);
                if (!deviceBean.isOnline()) {
                    helper.setVisible(R.id.iv_onoff_line, true)
                            .setText(R.id.tv_state, weakReference.get().getString(R.string.offline))
                            .setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4"));
                } else {
                    helper.setText(R.id.tv_state, "");
                }
                // An alarm is shown only when its date string from DateFormatUtils.long2Str
                // matches today's. For example, a detection earlier today shows its time and
                // tts_tips_alarm_motion, while one from yesterday hides the row and leaves only
                // the offline label or an empty state.
                if (!TextUtils.isEmpty(deviceBean.getAlarmTime())) {
                    long smdtm = System.currentTimeMillis();
                    long atm = Long.valueOf(deviceBean.getAlarmTime());
                    String nowDate = DateFormatUtils.long2Str(smdtm, false);
                    String newdate = DateFormatUtils.long2Str(atm, false);
                    if (nowDate.equals(newdate)) {// 只显示当天的告警
                        helper.setVisible(R.id.rl_hw_state, true);
                        helper.setText(R.id.tv_tiem_hw, TimeUtil.getTimeFromMillisecond(atm));
                        helper.setText(R.id.tv_state_hw, weakReference.get().getString(R.string.tts_tips_alarm_motion));
                    } else {
                        helper.setVisible(R.id.rl_hw_state, false);
                    }
                } else {
                    // With no alarmTime the arm state is shown instead. This text replaces the
                    // offline label set above, so offline rows without an alarm time show the arm
                    // state, with the offline marker still visible.
                    helper.setVisible(R.id.rl_hw_state, false).setVisible(R.id.icon_handle, true)
                            .setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ?
                                    R.mipmap.new_bf : deviceBean.getAlarmState().equals("0") ?
                                    R.mipmap.new_bf : R.mipmap.new_cf)
                            .setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getAlarmState()) ?
                                    weakReference.get().getString(R.string.tv_security_on) :
                                    deviceBean.getAlarmState().equals("0") ?
                                            weakReference.get().getString(R.string.tv_security_on) :
                                            weakReference.get().getString(R.string.tv_security_off));
                }
                break;
            case "171"://智能水浸
                helper.setGone(R.id.rl_hw_state, false).setVisible(R.id.icon_handle, true);
                if (deviceBean.isOnline()) {
                    // The weather field drives the water-leak alarm, using the same icon and
                    // colour rules as smoke, with water_alame as the alarm text.
                    if (!TextUtils.isEmpty(deviceBean.getWeather()) && !deviceBean.getWeather().equals("0")) {
                        helper.setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ? R.mipmap.new_alarm_log : deviceBean.getAlarmState().equals("0") ? R.mipmap.new_alarm_log : R.mipmap.new_cf)
                                .setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getAlarmState()) ? weakReference.get().getString(R.string.water_alame) : deviceBean.getAlarmState().equals("0") ? weakReference.get().getString(R.string.water_alame) : weakReference.get().getString(R.string.tv_security_off))
                                .setTextColor(R.id.tv_state, Color.parseColor("#EB604D"));
                    } else {
                        helper.setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ? R.mipmap.new_bf : deviceBean.getAlarmState().equals("0") ? R.mipmap.new_bf : R.mipmap.new_cf)
                                .setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getAlarmState()) ? weakReference.get().getString(R.string.tv_security_on) : deviceBean.getAlarmState().equals("0") ? weakReference.get().getString(R.string.tv_security_on) : weakReference.get().getString(R.string.tv_security_off))
                                .setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4"));
                    }
                } else {
                    helper.setVisible(R.id.iv_onoff_line, true)
                            .setText(R.id.tv_state, weakReference.get().getString(R.string.offline))
                            .setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4"));
                    if (!TextUtils.isEmpty(deviceBean.getWeather()) && !deviceBean.getWeather().equals("0")) {
                        helper.setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ? R.mipmap.new_alarm_log : deviceBean.getAlarmState().equals("0") ? R.mipmap.new_alarm_log : R.mipmap.new_cf);
                    } else {
                        helper.setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ? R.mipmap.new_bf_h : deviceBean.getAlarmState().equals("0") ? R.mipmap.new_bf_h : R.mipmap.new_cf);
                    }
                }
                break;
            case "173"://智能燃气
                helper.setGone(R.id.rl_hw_state, false).setVisible(R.id.icon_handle, true);
                if (deviceBean.isOnline()) {
                    // The natgas field drives the gas alarm the same way, with gas_alarm as the
                    // alarm text.
                    if (!TextUtils.isEmpty(deviceBean.getNatgas()) && !deviceBean.getNatgas().equals("0")) {
                        helper.setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ? R.mipmap.new_alarm_log : deviceBean.getAlarmState().equals("0") ? R.mipmap.new_alarm_log : R.mipmap.new_cf)
                                .setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getAlarmState()) ? weakReference.get().getString(R.string.gas_alarm) : deviceBean.getAlarmState().equals("0") ? weakReference.get().getString(R.string.gas_alarm) : weakReference.get().getString(R.string.tv_security_off))
                                .setTextColor(R.id.tv_state, Color.parseColor("#EB604D"));
                    } else {
                        helper.setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ? R.mipmap.new_bf : deviceBean.getAlarmState().equals("0") ? R.mipmap.new_bf : R.mipmap.new_cf)
                                .setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getAlarmState()) ? weakReference.get().getString(R.string.tv_security_on) : deviceBean.getAlarmState().equals("0") ? weakReference.get().getString(R.string.tv_security_on) : weakReference.get().getString(R.string.tv_security_off))
                                .setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4"));
                    }
                } else {
                    helper.setVisible(R.id.iv_onoff_line, true)
                            .setText(R.id.tv_state, weakReference.get().getString(R.string.offline))
                            .setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4"));
                    if (!TextUtils.isEmpty(deviceBean.getNatgas()) && !deviceBean.getNatgas().equals("0")) {
                        helper.setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ? R.mipmap.new_alarm_log : deviceBean.getAlarmState().equals("0") ? R.mipmap.new_alarm_log : R.mipmap.new_cf);
                    } else {
                        helper.setImageResource(R.id.icon_handle, TextUtils.isEmpty(deviceBean.getAlarmState()) ? R.mipmap.new_bf_h : deviceBean.getAlarmState().equals("0") ? R.mipmap.new_bf_h : R.mipmap.new_cf);
                    }
                }
                break;
            default:
                break;
        }
        // Applied after every case, including types with no case, so the background always
        // reflects the item's online flag.
        setBgm(helper, deviceBean);
    }

    /**
     * Single on/off renderer for gateway children, reading onoff_1 and showing the subset name.
     * The handle is kai only when online and onoff_1 is non-empty and not "0". Offline rows show
     * the offline label instead of the switch state.
     */
    private void setOnoff(BaseViewHolder helper, DeviceDB deviceBean, int icon_1) {
        helper.setText(R.id.tv_device_name, deviceBean.getSubsetName()).setImageResource(R.id.icon_product, icon_1).setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4")).setVisible(R.id.ll_device_state, true).setGone(R.id.icon_handle, true).setGone(R.id.rl_hw_state, false).setImageResource(R.id.icon_handle, deviceBean.isOnline() && !TextUtils.isEmpty(deviceBean.getOnoff_1()) && !deviceBean.getOnoff_1().equals("0") ? R.mipmap.new_icon_kaiguang_kai : R.mipmap.new_icon_kaiguang_guan);
        if (!deviceBean.isOnline()) {
            helper.setVisible(R.id.iv_onoff_line, true).setText(R.id.tv_state, weakReference.get().getString(R.string.offline));
        } else {
            helper.setGone(R.id.iv_onoff_line, false).setText(R.id.tv_state, TextUtils.isEmpty(deviceBean.getOnoff_1()) ? weakReference.get().getString(R.string.speak_toast_13) : deviceBean.getOnoff_1().equals("0") ? weakReference.get().getString(R.string.speak_toast_13) : weakReference.get().getString(R.string.speak_toast_10));
        }
        setBgm(helper, deviceBean);
    }

    /**
     * Selected means the row is drawn as offline, which is the reverse of isOnline.
     */
    private void setBgm(BaseViewHolder helper, DeviceDB deviceBean) {
        RelativeLayout layout = (RelativeLayout) helper.getView(R.id.rl_device_item);
        layout.setSelected(deviceBean.isOnline() ? false : true);
    }

    /**
     * Background rule for mesh-capable switches: online is unselected, and offline without a
     * mac_report is selected. Offline with a mac_report is unselected only while MeshManage is
     * connecting and the MAC is in meshDs. The order keeps isPub from running with an empty
     * mac_report.
     */
    private void setBgm2(BaseViewHolder helper, DeviceDB deviceBean) {
        RelativeLayout layout = (RelativeLayout) helper.getView(R.id.rl_device_item);
        if (deviceBean.isOnline()) {
            layout.setSelected(false);
        } else if (TextUtils.isEmpty(deviceBean.getMac_report())) {
            layout.setSelected(true);
        } else if (MeshManage.getSingle().isConnecting() && isPub(deviceBean)) {
            layout.setSelected(false);
        } else {
            layout.setSelected(true);
        }
    }

    /**
     * Sets the selection directly. setGateway uses it to leave a Bluetooth-reachable offline
     * gateway unselected.
     */
    private void setBgm3(BaseViewHolder helper, boolean isSelect) {
        RelativeLayout layout = (RelativeLayout) helper.getView(R.id.rl_device_item);
        layout.setSelected(isSelect);
    }

    /**
     * Checks whether the device's MAC is in MeshManage.meshDs, upper-casing it first, so "aa:bb"
     * looks up "AA:BB". Product 1087782667 uses mac_report and 1001155001 uses set_blu. Every
     * other product returns false. Callers only reach this after checking that the field is
     * non-empty, because toUpperCase on null would throw.
     */
    private boolean isPub(DeviceDB deviceDB) {
        if (deviceDB.getProductId() == 1087782667) {
            if (MeshManage.getSingle().meshDs.containsKey(deviceDB.getMac_report().toUpperCase())) {
                return true;
            }
            return false;
        } else if (deviceDB.getProductId() == 1001155001) {
            if (MeshManage.getSingle().meshDs.containsKey(deviceDB.getSet_blu().toUpperCase())) {
                return true;
            }
        }
        return false;
    }

}
