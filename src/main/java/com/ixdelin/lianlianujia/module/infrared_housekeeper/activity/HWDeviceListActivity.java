/*
 * Lists the infrared devices under one hub as a three-column grid. The hub is named by the "iotId"
 * launch extra, the list is fetched through the presenter, and an add-device entry is appended
 * last. Tapping a device opens a control screen chosen by its type code. Long-pressing opens a
 * menu that leads to rename, saved remotely through DeviceUtils2 and then locally, or to a
 * confirmed delete followed by a reload. Popups are built lazily by creatPop, dropped in onPause
 * and rebuilt in onStart, and a bus subscription reloads the list on any DeviceEvent.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.HWDeviceCustomCreatActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.adapter.HWDeviceListCmdAdapter;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.presenter.HWDeviceListPresenter;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.view.IDeviceListView;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AddDeviceEvent;
import com.ixdelin.lianlianujia.rxbus.event.DeviceEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SpaceItemDecoration;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.ixdelin.lianlianujia.view.popupview.DeviceMenuPopup;
import com.ixdelin.lianlianujia.view.popupview.RenamePopup;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HWDeviceListActivity extends BaseActivity<HWDeviceListPresenter> implements IDeviceListView {
    /**
     * Position picked from the long-press menu, shared by the rename and delete popups; -1 until
     * one is picked. The delete and rename paths check it against the list bounds.
     */
    private int index = -1;
    private boolean isClickable = true;
    /**
     * 用于判断是否可编辑的，为真时不可以编辑
     */
    private boolean isShared;

    private HWDeviceListCmdAdapter hwDeviceListCmdAdapter;
    /**
     * Same instance the adapter holds, so it is cleared and refilled in place rather than
     * replaced; once loaded, its last element is the add-device placeholder.
     */
    private List<ETDevice> list;
    /**
     * Launch extras, read for iotId on every load and also handed to child screens after an
     * "etdevice" entry is written into it; onDestroy nulls it.
     */
    private Bundle bundle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bc)
    TextView tvBc;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    private LoadingPopup refresh;//刷新设备列表的popp
    private ConfirmPopup scalePopup1;//删除设备确认
    /**
     * Long-press menu; its item callback records index and routes to the rename or delete popup.
     */
    private DeviceMenuPopup scalePopup3;
    private RenamePopup scalePopup4;//长按修改设备名字

    /**
     * Set from the "rid" extra; Bundle.getInt yields 0 for a missing key, so -1 remains only when
     * the caller passes it, and only then is the rename event skipped.
     */
    private int rid=-1;

    @Override
    protected void initPresenter(Intent intent) {
        // The launching intent must carry extras, because the bundle is dereferenced on the next
        // line.
        bundle = intent.getExtras();
        rid=bundle.getInt("rid");
        // Without the key isShared stays false, so the add-device entry opens the selection
        // screen.
        if (bundle.containsKey("isShared")) {
            isShared = bundle.getBoolean("isShared");
        }
        list = new ArrayList<>();
        mPresenter = new HWDeviceListPresenter(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any popup that is showing and then drops all four; onStart rebuilds them, and
        // each show helper rebuilds on demand if a click arrives first.
        if (refresh != null) {
            if (refresh.isShowing()) {
                refresh.dismiss();
            }
        }
        if (scalePopup1 != null) {
            if (scalePopup1.isShowing()) {
                scalePopup1.dismiss();
            }
        }

        if (scalePopup3 != null) {
            if (scalePopup3.isShowing()) {
                scalePopup3.dismiss();
            }
        }

        if (scalePopup4 != null) {
            if (scalePopup4.isShowing()) {
                scalePopup4.dismiss();
            }
        }
        refresh=null;
        scalePopup1 = null;
        scalePopup3=null;
        scalePopup4=null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recreates only the popups that onPause dropped; instances that still exist keep their
        // listeners.
        creatPop();
    }


    /**
     * The show helpers fall back to creatPop, which builds every missing popup, so the field is
     * set by the time showPopupWindow is called.
     */
    private void showPop1() {
        if (scalePopup1 != null) {
            scalePopup1.showPopupWindow();
        } else {
            creatPop();
            scalePopup1.showPopupWindow();
        }
    }

    private void showPop3() {
        if (scalePopup3 != null) {
            scalePopup3.showPopupWindow();
        } else {
            creatPop();
            scalePopup3.showPopupWindow();
        }
    }


    private void showPop4() {
        if (scalePopup4 != null) {
            scalePopup4.showPopupWindow();
        } else {
            creatPop();
            scalePopup4.showPopupWindow();
        }
    }

    private void showPopR() {
        if (refresh != null) {
            refresh.showPopupWindow();
        } else {
            creatPop();
            refresh.showPopupWindow();
        }
    }

    /**
     * Each popup is built only when its field is null, so repeated calls keep existing instances
     * and their listeners.
     */
    private void creatPop() {
        if (refresh == null) {
            refresh = new LoadingPopup(this);
        }
        if (scalePopup1 == null) {
            scalePopup1 = new ConfirmPopup(this);
            scalePopup1.setTitele(getString(R.string.hwdevicelist_delete));
            scalePopup1.setOnShuruClcikLisenter(new ConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    // Rejects an index of -1 or one past the end after a reload. The loading popup
                    // shown here stays up until onGetDeviceSuccess, onGetDeviceFail or
                    // onDeleteFail dismisses it.
                    if (index >= 0 && index < list.size()) {
                        showPopR();
                        mPresenter.DeleteHWDevice(list.get(index).GetID());
                    }

                }
            });
        }
        if (scalePopup3 == null) {
            scalePopup3 = new DeviceMenuPopup(this, false, false, true);
            scalePopup3.setOnClickScalePopupItemLisenter(new DeviceMenuPopup.OnClickScalePopupItemLisenter() {
                @Override
                public void onClick(int state, int position) {
                    switch (state) {
                        case 0://修改设备名字
                            // An out-of-range position leaves index unchanged and shows nothing.
                            if (position < 0 || position >= list.size()) {
                                break;
                            }
                            index = position;
                            if (scalePopup4 != null) {
                                scalePopup4.setName(list.get(position).GetName());
                                scalePopup4.showPopupWindow();
                            } else {
                                creatPop();
                                scalePopup4.setName(list.get(position).GetName());
                                scalePopup4.showPopupWindow();
                            }
                            break;
                        case 1://删除设备
                            // Stored here without a range check; the confirm listener checks it
                            // before deleting.
                            index = position;
                            showPop1();
                            break;

                    }

                }

            });
        }
        if (scalePopup4 == null) {
            scalePopup4 = new RenamePopup(this);
            scalePopup4.setOnShuruClcikLisenter(new RenamePopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String name) {
                    // Renames whichever entry the menu last stored in index.
                    updateDevice(index, name);
                }

                @Override
                public void ondismiss() {

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        // Disposed before the base teardown so a later DeviceEvent cannot trigger getData on a
        // destroyed activity.
        if(disposable!=null){
            disposable.dispose();
            disposable=null;
        }
        super.onDestroy();
        if (recyclerview != null) {
            recyclerview = null;
        }
        bundle = null;
        // Cancels requests still outstanding through RxHttpUtils.
        RxHttpUtils.cancelAll();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hw_device_list;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.device));
        // Adapter and activity share the list, which is empty until the first load completes.
        hwDeviceListCmdAdapter = new HWDeviceListCmdAdapter(list);
        recyclerview.setAdapter(hwDeviceListCmdAdapter);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.addItemDecoration(new SpaceItemDecoration(3, 80, false));
        getData();
        creatPop();
        setLisenter();

    }

    /**
     * Without an "iotId" extra nothing is requested and the grid stays empty; results come back
     * through onGetDeviceSuccess or onGetDeviceFail.
     */
    private void getData() {
        if (bundle != null) {
            if(bundle.containsKey("iotId")){
                mPresenter.getHWDeviceList(bundle.getString("iotId"));
            }
        }
    }

    private Disposable disposable;
    private void setLisenter() {
        // Routes on the tapped device's type code; three codes share the TV screen, and codes with
        // no case do nothing. Each device case writes the ETDevice into the shared launch bundle,
        // so the child screen also receives iotId, rid and isShared, and the entry is overwritten
        // on the next tap.
        hwDeviceListCmdAdapter.setOnItemClickListener((adapter, view1, position) -> {
            LogUtil.e("打印设备", list.get(position).GetType() + "");
            switch (list.get(position).GetType()) {
                case 0://自定义设备
                    bundle.putSerializable("etdevice",list.get(position));
                    IntentUtils.AtoBactivity(HWDeviceListActivity.this, HWDeviceCustomCreatActivity.class, bundle);
                    break;

                case 8960:
                    bundle.putSerializable("etdevice",list.get(position));
                    IntentUtils.AtoBactivity(HWDeviceListActivity.this, HWDeviceCameraActivity.class, bundle);

                    break;
                case 12032:
                    bundle.putSerializable("etdevice",list.get(position));
                    IntentUtils.AtoBactivity(HWDeviceListActivity.this, HWDeviceHWActivity.class, bundle);
                    break;
                case 49152:
                    bundle.putSerializable("etdevice",list.get(position));
                    IntentUtils.AtoBactivity(HWDeviceListActivity.this, HWDeviceAirActivity.class, bundle);

                    break;
                case 40960:
                    bundle.putSerializable("etdevice",list.get(position));
                    IntentUtils.AtoBactivity(HWDeviceListActivity.this, HWDeviceTYYActivity.class, bundle);

                    break;
                case 8192:
                case 8448:
                case 16384:
                    bundle.putSerializable("etdevice",list.get(position));
                    IntentUtils.AtoBactivity(HWDeviceListActivity.this, HWDeviceTVActivity.class, bundle);

                    break;
                case 32768://风扇

                    bundle.putSerializable("etdevice",list.get(position));
                    IntentUtils.AtoBactivity(HWDeviceListActivity.this, HWDeviceFansActivity.class, bundle);
                    break;
                case 24576:
                    bundle.putSerializable("etdevice",list.get(position));
                    IntentUtils.AtoBactivity(HWDeviceListActivity.this, HWDeviceDVDActivity.class, bundle);

                    break;
                case 12544:
                    bundle.putSerializable("etdevice",list.get(position));
                    IntentUtils.AtoBactivity(HWDeviceListActivity.this, HWDeviceRobotActivity.class, bundle);
                    break;

                case 9984:
                    bundle.putSerializable("etdevice",list.get(position));
                    IntentUtils.AtoBactivity(HWDeviceListActivity.this, HWDeviceAPActivity.class, bundle);
                    break;
                case 10496:
                    bundle.putSerializable("etdevice",list.get(position));
                    IntentUtils.AtoBactivity(HWDeviceListActivity.this, HWDeviceAudioActivity.class, bundle);

                    break;

                // Type code given to the placeholder in onGetDeviceSuccess; a fresh bundle
                // carrying only iotId is passed on.
                case -16777216://用于手动添加设备
                    if(isShared) {
                        ToastUtils.showToast("设备不属于该用户，不可编辑");
                    }else{
                        // This local shadows the field, which is reached through this.bundle on
                        // the next line.
                        Bundle bundle = new Bundle();
                        bundle.putString("iotId", this.bundle.getString("iotId"));
                        IntentUtils.AtoBactivity(HWDeviceListActivity.this, HWDeviceSelectActivity.class, bundle);
                    }
                    break;
            }


        });
        // Other event types are ignored; the subscription is kept in disposable so onDestroy can
        // end it.
        disposable=  RxBus.getInstance().toObservable().subscribe(o -> {
            if(o instanceof DeviceEvent){
                getData();
            }
        });

        hwDeviceListCmdAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The last position is the add-device placeholder; returning false leaves that long
            // press unconsumed.
            if(position==(list.size()-1)){
                return false;
            }
            if(scalePopup3!=null){
                // The menu hands this position back to its item callback as position.
                scalePopup3.setPotiton(position);
                scalePopup3.showPopupWindow();
            }else{
                creatPop();
                scalePopup3.setPotiton(position);
                scalePopup3.showPopupWindow();
            }

            return true;
        });
    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Sends the new name as mName and the device id as a string in mID. Only a response code of
     * "success" renames and saves the local ETDevice and redraws the grid. position is read again
     * inside the callback, so it must still address the same device when the response arrives.
     */
    private void updateDevice(int position, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("mName", name);
        map.put("mID", list.get(position).GetID() + "");
        DeviceUtils2.updateDevice(map, new CommonObserver<MessagObj>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("请求失败", errorMsg);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(MessagObj messagObj) {
                if (messagObj.getCode().equals("success")) {
                    list.get(position).SetName(name);
                    list.get(position).save();
                    hwDeviceListCmdAdapter.notifyDataSetChanged();
                    // Unlike delete, the rename event is posted only when rid is not -1.
                    if(rid!=-1){
                        RxBus.getInstance().post(new AddDeviceEvent(false,null,false,rid));
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.hwdevicelist_delete_falis));
                }
            }
        });
    }

    @Override
    public void onGetDeviceSuccess(List<ETDevice> devices) {
        LogUtil.e("打印设备",devices.size()+"");
        if (refresh != null) {
            // Dismissed without checking isShowing, which also closes a loader shown by a delete.
            refresh.dismiss();
        }
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        list.addAll(devices);
        // 末尾追加“添加设备”入口
        ETDevice etDevice = new ETDevice();
        etDevice.SetType(-16777216);
        etDevice.SetName(getString(R.string.jdplayalarm_save));
        list.add(etDevice);
        hwDeviceListCmdAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDeviceFail() {
        if (refresh != null) {
            refresh.dismiss();
        }
    }

    @Override
    public void onDeleteSuccess() {

        // Reload runs 1500 ms after the delete, and its result dismisses the loading popup shown
        // by the confirm listener.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getHWDeviceList(bundle.getString("iotId"));
            }
        },1500);
        // Posted on every successful delete, whatever the value of rid.
        RxBus.getInstance().post(new AddDeviceEvent(false,null,false,rid));
    }

    @Override
    public void onDeleteFail() {
        // Only the loader is dismissed; the list is left unchanged.
        if (refresh != null) {
            refresh.dismiss();
        }
    }
}
