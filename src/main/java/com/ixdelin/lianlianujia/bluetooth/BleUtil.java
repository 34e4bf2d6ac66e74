/*
 * Keeps a single BLE session. scanLeDevice runs an LE scan and classic discovery together and
 * stops both through stopScan, which the main-thread handler runs SCAN_PERIOD after the latest
 * start. connectLeDevice stops the scan, closes any earlier GATT and opens a new one. The GATT
 * callback asks for services on connect, then keeps the FFE1 characteristic and turns on its
 * notifications; sendWorkModel can only write after that. GATT and LE scan results are posted to
 * the main looper, and setContext must come before connectLeDevice, which otherwise returns
 * silently.
 */
package com.ixdelin.lianlianujia.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixdelin.lianlianujia.utils.LogUtil;

import java.util.UUID;

/**
 * BLE link to the app's Bluetooth gadgets: scans (10 s), connects over GATT, writes command frames
 * to the serial characteristic (FFE1 of service FFE0) and hands on what the device notifies. A
 * 6-byte reply is the address of the device's audio side, which is then paired as a classic
 * device (connectA2dpBlu). One shared instance; the screen sets its context and listeners.
 */
public class BleUtil {

    /**
     * Scan events; onLeScanDevices gets both LE scan hits and classic discovery hits, and repeats
     * are not filtered here.
     */
    public interface BTUtilListener {
        void onLeScanStart();

        void onLeScanStop();

        void onLeScanDevices(BluetoothDevice bluetoothDevice);
    }

    /**
     * Link events and notified bytes; onDisConnected also covers any state other than the three
     * named ones.
     */
    public interface BTUTilConnectListener {
        void onReceiveBytes(byte[] bytes);

        void onConnected(BluetoothDevice device);

        void onDisConnected(BluetoothDevice device);

        void onConnecting(BluetoothDevice device);

        void onDisConnecting(BluetoothDevice device);
    }

    /**
     * Milliseconds between the latest start and the posted stop.
     */
    private static final long SCAN_PERIOD = 10000;
    private static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * The standard client characteristic configuration descriptor; writing the enable value to it
     * asks the peripheral to send notifications.
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static BleUtil instance;

    /**
     * GATT and LE scan callbacks arrive off the main thread; posting through this handler runs
     * listener code on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Null after disableAdapter or on a device without Bluetooth; scanLeDevice fetches it again
     * before use.
     */
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private BluetoothGatt mBluetoothGatt;
    /**
     * Set only in onServicesDiscovered and cleared in disConnGatt; while it is null, sendWorkModel
     * returns false.
     */
    private BluetoothGattCharacteristic mCharacteristic;
    private BTUtilListener mListener;
    private BTUTilConnectListener mCListener;
    /**
     * True from a start to the next stop, so scanLeDevice(false) does nothing, and sends no
     * onLeScanStop, when no scan is running.
     */
    private boolean scanning;

