/*
 * Opens a serial RFCOMM socket to a remote Bluetooth device and streams the bytes it receives to
 * an OnBluetoothAction callback, and switches A2DP audio on or off for the same device.
 * connect(BluetoothDevice) stores the device, stops discovery, asks A2DP to connect when the
 * device is of the audio/video class, then passes the address to the private connect, which starts
 * or refuses a ConnectTask. The task runs in the background: it makes the socket, reports success
 * or failure, then loops collecting each burst of incoming bytes for onReceiveBytes. send writes
 * through the same socket on the caller's thread. The outer class and the task share the callback,
 * the socket and the isRunning flag.
 */
package com.ixdelin.lianlianujia.uirebild.my.Utils;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;

import com.ixdelin.lianlianujia.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Formatter;
import java.util.UUID;

/**
 * Wraps classic Bluetooth: an RFCOMM serial link run by ConnectTask, plus an A2DP profile proxy
 * driven through hidden methods by reflection. Call onCreate(true) before connect, send or
 * setStopString, and before startDiscovery for its found devices to come. After onDestroy the
 * adapter is null and the instance cannot be reused.
 */
public class BLESPPUtils implements BluetoothProfile.ServiceListener {
    /**
     * Set to true by the static initializer, and setEnableLogOut can only set it to true again.
     */
    private static boolean mEnableLogOut;
    /**
     * Null until onCreate(true) runs. The private connect replaces it once it has finished.
     */
    private ConnectTask mConnectTask = null;
    /**
     * The last device passed to connect. closeMusic and onpenMusic do nothing before a connect has
     * set it.
     */
    private BluetoothDevice device;
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Each use calls get(), which returns null once the context has been collected.
     */
    private WeakReference<Context> mContext;
    /**
     * Set and cleared only by the two ServiceListener callbacks below. Every A2DP call first
     * checks it or catches the failure.
     */
    private BluetoothA2dp mA2dp;
    private OnBluetoothAction mOnBluetoothAction;

    static {
        mEnableLogOut = true;
    }

    public BLESPPUtils(Context context, OnBluetoothAction onBtAction) {
        this.mContext = new WeakReference(context);
        this.mOnBluetoothAction = onBtAction;
    }

    /**
     * Writes to whichever task is current at the time. The private connect writes "00" after any
     * replacement, so a value set before a connect is overwritten.
     */
    public void setStopString(String stopString){
        mConnectTask.stopString=stopString;
    }

    /**
     * Profile 2 is BluetoothProfile.A2DP. The proxy arrives later through onServiceConnected, and
     * until then mA2dp is null. The discovery receivers registered here are unregistered in
     * onDestroy.
     */
    public void onCreate(boolean action) {
        if (action) {
            this.mBluetoothAdapter.getProfileProxy((Context) this.mContext.get(), this, 2);
            // Made here so that send and setStopString have a task to reach before the first
            // connect.
            this.mConnectTask = new ConnectTask();
            ((Context) this.mContext.get()).registerReceiver(this.mReceiver, new IntentFilter("android.bluetooth.device.action.FOUND"));
            ((Context) this.mContext.get()).registerReceiver(this.mFinishFoundReceiver, new IntentFilter("android.bluetooth.adapter.action.DISCOVERY_FINISHED"));
        }
    }

