/*
 * Shows the devices shared with the current user in a three-column grid, filled by
 * DeviceSharedListPresenter and reloaded on pull-to-refresh or after a deletion. A tap is routed
 * by product id: a few ids are handled here directly, and the rest go to mPresenter.onClick. The
 * IDeviceSharedListView callbacks further down (showpop_7, controlLock, toAir and the others) open
 * popups or other screens. createPop builds the popups lazily and reuses them. Each popup keeps a
 * row index that it later reads back from the shared `list`, which onRefresh clears and refills in
 * place. RxBus state and online events update rows, and adapter refreshes and speech go through
 * the main-looper `handler`.
 */
package com.ixdelin.lianlianujia.uirebild.daily.shared;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.allen.library.observer.CommonObserver;
import com.bluecamlib.BCamera;
import com.bluecamlib.Camera;
import com.bluecamlib.CameraBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.StickerBundleBean;
import com.ixdelin.lianlianujia.module.camera.activity.CameraPlayActivity;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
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
import com.ixdelin.lianlianujia.rxbus.event.ChangeDevece2;
import com.ixdelin.lianlianujia.rxbus.event.DeviceIsOnlineEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity2;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.AirConditionActivity;
import com.ixdelin.lianlianujia.uirebild.daily.shared.presenter.DeviceSharedListPresenter;
import com.ixdelin.lianlianujia.uirebild.daily.shared.view.IDeviceSharedListView;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.CaiDendActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.StickerActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.DeviceListAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.custom.UnlockPasswordPopup;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.feeder.ui.FeederMainActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.event.HCCameraDisPlayEvent;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.SpeakTTSUtils;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.SimpleAnimUtil;
import com.ixdelin.lianlianujia.utils.SpaceItemDecoration;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.UtilsStyle;
import com.ixdelin.lianlianujia.utils.ViewHelpUtils;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.CurtainControlPopup;
import com.ixdelin.lianlianujia.view.popupview.FourKeySceneSwitchPopup;
import com.ixdelin.lianlianujia.view.popupview.SixKeySceneSwitchPopup;
import com.ixdelin.lianlianujia.view.popupview.TwoChoiceBottomPopup;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.CloudDeviceStatus;
import com.iot.cloud.sdk.bean.MessageData;

import butterknife.BindView;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 *
 * 类名称:DeviceSharedListActivity<br>
 * *
 */
public class DeviceSharedListActivity extends BaseActivity2<DeviceSharedListPresenter> implements IDeviceSharedListView {

