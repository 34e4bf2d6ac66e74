/*
 * Shows a screen that lists bonded classic Bluetooth devices in a three-column grid and fills a
 * second list with nearby devices whose names contain "FRS-" or "JDY-". Found devices arrive two
 * ways: as system ACTION_FOUND broadcasts and as BluetoothUtilUJia search callbacks. Both paths
 * check and fill the same set, so a device reported by both is listed once. Checking a search row
 * opens the satellite menu, whose pairing item asks BluetoothUtilUJia to connect the checked
 * device. A bond or connect callback then adds that device to the bonded grid, and a long press on
 * a bonded device removes its bond after a popup confirms it.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.bluetooth.BluetoothListener;
import com.ixdelin.lianlianujia.bluetooth.BluetoothSearthItmeAdapter;
import com.ixdelin.lianlianujia.bluetooth.BluetoothTDevice;
import com.ixdelin.lianlianujia.bluetooth.BluetoothUtilUJia;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.custom.MaxHeightRecyclerView;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.mesh.lisenter.CheckChangeOnLisenter;
import com.ixdelin.lianlianujia.uirebild.mesh.utils.BluetoothUtil;
import com.ixdelin.lianlianujia.uirebild.mesh.utils.Util;
import com.ixdelin.lianlianujia.uirebild.my.Utils.BLESPPUtils;
import com.ixdelin.lianlianujia.uirebild.my.adapter.BluetoothBondedListAdapter;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SimpleAnimUtil;
import com.ixdelin.lianlianujia.utils.SpaceItemDecoration;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.PositionConfirmPopup;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import csy.menu.satellitemenulib.view.SatelliteMenu;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives check changes from the search adapter, permission results from EasyPermissions, and
 * bond, connect and search events from BluetoothUtilUJia, which gets this activity as its listener
 * in initView.
 */
public class BluetoothActivity extends BaseActivity implements CheckChangeOnLisenter, EasyPermissions.PermissionCallbacks, BluetoothListener {


    /**
     * Request code given to the app settings dialog that is shown when permissions are denied.
     */
    private final int BLUE_CODE = 10010;
    LinearLayout llYtjsb;
    ImageView ivBack;
    TextView tvQx;
    TextView tvTitle;
    ImageView ivAdd;
    TextView tvBc;
    Button btSs;
    Button btPw;
    Button btLj;
    TextView tvSslb;
    MaxHeightRecyclerView rv5;
    LinearLayout llSssb;
    TextView tvTjlb;
    RecyclerView rv6;
    SatelliteMenu satellite;
    private BluetoothSearthItmeAdapter bluetoothSearthItmeAdapter;
    private BluetoothAdapter mBluetoothAdapter;
    private boolean ispress = false;
    /**
     * Rows of the search list. checkPosition and positionOld index into it, so any removal from it
     * must shift them.
     */
    private List<BluetoothTDevice> searchResultList;
    /**
     * Backing list of the bonded grid adapter. It is filled from the system's bonded classic
     * devices and grows when a pair or connect callback succeeds.
     */
    private List<BluetoothDevice> bluetoothDevices;
    private List<BluetoothDevice> blueconnectDevice;
    private BluetoothBondedListAdapter bluetoothBondedListAdapter;
    private PositionConfirmPopup scalePopup1;
    /**
     * Index of the checked search row, or -1 when no row is checked. The pairing menu item acts
     * only when this is not -1.
     */
    private int checkPosition = -1;
    /**
     * Index of the row checked before, which onChange unchecks when a different row is checked.
     */
    private int positionOld = -1;
    /**
     * 搜索时间
     */
    private final int TIME = 15000;
    /**
     * Devices already shown, whether bonded or found. Both discovery paths skip any device in it,
     * and BluetoothDevice equality compares addresses.
     */
    private Set<BluetoothDevice> set = new HashSet<>();
    private BLESPPUtils blesppUtils;
    /**
     * Fragments a found name must contain to be listed. The match uses contains, so a name such as
     * "XFRS-1" also passes.
     */
    public static final String BLUE_NAME = "FRS-";
    public static final String BLUE_NAME_2 = "JDY-";

