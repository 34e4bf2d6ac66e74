/*
 * Runs one Wi-Fi provisioning attempt. Once a second it broadcasts an ApPacketBuilder packet
 * carrying the SSID and password to UDP port 30001 from a shared worker thread. Replies arrive
 * through the ReceiveUDPEngine subscription and are parsed on the worker. The first reply that
 * ApAckParser accepts reports success to the controller on the main thread. A main-thread timer
 * calls stop after timeoutMs, and stop reports a "timeout" error if the controller has not been
 * cleared yet.
 */
package com.iot.cloud.sdk.udp;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Patterns;

import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.common.CommonError;
import com.iot.cloud.sdk.common.ReceiveUDPEngine;
import com.iot.cloud.sdk.util.ByteHexStringUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.NetUtil;

import java.net.DatagramPacket;
import java.net.InetAddress;

public class ApDeviceSearcher implements ReceiveUDPEngine.ReceiveListener {


    /**
     * One static thread, started once in the static block, serves every instance;
     * removeCallbacksAndMessages(null) on a handler only clears that handler's own messages.
     */
    private static final HandlerThread workThread = new HandlerThread("find_device_work");
    private String ssid;
    private String password;

    static {
        workThread.start();
    }

    /**
     * Moves only 1→2 in start and 2→3 in stop; 3 is final, so an instance runs at most once.
     */
    private volatile int state = 1;//1已停止，2，进行中，3已取消

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Message 0 sends one packet and schedules the next one; message 1 carries a copied reply to
     * parse.
     */
    private Handler workHandler = new Handler(workThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // Rebuilt on every send, so each broadcast gets a new sequence number and a
                    // new random key value.
                    byte[] packet = new ApPacketBuilder(ssid, password)
                            .buildPacket();
                    byte buff[] = new byte[1024];
                    DatagramPacket datagramPacket = new DatagramPacket(buff, buff.length);
                    datagramPacket.setPort(30001);
                    try {
                        // Uses the Wi-Fi broadcast address if it is a dotted IPv4 string,
                        // otherwise 255.255.255.255. An exception here is only logged, and the
                        // send below is still attempted.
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

                        LogUtils.e("AP UDP data===" + ByteHexStringUtils.bytesToHexString(packet));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Self-rescheduling keeps the broadcast going every second, even after
                    // success, until stop clears the worker queue.
                    workHandler.sendEmptyMessageDelayed(0, 1000 /*1s*/);
                }
                break;
                case 1: {
                    try {
                        byte[] data = (byte[]) msg.obj;
                        ApAckParser parser = new ApAckParser(data);

                        if(parser.isValid()){
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Taking and clearing the controller delivers success at most
                                    // once; the later timeout stop then finds null and reports no
                                    // error.
                                    APNetWorkController con = controller;
                                    controller=null;
                                    if(con!=null){
                                        con.onSuccess();
                                    }
                                }
                            });
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            }
        }
    };

    private volatile APNetWorkController controller;
    private long timeoutMs;
    private final Context context;

    public ApDeviceSearcher(String ssid, String password, Context context, int timeoutMs, APNetWorkController controller) {

        this.controller = controller;
        this.ssid = ssid;
        this.password = password;
        this.timeoutMs=timeoutMs;
        this.context = context;
        // Timeouts below 10 s are raised, e.g. 5000 → 10000; 30000 is kept.
        if(this.timeoutMs<10000){
            this.timeoutMs=10000;
        }

    }

    public void stop() {
        try {

            // Stop acts only while running (state 2). Even on this early return the finally block
            // still unsubscribes.
            if (state == 1 || state == 3) {
                return;
            }
            state = 3;
            // Dropping the main-thread posts cancels the pending timeout timer and any success
            // post not yet run.
            mainHandler.removeCallbacksAndMessages(null);

            workHandler.removeCallbacksAndMessages(null);
            // The error is posted on every stop while a controller is still set, whether the timer
            // or a caller started the stop.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    APNetWorkController con = controller;
                    if(con!=null){
                        con.onError(ErrorMessage.create(CommonError.TIMEOUT, "timeout"));
                        controller=null;
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            ReceiveUDPEngine.unSubscribeData(this);
        }
    }

    public void start() {
        // Only a never-started instance (state 1) can start; a stopped one stays stopped.
        if (state == 2 || state == 3) {
            return;
        }
        state = 2;
        ReceiveUDPEngine.subscribeData(this);
        workHandler.sendEmptyMessage(0);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        }, timeoutMs);


    }


    @Override
    public void onReceive(byte[] data, InetAddress ip) {
        // Only replies longer than 26 bytes are queued. The bytes are copied so the queued message
        // owns its own array, apart from the caller's buffer.
        if (data.length > 26) {
            byte[] d = new byte[data.length];
            System.arraycopy(data, 0, d, 0, data.length);
            Message m = workHandler.obtainMessage(1, d);
            workHandler.sendMessage(m);
        }
    }
}
