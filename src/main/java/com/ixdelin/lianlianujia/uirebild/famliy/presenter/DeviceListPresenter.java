/*
 * Shows and drives the devices of one room in a list fragment, bridging the list to a model that
 * loads and deletes devices. The model reports back through the callback methods, which post
 * Messages to the inherited handler, and handlermessage refills the shared `devices` list and
 * notifies the adapter there. Row taps route by product id to direct control, camera events or
 * settings screens, and long presses open lazily built popups. Each popup keeps a list position,
 * and its listener later acts on the device at that position over LAN MQTT or the cloud. Because
 * positions index the shared list, a refresh between showing a popup and clicking it can change
 * which device a position names.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;

import com.allen.library.observer.CommonObserver;
import com.bluecamlib.BCamera;
import com.bluecamlib.Camera;
import com.bluecamlib.CameraBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrolix.aidl.Info;
import com.obrolix.uzmirror.GYWH;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.contract.PingLisener;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.entry.StickerBundleBean;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.HWDeviceCustomCreatActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceAPActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceAirActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceAudioActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceCameraActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceDVDActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceFansActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceHWActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceListActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceRobotActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceTVActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceTYYActivity;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragmentPresenter;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.AirConditionActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.CaiDendActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.DelayedSwitchActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.DeviceMessageActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.DeviceSetTimeListActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.DeviceSheZhiActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.SceneSwitchActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.StickerActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.DeviceListAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.custom.UnlockPasswordPopup;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.CameraDisPlayEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.event.RefreshRoomFinishEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.fragment.DeviceListFragment;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceListLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceModleToPresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.modle.DeviceModle;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.DeviceListPresenterHelp;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.feeder.ui.FeederMainActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.event.HCCameraDisPlayEvent;
import com.ixdelin.lianlianujia.uirebild.humiture.HumitureActivity;
import com.ixdelin.lianlianujia.uirebild.mesh.manage.MeshManage;
import com.ixdelin.lianlianujia.uirebild.mesh.utils.BluetoothUtil;
import com.ixdelin.lianlianujia.uirebild.my.event.RefreshDeviceEvent;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.SimpleAnimUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.ViewHelpUtils;
import com.ixdelin.lianlianujia.view.popupview.PositionConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.DeviceMenuPopup;
import com.ixdelin.lianlianujia.view.popupview.NameInputPopup;
import com.ixdelin.lianlianujia.view.popupview.CurtainControlPopup;
import com.ixdelin.lianlianujia.view.popupview.FourKeySceneSwitchPopup;
import com.ixdelin.lianlianujia.view.popupview.SixKeySceneSwitchPopup;
import com.ixdelin.lianlianujia.view.popupview.TwoChoiceBottomPopup;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.CloudDeviceStatus;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ISDKCallback;

import glnk.client.GlnkClient;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DeviceListPresenter extends BaseFragmentPresenter implements IDeviceListLisenter.Presenter, IDeviceModleToPresenter.IPresenter {
    /**
     * Room whose devices are listed; its fId, rid, name and pid feed bundles and model calls, and
     * the refresh methods do nothing while it is null.
     */
    private RoomDB roomDB;
    /**
     * Backing list handed to `DeviceListAdapter` by reference. Refreshes clear and refill it in
     * place so the adapter keeps seeing the same object. Every stored popup position and every
     * handler message position is an index into it.
     */
    private List<DeviceDB> devices;
    private FamilyDB familyDB;
    /**
     * Model built with this presenter as its callback target; it answers through refreshData,
     * refreshDeviceList, refreshError and the delete or unbind return methods.
     */
    private IDeviceModleToPresenter.IModle iModle;
    /**
     * Cloud controller for the most recent mesh command; it is destroyed before a new one is made,
     * passed to cloud deletes, and destroyed in clearView.
     */
    private DeviceController deviceController;
    /**
     * Delete confirmation popup; its listener unbinds or deletes the device at the position set by
     * the menu that opened it.
     */
    private PositionConfirmPopup scalePopup1_2;
    private DeviceListAdapter deviceListAdapter;
    /**
     * Five-item long-press menu (settings, delayed switch, timers, delete, close), used for the
     * product ids listed in the second long-press branch.
     */
    private DeviceMenuPopup scalePopup3;
    /**
     * Three-item long-press menu (settings, delete, close), built with different constructor flags
     * and used for the remaining long-press product ids.
     */
    private DeviceMenuPopup scalePopup2;
    /**
     * Password popup for locks; the entered password is sent as the value of an "openLock"
     * command.
     */
    private UnlockPasswordPopup scalePopup4_1;
    private NameInputPopup scalePopup5;

    /**
     * Curtain popup; the chosen action index is forwarded to the device as the command value.
     */
    private CurtainControlPopup scalePopup7_1;
    /**
     * Bottom sheet for sensor rows; choice "1" opens the message screen and other choices go to
     * `DeviceListPresenterHelp`.
     */
    private TwoChoiceBottomPopup slideFromBottomPopup5;
    /**
     * Scene-switch popups with four and six keys; unlike the others they hold the device bean
     * itself, not a list position.
     */
    private FourKeySceneSwitchPopup scalePopup7_2;
    private SixKeySceneSwitchPopup scalePopup7_3;

    /**
     * Handler message codes; the other codes handled are the literals 0, 1, 2 and 4 in
     * handlermessage.
     */
    private final int REFRESH_DATA = 5;
    private final int GET_DEVICE = 3;
    /**
     * Camera wrapper built on the last tap of a first-branch camera product and carried by
     * `CameraDisPlayEvent`.
     */
    private BCamera bCamera;
    private String cMac = "12";
    /**
     * Timestamps that throttle REFRESH_DATA. `oldTime` starts at 0, so the first refresh is always
     * accepted.
     */
    private long newTime;
    private long oldTime;
    /**
     * Pull-to-refresh gate: it is cleared when a search starts and set back 5 seconds later, so
     * repeated pulls within that window skip the cloud and LAN searches.
     */
    private boolean isablefresh = true;

    @Override
    public void clearView() {
        super.clearView();
        if (deviceController != null) {
            deviceController.onDestroy();
            deviceController = null;
        }
    }

    /**
     * The view is not used here; popups wait for creatPop because they need the fragment's
     * activity.
     */
    public DeviceListPresenter(RoomDB roomDB, FamilyDB familyDB) {
        super();
        this.roomDB = roomDB;
        this.familyDB = familyDB;
        devices = new ArrayList<>();
        iModle = new DeviceModle(this);
    }

    // 初始化弹框
    private void creatPop() {
        if (scalePopup3 == null) {
            scalePopup3 = new DeviceMenuPopup(getView().getActivity());
            scalePopup3.setOnClickScalePopupItemLisenter(new DeviceMenuPopup.OnClickScalePopupItemLisenter() {
                @Override
                public void onClick(int position, int potpupPostion) {
                    switch (position) {
                        case 0:
                            //设置
                            try {
                                // Re-checks the row against the current list size, because a
                                // refresh may have shrunk the list since the menu opened;
                                // out-of-range rows get a toast instead.
                                if (potpupPostion < devices.size()) {
                                    // Puts the family's room list in a shared static before
                                    // launching settings; rcount carries its size and the result
                                    // comes back under request code 100.
                                    Constants2.list = familyDB.getRoomDBSList();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", potpupPostion);
                                    bundle.putSerializable("device", devices.get(potpupPostion));
                                    bundle.putInt("fid", roomDB.getfId());
                                    bundle.putString("name", devices.get(potpupPostion).getDisplayName());
                                    bundle.putString("roomName", roomDB.getName());
                                    bundle.putInt("rcount", Constants2.list.size());
                                    Intent intent = new Intent();
                                    intent.setClass(getView().getContext(), DeviceSheZhiActivity.class);
                                    intent.putExtras(bundle);
                                    getView().startActivityForResult(intent, 100);
                                } else {
                                    ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
                                }

                            } catch (Exception e) {

                            }

                            scalePopup3.dismiss();
                            break;
                        case 1:
                            //设置
                            try {
                                if (potpupPostion < devices.size()) {
                                    // The delayed-switch and timer screens work from the cloud
                                    // IotId, so rows without one only get a toast.
                                    if (!TextUtils.isEmpty(devices.get(potpupPostion).getIotId())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("IotId", devices.get(potpupPostion).getIotId());
                                        bundle.putInt("productId", devices.get(potpupPostion).getProductId());
                                        bundle.putString("switch", devices.get(potpupPostion).getSwitch_0());
                                        IntentUtils.AtoBactivity(getView().getContext(), DelayedSwitchActivity.class, bundle);

                                    } else {
                                        ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
                                    }
                                } else {
                                    ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
                                }

                            } catch (Exception e) {

                            }

                            scalePopup3.dismiss();
                            break;
                        case 2:
                            //设置
                            try {
                                if (potpupPostion < devices.size()) {
                                    if (!TextUtils.isEmpty(devices.get(potpupPostion).getIotId())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("IotId", devices.get(potpupPostion).getIotId());
                                        bundle.putInt("productId", devices.get(potpupPostion).getProductId());
                                        // The timer screen gets the row converted to a cloud
                                        // device by `DataDBUtils.BtoA`, not the raw DB row.
                                        bundle.putSerializable("device", DataDBUtils.BtoA(devices.get(potpupPostion)));
                                        IntentUtils.AtoBactivity(getView().getContext(), DeviceSetTimeListActivity.class, bundle);

                                    } else {
                                        ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
                                    }
                                } else {
                                    ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
                                }

                            } catch (Exception e) {

                            }

                            scalePopup3.dismiss();
                            break;
                        case 3:
                            //设置
                            try {
                                if (potpupPostion < devices.size()) {
                                    // Only rows with flag 0 may be deleted. The confirm title
                                    // wraps the device name in an HTML font tag between two
                                    // localized strings.
                                    if (devices.get(potpupPostion).getFlag() == 0) {
                                        if (scalePopup1_2 == null) {
                                            creatPop();
                                        }
                                        scalePopup1_2.setTitele(getView().getString(R.string.roomsfragment_pop_tt) + "<font color='#fd624d'>" + devices.get(potpupPostion).getDisplayName() + "</font>" + getView().getString(R.string.roomsfragment_pop_tt_1));

                                        scalePopup1_2.setPosition(potpupPostion);
                                        scalePopup1_2.showPopupWindow();
                                    } else {
                                        ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_1));
                                    }
                                } else {
                                    ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
                                }
                            } catch (Exception e) {

                            }

                            // The menu closes after each item, including the branches that only
                            // showed a toast or the confirm popup.
                            scalePopup3.dismiss();

                            break;
                        case 4:
                            scalePopup3.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        if (scalePopup4_1 == null) {
            scalePopup4_1 = new UnlockPasswordPopup(getView().getActivity());
            scalePopup4_1.setOnShuruClcikLisenter(new UnlockPasswordPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String password, int position) {
                    if (devices != null && position < devices.size()) {
                        DeviceDB deviceDB = LitePal.where("deviceMac=? and subsetId=?", devices.get(position).getDeviceMac(), "").findFirst(DeviceDB.class);
                        float version = TextUtils.isEmpty(deviceDB.getModuleVersion()) ? 0 : Float.parseFloat(deviceDB.getModuleVersion());

                        if (LanUtils.judgeisLanDevice(devices.get(position)) && version >= 0.85f) {
                            MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, devices.get(position).getDeviceMac(), "22", devices.get(position).getSubsetId(), "openLock", password);
                        } else {
                            SendContrlUtils.contrlDevice(devices.get(position), "openLock", password);
                        }


                    }
                }

                @Override
                public void ondismiss() {

                }
            });
        }
        if (scalePopup2 == null) {
            scalePopup2 = new DeviceMenuPopup(getView().getActivity(), false, true);
            scalePopup2.setOnClickScalePopupItemLisenter(new DeviceMenuPopup.OnClickScalePopupItemLisenter() {
                @Override
                public void onClick(int position, int potpupPostion) {
                    switch (position) {
                        case 0:
                            //设置
                            try {
                                if (potpupPostion < devices.size()) {
                                    // This menu reloads the room list from LitePal by the room's
                                    // fId instead of reading `familyDB`, and queries it a second
                                    // time for rcount.
                                    Constants2.list = LitePal.where("fId = ?", roomDB.getfId() + "").find(RoomDB.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", potpupPostion);
                                    bundle.putSerializable("device", devices.get(potpupPostion));
                                    // Sub-devices are titled by subset name, and rows without one
                                    // fall back to the display name.
                                    bundle.putString("name", TextUtils.isEmpty(devices.get(potpupPostion).getSubsetName()) ? devices.get(potpupPostion).getDisplayName() : devices.get(potpupPostion).getSubsetName());
                                    bundle.putInt("positionId", devices.get(potpupPostion).getPositionid());
                                    bundle.putInt("fid", roomDB.getfId());
                                    bundle.putString("roomName", roomDB.getName());
                                    bundle.putInt("rcount", LitePal.where("fId = ?", roomDB.getfId() + "").find(RoomDB.class).size());
                                    Intent intent = new Intent();
                                    intent.setClass(getView().getContext(), DeviceSheZhiActivity.class);
                                    intent.putExtras(bundle);
                                    getView().startActivityForResult(intent, 100);
                                } else {
                                    ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
                                }
                            } catch (Exception e) {
                                ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
                            }

                            scalePopup2.dismiss();

                            break;
                        case 1:
                            //设置


                            try {
                                if (potpupPostion < devices.size()) {

                                    if (devices.get(potpupPostion).getFlag() == 0) {
                                        if (scalePopup1_2 == null) {
                                            creatPop();
                                        }

                                        // Gateway rows (empty subsetId) show the display name in
                                        // the confirm title and sub-device rows the subset name;
                                        // both store the same position.
                                        if (TextUtils.isEmpty(devices.get(potpupPostion).getSubsetId())) {
                                            scalePopup1_2.setTitele(getView().getString(R.string.roomsfragment_pop_tt) + "<font color='#fd624d'>" + devices.get(potpupPostion).getDisplayName() + "</font>" + getView().getString(R.string.roomsfragment_pop_tt_1));
                                            scalePopup1_2.setPosition(potpupPostion);
                                        } else {
                                            scalePopup1_2.setTitele(getView().getString(R.string.roomsfragment_pop_tt) + "<font color='#fd624d'>" + devices.get(potpupPostion).getSubsetName() + "</font>" + getView().getString(R.string.roomsfragment_pop_tt_1));
                                            scalePopup1_2.setPosition(potpupPostion);
                                        }

                                        scalePopup1_2.showPopupWindow();
                                    } else {
                                        ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_1));
                                    }

                                } else {
                                    ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
                                }
                            } catch (Exception e) {
                                // Unlike the first menu, failures here show the generic toast
                                // instead of passing silently.
                                ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
                            }

                            scalePopup2.dismiss();
                            break;
                        case 2:
                            scalePopup2.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        if (scalePopup5 == null) {
            scalePopup5 = new NameInputPopup(getView().getActivity());
            scalePopup5.setTextHint(getView().getString(R.string.enter_cycle_interval_seconds));
            scalePopup5.setOnShuruClcikLisenter(new NameInputPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String text) {


                }

                @Override
                public void ondismiss() {

                }
            });
        }


        if (scalePopup7_1 == null) {
            scalePopup7_1 = new CurtainControlPopup(getView().getActivity());
            scalePopup7_1.setOnShuruClcikLisenter(new CurtainControlPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(int position, int potpupPostion) {
                    try {
                        if (devices != null && devices.size() > potpupPostion) {
                            if (LanUtils.judgeisLanDevice(devices.get(potpupPostion))) {
                                MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, devices.get(potpupPostion).getDeviceMac(), "22", devices.get(potpupPostion).getSubsetId(), "onOff_1", position+"");
                            } else {
                                SendContrlUtils.contrlDevice(devices.get(potpupPostion), "curtainSta", position);
                            }
                        } else {
                            ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_2));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }

        if (scalePopup7_2 == null) {
            scalePopup7_2 = new FourKeySceneSwitchPopup(getView().getActivity());
            scalePopup7_2.setOnShuruClcikLisenter(new FourKeySceneSwitchPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(int item, DeviceDB deviceBean) {
                    // Re-reads the sub-device row by subsetId, so the key acts on the stored
                    // record even if the list changed. A non-empty subIotId from the popup's bean
                    // overrides the row's before sending.
                    DeviceDB deviceDB = LitePal.where("subsetId=?", deviceBean.getSubsetId()).findFirst(DeviceDB.class);
                    if (deviceDB != null) {
                        if (!TextUtils.isEmpty(deviceBean.getSubIotId())){
                            deviceDB.setSubIotId(deviceBean.getSubIotId());
                        }
                        // For key N, if switchN_S holds a bound scene name, a LAN device gets
                        // "swStatus" = N and a cloud device gets "switch_N" = "2". Otherwise the
                        // scene binding screen opens. For example, switch2_S = "Movie" triggers
                        // key 2, while "0" opens binding.
                        switch (item) {
                            case 1:
                                StickerBundleBean sceneData = setSceneData(deviceDB.getSwitch1_S());
                                if (sceneData != null) {
                                    if (LanUtils.judgeisLanDevice(deviceDB)) {
                                        MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "swStatus","1");
                                    } else {
                                        SendContrlUtils.contrlDevice(deviceDB, "switch_1", "2");
                                    }
                                } else {
                                    toSceneSwitchActivity(deviceDB);
                                }
                                break;
                            case 2:
                                StickerBundleBean sceneData2 = setSceneData(deviceDB.getSwitch2_S());
                                if (sceneData2 != null) {
                                    if (LanUtils.judgeisLanDevice(deviceDB)) {
                                        MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "swStatus","2");
                                    } else {
                                        SendContrlUtils.contrlDevice(deviceDB, "switch_2", "2");
                                    }
                                } else {
                                    toSceneSwitchActivity(deviceDB);
                                }
                                break;
                            case 3:
                                StickerBundleBean sceneData3 = setSceneData(deviceDB.getSwitch3_S());
                                if (sceneData3 != null) {
                                    if (LanUtils.judgeisLanDevice(deviceDB)) {
                                        MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "swStatus","3");
                                    } else {
                                        SendContrlUtils.contrlDevice(deviceDB, "switch_3", "2");
                                    }
                                } else {
                                    toSceneSwitchActivity(deviceDB);
                                }
                                break;
                            case 4:
                                StickerBundleBean sceneData4 = setSceneData(deviceDB.getSwitch4_S());
                                if (sceneData4 != null) {
                                    if (LanUtils.judgeisLanDevice(deviceDB)) {
                                        MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "swStatus","4");
                                    } else {
                                        SendContrlUtils.contrlDevice(deviceDB, "switch_4", "2");
                                    }
                                } else {
                                    toSceneSwitchActivity(deviceDB);
                                }
                                break;
                            default:

                                break;
                        }

                    } else {
                        // When the row is no longer stored, the popup closes and a toast is shown.
                        scalePopup7_2.dismiss();
                        ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_2));
                    }

                }

                @Override
                public void onLongClick(DeviceDB deviceBean) {
                    // A long press on any key always opens the binding screen for the stored row.
                    DeviceDB deviceDB = LitePal.where("subsetId=?", deviceBean.getSubsetId()).findFirst(DeviceDB.class);
                    if (deviceDB != null) {
                        toSceneSwitchActivity(deviceDB);
                    } else {
                        scalePopup7_2.dismiss();
                        ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_2));
                    }

                }
            });
        }
        if (scalePopup7_3 == null) {
            scalePopup7_3 = new SixKeySceneSwitchPopup(getView().getActivity());
            scalePopup7_3.setOnShuruClcikLisenter(new SixKeySceneSwitchPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(int item, DeviceDB deviceBean) {
                    // Same flow as the four-key popup, extended to keys 5 and 6 with switch5_S and
                    // switch6_S.
                    DeviceDB deviceDB = LitePal.where("subsetId=?", deviceBean.getSubsetId()).findFirst(DeviceDB.class);
                    if (deviceDB != null) {
                        if (!TextUtils.isEmpty(deviceBean.getSubIotId())){
                            deviceDB.setSubIotId(deviceBean.getSubIotId());
                        }
                        switch (item) {
                            case 1:
                                StickerBundleBean sceneData = setSceneData(deviceDB.getSwitch1_S());
                                if (sceneData != null) {
                                    if (LanUtils.judgeisLanDevice(deviceDB)) {
                                        MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "swStatus","1");
                                    } else {
                                        SendContrlUtils.contrlDevice(deviceDB, "switch_1", "2");
                                    }
                                } else {
                                    toSceneSwitchActivity(deviceDB);
                                }

                                break;
                            case 2:
                                StickerBundleBean sceneData2 = setSceneData(deviceDB.getSwitch2_S());
                                if (sceneData2 != null) {
                                    if (LanUtils.judgeisLanDevice(deviceDB)) {
                                        MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "swStatus","2");
                                    } else {
                                        SendContrlUtils.contrlDevice(deviceDB, "switch_2", "2");
                                    }
                                } else {
                                    toSceneSwitchActivity(deviceDB);
                                }
                                break;
                            case 3:
                                StickerBundleBean sceneData3 = setSceneData(deviceDB.getSwitch3_S());
                                if (sceneData3 != null) {
                                    if (LanUtils.judgeisLanDevice(deviceDB)) {
                                        MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "swStatus","3");
                                    } else {
                                        SendContrlUtils.contrlDevice(deviceDB, "switch_3", "2");
                                    }
                                } else {
                                    toSceneSwitchActivity(deviceDB);
                                }
                                break;
                            case 4:
                                StickerBundleBean sceneData4 = setSceneData(deviceDB.getSwitch4_S());
                                if (sceneData4 != null) {
                                    if (LanUtils.judgeisLanDevice(deviceDB)) {
                                        MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "swStatus","4");
                                    } else {
                                        SendContrlUtils.contrlDevice(deviceDB, "switch_4", "2");
                                    }
                                } else {
                                    toSceneSwitchActivity(deviceDB);
                                }
                                break;
                            case 5:
                                StickerBundleBean sceneData5 = setSceneData(deviceDB.getSwitch5_S());
                                if (sceneData5 != null) {
                                    if (LanUtils.judgeisLanDevice(deviceDB)) {
                                        MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "swStatus","5");
                                    } else {
                                        SendContrlUtils.contrlDevice(deviceDB, "switch_5", "2");
                                    }
                                } else {
                                    toSceneSwitchActivity(deviceDB);
                                }
                                break;
                            case 6:
                                StickerBundleBean sceneData6 = setSceneData(deviceDB.getSwitch6_S());
                                if (sceneData6 != null) {
                                    if (LanUtils.judgeisLanDevice(deviceDB)) {
                                        MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "swStatus","6");
                                    } else {
                                        SendContrlUtils.contrlDevice(deviceDB, "switch_6", "2");
                                    }
                                } else {
                                    toSceneSwitchActivity(deviceDB);
                                }
                                break;
                            default:

                                break;
                        }
                    } else {
                        scalePopup7_3.dismiss();
                        ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_2));
                    }
                }

                @Override
                public void onLongClick(DeviceDB deviceBean) {
                    DeviceDB deviceDB = LitePal.where("subsetId=?", deviceBean.getSubsetId()).findFirst(DeviceDB.class);
                    if (deviceDB != null) {
                        toSceneSwitchActivity(deviceDB);
                    } else {
                        scalePopup7_3.dismiss();
                        ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_2));
                    }
                }
            });
        }

        if (slideFromBottomPopup5 == null) {
            slideFromBottomPopup5 = new TwoChoiceBottomPopup(getView().getActivity());
            slideFromBottomPopup5.setOnClickSelectLisenter(new TwoChoiceBottomPopup.OnClickSelectLisenter() {
                @Override
                public void onClick(String position, int potpupPostion) {
                    try {
                        if (devices != null && devices.size() > potpupPostion && devices.get(potpupPostion) != null) {

                            if ("1".equals(position)) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("device", devices.get(potpupPostion));
                                IntentUtils.AtoBactivity(getView().getContext(), DeviceMessageActivity.class, bundle);
                            } else {
                                DeviceListPresenterHelp.slideFromBottomPopHelp(devices, position, potpupPostion);
                            }

                        } else {
                            ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_2));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }

        if (scalePopup1_2 == null) {
            scalePopup1_2 = new PositionConfirmPopup(getView().getActivity());
            scalePopup1_2.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(int position) {

                    // Gateway rows (empty subsetId) are unbound through the model. For the two
                    // camera product ids, the local `CameraBean` and the `DeviceDB` rows with that
                    // iotId are also deleted at once, without waiting for the reply.
                    if (TextUtils.isEmpty(devices.get(position).getSubsetId())) {
                        iModle.unbindDevice(DataDBUtils.BtoA(devices.get(position)), position);
                        if (devices.get(position).getProductId() == 1005648347) {

                            CameraBean cameraBean = LitePal.where("iotId=?", devices.get(position).getIotId()).findFirst(CameraBean.class);
                            if (cameraBean != null) {
                                cameraBean.delete();
                            }
                            LitePal.deleteAll(DeviceDB.class, "iotId=?", devices.get(position).getIotId());
                        }else if (devices.get(position).getProductId() == 1022982375) {

                            CameraBean cameraBean = LitePal.where("iotId=?", devices.get(position).getIotId()).findFirst(CameraBean.class);
                            if (cameraBean != null) {
                                cameraBean.delete();
                            }
                            LitePal.deleteAll(DeviceDB.class, "iotId=?", devices.get(position).getIotId());
                        }

                    } else {
                        // Sub-devices of these two product ids use the model's second delete path,
                        // whose reply is deletDevice2Return.
                        if (devices.get(position).getProductId() == 1008672832 || devices.get(position).getProductId() == 1007860899) {
                            iModle.deleteDevice2(devices.get(position), position);
                        } else {

                            // Sub-devices known to the cloud (with a subIotId) on LAN are deleted
                            // through the cloud when the ping finds a network. Without a network,
                            // the local row is removed and an MQTT delete is sent with the
                            // upper-cased gateway MAC.
                            if (!TextUtils.isEmpty(devices.get(position).getSubIotId())) {
                                if (LanUtils.judgeisLanDevice(devices.get(position))) {
                                    AppUtil.ping(new PingLisener() {
                                        @Override
                                        public void hasNetWork(boolean is) {
                                            if (is) {
                                                iModle.deleteDevice(devices.get(position), position, deviceController);
                                            } else {
                                                LitePal.deleteAll(DeviceDB.class, "subsetId=?", devices.get(position).getSubsetId());
                                                MqttRequest.deleteSubDevice(devices.get(position).getDeviceMac().toUpperCase(), MqttClientManager.TOPIC_HHUMAC, devices.get(position).getSubsetId());
                                            }
                                        }
                                    });
                                } else {
                                    iModle.deleteDevice(devices.get(position), position, deviceController);
                                }

                            } else {
                                // Sub-devices without a subIotId can only be deleted over LAN;
                                // otherwise the user is asked to connect to the LAN.
                                if (LanUtils.judgeisLanDevice(devices.get(position))) {
                                    LitePal.deleteAll(DeviceDB.class, "subsetId=?", devices.get(position).getSubsetId());
                                    MqttRequest.deleteSubDevice(devices.get(position).getDeviceMac().toUpperCase(), MqttClientManager.TOPIC_HHUMAC, devices.get(position).getSubsetId());
                                } else {
                                    ToastUtils.showToast(getView().getString(R.string.connect_lan_p));
                                }
                            }

                        }
                    }
                }
            });

        }
    }

    /**
     * Returns null for an empty value or for "0", "1" or "2", and otherwise a bean whose name is
     * the value. For example, "Away" yields a bean named "Away", so the callers fire the scene
     * instead of opening binding.
     */
    private StickerBundleBean setSceneData(String deviceInf) {
        StickerBundleBean sceneData = null;

        if (!TextUtils.isEmpty(deviceInf)) {
            if ("1".equals(deviceInf) || "2".equals(deviceInf) || "0".equals(deviceInf)) {

            } else {
                sceneData = new StickerBundleBean();
                sceneData.setName(deviceInf);
            }
        }
        return sceneData;
    }

    /**
     * Expects at least one `FamilyDB` row with the device's fId, since it passes the first match
     * to the scene switch screen.
     */
    private void toSceneSwitchActivity(DeviceDB deviceDB) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device",  deviceDB);
        bundle.putSerializable("familyDB", LitePal.where("fId=?", deviceDB.getfId() + "").find(FamilyDB.class).get(0));
        IntentUtils.AtoBactivity(getView().getContext(), SceneSwitchActivity.class, bundle);
    }

    @Override
    protected void handlermessage(Message msg) {
        switch (msg.what) {
            case 0:
            case 1:
                try {
                    int pisition = msg.getData().getInt("position");
                    // Positions from older messages may exceed a list that has since shrunk, so
                    // they are checked before notifying.
                    if (devices != null && devices.size() > pisition) {
                        if (deviceListAdapter != null) {
                            deviceListAdapter.notifyItemChanged(pisition);
                        }
                    }
                } catch (Exception e) {

                }

                break;
            case 2:
                // Reached from initLisenter. The adapter is made only once, and only here do the
                // row click listeners get attached.
                if (deviceListAdapter == null) {
                    deviceListAdapter = new DeviceListAdapter(devices, getView().getContext());
                    getView().bindAdapter(deviceListAdapter);
                    setLisenter2();
                }

                break;
            case REFRESH_DATA:
                newTime = System.currentTimeMillis();
                // Refreshes within 300 ms of the last accepted one are dropped, not queued. With
                // oldTime 1000, one at 1200 (200 ms) is ignored and one at 1400 is applied.
                if (newTime - oldTime > 300) {
                    oldTime = newTime;

                    ArrayList<DeviceDB> deviceBeans = msg.getData().getParcelableArrayList("list");
                    if (deviceBeans != null) {
                        // Row count before the swap, used to pick the notify call. With 5 rows
                        // before and 5 after, rows 0 to 4 are re-bound; with 5 before and 6 after,
                        // the whole list is reloaded.
                        int shown = devices.size();
                        if (devices.size() > 0) {
                            devices.clear();
                        }
                        devices.addAll(deviceBeans);
                        if (deviceListAdapter != null) {
                            // the same rows changed in place; a row more or less is a new list
                            if (deviceBeans.size() > 0 && deviceBeans.size() == shown) {
                                deviceListAdapter.notifyItemRangeChanged(0, deviceBeans.size());
                            } else {
                                deviceListAdapter.notifyDataSetChanged();
                            }


                        } else {
                            // If data arrives before initLisenter's message, the adapter is
                            // created here without the click listeners.
                            deviceListAdapter = new DeviceListAdapter(devices, getView().getContext());
                            getView().bindAdapter(deviceListAdapter);
                        }

                        // Announces every applied refresh on the bus, including one that emptied
                        // the list.
                        RxBus.getInstance().post(new RefreshDeviceEvent());
                    }
                }
                break;
            case GET_DEVICE:
                if (iModle != null && roomDB != null) {
                    // The fetch runs 300 ms later on the handler, and the model's answer returns
                    // through refreshData.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            iModle.getDeviceList(roomDB);
                        }
                    }, 300);
                }
                break;
            case 4:
                // arg1 is the row index sent by onNotifiUI or notifiDevice.
                int posi = msg.arg1;
                if (deviceListAdapter != null) {
                    deviceListAdapter.notifyItemChanged(posi);
                }


                break;

            default:
                break;
        }
    }

    @Override
    public DeviceListFragment getView() {
        return (DeviceListFragment) super.getView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initLisenter() {
        if (getView() != null) {
            Message message = Message.obtain();
            message.what = 2;
            handler.sendMessage(message);
        }


    }

    private void setLisenter2() {

        deviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleAnimUtil.setScaleAnimator(view);
                if (devices != null && position < devices.size()) {

                    // Offline rows stop here with a toast, except three product ids that proceed
                    // whatever their online flag.
                    if (!devices.get(position).isOnline() && devices.get(position).getProductId() != 1008672832 && devices.get(position).getProductId() != 1007860899
                            && devices.get(position).getProductId() != 1087782667 ) {
                        ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_8));
                        return;
                    }
                    // Routes by product id: one id opens settings or control via logic, one opens
                    // the feeder screen, two open camera video, one chooses mesh or normal
                    // control, and the rest use normal control.
                    if (devices.get(position).getProductId() == 1001696948) {
                        logic(view, position);
                    } else if (devices.get(position).getProductId() == 1086106942) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putSerializable("device", devices.get(position));
                        bundle.putString("name", devices.get(position).getDisplayName());
                        bundle.putInt("positionId", devices.get(position).getPositionid());
                        bundle.putInt("fid", roomDB.getfId());
                        bundle.putInt("rid", roomDB.getRid());
                        bundle.putString("roomName", roomDB.getName());
                        Intent intent = new Intent();
                        intent.setClass(getView().getContext(), FeederMainActivity.class);
                        intent.putExtras(bundle);
                        getView().startActivity(intent);

                    } else if (devices.get(position).getProductId() == 1005648347) {
                        //camera
                        if (!RegexUtils.isFastClick()) {
                            return;
                        }
                        // The camera record is cached in LitePal by iotId. On a miss it is
                        // fetched, stamped with the "pid" preference as usernames, saved and then
                        // shown. A fetched bean without a devMac is ignored.
                        CameraBean cameraBean = LitePal.where("iotId=?", devices.get(position).getIotId()).findFirst(CameraBean.class);
                        if (cameraBean == null) {
                            DeviceUtils2.findCamera(devices.get(position).getIotId(), new CommonObserver<CameraBean>() {
                                @Override
                                protected void onError(String msg) {
                                    ToastUtils.showToast(msg);
                                }

                                @Override
                                protected void onSuccess(CameraBean bean) {
                                    if (bean != null && !TextUtils.isEmpty(bean.getDevMac())) {
                                        bean.setUsernames(SharedPreferencesMgr.getString("pid",""));
                                        bean.save();
                                        bCamera = new Camera();
                                        bCamera.setCameraBean(bean);
                                        RxBus.getInstance().post(new CameraDisPlayEvent(bCamera));
                                    }

                                }
                            });
                        } else {
                            bCamera = new Camera();
                            bCamera.setCameraBean(cameraBean);
                            RxBus.getInstance().post(new CameraDisPlayEvent(bCamera));
                        }
                    }else if (devices.get(position).getProductId() == 1022982375) {
                        // 开视频
                        if (!RegexUtils.isFastClick()) {
                            return;
                        }
                        CameraBean cameraBean = LitePal.where("iotId=?", devices.get(position).getIotId()).findFirst(CameraBean.class);
                        if (cameraBean == null) {
                            DeviceUtils2.findCamera(devices.get(position).getIotId(), new CommonObserver<CameraBean>() {
                                @Override
                                protected void onError(String msg) {
                                    ToastUtils.showToast(msg);
                                }

                                @Override
                                protected void onSuccess(CameraBean bean) {
                                    if (bean != null && !TextUtils.isEmpty(bean.getDevMac())) {
                                        bean.setUsernames(SharedPreferencesMgr.getString("pid",""));
                                        bean.save();
                                        RxBus.getInstance().post(new HCCameraDisPlayEvent(bean));
                                    }

                                }
                            });
                        } else {
                            RxBus.getInstance().post(new HCCameraDisPlayEvent(cameraBean));
                        }
                    }else if (devices.get(position).getProductId() == 1087782667) {
                        // This product uses the mesh path only while the global mesh flag is set.
                        if (Constants2.isMeshVersion){
                            contralMeshDevices(position);
                        }else {
                            contralDevices(view, position);
                        }

                    }
                    else {
                        contralDevices(view, position);
                    }
                }
            }
        });
        deviceListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {

                    if (devices != null && position < devices.size()) {

                        DeviceDB deviceBean = devices.get(position);
                        // Only the tv_sj child opens settings, with the row icon shared under the
                        // transition name "image". Camera rows first need a `CameraBean`, which is
                        // fetched and saved when missing.
                        if (view.getId() == R.id.tv_sj) {
                            //设置
                            setRefreshView();
                            if (deviceBean.getProductId() == 1022982375 || deviceBean.getProductId() == 1005648347) {
                                String readSDID = devices.get(position).getIotId();
                                CameraBean cameraBean = LitePal.where("iotId=?", readSDID).findFirst(CameraBean.class);
                                if (cameraBean != null) {
                                    Constants2.list = familyDB.getRoomDBSList();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    bundle.putSerializable("device", deviceBean);
                                    if (TextUtils.isEmpty(deviceBean.getSubsetName())) {
                                        bundle.putString("name", deviceBean.getDisplayName());
                                    } else {
                                        String name = deviceBean.getSubsetName();
                                        // A comma-joined subset name is indexed by positionid.
                                        // "Hall,Bed" with positionid 1 gives "Bed"; with
                                        // positionid 2 the whole string is used.
                                        if (deviceBean.getSubsetName().contains(",") && deviceBean.getPositionid() < deviceBean.getSubsetName().split(",").length) {
                                            bundle.putString("name", deviceBean.getSubsetName().split(",")[deviceBean.getPositionid()]);
                                        } else {
                                            bundle.putString("name", name);
                                        }
                                    }
                                    bundle.putInt("fid", roomDB.getfId());
                                    bundle.putInt("positionId", deviceBean.getPositionid());
                                    bundle.putString("roomName", roomDB.getName());
                                    bundle.putInt("rcount", Constants2.list.size());
                                    bundle.putSerializable("cameraBean", cameraBean);

                                    Intent intent = new Intent();
                                    intent.setClass(getView().getActivity(), DeviceSheZhiActivity.class);
                                    intent.putExtras(bundle);

                                    View imgView = adapter.getViewByPosition(position, R.id.icon_product);
                                    ActivityOptionsCompat options =
                                            ActivityOptionsCompat.makeSceneTransitionAnimation(getView().getActivity(), imgView, "image");

                                    getView().getActivity().startActivity(intent, options.toBundle());
                                } else {
                                    // The screen opens from the fetch callback only when the
                                    // returned bean has a devMac; the shared icon view is looked
                                    // up again at that time.
                                    DeviceUtils2.findCamera(readSDID, new CommonObserver<CameraBean>() {
                                        @Override
                                        protected void onError(String msg) {
                                            ToastUtils.showToast(msg);
                                        }

                                        @Override
                                        protected void onSuccess(CameraBean bean) {
                                            if (bean != null && !TextUtils.isEmpty(bean.getDevMac())) {
                                                bean.setUsernames(SharedPreferencesMgr.getString("pid",""));
                                                bean.save();

                                                Constants2.list = familyDB.getRoomDBSList();
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("position", position);
                                                bundle.putSerializable("device", deviceBean);
                                                if (TextUtils.isEmpty(deviceBean.getSubsetName())) {
                                                    bundle.putString("name", deviceBean.getDisplayName());
                                                } else {
                                                    String name = deviceBean.getSubsetName();
                                                    if (deviceBean.getSubsetName().contains(",") && deviceBean.getPositionid() < deviceBean.getSubsetName().split(",").length) {
                                                        bundle.putString("name", deviceBean.getSubsetName().split(",")[deviceBean.getPositionid()]);
                                                    } else {
                                                        bundle.putString("name", name);
                                                    }
                                                }
                                                bundle.putInt("fid", roomDB.getfId());
                                                bundle.putInt("positionId", deviceBean.getPositionid());
                                                bundle.putString("roomName", roomDB.getName());
                                                bundle.putInt("rcount", Constants2.list.size());
                                                bundle.putSerializable("cameraBean", bean);
                                                Intent intent = new Intent();
                                                intent.setClass(getView().getActivity(), DeviceSheZhiActivity.class);
                                                intent.putExtras(bundle);

                                                View imgView = adapter.getViewByPosition(position, R.id.icon_product);
                                                ActivityOptionsCompat options =
                                                        ActivityOptionsCompat.makeSceneTransitionAnimation(getView().getActivity(), imgView, "image");

                                                getView().getActivity().startActivity(intent, options.toBundle());
                                            }

                                        }
                                    });

                                }
                            } else {
                                // Non-camera rows get the same bundle without "cameraBean".
                                Constants2.list = familyDB.getRoomDBSList();
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", position);
                                bundle.putSerializable("device", deviceBean);
                                if (TextUtils.isEmpty(deviceBean.getSubsetName())) {
                                    bundle.putString("name", deviceBean.getDisplayName());
                                } else {
                                    String name = deviceBean.getSubsetName();
                                    if (deviceBean.getSubsetName().contains(",") && deviceBean.getPositionid() < deviceBean.getSubsetName().split(",").length) {
                                        bundle.putString("name", deviceBean.getSubsetName().split(",")[deviceBean.getPositionid()]);
                                    } else {
                                        bundle.putString("name", name);
                                    }
                                }
                                bundle.putInt("fid", roomDB.getfId());
                                bundle.putInt("positionId", deviceBean.getPositionid());
                                bundle.putString("roomName", roomDB.getName());
                                bundle.putInt("rcount", Constants2.list.size());

                                Intent intent = new Intent();
                                intent.setClass(getView().getActivity(), DeviceSheZhiActivity.class);
                                intent.putExtras(bundle);

                                View imgView = adapter.getViewByPosition(position, R.id.icon_product);
                                ActivityOptionsCompat options =
                                        ActivityOptionsCompat.makeSceneTransitionAnimation(getView().getActivity(), imgView, "image");

                                getView().getActivity().startActivity(intent, options.toBundle());
                            }

                        }

                    } else {
                        ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
                }


            }
        });

        deviceListAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    // Picks the menu by product id; ids not listed open nothing. Returning false
                    // at the end leaves the long click unconsumed.
                    case R.id.tv_sj:
                        try {
                            if (devices != null && devices.size() > position) {
                                //设置
                                if (devices.get(position).getProductId() == 1001696948 || devices.get(position).getProductId() == 2 || devices.get(position).getProductId() == 1079030353) {
                                    // Rows stored with product id 2 are rewritten to 1001696948
                                    // and saved by id before the menu opens, so later checks see
                                    // the new id.
                                    if (devices.get(position).getProductId() == 2){
                                        devices.get(position).setProductId(1001696948);
                                        devices.get(position).update(devices.get(position).getId());
                                    }
                                    if (scalePopup2 == null) {
                                        creatPop();
                                    }
                                    scalePopup2.setPotiton(position);
                                    scalePopup2.showPopupWindow();
                                } else if (devices.get(position).getProductId() == 1007814909 || devices.get(position).getProductId() == 1004207603 || devices.get(position).getProductId() == 1087782667) {
                                    if (scalePopup3 == null) {
                                        creatPop();
                                    }
                                    scalePopup3.setPotiton(position);
                                    scalePopup3.showPopupWindow();
                                } else if (devices.get(position).getProductId() == 1008672832 || devices.get(position).getProductId() == 1007860899) {

                                    if (scalePopup2 == null) {
                                        creatPop();
                                    }
                                    scalePopup2.setPotiton(position);

                                    scalePopup2.showPopupWindow();
                                } else if (devices.get(position).getProductId() == 1005648347) {
                                    // 摄像机
                                    if (scalePopup2 == null) {
                                        creatPop();
                                    }
                                    scalePopup2.setPotiton(position);

                                    scalePopup2.showPopupWindow();
                                }

                            } else {
                                ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_2));
                            }
                        } catch (Exception e) {

                        }


                        break;

                    default:
                        break;
                }


                return false;
            }
        });
    }

    private void setRefreshView() {
        getView().refreshview();
    }

    /**
     * Online rows get a cloud "switch" command that toggles switch_0: an empty or "0" value sends
     * 1, anything else sends 0. A cloud error or an offline row falls back to Bluetooth.
     */
    private void contralMeshDevices(int position) {
        if (devices.get(position).isOnline()){
            CloudDevice cloudDevice = DataDBUtils.BtoA(devices.get(position));
            if (cloudDevice!=null) {
                // Any earlier controller is destroyed before the next one replaces it.
                if (deviceController != null) {
                    deviceController.onDestroy();
                }
                deviceController = new DeviceController(cloudDevice);
                MessageData.Builder builder = new MessageData.Builder();
                builder.put("switch", TextUtils.isEmpty(devices.get(position).getSwitch_0()) || devices.get(position).getSwitch_0().equals("0") ? 1 : 0);
                deviceController.sendCommand(builder, new ISDKCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtil.e("的发射点法发");
                    }
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        LogUtil.e("的发射点法发222");
                        sendBleDate(position);
                    }
                });

            }


        }else {
            sendBleDate(position);
        }


    }

    private void contralDevices(View view, int position) {

        // isIsclickable works as a per-row lock: a tap clears it, and the row accepts taps again
        // 1300 ms later. The size check covers a list that shrank in the meantime.
        if (devices.get(position).isIsclickable()) {
            devices.get(position).setIsclickable(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setClickable(true);
                    if (devices!=null&& devices.size()>position) {
                        devices.get(position).setIsclickable(true);
                    }

                }
            }, 1300);
            DeviceListPresenterHelp.onClick(devices.get(position), position, view, this);
        }
    }

    /**
     * If the mesh manager is not connecting, this tap only starts a proxy connection (through the
     * row's group MAC from the upper-cased mac_report when one is known) and sends no command. It
     * controls the device only when a connection is in progress.
     */
    private void sendBleDate(int position) {
        if (!BluetoothUtil.isBluetoothEnabled()) {
            ToastUtils.showToast("请您先开启手机蓝牙");
        } else {

            if (!MeshManage.getSingle().isConnecting()) {
                LogUtil.e("的发射点法发333");
                ToastUtils.showToast("正在连接蓝牙节点");
                String currentGropMac = MeshManage.getSingle().getGroupMac(devices.get(position).getMac_report().toUpperCase());
                if (TextUtils.isEmpty(currentGropMac)) {
                    MeshManage.getSingle().connectionPoxy();
                } else {
                    MeshManage.getSingle().connectionPoxy(currentGropMac);
                }

            } else {
                LogUtil.e("的发射点法发444");
                contrlBleDevice(position);
            }

        }
    }

    private void contrlBleDevice(int position) {
        DeviceDB db = devices.get(position);
        if (db != null && !TextUtils.isEmpty(db.getMac_report())) {
            // Same toggle as the cloud path: an empty or "0" switch_0 sends 1, anything else sends
            // 0, addressed by mac_report.
            int sendbleData = TextUtils.isEmpty(devices.get(position).getSwitch_0()) || devices.get(position).getSwitch_0().equals("0") ? 1 : 0;
            MeshManage.getSingle().controlBLEDevice(db.getMac_report(), sendbleData,db);
        } else {
            ToastUtils.showToast("抱歉，网络不好");
        }
    }

    public void refreshListener() {
        LogUtil.e("刷新设备搜索", "refreshListener=下拉刷新");
        try {

            // Runs the cloud and LAN searches only when the gate is open. Every call schedules the
            // 5-second reset, and the finish event is posted 1 second later either way.
            if (isablefresh) {
                isablefresh = false;
                //云搜索
                getCloudData2();
                // 局域网搜索
                findLanDevice();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isablefresh = true;
                }
            }, 5000);

        } catch (Exception e) {

        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RxBus.getInstance().post(new RefreshRoomFinishEvent());

            }
        }, 1000);
    }

    private void findLanDevice() {
        // After 500 ms, a LAN gateway is asked over MQTT for its sub-device list, otherwise the
        // family's LAN is searched. This posts a second finish event besides refreshListener's.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (familyDB != null){
                    if (LanUtils.judgeisLanDevice()) {
                        MqttRequest.findSubDeviceList(MqttClientManager.macid, MqttClientManager.TOPIC_HHUMAC);
                    } else {
                        LanUtils.searchLan(familyDB.getfId());
                    }
                }
                RxBus.getInstance().post(new RefreshRoomFinishEvent());
            }
        }, 500);
    }

    private void logic(View view, int position) {
        // Gateway rows (empty subsetId) open settings for result 100, while sub-device rows go
        // through normal control.
        if (devices != null && position < devices.size() && roomDB != null) {
            if (TextUtils.isEmpty(devices.get(position).getSubsetId())) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putSerializable("device", devices.get(position));
                bundle.putString("name", devices.get(position).getDisplayName());
                bundle.putInt("positionId", devices.get(position).getPositionid());
                bundle.putInt("fid", roomDB.getfId());
                bundle.putString("roomName", roomDB.getName());
                bundle.putInt("rcount", LitePal.where("fId = ?", roomDB.getfId() + "").find(RoomDB.class).size());
                Intent intent = new Intent();
                intent.setClass(getView().getContext(), DeviceSheZhiActivity.class);
                intent.putExtras(bundle);
                getView().startActivityForResult(intent, 100);
            } else {
                contralDevices(view, position);
            }

        }
    }

    @Override
    public void getCloudData(boolean is) {
        if (roomDB != null && iModle != null && devices != null) {
            try {
                LogUtil.e("刷新item3——2");
                iModle.refreshRoomDevice2(roomDB);
                if (is){
                    iModle.getAllETDevice(roomDB.getPid());
                }
            } catch (Exception e) {

            }




        }
    }

    @Override
    public void getDate() {
        LogUtil.e("设备数量");
        Message message = Message.obtain();
        message.what = GET_DEVICE;
        handler.sendMessage(message);
    }

    public void getCloudData2() {
        // Cloud room refresh without the ET devices, run from pull-to-refresh.
        if (roomDB != null && iModle != null) {
            try {
                LogUtil.e("刷新item3——3");
                iModle.refreshRoomDevice2(roomDB);
            } catch (Exception e) {

            }



        }
    }

    @Override
    public void refreshDate() {

    }

    @Override
    public void refreshDate2() {
        if (roomDB != null && iModle != null) {
            try {
                iModle.refreshRoomDevice(roomDB);
            } catch (Exception e) {

            }


        }
    }

    public void sensorControl(int position, DeviceDB deviceDB) {
        // Stores the row for the bottom sheet. Subset types "160" and "168" hide the Fw option and
        // every other type shows it.
        if (slideFromBottomPopup5 == null) {
            creatPop();
        }
        slideFromBottomPopup5.setPosition(position);
        if ("160".equals(deviceDB.getSubsetType()) || "168".equals(deviceDB.getSubsetType())) {
            slideFromBottomPopup5.setVisibFw(false);
        } else {
            slideFromBottomPopup5.setVisibFw(true);
        }
        slideFromBottomPopup5.showPopupWindow();


    }

    public void toStick(DeviceDB device) {
        // Subset type "33" opens the sticker screen and "34" or "35" the scene switch screen; any
        // other type does nothing.
        if (device.isOnline()) {
            Bundle bundle = new Bundle();
            if (device != null) {
                if ("33".equals(device.getSubsetType())) {
                    bundle.putParcelable("device", device);
                    IntentUtils.AtoBactivity(getView().getContext(), StickerActivity.class, bundle);
                } else if (device.getSubsetType().equals("34") || device.getSubsetType().equals("35")) {
                    bundle.putParcelable("device", device);
                    bundle.putSerializable("familyDB", familyDB);
                    IntentUtils.AtoBactivity(getView().getContext(), SceneSwitchActivity.class, bundle);
                }
            } else {
                ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
            }
        } else {
            ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_8));
        }


    }

    /**
     * Opens the air conditioner screen only for online devices, passing the row under "deviceDB".
     */
    public void toAirContorl(DeviceDB device) {
        if (device != null) {
            if (device.isOnline()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceDB", device);
                IntentUtils.AtoBactivity(getView().getContext(), AirConditionActivity.class, bundle);
            } else {
                ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_8));
            }

        } else {
            ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
        }

    }

    /**
     * Same gating as toAirContorl, for the humiture screen.
     */
    public void toHumitureContorl(DeviceDB device) {

        if (device != null) {
            if (device.isOnline()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceDB", device);
                IntentUtils.AtoBactivity(getView().getContext(), HumitureActivity.class, bundle);
            } else {
                ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_8));
            }

        } else {
            ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
        }
    }

    /**
     * Subset type "35" uses the four-key popup and any other type the six-key popup; both receive
     * the bean itself.
     */
    public void toControlScene(DeviceDB deviceDB) {
        if (deviceDB.isOnline()) {

            if (deviceDB.getSubsetType().equals("35")) {
                if (scalePopup7_2 == null) {
                    creatPop();
                }
                scalePopup7_2.setPosition(deviceDB);
                scalePopup7_2.showPopupWindow();
            }else {
                if (scalePopup7_3 == null) {
                    creatPop();
                }
                scalePopup7_3.setPosition(deviceDB);
                scalePopup7_3.showPopupWindow();
            }
        } else {
            ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_8));
        }
    }


    /**
     * Stores the row index for the curtain popup, whose listener reads the device back from the
     * list.
     */
    public void curtainControl(int position) {
        if (scalePopup7_1 == null) {
            creatPop();
        }
        scalePopup7_1.setPosition(position);
        scalePopup7_1.showPopupWindow();
    }

    /**
     * Reloads the row by subsetId so the screen gets the stored record; a missing record shows its
     * own toast.
     */
    public void toCaiD(DeviceDB deviceDB) {
        if (deviceDB.isOnline()) {
            Bundle bundle = new Bundle();
            DeviceDB device = LitePal.where("subsetId=?", deviceDB.getSubsetId()).findFirst(DeviceDB.class);
            if (device != null) {
                bundle.putSerializable("device", device);
                IntentUtils.AtoBactivity(getView().getContext(), CaiDendActivity.class, bundle);
            } else {
                ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_9));
            }
        } else {
            ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_8));
        }
    }

    /**
     * Only the position reaches the popup; its listener reads the device from the list and the
     * gateway row from LitePal.
     */
    public void controlLock(View view, DeviceDB deviceDB, int position) {
        if (scalePopup4_1 == null) {
            creatPop();
        }
        scalePopup4_1.setPosition(position);
        scalePopup4_1.showPopupWindow();

    }

    public void toHW(DeviceDB deviceDB) {
        // Passes the room id and iotId to the HW device list screen.
        Bundle bundle = new Bundle();
        bundle.putInt("rid", deviceDB.getrId());
        bundle.putString("iotId", deviceDB.getIotId());
        IntentUtils.AtoBactivity(getView().getContext(), HWDeviceListActivity.class, bundle);
    }

    public void toRemoteControlPanel(DeviceDB device) {

        // The remote is the `ETDevice` whose mID equals the row's subsetId; without one an error
        // toast is shown and nothing opens.
        ETDevice etdevice = LitePal.where("mID=?", device.getSubsetId()).findFirst(ETDevice.class);

        if (etdevice == null) {
            ToastUtils.showToast(getView().getActivity().getString(R.string.device_data_error));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("etdevice", etdevice);
        String type = device.getSubsetType();
        // 按子设备类型打开对应的遥控面板
        switch (type) {
            // Types not listed open nothing. Type "0" opens the custom creation screen; "8192",
            // "8448" and "16384" share the TV panel.
            case "0":
                IntentUtils.AtoBactivity(getView().getContext(), HWDeviceCustomCreatActivity.class, bundle);
                break;
            case "8192":
            case "8448":
            case "16384":
                IntentUtils.AtoBactivity(getView().getContext(), HWDeviceTVActivity.class, bundle);
                break;
            case "8960":
                IntentUtils.AtoBactivity(getView().getContext(), HWDeviceCameraActivity.class, bundle);
                break;
            case "9984":
                IntentUtils.AtoBactivity(getView().getContext(), HWDeviceAPActivity.class, bundle);
                break;
            case "10496":
                IntentUtils.AtoBactivity(getView().getContext(), HWDeviceAudioActivity.class, bundle);
                break;
            case "12032":
                IntentUtils.AtoBactivity(getView().getContext(), HWDeviceHWActivity.class, bundle);
                break;
            case "12544":
                IntentUtils.AtoBactivity(getView().getContext(), HWDeviceRobotActivity.class, bundle);
                break;
            case "24576":
                IntentUtils.AtoBactivity(getView().getContext(), HWDeviceDVDActivity.class, bundle);
                break;
            case "32768":
                IntentUtils.AtoBactivity(getView().getContext(), HWDeviceFansActivity.class, bundle);
                break;
            case "40960":
                IntentUtils.AtoBactivity(getView().getContext(), HWDeviceTYYActivity.class, bundle);
                break;
            case "49152":
                IntentUtils.AtoBactivity(getView().getContext(), HWDeviceAirActivity.class, bundle);
                break;
            default:
                break;

        }
    }

    public void refreshDeviceStatus(List<MessageData> list, String additional, String type, DeviceDB db) {
        // Hands the status change, the shared list and the handler to `ViewHelpUtils`, which does
        // the row update.
        ViewHelpUtils.stateChangeUI(list, additional, type, devices, db, handler);
    }

    @Override
    public void refreshData(List<DeviceDB> deviceBeans) {
        synchronized (DeviceListPresenter.class) {
            Message message = Message.obtain();
            message.what = REFRESH_DATA;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) deviceBeans);
            message.setData(bundle);
            handler.sendMessage(message);
        }

    }

    @Override
    public void refreshDeviceList() {
        // Asks for a fresh fetch through GET_DEVICE, which is skipped while no room is set.
        if (roomDB != null) {
            handler.sendEmptyMessage(GET_DEVICE);
        }

    }


    @Override
    public void refreshError() {
        // Shows a network error toast and schedules a new fetch, so each error report leads to
        // another getDeviceList 300 ms later.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    ToastUtils.showToast(getView().getContext().getString(R.string.tost_network_error));
                    getDate();
                }


            }
        });
    }

    @Override
    public void unbindDeviceReturn(int positions) {
        // Unbinding a gateway row (empty subsetId) of this product disconnects and closes the MQTT
        // client while it is connected.
        if (positions < devices.size() && MqttClientManager.getInstance().isConnected()){
            if (devices.get(positions).getProductId() == 1001696948) {
                if (TextUtils.isEmpty(devices.get(positions).getSubsetId())) {
                    MqttClientManager.getInstance().disconnect();
                    MqttClientManager.getInstance().close();
                }
            }
        }

        if (positions < devices.size()) {
            DeviceListPresenterHelp.unbindDeviceHelp(devices.get(positions), devices, deviceListAdapter, positions);
        } else {
            ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_5));
        }
        // `new Handler()` binds to the calling thread's Looper. Ten seconds later, if `GYWH` is
        // connected, the model's getList runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (GYWH.getInstance().isconnect()) {
                    iModle.getList();
                }
            }
        }, 10000);
    }

    @Override
    public void deletDevice2Return(int position) {


        // The MQTT client closes only when the deleted gateway row's upper-cased MAC equals
        // `MqttClientManager.macid`.
        if (position < devices.size()) {

            if (MqttClientManager.getInstance().isConnected()) {
                if (devices.get(position).getProductId() == 1001696948) {
                    if (TextUtils.isEmpty(devices.get(position).getSubsetId())) {
                        if (!TextUtils.isEmpty(MqttClientManager.macid)) {
                            if (devices.get(position).getDeviceMac().toUpperCase().equals(MqttClientManager.macid)) {
                                MqttClientManager.getInstance().disconnect();
                                MqttClientManager.getInstance().close();
                            }
                        }
                    }
                }
            }

            DeviceListPresenterHelp.deleteDeviceHelp(devices, deviceListAdapter, position);
        } else {
            ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_5));
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (GYWH.getInstance().isconnect()) {
                    iModle.getList();
                }
            }
        }, 10000);
    }

    @Override
    public void deletDeviceReturn(int position) {
        // Same MQTT rule as unbindDeviceReturn, then removes the row with `DeleteDeviceHelp` and
        // re-fetches the list after 10 seconds.
        if (position < devices.size() && MqttClientManager.getInstance().isConnected()){
            if (devices.get(position).getProductId() == 1001696948) {
                if (TextUtils.isEmpty(devices.get(position).getSubsetId())) {
                    MqttClientManager.getInstance().disconnect();
                    MqttClientManager.getInstance().close();
                }
            }
        }
        if (position < devices.size()) {
            DeviceListPresenterHelp.deleteDeviceHelp(devices, deviceListAdapter, position);
        } else {
            ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_5));
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (GYWH.getInstance().isconnect()) {
                    iModle.getList();
                }
            }
        }, 10000);
    }

    @Override
    public void mojindata(List<Info.AIUIEntity> intent) {
        // Forwards the entities to `GYWH` under the key "SHentity" from the handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                GYWH.getInstance().addMessage("SHentity", intent);
            }
        });

    }

    @Override
    public void addHCGID(String ip) {
        // Registers the address with `GlnkClient` from the handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("zhujian 添加预连接");
                GlnkClient.getInstance().addGID(ip);
            }
        });
    }

    public void refreshOnline(List<CloudDeviceStatus> obj) {
        // For each status, rows with the same iotId are matched. For these two product ids any
        // such row takes the online flag. Otherwise a status without subIotId updates only gateway
        // rows (no subIotId and no subsetId), and a status with subIotId S updates only rows whose
        // subIotId is S.
        synchronized (DeviceListPresenter.class) {

            for (CloudDeviceStatus deviceStatus : obj) {
                for (int i = 0; i < devices.size(); i++) {
                    DeviceDB db = devices.get(i);
                    if (db != null && deviceStatus != null) {
                        if (!TextUtils.isEmpty(db.getIotId()) && !TextUtils.isEmpty(deviceStatus.iotId)) {
                            if (db.getIotId().equals(deviceStatus.iotId)) {
                                if (db.getProductId() == 1008672832 || db.getProductId() == 1007860899) {
                                    db.setOnline(deviceStatus.inOnline());
                                    runInUIThread(i);
                                } else {
                                    if (TextUtils.isEmpty(deviceStatus.subIotId)) {
                                        if (TextUtils.isEmpty(db.getSubIotId()) && TextUtils.isEmpty(db.getSubsetId())) {
                                            db.setOnline(deviceStatus.inOnline());
                                            runInUIThread(i);
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(db.getSubIotId())) {
                                            if (db.getSubIotId().equals(deviceStatus.subIotId)) {
                                                db.setOnline(deviceStatus.inOnline());
                                                runInUIThread(i);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

            }
        }

    }

    private void runInUIThread(int i) {
        // Redraws one row from the handler; it uses the adapter without a null check.
        handler.post(new Runnable() {
            @Override
            public void run() {
                deviceListAdapter.notifyItemChanged(i);
            }
        });
    }

    public void onNotifiUI(String subsetId, String name, DeviceDB deviceDB,int positionID) {
        // Updates only the first row with the same subsetId and positionid, then sends message 4
        // so the redraw happens on the handler.
        if (devices != null && devices.size() > 0 && deviceListAdapter != null) {
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).getSubsetId().equals(subsetId) && devices.get(i).getPositionid() == positionID) {
                    DataDBUtils.updataDevice(devices.get(i), deviceDB, name);
                    Message message = new Message();
                    message.what = 4;
                    message.arg1 = i;
                    handler.sendMessage(message);
                    break;
                }
            }
        }
    }

    @Override
    public void notifiDevice() {
        // Changes no data; it only sends a redraw for each row with a MAC that belongs to either
        // of these two product ids.
        ThreadUtils.post(()->{
            for (int i = 0; i < devices.size(); i++) {
                if (!TextUtils.isEmpty(devices.get(i).getDeviceMac())) {
                    if (devices.get(i).getProductId() == 1001155001 || devices.get(i).getProductId() == 1087782667) {
                        Message message = Message.obtain();
                        message.what = 4;
                        message.arg1 = i;
                        handler.sendMessage(message);
                    }
                }
            }
        });
    }

    @Override
    public void notifiDevice(DeviceDB deviceDB) {
        ThreadUtils.post(()->{
            // Copies switch_0 into every row with the same deviceMac, not just the first, and
            // sends a redraw for each.
            for (int i = 0; i < devices.size(); i++) {
               if (devices.get(i).getDeviceMac().equals(deviceDB.getDeviceMac())){
                   devices.get(i).setSwitch_0(deviceDB.getSwitch_0());
                   LogUtil.e("控制蓝牙设备", deviceDB.getSwitch_0());
                   Message message = Message.obtain();
                   message.what = 4;
                   message.arg1 = i;
                   handler.sendMessage(message);
               }
            }
        });




    }
}
