/*
 * Runs the home screen: it loads the current user's family and that family's rooms from the local
 * LitePal database, and shows them through a room list adapter and a view pager. The pager holds
 * one DeviceListFragment per room. listrs, fragmentList and the two adapters share one index
 * space, and the view's mCurrentIndex and savdCheckedIndex point into it. The model is built with
 * this presenter as its callback target, and its onGetRoomSuccess reaches initRooms through the
 * handler message GET_ROOM_SUCCESS. setLisenter wires the clicks, page swipes and one RxBus
 * subscription. That subscription sends app-wide device, room, family, login, MQTT, mesh and
 * camera events to list edits or to the current room's fragment. initRoomData reconciles the rooms
 * with the cloud list and hands the visible update to handler message 2.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.obrolix.aidl.Info;
import com.obrolix.uzmirror.GYWH;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DBcmd;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.db.UserDB;
import com.ixdelin.lianlianujia.lan.event.MqttLostEvent;
import com.ixdelin.lianlianujia.lan.event.MqttRefreshDeviceEvent;
import com.ixdelin.lianlianujia.lan.event.MqttUpdateDeviceEvent;
import com.ixdelin.lianlianujia.lan.event.NetWorkWifiChangeEvent;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.module.camera.activity.CameraPlayActivity;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AddDeviceEvent;
import com.ixdelin.lianlianujia.rxbus.event.AlarmStateEvent;
import com.ixdelin.lianlianujia.rxbus.event.CameraAddSuccess;
import com.ixdelin.lianlianujia.rxbus.event.ChangeDevece2;
import com.ixdelin.lianlianujia.rxbus.event.DeviceEvent;
import com.ixdelin.lianlianujia.rxbus.event.DeviceIsOnlineEvent;
import com.ixdelin.lianlianujia.rxbus.event.FamilyEvent;
import com.ixdelin.lianlianujia.rxbus.event.LoginAginEvent;
import com.ixdelin.lianlianujia.rxbus.event.RefreshFristRoom;
import com.ixdelin.lianlianujia.rxbus.event.RefreshRoomEvent;
import com.ixdelin.lianlianujia.rxbus.event.RoomDevicesSyncedEvent;
import com.ixdelin.lianlianujia.rxbus.event.RoomEvent;
import com.ixdelin.lianlianujia.rxbus.event.SpeakEvent;
import com.ixdelin.lianlianujia.uirebild.agentweb.CommonActivity;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragmentPresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.FamliyFragment;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.FamilyManageActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.ProductSelectActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.RoomSheZhiActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.MyTabViewPagerAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.RoomListAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.BannerBeans;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.BannerDate;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.CameraDisPlayEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.RefreshHeadImageEventBean;
import com.ixdelin.lianlianujia.uirebild.famliy.event.RefreshRoomFinishEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.fragment.DeviceListFragment;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IFamliyModleToPresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IFmaliyLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.modle.FamliyModle;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.FamliyPresenterHelp;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.HCCameraPlayActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.event.HCCameraDisPlayEvent;
import com.ixdelin.lianlianujia.uirebild.humiture.event.UpdataEnvironmentEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.MeshGattProxyConnectedEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.event.MeshDeviceStatusEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.event.MeshInitEvent;
import com.ixdelin.lianlianujia.uirebild.my.Utils.CheckGwFirmwareUtil;
import com.ixdelin.lianlianujia.uirebild.my.event.DeleteDevEvent;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.SpeakTTSUtils;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.RoomDBUtuls;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.ViewHelpUtils;
import com.ixdelin.lianlianujia.view.popupview.FamilyMenuPopup;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.DeviceInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.callback.ICallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * @desc 首页presenter
 */
public class FamliyPresenter extends BaseFragmentPresenter implements IFmaliyLisenter.Presenter, IFamliyModleToPresenter.IPresenter {
    /**
     * What value sent by onGetRoomSuccess. handlermessage also uses the literal codes 1 and 2, so
     * a new message code must avoid 0, 1 and 2.
     */
    private static final int GET_ROOM_SUCCESS = 0;

    /**
     * Created once, by onCreatPop. showAutoLocatPop creates it first if it is still null.
     */
    private FamilyMenuPopup autoLocatedPopup3;
    /**
     * The user's families. initUser and the re-login branch narrow the query to the family whose
     * id the user row stores, and a family switch leaves exactly one entry. mathRoom1 only ever
     * reads index 0.
     */
    private List<FamilyDB> listfs;
    /**
     * Rooms of the current family, in pager order. RoomListAdapter holds this same list instance,
     * so it is changed in place with clear, addAll, add and remove and is never reassigned.
     */
    private List<RoomDB> listrs;
    /**
     * The family whose rooms are shown. mathRoom1 sets it from listfs only when it is null or on a
     * first load, and FamilyEvent replaces it directly.
     */
    private FamilyDB familyDB;
    private UserDB userDB;
    /**
     * The only RxBus subscription. setRxbusLisenter disposes the old one before subscribing again,
     * so calling setLisenter more than once does not stack duplicate handlers.
     */
    private Disposable disposable;
    private IFamliyModleToPresenter.IModle iFamliyModle;
    /**
     * Banner click targets, index-aligned with imageUrl. Both lists are filled in pairs, so
     * position n in the banner opens path n.
     */
    private List<String> path;
    /**
     * Banner count saved by the last onBannerList. onGetBannerDate compares it with the number of
     * cached BannerDate rows to decide whether the cache is complete.
     */
    private int bannerSize;
    private List<String> imageUrl;
    /**
     * 是否初始化是否加载数据
     */
    private boolean islazy = false;
    /**
     * Built on the first initViews call and only notified after that. Its backing list is listrs.
     */
    private RoomListAdapter roomListAdapter;
    /**
     * Rebuilt on every first load, and otherwise created only if it is still missing.
     */
    private MyTabViewPagerAdapter viewPagerAdapter;
    /**
     * One DeviceListFragment per room, at the same index as listrs. The pager adapter is given
     * this list, so it is mutated in place.
     */
    private List<Fragment> fragmentList;
    private int errorProduct = 2;

    /**
     * Wall-clock time in milliseconds of the last refresh that isableRefresh accepted. It starts
     * at 0, so the first request always passes.
     */
    private long lastRefreshTime = 0;

    /**
     * Measured in milliseconds. Because the check is strictly greater, a request 5000 ms or less
     * after the last accepted one is turned away.
     */
    public final static int MIN_RERESH_DELAY_TIME = 5000;//刷新间隔时间


    /**
     * A new loading popup is created on every initViews call.
     */
    private LoadingPopup refresh1;


    /**
     * The lists are allocated before the model is built and before initUser runs, so later code
     * can call clear and add on them. bannerSize defaults to 0, which sends a first launch down
     * the reload branch of onGetBannerDate.
     */
    public FamliyPresenter() {
        LogUtil.e("主线程ID", "" + Process.myTid());
        path = new ArrayList<>();
        bannerSize = SharedPreferencesMgr.getInt("bannersize", 0);
        imageUrl = new ArrayList<>();
        listrs = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // The model keeps this presenter and reports results back through the
        // IFamliyModleToPresenter.IPresenter methods below.
        iFamliyModle = new FamliyModle(this);
        initUser();
    }

