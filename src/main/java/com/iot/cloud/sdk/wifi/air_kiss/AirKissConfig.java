/*
 * Sends Wi-Fi credentials over UDP broadcast and waits for the device to reply. A client thread
 * sends one broadcast packet for each integer from AirKissEncoder, using that integer as the
 * packet length. A server thread listens on port 10000 and counts received bytes equal to the
 * encoder's random char. Both threads post to a main-looper Handler, which turns finish, fail,
 * cancel and timeout messages into listener callbacks. startConnect resets the flags, starts both
 * threads and posts the timeout message. stop signals both threads, closes the client socket and
 * drops pending messages.
 */
package com.iot.cloud.sdk.wifi.air_kiss;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iot.cloud.sdk.wifi.WifiConfig;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class AirKissConfig {
    private static final int PORT = 10000;
    /**
     * This is static, so a delay stored by one instance is used by any later instance whose
     * startConnect gets a negative delay.
     */
    public static int DELAYED_TIME = 1000 * 20;
    /**
     * The receive timeout lets the server loop recheck its flag about once a second instead of
     * blocking forever.
     */
    private static final int TIME_OUT = 1000; // 1000ms for time out of UDP
    // server
    // socket
    private static final int REPLY_BYTE_CONFIRM_TIMES = 5; // if we recv
    // the same byte
    // that many times,
    // then the
    // connection is
    // acknowledged
    private final byte[] DUMMY_DATA = new byte[1500];
    private char mRandomChar;
    /**
     * Written by the server thread and read by the client thread, so it must be volatile.
     */
    private volatile boolean mDone = false;
    private AirKissEncoder mAirKissEncoder;
    private DatagramSocket mSocketClient;
    private Thread serverThread = null;
    private Thread clientThread = null;
    /**
     * isTimeOut and isCancel are changed in the handler on the main thread, and they keep a second
     * ending callback from being reported.
     */
    private boolean isTimeOut = false;
    private boolean isCancel = false;

    public AirKissConfig(String ssid, String Password) {
        mAirKissEncoder = new AirKissEncoder(ssid, Password);
        mRandomChar = mAirKissEncoder.getRandomChar();
    }

    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever worker
     * posted the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case FINISH_CODE:
                if (mIAirKissStateListener != null) {
                    mIAirKissStateListener.linkSuccess();
                }
                break;
            case FAIL_CODE:
                String failMsg = String.valueOf(msg.obj);
                // Ends the other thread and drops the pending timeout; the cancel that follows is
                // suppressed by isTimeOut.
                isTimeOut = true;
                stop();
                if (mIAirKissStateListener != null) {
                    mIAirKissStateListener.linkFail(failMsg);
                }
                break;
            // Cancel is not reported if the timeout or a failure has already fired.
            case CANCEL_CODE:
                if (mIAirKissStateListener != null) {
                    // isCancel is only set when a listener is registered.
                    isCancel = true;
                    if (!isTimeOut) {
                        mIAirKissStateListener.linkCancel();
                    }
                }
                break;
            case DELAYED_CODE:
                isTimeOut = true;
                if (mIAirKissStateListener != null) {
                    if (!isCancel) {
                        mIAirKissStateListener.linkTimeOut();
                    }
                }
                stop();
                break;
            }
        }

    };
    
    private static final int FINISH_CODE = 0X0000001;
    private static final int FAIL_CODE = 0X0000002;
    private static final int CANCEL_CODE = 0X0000003;
    private static final int DELAYED_CODE = 0X0000004;
    private ServerRunnable mServerRunnable;

    private ClientRunnable mClientRunnable;
    private IAirKissStateListener mIAirKissStateListener;

    public void startConnect() {
        startConnect(WifiConfig.AirKissSmartLinkTime);
    }

    /**
     * A negative delay keeps the current static value: startConnect(45000) followed by
     * startConnect(-1) times out after 45000 ms both times.
     */
    public void startConnect(int delayedTime) {
        isCancel = false;
        isTimeOut = false;
        mDone = false;
        if (delayedTime >= 0) {
            if (DELAYED_TIME != delayedTime) {
                DELAYED_TIME = delayedTime;
            }
        }
        mServerRunnable = new ServerRunnable();
        mClientRunnable = new ClientRunnable();
        serverThread = new Thread(mServerRunnable);
        clientThread = new Thread(mClientRunnable);
        clientThread.start();
        serverThread.start();
        // Only stop() or a detected success removes this message, so otherwise the timeout is
        // reported after DELAYED_TIME.
        Message message = Message.obtain(mHandler, DELAYED_CODE);
        mHandler.sendMessageDelayed(message, DELAYED_TIME);
    }

    /**
     * A user stop leads to the client posting CANCEL_CODE after its next send, and that posted
     * message still reaches the handler. The server socket is not closed here; the server exits
     * within TIME_OUT once it sees the flag.
     */
    public void stop() {
        if (mServerRunnable != null) {
            mServerRunnable.flag = false;
        }

        if (mClientRunnable != null) {
            mClientRunnable.cancel = true;
        }
        if (mSocketClient != null) {
            mSocketClient.close();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    private class ServerRunnable implements Runnable {
        public volatile boolean flag = true;

        @Override
        public void run() {
            DatagramSocket socket = null;
            // One buffer serves every receive.
            byte[] buffer = new byte[15000];
            // The count builds up across packets and is never reset. Three replies that each hold
            // two matching bytes reach six, which passes the check below.
            int matchCounter = 0;
            try {
                socket = new DatagramSocket(PORT);
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.setSoTimeout(TIME_OUT);
                while (flag) {
                    try {
                        socket.receive(packet);
                        byte[] received = packet.getData();
                        for (int j = packet.getOffset(); j < packet.getOffset() + packet.getLength(); j++) {
                            if (received[j] == mRandomChar) {
                                matchCounter++;
                            }
                        }
                        // A strict comparison, so at least six matching bytes are needed.
                        if (matchCounter > REPLY_BYTE_CONFIRM_TIMES) {
                            mDone = true;
                            break;
                        }
                    } catch (SocketTimeoutException e) {
                        // A timeout only returns control to the loop so the flag is checked again.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (SocketException e) {
                // This is reached when the socket on PORT cannot be created or configured, for
                // example when the port is already bound.
                e.printStackTrace();
                flag = false;
                Message message = Message.obtain(mHandler, FAIL_CODE, e.getMessage());
                mHandler.sendMessage(message);
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private class ClientRunnable implements Runnable {
        public volatile boolean cancel = false;

        @Override
        public void run() {
            try {
                mSocketClient = new DatagramSocket();
                mSocketClient.setBroadcast(true);
                // The data is carried by packet lengths; the bytes of DUMMY_DATA are only padding.
                int[] data = mAirKissEncoder.getEncodedData();
                int totalCount = 0;
                // If the data runs out with no cancel and no success, nothing is posted here, and
                // the delayed timeout reports the result.
                for (int i = 0; i < data.length; ++i) {
                    sendPacketAndSleep(data[i]);
                    // Checked after every send, so a stop takes effect within one packet.
                    if (cancel) {
                        mHandler.sendEmptyMessage(CANCEL_CODE);
                        break;
                    }
                    // mDone is read only when totalCount is 0, 200, 400 and so on. With at least 4
                    // ms per send, a reply can go unseen for about 0.8 s.
                    if (totalCount % 200 == 0) {
                        if (mDone == true) {
                            // The pending timeout is removed before FINISH is posted, so a success
                            // is never followed by linkTimeOut.
                            mHandler.removeCallbacksAndMessages(null);
                            Message message = Message.obtain(mHandler, FINISH_CODE);
                            mHandler.sendMessage(message);
                            break;
                        }
                    }
                    totalCount++;
                }
            } catch (Exception e) {
                // This covers failures while opening or setting up the socket, because send errors
                // are caught inside sendPacketAndSleep.
                cancel = true;
                e.printStackTrace();
                Message message = Message.obtain(mHandler, FAIL_CODE, e.getMessage());
                mHandler.sendMessage(message);
            } finally {
                try {
                    if (mSocketClient != null) {
                        mSocketClient.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Errors are printed and swallowed, so a send that fails just moves the loop on to the next
     * value.
     */
    private void sendPacketAndSleep(int length) {
        try {
            DatagramPacket packet = new DatagramPacket(DUMMY_DATA, length, InetAddress.getByName("255.255.255.255"), PORT);
            mSocketClient.send(packet);
            // Pauses between broadcasts so packets go out at a steady rate.
            Thread.sleep(4L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set this before startConnect, because messages that arrive with no listener produce no
     * callback.
     */
    public void setIAirKissStateListener(IAirKissStateListener listener) {
        mIAirKissStateListener = listener;
    }

}
