/*
 * Manages one shared Bluetooth client that searches for nearby devices, pairs with and connects to
 * one of them, and writes text to it over BLE, passing state changes to a single
 * BluetoothListener. A search reports matching devices through onDeviceFounded.
 * connectBlueDevice(BluetoothDevice) connects at once when the device is bonded, or otherwise
 * starts bonding through reflection. After a successful connection, onResponse walks the GATT
 * profile and keeps one service/characteristic pair as the target that sendDate writes to. The
 * static Mac holds the address reported connected; it is cleared when that device disconnects or
 * loses its bond, and writes and reads are skipped while it is empty.
 */
package com.ixdelin.lianlianujia.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.utils.ByteUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BluetoothUtilUJia implements SearchResponse, BleConnectResponse, BleWriteResponse {

    /**
     * Set when a connected status (16) arrives and reset to empty on disconnect, bond loss or
     * onDestory. writeString and getDate do nothing while it is empty, and closeBluetooth passes
     * it to clearRequest.
     */
    public static String Mac = "";
    private static final BluetoothUtilUJia ourInstance = new BluetoothUtilUJia();
    /**
     * Read only when onSearchStopped logs it, and cleared in onDestory.
     */
    private Set<SearchResult> searchResults = new HashSet<>();
    /**
     * Holds the last connection status seen for each address, so that a repeated connected report
     * for the same address does not fire the callbacks again.
     */
    private Map<String, Integer> cMac = new HashMap<>();
    private BluetoothListener bluetoothListener;
    /**
     * Counts disconnect reports since the last connectBlueDevice(BluetoothDevice) call, which
     * resets it to 0. It is set to -1 after the failure toast, and stays there until the next
     * connect attempt.
     */
    private int countConnect = 0;
    /**
     * Number of disconnect reports after which the failure toast is shown, if the last one belongs
     * to the selected device.
     */
    private final int COUNT = 4;
    private BluetoothClient bluetoothClient;
    /**
     * Filled together with characterUUID by onResponse after a successful connection. While either
     * is null, writes and reads are dropped.
     */
    private UUID serviceUUID;
    private UUID characterUUID;

    /**
     * Returns a new 4-byte query array on each call, so a caller may change it.
     */
    public static byte[] findDeviceStatus() {
        byte[] cmd = new byte[4];
        cmd[0] = (byte) 0xAA;//包头
        cmd[1] = (byte) 0x00;
        cmd[2] = (byte) 0x01;
        cmd[3] = (byte) 0x00;

        return cmd;
    }

    /**
     * Logs byte 3 and returns byte 4, converted to its hex string and parsed back in base 16, as
     * decimal text. An array shorter than five bytes returns "0".
     */
    public static String getStatus(byte[] status) {
        int status2 = 0;
        for (int i = 0; i < status.length; i++) {
            if (i == 3) {
                LogUtil.e("status=" + status[i]);
            }
            if (i == 4) {
                status2 = Integer.parseInt(ByteUtils.toHexString1(status[i]), 16);
            }
        }
        return status2 + "";
    }

    /**
     * Only the low 8 bits of pwm survive the byte cast, so 300 is sent as 44 (300 − 256) and -1 as
     * 0xFF.
     */
    public static byte[] setDeviceStatus(int pwm) {
        byte[] cmd = new byte[5];
        cmd[0] = (byte) 0xAA;//包头
        cmd[1] = (byte) 0x01;
        cmd[2] = (byte) 0x02;
        cmd[3] = (byte) pwm;
        cmd[4] = (byte) 0x00;
        return cmd;
    }

    public static BluetoothUtilUJia getInstance() {
        return ourInstance;
    }

    /**
     * Registered once in the constructor. It forwards adapter on/off changes to the listener when
     * one is set.
     */
    private BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {

        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            LogUtil.e("\u76d1\u542c\u84dd\u7259\u6253\u5f00\u6216\u5173\u95ed\u72b6\u6001", "openOrClosed=" + openOrClosed);
            if (bluetoothListener != null) {
                bluetoothListener.onBluetoothStateChanged(openOrClosed);
            }


        }
    };

    /**
     * Does nothing without a listener, so Mac is not cleared in that case. Only a bonded state
     * reaches the listener's onBondStateChanged. Losing the bond of the connected device clears
     * Mac and dismisses the popup.
     */
    private BluetoothBondListener mBluetoothBondListener = new BluetoothBondListener() {

        @Override
        public void onBondStateChanged(String mac, int bondState) {
            LogUtil.e("\u76d1\u542c\u84dd\u7259\u8fde\u63a5\u72b6\u6001", "mac=" + mac + "///bondState=" + bondState);
            if (bluetoothListener != null) {
                // 12: bonded, 11: bonding, 10: not bonded
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    ThreadUtils.postUI(() -> ToastUtils.showToast("\u84dd\u7259\u6b63\u5728\u914d\u5bf9\u6210\u529f"));
                    bluetoothListener.onBondStateChanged(mac, bondState);
                } else if (bondState == BluetoothDevice.BOND_BONDING) {
                    ThreadUtils.postUI(() -> ToastUtils.showToast("\u84dd\u7259\u6b63\u5728\u914d\u5bf9\u4e2d"));
                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    if (mac.equals(Mac)) {
                        Mac = "";
                    }
                    ThreadUtils.postUI(() -> ToastUtils.showToast("\u84dd\u7259\u6ca1\u6709\u914d\u5bf9"));
                    bluetoothListener.onDismissPop();
                }
            }
        }
    };

    /**
     * Registered for each address in connectBlueDevice(String). Connected reports set Mac and
     * dismiss the popup, and disconnect reports clear Mac if it matches and count toward COUNT.
     */
    private BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            LogUtil.e("\u76d1\u542c\u84dd\u7259\u8fde\u63a5\u72b6\u6001", "mac=" + mac + "///status=" + status);
            if (bluetoothListener != null) {
                // 16: connected, 32: disconnected
                if (cMac.containsKey(mac)) {
                    // For a known address, a connected report fires only when it differs from the
                    // stored status: stored 32 then 16 fires, but stored 16 then 16 is ignored. A
                    // disconnect report fires every time.
                    if (cMac.get(mac) != status && status == 16) {
                        Mac = mac;
                        bluetoothListener.onDismissPop();
                        bluetoothListener.onConnectStatusChanged(mac, true);
                        cMac.put(mac, status);
                        bluetoothListener.onDismissPop();
                    } else if (status == 32) {
                        if (mac.equals(Mac)) {
                            Mac = "";
                        }
                        bluetoothListener.onConnectStatusChanged(mac, false);
                        cMac.put(mac, status);

                        // Trace after connectBlueDevice resets the counter to 0: the first three
                        // disconnects only count. If the fourth is for connectDevice, the toast is
                        // shown once and the counter is parked at -1, which stops further
                        // counting. If the fourth belongs to another address, the counter moves
                        // past 4 and the toast cannot fire for this attempt.
                        if (countConnect >= 0) {
                            countConnect++;
                            if (countConnect == COUNT) {
                                if (connectDevice != null && connectDevice.getAddress().equals(mac)) {

                                    ThreadUtils.postUI(() -> ToastUtils.showToast("\u8fde\u63a5" + connectDevice.getName()
                                            + "\u8bbe\u5907\u7684\u84dd\u7259\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u8bbe\u5907\u84dd\u7259\u662f\u5426\u5f00\u542f"));
                                    countConnect = -1;
                                    bluetoothListener.onDismissPop();
                                }

                            }
                        }

                    }
                } else {
                    // First report for an address. Its status is stored whatever its value, and a
                    // disconnect here counts but never shows the failure toast.
                    if (status == 16) {
                        Mac = mac;
                        bluetoothListener.onDismissPop();
                        bluetoothListener.onConnectStatusChanged(mac, true);
                    } else if (status == 32) {
                        if (mac.equals(Mac)) {
                            Mac = "";
                        }
                        bluetoothListener.onConnectStatusChanged(mac, false);
                        if (countConnect >= 0) {
                            countConnect++;
                        }
                    }
                    cMac.put(mac, status);
                }

            }
        }
    };
    /**
     * Device from the last connectBlueDevice(BluetoothDevice) call. Its address and name are
     * matched against, and shown in, the failure toast.
     */
    private BluetoothDevice connectDevice;

    private Set<SearchResult> searchResults2 = new HashSet<>();
    private SearchRequest request;
    private BleConnectOptions bleConnectOptions;

    /**
     * The search request runs LE scans of 3000 ms three times, then a 5000 ms classic scan, then a
     * 2000 ms LE scan. Connect and service discovery each retry 3 times with 10000 ms timeouts.
     * The state and bond listeners are registered here, while the connect status listener is
     * registered later for each address.
     */
    private BluetoothUtilUJia() {
        bluetoothClient = new BluetoothClient(MyApp.getAppContext());
        request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 3).searchBluetoothClassicDevice(5000).searchBluetoothLeDevice(2000).build();
        bleConnectOptions = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(10000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(10000)
                .build();
        bluetoothClient.registerBluetoothStateListener(mBluetoothStateListener);
        bluetoothClient.registerBluetoothBondListener(mBluetoothBondListener);

    }

    /**
     * Replaces only the client. The registrations made in the constructor are not repeated for the
     * new client.
     */
    public void initBlue(Context context) {
        bluetoothClient = new BluetoothClient(context);
    }

    /**
     * Resets connection state and drops the listener. The client, the UUID pair and countConnect
     * are kept.
     */
    public void onDestory() {
        if (bluetoothClient != null) {
            Mac = "";
            cMac.clear();
            searchResults2.clear();
            searchResults.clear();
            bluetoothListener = null;
        }
    }

    /**
     * Takes the listener only when none is set, so a later caller keeps the first listener unless
     * setBluetoothListener replaces it. Results come back through this object's SearchResponse
     * methods.
     */
    public void searthBluetooth(BluetoothListener bluetoothListener) {
        if (bluetoothClient != null && request != null) {
            if (this.bluetoothListener == null) {
                this.bluetoothListener = bluetoothListener;
            }

            bluetoothClient.search(request, this);
        }
    }

    public void stopSearthBluetooth() {
        if (bluetoothClient != null) {
            bluetoothClient.stopSearch();
        }
    }

    public void setBluetoothListener(BluetoothListener bluetoothListener) {
        this.bluetoothListener = bluetoothListener;
    }

    public void connectBlueDevice(String mac) {
        if (bluetoothClient == null || TextUtils.isEmpty(mac) || bleConnectOptions == null) {
            return;
        }
        LogUtil.e("\u84dd\u7259\u8bbe\u5907\u914d\u5bf9", "\u6b64\u8bbe\u5907\u5df2\u7ecf\u914d\u5bf9\uff0c\u5f00\u59cb\u8fde\u63a5");
        // Registers the status listener for mac before connect is issued, so that this
        // connection's status reports reach mBleConnectStatusListener. Only a code 0 result is
        // passed on to onResponse, which sets the write target.
        bluetoothClient.registerConnectStatusListener(mac, mBleConnectStatusListener);
        bluetoothClient.connect(mac, bleConnectOptions, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                LogUtil.e("\u84dd\u7259\u8fde\u63a5\u6210\u529f", "code=" + code);
                if (code == 0) {
                    BluetoothUtilUJia.this.onResponse(code, data);
                }
            }
        });
    }

    /**
     * Resets the failure counter, records the device, then acts on its bond state. A bonded device
     * is connected by address, a bonding device only gets a toast, and an unbonded one gets
     * createBond through reflection. Nothing here connects once bonding finishes; BOND_BONDED is
     * passed to the listener by the bond listener instead.
     */
    public void connectBlueDevice(BluetoothDevice device) {
        if (bluetoothClient == null || device == null || bleConnectOptions == null) {
            return;
        }
        countConnect = 0;
        connectDevice = device;
        if (bluetoothClient.getBondState(device.getAddress()) == BluetoothDevice.BOND_BONDED) {
            connectBlueDevice(device.getAddress());
        } else if (bluetoothClient.getBondState(device.getAddress()) == BluetoothDevice.BOND_BONDING) {
            ThreadUtils.postUI(() -> ToastUtils.showToast("\u6b63\u5728\u914d\u5bf9"));
            LogUtil.e("\u84dd\u7259\u8bbe\u5907\u914d\u5bf9", "\u6b64\u8bbe\u5907\u6b63\u5728\u914d\u5bf9");
        } else if (bluetoothClient.getBondState(device.getAddress()) == BluetoothDevice.BOND_NONE) {

            ThreadUtils.postUI(() -> ToastUtils.showToast("\u8bbe\u5907\u914d\u5bf9"));
            LogUtil.e("\u84dd\u7259\u8bbe\u5907\u914d\u5bf9", "\u6b64\u8bbe\u5907\u6ca1\u6709\u914d\u5bf9");
            setBluePair(device, "createBond", "\u8bbe\u5907\u914d\u5bf9\u5931\u8d25");
        }
    }

    /**
     * Calls a public no-argument BluetoothDevice method by name and ignores what it returns. If
     * the lookup or the call fails, it dismisses the popup and shows the error toast on the UI
     * thread, so bluetoothListener must be set by then.
     */
    public void setBluePair(BluetoothDevice device, String methodName, String error) {
        try {
            Method createBondMethod = BluetoothDevice.class.getMethod(methodName);
            createBondMethod.invoke(device);
        } catch (NoSuchMethodException e) {
            ThreadUtils.postUI(() -> {
                bluetoothListener.onDismissPop();
                ToastUtils.showToast(error);
            });

            e.printStackTrace();
        } catch (IllegalAccessException e) {
            ThreadUtils.postUI(() -> {
                bluetoothListener.onDismissPop();
                ToastUtils.showToast(error);
            });
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            ThreadUtils.postUI(() -> {
                bluetoothListener.onDismissPop();
                ToastUtils.showToast(error);
            });
            e.printStackTrace();

        }
    }

    /**
     * Invokes the declared setPin(byte[]) with the pin's bytes in the default charset and only
     * logs the result. It returns true in every case, since each exception is caught and printed.
     */
    public static boolean setPin(Class btClass, BluetoothDevice btDevice,
                                 String pin) throws Exception {
        try {
            Method setPinMethod = btClass.getDeclaredMethod("setPin",
                    byte[].class);
            Boolean returnValue = (Boolean) setPinMethod.invoke(btDevice,
                    new Object[]{pin.getBytes()});

            Log.e("returnValue", "" + returnValue);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Unlike setPin, this lets reflection failures propagate and returns the invoked method's own
     * boolean result.
     */
    public static boolean cancelPairingUserInput(Class btClass,
                                                 BluetoothDevice device) throws Exception {
        Method cancelPairingMethod = btClass.getMethod("cancelPairingUserInput");
        Boolean returnValue = (Boolean) cancelPairingMethod.invoke(device);
        return returnValue.booleanValue();
    }

    public void disconnectBlueDevice(String mac) {
        if (bluetoothClient == null || TextUtils.isEmpty(mac)) {
            return;
        }
        bluetoothClient.disconnect(mac);
    }

    public void openBluetooth() {
        bluetoothClient.openBluetooth();
    }

    /**
     * Clears queued requests for the current address, with type 0, before turning the adapter off.
     */
    public void closeBluetooth() {
        if (bluetoothClient != null) {
            bluetoothClient.clearRequest(Mac, 0);
            bluetoothClient.closeBluetooth();
        }

    }

    /**
     * Splits the text's default-charset bytes into 20-byte pieces and writes each one separately.
     * For example, 45 bytes give two 20-byte pieces and then a 5-byte tail, while 40 bytes give
     * two pieces and no tail, because send_index then equals the length. An empty string sends
     * nothing.
     */
    public void sendDate(String date) {
        if (bluetoothClient != null) {
            byte[] data = date.getBytes();
            int minLength = data.length;
            int send_index = 0;
            // send in chunks of 20 bytes
            for (int i = 0; i < minLength / 20; i++) {
                byte[] piece = new byte[20];
                System.arraycopy(data, send_index, piece, 0, 20);
                LogUtil.e("send: " + new String(piece));
                writeString(piece);
                send_index += 20;
            }
            if (send_index < minLength) {
                byte[] leftStr = new byte[minLength - send_index];

                System.arraycopy(data, send_index, leftStr, 0, minLength - send_index);
                LogUtil.e("send: " + new String(leftStr));
                writeString(leftStr);
            }
        } else {
            LogUtil.e("can not send message out by BLE.");
        }
    }

    /**
     * Writes without response to the stored characteristic, then issues a read. Nothing is sent
     * until a connection has filled both UUIDs and Mac is set.
     */
    private void writeString(byte[] src) {
        if (bluetoothClient == null || TextUtils.isEmpty(Mac)) {
            return;
        }
        if (serviceUUID != null && characterUUID != null) {
            bluetoothClient.writeNoRsp(Mac, serviceUUID, characterUUID, src, this);
            getDate();
        }
    }

    /**
     * Reads the same service/characteristic pair that writeString writes to.
     */
    public void getDate() {
        if (bluetoothClient == null || TextUtils.isEmpty(Mac)) {
            return;
        }
        if (serviceUUID != null && characterUUID != null) {
            bluetoothClient.read(Mac, serviceUUID, characterUUID, new BleReadResponse() {
                @Override
                public void onResponse(int code, byte[] data) {
                }
            });
        }


    }

    @Override
    public void onSearchStarted() {
        LogUtil.e("\u76d1\u542c\u84dd\u7259", "\u5f00\u59cb\u641c\u7d22\u84dd\u7259\u8bbe\u5907");

    }

    @Override
    public void onDeviceFounded(SearchResult device) {
        // Runs through ThreadUtils.post rather than inside the callback. The listener is copied to
        // a local once, so the null check and the call see the same object.
        ThreadUtils.post(() -> {
            LogUtil.e("\u76d1\u542c\u84dd\u7259", "\u641c\u7d22\u5230" + device.device.getName());
            // Only devices whose name starts with one of these two prefixes are passed on.
            BluetoothListener listener = bluetoothListener;
            if (listener != null && device != null && !TextUtils.isEmpty(device.device.getName()) && (device.device.getName().startsWith("FRS-") || device.device.getName().startsWith("JDY-"))) {
                listener.onGetSearchBlueDevice(device);
            }
        });


    }

    @Override
    public void onSearchStopped() {
        // Logs the addresses held in searchResults when the search ends.
        LogUtil.e("\u76d1\u542c\u84dd\u7259", "\u505c\u6b62\u641c\u7d22\u84dd\u7259\u8bbe\u5907");
        if (searchResults != null) {
            for (SearchResult result : searchResults) {
                LogUtil.e("\u84dd\u7259mac\u5217\u8868", result.getAddress());
            }
        }
    }

    @Override
    public void onSearchCanceled() {
        LogUtil.e("\u76d1\u542c\u84dd\u7259", "\u53d6\u6d88\u641c\u7d22\u84dd\u7259\u8bbe\u5907");
    }

    /**
     * Walks every service and characteristic, building DetailItem rows that are only logged. Each
     * characteristic overwrites the UUID pair, so the write target ends as the last characteristic
     * of the last service that has one. For example, services A{a1,a2} then B{b1} leave B/b1.
     */
    @Override
    public void onResponse(int code, BleGattProfile profile) {
        if (code == 0) {
            LogUtil.e("\u84dd\u7259\u6570\u636e", String.format("profile:\n%s", profile));
            List<DetailItem> list = new ArrayList<>();
            List<BleGattService> services = profile.getServices();
            if (services != null && services.size() > 0) {
                for (BleGattService service : services) {
                    list.add(new DetailItem(0, service.getUUID(), null));
                    List<BleGattCharacter> characters = service.getCharacters();
                    for (BleGattCharacter character : characters) {
                        characterUUID = character.getUuid();
                        serviceUUID = service.getUUID();
                        list.add(new DetailItem(1, character.getUuid(), service.getUUID()));
                    }
                }
            }
            LogUtil.e("\u84dd\u7259\u8fde\u63a5\u6570\u636e", list.toString());

        } else {
            LogUtil.e("\u84dd\u7259\u8fde\u63a5\u5931\u8d25", "code=" + code + "////data=" + profile.toString());
        }

    }

    /**
     * Receives the result of each writeNoRsp call from writeString.
     */
    @Override
    public void onResponse(int code) {

    }
}
