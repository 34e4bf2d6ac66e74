/*
 * Builds a device settings screen. initView turns the DeviceDB record passed in the intent extras
 * into a list of SheZhiBean rows, each tagged with one of the int type constants, and the row
 * click handler switches on that type to open a popup or start another activity. Popups are built
 * lazily by createPop, which onStart and initView call and which click paths call again whenever a
 * popup field is null. Results come back through the IDeviceShezhiView callbacks (setName,
 * getVersion, upSuccess, upFail) and through RxBus events; both rewrite row text and refresh the
 * adapter, sometimes by way of SetHandler. initView reads deviceDB, cloudDevice and the other
 * extras that initPresenter stores, so initPresenter has to have run first.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allen.library.observer.CommonObserver;
import com.bluecamlib.CameraBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.entry.SheZhiBean;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.ZBVersionBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.ZBVersionInfoBean;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AddDeviceEvent;
import com.ixdelin.lianlianujia.rxbus.event.SheZhiLanEvent;
import com.ixdelin.lianlianujia.rxbus.event.UpgradeZBEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.DeviceSheZhiAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.AlarmEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.event.GatewayEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.event.OnOffBluEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceShezhiView;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.DeviceShezhiPresenter;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.HCSharingDeviceActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.HCVideoPlaybackActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.PhoneLocalResourcesActivity;
import com.ixdelin.lianlianujia.uirebild.lock.activity.LockDetailsActivity;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.GateWayInfoBean;
import com.ixdelin.lianlianujia.uirebild.mesh.manage.MeshManage;
import com.ixdelin.lianlianujia.uirebild.mesh.view.GatewayModeSelectPopup;
import com.ixdelin.lianlianujia.uirebild.my.activity.AlarmSetActivity;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.uirebild.my.event.DeleteDevEvent;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.SpeakTTSUtils;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.DBUtils;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.PositionConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.ixdelin.lianlianujia.view.popupview.RenamePopup;
import com.ixdelin.lianlianujia.view.popupview.ScalePopup5_2;
import com.ixdelin.lianlianujia.view.popupview.RoomPickerBottomPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.callback.CCResult;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.exceptions.LitePalSupportException;

/**
 * @Description: 设备设置
 */