    /**
     * Stops discovery and the read loop, closes the proxy, unregisters the discovery receivers, then
     * drops the adapter and context.
     * Clearing isRunning lets doInBackground leave its loops, and cancel(true) leads to
     * onCancelled closing the socket. Any exception here is only logged.
     */
    public void onDestroy() {
        try {
            logD("onDestroy，开始释放资源");
            if (mBluetoothAdapter.isDiscovering()) {
                this.mBluetoothAdapter.cancelDiscovery();
            }

            // The flag is cleared before cancel so that the read loops stop on their next check.
            mConnectTask.isRunning=false;
            mConnectTask.cancel(true);
            if (this.mA2dp != null && this.mBluetoothAdapter != null) {
                this.mBluetoothAdapter.closeProfileProxy(2, this.mA2dp);
            }
            // Nulled only after closeProfileProxy, which needs the adapter.
            this.mBluetoothAdapter = null;
            ((Context) this.mContext.get()).unregisterReceiver(this.mReceiver);
            ((Context) this.mContext.get()).unregisterReceiver(this.mFinishFoundReceiver);

            this.mContext.clear();
            this.mContext = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Calls the hidden getConnectionState by reflection. When it reports STATE_CONNECTED, returns
     * the first bonded device whose hidden isConnected returns true. Returns null when no device
     * matches or when any reflective call throws.
     */
    private BluetoothDevice getBluetoothConnectedDevice() {
        try {
            //得到BluetoothAdapter的Class对象
            Class<BluetoothAdapter> bluetoothAdapterClass = BluetoothAdapter.class;
            //得到BluetoothAdapter的getConnectionState方法
            Method getConnectionState = bluetoothAdapterClass.getDeclaredMethod("getConnectionState");
            //设置访问权限
            getConnectionState.setAccessible(true);
            if ((int) getConnectionState.invoke(mBluetoothAdapter) == BluetoothAdapter.STATE_CONNECTED) {
                for (BluetoothDevice device : mBluetoothAdapter.getBondedDevices()) {
                    Class<BluetoothDevice> bluetoothDeviceClass = BluetoothDevice.class;
                    //得到BluetoothDevice的isConnected方法
                    Method isConnected = bluetoothDeviceClass.getDeclaredMethod("isConnected");
                    //设置访问权限
                    getConnectionState.setAccessible(true);
                    if ((boolean) isConnected.invoke(device)) {
                        return device;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Disconnects A2DP for the stored device, setting its priority to 0 first.
     */
    public void closeMusic() {
        if (device != null) {
            disConnectA2dp(device);
        }
    }

    public void onpenMusic() {
        if (device != null) {
            connectA2DP(device);
        }

    }

    /**
     * A scan already running is cancelled first, so every call starts a fresh one. Results arrive
     * through mReceiver and mFinishFoundReceiver.
     */
    public void startDiscovery() {
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }

        mBluetoothAdapter.startDiscovery();
    }


    public void connect(BluetoothDevice remoteDevice) {
        device = remoteDevice;
        // Discovery is stopped so that a running scan does not compete with the connection
        // attempt.
        mBluetoothAdapter.cancelDiscovery();
        // Only devices whose major class is AUDIO_VIDEO get an A2DP connect. Every device still
        // gets the serial connection below.
        if (remoteDevice.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {
            connectA2DP(remoteDevice);
        }
        connect(remoteDevice.getAddress());
    }

    public void connectA2DP(BluetoothDevice device) {
        this.connectA2DPOperate(device, 100, "connect");
    }

    /**
     * The priority is set before the named BluetoothA2dp method ("connect" or "disconnect") is
     * invoked by reflection. If mA2dp is still null, setPriority2 skips, the invoke throws, and
     * the exception is only printed, so nothing happens.
     */
    private void connectA2DPOperate(BluetoothDevice device, int priority, String methodName) {
        this.setPriority2(device, priority);
        try {
            Method method = BluetoothA2dp.class.getMethod(methodName, new Class[]{BluetoothDevice.class});
            method.invoke(this.mA2dp, new Object[]{device});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Calls the hidden setPriority(device, int) only when a proxy is present. A failure is only
     * printed.
     */
    private void setPriority2(BluetoothDevice device, int priority) {
        if (this.mA2dp != null) {
            try {
                Method method = BluetoothA2dp.class.getMethod("setPriority", new Class[]{BluetoothDevice.class, Integer.TYPE});
                method.invoke(this.mA2dp, new Object[]{device, Integer.valueOf(priority)});
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns 0 when there is no proxy or the reflective call fails, so a result of 0 looks the
     * same as a real priority of 0.
     */
    public int getPriority(BluetoothDevice device) {
        int priority = 0;
        if (this.mA2dp == null) {
            return priority;
        } else {
            try {
                Method method = BluetoothA2dp.class.getMethod("getPriority", new Class[]{BluetoothDevice.class});
                priority = ((Integer) method.invoke(this.mA2dp, new Object[]{device})).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return priority;
        }
    }

    private void disConnectA2dp(BluetoothDevice device) {
        if (this.mA2dp != null) {
            this.connectA2DPOperate(device, 0, "disconnect");
        }
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        LogUtil.e("蓝牙转换成功");
        // Only profile 2, A2DP, is tracked. Callbacks for any other profile only log.
        if (profile == 2) {
            this.mA2dp = (BluetoothA2dp) proxy;
        }

    }

    @Override
    public void onServiceDisconnected(int profile) {
        LogUtil.e("蓝牙转换失败");
        if (profile == 2) {
            this.mA2dp = null;
        }
    }

    /**
     * A task counts as busy only while the AsyncTask is running and isRunning is set. An AsyncTask
     * instance can be executed only once, so a finished task is replaced by a new one first.
     */
    private void connect(String address) {
        if (this.mConnectTask.getStatus() == AsyncTask.Status.FINISHED) {
            this.mConnectTask = new ConnectTask();
        }
        this.setStopString("00");
        // If the task is RUNNING but isRunning has been cleared, this branch is skipped and
        // execute on the running task throws IllegalStateException, which the catch below logs.
        if(mConnectTask.getStatus() == AsyncTask.Status.RUNNING && mConnectTask.isRunning) {
            if(this.mOnBluetoothAction != null) {
                // Called on the caller's thread, unlike the task's own failure reports, which come
                // from the background thread.
                this.mOnBluetoothAction.onConnectFailed("有正在连接的任务");
            }

        } else {
            // Handed over before execute, because doInBackground reads the callback on the
            // background thread.
            this.mConnectTask.onBluetoothAction = this.mOnBluetoothAction;

            try {
                this.mConnectTask.execute(new String[]{address});
            } catch (Exception e) {

                LogUtil.e("ddsfdf", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * The task writes at once on the calling thread. Before any socket exists the write fails
     * inside the task, the failure is only printed, and onSendBytes is not called.
     */
    public void send(byte[] data) {
        if (this.mConnectTask != null) {
            this.mConnectTask.send(data);
        }

    }

    public boolean isBluetoothEnable() {
        return this.mBluetoothAdapter.isEnabled();
    }

    public void enableBluetooth() {
        this.mBluetoothAdapter.enable();
    }


    /**
     * Integer.toHexString sign-extends negative bytes, so (byte)0xAB gives "ffffffab" and only the
     * last two characters are kept. A small value such as 5 gives "5" and is padded to "05".
     */
    private static String byte2Hex(byte value) {
        StringBuilder stringBuilder = new StringBuilder(Integer.toHexString(value));
        if (stringBuilder.length() > 2) {
            stringBuilder = new StringBuilder(stringBuilder.substring(stringBuilder.length() - 2));
        }

        while (stringBuilder.length() < 2) {
            stringBuilder.insert(0, "0");
        }

        return stringBuilder.toString();
    }

    /**
     * Formatter prints a negative Byte with %x as its unsigned value, so {0x01, (byte)0xFF}
     * becomes "01ff".
     */
    private static String byte2Hex(byte[] bytes) {
        Formatter formatter = new Formatter();
        int length = bytes.length;

        for (int i = 0; i < length; ++i) {
            byte b = bytes[i];
            formatter.format("%02x", new Object[]{Byte.valueOf(b)});
        }

        String hex = formatter.toString();
        formatter.close();
        return hex;
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.bluetooth.device.action.FOUND".equals(action)) {
                // The found device is passed straight to onFoundDevice, on the main thread where
                // the receiver runs.
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                if (BLESPPUtils.this.mOnBluetoothAction != null) {
                    BLESPPUtils.this.mOnBluetoothAction.onFoundDevice(device);
                }
            }

        }
    };
    private final BroadcastReceiver mFinishFoundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action) && BLESPPUtils.this.mOnBluetoothAction != null) {
                BLESPPUtils.this.mOnBluetoothAction.onFinishFoundDevice();
            }

        }
    };

    private static void logD(String msg) {
        if (mEnableLogOut) {
            Log.d("BLEUTILS", msg);
        }

    }

    public static void setEnableLogOut() {
            mEnableLogOut = true;
    }

    /**
     * Static, so it holds no reference to the outer instance. The outer class writes
     * onBluetoothAction, stopString and isRunning directly.
     */
    private static class ConnectTask extends AsyncTask<String, Byte[], Void> {
        BluetoothDevice romoteDevice;
        BluetoothSocket bluetoothSocket;
        OnBluetoothAction onBluetoothAction;
        private BluetoothAdapter bluetoothAdapter=BluetoothAdapter.getDefaultAdapter();
        /**
         * Set at the start of doInBackground. Cleared on socket-creation failure, by onDestroy and
         * by onCancelled; the read loops test it to stop.
         */
        boolean isRunning=false;
        String stopString="\r\n";
        @Override
        protected Void doInBackground(String... strings) {
            isRunning = true;

            try {
                UUID uuid =  UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                // An address that getRemoteDevice rejects throws, and the catch below ends the
                // task with isRunning cleared.
                romoteDevice = bluetoothAdapter.getRemoteDevice(strings[0]);
                bluetoothSocket = romoteDevice.createRfcommSocketToServiceRecord(uuid);

            } catch (Exception e) {
                logD("获取Socket失败");
                isRunning=false;
                e.printStackTrace();
                return null;
            }

            if (bluetoothSocket == null) {
                onBluetoothAction.onConnectFailed("连接失败:获取Socket失败");
                isRunning=false;
                return null;
            }

            try {
                // Blocks the background thread until the link is up or the attempt throws.
                bluetoothSocket.connect();
                logD("连接成功");
                onBluetoothAction.onConnectSuccess(romoteDevice);
            } catch (Exception e) {
                e.printStackTrace();
                logD("连接失败:" + e.getMessage());
                onBluetoothAction.onConnectFailed("连接失败:" + e.getMessage());
                return null;

            }

            try {
                InputStream inputStream = bluetoothSocket.getInputStream();

                // Each pass collects one burst of bytes and delivers it as a single array.
                while(true) {

                    if (!isRunning) {
                        break;
                    }
                    logD("looping");
                    // Each read fills this six-byte buffer from the start. What each read took is
                    // added to received, and all of it is handed on.
                    byte[] buffer = new byte[6];
                    ByteArrayOutputStream received = new ByteArrayOutputStream();
                    // Spins without sleeping until bytes are waiting or isRunning has been
                    // cleared.
                    while(inputStream.available() == 0&&isRunning&&System.currentTimeMillis()>=0) {
                    }
                    // Read while data keeps arriving, then hand what was received on
                    while (true) {
                        if (isRunning) {
                            try {
                                // read returns up to six bytes. If 10 bytes are waiting, the first
                                // read takes 6, available is 4 so the loop continues, the next
                                // read takes 4, and the 10 collected bytes go out together.
                                received.write(buffer, 0, inputStream.read(buffer));
                                logD("当前累计收到的数据=>" + byte2Hex(received.toByteArray()));
                                if (inputStream.available() != 0) {
                                    continue;
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                onBluetoothAction.onConnectFailed("接收数据单次失败：" + e1.getMessage());
                            }
                        }

                        try {
                            // Nothing is passed on when nothing was read.
                            if (received.size() != 0) {
                                onBluetoothAction.onReceiveBytes(received.toByteArray());
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            onBluetoothAction.onConnectFailed("验证收到数据结束标志出错：" + e2.getMessage());
                        }
                        // Always leaves after one delivery, so the next burst starts with a new
                        // buffer and stream.
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                onBluetoothAction.onConnectFailed("接收数据失败：" + e.getMessage());
            }
            return null;
        }

        /**
         * Runs on the main thread once doInBackground has returned after cancel(true), or at once
         * for a task cancelled before it ran. It clears isRunning and closes the socket, if one was
         * made.
         */
        @Override
        protected void onCancelled() {
            try {
                logD("AsyncTask 开始释放资源");
                isRunning=false;
                if (bluetoothSocket != null) {
                    bluetoothSocket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the caller's thread. The sent bytes are echoed to onSendBytes only after the
         * write succeeds.
         */
        void send(byte[] data) {
            try {
                bluetoothSocket.getOutputStream().write(data);
                onBluetoothAction.onSendBytes(data);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * onConnectSuccess, onReceiveBytes and most onConnectFailed calls come from the task's
     * background thread; the discovery callbacks come from the broadcast receivers on the main
     * thread; onSendBytes comes on whichever thread called send.
     */
    public interface OnBluetoothAction {
        void onFoundDevice(BluetoothDevice device);

        void onFinishFoundDevice();

        void onConnectFailed(String message);

        void onConnectSuccess(BluetoothDevice device);

        void onReceiveBytes(byte[] data);

        void onSendBytes(byte[] data);
    }
}
