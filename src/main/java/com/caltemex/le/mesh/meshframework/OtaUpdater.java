/*
 * Drives a Bluetooth LE firmware update. A .hex file, a .bin file or a hex stream is turned into
 * one hex string, then the device is connected, the MTU negotiated, services found, the firmware
 * revision read and notifications enabled. Each of these steps is started from the previous GATT
 * callback, mostly after a 100 ms post to the main looper. The descriptor result becomes a first
 * synthetic ack that starts a state machine: 0, then 5 for init commands, 6 for data blocks, 7 for
 * the checksum verify, and 8 or 9 for its outcome, with 10 for the finish command. After that,
 * each reply is acted on only once both its write completion and its notification have arrived,
 * joined in processPendingAck before onDataAck sends the next packet.
 */
package com.caltemex.le.mesh.meshframework;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

class OtaUpdater {
    /**
     * Block size in bytes; each data block holds twice this many hex characters. It is static, so
     * the value set by prepareTransfer is seen by every instance.
     */
    private static int blockSize = 120;

    private boolean hexOnly;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic dataCharacteristic;
    private BluetoothGattCharacteristic controlCharacteristic;

    /**
     * Init commands for state 5 as hex strings: the start command and the length command built by
     * prepareTransfer.
     */
    private ArrayList<String> commands = new ArrayList<>();
    /**
     * Firmware image as a hex string, two characters per byte; filled by loadBinFile or
     * parseHexRecords and cut into blocks by buildDataBlocks.
     */
    private StringBuffer firmwareHex = new StringBuffer();

    /**
     * Hex strings of at most 2 * blockSize characters, sent in order during state 6; index points
     * at the one awaiting its reply.
     */
    private ArrayList<String> dataBlocks = new ArrayList<>();
    private ArrayList<String> extraBlocks = new ArrayList<>();
    /**
     * Running CRC seeded with 0xFFFFFFFF in prepareTransfer and chained over every block in
     * buildDataBlocks.
     */
    private int checksum;
    /**
     * Protocol step read by onDataAck and sendNextCommand: 0 before notifications are on, 5 init
     * commands, 6 data blocks, 7 checksum verify, 8 verify passed, 9 verify failed, 10 finish
     * command.
     */
    private int state = 0;
    /**
     * Position in commands during state 5 or in dataBlocks during state 6; set back to 0 at each
     * state change.
     */
    private int index;
    private String pendingCommand = null;
    /**
     * Counts write and notify callbacks since the last delivered reply; once it passes 2 with no
     * packet stored, processPendingAck assumes a zero reply.
     */
    private int attemptCount;
    /**
     * notifyPending with pendingPacket holds the notification half of a reply and writeDone the
     * write half; onDataAck runs only when both are set.
     */
    private boolean notifyPending = false;
    private byte[] pendingPacket;
    private boolean writeDone = false;
    private String endCommand = null;
    private int fileType = -1;    //-1: unknown, otherwise selects the OTA characteristic pair