public class DeviceSheZhiActivity extends BaseActivity<DeviceShezhiPresenter> implements IDeviceShezhiView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * tvSc only gets a click listener when the device flag is 0, and that listener opens the
     * delete confirmation.
     */
    @BindView(R.id.tv_sc)
    TextView tvSc;
    /**
     * rv5 lists the settings rows through deviceSheZhiAdapter, which uses a LinearLayoutManager.
     */
    @BindView(R.id.rv5)
    RecyclerView rv5;
    /**
     * ivHeader shows deviceDB.getResId() at the end of initView. scrollview is then scrolled back
     * to the top.
     */
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * deviceName comes from the "name" extra and is the starting text of row 0, the rename row.
     */
    private String deviceName;//设备名称
    /**
     * deviceDB is the record passed as the serializable "device" extra and feeds nearly every row.
     * onRestart replaces it with a copy reloaded by id, and onDestroy nulls it.
     */
    DeviceDB deviceDB;//设备信息
    /**
     * deviceSheZhiAdapter is built in initView over list. It must exist before setLisenter runs,
     * because that method registers the toggle and item click listeners on it.
     */
    DeviceSheZhiAdapter deviceSheZhiAdapter;
    /**
     * list holds the row models, and their order fixes the indexes that handlers write to
     * directly. Row 0 is the name and row 1 is the room. The version row comes next, when present.
     * Code also writes to rows 2, 5, 6 and 7 by index.
     */
    List<SheZhiBean> list;
    /**
     * cloudDevice is built from deviceDB with DataDBUtils.BtoA and is passed to the presenter for
     * renaming and version updates.
     */
    private CloudDevice cloudDevice;
    /**
     * positionId picks which comma-separated slot of a multi-way sub device's subsetName the
     * rename replaces. It is 0 when the extra is missing.
     */
    private int positionId;
    /**
     * rcount is a room count from the extras. The room move row refuses to open when it is below
     * 2.
     */
    private int rcount;
    String roomName;// 房间名字
    /**
     * namelist holds the last name typed in the rename popup. setName shows it in row 0 only if it
     * is non-empty.
     */
    private String namelist;
    /**
     * disposable is the RxBus subscription made in setLisenter. onDestroy disposes it.
     */
    private Disposable disposable;
    private ScalePopup5_2 scalePopup5;//密码输入窗口
    private PositionConfirmPopup scalePopup1_2;//删除设备
    /**
     * scalePopup1 is shared by both upgrade kinds. updateType decides, when the user confirms,
     * whether it runs a firmware update (0) or a coordinator upgrade (1).
     */
    protected ConfirmPopup scalePopup1;//升级，手动升级默认升级固件，遇到协调器升级默认需要点击协议条目做升级
    private RoomPickerBottomPopup slideFromBottomPopup10;//移动房间
    /**
     * refresh1 is the loading popup. It is shown during upgrades and LAN searches and closed by
     * the result callbacks, events or delayed runnables.
     */
    private LoadingPopup refresh1;
    private RenamePopup scalePopup4;//修改设备名称
    /**
     * fid comes from the "fid" extra. It selects the room list in the room picker and in setRooms,
     * and the scope of the LAN search started from the connect row.
     */
    private int fid;
    /**
     * bundle starts as the intent extras. Some click cases replace it with a new Bundle, and later
     * clicks that reuse it (alarm settings, lock details) send whatever it holds at that moment.
     */
    private Bundle bundle;
    /**
     * Each row carries one of these type values, and the click handler uses them as case labels,
     * so they must stay distinct. The MAC row added for product 1001155001 uses the literal 48,
     * which matches none of them, so clicks on that row reach the default case.
     */
    private final int MODIFY_NAME_TYPE = 1;// 更改设备名称
    private final int MODIFY_ROOMS_TYPE = 2;// 设备迁移
    private final int GATEWAY_SOFTWARE_VER_TYPE = 3;//模组固件升级
    private final int FIRMWARE_UPDATE = 4;//设备更新
    private final int DEVICE_MAC_TYPE = 5;//设备mac
    private final int DEVICE_IP_TYPE = 6;// 设备IP
    private final int DEVICE_CLOTH_WITHDRAWAL_TYPE = 7;
    private final int DETAILS_INTELLIGENT_LOCK_TYPE = 8;// 智能锁详情
    private final int DEVICE_POWER = 9;//功耗
    private final int SUDEVICE_ID = 16;//子设备id
    private final int SUDEVICE_SUB_TYPE = 17;//子设备品类
    private final int COORDINATOR_VERSION = 18;//协调器版本
    private final int DEVICE_LAN = 19;//是否在局域网 LAN
    private final int DEVICE_LAN_CONNECT = 20;// 连接或者断开局域网
    private final int DEVICE_YSSZ = 21;//延时设置
    private final int DEVICE_DSSZ = 22;//定时设置
    private final int CURRENT_VALUE = 23;//当前数值
    private final int DEVICE_LAN_SWITCH = 24;//开关局域网
    private final int SD_CARD_RESOURCES = 25;//SD卡资源
    private final int LOCAL_VIDEO_PLAYBACK = 32;//云回放
    private final int SHARING_DEVICE = 33;//共享设备
    private final int BLE_ONOFF = 34;
    private final int WIFI_NAME = 35;
    private final int HOT_SET = 36;
    private final int FLOW = 37;
    private final int MODE = 38;
    private final int BLE_SET = 39;
    /**
     * gateWayInfoBean is parsed from deviceDB's gateway_info JSON, only for product 1001155001.
     * GatewayEvent replaces it, and the MODE and WIFI_NAME clicks read its staEnable.
     */
    private GateWayInfoBean gateWayInfoBean;
    /**
     * cameraBean is read from the "cameraBean" extra only for the two camera products. The camera
     * rows show a toast instead of navigating when it is null.
     */
    private CameraBean cameraBean;

    @Override
    protected int getLayout() {
        return R.layout.acitivity_shezhi;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * onStart runs on every return to the foreground. createPop only builds popups that are still
     * null, so the existing ones and their listeners are kept.
     */
    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    /**
     * Each popup is built only when its field is null and gets its listener at the same time, so
     * createPop can be called any number of times. Callers use it to make sure a popup exists
     * before showing it. refresh1 is built first, so any call leaves refresh1 set.
     */
    private void createPop() {
        if (refresh1 == null) {
            refresh1 = new LoadingPopup(this);
        }
        if (scalePopup1 == null) {
            scalePopup1 = new ConfirmPopup(this);
            // On confirm, updateType 0 asks the presenter to update the cloud device's firmware.
            // Any other value sends a "ZBUpgrade" command carrying the file name from the
            // coordinator version response. Either way the loading popup stays open until
            // upSuccess, upFail or an UpgradeZBEvent closes it.
            scalePopup1.setOnShuruClcikLisenter(new ConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    if (updateType == 0) {
                        if (cloudDevice != null) {
                            mPresenter.updataVesion(cloudDevice);
                            if (refresh1 == null) {
                                createPop();
                            }
                            refresh1.showPopupWindow();
                        }
                    } else {
                        // The coordinator upgrade is sent only when the fetched version info is
                        // present and names a file. If not, the confirm click does nothing.
                        if (deviceDB != null && zbVersionInfoBeans != null && !TextUtils.isEmpty(zbVersionInfoBeans.getData().getAppVersion().getFileName())) {
                            SendContrlUtils.contrlDevice(deviceDB, "ZBUpgrade", zbVersionInfoBeans.getData().getAppVersion().getFileName());
                            if (refresh1 == null) {
                                createPop();
                            }
                            refresh1.showPopupWindow();
                        }
                    }
                }

            });
        }
        if (scalePopup4 == null) {
            scalePopup4 = new RenamePopup(this);
            // The rename listener builds the full name string that the presenter stores, and the
            // presenter answers through setName.
            scalePopup4.setOnShuruClcikLisenter(new RenamePopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String str) {
                    // namelist is saved before the presenter call because setName shows namelist,
                    // not the string it receives.
                    if (cloudDevice == null) {
                        return;
                    }
                    namelist = str;
                    // Sub devices other than the two listed products keep one name per switch or
                    // socket channel, joined by commas in subsetName. Only the slot at positionId
                    // is replaced, and missing slots are filled with a default label for the
                    // device kind.
                    if (cloudDevice.isSubDevice()) {
                        if (cloudDevice.productId == 1008672832 || cloudDevice.productId == 1007860899) {
                            mPresenter.onSetName(cloudDevice, str);
                        } else {
                            // For example, with subset type "42", subsetName "A,B,C", positionId 1
                            // and input "X", the presenter receives "A,X,C". With subsetName "A"
                            // it receives "三路插座,X,三路插座".
                            switch (cloudDevice.getSubsetType()) {
                                // Type "41" has two slots. positionId 0 replaces the first slot,
                                // and any other value replaces the second.
                                case "41":
                                    if (positionId == 0) {
                                        // A subsetName with fewer comma-separated parts than the
                                        // split reads is treated as one without saved names.
                                        if (cloudDevice.getSubsetName().contains(",") && 1 < cloudDevice.getSubsetName().split(",").length) {
                                            String name = cloudDevice.getSubsetName().split(",")[1];
                                            mPresenter.onSetName(cloudDevice, str + "," + name);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, str + ",二路插座");
                                        }
                                    } else {
                                        // Index 0 is readable whenever the string contains a
                                        // comma, so this check does not count the parts.
                                        if (cloudDevice.getSubsetName().contains(",")) {
                                            String name = cloudDevice.getSubsetName().split(",")[0];
                                            mPresenter.onSetName(cloudDevice, name + "," + str);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, "二路插座," + str);
                                        }
                                    }
                                    break;
                                // Type "42" has three slots. Only positionId 0, 1 or 2 sends
                                // anything; any other value sends no rename.
                                case "42":
                                    if (positionId == 0) {
                                        if (cloudDevice.getSubsetName().contains(",") && 2 < cloudDevice.getSubsetName().split(",").length) {
                                            String[] s = cloudDevice.getSubsetName().split(",");
                                            mPresenter.onSetName(cloudDevice, str + "," + s[1] + "," + s[2]);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, str + ",三路插座,三路插座");
                                        }
                                    } else if (positionId == 1) {
                                        if (cloudDevice.getSubsetName().contains(",") && 2 < cloudDevice.getSubsetName().split(",").length) {
                                            String[] s = cloudDevice.getSubsetName().split(",");
                                            String name = s[0] + "," + str + "," + s[2];
                                            mPresenter.onSetName(cloudDevice, name);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, "三路插座," + str + ",三路插座");
                                        }
                                    } else if (positionId == 2) {
                                        // This slot needs only parts 0 and 1, so two parts are
                                        // enough here, while the other positions of this type need
                                        // three.
                                        if (cloudDevice.getSubsetName().contains(",") && 1 < cloudDevice.getSubsetName().split(",").length) {
                                            String[] s = cloudDevice.getSubsetName().split(",");
                                            mPresenter.onSetName(cloudDevice, s[0] + "," + s[1] + "," + str);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, "三路插座,三路插座," + str);
                                        }

                                    }
                                    break;
                                // Type "43" has four slots. For example, "A,B,C,D" with positionId
                                // 2 and input "X" becomes "A,B,X,D". A positionId above 3 sends
                                // nothing.
                                case "43":
                                    if (positionId == 0) {
                                        if (cloudDevice.getSubsetName().contains(",") && 3 < cloudDevice.getSubsetName().split(",").length) {
                                            String[] s = cloudDevice.getSubsetName().split(",");
                                            mPresenter.onSetName(cloudDevice, str + "," + s[1] + "," + s[2] + "," + s[3]);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, str + ",四路插座,四路插座,四路插座");
                                        }
                                    } else if (positionId == 1) {
                                        if (cloudDevice.getSubsetName().contains(",") && 3 < cloudDevice.getSubsetName().split(",").length) {
                                            String[] s = cloudDevice.getSubsetName().split(",");
                                            mPresenter.onSetName(cloudDevice, s[0] + "," + str + "," + s[2] + "," + s[3]);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, "四路插座," + str + ",四路插座,四路插座");
                                        }
                                    } else if (positionId == 2) {
                                        if (cloudDevice.getSubsetName().contains(",") && 3 < cloudDevice.getSubsetName().split(",").length) {
                                            String[] s = cloudDevice.getSubsetName().split(",");
                                            mPresenter.onSetName(cloudDevice, s[0] + "," + s[1] + "," + str + "," + s[3]);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, "四路插座,四路插座," + str + ",四路插座");
                                        }

                                    } else if (positionId == 3) {
                                        // The last slot needs only parts 0 to 2, so three parts
                                        // are enough here.
                                        if (cloudDevice.getSubsetName().contains(",") && 2 < cloudDevice.getSubsetName().split(",").length) {
                                            String[] s = cloudDevice.getSubsetName().split(",");
                                            mPresenter.onSetName(cloudDevice, s[0] + "," + s[1] + "," + s[2] + "," + str);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, "四路插座,四路插座,四路插座," + str);
                                        }
                                    }
                                    break;
                                // Type "50" follows the same two-slot rule as "41", with the
                                // two-key switch label as the default.
                                case "50":
                                    if (positionId == 0) {
                                        if (cloudDevice.getSubsetName().contains(",") && 1 < cloudDevice.getSubsetName().split(",").length) {
                                            String name = cloudDevice.getSubsetName().split(",")[1];
                                            mPresenter.onSetName(cloudDevice, str + "," + name);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, str + ",二键开关");
                                        }
                                    } else {
                                        if (cloudDevice.getSubsetName().contains(",")) {
                                            String name = cloudDevice.getSubsetName().split(",")[0];
                                            mPresenter.onSetName(cloudDevice, name + "," + str);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, "二键开关," + str);
                                        }
                                    }
                                    break;
                                // Type "51" follows the three-slot rule of "42", with the
                                // three-key switch label as the default.
                                case "51":
                                    if (positionId == 0) {
                                        if (cloudDevice.getSubsetName().contains(",") && 2 < cloudDevice.getSubsetName().split(",").length) {
                                            String[] s = cloudDevice.getSubsetName().split(",");
                                            mPresenter.onSetName(cloudDevice, str + "," + s[1] + "," + s[2]);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, str + ",三键开关,三键开关");
                                        }
                                    } else if (positionId == 1) {
                                        if (cloudDevice.getSubsetName().contains(",") && 2 < cloudDevice.getSubsetName().split(",").length) {
                                            String[] s = cloudDevice.getSubsetName().split(",");
                                            String name = s[0] + "," + str + "," + s[2];
                                            mPresenter.onSetName(cloudDevice, name);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, "三键开关," + str + ",三键开关");
                                        }
                                    } else if (positionId == 2) {
                                        if (cloudDevice.getSubsetName().contains(",") && 1 < cloudDevice.getSubsetName().split(",").length) {
                                            String[] s = cloudDevice.getSubsetName().split(",");
                                            mPresenter.onSetName(cloudDevice, s[0] + "," + s[1] + "," + str);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, "三键开关,三键开关," + str);
                                        }

                                    }
                                    break;
                                // Type "52" follows the four-slot rule of "43", with the four-key
                                // switch label as the default.
                                case "52":
                                    if (positionId == 0) {
                                        if (cloudDevice.getSubsetName().contains(",") && 3 < cloudDevice.getSubsetName().split(",").length) {
                                            String[] s = cloudDevice.getSubsetName().split(",");
                                            mPresenter.onSetName(cloudDevice, str + "," + s[1] + "," + s[2] + "," + s[3]);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, str + ",四键开关,四键开关,四键开关");
                                        }
                                    } else if (positionId == 1) {
                                        if (cloudDevice.getSubsetName().contains(",") && 3 < cloudDevice.getSubsetName().split(",").length) {
                                            String[] s = cloudDevice.getSubsetName().split(",");
                                            mPresenter.onSetName(cloudDevice, s[0] + "," + str + "," + s[2] + "," + s[3]);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, "四键开关," + str + ",四键开关,四键开关");
                                        }
                                    } else if (positionId == 2) {
                                        if (cloudDevice.getSubsetName().contains(",") && 3 < cloudDevice.getSubsetName().split(",").length) {
                                            String[] s = cloudDevice.getSubsetName().split(",");
                                            mPresenter.onSetName(cloudDevice, s[0] + "," + s[1] + "," + str + "," + s[3]);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, "四键开关,四键开关," + str + ",四键开关");
                                        }

                                    } else if (positionId == 3) {
                                        if (cloudDevice.getSubsetName().contains(",") && 2 < cloudDevice.getSubsetName().split(",").length) {
                                            String[] s = cloudDevice.getSubsetName().split(",");
                                            mPresenter.onSetName(cloudDevice, s[0] + "," + s[1] + "," + s[2] + "," + str);
                                        } else {
                                            mPresenter.onSetName(cloudDevice, "四键开关,四键开关,四键开关," + str);
                                        }
                                    }
                                    break;
                                // Any other subset type keeps a single name, so the input replaces
                                // it whole.
                                default:
                                    mPresenter.onSetName(cloudDevice, str);
                                    break;
                            }
                        }

                    } else {
                        // A device that is not a sub device is renamed with the input as typed.
                        mPresenter.onSetName(cloudDevice, str);
                    }
                }

                @Override
                public void ondismiss() {

                }
            });
        }
        if (slideFromBottomPopup10 == null) {
            slideFromBottomPopup10 = new RoomPickerBottomPopup(this);
            // The picker returns the chosen room id and name. setRooms receives a CloudDevice
            // freshly built from the current deviceDB. The room row text is set in setRooms's
            // success callback, not from roomName.
            slideFromBottomPopup10.setOnSelectOption(new RoomPickerBottomPopup.OnSelectOption() {

                @Override
                public void onSelect(int rid, String roomname) {
                    if (deviceDB == null) {
                        return;
                    }
                    setRooms(rid, DataDBUtils.BtoA(deviceDB));
                    roomName = roomname;
                }

                @Override
                public void dismis(boolean isdis) {

                }

            });
        }
        if (scalePopup1_2 == null) {
            scalePopup1_2 = new PositionConfirmPopup(this);
            // Deletion is sent through SendContrlUtils for any device. For the two camera
            // products, the local CameraBean and every DeviceDB row with the same iotId are also
            // removed. The screen closes when a DeleteDevEvent reaches setLisenter.
            scalePopup1_2.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(int d) {
                    if (deviceDB != null) {
                        SendContrlUtils.deleteDevicess(deviceDB);
                        if (deviceDB.getProductId() == 1005648347 || deviceDB.getProductId() == 1022982375) {
                            CameraBean cameraBean = LitePal.where("iotId=?", deviceDB.getIotId()).findFirst(CameraBean.class);
                            if (cameraBean != null) {
                                cameraBean.delete();
                            }
                            LitePal.deleteAll(DeviceDB.class, "iotId=?", deviceDB.getIotId());
                        }
                    }
                }
            });
        }
        if (scalePopup5 == null) {
            // The lock details screen is gated by the password saved under the "password"
            // preference. If nothing is stored, no input can match, so the screen cannot be opened
            // from here.
            scalePopup5 = new ScalePopup5_2(this);
            scalePopup5.setTextHint(getString(R.string.pass_word));
            scalePopup5.setOnShuruClcikLisenter(new ScalePopup5_2.OnShuruClcikLisenter() {
                @Override
                public void onClick(String str) {
                    if (!TextUtils.isEmpty(str)) {
                        String passWord = SharedPreferencesMgr.getString("password", "");
                        if (!TextUtils.isEmpty(passWord) && passWord.equals(str)) {
                            try {
                                if (deviceDB != null) {
                                    // The lock record is reloaded by subiotId so the details
                                    // screen gets the stored copy. If the lookup finds nothing or
                                    // throws, bundle keeps whatever "device" it already held.
                                    DeviceDB device = LitePal.where("subiotId=?", deviceDB.getSubIotId()).findFirst(DeviceDB.class);
                                    if (device != null) {
                                        LogUtil.e("打印锁设备", device.toString());
                                        bundle.putSerializable("device", device);
                                    }
                                }
                            } catch (LitePalSupportException e) {

                            }
                            IntentUtils.AtoBactivity(DeviceSheZhiActivity.this, LockDetailsActivity.class, bundle);
                        } else {
                            ToastUtils.showToast(getString(R.string.pass_word_error));
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.pass_word_error));
                    }
                }

                @Override
                public void ondismiss() {

                }
            });
        }

    }


    @Override
    protected void initPresenter(Intent intent) {
        // The extras must contain a non-null "device", because getrId is called on it straight
        // away. The int extras default to 0 when they are absent, which leaves rcount at 0 and
        // blocks the room move.
        bundle = intent.getExtras();
        deviceDB = (DeviceDB) intent.getExtras().getSerializable("device");
        cloudDevice = DataDBUtils.BtoA(deviceDB);
        // Constants2.rid is a shared static. The AddDeviceEvent posts in setName and upSuccess
        // send this room id.
        Constants2.rid = deviceDB.getrId();
        deviceName = intent.getExtras().getString("name");
        positionId = intent.getExtras().getInt("positionId");
        fid = intent.getExtras().getInt("fid");
        roomName = intent.getExtras().getString("roomName");
        rcount = intent.getExtras().getInt("rcount");
        // The presenter is built with this view, so its results come back through setName,
        // getVersion, upSuccess and upFail.
        mPresenter = new DeviceShezhiPresenter(this);
        LogUtil.e("fidsss", fid + "");
    }

    @Override
    protected void initView() {
        // Rows are added in a fixed order, so an earlier row's condition shifts the index of every
        // later row.
        LogUtil.e("设备信息", deviceDB.toString());
        // SetHandler keeps only a weak reference to the activity. Its message 0 refreshes the row
        // whose index is in arg1.
        handler = new SetHandler(this);
        tvTitle.setText(getString(R.string.deviceshezhi_tt));
        list = new ArrayList<>();
        list.add(new SheZhiBean(getString(R.string.btn_edit_gateway_name), deviceName, MODIFY_NAME_TYPE, true));
        list.add(new SheZhiBean(getString(R.string.modify_rooms), roomName, MODIFY_ROOMS_TYPE, true));
        // A device that is not a sub device gets a FIRMWARE_UPDATE row unless it is one of the two
        // camera products. A missing version shows the unknown label. A sub device gets a
        // GATEWAY_SOFTWARE_VER_TYPE row unless it is one of the two listed products, which get no
        // version row. When present, this row is row 2, which getVersion and upSuccess write.
        if (!cloudDevice.isSubDevice()) {
            if (deviceDB.getProductId() != 1022982375 && deviceDB.getProductId() != 1005648347) {
                list.add(new SheZhiBean(getString(R.string.dialog_device_update), TextUtils.isEmpty(deviceDB.getModuleVersion()) ? getString(R.string.jdplaycontrol_unknown) : "V" + deviceDB.getModuleVersion(), FIRMWARE_UPDATE, true));
            }
        } else {
            if (cloudDevice.productId == 1008672832 || cloudDevice.productId == 1007860899) {

            } else {
                list.add(new SheZhiBean(getString(R.string.tv_gateway_software_ver), deviceDB.getModuleVersion() + "V", GATEWAY_SOFTWARE_VER_TYPE, false));
            }
        }
        list.add(new SheZhiBean(getString(R.string.device_mac), deviceDB.getDeviceMac(), DEVICE_MAC_TYPE, false));
        // The sub device id and kind rows appear only when subsetType is set. getSubType turns the
        // code into a label.
        if (!TextUtils.isEmpty(deviceDB.getSubsetType())) {
            list.add(new SheZhiBean(getString(R.string.subdevice_id), deviceDB.getSubsetId(), SUDEVICE_ID, false));
            list.add(new SheZhiBean(getString(R.string.subdevice_sub_type), getSubType(deviceDB.getSubsetType()), SUDEVICE_SUB_TYPE, false));
        }
        // The IP row appears only for the two listed products and only when the device has no
        // subset name.
        if (TextUtils.isEmpty(deviceDB.getSubsetName()) && (deviceDB.getProductId() == 1001696948 || deviceDB.getProductId() == 1079030353)) {
            list.add(new SheZhiBean(getString(R.string.device_ip), deviceDB.getIpAddr(), DEVICE_IP_TYPE, false));
        }
        // These subset types get a power row graded by PowerMatrixing. An empty power value shows
        // the unknown label instead.
        if (cloudDevice.getSubsetType().equals("32") || cloudDevice.getSubsetType().equals("33") || cloudDevice.getSubsetType().equals("160") || cloudDevice.getSubsetType().equals("164") || cloudDevice.getSubsetType().equals("168") || cloudDevice.getSubsetType().equals("171")) {
            list.add(new SheZhiBean(getString(R.string.device_power), TextUtils.isEmpty(deviceDB.getPower()) ? getString(R.string.jdplaycontrol_unknown) : PowerMatrixing(deviceDB.getPower()), DEVICE_POWER, false));
        }
        // For these subset types, alarm states "0" to "3" each pick a label. Any other non-empty
        // state adds no row, and an empty state adds the row with blank text. AlarmEvent later
        // rewrites the text.
        if (cloudDevice.getSubsetType().equals("160") || cloudDevice.getSubsetType().equals("164") || cloudDevice.getSubsetType().equals("168") || cloudDevice.getSubsetType().equals("171") || cloudDevice.getSubsetType().equals("173")) {
            if (deviceDB != null && !TextUtils.isEmpty(deviceDB.getAlarmState())) {
                switch (deviceDB.getAlarmState()) {
                    case "0":
                        list.add(new SheZhiBean(getString(R.string.device_cloth_withdrawal), getString(R.string.tv_security_on), DEVICE_CLOTH_WITHDRAWAL_TYPE, true));
                        break;
                    case "1":
                        list.add(new SheZhiBean(getString(R.string.device_cloth_withdrawal), getString(R.string.tv_security_off), DEVICE_CLOTH_WITHDRAWAL_TYPE, true));
                        break;
                    case "2":
                        list.add(new SheZhiBean(getString(R.string.device_cloth_withdrawal), getString(R.string.only_defend), DEVICE_CLOTH_WITHDRAWAL_TYPE, true));
                        break;
                    case "3":
                        list.add(new SheZhiBean(getString(R.string.device_cloth_withdrawal), getString(R.string.only_guard_against_customs), DEVICE_CLOTH_WITHDRAWAL_TYPE, true));
                        break;
                }
            } else {
                list.add(new SheZhiBean(getString(R.string.device_cloth_withdrawal), "", DEVICE_CLOTH_WITHDRAWAL_TYPE, true));
            }
        }
        // The lock details row needs subset type "113" and flag 0. Clicking it goes through the
        // password popup.
        if (deviceDB.getSubsetType().equals("113") && deviceDB.getFlag() == 0) {
            list.add(new SheZhiBean(getString(R.string.details_intelligent_lock), "", DETAILS_INTELLIGENT_LOCK_TYPE, true));
        }
        // The coordinator row appears only for the gateway product without a subsetId, with
        // ZBVersion as its text when that is set.
        if (deviceDB.getProductId() == 1001696948 && TextUtils.isEmpty(deviceDB.getSubsetId())) {
            SheZhiBean item = new SheZhiBean(getString(R.string.coordinator_version), "", COORDINATOR_VERSION, true);
            if (deviceDB.getZBVersion() != null) {
                item.setSz(deviceDB.getZBVersion());
            }
            list.add(item);
        }
        // The delay and timer rows are added for the same three product ids, in two checks.
        if (deviceDB.getProductId() == 1007814909 || deviceDB.getProductId() == 1004207603) {
            list.add(new SheZhiBean(getString(R.string.sz_ys), "", DEVICE_YSSZ, true));
            list.add(new SheZhiBean(getString(R.string.sz_ds), "", DEVICE_DSSZ, true));
        }
        if (deviceDB.getProductId() == 1087782667) {
            list.add(new SheZhiBean(getString(R.string.sz_ys), "", DEVICE_YSSZ, true));
            list.add(new SheZhiBean(getString(R.string.sz_ds), "", DEVICE_DSSZ, true));
        }
        if (deviceDB.getProductId() == 1001155001) {
            list.add(new SheZhiBean(getString(R.string.ble_mac), deviceDB.getSet_blu(), 48, false));
            // gateway_info must hold valid JSON with staEnable, or the parse or the equals call
            // throws. staEnable "0" shows the route label and any other value shows the relay
            // label. The mode popup is built here, not in createPop, so it exists only for this
            // product.
            GateWayInfoBean infoBean = new Gson().fromJson(deviceDB.getGateway_info(), GateWayInfoBean.class);
            gateWayInfoBean = infoBean;
            if (infoBean.getStaEnable().equals("0")) {
                list.add(new SheZhiBean(getString(R.string.set_model), getString(R.string.route_model), MODE, true));
            } else {
                list.add(new SheZhiBean(getString(R.string.set_model), getString(R.string.relay_model), MODE, true));
            }
            list.add(new SheZhiBean(getString(R.string.set_net), gateWayInfoBean.getStaSsid(), WIFI_NAME, true));
            list.add(new SheZhiBean(getString(R.string.set_hot), gateWayInfoBean.getApSsid(), HOT_SET, true));
            list.add(new SheZhiBean(getString(R.string.set_flow), "", FLOW, true));
            scalePopup_xgms = new GatewayModeSelectPopup(this);
            scalePopup_xgms.setMode(gateWayInfoBean.getStaEnable());
            scalePopup_xgms.setOnShuruClcikLisenter(new GatewayModeSelectPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(int position) {
                    // Picking the mode already in use only shows a toast. Picking 1 opens the
                    // network change screen. Any other choice first writes the new staEnable into
                    // deviceDB's gateway_info and then opens the AP screen with it. For example,
                    // with staEnable "1", picking 0 stores "0" before GatwayChangeApAcitivy
                    // starts.
                    if (!gateWayInfoBean.getStaEnable().equals(position + "")) {
                        if (position == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("device", deviceDB);
                            IntentUtils.AtoBactivity(DeviceSheZhiActivity.this, GatwayChangeNetWorkActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            gateWayInfoBean.setStaEnable(position + "");
                            deviceDB.setGateway_info(new Gson().toJson(gateWayInfoBean));
                            bundle.putSerializable("device", deviceDB);
                            IntentUtils.AtoBactivity(DeviceSheZhiActivity.this, GatwayChangeApAcitivy.class, bundle);
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.set_tips_2));
                    }
                }
            });
        }
        if (deviceDB.getProductId() == 1022982375) {
            // The cameraBean comes from the original extras, so it is read before any click
            // handler can replace bundle. One camera product gets the SD card and playback rows,
            // and the other gets only the SD card row.
            cameraBean = (CameraBean) bundle.getSerializable("cameraBean");
            list.add(new SheZhiBean(getString(R.string.local_resources), "", SD_CARD_RESOURCES, true));
            list.add(new SheZhiBean(getString(R.string.remote_playback), "", LOCAL_VIDEO_PLAYBACK, true));
        }
        if (deviceDB.getProductId() == 1005648347) {
            cameraBean = (CameraBean) bundle.getSerializable("cameraBean");
            list.add(new SheZhiBean(getString(R.string.local_resources), "", SD_CARD_RESOURCES, true));
        }
        // The LAN status row is always added for the gateway product. The connect row is added
        // only when there is no subsetId, and its label offers the action opposite to the current
        // LAN state.
        if (deviceDB.getProductId() == 1001696948) {
            if (LanUtils.judgeisLanDevice(deviceDB)) {
                list.add(new SheZhiBean(getString(R.string.is_lan), getString(R.string.is_lan_yes), DEVICE_LAN, false));
            } else {
                list.add(new SheZhiBean(getString(R.string.is_lan), getString(R.string.is_lan_no), DEVICE_LAN, false));
            }
            if (TextUtils.isEmpty(deviceDB.getSubsetId())) {
                list.add(new SheZhiBean(getString(R.string.connect_lan), getString(LanUtils.judgeisLanDevice(deviceDB) ? R.string.close_lan : R.string.open_lan), DEVICE_LAN_CONNECT, true));
            }
        }
        deviceSheZhiAdapter = new DeviceSheZhiAdapter(list);
        // The delete listener is attached only for flag 0 and checks the flag again on click. The
        // popup title is HTML, with the subset name, or else the display name, in a highlight
        // colour.
        if (deviceDB != null && deviceDB.getFlag() == 0) {
            tvSc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deviceDB != null) {
                        if (deviceDB.getFlag() == 0) {
                            if (scalePopup1_2 == null) {
                                createPop();
                            }
                            scalePopup1_2.setTitele(getString(R.string.roomsfragment_pop_tt) + "<font color='#fd624d'>" + (TextUtils.isEmpty(deviceDB.getSubsetName()) ? deviceDB.getDisplayName() : deviceDB.getSubsetName()) + "</font>" + getString(R.string.roomsfragment_pop_tt_1));
                            scalePopup1_2.setPosition(0);
                            scalePopup1_2.showPopupWindow();
                        } else {
                            ToastUtils.showToast(getString(R.string.roomsfragment_tost_1));
                        }

                    } else {
                        ToastUtils.showToast(getString(R.string.data_error));
                    }

                }
            });
        }
        // setLisenter has to follow the adapter assignment, because it registers listeners on
        // deviceSheZhiAdapter.
        rv5.setAdapter(deviceSheZhiAdapter);
        rv5.setLayoutManager(new LinearLayoutManager(this));
        createPop();
        setLisenter();
        // The firmware check runs only for online devices without a subset name, other than the two
        // cameras, which get no version row. The result comes back through getVersion.
        if (TextUtils.isEmpty(deviceDB.getSubsetName()) && deviceDB.isOnline() && deviceDB.getProductId() != 1022982375 && deviceDB.getProductId() != 1005648347) {
            mPresenter.checkVision(deviceDB.getIotId());
        }
        // Empty version strings count as 0. Other values must be numeric, because parseFloat and
        // parseInt throw on anything else. The server is asked only when the module version is
        // above 0.79 and ZBVersion is at least 20. For example, "0.8" and "21" query the server,
        // while "0.79" does not.
        if (deviceDB.getProductId() == 1001696948 && TextUtils.isEmpty(deviceDB.getSubsetId())) {
            float v = TextUtils.isEmpty(deviceDB.getModuleVersion()) ? 0 : Float.parseFloat(deviceDB.getModuleVersion());
            int zbv = TextUtils.isEmpty(deviceDB.getZBVersion()) ? 0 : Integer.parseInt(deviceDB.getZBVersion());
            LogUtil.e("devssdfff", v + "");
            if (v > 0.79f && zbv >= 20) {
                long timestamp = System.currentTimeMillis();
                ZBVersionBean bean = new ZBVersionBean();
                bean.setMustUpdate("y");
                bean.setTimestamp(timestamp);
                bean.setType("ZBVersion");
                // The sign is the MD5 of the app key, then the same timestamp placed in the bean,
                // then the app key again.
                bean.setSign(AppUtil.MD5(Constants2.API_APP_KEY + timestamp + Constants2.API_APP_KEY));
                DeviceUtils2.getZBVersion(bean, new CommonObserver<ZBVersionInfoBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        LogUtil.e("获取设备协调器版本失败", errorMsg.toString());
                    }

                    @Override
                    protected void onSuccess(ZBVersionInfoBean oipDeviceHttpResult) {
                        LogUtil.e("获取设备协调器版本成功", oipDeviceHttpResult.toString());
                        // The response is kept for the confirm popup and the coordinator row
                        // click. The row is marked upgradable when the device has no ZBVersion or
                        // when the server version is numerically greater. For example, device 21
                        // and server "23" produce "21" followed by the red upgradable note.
                        zbVersionInfoBeans = oipDeviceHttpResult;
                        if (TextUtils.isEmpty(deviceDB.getZBVersion())) {
                            list.get(5).setSz("<font color='#fd624d'>  (可升级)</font>");
                            isupdatazb = true;
                        } else {
                            int zbv = Integer.valueOf(deviceDB.getZBVersion());
                            if (Integer.valueOf(oipDeviceHttpResult.getData().getAppVersion().getVersion()) > zbv) {
                                list.get(5).setSz(zbv + "<font color='#fd624d'>  (可升级)</font>");
                                isupdatazb = true;
                            }
                        }
                        // The prompt is skipped if the popup is already open. updateType 1 makes
                        // the confirm send the ZBUpgrade command.
                        if (isupdatazb) {
                            if (scalePopup1 != null) {
                                if (!scalePopup1.isShowing()) {
                                    scalePopup1.setTitele(getString(R.string.shez_gxnr) + zbVersionInfoBeans.getData().getAppVersion().getDescription() + "  " + getString(R.string.deviceshezhi_updata_zb) + zbVersionInfoBeans.getData().getAppVersion().getVersion() + "?");
                                    updateType = 1;
                                    scalePopup1.showPopupWindow();
                                }
                            } else {
                                createPop();
                                scalePopup1.setTitele(getString(R.string.shez_gxnr) + zbVersionInfoBeans.getData().getAppVersion().getDescription() + "  " + getString(R.string.deviceshezhi_updata_zb) + zbVersionInfoBeans.getData().getAppVersion().getVersion() + "?");
                                updateType = 1;
                                scalePopup1.showPopupWindow();
                            }
                        }
                        // Row 5 is refreshed after every successful response, whether or not it
                        // changed.
                        deviceSheZhiAdapter.notifyItemChanged(5);
                    }
                });
            }


        }
        ivHeader.setImageResource(deviceDB.getResId());
        scrollview.smoothScrollTo(0, 0);
    }

    /**
     * 设备子类型转换
     */
    private String getSubType(String type) {
        // Each subset type code maps to a string resource, and some codes share a label. Any code
        // not listed, including null-free unknown values, returns the linkageactionperforms_kt
        // label.
        switch (type) {
            case "43":
                return getString(R.string.deviceshezhi_silczkg);
            case "42":
                return getString(R.string.deviceshezhi_slczkg);
            case "41":
                return getString(R.string.deviceshezhi_elczkg);
            case "40":
                return getString(R.string.deviceshezhi_cz);
            case "39":
                return getString(R.string.deviceshezhi_zncz);
            case "38":
                return getString(R.string.deviceshezhi_qbcz);
            case "37":
                return getString(R.string.deviceshezhi_ydcz);
            case "35":
                return getString(R.string.deviceshezhi_sjzdykg);
            case "34":
                return getString(R.string.deviceshezhi_ljzdykg);
            case "49":
                return getString(R.string.deviceshezhi_djkg);
            case "81":
                return getString(R.string.deviceshezhi_cljkg);
            case "33":
                return getString(R.string.deviceshezhi_zdykg);
            case "32":
                return getString(R.string.deviceshezhi_jjan);
            case "52":
                return getString(R.string.deviceshezhi_sijkg);
            case "51":
                return getString(R.string.deviceshezhi_sjkg);
            case "50":
                return getString(R.string.deviceshezhi_ejkg);
            case "113":
                return getString(R.string.deviceshezhi_zns);
            case "160":
                return getString(R.string.deviceshezhi_mc);
            case "164":
                return getString(R.string.deviceshezhi_yw);
            case "168":
                return getString(R.string.deviceshezhi_rthw);
            case "171":
                return getString(R.string.deviceshezhi_sq);
            case "174":
                return getString(R.string.central_air_conditioning);
            case "173":
                return getString(R.string.deviceshezhi_rq);
            case "172":
                return getString(R.string.humiture_sensor);
            case "97":
            case "98":
                return getString(R.string.deviceshezhi_rgbd);
            case "128":
                return getString(R.string.deviceshezhi_jxb);
            case "8192":
                return getString(R.string.remote_control);
            case "9984":
                return getString(R.string.hwdeviceap_tt);
            case "10496":
                return getString(R.string.hwdevicieaudio_tt);
            case "12032":
                return getString(R.string.linkageactionperforms_rsq);
            case "16384":
                return getString(R.string.hwdevice_tt_3);
            case "24576":
                return getString(R.string.hwdevicedvd_tt);
            case "32768":
                return getString(R.string.hwdevicefans_tt);
            case "8960":
                return getString(R.string.hwdevicecamera_tt);
            case "12544":
                return getString(R.string.hwdevicerobot_tt);
            case "40960":
                return getString(R.string.linkageactionperforms_tyy);
            case "8448":
                return getString(R.string.linkageactionperforms_wlds);
            default:
                return getString(R.string.linkageactionperforms_kt);
        }
    }

    /**
     * 根据设备功耗分级
     */
    private String PowerMatrixing(String s) {
        // An empty power string returns the deviceshezhi_wz label.
        if (TextUtils.isEmpty(s)) {
            return getString(R.string.deviceshezhi_wz);
        }

        // Integer division by 30 sets the level. For example, 0–29 gives level 0
        // (deviceshezhi_di), 45 gives level 1 (deviceshezhi_zhong), 60–119 gives levels 2 and 3
        // (both deviceshezhi_gao), and 120 or more gives deviceshezhi_wz. Negative values down to
        // -29 also divide to 0. A non-integer string makes parseInt throw.
        int level = Integer.parseInt(s) / 30;
        if (level == 0) {
            return getString(R.string.deviceshezhi_di);
        } else if (level == 1) {
            return getString(R.string.deviceshezhi_zhong);
        } else if (level == 2) {
            return getString(R.string.deviceshezhi_gao);
        } else if (level == 3) {
            return getString(R.string.deviceshezhi_gao);
        } else {
            return getString(R.string.deviceshezhi_wz);
        }
    }

    private void setLisenter() {
        // The subscription is tied to the activity lifecycle by bindToLifecycle and is also kept
        // in disposable for onDestroy. Each branch handles one event type and rewrites rows found
        // by type or fixed index.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A LAN state change matters only for the gateway product and is ignored once the
                // activity is finishing. The loading popup from the connect row is closed. Both
                // LAN rows are rewritten, and their refresh goes through the handler.
                if (o instanceof SheZhiLanEvent) {
                    if (deviceDB != null && deviceDB.getProductId() == 1001696948) {
                        if (isfinish) {
                            return;
                        }
                        if (refresh1 != null && refresh1.isShowing()) {
                            refresh1.dismiss();
                        }

                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getType() == DEVICE_LAN) {
                                if (LanUtils.judgeisLanDevice(deviceDB)) {
                                    list.get(i).setSz(getString(R.string.is_lan_yes));
                                } else {
                                    list.get(i).setSz(getString(R.string.is_lan_no));
                                }
                                Message message = new Message();
                                message.what = 0;
                                message.arg1 = i;
                                handler.sendMessage(message);
                            } else if (list.get(i).getType() == DEVICE_LAN_CONNECT) {
                                if (LanUtils.judgeisLanDevice(deviceDB)) {
                                    list.get(i).setSz(getString(R.string.is_lan_yes));
                                } else {
                                    list.get(i).setSz(getString(R.string.is_lan_no));
                                }
                                // The connect row ends up with the action label, close when the
                                // device is on the LAN and open when it is not.
                                list.get(i).setSz(getString(LanUtils.judgeisLanDevice(deviceDB) ? R.string.close_lan : R.string.open_lan));
                                Message message = new Message();
                                message.what = 0;
                                message.arg1 = i;
                                handler.sendMessage(message);
                            }
                        }

                    }
                } else if (o instanceof UpgradeZBEvent) {
                    // A coordinator upgrade result applies only when the event's MAC equals this
                    // device's MAC and the device has no subsetId. Row 5 gets the reported value,
                    // and the loading popup is closed on the handler's thread.
                    LogUtil.e("ZBVersion升级成功");
                    UpgradeZBEvent e = (UpgradeZBEvent) o;
                    if (deviceDB != null && e.getMacId().equals(deviceDB.getDeviceMac()) && TextUtils.isEmpty(deviceDB.getSubsetId())) {
                        list.get(5).setSz(e.getValue());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (refresh1 != null) {
                                    refresh1.dismiss();
                                } else {
                                    createPop();
                                    refresh1.dismiss();
                                }
                                deviceSheZhiAdapter.notifyItemChanged(5);
                            }
                        });
                    }

                } else if (o instanceof AlarmEvent) {
                    // The alarm row text is replaced with the event's type string as is.
                    AlarmEvent event = (AlarmEvent) o;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getType() == DEVICE_CLOTH_WITHDRAWAL_TYPE) {
                            list.get(i).setSz(event.getType());
                            deviceSheZhiAdapter.notifyItemChanged(i);
                        }
                    }
                } else if (o instanceof DeleteDevEvent) {
                    // For the two mesh products, the mesh node whose BLE MAC equals set_blu or
                    // mac_report, compared ignoring case, is removed from the mesh before the
                    // screen closes. In every other case the screen still closes. Exceptions in
                    // the second product's branch are swallowed, so it falls through to finish as
                    // well.
                    if (deviceDB.getProductId() == 1001155001) {
                        List<String> allDevices = MeshManage.getSingle().getGroupsAllDevice("ALL");
                        if (allDevices != null && allDevices.size() > 0) {
                            for (String allDevice : allDevices) {
                                String blemac = MeshManage.getSingle().getBleDeviceMac(allDevice);
                                if (!TextUtils.isEmpty(deviceDB.getSet_blu()) && blemac.toLowerCase().equals(deviceDB.getSet_blu().toLowerCase())) {
                                    MeshManage.getSingle().deleteBLEDevice(allDevice);
                                    finish();
                                    return;
                                }
                            }
                        }
                    } else if (deviceDB.getProductId() == 1087782667) {
                        try {
                            List<String> allDevices = MeshManage.getSingle().getGroupsAllDevice("ALL");
                            if (allDevices != null && allDevices.size() > 0) {
                                for (String allDevice : allDevices) {
                                    String blemac = MeshManage.getSingle().getBleDeviceMac(allDevice);
                                    if (!TextUtils.isEmpty(deviceDB.getMac_report()) && blemac.toLowerCase().equals(deviceDB.getMac_report().toLowerCase())) {
                                        MeshManage.getSingle().deleteBLEDevice(allDevice);
                                        finish();
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    finish();
                } else if (o instanceof OnOffBluEvent) {
                    // Only events for this device's iotId are handled. Every BLE_SET row is set to
                    // the linkageactionperforms_k label.
                    OnOffBluEvent event = (OnOffBluEvent) o;
                    if (event.getIotId().equals(deviceDB.getIotId())) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getType() == BLE_SET) {
                                list.get(i).setSz(getString(R.string.linkageactionperforms_k));
                                sendMessage(i);
                            }
                        }
                    }
                } else if (o instanceof GatewayEvent) {
                    // New gateway info is parsed, saved into deviceDB in memory, and used to
                    // rewrite the mode, network name and hotspot rows by type. Empty info is
                    // ignored.
                    GatewayEvent event = (GatewayEvent) o;
                    if (!TextUtils.isEmpty(event.getGateway_info()) && deviceDB != null) {
                        LogUtil.e("我要打印数据", event.getGateway_info());
                        gateWayInfoBean = new Gson().fromJson(event.getGateway_info(), GateWayInfoBean.class);
                        deviceDB.setGateway_info(event.getGateway_info());
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getType() == MODE) {
                                if (gateWayInfoBean.getStaEnable().equals("0")) {
                                    list.get(i).setSz(getString(R.string.route_model));
                                } else {
                                    list.get(i).setSz(getString(R.string.relay_model));
                                }
                                sendMessage(i);
                            } else if (list.get(i).getType() == WIFI_NAME) {
                                list.get(i).setSz(gateWayInfoBean.getStaSsid());
                                sendMessage(i);
                            } else if (list.get(i).getType() == HOT_SET) {
                                list.get(i).setSz(gateWayInfoBean.getApSsid());
                                sendMessage(i);
                            }
                        }
                    }
                }
            }
        });
        // Turning the toggle on stores "on", allows LAN use and starts a LAN search for the family
        // id in preferences, if one is saved. Turning it off stores "off", drops the MQTT
        // connection if any LAN device is connected, and then disallows LAN use.
        deviceSheZhiAdapter.setOnToggleChanged(new DeviceSheZhiAdapter.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    SharedPreferencesMgr.setString(MyConstant.key.LanOnOff, "on");
                    Constants2.isCanBeLan = true;
                    String familyId = SharedPreferencesMgr.getString("familyId", "");
                    if (!TextUtils.isEmpty(familyId)) {
                        LanUtils.searchLan(Integer.parseInt(familyId));
                    }
                } else {
                    SharedPreferencesMgr.setString(MyConstant.key.LanOnOff, "off");
                    if (LanUtils.judgeisLanDevice()) {
                        MqttClientManager.getInstance().disconnect();
                    }
                    Constants2.isCanBeLan = false;
                }
            }
        });
        deviceSheZhiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row click is blocked unless the device flag is 0.
                if (deviceDB == null || deviceDB.getFlag() != 0) {
                    ToastUtils.showToast(getString(R.string.set_tips_1));
                    return;
                }
                LogUtil.e("点击的点", position + "");
                switch (list.get(position).getType()) {
                    // The coordinator upgrade needs the device online and a cloud device without a
                    // subset name. isupdatazb is set only by a successful version query in
                    // initView, so without one this shows the up-to-date toast.
                    case COORDINATOR_VERSION:
                        //协调器升级
                        if (deviceDB.isOnline()) {
                            if (cloudDevice != null && TextUtils.isEmpty(cloudDevice.getSubsetName())) {
                                LogUtil.e("点击的点33", position + "");
                                if (isupdatazb) {
                                    LogUtil.e("点击的点44", position + "");
                                    if (scalePopup1 != null) {
                                        scalePopup1.setTitele(getString(R.string.shez_gxnr) + zbVersionInfoBeans.getData().getAppVersion().getDescription() + "  " + getString(R.string.deviceshezhi_updata_zb) + zbVersionInfoBeans.getData().getAppVersion().getVersion() + "?");
                                        updateType = 1;
                                        scalePopup1.showPopupWindow();
                                    } else {
                                        createPop();
                                        scalePopup1.setTitele(getString(R.string.shez_gxnr) + zbVersionInfoBeans.getData().getAppVersion().getDescription() + "  " + getString(R.string.deviceshezhi_updata_zb) + zbVersionInfoBeans.getData().getAppVersion().getVersion() + "?");
                                        updateType = 1;
                                        scalePopup1.showPopupWindow();
                                    }

                                } else {
                                    ToastUtils.showToast(getString(R.string.deviceshezhi_updata_zuix_zb));
                                }

                            }
                        } else {
                            ToastUtils.showToast(getString(R.string.roomsfragment_tost_8));
                        }
                        break;
                    // The firmware prompt depends on isupdata, which only getVersion sets.
                    // updateType 0 sends the confirm to the presenter's updataVesion.
                    case FIRMWARE_UPDATE:
                        //更新固件
                        LogUtil.e("点击的点22", position + "");
                        if (deviceDB.isOnline()) {
                            if (cloudDevice != null && TextUtils.isEmpty(cloudDevice.getSubsetName())) {
                                LogUtil.e("点击的点33", position + "");
                                if (isupdata) {
                                    LogUtil.e("点击的点44", position + "");
                                    if (scalePopup1 != null) {
                                        scalePopup1.setTitele(getString(R.string.deviceshezhi_updata) + newVersion + "?");
                                        updateType = 0;
                                        scalePopup1.showPopupWindow();
                                    } else {
                                        createPop();
                                        scalePopup1.setTitele(getString(R.string.deviceshezhi_updata) + newVersion + "?");
                                        updateType = 0;
                                        scalePopup1.showPopupWindow();
                                    }

                                } else {
                                    ToastUtils.showToast(getString(R.string.deviceshezhi_updata_zuix));
                                }

                            }
                        } else {
                            ToastUtils.showToast(getString(R.string.roomsfragment_tost_8));
                        }
                        break;
                    // The sub device version row uses the same firmware flow and flags as
                    // FIRMWARE_UPDATE.
                    case GATEWAY_SOFTWARE_VER_TYPE:
                        LogUtil.e("点击的点22", position + "");
                        if (deviceDB.isOnline()) {
                            if (cloudDevice != null && TextUtils.isEmpty(cloudDevice.getSubsetName())) {
                                if (isupdata) {
                                    if (scalePopup1 != null) {
                                        scalePopup1.setTitele(getString(R.string.deviceshezhi_updata) + newVersion + "?");
                                        updateType = 0;
                                        scalePopup1.showPopupWindow();
                                    } else {
                                        createPop();
                                        scalePopup1.setTitele(getString(R.string.deviceshezhi_updata) + newVersion + "?");
                                        updateType = 0;
                                        scalePopup1.showPopupWindow();
                                    }

                                } else {
                                    ToastUtils.showToast(getString(R.string.deviceshezhi_updata_zuix));
                                }

                            }
                        } else {
                            ToastUtils.showToast(getString(R.string.roomsfragment_tost_8));
                        }
                        break;
                    case MODIFY_NAME_TYPE:
                        if (scalePopup4 == null) {
                            createPop();
                        }
                        // The rename popup is pre-filled with row 0's current text, which setName
                        // keeps up to date.
                        scalePopup4.setName(list.get(0).getSz());
                        scalePopup4.showPopupWindow();
                        break;
                    case MODIFY_ROOMS_TYPE:
                        // Moving needs at least two rooms. The picker lists the rooms of family
                        // fid.
                        if (rcount < 2) {
                            ToastUtils.showToast(getString(R.string.deviceshezhi_toast_room));
                            return;
                        }
                        if (slideFromBottomPopup10 != null) {
                            slideFromBottomPopup10.setList(fid, getString(R.string.deviceshezhi_pop_room), 1);
                            slideFromBottomPopup10.showPopupWindow();
                        } else {
                            createPop();
                            slideFromBottomPopup10.setList(fid, getString(R.string.deviceshezhi_pop_room), 1);
                            slideFromBottomPopup10.showPopupWindow();
                        }
                        break;
                    case DETAILS_INTELLIGENT_LOCK_TYPE:
                        if (scalePopup5 == null) {
                            createPop();
                        }
                        scalePopup5.showPopupWindow();
                        break;
                    case DEVICE_CLOTH_WITHDRAWAL_TYPE:
                        // The alarm settings screen gets the current bundle, with "type" set to 1.
                        bundle.putInt("type", 1);
                        IntentUtils.AtoBactivity(DeviceSheZhiActivity.this, AlarmSetActivity.class, bundle);
                        break;
                    case DEVICE_LAN_CONNECT:
                        // When the device is already on the LAN, this only disconnects MQTT, and
                        // the SheZhiLanEvent branch updates the rows. Otherwise, if LAN use is
                        // allowed, a search starts. After 5000 ms the LAN state is read again and
                        // rows 6 and 7 are written as the status and connect rows. If LAN use is
                        // not allowed, a spoken tip plays instead.
                        if (LanUtils.judgeisLanDevice(deviceDB)) {
                            MqttClientManager.getInstance().disconnect();
                        } else {
                            if (Constants2.isCanBeLan) {
                                if (refresh1 == null) {
                                    createPop();
                                }
                                refresh1.showPopupWindow();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (refresh1 != null) {
                                            refresh1.dismiss();
                                        }
                                        if (LanUtils.judgeisLanDevice(deviceDB)) {
                                            // The two rows are rewritten and refreshed only when
                                            // the status text differs from the current state.
                                            if (!list.get(6).getSz().equals(getString(R.string.is_lan_yes))) {
                                                list.get(6).setSz(getString(R.string.is_lan_yes));
                                                list.get(7).setSz(getString(R.string.close_lan));
                                                deviceSheZhiAdapter.notifyItemRangeChanged(6, 2);
                                            }
                                        } else {
                                            if (!list.get(6).getSz().equals(getString(R.string.is_lan_no))) {
                                                list.get(6).setSz(getString(R.string.is_lan_no));
                                                list.get(7).setSz(getString(R.string.open_lan));
                                                deviceSheZhiAdapter.notifyItemRangeChanged(6, 2);
                                            }
                                        }
                                    }
                                }, 5000);
                                LanUtils.searchLan(fid, deviceDB);
                            } else {
                                SpeakTTSUtils.getInstance().speak(getString(R.string.shez_tips));
                            }
                        }
                        break;
                    case DEVICE_YSSZ:
                        // A new Bundle replaces the field here, so later clicks that reuse bundle
                        // no longer carry the original extras.
                        bundle = new Bundle();
                        bundle.putString("IotId", deviceDB.getIotId());
                        bundle.putInt("productId", deviceDB.getProductId());
                        bundle.putString("switch", deviceDB.getSwitch_0());
                        IntentUtils.AtoBactivity(DeviceSheZhiActivity.this, DelayedSwitchActivity.class, bundle);
                        break;
                    case DEVICE_DSSZ:
                        bundle = new Bundle();
                        bundle.putString("IotId", deviceDB.getIotId());
                        bundle.putInt("productId", deviceDB.getProductId());
                        bundle.putSerializable("device", cloudDevice);
                        IntentUtils.AtoBactivity(DeviceSheZhiActivity.this, DeviceSetTimeListActivity.class, bundle);
                        break;
                    // The SD card screen gets both the camera bean and the device. The playback
                    // and sharing screens get only the camera bean.
                    case SD_CARD_RESOURCES:
                        if (cameraBean != null) {
                            bundle = new Bundle();
                            bundle.putSerializable("cameraBean", cameraBean);
                            bundle.putSerializable("device", deviceDB);
                            IntentUtils.AtoBactivity(DeviceSheZhiActivity.this, PhoneLocalResourcesActivity.class, bundle);
                        } else {
                            ToastUtils.showToast("数据错误");
                        }
                        break;
                    case LOCAL_VIDEO_PLAYBACK:
                        if (cameraBean != null) {
                            bundle = new Bundle();
                            bundle.putSerializable("cameraBean", cameraBean);
                            IntentUtils.AtoBactivity(DeviceSheZhiActivity.this, HCVideoPlaybackActivity.class, bundle);
                        } else {
                            ToastUtils.showToast(getString(R.string.data_error));
                        }
                        break;
                    case SHARING_DEVICE:
                        if (cameraBean != null) {
                            bundle = new Bundle();
                            bundle.putSerializable("cameraBean", cameraBean);
                            IntentUtils.AtoBactivity(DeviceSheZhiActivity.this, HCSharingDeviceActivity.class, bundle);
                        } else {
                            ToastUtils.showToast(getString(R.string.data_error));
                        }
                        break;
                    case BLE_SET:
                        // The command is sent only when the row reads "关". The loading popup
                        // closes after 4000 ms whether or not a reply came, and an OnOffBluEvent
                        // then changes the row text.
                        if (list.get(position).getSz().equals("关")) {
                            SendContrlUtils.contrlDevice(deviceDB, "onOff_blu", "1");
                            if (refresh1 == null) {
                                createPop();
                            }
                            refresh1.showPopupWindow();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (refresh1 != null) {
                                        refresh1.dismiss();
                                    }
                                }
                            }, 4000);
                        } else {
                            ToastUtils.showToast(getString(R.string.ble_isopen_tips));
                        }
                        break;
                    case WIFI_NAME:
                        // Changing the network is allowed only in mode "1". In other modes a tip
                        // is shown.
                        if (gateWayInfoBean.getStaEnable().equals("1")) {
                            Bundle b = new Bundle();
                            b.putSerializable("device", deviceDB);
                            IntentUtils.AtoBactivity(DeviceSheZhiActivity.this, GatwayChangeNetWorkActivity.class, b);
                        } else {
                            ToastUtils.showToast(getString(R.string.ble_tips_2));
                        }
                        break;
                    case HOT_SET:
                        // The hotspot and flow screens open in any mode, with the current
                        // deviceDB.
                        Bundle b = new Bundle();
                        b.putSerializable("device", deviceDB);
                        IntentUtils.AtoBactivity(DeviceSheZhiActivity.this, GatwayChangeApAcitivy.class, b);
                        break;
                    case FLOW:
                        Bundle c = new Bundle();
                        c.putSerializable("device", deviceDB);
                        IntentUtils.AtoBactivity(DeviceSheZhiActivity.this, GatwayChangeFlowActivity.class, c);
                        break;
                    case MODE:
                        // The popup is synced to the current staEnable before it is shown, because
                        // GatewayEvent may have changed it since the popup was built.
                        scalePopup_xgms.setMode(gateWayInfoBean.getStaEnable());
                        scalePopup_xgms.showPopupWindow();
                        break;
                    default:
                        break;

                }

            }
        });

    }

    /**
     * The handler is static and holds the activity weakly, so pending messages do not keep a
     * finished activity in memory.
     */
    private static class SetHandler extends Handler {
        private WeakReference<DeviceSheZhiActivity> weakReference;

        public SetHandler(DeviceSheZhiActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int i = msg.arg1;
                    weakReference.get().deviceSheZhiAdapter.notifyItemChanged(i);
                    break;

            }

        }
    }

    /**
     * Message.obtain leaves what at 0, which is the only case SetHandler handles, so this
     * refreshes row i.
     */
    private void sendMessage(int i) {
        Message m = Message.obtain();
        m.arg1 = i;
        handler.sendMessage(m);
    }

    /**
     * 设备迁移
     */
    public void setRooms(int oldrid, CloudDevice cloudDevice) {
        if (deviceDB == null) {
            return;
        }
        if (oldrid != 0) {
            IotCloudSDK.getRoomManager().setDeviceToRoom(cloudDevice, oldrid, new CCResult<Object>() {
                @Override
                public void onSuccess(CloudDevice cloudDevice, int rid) {

                    if (rid == 0) {
                        ToastUtils.showToast(getString(R.string.data_error));
                        return;
                    }
                    // The target room must exist among the cached rooms of the current family, or
                    // nothing local is changed. If several rows share the same rid, the last one
                    // wins.
                    List<RoomDB> roomDBS = DBUtils.getRoomDBs(fid);
                    RoomDB roomDB = null;
                    for (RoomDB r : roomDBS) {
                        if (r.getRid() == rid) {
                            roomDB = r;
                        }
                    }
                    if (roomDB == null) {
                        ToastUtils.showToast(getString(R.string.data_error));
                        return;
                    }
                    // Only the local records change here. The device row gets the new rid and room
                    // name. Rows sharing its subiotId and the callback device's rId get that
                    // device's roomName and the new rid.
                    deviceDB.setrId(rid);
                    deviceDB.setRoomName(roomDB.getName());
                    boolean isUpdate1 = deviceDB.update(deviceDB.getId()) > 0;
                    String subIid = deviceDB.getSubIotId();
                    if (!TextUtils.isEmpty(subIid)) {
                        List<DeviceDB> updateDevices = LitePal.where("subiotId=? and raionid=?", subIid, cloudDevice.rId + "").find(DeviceDB.class);
                        if (updateDevices.size() > 0) {
                            for (DeviceDB updateDevice : updateDevices) {
                                updateDevice.setRoomName(cloudDevice.roomName);
                                updateDevice.setrId(rid);
                                updateDevice.update(updateDevice.getId());
                            }
                        }
                    }
                    // The screen and the other listeners are told only when the device's own row
                    // was updated. AddDeviceEvent carries the new rid.
                    if (isUpdate1) {
                        // Row 1 shows the device's room.
                        list.get(1).setSz(roomDB.getName());
                        deviceSheZhiAdapter.notifyItemChanged(1);
                        ToastUtils.showToast(getString(R.string.device_move_success));
                        RxBus.getInstance().post(new AddDeviceEvent(false, null, false, rid));
                    }

                }

                @Override
                public void onError(CloudDevice cloudDeviceInfo, String errCode) {
                    // Any SDK error only shows the move-failed toast and changes nothing locally.
                    ToastUtils.showToast(getString(R.string.device_move_fail));
                }
            });
        }
    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * The three listed products also get the new name sent straight to the device as a
     * "deviceName" command. Row 0 and the AddDeviceEvent use namelist and Constants2.rid, not s.
     */
    @Override
    public void setName(String s) {
        if (cloudDevice.productId == 1001696948 || cloudDevice.productId == 1079030353||cloudDevice.productId==1073924470) {
            SendContrlUtils.contrlDevice(deviceDB, "deviceName", s);
        }
        if (!TextUtils.isEmpty(namelist)) {
            list.get(0).setSz(namelist);
            deviceSheZhiAdapter.notifyItemChanged(0);
            RxBus.getInstance().post(new AddDeviceEvent(false, null, false, Constants2.rid));
        }
    }

    /**
     * isupdata is set by getVersion and isupdatazb by the coordinator check. newVersion is the offered
     * firmware version shown in prompts and saved on success.
     */
    private ZBVersionInfoBean zbVersionInfoBeans;
    private boolean isupdata = false;
    private boolean isupdatazb = false;
    private String newVersion;
    /**
     * updateType is 0 for a firmware update and 1 for a coordinator upgrade. scalePopup_xgms is
     * built only in initView for product 1001155001, so only that product's MODE row uses it.
     */
    private int updateType = 0;
    private GatewayModeSelectPopup scalePopup_xgms;

    /**
     * The presenter answers checkVision here. An empty s means no newer firmware. Otherwise row 2
     * shows the offer and the prompt opens unless it is already showing. Devices with a subset
     * name are ignored.
     */
    @Override
    public void getVersion(String s) {
        if (deviceDB == null) {
            return;
        }
        if (TextUtils.isEmpty(deviceDB.getSubsetName())) {
            if (TextUtils.isEmpty(s)) {
                isupdata = false;
            } else {
                isupdata = true;
                list.get(2).setSz("您有新的固件版本" + s + "V可以升级");
                newVersion = s;
                deviceSheZhiAdapter.notifyItemChanged(2);
                if (scalePopup1 != null) {
                    if (!scalePopup1.isShowing()) {
                        scalePopup1.setTitele(getString(R.string.deviceshezhi_updata) + newVersion + "?");
                        updateType = 0;
                        scalePopup1.showPopupWindow();
                    }
                } else {
                    createPop();
                    scalePopup1.setTitele(getString(R.string.deviceshezhi_updata) + newVersion + "?");
                    updateType = 0;
                    scalePopup1.showPopupWindow();
                }

            }
        }
    }

    /**
     * After a successful update, the loading popup closes, row 2 and the stored record take
     * newVersion, and the gateway product is restarted by the presenter. One second later an
     * AddDeviceEvent with Constants2.rid is posted.
     */
    @Override
    public void upSuccess() {
        if (deviceDB == null) {
            return;
        }
        if (refresh1 != null) {
            refresh1.dismiss();
        }
        LogUtil.e("固件升级成功");
        ToastUtils.showToast(getString(R.string.deviceshezhi_updata_s));
        list.get(2).setSz("V" + newVersion);
        deviceDB.setModuleVersion(newVersion);
        deviceDB.update(deviceDB.getId());
        deviceSheZhiAdapter.notifyItemChanged(2);
        if (deviceDB.getProductId() == 1001696948) {
            mPresenter.restart(cloudDevice);
        }
        handler.postDelayed(() -> RxBus.getInstance().post(new AddDeviceEvent(false, null, false, Constants2.rid)), 1000);

    }

    /**
     * The failure message from the presenter is shown as is, and the loading popup is closed.
     */
    @Override
    public void upFail(String s) {
        ToastUtils.showToast(s);
        if (refresh1 != null) {
            refresh1.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The RxBus subscription is disposed before super.onDestroy, and the presenter's running
        // update is stopped through stopUp. After that the references are dropped.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.stopUp();
            mPresenter = null;
        }
        if (list != null) {
            list.clear();
            list = null;
        }
        if (deviceSheZhiAdapter != null) {
            deviceSheZhiAdapter = null;
        }
        if (cloudDevice != null) {
            cloudDevice = null;
        }
        if (deviceDB != null) {
            deviceDB = null;
        }
        if (gateWayInfoBean != null) {
            gateWayInfoBean = null;
        }
        if (bundle != null) {
            bundle = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // Screens opened from here can change the stored device, so it is reloaded by id. If
            // the lookup throws, the old copy is kept. The reloaded record is put back into bundle
            // so later screens opened with bundle get it.
            deviceDB = LitePal.find(DeviceDB.class, deviceDB.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        bundle.putSerializable("device", deviceDB);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
    }
}
