/* Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): only the members the app calls. */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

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
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Works over Android's BluetoothAdapter, LE scanner and GATT client, so the device on the other
 * side is whatever the platform (or Robolectric's Bluetooth shadows) presents. Codes: 0 success,
 * -1 failure; connect status 16 connected, 32 disconnected.
 */
public class BluetoothClient {
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
    public static final int STATUS_CONNECTED = 16;
    public static final int STATUS_DISCONNECTED = 32;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Map<String, BleConnectStatusListener> statusListeners = new HashMap<>();
    private final Map<String, BleReadResponse> readResponses = new HashMap<>();
    private final Map<String, BleWriteResponse> writeResponses = new HashMap<>();
    private SearchResponse searchResponse;
    private BroadcastReceiver foundReceiver;
    private ScanCallback scanCallback;

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
        BluetoothUtils.setContext(this.context);
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    listener.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                if (device != null) {
                    listener.onBondStateChanged(device.getAddress(), state);
                }
            }
        }, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        statusListeners.put(mac, listener);
    }

    /**
     * Runs the request's scans for their total time: classic discovery reports through
     * ACTION_FOUND broadcasts, LE scans through the LE scanner. Each found device is reported.
     */
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled()) {
            response.onSearchCanceled();
            return;
        }
        searchResponse = response;
        response.onSearchStarted();
        long total = 0;
        boolean le = false;
        boolean classic = false;
        // The tasks' times are added, and every scan type asked for runs at once for that total;
        // the library runs the tasks one after another, each for its own time.
        for (int[] task : request.tasks) {
            total += task[1];
            le |= task[0] == SearchRequest.TYPE_LE;
            classic |= task[0] == SearchRequest.TYPE_CLASSIC;
        }
        if (classic) {
            foundReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0);
                    if (device != null && searchResponse != null) {
                        searchResponse.onDeviceFounded(new SearchResult(device, rssi, null));
                    }
                }
            };
            context.registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            adapter.startDiscovery();
        }
        BluetoothLeScanner scanner = le ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null) {
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    if (searchResponse != null) {
                        byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                        searchResponse.onDeviceFounded(new SearchResult(result.getDevice(), result.getRssi(), record));
                    }
                }
            };
            scanner.startScan(scanCallback);
        }
        handler.postDelayed(this::finishSearch, total);
    }

    private void finishSearch() {
        SearchResponse response = searchResponse;
        endScans();
        if (response != null) {
            response.onSearchStopped();
        }
    }

    public void stopSearch() {
        SearchResponse response = searchResponse;
        endScans();
        if (response != null) {
            response.onSearchCanceled();
        }
    }

    private void endScans() {
        handler.removeCallbacksAndMessages(null);
        searchResponse = null;
        BluetoothAdapter adapter = adapter();
        if (foundReceiver != null) {
            context.unregisterReceiver(foundReceiver);
            foundReceiver = null;
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
        }
        if (scanCallback != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanCallback = null;
    }

    public int getBondState(String mac) {
        BluetoothDevice device = BluetoothUtils.getRemoteDevice(mac);
        return device == null ? BluetoothDevice.BOND_NONE : device.getBondState();
    }

    /** Connects over GATT, discovers the services and answers with them as a BleGattProfile. */
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        BluetoothDevice device = BluetoothUtils.getRemoteDevice(mac);
        if (device == null) {
            response.onResponse(REQUEST_FAILED, null);
            return;
        }
        // options is not used, so no connect or service-discovery retries or timeouts are applied,
        // which the library does from these options.
        BluetoothGatt gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                boolean connected = status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED;
                BleConnectStatusListener listener = statusListeners.get(mac);
                if (listener != null) {
                    handler.post(() -> listener.onConnectStatusChanged(mac, connected ? STATUS_CONNECTED : STATUS_DISCONNECTED));
                }
                if (connected) {
                    g.discoverServices();
                } else {
                    gatts.remove(mac);
                    g.close();
                    response.onResponse(REQUEST_FAILED, null);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                List<BleGattService> services = new ArrayList<>();
                for (BluetoothGattService service : g.getServices()) {
                    List<BleGattCharacter> characters = new ArrayList<>();
                    for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                        characters.add(new BleGattCharacter(c.getUuid()));
                    }
                    services.add(new BleGattService(service.getUuid(), characters));
                }
                response.onResponse(status == BluetoothGatt.GATT_SUCCESS ? REQUEST_SUCCESS : REQUEST_FAILED, new BleGattProfile(services));
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                BleReadResponse read = readResponses.remove(mac);
                if (read != null) {
                    read.onResponse(status == BluetoothGatt.GATT_SUCCESS ? REQUEST_SUCCESS : REQUEST_FAILED, c.getValue());
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                BleWriteResponse write = writeResponses.remove(mac);
                if (write != null) {
                    write.onResponse(status == BluetoothGatt.GATT_SUCCESS ? REQUEST_SUCCESS : REQUEST_FAILED);
                }
            }
        });
        if (gatt != null) {
            gatts.put(mac, gatt);
        }
    }

    private BluetoothGattCharacteristic characteristic(String mac, UUID service, UUID character) {
        BluetoothGatt gatt = gatts.get(mac);
        BluetoothGattService s = gatt == null ? null : gatt.getService(service);
        return s == null ? null : s.getCharacteristic(character);
    }

    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        BluetoothGattCharacteristic c = characteristic(mac, service, character);
        if (c == null) {
            response.onResponse(REQUEST_FAILED);
            return;
        }
        c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        c.setValue(value);
        // One write answer is kept per device, so a second write made before the first answers
        // replaces it; the library queues requests per device instead.
        writeResponses.put(mac, response);
        if (!gatts.get(mac).writeCharacteristic(c)) {
            writeResponses.remove(mac);
            response.onResponse(REQUEST_FAILED);
        }
    }

    public void read(String mac, UUID service, UUID character, BleReadResponse response) {
        BluetoothGattCharacteristic c = characteristic(mac, service, character);
        if (c == null) {
            response.onResponse(REQUEST_FAILED, null);
            return;
        }
        // As with writes, one read answer is kept per device, so a later read replaces an
        // unanswered one instead of waiting in a queue.
        readResponses.put(mac, response);
        if (!gatts.get(mac).readCharacteristic(c)) {
            readResponses.remove(mac);
            response.onResponse(REQUEST_FAILED, null);
        }
    }

    public void disconnect(String mac) {
        BluetoothGatt gatt = gatts.remove(mac);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    /** Drops the pending read and write answers for mac. */
    public void clearRequest(String mac, int type) {
        // type is ignored and both kinds are dropped; in the library it picks which kinds of
        // request are cleared.
        readResponses.remove(mac);
        writeResponses.remove(mac);
    }

    public void openBluetooth() {
        if (adapter() != null) {
            adapter().enable();
        }
    }

    public void closeBluetooth() {
        if (adapter() != null) {
            adapter().disable();
        }
    }
}
