/*
 * Searches the local network for devices ready for quick connect. Once a second it broadcasts a
 * UdpPacket built with protocolFlag to port 30001 from a static worker thread, and receives
 * replies through a ReceiveUDPEngine subscription. Each reply is parsed on the worker as
 * ReceivedDeviceData. A reply is kept only if its flag is 1 or 3 and its product id is in
 * productIds. Each kept iotId is reported once to the controller on the main thread. A main-thread
 * timer stops the search after timeoutMs and calls onEnd only if nothing was found.
 */
package com.iot.cloud.sdk.udp;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Patterns;

import com.iot.cloud.sdk.common.ReceiveUDPEngine;
import com.iot.cloud.sdk.util.ByteHexStringUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.NetUtil;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快连找设备
 */
public class DeviceSearchWorker implements ReceiveUDPEngine.ReceiveListener {

    /**
     * Kept only as a record; the packets use protocolFlag.
     */
    private boolean local;
    /**
     * Written on the worker thread and checked by the timeout on the main thread. It lives as long
     * as this worker, so an iotId is never reported twice by it.
     */
    private Map<String, Boolean> foundDevices = new HashMap<>();


    private volatile boolean running;
    /**
     * A separate HandlerThread object from ApDeviceSearcher's, even though both share the name.
     */
    private static final HandlerThread workThread = new HandlerThread("find_device_work");

    static {
        workThread.start();
    }

    /**
     * Moves only 1→2 in start and 2→3 in stop; a stopped worker cannot start again.
     */
    private volatile int state = 1;//1已停止，2，进行中，3已取消

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private Handler workHandler = new Handler(workThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // protocolFlag is read on each send, so a setLocal call takes effect from the
                    // next broadcast.
                    byte[] packet = new UdpPacket(protocolFlag)
                            .buildPacket();
                    byte buff[] = new byte[1024];
                    DatagramPacket datagramPacket = new DatagramPacket(buff, buff.length);
                    datagramPacket.setPort(30001);
                    try {
                        String broadcast = NetUtil.getWifiBroadcast(context);
                        if (broadcast != null && Patterns.IP_ADDRESS.matcher(broadcast).matches()) {
                            datagramPacket.setAddress(InetAddress.getByName(broadcast));
                        } else {
                            datagramPacket.setAddress(InetAddress.getByName("255.255.255.255"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        datagramPacket.setData(packet);
                        ReceiveUDPEngine.writeUDPData(datagramPacket);

                        LogUtils.e(ByteHexStringUtils.bytesToHexString(packet));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Rescheduling repeats the broadcast every second until stop clears the worker
                    // queue.
                    workHandler.sendEmptyMessageDelayed(0, 1000 /*1s*/);
                }
                break;
                case 1: {
                    try {
                        byte[] data = (byte[]) msg.obj;
                        ReceivedDeviceData receivedDeviceData = new ReceivedDeviceData(data);
                        if (receivedDeviceData.hasValidFlag() && receivedDeviceData.matchesProductId(productIds)) {
                            Boolean aBoolean = foundDevices.get(receivedDeviceData.getIotId());
                            // Only true is ever stored, so this test means "first reply from this
                            // iotId".
                            if (aBoolean == null || !aBoolean) {
                                foundDevices.put(receivedDeviceData.getIotId(), true);
                                LogUtils.e(receivedDeviceData.toString());


                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // controller is null once stop has run, which drops
                                        // devices found after stopping.
                                        FindDeviceController con = controller;
                                        if (con != null) {
                                            con.foundNewDevice(receivedDeviceData.toJson());
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            }
        }
    };
    private List<Integer> productIds;
    private FindDeviceController controller;
    private long timeoutMs;
    private final Context context;
    private int protocolFlag = 17;

    /**
     * A null productIds makes matchesProductId always false, so no device is ever reported.
     */
    public DeviceSearchWorker(Context context, FindDeviceController controller, List<Integer> productIds, long timeoutMs) {
        this.context = context;
        this.productIds = productIds;
        this.controller = controller;
        this.timeoutMs = timeoutMs;
        // Timeouts below 10 s are raised, e.g. 3000 → 10000.
        if(this.timeoutMs<10000){
            this.timeoutMs=10000;
        }
    }

    public void setLocal(boolean local) {
        this.local = local;
        // Flag 18 for local search, 17 otherwise.
        protocolFlag = local ? 18 : 17;
    }


    public void stop() {
        try {

            // Stop acts only while running. The finally block still unsubscribes on this early
            // return.
            if (state == 1 || state == 3) {
                return;
            }
            running = false;
            state = 3;
            // Clearing both queues cancels the timeout timer, pending device posts and the next
            // broadcast. Unlike ApDeviceSearcher, stopping reports nothing to the controller.
            mainHandler.removeCallbacksAndMessages(null);

            workHandler.removeCallbacksAndMessages(null);
            controller = null;

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            ReceiveUDPEngine.unSubscribeData(this);
        }
    }

    public void start() {
        // Only a never-started worker (state 1) can start.
        if (state == 2 || state == 3) {
            return;
        }
        state = 2;
        running = true;
        ReceiveUDPEngine.subscribeData(this);
        workHandler.sendEmptyMessage(0);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The controller is read before stop, because stop nulls it. Example: if two
                // devices answered within the timeout, only stop runs; with none, onEnd(0,
                // "timeout") follows.
                FindDeviceController con = controller;
                stop();
                if (con != null && foundDevices.isEmpty()) {
                    con.onEnd(0, "timeout");
                }
            }
        }, timeoutMs);


    }


    @Override
    public void onReceive(byte[] data, InetAddress ip) {
        // Only replies longer than 26 bytes are queued. The copy gives the queued message its own
        // bytes, apart from the caller's array.
        if (data.length > 26) {
            byte[] d = new byte[data.length];
            System.arraycopy(data, 0, d, 0, data.length);
            Message m = workHandler.obtainMessage(1, d);
            workHandler.sendMessage(m);
        }
    }


}