    /**
     * Resolves the user row in one of two ways. A positive Constants2.pid is used first. Otherwise
     * the stored "pid" preference is copied into Constants2.pid, and Integer.valueOf throws
     * NumberFormatException if it is not numeric. The user's families are then loaded; the
     * username column is matched against the user's pid.
     */
    private void initUser() {
        if (Constants2.pid > 0) {
            userDB = LitePal.where("pid=?", Constants2.pid + "").findFirst(UserDB.class);
        } else {
            String pid = SharedPreferencesMgr.getString("pid", "");
            if (!TextUtils.isEmpty(pid)) {
                Constants2.pid = Integer.valueOf(pid);
                userDB = LitePal.where("pid=?", SharedPreferencesMgr.getString("pid", "")).findFirst(UserDB.class);
            }
        }
        if (userDB != null) {
            String fid = userDB.getFid();
            String pid = userDB.getPid();
            if (!TextUtils.isEmpty(fid)) {//重新组装list集合数据
                // When the user row already names a family, only that family is loaded, so listfs
                // holds at most its rows.
                listfs = LitePal.where("username = ? and fid = ?", pid, fid).find(FamilyDB.class);
            } else {
                listfs = LitePal.where("username = ?", userDB.getPid()).find(FamilyDB.class);
                // With no stored family, the first family becomes the default. Its id is written
                // back to the user row, so the next start takes the narrowed branch above.
                if (listfs != null && listfs.size() > 0) {
                    userDB.setFid(listfs.get(0).getfId() + "");
                    userDB.update(userDB.getId());
                }
            }
        }
        // The task waits 10 seconds and sends the model's entity list only if GYWH reports a
        // connection at that moment. Nothing retries if it is not connected.
        handler.postDelayed(new Runnable() {//延时把设备列表推送给GYWH
            @Override
            public void run() {
                if (GYWH.getInstance().isconnect()) {
                    List<Info.AIUIEntity> list = iFamliyModle.getList();
                    GYWH.getInstance().addMessage("SHentity", list);
                }
            }
        }, 10 * 1000l);
    }

    /**
     * There are three paths. Known families go straight to mathRoom1 and initViews. Otherwise the
     * user is looked up again and the families are reloaded; if the user exists but has no
     * families, nothing is built. If there is no user, islazy is set and the model is asked for
     * data; its onGetRoomSuccess comes back here through GET_ROOM_SUCCESS.
     */
    private void initRooms(boolean isFristGet) {
        if (listfs != null && listfs.size() > 0) {
            mathRoom1(isFristGet);
            initViews(isFristGet);
        } else {
            if (userDB == null) {
                userDB = LitePal.where("pid=?", Constants2.pid > 0 ? Constants2.pid + "" : SharedPreferencesMgr.getString("pid", "")).findFirst(UserDB.class);
            }
            if (userDB != null && !TextUtils.isEmpty(userDB.getPid())) {
                listfs = LitePal.where("username = ?", userDB.getPid()).find(FamilyDB.class);
                if (listfs != null && listfs.size() > 0) {
                    userDB.setFid(listfs.get(0).getfId() + "");
                    userDB.update(userDB.getId());
                    mathRoom1(isFristGet);
                    initViews(isFristGet);
                }
            } else {
                islazy = true;
                iFamliyModle.getDBdata();
            }
        }
        // initRoomDB clears room 0's first-load flag. The device refresh it triggers goes to the
        // fragment at the view's current index.
        if (listrs.size() > 0) {
            initRoomDB(listrs.get(0));
        }
    }


    /**
     * Reads the family's devices whose subsetType is "172" and posts an UpdataEnvironmentEvent for
     * each one. The RxBus branch for that event then writes humidity and temperature into the
     * view. When there are none, the view resets its temperature and humidity display. An empty
     * family id does nothing, and an IllegalArgumentException from the query is swallowed.
     */
    private void setTempOrHumidity(String familyid) {
        try {
            if (!TextUtils.isEmpty(familyid)) {
                List<DeviceDB> list = LitePal.where("fId=? and subsetType=?", familyid, "172").find(DeviceDB.class);
                if (list != null && list.size() > 0) {
                    for (DeviceDB deviceDB : list) {
                        RxBus.getInstance().post(new UpdataEnvironmentEvent(deviceDB));
                    }
                } else {
                    if (getView() != null) {
                        getView().setTempOrHumidity();
                    }
                }
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Picks the family, publishes its ids to Constants2 and saves "familyId". It refreshes the
     * header with the stored head image, or the add icon when that is empty. It then refills
     * listrs from the model. Posting MeshInitEvent on a mesh build lets mesh code start for this
     * family.
     */
    private void mathRoom1(boolean isFristGet) {
        if (familyDB == null || isFristGet) {
            familyDB = listfs.get(0);
        }
        // Constants2.fid and Constants2.rid are globals that other code reads. rid holds the
        // family's id here until a room is selected.
        Constants2.fid = familyDB.getfId();
        LogUtil.e("家庭打印三十四", familyDB.toString());
        if (Constants2.isMeshVersion) {
            RxBus.getInstance().post(new MeshInitEvent());
        }
        String headimg = SharedPreferencesMgr.getString("headimg", "");
        getView().refreshTophead(TextUtils.isEmpty(headimg) ? R.mipmap.add_icon : headimg, familyDB.getFamilyName());
        SharedPreferencesMgr.setString("familyId", familyDB.getfId() + "");
        // Refilled in place because RoomListAdapter holds this exact list.
        listrs.clear();
        listrs.addAll(iFamliyModle.getRoomDate(familyDB));
        Constants2.rid = familyDB.getId();
        // The task reads familyDB only when it runs, 3 seconds later. If the family switched in
        // the meantime, the readings come from the new family.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTempOrHumidity(familyDB.getfId() + "");
            }

        }, 3000l);
    }

