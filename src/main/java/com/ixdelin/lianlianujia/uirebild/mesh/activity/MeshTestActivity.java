/*
 * Runs a Bluetooth mesh screen with two lists: devices found by a scan, which the user ticks and
 * provisions, and members of the current mesh group, which a tap switches on or off. initView
 * builds the adapters, popups, RxBus subscription and satellite menu, then setLisenter wires the
 * item and popup callbacks. MeshManage's singleton does all radio work and reports back through
 * onFund, onBLEMeshNetInComple and onRefreshBLEMeshList. The two backing lists are shared by those
 * callbacks and the adapters, so each addition or rebuild is followed by a notify call. A loading
 * popup covers scans and provisioning and closes after 10 seconds or on a completion callback.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltemex.le.mesh.meshframework.MeshDevice;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.custom.MaxHeightRecyclerView;
import com.ixdelin.lianlianujia.uirebild.mesh.adapter.MeshDeviceListAdapter;
import com.ixdelin.lianlianujia.uirebild.mesh.adapter.MeshSearchDeviceAdapter;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.BLEDeviceInfo;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.BLEMeshConterlDevice;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.BLEMeshSearchDevice;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.MeshGattProxyConnectedEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.event.MeshHeartBeatEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.lisenter.BLEMeshFundDeviceLisenter;
import com.ixdelin.lianlianujia.uirebild.mesh.lisenter.BLEMeshNetInCompleLisenter;
import com.ixdelin.lianlianujia.uirebild.mesh.lisenter.CheckChangeOnLisenter;
import com.ixdelin.lianlianujia.uirebild.mesh.manage.MeshManage;
import com.ixdelin.lianlianujia.uirebild.mesh.utils.FTPFileUtils;
import com.ixdelin.lianlianujia.uirebild.mesh.utils.Util;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SimpleAnimUtil;
import com.ixdelin.lianlianujia.utils.SpaceItemDecoration;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.PositionConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.ixdelin.lianlianujia.view.popupview.DeviceMenuPopup;
import com.iot.cloud.sdk.bean.CloudDevice;

import csy.menu.satellitemenulib.view.SatelliteMenu;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MeshTestActivity extends BaseActivity implements BLEMeshFundDeviceLisenter, BLEMeshNetInCompleLisenter {
    /**
     * Filled by MeshTestActivity_ViewBinding from the layout; rv5 shows scan results and rv6 shows
     * the mesh group grid.
     */
    MaxHeightRecyclerView rv5;
    RecyclerView rv6;
    LinearLayout llSssb;
    LinearLayout llYtjsb;
    ImageView ivBack;
    TextView tvTitle;
    SatelliteMenu satellite;
    TextView tvSslb;
    TextView tvTjlb;
    /**
     * Backing list of scan results: onFund appends to it, the tick box callback flips isCheck, and
     * provisioning sends each entry whose isCheck is true.
     */
    private List<BLEMeshSearchDevice> bleMeshSearchDeviceList;
    private MeshSearchDeviceAdapter meshSearchDeviceAdapter;
    /**
     * Backing list of mesh group members, built from MeshManage's device names at start and again
     * in onRefreshBLEMeshList; adapter positions index straight into it.
     */
    private List<BLEMeshConterlDevice> bleMeshConterlDeviceList;
    private MeshDeviceListAdapter meshDeviceContrlAdapter2;
    private DeviceMenuPopup scalePopup2;
    private PositionConfirmPopup scalePopup1_2;
    private ConfirmPopup scalePopup1;
    /**
     * Loading popup for scans and provisioning, closed by a 10 000 ms delayed post or by either
     * completion callback, whichever runs first.
     */
    private LoadingPopup refresh;
    private CloudDevice cloudDevice;
    /**
     * RxBus subscription, bound to the lifecycle and also disposed explicitly in onDestroy.
     */
    private Disposable disposable;


    /**
     * Sets up the mesh stack only when Util.checkBle passes; the rest of initView still runs and
     * calls MeshManage either way.
     */
    protected void initPresenter() {

        if (Util.checkBle(this)) {
            MeshManage.getSingle().initMesh();

        }
    }

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText("Mesh设备列表");
        tvSslb.setVisibility(View.GONE);
        tvTjlb.setVisibility(View.GONE);
        initPresenter();
        // Registered before any scan or provisioning can start, so the completion and refresh
        // callbacks reach this activity.
        MeshManage.getSingle().setBleMeshNetInCompleLisenter(this);
        bleMeshSearchDeviceList = new ArrayList<>();
        bleMeshConterlDeviceList = new ArrayList<>();
        meshSearchDeviceAdapter = new MeshSearchDeviceAdapter(bleMeshSearchDeviceList);


        rv5.setLayoutManager(new LinearLayoutManager(this));
        rv5.setAdapter(meshSearchDeviceAdapter);
        meshDeviceContrlAdapter2 = new MeshDeviceListAdapter(bleMeshConterlDeviceList);


        int space_size = AppUtil.dip2px(MyApp.getAppContext(), 8.0F);


        View emptyView = View.inflate(MeshTestActivity.this, R.layout.list_emtity, null);


        // Three-column grid; the decoration is given the same column count and the 8 dp gap
        // converted to pixels above.
        rv6.setLayoutManager(new GridLayoutManager(this, 3));
        rv6.addItemDecoration(new SpaceItemDecoration(3, space_size, true));
        rv6.setNestedScrollingEnabled(true);
        // The adapter is bound to rv6 before setEmptyView, so the inflated empty layout takes the
        // grid's place while the member list is empty.
        meshDeviceContrlAdapter2.bindToRecyclerView(rv6);
        meshDeviceContrlAdapter2.setEmptyView(emptyView);
        rv6.setAdapter(meshDeviceContrlAdapter2);
        scalePopup2 = new DeviceMenuPopup(this, false, true);
        scalePopup1_2 = new PositionConfirmPopup(this);
        refresh = new LoadingPopup(this);
        scalePopup1 = new ConfirmPopup(this);
        scalePopup1.setTitele("您确定要关闭此设备的蓝牙吗？");
        // Preloads the group that is already provisioned: each name becomes a grid item with onoff
        // "0", and its last flag is true only if a DeviceDB row has set_blu equal to the mac that
        // getBleDeviceMac returns for that name.
        List<String> currentMeshGroupDevice = MeshManage.getSingle().getCurrentMeshGroupDevice();
        if (currentMeshGroupDevice != null && currentMeshGroupDevice.size() > 0) {
            tvTjlb.setVisibility(View.VISIBLE);

            LogUtil.e("mesh设备数量", currentMeshGroupDevice.size() + "//" + currentMeshGroupDevice.toString());
            for (String s : currentMeshGroupDevice) {
                List<DeviceDB> deviceDBList = LitePal.where("set_blu=?", MeshManage.getSingle().getBleDeviceMac(s)).find(DeviceDB.class);
                if (deviceDBList != null && deviceDBList.size() > 0) {
                    bleMeshConterlDeviceList.add(new BLEMeshConterlDevice(true, s, "0", s,true));
                } else {
                    bleMeshConterlDeviceList.add(new BLEMeshConterlDevice(true, s, "0", s,false));
                }
            }
            meshDeviceContrlAdapter2.notifyDataSetChanged();
        }
        //拿到该网关
        DeviceDB db = LitePal.where("productId = ?", "1001155001").findFirst(DeviceDB.class);
        if (db != null) {
            LogUtil.e("打印蓝牙网关", db.toString());
            cloudDevice = DataDBUtils.BtoA(db);
        }
        // Must run after the adapters and popups above exist, since it attaches listeners to each
        // of them.
        setLisenter();


        // Every event is logged; only MeshHeartBeatEvent leads to work, a full grid redraw posted
        // through handler, while MeshGattProxyConnectedEvent is matched and does nothing.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        LogUtil.e(o.toString());
                        if (o instanceof MeshHeartBeatEvent) {
                            //说明受到主节点心跳包
                            handler.post(() -> meshDeviceContrlAdapter2.notifyDataSetChanged());
                        } else if (o instanceof MeshGattProxyConnectedEvent) {

                        }

                    }
                });

        // Titles and icons are parallel lists: index i of each describes menu item i, which is
        // also the i passed to onClick below.
        List<String> titles = new ArrayList<>();
        titles.add("搜索");
        titles.add("配网");
        titles.add("重连");

        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.new_icon_sm);
        images.add(R.mipmap.new_icon_pw);
        images.add(R.mipmap.new_icon_cl);

        satellite.getmBuilder()
                .setMenuImage(R.mipmap.new_icon_add)
                .setMenuItemImageResource(images)
                .setMenuItemNameTexts(titles)
                .setOnMenuItemClickListener(new SatelliteMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(View view, int i) {
                        LogUtil.e("点击item", i + "");
                        // Item 0 repeats the bt_ss branch of onClick and item 1 the bt_pw branch;
                        // item 2 uploads the app's files directory under the name meshtest01, the
                        // same as bt_lj.
                        switch (i) {
                            case 0:
                                refresh.showPopupWindow();
                                handler.postDelayed(() -> refresh.dismiss(), 10000);
                                llSssb.setVisibility(View.VISIBLE);
                                MeshManage.getSingle().searchBLEDevice(MeshTestActivity.this);
                                break;
                            case 1:
                                refresh.showPopupWindow();
                                handler.postDelayed(() -> refresh.dismiss(), 10000);
                                for (BLEMeshSearchDevice bleMeshSearchDevice : bleMeshSearchDeviceList) {
                                    if (bleMeshSearchDevice.isCheck())
                                        MeshManage.getSingle().addBLEDevice(bleMeshSearchDevice.getMeshBluetoothDevice());
                                }

                                break;
                            case 2:
                                FTPFileUtils.getSingle().upLoadMeshFiles(MyApp.getAppContext().getFilesDir(), "meshtest01");
                                break;
                        }
                    }
                })
                .creat();


    }

    /**
     * Wires the tick boxes, taps and long taps, and the popup chain: a long tap opens the menu
     * popup, its item 1 opens the confirm popup, and confirming deletes.
     */
    private void setLisenter() {
        meshSearchDeviceAdapter.setCheckChangeOnLisenter(new CheckChangeOnLisenter() {
            @Override
            public void onChange(int position, boolean b) {
                // Only the model changes here; no notify call follows.
                bleMeshSearchDeviceList.get(position).setCheck(b);
            }
        });
        meshDeviceContrlAdapter2.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup keeps the position so its item callback knows which member it applies
                // to.
                scalePopup2.setPotiton(position);
                scalePopup2.showPopupWindow();
                return true;
            }
        });

        meshDeviceContrlAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Entries whose isIsgw() is true ignore taps.
                if (bleMeshConterlDeviceList.get(position).isIsgw())
                {
                    return;
                }
                // Stored "0" sends 1 and any other value sends 0; for example "1" sends 0 and then
                // stores "0".
                int onoff = 1;
                if (bleMeshConterlDeviceList.get(position).getOnoff().equals("0")) {
                    onoff = 1;
                } else {
                    onoff = 0;
                }
                String bleMac = MeshManage.getSingle().getBleDeviceMac(bleMeshConterlDeviceList.get(position).getDevice());
                MeshManage.getSingle().controlBLEDevice(bleMac, onoff, null);

                // The stored state and cell change right after sending, without waiting for a
                // reply; controlBLEDevice is given null as its third argument.
                bleMeshConterlDeviceList.get(position).setOnoff(onoff+"");
                meshDeviceContrlAdapter2.notifyItemChanged(position);

                SimpleAnimUtil.setScaleAnimator(view);

            }
        });

        scalePopup2.setOnClickScalePopupItemLisenter(new DeviceMenuPopup.OnClickScalePopupItemLisenter() {
            @Override
            public void onClick(int itemPosition, int position) {
                switch (itemPosition) {
                    // Item 0 opens BLEDeviceSheZhiActivity with a BLEDeviceInfo built from this
                    // member; the group and firmware version are fixed strings, not read from the
                    // device.
                    case 0:
                        //设置自己 设备的 页面跳转
                        Bundle bundle = new Bundle();
                        BLEDeviceInfo bleDeviceInfo = new BLEDeviceInfo();
                        bleDeviceInfo.setDeviceName(bleMeshConterlDeviceList.get(position).getDevice());
                        bleDeviceInfo.setBleMac(MeshManage.getSingle().getBleDeviceMac(bleMeshConterlDeviceList.get(position).getDevice()));
                        bleDeviceInfo.setGroup("ALL");
                        bleDeviceInfo.setFirmware_version("2.78");
                        bleDeviceInfo.setIswg(bleMeshConterlDeviceList.get(position).isIsgw());
                        bundle.putSerializable("device", bleDeviceInfo);
                        IntentUtils.AtoBactivity(MeshTestActivity.this, BLEDeviceSheZhiActivity.class, bundle);
                        scalePopup2.dismiss();
                        break;
                    case 1:
                        // Item 1 builds an HTML title with the device name in colour and hands the
                        // position to the confirm popup so it can pass it back on confirm.
                        scalePopup1_2.setTitele(getString(R.string.roomsfragment_pop_tt)
                                + "<font color='#fd624d'>" +
                                bleMeshConterlDeviceList.get(position).getDevice() + "</font>"
                                + getString(R.string.roomsfragment_pop_tt_1));
                        LogUtil.e("打印十大但是", position + "");

                        scalePopup1_2.setPosition(position);
                        scalePopup1_2.showPopupWindow();
                        scalePopup2.dismiss();
                        break;
                    case 2:
                        scalePopup2.dismiss();
                        break;
                }
            }
        });

        scalePopup1_2.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
            @Override
            public void onClick(int position) {
                LogUtil.e("删除蓝牙得位置=" + position);
                // Only asks MeshManage to delete; the local list is untouched here and changes
                // only when onRefreshBLEMeshList rebuilds it.
                MeshManage.getSingle().deleteBLEDevice(bleMeshConterlDeviceList.get(position).getDevice());
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Disposes the subscription and calls dissSearchBLEDevice before the base class teardown
        // runs.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        MeshManage.getSingle().dissSearchBLEDevice();
        super.onDestroy();
    }

    @Override
    public void onFund(MeshDevice device) {

        handler.post(() -> {
            tvSslb.setVisibility(View.VISIBLE);
            if (bleMeshSearchDeviceList.size() == 0)
                bleMeshSearchDeviceList.add(new BLEMeshSearchDevice(device, true));
            else
                bleMeshSearchDeviceList.add(new BLEMeshSearchDevice(device, false));
            // size - 1 is the index of the entry just appended.
            meshSearchDeviceAdapter.notifyItemInserted(bleMeshSearchDeviceList.size() - 1);
        });


    }

    @Override
    public void onDeleteDeviceFails() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast("主节点未连接，删除设备失败");
            }
        });
    }

    /**
     * Handles the four buttons bound in MeshTestActivity_ViewBinding. bt_pw provisions each ticked
     * scan result, so pressing it before any scan sends nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_lj:
                FTPFileUtils.getSingle().upLoadMeshFiles(MyApp.getAppContext().getFilesDir(), "meshtest01");
                break;
            case R.id.bt_pw:
                refresh.showPopupWindow();
                handler.postDelayed(() -> refresh.dismiss(), 10000);
                for (BLEMeshSearchDevice bleMeshSearchDevice : bleMeshSearchDeviceList) {
                    if (bleMeshSearchDevice.isCheck())
                        MeshManage.getSingle().addBLEDevice(bleMeshSearchDevice.getMeshBluetoothDevice());
                }
                break;
            case R.id.bt_ss:
                refresh.showPopupWindow();
                handler.postDelayed(() -> refresh.dismiss(), 10000);
                llSssb.setVisibility(View.VISIBLE);
                MeshManage.getSingle().searchBLEDevice(this);
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and click handlers through MeshTestActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.new_activity_mesh_test;
    }

    /**
     * Closes the loading popup on the UI thread once a device finishes joining, ahead of the
     * 10-second timer.
     */
    @Override
    public void onBLEMeshNetInComple(String deviceId) {
        //用于网络设备入网完成的时候
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh.dismiss();
            }
        });
    }

    @Override
    public void onStopSearch() {

    }

    /**
     * Replaces the member list with deviceMacList, tagging each entry by the same set_blu lookup
     * used at start, then empties the scan results and hides their section.
     */
    @Override
    public void onRefreshBLEMeshList(List<String> deviceMacList) {
        //用于刷新当前设备列表的时候
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvSslb.setVisibility(View.GONE);
                tvTjlb.setVisibility(View.VISIBLE);

                refresh.dismiss();

                if (bleMeshConterlDeviceList.size() > 0) {
                    bleMeshConterlDeviceList.clear();
                }
                for (String s : deviceMacList) {
                    List<DeviceDB> deviceDBList = LitePal.where("set_blu=?", MeshManage.getSingle().getBleDeviceMac(s)).find(DeviceDB.class);
                    bleMeshConterlDeviceList.add(new BLEMeshConterlDevice(true, s, "0", s, deviceDBList != null && deviceDBList.size() > 0));
                }

                meshDeviceContrlAdapter2.notifyDataSetChanged();
                bleMeshSearchDeviceList.clear();
                meshSearchDeviceAdapter.notifyDataSetChanged();
                llSssb.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onShouPop() {

    }

    @Override
    public void onDissPop() {

    }
}
