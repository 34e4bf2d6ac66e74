/*
 * Shares one process-wide UDP socket. initDatagramSocket opens it once, either bound to a given
 * port with address reuse or on a system-chosen port, and starts a background thread. That thread
 * receives datagrams and hands copies to every subscribed listener. writeUDPData sends through the
 * same socket, so initDatagramSocket must have succeeded first. Listeners sit in a copy-on-write
 * list, so subscribing or unsubscribing while a datagram is being delivered is allowed.
 */
package com.iot.cloud.sdk.common;

import com.iot.cloud.sdk.util.ByteHexStringUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.ThreadUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReceiveUDPEngine {

    public static final int RECEIVE_PORT = 30000;

    private static CopyOnWriteArrayList<ReceiveListener> sListeners = new CopyOnWriteArrayList<>();
    private static DatagramSocket sDatagramSocket;

    private static ReceiveThread sThread;

    public interface ReceiveListener {
        void onReceive(byte[] data, InetAddress address);
    }

    public static void subscribeData(ReceiveListener listener) {
        sListeners.add(listener);
    }

    public static void unSubscribeData(ReceiveListener listener) {
        sListeners.remove(listener);
    }

    public static void initDatagramSocket() {
        initDatagramSocket(-1);
    }

    /**
     * Being synchronized with a null check means repeated calls open only one socket and one
     * receive thread. A port of zero or less picks any free port. A positive port is bound after
     * setReuseAddress, which must be set before bind to take effect. On failure the half-built
     * socket is closed and cleared, so a later call can retry.
     */
    public synchronized static void initDatagramSocket(int port) {
        if (sDatagramSocket != null)
            return;

        try {
            if (port > 0) {
                if (sDatagramSocket == null) {
                    sDatagramSocket = new DatagramSocket(null);
                    sDatagramSocket.setReuseAddress(true);
                    sDatagramSocket.bind(new InetSocketAddress(port));
                }
            } else {
                sDatagramSocket = new DatagramSocket();
            }
            // The receive thread's buffer is also 2048 bytes, so a longer datagram is cut to 2048
            // bytes.
            sDatagramSocket.setReceiveBufferSize(2048);
            sDatagramSocket.setBroadcast(true);

            sThread = new ReceiveThread();
            sThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (sDatagramSocket != null) {
                sDatagramSocket.close();
                sDatagramSocket = null;
            }
        }
    }

    /**
     * Send errors, including a call made before the socket exists, are only printed and never
     * reported to the caller.
     */
    public static void writeUDPData(DatagramPacket packet) {
        try {
            sDatagramSocket.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class ReceiveThread extends Thread {

        /**
         * One buffer is reused for every receive. Each payload is copied out before listeners see
         * it, so listeners never share this buffer.
         */
        private byte[] bytes = new byte[2048];

        @Override
        public void run() {
            LogUtils.e("start receive udp");

            // The loop never ends. After any receive error, such as a closed socket, it calls
            // ThreadUtils.sleepSeconds(10) and tries again.
            while (true) {
                try {
                    DatagramPacket packet = new DatagramPacket(bytes, bytes.length);
                    sDatagramSocket.receive(packet);
                    if (packet.getLength() > 0) {

                        byte[] b = new byte[packet.getLength()];
                        System.arraycopy(packet.getData(), 0, b, 0, b.length);
                        LogUtils.e("receive udp =" + packet.getAddress().toString() + "=" + ByteHexStringUtils.bytesToHexString(b));
                        notifyData(b, packet.getAddress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ThreadUtils.sleepSeconds(10);
                }
            }
        }

        /**
         * Listeners run on the receive thread, so a slow listener delays further receives. An
         * exception from one listener stops delivery of that datagram to the rest and triggers the
         * sleep.
         */
        private void notifyData(byte[] data, InetAddress address) {
            LogUtils.e(sListeners.toString());
            for (ReceiveListener listener : sListeners) {
                if (listener != null) {
                    listener.onReceive(data, address);
                }
            }
        }
    }

}