    /**
     * Builds or refreshes both adapters from listrs. fragmentList is refilled by the model with
     * one fragment per room. With isGet true a new pager adapter is always created and bound, so
     * stale fragments are not reused. Otherwise the existing adapter is only notified.
     */
    private void initViews(boolean isGet) {

        refresh1 = new LoadingPopup(getView().getActivity());

        if (roomListAdapter != null) {
            roomListAdapter.notifyDataSetChanged();
        } else {
            roomListAdapter = new RoomListAdapter(listrs);
            getView().bindRoomList(roomListAdapter);
        }

        if (fragmentList != null && fragmentList.size() > 0) {
            fragmentList.clear();
        }
        fragmentList.addAll(iFamliyModle.getFamliyFragementDate(listrs, familyDB));
        if (isGet) {
            viewPagerAdapter = new MyTabViewPagerAdapter(getView().getChildFragmentManager(), fragmentList);
            getView().bindViewPager(viewPagerAdapter);
        } else {
            if (viewPagerAdapter == null) {
                viewPagerAdapter = new MyTabViewPagerAdapter(getView().getChildFragmentManager(), fragmentList);
                getView().bindViewPager(viewPagerAdapter);
            } else {
                viewPagerAdapter.notifyDataSetChanged();
            }
        }
        // islazy is already true on every load that goes through onGetFamliyDate or the fallback
        // in initRooms. In that case a LAN search for the family runs 3 seconds later.
        if (islazy) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LanUtils.searchLan(familyDB.getfId());
                }
            }, 3 * 1000);
        }
    }


    /**
     * @desc 获取指定的数据并进行刷新
     */
    public void refreshListener() {
        // Hands the refresh to the presenter of the page currently shown. It does nothing until
        // the pager adapter exists or while that fragment has no presenter.
        if (viewPagerAdapter != null) {
            DeviceListPresenter presenter = viewPagerAdapter.getCurrentFragment().getPresenter();
            if (presenter != null) {
                presenter.refreshListener();
            }
        }
    }


    /**
     * Case 0 rebuilds after the model loaded rooms. Case 1 follows a rename found by initRoomData.
     * Case 2 applies that method's additions and deletions, which it records in the three flags
     * declared below.
     */
    @Override
    protected void handlermessage(Message msg) {
        switch (msg.what) {
            case GET_ROOM_SUCCESS:
                // After a 2 second wait, everything is rebuilt as a first load and the selection
                // goes back to room 0. setLisenter is called here so that the clicks, page swipes
                // and the RxBus subscription refer to the new adapters.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initRooms(true);
                        getView().mCurrentIndex = 0;
                        setLisenter();
                    }
                }, 2000);
                break;
            case 1:
                // The names were already updated in listrs, so only a redraw and a reselect of the
                // current tab are needed.
                roomListAdapter.notifyDataSetChanged();
                roomListAdapter.setSelected(getView().mCurrentIndex);
                break;
            case 2:
                roomListAdapter.notifyDataSetChanged();
                viewPagerAdapter.notifyDataSetChanged();
                LogUtil.e("刷新设备搜索", "删除或者添加房间");
                // When the selected room survived, initRoomData has already moved mCurrentIndex
                // down for every deleted room before it. For example, with rooms A, B, C, C
                // selected at index 2 and A deleted, the index is 1 and C stays selected. If C
                // itself was deleted, the selection falls back to room 0.
                if (!selectedRoomDeleted) {
                    roomListAdapter.setSelected(getView().mCurrentIndex);
                    getView().mViewPager.setCurrentItem(getView().mCurrentIndex);
                    ((DeviceListFragment) fragmentList.get(getView().mCurrentIndex)).refreshRoomDevice2(false);
                } else {
                    getView().mCurrentIndex = 0;
                    roomListAdapter.setSelected(0);
                    getView().mViewPager.setCurrentItem(0);
                    ((DeviceListFragment) fragmentList.get(getView().mCurrentIndex)).refreshRoomDevice2(false);
                }
                // Clearing all three flags lets the next resync start from a clean state.
                roomDeleted = false;
                selectedRoomDeleted = false;
                isadd = false;
                break;
        }
    }

    /**
     * Written by initRoomData's background task and read, then cleared, by message 2.
     */
    private boolean roomDeleted = false;
    private boolean isadd = false;

    private boolean selectedRoomDeleted = false;

    @Override
    public FamliyFragment getView() {
        // Every caller in this class relies on the view being a FamliyFragment.
        return (FamliyFragment) super.getView();
    }


    /**
     * Wires the room list clicks, banner clicks and page swipes, then the RxBus subscription. A
     * tap and a swipe both keep Constants2.pid and Constants2.rid, mCurrentIndex, savdCheckedIndex
     * and the list selection on the same room.
     */
    public void setLisenter() {

        if (roomListAdapter != null) {
            roomListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Tapping the room that is already selected returns early and does not reload its
                // devices.
                if (getView().savdCheckedIndex == position) {
                    return;
                }
                // The global pid and rid take the tapped room's values, so code that reads
                // Constants2 sees the selected room.
                Constants2.pid = listrs.get(position).getPid();
                Constants2.rid = listrs.get(position).getId();
                getView().setFragmentDisplay(position);
                getView().savdCheckedIndex = position;
                getView().mCurrentIndex = position;
                roomListAdapter.setSelected(position);
                if (position < listrs.size()) {
                    initRoomDB(listrs.get(position));
                }
            });
        }
        // Opens the banner's path in CommonActivity under "urlKey". Positions past the end of path
        // and empty paths are ignored.
        getView().banner.setOnBannerListener(position -> {
            if (position < path.size()) {
                if (!TextUtils.isEmpty(path.get(position))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("urlKey", path.get(position));
                    LogUtil.e("bananaaaa", path.get(position));
                    IntentUtils.AtoBactivity(getView().getActivity(), CommonActivity.class, bundle);
                }
            }
        });
        // A swipe moves the tab strip through setTabsDisplay, while a tab tap moves the pager
        // through setFragmentDisplay. Either way both end up on the same index.
        getView().mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                if (listrs != null && position < listrs.size()) {
                    getView().setTabsDisplay(position);
                    Constants2.pid = listrs.get(position).getPid();
                    Constants2.rid = listrs.get(position).getId();
                    getView().mCurrentIndex = position;
                    getView().savdCheckedIndex = position;
                    roomListAdapter.setSelected(position);
                    initRoomDB(listrs.get(position));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setRxbusLisenter();
    }


    /**
     * Sends each event by type. The outer try catches everything, because in RxJava an exception
     * thrown from the consumer ends the subscription, and then no later event would arrive.
     * Branches run on whichever thread the event was posted from, unless they post their work to
     * handler or ThreadUtils.
     */
    private void setRxbusLisenter() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxBus.getInstance().toObservable().subscribe((o) -> {
            try {
                // Speaks the subset name when there is one, a fixed name for one product id, or
                // otherwise the display name. With no cloud device it speaks a generic line. For
                // two product ids a command is then sent once the device is online.
                if (o instanceof AddDeviceEvent) {
                    try {
                        AddDeviceEvent addDeviceEvent = (AddDeviceEvent) o;
                        if (addDeviceEvent.getCloudDevice() != null) {//发送添加成功语音
                            if (!TextUtils.isEmpty(addDeviceEvent.getCloudDevice().getSubsetName())) {
                                setSpeak(addDeviceEvent.getCloudDevice().getSubsetName(), addDeviceEvent.isIsadd());
                            } else {
                                if (addDeviceEvent.getCloudDevice().productId == 1086106942) {
                                    setSpeak("喂食器", addDeviceEvent.isIsadd());
                                } else {
                                    setSpeak(addDeviceEvent.getCloudDevice().displayName, addDeviceEvent.isIsadd());
                                }
                            }
                            // For the first product id, a "network" command is sent. If the device
                            // is not known to be online, the cloud is asked for its info first.
                            // The command goes at once when that info says online, and after a
                            // single 5 second wait when it says offline or the call fails.
                            // MyApp.isSendGetMac is set before every send.
                            CloudDevice cloudDevice2 = addDeviceEvent.getCloudDevice();
                            if (cloudDevice2.productId == 1087782667) {
                                if (cloudDevice2.online) {
                                    MyApp.isSendGetMac = true;
                                    SendContrlUtils.contrlDevice(cloudDevice2, "network", 1);
                                } else {
                                    IotCloudSDK.getDeviceManager().getDeviceInfo(cloudDevice2, new ICallback<DeviceInfo>() {
                                        @Override
                                        public void onSuccess(DeviceInfo data) {
                                            // 成功
                                            if (data.online) {
                                                MyApp.isSendGetMac = true;
                                                SendContrlUtils.contrlDevice(cloudDevice2, "network", 1);
                                            } else {
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MyApp.isSendGetMac = true;
                                                        SendContrlUtils.contrlDevice(cloudDevice2, "network", 1);
                                                    }
                                                }, 5000);
                                            }
                                        }

                                        @Override
                                        public void onError(ErrorMessage errorMessage) {
                                            //错误处理
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    MyApp.isSendGetMac = true;
                                                    SendContrlUtils.contrlDevice(cloudDevice2, "network", 1);
                                                }
                                            }, 5000);
                                        }

                                    });
                                }
                            } else if (cloudDevice2.productId == 1001155001) {
                                // Same online check and single 5 second retry as above, but this
                                // path sends set_blu through contrlDevice2.
                                if (cloudDevice2.online) {
                                    MyApp.isSendGetMac = true;
                                    SendContrlUtils.contrlDevice2(cloudDevice2, "set_blu", "setBlu");
                                } else {
                                    IotCloudSDK.getDeviceManager().getDeviceInfo(cloudDevice2, new ICallback<DeviceInfo>() {
                                        @Override
                                        public void onSuccess(DeviceInfo data) {
                                            // 成功
                                            if (data.online) {
                                                MyApp.isSendGetMac = true;
                                                SendContrlUtils.contrlDevice2(cloudDevice2, "set_blu", "setBlu");
                                            } else {
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MyApp.isSendGetMac = true;
                                                        SendContrlUtils.contrlDevice2(cloudDevice2, "set_blu", "setBlu");
                                                    }
                                                }, 5000);
                                            }
                                        }

                                        @Override
                                        public void onError(ErrorMessage errorMessage) {
                                            //错误处理
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    MyApp.isSendGetMac = true;
                                                    SendContrlUtils.contrlDevice2(cloudDevice2, "set_blu", "setBlu");
                                                }
                                            }, 5000);
                                        }

                                    });
                                }
                            }
                        } else {
                            setSpeak(getView().getString(R.string.roomsfragment_device_speak), addDeviceEvent.isIsadd());
                        }
                        LogUtil.e("刷新设备搜索", "添加新设备");
                        // If the event's room is the current one, only that fragment refreshes
                        // with isGet true. For example, with room ids [10, 20, 30], current index
                        // 1 and rid 30, index 2 refreshes with true and index 1 with false. A rid
                        // that matches no room refreshes nothing.
                        if (listrs != null && listrs.size() > getView().mCurrentIndex && addDeviceEvent.getRid() == listrs.get(getView().mCurrentIndex).getId() && iFamliyModle != null) {
                            refreshRoomDevice(true, getView().mCurrentIndex);
                        } else {
                            for (int i = 0; i < listrs.size(); i++) {
                                if (listrs.get(i).getId() == addDeviceEvent.getRid()) {
                                    refreshRoomDevice(true, i);
                                    refreshRoomDevice(false, getView().mCurrentIndex);
                                }
                            }
                        }
                        // This product id also reloads the devices that getAllETDevice returns,
                        // keyed by the current room's pid.
                        if (addDeviceEvent.getCloudDevice().productId == 1007860899) {
                            iFamliyModle.getAllETDevice(listrs.get(getView().mCurrentIndex).getPid());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs whether or not the block above threw. After 10 seconds, GYWH gets the
                    // refreshed entity list if it is connected.
                    handler.postDelayed(() -> {
                        if (GYWH.getInstance().isconnect()) {
                            List<Info.AIUIEntity> list = iFamliyModle.getList();
                            GYWH.getInstance().addMessage("SHentity", list);
                        }
                    }, 10 * 1000l);
                } else if (o instanceof DeleteDevEvent) {
                    DeleteDevEvent deleteDevEvent = (DeleteDevEvent) o;
                    if (listrs != null && listrs.size() > getView().mCurrentIndex && deleteDevEvent.getRid() == listrs.get(getView().mCurrentIndex).getId()) {
                        if (iFamliyModle != null) {
                            LogUtil.e("刷新设备搜索", "DeleteDevEvent=删除设备");
                            refreshRoomDevice(false, getView().mCurrentIndex);
                        }
                    }
                    setTempOrHumidity(familyDB.getfId() + "");
                } else if (o instanceof ChangeDevece2) {
                    ThreadUtils.post(() -> {
                        ChangeDevece2 changeDevece2 = (ChangeDevece2) o;
                        stateChangeDevice(changeDevece2.getList(), changeDevece2.getIotId(), changeDevece2.getSubIotId(), changeDevece2.getProductId());
                    });
                } else if (o instanceof DeviceIsOnlineEvent) {
                    // Online states are applied only to the fragment on screen.
                    DeviceIsOnlineEvent deviceIsOnlineEvent = (DeviceIsOnlineEvent) o;
                    if (fragmentList != null && getView().mCurrentIndex < fragmentList.size()) {
                        ((DeviceListFragment) fragmentList.get(getView().mCurrentIndex)).refreshRoomDeviceOnline(deviceIsOnlineEvent.getCloudDeviceStatusList());
                    }
                } else if (o instanceof RefreshHeadImageEventBean) {//刷新首页头像
                    String headimg = SharedPreferencesMgr.getString("headimg", "");
                    getView().refreshTophead(TextUtils.isEmpty(headimg) ? R.mipmap.add_icon : headimg, familyDB.getFamilyName());
                } else if (o instanceof RoomEvent) {
                    RoomEvent roomEvent = (RoomEvent) o;
                    switch (roomEvent.getType()) {
                        case 0:
                            addroomsuccess(roomEvent.getRoomDB());//添加房间成功
                            break;
                        case 1:
                            reNameRoomSuccess(roomEvent.getRoomDB());//重命名房间
                            break;
                        case 2:
                            deletRoomSuccess(roomEvent.getRoomDB());//删除房间
                            break;
                        default:
                            break;
                    }
                } else if (o instanceof DeviceEvent) {//红外管家添加或修改设备
                    if (listfs != null && listrs != null && listfs.size() > 0 && listrs.size() > 0
                            && listrs.size() > getView().mCurrentIndex && iFamliyModle != null) {
                        LogUtil.e("刷新设备搜索", "DeviceEvent=红外管家添加修改设备");
                        handler.postDelayed(() -> refreshRoomDevice(true, getView().mCurrentIndex), 500);
                        iFamliyModle.getAllETDevice(listrs.get(getView().mCurrentIndex).getPid());
                    }
                } else if (o instanceof FamilyEvent) {
                    // Switches the family. The indexes go to 0, listfs becomes just the new
                    // family, and the rooms and fragments are emptied and notified before
                    // rebuilding. initRooms(false) keeps the family taken from the event, because
                    // mathRoom1 replaces a non-null familyDB only on a first load.
                    try {
                        FamilyEvent familyEvent = (FamilyEvent) o;
                        familyDB = familyEvent.getFamilyDB();
                        getView().mCurrentIndex = 0;
                        getView().savdCheckedIndex = 0;
                        listfs.clear();
                        listfs.add(familyEvent.getFamilyDB());
                        listrs.clear();
                        roomListAdapter.notifyDataSetChanged();
                        fragmentList.clear();
                        viewPagerAdapter.notifyDataSetChanged();
                        initRooms(false);
                        getView().refreshTophead("", familyEvent.getFamilyDB().getFamilyName());
                        if (userDB != null) {
                            userDB.setFid(familyEvent.getFamilyDB().getfId() + "");
                            userDB.update(userDB.getId());
                        } else {
                            // Used when no user row was loaded: the row is found by its username
                            // column using the stored pid.
                            UserDB userDB = LitePal.where("username=" + SharedPreferencesMgr.getString("pid", "")).findFirst(UserDB.class);
                            userDB.setFid(familyEvent.getFamilyDB().getfId() + "");
                            userDB.update(userDB.getId());
                        }
                        // After 800 ms, once the rebuilt pager has its fragments, the view shows
                        // room 0 and the list selects it.
                        handler.postDelayed(() -> {
                            getView().setFragmentDisplay(getView().mCurrentIndex);
                            roomListAdapter.setSelected(getView().mCurrentIndex);
                        }, 800);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(getView().getString(R.string.toast_tips));
                    }
                    try {
                        CheckGwFirmwareUtil.getInstance().checkTips();
                        boolean islanDevice = LanUtils.judgeisLanDevice();//判断是否有局域网设备有则断开mqtt连接
                        if (islanDevice) {
                            MqttClientManager.getInstance().disconnect();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (o instanceof LoginAginEvent) {//重新登录后的操作
                    if (listfs != null) {
                        listfs.clear();
                    }
                    if (Constants2.pid > 0) {
                        userDB = LitePal.where("pid=?", Constants2.pid + "").findFirst(UserDB.class);
                    } else {
                        userDB = LitePal.where("pid=?", SharedPreferencesMgr.getString("pid", "")).findFirst(UserDB.class);
                        // Integer.valueOf throws NumberFormatException on an empty or non-numeric
                        // stored pid, and the outer catch swallows it.
                        Constants2.pid = Integer.valueOf(SharedPreferencesMgr.getString("pid", ""));
                    }

                    if (userDB != null) {
                        if (!TextUtils.isEmpty(userDB.getFid())) {
                            listfs = LitePal.where("username = ? and fid = ?", userDB.getPid(), userDB.getFid()).find(FamilyDB.class);
                        } else {
                            listfs = LitePal.where("username = ?", userDB.getPid()).find(FamilyDB.class);
                            if (listfs != null && listfs.size() > 0) {
                                userDB.setFid(listfs.get(0).getfId() + "");
                                userDB.update(userDB.getId());
                            }
                        }
                    }
                    CheckGwFirmwareUtil.getInstance().checkTips();
                    getView().mCurrentIndex = 0;
                    getView().savdCheckedIndex = 0;
                    listrs.clear();
                    roomListAdapter.notifyDataSetChanged();
                    fragmentList.clear();
                    viewPagerAdapter.notifyDataSetChanged();
                    if (listfs != null && listfs.size() > 0) {
                        try {
                            initRooms(true);
                            initRoomDB(listrs.get(0));
                            // After 1.5 seconds the pager shows room 0 and the list selects it.
                            handler.postDelayed(() -> {
                                getView().setFragmentDisplay(0);
                                roomListAdapter.setSelected(0);
                            }, 1500);

                        } catch (Exception e) {//避免切换登录的时候闪退
                        }
                    } else {
                        iFamliyModle.getDBdata();
                    }
                    roomListAdapter.setSelected(0);
                } else if (o instanceof SpeakEvent) {
                    handler.post(() -> {
                        try {
                            SpeakEvent speakEvent = (SpeakEvent) o;
                            SpeakTTSUtils.getInstance().speak(speakEvent.getSpeak());
                        } catch (RuntimeException e) {
                            e.getStackTrace();
                        }
                    });
                } else if (o instanceof RefreshRoomEvent) {
                    handler.post(() -> {
                        if (listrs != null && listrs.size() > 0 && listrs.size() > getView().mCurrentIndex && fragmentList != null && getView().mCurrentIndex < fragmentList.size()) {
                            LogUtil.e("刷新设备搜索", "RefreshRoomEvent");
                            ((DeviceListFragment) fragmentList.get(getView().mCurrentIndex)).refreshRoomDevice2(true);
                        } else {
                            ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
                        }
                    });
                } else if (o instanceof RoomDevicesSyncedEvent) {
                    handler.postDelayed(() -> {
                        RoomDB roomDB2 = ((RoomDevicesSyncedEvent) o).getRoomDB();
                        if (listrs != null && listrs.size() > 0 && listrs.size() > getView().mCurrentIndex && listrs.get(getView().mCurrentIndex).getId() == roomDB2.getId() && listrs.get(getView().mCurrentIndex).getfId() == roomDB2.getfId() && fragmentList != null && getView().mCurrentIndex < fragmentList.size()) {
                            LogUtil.e("刷新设备搜索", "RefreshRoomEvent2");
                            ((DeviceListFragment) fragmentList.get(getView().mCurrentIndex)).refreshRoomDevice2(false);
                        } else {
                            ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_4));
                        }
                    }, 1000);
                } else if (o instanceof CameraAddSuccess) {
                    handler.post(() -> {
                        CameraAddSuccess cameraAddSuccess = (CameraAddSuccess) o;
                        for (int i = 0; i < listrs.size(); i++) {
                            if (listrs.get(i).getRid() == cameraAddSuccess.getrId()) {
                                LogUtil.e("刷新设备搜索", "CameraAddSuccess");
                                refreshRoomDevice(true, i);
                            }
                        }
                    });

                } else if (o instanceof CameraDisPlayEvent) {
                    CameraDisPlayEvent cameraDisPlayEvent = (CameraDisPlayEvent) o;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BCamera", cameraDisPlayEvent.getCamera());
                    IntentUtils.AtoBactivity(getView().getContext(), CameraPlayActivity.class, bundle);
                } else if (o instanceof HCCameraDisPlayEvent) {
                    if (RegexUtils.isFastClick2()) {
                        HCCameraDisPlayEvent event = (HCCameraDisPlayEvent) o;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("cameraBean", event.getCameraBean());
                        IntentUtils.AtoBactivity(getView().getContext(), HCCameraPlayActivity.class, bundle);
                    }
                } else if (o instanceof AlarmStateEvent) {//监听报警
                    handler.post(() -> {
                        if (fragmentList != null && getView().mCurrentIndex < fragmentList.size()) {
                            LogUtil.e("刷新设备搜索", "AlarmStateEvent=Mqtt局域网");
                            ((DeviceListFragment) fragmentList.get(getView().mCurrentIndex)).refreshRoomDevice2(false);
                        }
                    });
                } else if (o instanceof RefreshFristRoom) {//刷新当前房间下数据
                    if (listrs != null && listrs.size() > 0 && fragmentList != null && getView().mCurrentIndex < fragmentList.size()) {
                        LogUtil.e("刷新设备搜索", "RefreshFristRoom");
                        ((DeviceListFragment) fragmentList.get(getView().mCurrentIndex)).refreshRoomDevice2(true);
                    }
                } else if (o instanceof MqttUpdateDeviceEvent) {//Mqtt局域网控制刷新设备状态
                    if (Constants2.isCanBeLan) {
                        MqttUpdateDeviceEvent updateDeviceEvent = (MqttUpdateDeviceEvent) o;
                        DeviceDB deviceDB = updateDeviceEvent.getDeviceDB();
                        String subsetId = deviceDB.getSubsetId();
                        int positionid = deviceDB.getPositionid();
                        String type = updateDeviceEvent.getType();
                        FamliyPresenterHelp.setSpeak(deviceDB, type);
                        if (fragmentList != null && getView().mCurrentIndex < fragmentList.size()) {
                            ((DeviceListFragment) fragmentList.get(getView().mCurrentIndex)).onNotifiUI(subsetId, type, deviceDB, positionid);
                        }
                    }
                } else if (o instanceof NetWorkWifiChangeEvent) {
                    if (Constants2.isCanBeLan) {
                        NetWorkWifiChangeEvent netWorkWifiChangeEvent = (NetWorkWifiChangeEvent) o;
                        if (netWorkWifiChangeEvent.getType() == 0) {
                            handler.postDelayed(() -> {
                                boolean isLanDevice = LanUtils.judgeisLanDevice();
                                if (isLanDevice) {
                                    MqttRequest.findSubDeviceList(MqttClientManager.macid, MqttClientManager.TOPIC_HHUMAC);
                                }
                            }, 2000);
                        }
                    }
                } else if (o instanceof MqttRefreshDeviceEvent) {
                    if (Constants2.isCanBeLan) {
                        MqttRefreshDeviceEvent mqttRefreshDeviceEvent = (MqttRefreshDeviceEvent) o;
                        if (!mqttRefreshDeviceEvent.isInitData()) {
                            if (fragmentList != null && getView().mCurrentIndex < fragmentList.size()) {
                                LogUtil.e("刷新设备搜索", "MqttRefreshDeviceEvent=获取所有子设备");
                                ((DeviceListFragment) fragmentList.get(getView().mCurrentIndex)).refreshRoomDevice2(false);
                            }
                        }
                    }
                } else if (o instanceof MqttLostEvent) {//mqtt断开连接
                    if (Constants2.isCanBeLan) {
                        // Work happens only when the ping callback reports true. The current
                        // fragment then refreshes with isGet true, and the model reloads the
                        // devices for the current room's pid.
                        AppUtil.ping(isbool -> {
                            if (isbool) {
                                try {
                                    if (listrs != null && listrs.size() > 0) {
                                        if (fragmentList != null && getView().mCurrentIndex < fragmentList.size()) {//刷新mqtt局域网
                                            LogUtil.e("刷新设备搜索", "MqttLostEvent=mqtt断线");
                                            ((DeviceListFragment) fragmentList.get(getView().mCurrentIndex)).refreshRoomDevice2(true);
                                        }
                                        try {
                                            if (listfs != null && listfs.size() > 0 && listrs.size() > getView().mCurrentIndex && iFamliyModle != null) {
                                                iFamliyModle.getAllETDevice(listrs.get(getView().mCurrentIndex).getPid());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else if (o instanceof UpdataEnvironmentEvent) {
                    UpdataEnvironmentEvent compositeEvent = (UpdataEnvironmentEvent) o;
                    DeviceDB deviceDB = compositeEvent.getDeviceDB();
                    // Readings from a device in another family are dropped. The view update is
                    // posted to handler.
                    if (familyDB.getfId() == deviceDB.getfId()) {
                        if (getView() != null) {
                            handler.post(() -> {
                                if (deviceDB != null) {
                                    getView().refreshHumidity(deviceDB.getHUMIDITY());
                                    getView().refreshTemp(deviceDB.getTEMP());
                                } else {
                                    getView().setTempOrHumidity();
                                }
                            });
                        }
                    }
                } else if (o instanceof MeshGattProxyConnectedEvent) {//mesh模式蓝牙连接成功后
                    // After a 3 second wait, the current fragment is asked to re-read its device
                    // states.
                    handler.postDelayed(() -> {
                        if (getView() != null) {
                            if (listrs != null && listrs.size() > getView().mCurrentIndex) {
                                if (iFamliyModle != null && getView().mCurrentIndex < fragmentList.size()) {
                                    DeviceListFragment deviceListFragment = (DeviceListFragment) fragmentList.get(getView().mCurrentIndex);
                                    deviceListFragment.notifyDeviceStatus();
                                }
                            }
                        }
                    }, 3 * 1000L);
                } else if (o instanceof MeshDeviceStatusEvent) {//蓝牙返回设备状态时
                    // The event's device row is handed to the current fragment only when its room
                    // id equals the current room's id.
                    MeshDeviceStatusEvent meshDeviceStatusEvent = (MeshDeviceStatusEvent) o;
                    if (getView() != null) {
                        if (listrs != null && listrs.size() > getView().mCurrentIndex) {
                            if (meshDeviceStatusEvent.getDeviceDB().getrId() == listrs.get(getView().mCurrentIndex).getId()) {//只处理当前房间的设备
                                if (iFamliyModle != null && getView().mCurrentIndex < fragmentList.size()) {
                                    DeviceListFragment deviceListFragment = (DeviceListFragment) fragmentList.get(getView().mCurrentIndex);
                                    deviceListFragment.notifyDeviceStatus(meshDeviceStatusEvent.getDeviceDB());
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });


    }

    /**
     * @desc 删除房间成功
     */
    private void deletRoomSuccess(RoomDB roomDB) {
        // Scans from the end and removes the matching room and its fragment at the same index,
        // then moves the selection. For example, with [A, B, C] and index 2, deleting B gives 1
        // (still C), and deleting C gives 1 (B). Deleting A at index 0 leaves 0, which now points
        // to B. Removing while counting down keeps the lower indexes valid.
        if (listrs != null && roomListAdapter != null && fragmentList != null && viewPagerAdapter != null) {
            int i = listrs.size() - 1;
            for (; i >= 0; i--) {
                if (listrs.get(i).getRid() == roomDB.getRid()) {
                    listrs.remove(i);
                    roomListAdapter.notifyDataSetChanged();

                    fragmentList.remove(i);
                    viewPagerAdapter.notifyDataSetChanged();
                    LogUtil.e("刷新设备搜索", "删除房间成功");
                    if (getView().mCurrentIndex > i) {
                        getView().mCurrentIndex--;
                    } else if (getView().mCurrentIndex == i && i > 0) {
                        getView().mCurrentIndex = i - 1;
                    }
                    getView().savdCheckedIndex = getView().mCurrentIndex;
                    if (getView().mCurrentIndex < fragmentList.size()) {
                        roomListAdapter.setSelected(getView().mCurrentIndex);
                        ((DeviceListFragment) fragmentList.get(getView().mCurrentIndex)).refreshRoomDevice2(false);
                    }
                }

            }
        }
    }

    /**
     * @desc 重命名房间名
     */
    private void reNameRoomSuccess(RoomDB roomDB) {
        // Matches on rid and changes only the name held in memory. Every matching row is redrawn.
        for (int i = 0; i < listrs.size(); i++) {
            if (listrs.get(i).getRid() == roomDB.getRid()) {
                listrs.get(i).setName(roomDB.getName());
                roomListAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 添加房间成功
     */
    private void addroomsuccess(RoomDB roomDB) {//刷新房间
        // The new room is appended at the end, so existing indexes and the selection stay the
        // same. Its fragment is created for the current family. The refresh then goes to the
        // fragment at mCurrentIndex, not to the new room.
        listrs.add(roomDB);
        roomListAdapter.notifyItemInserted(listrs.size() - 1);
        fragmentList.add(DeviceListFragment.newInstance(roomDB, familyDB));
        viewPagerAdapter.notifyDataSetChanged();
        ((DeviceListFragment) fragmentList.get(getView().mCurrentIndex)).refreshRoomDevice2(false);
    }


    /**
     * A message with no sub id is matched to rows by iotId, and one with a sub id by subsetId.
     * When the current family's flag is 0, only rows whose username is Constants2.pid count. For
     * product id 1001696948, only rows that carry a sub iot id are updated. Any exception is
     * printed and dropped.
     */
    public void stateChangeDevice(List<MessageData> list, String iotId, String subIotId, int productId) {
        try {
            List<DeviceDB> deviceDBList;
            if (TextUtils.isEmpty(subIotId)) {
                if (familyDB.getFlag() == 0) {
                    deviceDBList = LitePal.where("iotId=? and username=?", iotId, Constants2.pid + "").find(DeviceDB.class);
                } else {
                    deviceDBList = LitePal.where("iotId=?", iotId).find(DeviceDB.class);
                }
            } else {
                if (familyDB.getFlag() == 0) {
                    deviceDBList = LitePal.where("subsetId=? and username=?", subIotId, Constants2.pid + "").find(DeviceDB.class);
                } else {
                    deviceDBList = LitePal.where("subsetId=?", subIotId).find(DeviceDB.class);
                }

            }
            if (deviceDBList != null && deviceDBList.size() > 0) {
                for (DeviceDB deviceDB : deviceDBList) {
                    if (deviceDB.getProductId() == 1001696948) {
                        if (!TextUtils.isEmpty(deviceDB.getSubIotId())) {
                            findAndContrlDevice(list, iotId, subIotId, deviceDB);
                        }
                    } else {
                        findAndContrlDevice(list, iotId, subIotId, deviceDB);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Marks the row online and lets ViewHelpUtils apply the message to it. Only devices that
     * LanUtils does not report as LAN devices, and that belong to the room on screen, are pushed
     * to the fragment's refreshUI.
     */
    private void findAndContrlDevice(List<MessageData> list, String iotId, String subIotId, DeviceDB deviceDB) {
        deviceDB.setOnline(true);
        ViewHelpUtils.stateChangeDevice(list, deviceDB.getProductId(), deviceDB);
        boolean islan = LanUtils.judgeisLanDevice(deviceDB);
        if (!islan) {
            if (listrs != null && listrs.size() > 0 && getView().mCurrentIndex < listrs.size()) {
                if (listrs.get(getView().mCurrentIndex).getId() == deviceDB.getrId()) {
                    ((DeviceListFragment) fragmentList.get(getView().mCurrentIndex)).refreshUI(list, iotId, subIotId, deviceDB);
                }
            }
        }
    }


    /**
     * @desc 添加成功后对设备名语音播报
     */
    private void setSpeak(String name, boolean isadd) {
        // The device name is followed by either the "added" or the "updated" string resource.
        if (isadd) {
            SpeakTTSUtils.getInstance().speak(name + getView().getContext().getString(R.string.roomsfragment_device_add_speak));
        } else {
            SpeakTTSUtils.getInstance().speak(name + getView().getContext().getString(R.string.roomsfragment_device_updata_speak));
        }
    }

    /**
     * Builds the menu popup once. Adding a room or a device is allowed only when the family's flag
     * is 0; otherwise a toast is shown. onToFamliy does nothing.
     */
    @Override
    public void onCreatPop() {
        if (autoLocatedPopup3 == null) {
            autoLocatedPopup3 = new FamilyMenuPopup(getView().getActivity());
            autoLocatedPopup3.setOnClickViewLisenter(new FamilyMenuPopup.OnClickViewLisenter() {
                @Override
                public void onClickAddRoom() {
                    if (familyDB != null) {
                        if (familyDB.getFlag() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("family", familyDB);
                            IntentUtils.AtoBactivity(getView().getContext(), RoomSheZhiActivity.class, bundle);
                        } else {
                            ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_1));
                        }
                    }
                }

                @Override
                public void onClickAddDevice() {//添加设备
                    try {
                        int mCurrentIndex = getView().mCurrentIndex;
                        if (familyDB == null) {
                            return;
                        }
                        if (familyDB.getFlag() != 0) {
                            ToastUtils.showToast(getView().getString(R.string.roomsfragment_tost_3));
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The two branches differ in two ways. Without Constants2.isrebuilde there
                        // is no bounds check, and rcount is the family's own room list size. With
                        // it, the current index is checked, rcount is listrs.size(), and a toast
                        // is shown when there are no rooms.
                        if (!Constants2.isrebuilde) {
                            try {
                                ArrayList<CloudDevice> cloudDeviceslist = new ArrayList<>();
                                cloudDeviceslist = getGW(cloudDeviceslist);
                                bundle.putParcelableArrayList("网关", cloudDeviceslist);
                                bundle.putInt("rid", listrs.get(mCurrentIndex).getId());
                                bundle.putInt("pid", listrs.get(mCurrentIndex).getPid());
                                bundle.putInt("fid", listrs.get(mCurrentIndex).getfId());
                                bundle.putInt("rcount", familyDB.getRoomDBSList().size());
                                IntentUtils.AtoBactivity(getView().getContext(), ProductSelectActivity.class, bundle);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                if (listrs.size() > 0 && mCurrentIndex < listrs.size()) {
                                    ArrayList<CloudDevice> cloudDeviceslist = new ArrayList<>();
                                    cloudDeviceslist = getGW(cloudDeviceslist);
                                    bundle.putParcelableArrayList("网关", cloudDeviceslist);
                                    bundle.putInt("rid", listrs.get(mCurrentIndex).getId());
                                    bundle.putInt("pid", listrs.get(mCurrentIndex).getPid());
                                    bundle.putInt("fid", listrs.get(mCurrentIndex).getfId());
                                    bundle.putInt("rcount", listrs.size());
                                    IntentUtils.AtoBactivity(getView().getContext(), ProductSelectActivity.class, bundle);
                                } else {
                                    ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_2));
                                }
                            } catch (Exception r) {

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onToFamliy() {
                }
            });
        }
    }

    /**
     * Loads the current family's rows for product id 1001696948 that have an empty subsetId and
     * the family's username. Rows with a repeated MAC are deleted from the database and from the
     * list, so the first occurrence wins. For example, MACs [M1, M2, M1, M1] become [M1, M2]. The
     * survivors are converted by DataDBUtils.BtoA and appended to the list passed in, and that
     * same list is returned.
     */
    private ArrayList<CloudDevice> getGW(ArrayList<CloudDevice> cloudDeviceslist) {
        List<DeviceDB> deviceDBList = LitePal.where("fId = ? and username = ? and productId = ? and subsetId = ?", familyDB.getfId() + "", familyDB.getUsername(), "1001696948", "").find(DeviceDB.class);
        if (deviceDBList != null) {
            for (int i = 0; i < deviceDBList.size(); i++) {//去重
                for (int j = deviceDBList.size() - 1; j > i; j--) {
                    if ((j < deviceDBList.size() && i < deviceDBList.size()) && deviceDBList.get(j).getDeviceMac().equals(deviceDBList.get(i).getDeviceMac())) {
                        deviceDBList.get(j).delete();
                        deviceDBList.remove(j);
                    }
                }
            }
            for (DeviceDB deviceDB : deviceDBList) {
                cloudDeviceslist.add(DataDBUtils.BtoA(deviceDB));
            }
        }
        return cloudDeviceslist;
    }

    /**
     * The refresh popup is always hidden after 3 seconds. With no families the model is asked for
     * data. Otherwise the first call builds the rooms, listeners and getDBdata2 request. Later
     * calls do nothing more, because islazy stays true.
     */
    @Override
    public void onGetFamliyDate() {  //加载初始化数据
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getView().showorhideRefreshPop(false);
            }
        }, 3000);
        if (listfs == null || listfs.size() == 0) {
            islazy = true;
            iFamliyModle.getDBdata();
        } else {
            if (!islazy) {
                islazy = true;
                initRooms(true);
                setLisenter();
                iFamliyModle.getDBdata2();
            }
        }
    }

    /**
     * A room's first visit refreshes with isGet true and clears the flag, in memory only. Later
     * visits pass false. Both go to the fragment at mCurrentIndex.
     */
    private void initRoomDB(RoomDB roomDB) {
        LogUtil.e("刷新设备搜索", "initRoomDB=" + roomDB.getName());
        if (roomDB.isIsfrist()) {
            roomDB.setIsfrist(false);
            refreshRoomDevice(true, getView().mCurrentIndex);
        } else {
            refreshRoomDevice(false, getView().mCurrentIndex);
        }
    }


    /**
     * Calls refreshRoomDevice2 on the fragment at the given index when that index is inside
     * listrs. Nothing happens while the view or fragmentList is missing.
     */
    private void refreshRoomDevice(boolean isGet, int index) {
        if (listrs != null) {
            if (index < listrs.size()) {
                if (fragmentList != null && getView() != null && getView().mCurrentIndex < fragmentList.size()) {
                    LogUtil.e("网络变化情况22");
                    ((DeviceListFragment) fragmentList.get(index)).refreshRoomDevice2(isGet);
                }
            }
        }
    }

    /**
     * The cache is used only when its row count equals the saved bannerSize and is non-zero. For
     * example, 3 saved and 3 rows shows the sorted cache, skips advertising rows, and asks the
     * model again with false. Saved 3 and 2 rows wipes the cache and asks with true.
     */
    @Override
    public void onGetBannerDate() {
        List<BannerDate> list = LitePal.findAll(BannerDate.class);
        if (list != null && (bannerSize - list.size() == 0) && list.size() > 0) {
            Collections.sort(list);
            for (BannerDate bannerDate : list) {
                if (!bannerDate.isAdversting()) {
                    imageUrl.add(bannerDate.getSdpath());
                    path.add(bannerDate.getPath());
                }
            }
            getView().refreshBanner(imageUrl);
            iFamliyModle.getBannerDate(false);
        } else {//初始化数据
            LitePal.deleteAll(BannerDate.class);
            iFamliyModle.getBannerDate(true);
        }
    }

    /**
     * Banner failures are ignored, and the banner keeps what it already shows.
     */
    @Override
    public void onBannerError() {

    }

    @Override
    public void toFamliySelect() {
        IntentUtils.AtoBactivity(getView().getContext(), FamilyManageActivity.class);
    }

    /**
     * Creates the popup first if needed, so that the show call has an instance.
     */
    @Override
    public void showAutoLocatPop(ImageView view) {
        if (autoLocatedPopup3 == null) {
            onCreatPop();
        }
        autoLocatedPopup3.showPopupWindow(view);
    }

    /**
     * Going through handler means initRooms and setLisenter run on the handler's thread, whichever
     * thread the model calls back on.
     */
    @Override
    public void onGetRoomSuccess() {
        handler.sendEmptyMessage(GET_ROOM_SUCCESS);
    }

    /**
     * Listeners are still registered, so clicks and RxBus events work even without room data.
     */
    @Override
    public void onGetRoomFails() {
        handler.post(() -> {//请求失败也初始化一次监听
            setLisenter();
            ToastUtils.showToast(getView().getString(R.string.toast_tips));
        });
    }

    @Override
    public void infoUserFails() {
        handler.post(() -> {
            ToastUtils.showToast(getView().getString(R.string.tost_network_error));
        });
    }

    /**
     * The count is saved before the isShow check, so a later onGetBannerDate can compare it with
     * the cache. When isShow is true, each URL and href is appended as a pair, which keeps
     * imageUrl and path aligned.
     */
    @Override
    public void onBannerList(BannerBeans bannerBeans, boolean isShow) {
        List<BannerBeans.DataBean.BannerBean> list = bannerBeans.getData().getBanner();
        if (list == null) {
            return;
        }
        SharedPreferencesMgr.setInt("bannersize", list.size());
        if (isShow) {
            for (BannerBeans.DataBean.BannerBean banner : list) {
                imageUrl.add(banner.getUrl());
                path.add(banner.getHref());
            }
            getView().refreshBanner(imageUrl);
        }
    }

    /**
     * The subscription is disposed before the base cleanup, so no event reaches a cleared view.
     */
    @Override
    public void clearView() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.clearView();

    }

    /**
     * @desc  刷新新的房间
     */
    public void refreshRoomList() {
        // A RefreshRoomFinishEvent is always posted in the end. It comes after a 1 second delay
        // when there is no family or the request is throttled, and from initRoomData's callbacks
        // otherwise.
        RefreshRoomFinishEvent refreshRoomFinishEvent = new RefreshRoomFinishEvent();
        if (familyDB == null) {
            handler.postDelayed(() -> {
                RxBus.getInstance().post(refreshRoomFinishEvent);
            }, 1 * 1000);
            return;
        }
        if (!isableRefresh()) {
            handler.postDelayed(() -> {
                RxBus.getInstance().post(refreshRoomFinishEvent);
            }, 1 * 1000);
            return;
        }
        initRoomData(familyDB);

    }

    /**
     * For example, with the last accept at 10000 ms, a call at 14000 ms returns false and leaves
     * the stamp alone. A call at 15001 ms returns true and stores 15001.
     */
    private boolean isableRefresh() {
        long nowTime = System.currentTimeMillis();
        if ((nowTime - lastRefreshTime) > MIN_RERESH_DELAY_TIME) {
            lastRefreshTime = nowTime;
            return true;
        }
        return false;
    }



    /**
     * Asks the cloud for the family's rooms. The reconciliation runs through ThreadUtils.post, and
     * RefreshRoomFinishEvent is posted as soon as that is queued, without waiting for the changes.
     * An error posts the same finish event.
     */
    public void initRoomData(FamilyDB familyDB) {
        IotCloudSDK.getFamilyManager().getRoomListByFamily(familyDB.getfId(), new ICallback<List<Room>>() {
            @Override
            public void onSuccess(List<Room> rooms) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty cloud list changes nothing locally.
                        if (rooms.size() > 0) {
                            if (listrs != null && listrs.size() > 0) {
                                // Counting down means that removing index i leaves every lower
                                // index valid. RSArooms2 returns 0 when the room is gone, 1 when
                                // it was renamed (already saved), and 2 when it is unchanged.
                                for (int i = listrs.size() - 1; i >= 0; i--) {
                                    int diff = RSArooms2(listrs.get(i), i, rooms);
                                    switch (diff) {
                                        case 0://删除房间
                                            if (i < fragmentList.size()) {
                                                if (i < listrs.size()) {
                                                    // The fragment, the room row, the room's DeviceDB
                                                    // rows and the list entry are removed at the same
                                                    // index. Deleting the selected room sets
                                                    // selectedRoomDeleted. Deleting an earlier room
                                                    // moves mCurrentIndex and savdCheckedIndex down by
                                                    // one.
                                                    fragmentList.remove(i);
                                                    listrs.get(i).delete();
                                                    LitePal.deleteAll(DeviceDB.class, "rId=" + listrs.get(i).getId());
                                                    listrs.remove(i);
                                                    roomDeleted = true;
                                                    if (i == getView().mCurrentIndex) {
                                                        selectedRoomDeleted = true;
                                                    } else if (i < getView().mCurrentIndex) {
                                                        getView().mCurrentIndex--;
                                                        getView().savdCheckedIndex = getView().mCurrentIndex;
                                                    }
                                                }
                                            }
                                            break;
                                        case 1:
                                            // One message 1 is sent for each renamed room.
                                            handler.sendEmptyMessage(1);
                                            break;
                                    }
                                }
                                // Each cloud room missing from listrs, by id and family id, is
                                // saved and appended. The model syncs its devices, and it gets a
                                // new fragment at the same new index.
                                for (Room room : rooms) {
                                    if (RSArooms(room)) {
                                        RoomDBUtuls.sava(room);
                                        RoomDB roomDB = RoomDBUtuls.getRoomDB(room);
                                        listrs.add(roomDB);
                                        iFamliyModle.refreshRoomDevice2(roomDB);
                                        fragmentList.add(DeviceListFragment.newInstance(roomDB, FamliyPresenter.this.familyDB));
                                        isadd = true;
                                    }
                                }
                                // The UI update is handed to handlermessage case 2, which reads
                                // these flags and then clears them. roomDeleted marks a deletion, selectedRoomDeleted
                                // marks that the selected room was deleted, and isadd marks an
                                // addition.
                                if (roomDeleted || isadd) {
                                    Message message = Message.obtain();
                                    message.what = 2;
                                    handler.sendMessage(message);
                                }
                            } else {//当前没有房间数据时直接保存
                                // With no local rooms, the cloud list is only saved and
                                // DBcmd.DataTraeting is run. The view is not updated here.
                                RoomDBUtuls.save(rooms);
                                DBcmd.DataTraeting();
                            }
                        }
                    }
                });
                RxBus.getInstance().post(new RefreshRoomFinishEvent());
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                RxBus.getInstance().post(new RefreshRoomFinishEvent());
            }
        });
    }


    /**
     * Returns true when no local room has both the same id and the same family id. It is checked
     * once per cloud room against the whole list.
     */
    private boolean RSArooms(Room room) {//是否是新的房间
        for (int i = 0; i < listrs.size(); i++) {
            if (listrs.get(i).getId() == room.id && listrs.get(i).getfId() == room.fId) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks for the cloud room with the same id and family id as the local one. A matching name
     * returns 2. A different name updates the local entry at index i, persists it and returns 1.
     * No match returns 0.
     */
    private int RSArooms2(RoomDB roomDB, int i, List<Room> rooms) {//判断房间是否删除或改名
        for (int j = 0; j < rooms.size(); j++) {
            if (rooms.get(j).id == roomDB.getId() && rooms.get(j).fId == roomDB.getfId()) {
                if (roomDB.getName().equals(rooms.get(j).name)) {
                    return 2;
                } else {
                    listrs.get(i).setName(rooms.get(j).name);
                    listrs.get(i).update(listrs.get(i).getId());
                    return 1;
                }
            }
        }
        return 0;
    }

}