    /** Classic discovery results (register with BluetoothDevice.ACTION_FOUND) go to the scan listener. */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The broadcast may carry no device; such a broadcast is dropped.
                if (device != null && mListener != null) {
                    mListener.onLeScanDevices(device);
                }
            }
        }
    };

    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onLeScanDevices(device);
                    }
                }
            });
        }
    };

    /**
     * Held as one instance so removeCallbacks can cancel a pending stop before a new one is
     * posted.
     */
    private final Runnable stopScan = new Runnable() {
        @Override
        public void run() {
            scanLeDevice(false);
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, final int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Discovery starts at once on the callback thread; its result arrives in
                // onServicesDiscovered.
                gatt.discoverServices();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCListener == null) {
                        return;
                    }
                    BluetoothDevice device = gatt.getDevice();
                    switch (newState) {
                        case BluetoothProfile.STATE_CONNECTED:
                            mCListener.onConnected(device);
                            break;
                        case BluetoothProfile.STATE_CONNECTING:
                            mCListener.onConnecting(device);
                            break;
                        case BluetoothProfile.STATE_DISCONNECTING:
                            mCListener.onDisConnecting(device);
                            break;
                        // STATE_DISCONNECTED and any unexpected value both land here.
                        default:
                            mCListener.onDisConnected(device);
                            break;
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            // Without the serial service the link stays open, but mCharacteristic stays null and
            // writes fail.
            if (service == null) {
                LogUtil.e("BleUtil", "no serial service");
                return;
            }
            mCharacteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
            if (mCharacteristic != null) {
                // Both steps are needed: the local flag routes notifications to
                // onCharacteristicChanged, and the descriptor write makes the device send them.
                gatt.setCharacteristicNotification(mCharacteristic, true);
                BluetoothGattDescriptor descriptor = mCharacteristic.getDescriptor(CLIENT_CONFIG_UUID);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Read on the callback thread before the post, so the runnable carries the bytes of
            // this notification.
            final byte[] value = characteristic.getValue();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCListener != null) {
                        mCListener.onReceiveBytes(value);
                    }
                }
            });
        }
    };

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized BleUtil getInstance() {
        if (instance == null) {
            instance = new BleUtil();
        }
        return instance;
    }

    public void setContext(Context context) {
        // Stores the application context, so the singleton holds no screen.
        this.context = context.getApplicationContext();
    }

    public void setBTUtilListener(BTUtilListener listener) {
        this.mListener = listener;
    }

    public void setmCListener(BTUTilConnectListener listener) {
        this.mCListener = listener;
    }

    /** Starts (for ten seconds) or stops a scan; the listener hears start, stop and each device. */
    public void scanLeDevice(boolean enable) {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                return;
            }
        }
        if (enable) {
            // Cancelling first makes a repeated start reset the ten-second window instead of
            // leaving an earlier stop pending.
            handler.removeCallbacks(stopScan);
            handler.postDelayed(stopScan, SCAN_PERIOD);
            scanning = true;
            mBluetoothAdapter.startLeScan(leScanCallback);
            // Classic results arrive only through mReceiver, and only if a caller has registered
            // it.
            mBluetoothAdapter.startDiscovery();
            if (mListener != null) {
                mListener.onLeScanStart();
            }
        } else if (scanning) {
            scanning = false;
            handler.removeCallbacks(stopScan);
            mBluetoothAdapter.stopLeScan(leScanCallback);
            mBluetoothAdapter.cancelDiscovery();
            if (mListener != null) {
                mListener.onLeScanStop();
            }
        }
    }

    public void connectLeDevice(BluetoothDevice device) {
        if (device == null || context == null) {
            return;
        }
        // The scan is stopped and any old link closed before connecting, so only one GATT client
        // is open at a time.
        scanLeDevice(false);
        disConnGatt();
        // autoConnect is false, so this is a direct connection attempt.
        mBluetoothGatt = device.connectGatt(context, false, gattCallback);
    }

    /** Writes a command frame; false when no link is open. */
    public boolean sendWorkModel(byte[] bytes) {
        if (mBluetoothGatt == null || mCharacteristic == null) {
            return false;
        }
        mCharacteristic.setValue(bytes);
        // Returns whether the write was started; it does not wait for the device to confirm.
        return mBluetoothGatt.writeCharacteristic(mCharacteristic);
    }

    /** Pairs the classic (audio) side whose address the device reported, e.g. "AA:BB:CC:DD:EE:FF". */
    public void connectA2dpBlu(String address) {
        // checkBluetoothAddress accepts only upper-case, colon-separated addresses, so
        // "aa:bb:cc:dd:ee:ff" is ignored.
        if (mBluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return;
        }
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // Bonding starts only for an unbonded device; a device that is bonded or still bonding is
        // left alone.
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            device.createBond();
        }
    }

    public void disConnGatt() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            // Closing releases the client, and nulling both fields makes later writes return false
            // until a new connection finds the service.
            mBluetoothGatt.close();
            mBluetoothGatt = null;
            mCharacteristic = null;
        }
    }

    /** Stops any scan and lets go of the adapter until the next scan. */
    public void disableAdapter() {
        scanLeDevice(false);
        // connectA2dpBlu returns early until the next scanLeDevice fetches the adapter again.
        mBluetoothAdapter = null;
    }
}