    private int progress;
    private int negotiatedMtu;
    /**
     * MTU passed to requestMtu; startFromStream and loadFile set it to 168 and onDisconnected sets
     * it to 0. It is separate from the mtu parameter, which becomes the block size.
     */
    private int mtu;
    /**
     * Expected number of replies, used as the progress denominator; while it is 0, onDataAck
     * ignores every reply.
     */
    private int totalPackets;
    private int ackCount;
    /**
     * Set when onMtuChanged succeeds so a later connect callback does not request the MTU again;
     * cleared at each start.
     */
    private boolean mtuNegotiated;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this object, and that thread must have one. It runs the connect timeout and the delayed
     * finish command.
     */
    private Handler handler = new Handler();
    /**
     * Posted 10 s after connectGatt. Any connection-state callback removes it; otherwise it closes
     * the GATT and reports the timeout.
     */
    private Runnable connectTimeout = new Runnable() {
        @Override
        public void run() {
            closeGatt();
            notifyError("connect time out");
        }
    };
    private IOtaCallback callback;
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            log("onConnectionStateChange" + " status = " + status + " state = " + newState);
            // Every status removes the timeout. On success a connection requests the MTU 100 ms
            // later, and onMtuChanged continues into service discovery.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                handler.removeCallbacks(connectTimeout);
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    notifyConnectState(3);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!mtuNegotiated) {
                                gatt.requestMtu(mtu);
                            }
                        }
                    }, 100);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    onDisconnected();
                }
            } else {
                // With a failing status, an already disconnected link is torn down; otherwise a
                // disconnect is requested and state 2 reported.
                handler.removeCallbacks(connectTimeout);
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    onDisconnected();
                } else {
                    gatt.disconnect();
                    notifyConnectState(2);
                }
            }

        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // discoverCharacteristics runs first so dataCharacteristic is set by the
                        // time the revision read's callback calls enableNotifications.
                        discoverCharacteristics();
                        readFirmwareRevision();
                    }
                }, 100);

            } else {
                gatt.disconnect();
                notifyConnectState(2);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            log("onCharacteristicRead" + " status = " + status + "data = " + MeshUtils.toHexString(characteristic.getValue()));
            // Any failed read is reported as a firmware failure. Only the revision characteristic
            // moves the flow on, by reporting the string and enabling notifications 100 ms later.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                notifyError("get firmware fail");
            } else {
                if (characteristic.getUuid().equals(MeshConstants.FIRMWARE_REVISION_CHARACTERISTIC_UUID)) {
                    final String s = characteristic.getStringValue(0);
                    onFirmwareRevisionRead(s);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enableNotifications();
                        }
                    }, 100);
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            log("onCharacteristicWrite" + " status = " + status + "data = " + MeshUtils.toHexString(characteristic.getValue()));
            // A successful write is only half of a reply; processPendingAck also waits for the
            // matching notification.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                notifyError("write ota data failed");
            } else {
                markWriteDone();
                processPendingAck();
            }

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            log("onCharacteristicChanged" + " characteristic = " + characteristic.getUuid().toString());
            byte[] data = characteristic.getValue();
            log("onCharacteristicChanged" + " data = " + MeshUtils.toHexString(data));
            // The notification bytes become the pending reply and are acted on once the write
            // completion has also come in.
            setPendingPacket(data);
            setNotifyPending();
            processPendingAck();
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    byte[] dummy = {0};
                    onDataAck(dummy);
                } else
                    notifyError("ota (notify) error");
            } else {
                notifyError("ota (notify) error");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // A successful descriptor write sends the synthetic {0} reply; with state still 0,
            // onDataAck counts it and calls startInitialization.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] dummy = {0};
                onDataAck(dummy);
            } else {
                notifyError("ota (notify) error");
            }
        }

        @Override
        public void onMtuChanged(final BluetoothGatt gatt, int mtu, int status) {
            // Stores the granted MTU and discovers services 100 ms later; a failure disconnects
            // and reports state 2.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mtuNegotiated = true;
                negotiatedMtu = mtu;
                log("onMtuChanged" + " " + mtu);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gatt.discoverServices();
                    }
                }, 100);
            } else {
                gatt.disconnect();
                notifyConnectState(2);
            }
        }

    };

    /**
     * When hexOnly is true, loadFile refuses .bin files and prepareTransfer sends the start
     * command 01 instead of 014D.
     */
    OtaUpdater(boolean hexOnly) {
        this.hexOnly = hexOnly;
    }

    /**
     * Loads a hex image from the stream, then connects. The mtu argument becomes the data block
     * size in prepareTransfer, while the MTU requested from the device is the fixed 168. A load
     * failure is reported inside loadStream.
     */
    void startFromStream(Context context, String mac, InputStream stream, int mtu) {
        mtuNegotiated = false;
        this.mtu = 168;
        if (loadStream(stream, mtu)) {
            connect(context, mac);
        }
    }

    /**
     * Works like startFromStream for a file path; loadFile resets the file type and MTU fields
     * itself, and any load failure is reported here as an incorrect file.
     */
    void startFromFile(Context context, String mac, String fileUrl, int mtu) {
        if (loadFile(fileUrl, mtu)) {
            connect(context, mac);
        } else {
            notifyError("incorrect ota file");
        }

    }

    void setCallback(IOtaCallback callback) {
        this.callback = callback;
    }

    void onFirmwareRevisionRead(String s) {
        // Resetting here starts the reply fallback count fresh before notifications are enabled.
        attemptCount = 0;
        if (callback != null) {
            callback.onFirmwareRevisionRead(s);
        }
    }

    void setHexOnly(boolean hexOnly) {
        this.hexOnly = hexOnly;
    }

    void setPendingPacket(byte[] data) {
        pendingPacket = data;
    }

    void setNotifyPending() {
        notifyPending = true;
    }

    /**
     * Reports the error and requests a disconnect without changing state; the GATT is closed later
     * by onDisconnected when the disconnect callback arrives.
     */
    void notifyError(String errorMsg) {
        if (callback != null) {
            callback.otaError(errorMsg);
        }

        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /**
     * Advances the state machine on one reply, and every reply, the synthetic first one included,
     * counts toward progress. In state 5 both init commands must get 00 before data starts, and 08
     * means the target memory is too small. In state 6 each 00 moves to the next block, and after
     * the last block to the checksum. Example: a 1000-byte image with blockSize 120 gives 9 blocks
     * and totalPackets 13 (descriptor, two init, nine block and one verify reply), so progress
     * reaches 100 at the verify reply.
     */
    void onDataAck(byte[] data) {
        if (totalPackets == 0) {
            return;
        }
        if (data == null) {
            notifyError("ota verify error");
            return;
        }
        String ack = MeshUtils.toHexString(data);
        ackCount++;
        progress = 100 * ackCount / totalPackets;
        notifyProgress(progress, ackCount, totalPackets);
        if (state == 0) {
            startInitialization();
        } else if (state == 5) {
            if (matchesHex(data, "00")) {
                if (index < 1) {
                    index++;
                    sendNextCommand();
                } else {
                    startDataTransfer();
                }
            } else if (matchesHex(data, "08")) {
                notifyError("Memory in target is too small");
            } else {
                notifyError("ota init error :" + (ack));
            }
        } else if (state == 6) {
            if (matchesHex(data, "00")) {
                index++;
                if (index >= dataBlocks.size()) {
                    sendFinalChecksum();
                } else {
                    sendNextCommand();
                }
            } else {
                notifyError("ota write error :" + (ack));
            }
        } else if (state == 7) {
            log("verifyData state = " + state + " ,data = " + (ack));
            boolean result = matchesHex(data, "00");
            onVerifyResult(result);
        }
    }

    void markWriteDone() {
        writeDone = true;
    }

    // finish ota upgrade
    void sendFinishCommand() {
        // Moves to state 10 from whatever state is current, and sendNextCommand then sends 07
        // after a 10 ms delay.
        index = 0;
        notifyStateChanged(state, 10);
        state = 10;
        endCommand = "07";
        sendNextCommand();
    }


    /**
     * Resets the per-transfer fields and builds the two init commands. totalPackets is the block
     * count rounded up, plus 4 for the replies that are not blocks. Example: 1000 bytes is 2000
     * hex characters; with blockSize 120 this gives (2000 + 239) / 240 = 9 blocks and 13 packets.
     * The length command is 02 followed by 000003E8 with its bytes reversed, giving 02E8030000.
     */
    private void prepareTransfer(int mtu) {
        state = 0;
        checksum = 0xFFFFFFFF;
        index = 0;
        ackCount = 0;
        commands.clear();
        dataBlocks.clear();
        extraBlocks.clear();
        pendingCommand = null;
        blockSize = mtu;
        // The block size must be a positive multiple of 20: 100 is kept, while 0, -1 or 130 fall
        // back to 120.
        if (blockSize <= 0 || blockSize % 20 != 0) {
            blockSize = 120;
        }
        totalPackets = (firmwareHex.toString().length() + 2 * blockSize - 1) / (2 * blockSize);
        totalPackets += 4;

        String firmwareHexStr = String.format("%08X", firmwareHex.toString().length() / 2);
        if (hexOnly) {
            commands.add("01");
        } else {
            commands.add("014D");
        }
        commands.add("02" + toLittleEndianHex(firmwareHexStr));
    }

    private void notifyStateChanged(int oldState, int newState) {
        if (callback != null) {
            callback.onOtaStateChanged(oldState, newState);
        }
    }

    private void notifyProgress(int progress, int ackCount, int totalPackets) {
        if (callback != null) {
            callback.onOtaProgressChanged(progress, ackCount, totalPackets);
        }
    }

    /**
     * A missing characteristic is reported instead of written. Otherwise the value is set and the
     * write queued, and its result comes back in onCharacteristicWrite.
     */
    private void writeCharacteristic(BluetoothGattCharacteristic ch, byte[] data) {
        if (ch == null) {
            notifyError("ota not support");
            return;
        }
        ch.setValue(data);
        gatt.writeCharacteristic(ch);
    }

    private void connect(Context context, String mac) {
        connectDevice(context, mac, gattCallback);
    }

    /**
     * getRemoteDevice rejects a malformed address with an exception, reported as an illegal MAC.
     * From Android M on the LE transport is requested explicitly. State 1 is reported once the
     * connection is started and the 10 s timeout is armed.
     */
    private void connectDevice(Context context, String mac, BluetoothGattCallback callback) {
        ensureAdapter();
        BluetoothDevice device;
        try {
            device = bluetoothAdapter.getRemoteDevice(mac);
        } catch (Exception e) {
            notifyError("Illegal mac address");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(context, false, callback);
        }
        handler.postDelayed(connectTimeout, 10000);
        notifyConnectState(1);
    }

    /**
     * isAck true sends through dataCharacteristic (init, verify and finish commands); false sends
     * through controlCharacteristic (data blocks). Before an isAck write, an attemptCount above 2
     * is reset to 0.
     */
    private void sendCommand(String command, boolean isAck) {
        byte[] data = MeshUtils.hexToBytes(command);
        if (isAck) {
            if (attemptCount > 2) {
                attemptCount = 0;
            }
            writeData(data);
        } else {
            writeControl(data);
        }
    }

    /**
     * The first line picks the characteristic pair. A line starting with ':' is kept as data and
     * gives type 0; the two '#' header prefixes are dropped and give type 0 or 1; any other line,
     * or an empty stream, fails. The remaining lines are joined with no separator and handed to
     * parseHexRecords, and the stream is closed in finally on every path.
     */
    private boolean parseHexStream(InputStream stream) {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(stream));
            String data = br.readLine();
            if (data == null) {
                return false;
            }
            StringBuilder sb = new StringBuilder();
            if (data.startsWith("#20735B1")) {
                fileType = 1;
            } else if (data.startsWith(":")) {
                fileType = 0;
                sb.append(data);
            } else if (data.startsWith("#20735B0")) {
                fileType = 0;
            } else {
                return false;
            }

            while ((data = br.readLine()) != null) {
                sb.append(data);
            }
            br.close();
            stream.close();

            String rawHex = sb.toString();
            parseHexRecords(rawHex);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private boolean loadStream(InputStream stream, int mtu) {
        if (parseHexStream(stream)) {
            prepareTransfer(mtu);
        } else {
            notifyError("incorrect ota file!");
            return false;
        }
        return true;
    }

    /**
     * Only the text after the last dot decides the format: hex is parsed as records, bin is read
     * raw unless hexOnly is set, and other names fail. A .bin file leaves fileType at -1, so
     * discoverCharacteristics tries both characteristic pairs.
     */
    private boolean loadFile(String filePath, int mtu) {
        fileType = -1;
        mtuNegotiated = false;
        this.mtu = 168;

        // A null or empty path fails before the extension is read.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        String extName = getFileExtension(filePath);

        if (extName.equals("hex")) {
            if (loadHexFile(filePath)) {
                prepareTransfer(mtu);
            } else {
                return false;
            }
        } else if (!hexOnly && extName.equals("bin") && loadBinFile(filePath)) {
            prepareTransfer(mtu);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Compares the whole reply as one string, so a reply longer than one byte never matches. The
     * expected values hold digits only, so letter case does not matter.
     */
    private boolean matchesHex(byte[] data, String expectedHex) {
        String actual = MeshUtils.toHexString(data);
        return actual.equals(expectedHex);
    }

    private void notifyConnectState(int state) {
        if (callback != null) {
            callback.onBluetoothConnectState(state);
        }
    }

    private void startInitialization() {
        // Entered from the first synthetic reply; sendNextCommand then sends commands[0], the
        // start command.
        state = 5;
        notifyStateChanged(0, 5);
        sendNextCommand();
    }

    private void onVerifyResult(boolean checkSumPassed) {
        // The index is reset before moving on. A failed verify leaves state at 9 and disconnects
        // through notifyError.
        index = 0;
        if (checkSumPassed) {
            state = 8;
            notifyStateChanged(7, 8);
            sendNextCommand();
        } else {
            state = 9;
            notifyError("ota verify error");
        }
    }

    private String getFileExtension(String fileName) {
        // With no dot, lastIndexOf gives -1 and the whole name is returned, which then matches
        // neither hex nor bin.
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    private void writeControl(byte[] data) {
        writeCharacteristic(controlCharacteristic, data);
    }

    private void log(String msg) {
        Log.i("OTA", msg);
    }

    private void writeData(byte[] data) {
        writeCharacteristic(dataCharacteristic, data);
    }

    /**
     * Reports state 4 and releases the GATT. Because mtu is zeroed, a new start must set it again,
     * as both start methods do.
     */
    private void onDisconnected() {
        notifyConnectState(4);
        closeGatt();
        mtu = 0;
    }

    /**
     * Reads the file in 256-byte chunks and appends each chunk as hex. A short read is copied to
     * an exact-length array so the unfilled part of the buffer is not converted. A read of 0 or -1
     * ends the loop.
     */
    private boolean loadBinFile(String fileUrl) {
        try {
            byte[] buffer = new byte[256];
            InputStream is = new FileInputStream(fileUrl);
            firmwareHex.setLength(0);
            while (true) {
                int bytesRead = is.read(buffer);
                if (bytesRead <= 0) {
                    break;
                }
                String rawData;
                if (bytesRead == 256) {
                    rawData = MeshUtils.toHexString(buffer);
                } else {
                    byte[] dynamic = new byte[bytesRead];
                    System.arraycopy(buffer, 0, dynamic, 0, bytesRead);
                    rawData = MeshUtils.toHexString(dynamic);
                }

                firmwareHex.append(rawData);
            }
            is.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Nulling the field makes later notifyError calls skip the disconnect, and makes
     * discoverCharacteristics and readFirmwareRevision return early.
     */
    private void closeGatt() {
        if (gatt != null) {
            gatt.close();
        }
        gatt = null;
    }

    /**
     * Any exception while opening or parsing, malformed records included, makes this return false.
     */
    private boolean loadHexFile(String filePath) {
        try {

            File file = new File(filePath);
            FileInputStream fileInputStream = new FileInputStream(file);
            return parseHexStream(fileInputStream);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Writes the enable value to the notification descriptor of dataCharacteristic. If the write
     * cannot be started, the descriptor is read instead and onDescriptorRead decides from its
     * current value. If it starts, local notification delivery is turned on as well. Either path
     * ends in the first synthetic reply.
     */
    private void enableNotifications() {
        if (dataCharacteristic == null) {
            notifyError("ota not support");
            return;
        }

        BluetoothGattDescriptor descriptor = dataCharacteristic.getDescriptor(MeshConstants.NOTIFICATION_DESCRIPTOR_UUID);
        if (descriptor == null) {
            notifyError("ota not support");
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!gatt.writeDescriptor(descriptor)) {
            gatt.readDescriptor(descriptor);
        } else {
            gatt.setCharacteristicNotification(dataCharacteristic, true);
        }
    }

    /**
     * Reads Intel HEX text with colons and whitespace stripped, dropping the first 14 characters
     * (one record with two data bytes) unread. Each record is a size byte, two address bytes, a
     * type byte, the data and a checksum byte. Example: 10 0000 00 plus 32 data characters plus 2
     * checksum characters gives size 16 and moves on 42 characters. Type 01 ends parsing, type 04
     * is skipped, and other records append only their data to firmwareHex in order.
     */
    private void parseHexRecords(String raw) {
        String data = raw.replaceAll(":", "").replaceAll("\\s", "");
        data = data.substring(14);
        firmwareHex.setLength(0);
        while (data.length() > 0) {
            String sizeHex = data.substring(0, 2);
            int size = Integer.valueOf(sizeHex, 16);
            String type = data.substring(6, 8);

            if (type.equals("01")) { // end of data
                break;
            }
            String content = data.substring(8, 8 + 2 * size);
            boolean ignore = data.substring(6, 8).equals("04");
            data = data.substring(8 + 2 * size + 2);
            if (ignore) continue;
            firmwareHex.append(content);
        }
    }

    /**
     * Reverses the byte order of an 8-character hex string, so 000003E8 becomes E8030000; empty
     * input gives null.
     */
    private String toLittleEndianHex(String str) {
        if (str.length() == 0) {
            return null;
        }
        String f0 = str.substring(0, 2);
        String f1 = str.substring(2, 4);
        String f2 = str.substring(4, 6);
        String f3 = str.substring(6, 8);
        return f3 + f2 + f1 + f0;
    }

    // looks up the OTA characteristics matching the loaded file type
    private void discoverCharacteristics() {
        if (gatt == null) {
            return;
        }
        BluetoothGattService service = gatt.getService(MeshConstants.OTA_SERVICE_UUID);

        if (service == null) {
            notifyError("Not support ota");
            return;
        }

        dataCharacteristic = null;
        controlCharacteristic = null;

        // With fileType -1, the alternate pair is tried only when both primary characteristics are
        // absent, so a device with just one primary characteristic fails the check below.
        if (fileType == -1) {
            dataCharacteristic = service.getCharacteristic(MeshConstants.OTA_DATA_UUID);
            controlCharacteristic = service.getCharacteristic(MeshConstants.OTA_CONTROL_UUID);

            if (dataCharacteristic == null && controlCharacteristic == null) {
                dataCharacteristic = service.getCharacteristic(MeshConstants.ALT_OTA_DATA_UUID);
                controlCharacteristic = service.getCharacteristic(MeshConstants.ALT_OTA_CONTROL_UUID);
            }
        } else if (fileType == 0) {
            dataCharacteristic = service.getCharacteristic(MeshConstants.OTA_DATA_UUID);
            controlCharacteristic = service.getCharacteristic(MeshConstants.OTA_CONTROL_UUID);

        } else if (fileType == 1) {
            dataCharacteristic = service.getCharacteristic(MeshConstants.ALT_OTA_DATA_UUID);
            controlCharacteristic = service.getCharacteristic(MeshConstants.ALT_OTA_CONTROL_UUID);
        }

        if (dataCharacteristic == null || controlCharacteristic == null) {
            notifyError("File and Device does not match!");
        }
    }

    /**
     * The read callback continues the flow; a missing service or characteristic ends it with an
     * error.
     */
    private void readFirmwareRevision() {
        if (gatt == null) {
            return;
        }

        BluetoothGattService service = gatt.getService(MeshConstants.FIRMWARE_REVISION_SERVICE_UUID);
        if (service == null) {
            notifyError("ota not support");
            return;
        }

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(MeshConstants.FIRMWARE_REVISION_CHARACTERISTIC_UUID);
        if (characteristic == null) {
            notifyError("ota not support");
            return;
        }

        gatt.readCharacteristic(characteristic);
    }

    private void ensureAdapter() {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
    }

    // splits the firmware into blocks and computes their checksum
    private void buildDataBlocks() {
        String remain = firmwareHex.toString();
        while (remain.length() > 0) {
            StringBuffer dataBuffer = new StringBuffer();

            // Each block takes 2 * blockSize hex characters, and the last block whatever remains:
            // 2000 characters with blockSize 120 give eight blocks of 240 and one of 80.
            int countToCut = remain.length() < (2 * blockSize) ? remain.length() : (2 * blockSize);
            dataBuffer.append(remain.substring(0, countToCut));
            // The CRC is carried from block to block, so blocks must be processed in image order;
            // the byte count passed is half the hex length.
            checksum = MeshUtils.updateCrc32(checksum, MeshUtils.hexToBytes(dataBuffer.toString()), dataBuffer.length() / 2);
            dataBlocks.add(dataBuffer.toString());
            remain = remain.substring(countToCut);
        }
        checksum = MeshUtils.invertReversed32(checksum);//将crc最后结果求反
    }

    /**
     * Sends the packet for the current state and index: an init command in state 5, a data block
     * in 6, the checksum command in 7, and in 10 the finish command after 10 ms on handler. Other
     * states are only logged.
     */
    private void sendNextCommand() {
        switch (state) {
            case 5:
                sendCommand(commands.get(index), true);
                break;
            case 6:
                sendCommand(dataBlocks.get(index), false);
                break;
            case 7:
                sendCommand(pendingCommand, true);
                break;
            case 10:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendCommand(endCommand, true);
                    }
                }, 10);
                break;
            default:
                log("processState unknown state = " + state);
        }
    }

    // start sending the data blocks
    private void startDataTransfer() {
        index = 0;
        // Blocks and the checksum are built only here, after both init commands are accepted;
        // prepareTransfer has already cleared dataBlocks and seeded checksum.
        buildDataBlocks();
        state = 6;
        notifyStateChanged(5, 6);
        sendNextCommand();
    }

    //trigger 'verify'
    private void sendFinalChecksum() {
        index = 0;
        state = 7;
        notifyStateChanged(6, 7);
        // The CRC goes out as 8 hex digits in reversed byte order after 03: a checksum of
        // 0x12345678 gives 0378563412.
        String checksumStr = String.format("%08x", checksum & 0xFFFFFFFF);
        StringBuffer crcBuffer = new StringBuffer();
        crcBuffer.append(checksumStr.substring(6, 8)).append(checksumStr.substring(4, 6)).append(checksumStr.substring(2, 4))
                .append(checksumStr.substring(0, 2));
        String finalCommand = "03" + crcBuffer.toString();
        pendingCommand = finalCommand;
        sendNextCommand();
    }

    // handles a packet once both its notification and write completion arrived;
    // after more than two attempts without a notification a zero packet is assumed
    void processPendingAck() {
        attemptCount++;
        byte[] zacBuffer = {0};
        if (attemptCount > 2 && pendingPacket == null) {
            notifyPending = true;
            pendingPacket = zacBuffer;
        }
        // Both halves must be present. Clearing all four fields afterwards makes the next packet
        // start from nothing.
        if (notifyPending && writeDone) {
            onDataAck(pendingPacket);
            notifyPending = false;
            writeDone = false;
            pendingPacket = null;
            attemptCount = 0;
        }
    }
}