    @Override
    protected void initView(Intent savedInstanceState) {
        // fandDevice registers both receivers here, before the discovery that searchBlue starts
        // later.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothUtilUJia.getInstance().setBluetoothListener(this);
        fandDevice();
        tvTitle.setText("蓝牙设备");
        scalePopup1 = new PositionConfirmPopup(this);
        bluetoothDevices = new ArrayList<>();
        blueconnectDevice = new ArrayList<>();
        bluetoothBondedListAdapter = new BluetoothBondedListAdapter(bluetoothDevices);
        int space = AppUtil.dip2px(MyApp.getAppContext(), 8);
        View emptyView = View.inflate(this, R.layout.list_emtity, null);
        // Three-column grid with 8dp spacing between and around the cells.
        rv6.setLayoutManager(new GridLayoutManager(this, 3));
        rv6.addItemDecoration(new SpaceItemDecoration(3, space, true));
        rv6.setNestedScrollingEnabled(true);
        bluetoothBondedListAdapter.bindToRecyclerView(rv6);
        bluetoothBondedListAdapter.setEmptyView(emptyView);
        rv6.setAdapter(bluetoothBondedListAdapter);
        searchResultList = new ArrayList<>();
        // post queues this block to run once rv5 is attached. The search adapter, the bonded-list
        // load, the first search, the menu and the click listeners are all set up inside it.
        rv5.post(() -> {
            bluetoothSearthItmeAdapter = new BluetoothSearthItmeAdapter(searchResultList);
            //绑定监听
            bluetoothSearthItmeAdapter.setCheckChangeOnLisenter(this);
            rv5.setLayoutManager(new LinearLayoutManager(this));
            rv5.setAdapter(bluetoothSearthItmeAdapter);
            setDate();
            searchBlue();
            setAdd();
            setListener();
        });
    }


    /**
     * Loads the bonded classic devices into the grid and records them in set, so discovery will
     * not list them again. Connected LE devices are kept only in blueconnectDevice.
     */
    private void setDate() {
        List<BluetoothDevice> bluetoothDevices = BluetoothUtils.getBondedBluetoothClassicDevices();
        blueconnectDevice.addAll(BluetoothUtils.getConnectedBluetoothLeDevices());
        set.addAll(bluetoothDevices);
        // The local list shadows the field, so this.bluetoothDevices is the adapter's backing
        // list. Clearing and refilling it in place keeps the adapter bound to the same list.
        if (this.bluetoothDevices != null) {
            this.bluetoothDevices.clear();
            this.bluetoothDevices.addAll(bluetoothDevices);
            bluetoothBondedListAdapter.notifyDataSetChanged();
        }
    }

