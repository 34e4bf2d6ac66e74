/*
 * Lists the current family's devices for one fixed product id with an empty subsetId, removes
 * duplicate MACs, and lets the user upgrade one device or every eligible device. An upgrade sends
 * the control "pathSta"/"80" to the device. Each row's pathSta JSON is updated in two ways:
 * locally by changeState, which also saves it, and from UpgradeEvents on RxBus matched by MAC. Row
 * refreshes from those paths go through MyHandler. setView must come before initDate, because
 * initDate calls getView(). Events only take effect once initDate has built the list and adapter.
 * clearView ends the subscription.
 */
package com.ixdelin.lianlianujia.module.mian.my.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.entry.PathStaBean;
import com.ixdelin.lianlianujia.module.mian.my.adapter.DeviceFirmwareUpgradeAdapter;
import com.ixdelin.lianlianujia.module.mian.my.view.IDeviceFirmwareUpgradeView;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.UpgradeEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.DeviceSheZhiActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.my.activity.DeviceFirmwareUpgradeActivity;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DeviceFirmwareUpgradePresenter extends BasePresenter implements IDeviceFirmwareUpgradeView.Presenter {

    /**
     * The subscription starts when the presenter is constructed, before list exists. Events that
     * arrive before initDate therefore find list null and are ignored. Every row whose MAC matches
     * gets the event's pathSta and a refresh message.
     */
    private Disposable disposable = RxBus.getInstance().toObservable().subscribe(new Consumer<Object>() {
        @Override
        public void accept(Object o) throws Exception {
            if (o instanceof UpgradeEvent) {
                UpgradeEvent upgradeEvent = (UpgradeEvent) o;
                if (list != null) {
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getDeviceMac().equals(upgradeEvent.getMacId())) {
                                list.get(i).setPathSta(upgradeEvent.getPathSta());
                                if (deviceFirmwareUpgradeAdapter != null) {
                                    creatMessage(i, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
    });
    private List<DeviceDB> list;
    private DeviceFirmwareUpgradeAdapter deviceFirmwareUpgradeAdapter;
    private MyHandler myHandler;

    /**
     * 获取View
     *
     * @return DeviceFirmwareUpgradeActivity
     */
    @Override
    public DeviceFirmwareUpgradeActivity getView() {
        return (DeviceFirmwareUpgradeActivity) super.getView();
    }

    @Override
    public void clearView() {
        // Disposing before super.clearView() stops further events from reaching a presenter whose
        // view is gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.clearView();
    }

    @Override
    public void initDate() {

        // MyHandler is created with no Looper argument, so it uses the Looper of the thread that
        // runs initDate; every row refresh sent through creatMessage lands there.
        myHandler = new MyHandler(this);
        list = new ArrayList<>();
        FamilyDB familyDB = FamilyDBUtuls.getCurrentFamily();
        // With no current family the method returns before the adapter is built or the view is
        // updated.
        if (familyDB == null)
            return;
        list.clear();
        // subsetId is matched against an empty string.
        List<DeviceDB> listData = LitePal.where("fId = ? and productId = ? and subsetId = ?", "" + familyDB.getfId(), "1001696948", "").find(DeviceDB.class);

        if (listData != null) {
            // Duplicates are removed by MAC, keeping the first occurrence. j walks down from the
            // end, so removals never shift indices still to be checked. Example: MACs [A,B,A,C,B].
            // With i=0, index 2 (A) is removed, giving [A,B,C,B]. With i=1, index 3 (B) is
            // removed, giving [A,B,C].
            for (int i = 0; i < listData.size(); i++) {
                for (int j = listData.size() - 1; j > i; j--) {
                    if (j < listData.size() && i < listData.size()) {
                        if (listData.get(j).getDeviceMac().equals(listData.get(i).getDeviceMac())) {
                            listData.remove(j);
                        }
                    }
                }
            }

            if (listData != null)
                list.addAll(listData);
        }
        // The fast-upgrade control is enabled only if the list is not empty and at least one
        // device currently reports status "1".
        if(list.size() > 0){
            if(isvisifast()){
                getView().setFastUpgrade(true);
            }else {
                getView().setFastUpgrade(false);
            }
        }else {
            getView().setFastUpgrade(false);
        }
        deviceFirmwareUpgradeAdapter = new DeviceFirmwareUpgradeAdapter(list);
        getView().bindrecycle(deviceFirmwareUpgradeAdapter);
        deviceFirmwareUpgradeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                LogUtil.e("升级点击", position + "");
                // Only bt_upgrade is registered as a child click in the adapter, so this handles
                // the per-row upgrade button. An empty module version counts as 0. The float is
                // widened to double for the comparison, so "0.81" parses to about 0.8100000024 and
                // passes, while "0.80" fails and shows the toast.
                float currentVersion = TextUtils.isEmpty(list.get(position).getModuleVersion()) ? 0 : Float.parseFloat(list.get(position).getModuleVersion());
                if (currentVersion >= 0.81) {
                    upgrade(position);
                    // Marking the row "2" and saving it right after sending lets the adapter
                    // switch the row to the upgrading label at once, without waiting for an
                    // UpgradeEvent.
                    changeState(position);
                    deviceFirmwareUpgradeAdapter.notifyItemChanged(position);
                } else {
                    ToastUtils.showToast("网关固件版本必须大于0.80");
                }
            }
        });
        deviceFirmwareUpgradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.e("升级点击22", position + "");
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // The device, its position and the room count of the family are passed to
                // DeviceSheZhiActivity. The row's iv_img is used as a shared element named "image"
                // for the transition.
                bundle.putSerializable("device", list.get(position));
                bundle.putString("name", list.get(position).getDisplayName());
                bundle.putInt("positionId", list.get(position).getPositionid());
                bundle.putInt("fid", list.get(position).getfId());
                bundle.putString("roomName", list.get(position).getRoomName());
                bundle.putInt("rcount", familyDB.getRoomDBSList().size());
                Intent intent = new Intent(getView(), DeviceSheZhiActivity.class);
                intent.putExtras(bundle);
                View imageView = view.findViewById(R.id.iv_img);
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getView(),
                        imageView, "image");
                getView().startActivity(intent, activityOptions.toBundle());
            }
        });
    }

    private void changeState(int i) {
        // Builds a status bean with status "2", the current epoch time in seconds and "80", stores
        // it as JSON in the row's pathSta, and saves that row by its id.
        PathStaBean pathStaBean = new PathStaBean("2", "" + System.currentTimeMillis() / 1000, "80");
        list.get(i).setPathSta(new Gson().toJson(pathStaBean));
        list.get(i).update(list.get(i).getId());
    }

    /**
     * Returns true at the first device whose parsed status is "1"; devices with an empty pathSta
     * are skipped.
     */
    private boolean isvisifast() {
        boolean found = false;
        for (DeviceDB deviceDB : list) {
            if (!TextUtils.isEmpty(deviceDB.getPathSta())) {
                PathStaBean bean = new Gson().fromJson(deviceDB.getPathSta(), PathStaBean.class);
                if (bean.getPathSta().equals("1")) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public void fastUpgrade() {
        // Applies the same version rule as the per-row button, but only to devices already in
        // status "1". The row is marked and the control is sent for each one. The refresh goes
        // through myHandler and does not touch the adapter directly.
        ThreadUtils.post(() -> {
            for (int i = 0; i < list.size(); i++) {
                float currentVersion = TextUtils.isEmpty(list.get(i).getModuleVersion()) ? 0 : Float.parseFloat(list.get(i).getModuleVersion());
                if (currentVersion >= 0.81) {
                    if (!TextUtils.isEmpty(list.get(i).getPathSta())) {
                        PathStaBean pathStaBean = new Gson().fromJson(list.get(i).getPathSta(), PathStaBean.class);
                        if (pathStaBean.getPathSta().equals("1")) {
                            // Only a device that was in "1" is marked "2" locally.
                            changeState(i);
                            SendContrlUtils.contrlDevice(list.get(i), "pathSta", "80");
                            creatMessage(i, 0);
                        }
                    }

                }
            }
        });
    }

    /**
     * 通知 Handler 刷新指定位置的列表项
     *
     * @param position 列表位置
     * @param what     消息类型
     */
    private void creatMessage(int position, int what) {

        // Message.obtain() takes a message from the shared pool. arg1 carries the row position and
        // what selects the action in MyHandler.
        Message message = Message.obtain();

        message.what = what;

        message.arg1 = position;

        myHandler.sendMessage(message);

    }

    private void upgrade(final int i) {
        // Sends the control only; the caller changes the local status.
        SendContrlUtils.contrlDevice(list.get(i), "pathSta", "80");
    }

    /**
     * Static, with only a weak reference to the presenter, so queued messages do not keep the
     * presenter strongly reachable.
     */
    public static class MyHandler extends Handler {

        private WeakReference<DeviceFirmwareUpgradePresenter> weakReference;

        public MyHandler(DeviceFirmwareUpgradePresenter presenter) {

            weakReference = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            // what 0 refreshes the row at arg1; every other value is ignored.
            switch (msg.what) {

                case 0:
                    int position = msg.arg1;
                    weakReference.get().deviceFirmwareUpgradeAdapter.notifyItemChanged(position);

                default:

                    break;
            }

        }
    }
}