    /**
     * RxBus subscription created in setLisenter; onDestroy disposes it and sets it to null before
     * the base class tears down.
     */
    private Disposable disposable;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bc)
    TextView tvBc;


    private DeviceListAdapter devicesAdapter3;//设备的适配器
    /**
     * Backing list handed to devicesAdapter3 in initView. onRefresh clears and refills this same
     * instance rather than replacing it, so the adapter and every popup index keep pointing at the
     * rows on screen.
     */
    private List<DeviceDB> list;
    /**
     * Delete-confirmation popup. When confirmed, it deletes list.get(positions), so `positions`
     * must be set before it is shown.
     */
    private ConfirmPopup scalePopup1;
    private CurtainControlPopup scalePopup7_1;
    private TwoChoiceBottomPopup slideFromBottomPopup5;
    /**
     * Index of the row whose delete confirmation was opened last. Both the child click and child
     * long-click listeners write it, and the confirm callback in createPop reads it.
     */
    private int positions;
    private FourKeySceneSwitchPopup scalePopup7_2;
    private SixKeySceneSwitchPopup scalePopup7_3;
    private UnlockPasswordPopup scalePopup4_1;
    /**
     * Wrapper built around a fetched CameraBean and passed serialized to CameraPlayActivity.
     */
    private BCamera bCamera;
    private DeviceDB deviceDB;

    @Override
    protected void initPresenter(Intent intent) {
        // The presenter receives this activity as its view, so its results come back through the
        // IDeviceSharedListView methods below.
        this.mPresenter = new DeviceSharedListPresenter(this);
    }

    /**
     * Dismisses and releases the delete, curtain and two-choice popups when the screen pauses. The
     * four-key, six-key and unlock popups are left alive and reused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(scalePopup1 !=null){
            if(scalePopup1.isShowing()){
                scalePopup1.dismiss();
            }
        }
        if(scalePopup7_1 !=null){
            if(scalePopup7_1.isShowing()){
                scalePopup7_1.dismiss();
            }
        }
        if(slideFromBottomPopup5 !=null){
            if(slideFromBottomPopup5.isShowing()){
                slideFromBottomPopup5.dismiss();
            }
        }
        // Setting these to null makes the next createPop (called from onStart) build fresh
        // instances with fresh listeners.
        scalePopup1 =null;
        scalePopup7_1 = null;
        slideFromBottomPopup5 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recreates the popups that onPause released; the others are kept because createPop only
        // builds missing ones.
        createPop();
    }

    /**
     * 创建弹出框
     */
    private void createPop() {
        // Each popup is built only when its field is null, so calling this again keeps existing
        // instances and their listeners. The same pattern lets the show methods call it as a
        // fallback when a popup is missing.
        if(null == scalePopup1){
            scalePopup1 = new ConfirmPopup(this);
            scalePopup1.setTitele("您确定要删除此设备吗？");
            scalePopup1.setOnShuruClcikLisenter(new ConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    // Reads `positions` at the moment of confirmation, not when the popup was
                    // created, so it deletes whichever row last opened the popup.
                    mPresenter.deleteSharedDevice(list.get(positions),positions);
                }
            });
        }
        if(null== scalePopup7_1){
            scalePopup7_1 = new CurtainControlPopup(this);
            scalePopup7_1.setOnShuruClcikLisenter(new CurtainControlPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(int position,int isOpen) {
                    // In this callback the second argument, isOpen, is the row index into list
                    // (showpop_7 stores the row index through setPosition). The first argument is
                    // the value sent for "curtainSta".
                    SendContrlUtils.contrlDevice(list.get(isOpen),"curtainSta",position);
                }
            });
        }
        if(null == scalePopup7_2){
            scalePopup7_2 = new FourKeySceneSwitchPopup(this);
            scalePopup7_2.setOnShuruClcikLisenter(new FourKeySceneSwitchPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(int position, DeviceDB  deviceDB) {
                    // Re-reads the stored record by subsetId so the per-key scene fields reflect
                    // what was last saved. If no record exists, the popup closes and the user is
                    // asked to refresh.
                    DeviceDB deviceDB1 = LitePal.where("subsetId=?" ,deviceDB.getSubsetId()).findFirst(DeviceDB.class);
                    if(deviceDB1 !=null){
                        switch (position){
                            case 1:
                                // A key is triggered only when its scene field holds a real scene
                                // name. setSceneData returns null for empty, "0", "1" or "2", and
                                // in that case nothing is sent. Key 1 passes the value as an int;
                                // keys 2 to 4 pass it as the string "2".
                                if(setSceneData(deviceDB1.getSwitch1_S()) !=null){
                                    SendContrlUtils.contrlDevice(deviceDB1,"switch_1" ,2);
                                }

                                break;
                            case 2:
                                if(setSceneData(deviceDB1.getSwitch2_S()) !=null){
                                    SendContrlUtils.contrlDevice(deviceDB1,"switch_2" ,"2");

                                }

                                break;
                            case 3:
                                if(setSceneData(deviceDB1.getSwitch3_S()) !=null) {
                                    SendContrlUtils.contrlDevice(deviceDB1,"switch_3" ,"2");
                                }
                                break;
                            case 4:
                                if(setSceneData(deviceDB1.getSwitch4_S()) !=null){
                                    SendContrlUtils.contrlDevice(deviceDB1, "switch_4","2");
                                }

                                break;
                        }
                    }else{
                        scalePopup7_2.dismiss();
                        ToastUtils.showToast("请刷新一下，让我缓缓！");
                    }
                }

                @Override
                public void onLongClick(DeviceDB deviceDB) {

                }
            });
        }
        if(null == scalePopup7_3){
            scalePopup7_3 = new SixKeySceneSwitchPopup(this);
            scalePopup7_3.setOnShuruClcikLisenter(new SixKeySceneSwitchPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(int position,DeviceDB  deviceDB) {
                    // Same lookup and guard as the four-key popup, extended to six keys; every key
                    // sends "2" as a string.
                    DeviceDB deviceDB1 = LitePal.where("subsetId=?" ,deviceDB.getSubsetId()).findFirst(DeviceDB.class);
                    if(deviceDB1 !=null){
                        switch (position){
                            case 1:
                                if(setSceneData(deviceDB1.getSwitch1_S()) !=null) {
                                    SendContrlUtils.contrlDevice(deviceDB1, "switch_1" ,"2");

                                }
                                break;
                            case 2:
                                if(setSceneData(deviceDB1.getSwitch2_S()) !=null){
                                    SendContrlUtils.contrlDevice(deviceDB1,"switch_2" ,"2");

                                }

                                break;
                            case 3:
                                if(setSceneData(deviceDB1.getSwitch3_S()) !=null){
                                    SendContrlUtils.contrlDevice(deviceDB1,"switch_3" ,"2");
                                }
                                break;
                            case 4:
                                if(setSceneData(deviceDB1.getSwitch4_S()) !=null){
                                    SendContrlUtils.contrlDevice(deviceDB1,"switch_4" ,"2");
                                }

                                break;
                            case 5:
                                if(setSceneData(deviceDB1.getSwitch5_S()) !=null){
                                    SendContrlUtils.contrlDevice(deviceDB1, "switch_5" ,"2");
                                }

                                break;
                            case 6:
                                if(setSceneData(deviceDB1.getSwitch6_S()) !=null){
                                    SendContrlUtils.contrlDevice(deviceDB1,"switch_6","2");
                                }
                                break;
                        }
                    }else{
                        scalePopup7_3.dismiss();
                        ToastUtils.showToast("请刷新一下，让我缓缓！");
                    }
                }

                @Override
                public void onLongClick(DeviceDB deviceDB) {

                }
            });

        }

        if(null == slideFromBottomPopup5){
            slideFromBottomPopup5 = new TwoChoiceBottomPopup(this);
            slideFromBottomPopup5.setOnClickSelectLisenter(new TwoChoiceBottomPopup.OnClickSelectLisenter() {
                @Override
                public void onClick(String position,int isOpen) {
                    // Only choice "2" is handled. It sends "0" on the field chosen by the row's
                    // subset type. For "168", "164", "173" and "171", the local field is also set
                    // to "0", persisted with update(id) and the row redrawn. For "160" and "32",
                    // only the command is sent. Other subset types do nothing.
                    if("2".equals(position)){
                        switch (list.get(isOpen).getSubsetType()) {
                            case "160":
                                SendContrlUtils.contrlDevice(list.get(isOpen), "magnet", "0");
                                break;
                            case "168":
                                SendContrlUtils.contrlDevice(list.get(isOpen), "motion", "0");
                                list.get(isOpen).setMotion("0");
                                list.get(isOpen).update(list.get(isOpen).getId());
                                devicesAdapter3.notifyItemChanged(isOpen);
                                break;
                            case "164":
                                SendContrlUtils.contrlDevice(list.get(isOpen), "smoke", "0");
                                list.get(isOpen).setSmoke("0");
                                list.get(isOpen).update(list.get(isOpen).getId());
                                devicesAdapter3.notifyItemChanged(isOpen);

                                break;
                            case "32":
                                SendContrlUtils.contrlDevice(list.get(isOpen), "button", "0");
                                break;
                            case "173":
                                SendContrlUtils.contrlDevice(list.get(isOpen), "natgas", "0");
                                list.get(isOpen).setNatgas("0");
                                list.get(isOpen).update(list.get(isOpen).getId());
                                devicesAdapter3.notifyItemChanged(isOpen);
                                break;
                            case "171":
                                SendContrlUtils.contrlDevice(list.get(isOpen), "weather", "0");
                                list.get(isOpen).setWeather("0");
                                list.get(isOpen).update(list.get(isOpen).getId());
                                devicesAdapter3.notifyItemChanged(isOpen);
                                break;
                        }
                    }
                }
            });
            // The unlock popup is only built inside the two-choice popup's null block. It is
            // therefore created the first time that popup is (re)built and is reused after that.
            if(null == scalePopup4_1){
                scalePopup4_1 = new UnlockPasswordPopup(this);
                scalePopup4_1.setOnShuruClcikLisenter(new UnlockPasswordPopup.OnShuruClcikLisenter() {
                    @Override
                    public void onClick(String position,int isOpen) {
                        // Bounds-checks the stored row index before sending "openLock" with the
                        // text the popup returns as its first argument.
                        if(isOpen >= 0&&null != list && isOpen<list.size()){
                            SendContrlUtils.contrlDevice(list.get(isOpen),"openLock",position);

                        }

                    }

                    @Override
                    public void ondismiss() {

                    }
                });
            }

        }

    }

    /**
     * Wraps a scene name in a StickerBundleBean, returning null for empty, "0", "1" or "2".
     * Callers only test for null. For example, "Home" gives a bean named "Home", and "1" gives
     * null.
     */
    private StickerBundleBean setSceneData(String scene) {
        if(!TextUtils.isEmpty(scene) &&  !scene.equals("1") && !scene.equals("2")&& !scene.equals("0") ){
            StickerBundleBean stickerBundleBean = new StickerBundleBean();
            stickerBundleBean.setName(scene);
            return stickerBundleBean;
        }else{
            return null;
        }
    }

    @Override
    protected void initView() {
        UtilsStyle.setStatusBarMode(this,true);
        tvTitle.setText(getString(R.string.device_share_list_tt));
        // The list is created once here and shared with the adapter; all later code mutates this
        // instance.
        list = new ArrayList<>();
        devicesAdapter3 = new DeviceListAdapter(list,this);
        // Inflated placeholder that the adapter shows while list is empty.
        View view = View.inflate(this, R.layout.list_emtity, null);
        //设置管理器
        recyclerview.setLayoutManager(new GridLayoutManager(this,3));
        // 8dp converted to pixels for this display and used as the gap in a three-column
        // SpaceItemDecoration that matches the grid span.
        int space = AppUtil.dip2px(MyApp.getAppContext(), 8.0F);
        recyclerview.addItemDecoration(new SpaceItemDecoration(3,space,true));
        devicesAdapter3.bindToRecyclerView(recyclerview);
        devicesAdapter3.setEmptyView(view);
        recyclerview.setAdapter(devicesAdapter3);
        // The popups are built here as well as in onStart, so callbacks that arrive before onStart
        // still find them.
        createPop();
        // The spinner stays on until onRefresh or dissRefreshPop turns it off.
        swr.setRefreshing(true);
        mPresenter.getSharedDevice();
        setLisenter();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void onDestroy() {
        // Disposes the RxBus subscription before super.onDestroy, then cancels requests tracked by
        // RxHttpUtils.
        if(disposable !=null){
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
        RxHttpUtils.cancelAll();
    }

    private void setLisenter() {
        // A pull-to-refresh reloads the whole shared list through the presenter; onRefresh then
        // stops the spinner.
        swr.setOnRefreshListener(() -> mPresenter.getSharedDevice());
        // Listens to every RxBus event, bound to the activity lifecycle through bindToLifecycle,
        // and reacts only to ChangeDevece2 and DeviceIsOnlineEvent while isfinish is false.
        disposable = RxBus.getInstance().toObservable().compose(this.<Object>bindToLifecycle()) .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(o instanceof ChangeDevece2 && !isfinish){
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            // The cast runs inside the posted Runnable, using the captured event
                            // object.
                            ChangeDevece2 changeDevice = (ChangeDevece2) o;
                            stateChangeDevice(changeDevice.getList(),changeDevice.getIotId(),changeDevice.getSubIotId(),changeDevice.getProductId());
                        }
                    });

                }else if(o instanceof DeviceIsOnlineEvent &&!isfinish){

                    DeviceIsOnlineEvent onlineEvent = (DeviceIsOnlineEvent) o;
                    // refreshDeviceIsOnline does its own ThreadUtils.post, so nothing is wrapped
                    // here.
                    refreshDeviceIsOnline(onlineEvent.getCloudDeviceStatus());
                }
            }
        });

        ivBack.setOnClickListener(v -> {
            DeviceSharedListActivity.this.finish();
        });

        // Tapping the tv_sj child records the row index and opens the delete confirmation. The
        // popup is built first if onPause released it.
        devicesAdapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if(id==R.id.tv_sj){
                    positions = position;
                    if(null !=  scalePopup1){
                        scalePopup1.showPopupWindow();

                    }else{
                        createPop();
                        scalePopup1.showPopupWindow();
                    }
                }
            }
        });

        devicesAdapter3.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if(id ==R.id.tv_sj) {
                    positions = position;
                    if (null != scalePopup1) {
                        scalePopup1.showPopupWindow();

                    } else {
                        createPop();
                        scalePopup1.showPopupWindow();
                    }
                }
            // Returning false leaves the long click unconsumed, so the adapter's other long-click
            // handling can still run.
            return false;
            }
        });

        devicesAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The scale animation plays before the bounds check, so a tap on a stale index
                // still animates.
                SimpleAnimUtil.setScaleAnimator(view);
                if (null == list || position >= list.size()) {
                    return;
                }
                // Offline rows are blocked with a toast. Product ids 1008672832 and 1007860899 are
                // exempt; these are the same ids for which onRefresh fetches ETDevice data.
                if(!list.get(position).isOnline() && list.get(position).getProductId() !=1008672832 && list.get(position).getProductId() !=1007860899 ){
                    //离线
                    ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_8));
                    return;
                }

                // Fetches the camera record by iotId. Only a bean with a non-empty devMac is saved
                // locally, wrapped in a Camera and sent to CameraPlayActivity.
                if (list.get(position).getProductId() == 1005648347) {
                    //摄像机查找摄像机设备
                    DeviceUtils2.findCamera(list.get(position).getIotId(), new CommonObserver<CameraBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                        }

                        @Override
                        protected void onSuccess(CameraBean cameraBean) {
                            if (cameraBean == null || TextUtils.isEmpty(cameraBean.getDevMac())) {
                                return;
                            }
                            cameraBean.save();
                            bCamera = new Camera();
                            bCamera.setCameraBean(cameraBean);
                            Bundle bundle3 = new Bundle();
                            bundle3.putSerializable("BCamera", bCamera);
                            IntentUtils.AtoBactivity(DeviceSharedListActivity.this, CameraPlayActivity.class, bundle3);

                        }
                    });

                } else if (list.get(position).getProductId() == 1022982375) {
                    // isIsclickable works as a debounce. It is cleared on tap and restored 1300 ms
                    // later, so taps within that window are ignored. The fetched camera is
                    // announced as an HCCameraDisPlayEvent on RxBus instead of opening a screen
                    // here.
                    if (list.get(position).isIsclickable()) {
                        list.get(position).setIsclickable(false);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.setClickable(true);
                                // Guards against the list having been refilled with fewer rows
                                // during the 1300 ms delay.
                                if(list !=null && list.size() >position)
                                    list.get(position).setIsclickable(true);
                            }
                        }, 1300);
                        DeviceUtils2.findCamera(list.get(position).getIotId(), new CommonObserver<CameraBean>() {
                            @Override
                            protected void onError(String errorMsg) {
                                ToastUtils.showToast(errorMsg);
                            }

                            @Override
                            protected void onSuccess(CameraBean cameraBean) {
                                if (cameraBean == null || TextUtils.isEmpty(cameraBean.getDevMac())) {
                                    return;
                                }
                                RxBus.getInstance().post(new HCCameraDisPlayEvent(cameraBean));


                            }
                        });

                    }
                } else if(list.get(position).getProductId() ==1086106942){
                    // Passes the row index, the device itself, its display name, position id and
                    // fId to FeederMainActivity.
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("position",position);
                    bundle3.putSerializable("device", (Serializable) list.get(position));
                    bundle3.putString("name", list.get(position).getDisplayName());
                    bundle3.putInt("positionId", list.get(position).getPositionid());
                    bundle3.putInt("fid", list.get(position).getfId());
                    Intent intent =new Intent();
                    intent.setClass(DeviceSharedListActivity.this, FeederMainActivity.class);
                    intent.putExtras(bundle3);
                    startActivity(intent);
                } else {
                    // Same 1300 ms debounce. Which view callback runs for this row (popup, lock,
                    // IR, scene and so on) is left to the presenter's onClick.
                    if (list.get(position).isIsclickable()) {
                        list.get(position).setIsclickable(false);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.setClickable(true);
                                if(list !=null && list.size() > position )
                                    list.get(position).setIsclickable(true);
                            }
                        }, 1300);

                        mPresenter.onClick(list.get(position), position, view);

                    }


                }
            }
        });


    }

    /**
     * @param cloudDeviceStatus 刷新设备在线状态
     */
    private void refreshDeviceIsOnline(CloudDeviceStatus cloudDeviceStatus) {
        // Applies an online-state event to matching rows. A row must share the event's iotId. If
        // the event has no subIotId, only rows that also lack one match; otherwise the row's
        // subIotId must equal it. Example: event (A, empty) updates the row (A, empty) but not (A,
        // S1), while event (A, S1) updates only (A, S1). Each match gets its online flag set and a
        // row refresh queued.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < list.size(); i++) {

                    DeviceDB deviceDB = list.get(i);
                    // A null event is checked on every iteration, so it simply matches nothing.
                    if (cloudDeviceStatus != null && deviceDB.getIotId().equals(cloudDeviceStatus.iotId)) {

                        if (TextUtils.isEmpty(cloudDeviceStatus.subIotId)) {

                            //如果子Id为空才能相等
                            if (TextUtils.isEmpty(deviceDB.getSubIotId())) {
                                deviceDB.setOnline(cloudDeviceStatus.inOnline());
                                setMessage(i);
                            }

                        } else {
                            //子Id和子Id相等
                            if (!TextUtils.isEmpty(deviceDB.getSubIotId())) {
                                if (deviceDB.getSubIotId().equals(cloudDeviceStatus.subIotId)) {
                                    deviceDB.setOnline(cloudDeviceStatus.inOnline());
                                    setMessage(i);
                                }

                            }


                        }


                    }
                }

            }
        });

    }

    /**
     * Queues a `what` 0 message carrying the row index. The main-looper handler then calls
     * notifyItemChanged for that row, which keeps adapter updates on the main thread.
     */
    private void setMessage(int i) {
        Message msg = Message.obtain();
        msg.what = 0;
        Bundle bundle  = new Bundle();
        bundle.putInt("position",i);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }


    /**
     * Handles a state-change event. It loads stored records with flag "1" by iotId when subSetId
     * is empty, otherwise by subsetId, removes duplicates, then gives each remaining record to
     * ViewHelpUtils.stateChangeUI together with the raw messages, the shown list and the handler.
     */
    private void stateChangeDevice(List<MessageData> list, String iotId, String subSetId,int productId) {
        List<DeviceDB> deviceDBList;
        if(TextUtils.isEmpty(subSetId)){
            deviceDBList = LitePal.where("iotId=? and flag=?" ,iotId,"1").find(DeviceDB.class);
        }else{
            deviceDBList = LitePal.where("subsetId=? and flag=?" ,subSetId,"1").find(DeviceDB.class);
        }
        if(deviceDBList!=null && deviceDBList.size()>0){
            // Nothing is done while the shown list is empty.
            if(this.list.size() >0){
                for (int i = 0; i <deviceDBList.size() ; i++) {
                    // Compares every pair with j > i, walking j down from the end, so removing
                    // index j never shifts indices still to be compared. Two records without
                    // subsetId match on deviceMac. Records with a subsetId match on deviceMac and
                    // subsetId, plus positionid for subset types "41", "42", "43", "50", "51" and
                    // "52".
                    for (int j = deviceDBList.size()-1; j >i ; j--) {
                        if(TextUtils.isEmpty(deviceDBList.get(i).getSubsetId())){
                            if(j<deviceDBList.size() && i <deviceDBList.size() && deviceDBList.get(j).getDeviceMac().equals(deviceDBList.get(i).getDeviceMac()) && TextUtils.isEmpty(deviceDBList.get(j).getSubsetId())){
                                // A match with the same id is only dropped from the in-memory
                                // list. A match with a different id is also deleted from the
                                // database. Example: id 5 at i=0 and id 9 at j=2 with the same mac
                                // and no subsetId causes record 9 to be deleted, and the list
                                // shrinks by one.
                                if((deviceDBList.get(i).getId() ==deviceDBList.get(j).getId())){
                                    deviceDBList.remove(j);
                                }else{
                                    deviceDBList.get(j).delete();
                                    deviceDBList.remove(j);
                                }

                            }

                        }else{
                            if(j<deviceDBList.size() && i <deviceDBList.size() && deviceDBList.get(j).getDeviceMac().equals(deviceDBList.get(i).getDeviceMac()) && !TextUtils.isEmpty(deviceDBList.get(j).getSubsetId()) && deviceDBList.get(j).getSubsetId().equals(deviceDBList.get(i).getSubsetId())) {
                                if (deviceDBList.get(i).getSubsetType().equals("41") || deviceDBList.get(i).getSubsetType().equals("42") || deviceDBList.get(i).getSubsetType().equals("43") || deviceDBList.get(i).getSubsetType().equals("50") || deviceDBList.get(i).getSubsetType().equals("51") || deviceDBList.get(i).getSubsetType().equals("52")) {
                                    if (deviceDBList.get(j).getPositionid() == deviceDBList.get(i).getPositionid()) {
                                        if((deviceDBList.get(i).getId() ==deviceDBList.get(j).getId())){
                                            deviceDBList.remove(j);
                                        }else{
                                            deviceDBList.get(j).delete();
                                            deviceDBList.remove(j);
                                        }
                                    }
                                } else {
                                    if((deviceDBList.get(i).getId() ==deviceDBList.get(j).getId())){
                                        deviceDBList.remove(j);
                                    }else{
                                        deviceDBList.get(j).delete();
                                        deviceDBList.remove(j);
                                    }
                                }
                            }

                        }
                    }
                }
                if(deviceDBList != null &&deviceDBList.size()>0){
                    for (DeviceDB deviceDB:deviceDBList) {
                        if(deviceDB.getFlag() == 1 ) {

                            // Receives the handler defined at the end of this class along with the
                            // shown list.
                            ViewHelpUtils.stateChangeUI(list,iotId,subSetId,this.list,deviceDB,handler);
                        }
                    }

                }
            }
        }
    }

    /**
     * 语音播报
     */
    private void setSpeak(String name,String value) {
        // A value of "0" speaks the name followed by the cancel text; any other value speaks the
        // name followed by the alarm text.
        if(value.equals("0")){
            SpeakTTSUtils.getInstance().speak(name+getString(R.string.tts_tips_cancel));
        }else{
            SpeakTTSUtils.getInstance().speak(name+getString(R.string.tts_tips_alarm));

        }
    }
    @Override
    public void dissRefreshPop() {
        // Also stops the swipe spinner; swr is null-checked before use.
        super.dissRefreshPop();
        if(null != swr){
            swr.setRefreshing(false);
        }
    }
    @Override
    public void onRefresh(List<CloudDevice> deviceList) {
        // Converts the cloud devices to DeviceDB rows and replaces the contents of list in place,
        // keeping the adapter's reference. Afterwards it caches infrared (ETDevice) data for
        // certain product ids.
        swr.setRefreshing(false);
        List<DeviceDB> deviceDBList = DataDBUtils.getDeviceDBs(deviceList);
        LogUtil.e("分享的列表",deviceDBList.size()+"");
        if(list !=null && list.size()>0){
            list.clear();
        }
        if(deviceDBList.size()>0){
            for (DeviceDB deviceDB:deviceDBList) {
                list.add(deviceDB);
            }
        }
        devicesAdapter3.notifyDataSetChanged();
        if(list.size()>0){
            for (DeviceDB device:deviceDBList) {
                // Only rows with product id 1008672832 or 1007860899 and an empty subset name
                // trigger a findDevice request by iotId. Their results are saved locally so that
                // toAir and the handler's case 3 can find ETDevice records later.
                if(device.getProductId() ==1008672832 ||device.getProductId() == 1007860899){

                    if(TextUtils.isEmpty(device.getSubsetName())){
                        DeviceUtils2.findDevice(device.getIotId(), new CommonObserver<List<ETDevice>>() {
                            @Override
                            protected void onError(String errorMsg) {
                                LogUtil.e("请求失败",errorMsg);
                            }

                            @Override
                            protected void onSuccess(List<ETDevice> etDevices) {
                                LogUtil.e("请求成功",etDevices.toString());
                                LogUtil.e("sdfsfd",etDevices.size()+"");
                                // An empty or null result ends the callback with nothing saved.
                                if(etDevices == null||etDevices.size() ==0){
                                    return;
                                }
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (ETDevice etDevice:etDevices) {
                                            try {
                                                // Stores an ET device and its keys only if no device
                                                // with that mID is saved yet, so repeated refreshes
                                                // do not insert duplicates. Each is stamped with the
                                                // "pid" preference as username. A failure on one
                                                // device is logged and the loop moves on.
                                                ETDevice etDevice1 = LitePal.where("mID=" + etDevice.GetID()).findFirst(ETDevice.class);
                                                if(etDevice1 ==null){
                                                    etDevice.setUsername(SharedPreferencesMgr.getString("pid",""));
                                                    etDevice.save();
                                                    for(ETKey etKey : etDevice.getmKeyList()){
                                                        etKey.setUsername(SharedPreferencesMgr.getString("pid",""));
                                                        etKey.save();
                                                    }
                                                }

                                            }catch (Exception e){
                                                LogUtil.e("ETDevice保存失败", String.valueOf(e));
                                            }
                                        }




                                    }
                                });
                            }
                        });

                    }

                }
            }

        }
    }

    @Override
    public void ondelete(int position) {
        LogUtil.e("来过搜索");
        swr.setRefreshing(true);
        mPresenter.getSharedDevice();

    }

    @Override
    public void showpop_7(int position) {
        if(null != scalePopup7_1) {
            scalePopup7_1.setPosition(position);
            scalePopup7_1.showPopupWindow();
        }else{
            createPop();
            scalePopup7_1.setPosition(position);
            scalePopup7_1.showPopupWindow();
        }


    }

    @Override
    public void showslideFromBottomPopup(int position , DeviceDB deviceDB) {
        if(deviceDB.getFlag() ==1) {
            if (null != slideFromBottomPopup5) {
                slideFromBottomPopup5.setPosition(position);
                if(deviceDB.getSubsetType().equals("160")){
                    slideFromBottomPopup5.setVisibFw(false);
                }else{
                    slideFromBottomPopup5.setVisibFw(true);
                }
                slideFromBottomPopup5.showPopupWindow();
            } else {
                createPop();
                slideFromBottomPopup5.setPosition(position);
                if(deviceDB.getSubsetType().equals("160")){
                    slideFromBottomPopup5.setVisibFw(false);
                }else{
                    slideFromBottomPopup5.setVisibFw(true);
                }
                slideFromBottomPopup5.showPopupWindow();
            }
        }

    }

    @Override
    public void controlLock(View view,  DeviceDB deviceDB, int position) {
        if(deviceDB.getFlag() ==1) {
            if (null == scalePopup4_1) {
                createPop();
            }
            scalePopup4_1.setPosition(position);
            scalePopup4_1.showPopupWindow();
        }

    }

    @Override
    public void toStick(DeviceDB deviceDB) {
        if(deviceDB.getFlag() ==1) {
            Bundle bundle = new Bundle();
            DeviceDB deviceDB1 = LitePal.where("subsetId=?", deviceDB.getSubsetId()).findFirst(DeviceDB.class);
            bundle.putSerializable("device", deviceDB1);
            IntentUtils.AtoBactivity(DeviceSharedListActivity.this, StickerActivity.class, bundle);
        }

    }

    @Override
    public void toCaiD(DeviceDB deviceDB) {
        if(deviceDB.getFlag() ==1) {
            Bundle bundle = new Bundle();
            DeviceDB deviceDB1 = LitePal.where("subIotId=?", deviceDB.getSubIotId()).findFirst(DeviceDB.class);
            if (deviceDB1 != null) {
                LogUtil.e("彩灯打印",deviceDB1.toString());
                bundle.putSerializable("device", deviceDB1);
                IntentUtils.AtoBactivity(DeviceSharedListActivity.this, CaiDendActivity.class, bundle);
            }else{
                ToastUtils.showToast(getString(R.string.tost_data_error));
            }
        }

    }

    @Override
    public void toHW(DeviceDB deviceDB) {
        if(deviceDB.getFlag() ==1){
            Bundle bundle = new Bundle();
            bundle.putInt("rid", deviceDB.getrId());
            bundle.putString("iotId",deviceDB.getIotId());
            if(deviceDB.getFlag()!=0){
                bundle.putBoolean("isShared",true);
            }else{
                //说明是主人的
                bundle.putBoolean("isShared",false);
            }
            IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceListActivity.class, bundle);
        }
    }

    @Override
    public void toAir(DeviceDB deviceDB) {
        if(deviceDB.getFlag() ==1) {
            ETDevice etDevice = LitePal.where("mID=?", deviceDB.getSubsetId()).findFirst(ETDevice.class);
            if (etDevice == null) {
                ToastUtils.showToast(getString(R.string.device_data_error));
                return;

            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("etdevice", etDevice);
            LogUtil.e("电视码打印", etDevice.toString());
            switch (deviceDB.getSubsetType()) {
                case "0":
                    IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceCustomCreatActivity.class, bundle);
                    break;

                case "8960":
                    IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceCameraActivity.class, bundle);
                    break;
                case "9984":
                    IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceAPActivity.class, bundle);
                    break;
                case "24576":
                    IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceDVDActivity.class, bundle);
                    break;

                case "10496":
                    IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceAudioActivity.class, bundle);
                    break;
                case "12032":
                    IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceHWActivity.class, bundle);
                    break;
                case "12544":
                    IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceRobotActivity.class, bundle);
                    break;

                case "8448":
                    IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceTVActivity.class, bundle);
                    break;
                case "16384":
                    IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceTVActivity.class, bundle);

                    break;

                case "32768":
                    IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceFansActivity.class, bundle);
                    break;
                case "49152":
                    IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceAirActivity.class, bundle);
                    break;
                case "8192":
                    IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceTVActivity.class, bundle);
                    break;
                case "40960":
                    IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceTYYActivity.class, bundle);
                    break;
            }
        }
    }

    @Override
    public void toControlScene(DeviceDB deviceDB) {
        if(deviceDB.getFlag() ==1) {
            if (deviceDB.getSubsetType().equals("35")) {
                if (null == scalePopup7_2) {
                    createPop();

                }
                scalePopup7_2.setPosition(deviceDB);
                scalePopup7_2.showPopupWindow();
            } else {
                if (null == scalePopup7_3) {
                    createPop();

                }
                scalePopup7_3.setPosition(deviceDB);
                scalePopup7_3.showPopupWindow();
            }
        }
    }

    @Override
    public void toAirContorl(DeviceDB deviceDB) {
        if(deviceDB.isOnline()){
            Bundle bundle = new Bundle();
            if(null !=deviceDB){
                bundle.putSerializable("deviceDB",deviceDB);
                IntentUtils.AtoBactivity(this,AirConditionActivity.class,bundle);
            }else{
                ToastUtils.showToast(getString(R.string.roomsfragment_tost_4));
            }
        }else{
            ToastUtils.showToast(getString(R.string.roomsfragment_tost_8));
        }

    }

    /**
     * Bound to the main looper, so work posted from ThreadUtils or other threads reaches the
     * adapter on the UI thread. `what` 0 refreshes a row. `what` 1 refreshes a row and announces
     * name/value through setSpeak. `what` 3 opens the air-conditioner IR screen for row arg1.
     * Other values are ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case 0:
                    int position = msg.getData().getInt("position");
                    devicesAdapter3.notifyItemChanged(position);
                    break;
                case 1:
                    Bundle bundle = msg.getData();
                    int position1 = bundle.getInt("position");
                    String name = bundle.getString("name");
                    String value = bundle.getString("value");
                    devicesAdapter3.notifyItemChanged(position1);
                    setSpeak(name,value);
                    break;

                // Finds the ETDevice whose mID equals the subsetId of row arg1. Any exception,
                // such as an index past the end of list, is logged instead of crashing.
                case 3:
                    try{
                        ETDevice etDevice = LitePal.where("mID=?", list.get(msg.arg1).getSubsetId()).findFirst(ETDevice.class);
                        if(etDevice !=null) {
                            Bundle bundle3 = new Bundle();
                            bundle3.putSerializable("etdevice", etDevice);
                            IntentUtils.AtoBactivity(DeviceSharedListActivity.this, HWDeviceAirActivity.class, bundle3);
                        }else{
                            ToastUtils.showToast(getString(R.string.device_data_error));

                        }
                    }catch (Exception e){
                        LogUtil.e("device","出错了");

                    }


                    break;
            }
        }
    };
}