    private void setListener() {
        bluetoothBondedListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleAnimUtil.setScaleAnimator(view);
                // The control screen opens only when the adapter is available, Bluetooth is
                // enabled and Util.requestLBEPermissions returns false. Otherwise the user sees a
                // toast, or Bluetooth is switched on and nothing opens.
                if (!BluetoothUtil.isBluetoothAvailable()) {
                    ToastUtils.showToast(getResources().getString(R.string.tips_open_ble));
                } else if (!BluetoothUtil.isBluetoothEnabled()) {
                    BluetoothUtilUJia.getInstance().openBluetooth();
                } else if (!Util.requestLBEPermissions(BluetoothActivity.this)) {
                    Bundle bundle = new Bundle();
                    // The tapped device is passed to BluetoothControlActivity as a Parcelable
                    // under the key "bluetooth".
                    bundle.putParcelable("bluetooth", bluetoothDevices.get(position));
                    IntentUtils.AtoBactivity(BluetoothActivity.this, BluetoothControlActivity.class, bundle);
                }
            }
        });
        bluetoothBondedListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                scalePopup1.setTitele("您确定要删除与" + bluetoothDevices.get(position).getName() + "蓝牙设备的配对吗？");
                // The popup stores the position and hands it back to onClick, which uses it to
                // pick the device to unbond.
                scalePopup1.setPosition(position);
                scalePopup1.showPopupWindow();
                return true;
            }
        });
        scalePopup1.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
            @Override
            public void onClick(int postion) {
                // Asks BluetoothUtilUJia to run removeBond on the device, then drops the device
                // from the grid at once without waiting for a bond callback.
                BluetoothUtilUJia.getInstance().setBluePair(bluetoothDevices.get(postion), "removeBond", "取消设备配对失败");
                bluetoothDevices.remove(postion);
                bluetoothBondedListAdapter.notifyItemRemoved(postion);
            }
        });
    }

    /**
     * Builds the satellite menu from parallel label and icon lists, so positions 0, 1 and 2 must
     * match in both. Only positions 0 and 1 have handlers in the switch.
     */
    private void setAdd() {
        List<String> list = new ArrayList<>();
        List<Integer> icon = new ArrayList<>();
        list.add("搜索");
        list.add("配对");
        list.add("重连");
        icon.add(R.mipmap.new_icon_sm);
        icon.add(R.mipmap.new_icon_pw);
        icon.add(R.mipmap.new_icon_cl);
        satellite.getmBuilder().setMenuImage(R.mipmap.new_icon_add).setMenuItemImageResource(icon).setMenuItemNameTexts(list).setOnMenuItemClickListener(new SatelliteMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                LogUtil.e("点击item", position + "");
                switch (position) {
                    case 0:
                        // Shows the loading view, reveals the search section, marks the search as
                        // user-started and reruns searchBlue.
                        showRefresh();
                        llSssb.setVisibility(View.VISIBLE);
                        //搜索
                        ispress = true;
                        searchBlue();
                        break;
                    case 1:
                        //配对
                        showRefresh();
                        // The loading view is hidden after 2000 ms whatever the pairing outcome.
                        // The connect call runs only when a row is checked.
                        handler.postDelayed(() -> dismissRefreshView(), 2000);
                        if (checkPosition != -1)
                            BluetoothUtilUJia.getInstance().connectBlueDevice(searchResultList.get(checkPosition).getBluetoothDevice());
                        break;
                }

            }
        }).creat();
    }

    /**
     * Starts both discovery paths once Bluetooth is available and enabled and
     * Util.requestLBEPermissions returns false. The loading view is hidden after 15000 ms, or
     * sooner when onGetSearchBlueDevice lists a match or onDismissPop arrives.
     */
    private void searchBlue() {
        if (!BluetoothUtil.isBluetoothAvailable()) {
            ToastUtils.showToast(getResources().getString(R.string.tips_open_ble));
        } else if (!BluetoothUtil.isBluetoothEnabled()) {
            BluetoothUtilUJia.getInstance().openBluetooth();
        } else if (!Util.requestLBEPermissions(this)) {
            showRefresh();
            ThreadUtils.postDelayed(() -> dismissRefreshView(), 15000);
            fandDevice();
            startDiscovery();
            BluetoothUtilUJia.getInstance().searthBluetooth(this);

        }

    }


    /**
     * Cancels any running system discovery, then starts a fresh one 10000 ms later through
     * handler. Its results reach mReceiver as ACTION_FOUND broadcasts.
     */
    public void startDiscovery() {
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        handler.postDelayed(() -> mBluetoothAdapter.startDiscovery(), 10000);
    }


    private void showRefresh() {
        // Shows the base class's refresh view with an empty message.
        showRefreshView("", false);
    }

    @Override
    protected int getLayout() {
        return R.layout.new_activity_mesh_test;
    }


    /**
     * Lists a device from an ACTION_FOUND broadcast only when it is not in set, its name is
     * non-empty and the name contains BLUE_NAME or BLUE_NAME_2.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                LogUtil.e("发现设备蓝牙device222", "deviceName=" + device.getName() + "///Mac=" + device.getAddress());
                if (!set.contains(device) && !TextUtils.isEmpty(device.getName()) && (device.getName().contains(BLUE_NAME) || device.getName().contains(BLUE_NAME_2))) {
                    LogUtil.e("发现设备蓝牙device", "deviceName=" + device.getName() + "///Mac=" + device.getAddress());
                    set.add(device);
                    searchResultList.add(new BluetoothTDevice(false, device));
                    // The index is taken right after the add. For example, a list of 3 rows holds
                    // 4 after the add, so inserted is 3 and the adapter is told that row 3 is new.
                    final int inserted = searchResultList.size() - 1;
                    handler.post(()->{
                        bluetoothSearthItmeAdapter.notifyItemInserted(inserted);
                    });
                }
            }
        }
    };

    /**
     * Only logs the end of discovery. It neither hides the loading view nor restarts the search.
     */
    private final BroadcastReceiver mFinishFoundReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                LogUtil.e("搜索结束");

            }
        }
    };

    /**
     * Only ivBack has an action here. Clicks that the binding class forwards from bt_ss, bt_pw and
     * bt_lj match no case.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }

    }

    /**
     * Clears set and the lists, releases blesppUtils if one exists, stops and releases the
     * BluetoothUtilUJia search, and unregisters both receivers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        set.clear();
        if (blesppUtils != null) {
            blesppUtils.onDestroy();
            blesppUtils = null;
        }
        searchResultList.clear();
        bluetoothDevices.clear();
        blueconnectDevice.clear();
        BluetoothUtilUJia.getInstance().stopSearthBluetooth();
        BluetoothUtilUJia.getInstance().onDestory();
        unregisterReceiver(mReceiver);
        unregisterReceiver(mFinishFoundReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields and the click listeners through the generated
        // BluetoothActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * 关闭或打开satellite
     *
     * @param isOpen
     */
    private void openSatellite(boolean isOpen) {
        // Sets the menu's private isMenuOpen field and invokes its private perfomMenuAnim(boolean)
        // through reflection. If a member is missing or the call fails, the stack trace is printed
        // and the method returns.
        try {
            Field field = SatelliteMenu.class.getDeclaredField("isMenuOpen");
            field.setAccessible(true);
            field.set(satellite, isOpen);

            Method method = SatelliteMenu.class.getDeclaredMethod("perfomMenuAnim", Boolean.TYPE);
            method.setAccessible(true);
            method.invoke(satellite, isOpen);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checking a row opens the menu only when no row was checked, and unchecks the previous row.
     * For example, with row 1 checked, checking row 3 sets checkPosition to 3, clears and
     * refreshes row 1, and sets positionOld to 3.
     */
    @Override
    public void onChange(int postion, boolean checked) {
        searchResultList.get(postion).setSelect(checked);
        if (checked) {
            if (checkPosition == -1)
                openSatellite(true);
            checkPosition = postion;
            if (positionOld != -1 && postion != positionOld) {
                // The old row is cleared only when positionOld is a valid index of
                // searchResultList.
                if (searchResultList.size() - 1 >= positionOld) {
                    searchResultList.get(positionOld).setSelect(false);
                    bluetoothSearthItmeAdapter.notifyItemChanged(positionOld);
                    positionOld = postion;
                    return;
                }
            }
            positionOld = postion;
        } else {
            // Unchecking clears the selection and closes the menu, but leaves positionOld
            // unchanged.
            checkPosition = -1;
            //关闭配对表
            openSatellite(false);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        showRefresh();
        ThreadUtils.postDelayed(() -> dismissRefreshView(), 15000);
        startDiscovery();
    }

    /**
     * Registers mReceiver for ACTION_FOUND and mFinishFoundReceiver for ACTION_DISCOVERY_FINISHED.
     * onDestroy unregisters each of them once.
     */
    private void fandDevice() {
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiver, intentFilter);
        //注册搜索结束的广播
        IntentFilter filterEnd = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mFinishFoundReceiver, filterEnd);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Offers the app settings screen with BLUE_CODE as its request code, so the return from
        // settings is reported under that code.
        new AppSettingsDialog.Builder(this, getResources().getString(R.string.loaction_permission)).setTitle(getResources().getString(R.string.apply_for_permission)).setPositiveButton(getResources().getString(R.string.product_permission_qr)).setNegativeButton(getResources().getString(R.string.product_permission_qx), null).setRequestCode(BLUE_CODE).build().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onBluetoothStateChanged(boolean openOrClosed) {
    }

    @Override
    public void onBondStateChanged(String mac, int bondState) {
        // On BOND_BONDED, finds the search row with the same MAC, moves its device into the bonded
        // grid and removes the row. If no row matches, the menu is reopened instead.
        if (bondState == BluetoothDevice.BOND_BONDED) {
            //配对成功
            for (int i = 0; i < searchResultList.size(); i++) {
                if (searchResultList.get(i).getBluetoothDevice().getAddress().equals(mac)) {
                    bluetoothDevices.add(searchResultList.get(i).getBluetoothDevice());
                    bluetoothBondedListAdapter.notifyItemInserted(bluetoothDevices.size() - 1);
                    searchResultList.remove(i);
                    // Indexes past the removed row shift down by one, and an index equal to it
                    // becomes -1. For example, removing row 1 while row 3 is checked makes
                    // checkPosition 2.
                    if (checkPosition == i) checkPosition = -1; else if (checkPosition > i) checkPosition--;
                    if (positionOld == i) positionOld = -1; else if (positionOld > i) positionOld--;
                    final int position = i;
                    handler.post(()->{
                        bluetoothSearthItmeAdapter.notifyItemRemoved(position);
                    });
                    return;
                }
            }
            openSatellite(true);
        }
    }

    @Override
    public void onConnectStatusChanged(String mac, boolean success) {
        LogUtil.e("蓝牙设备配对", "mac=" + mac + "//status=" + success);
        //配对结果回调
        if (success) {
            BluetoothDevice device = BluetoothUtils.getRemoteDevice(mac);
            if (device != null) {
                bluetoothDevices.add(device);
                final int inserted = bluetoothDevices.size() - 1;
                // The adapter notification is posted to handler rather than run in this callback.
                handler.post(()->{
                    bluetoothBondedListAdapter.notifyItemInserted(inserted);
                });
            }
        }
    }

    @Override
    public void onGetSearchBlueDevice(SearchResult device) {
        // Uses the same filter as mReceiver and shares set with it, so a device found by both
        // paths is listed once. Each match also hides the loading view.
        if (!set.contains(device.device) && !TextUtils.isEmpty(device.device.getName()) && (device.device.getName().contains(BLUE_NAME) || device.device.getName().contains(BLUE_NAME_2))) {
            LogUtil.e("查询de设备", device.device.getName());
            dismissRefreshView();
            set.add(device.device);
            searchResultList.add(new BluetoothTDevice(false, device.device));
            final int inserted = searchResultList.size() - 1;
            handler.post(()->{
                bluetoothSearthItmeAdapter.notifyItemInserted(inserted);
            });
        }
    }

    @Override
    public void onDismissPop() {
        dismissRefreshView();
    }
}
