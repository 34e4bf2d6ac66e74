/*
 * Broadcasts UDP datagrams to every host on the local segment and listens on a bound local port
 * for replies, handing each one to an Android Handler. The constructor binds the socket through
 * init, and run then loops while the receive flag holds, copying each payload and sender address
 * into a Bundle on a message of msgType. sendMsg can be called from another thread at any time to
 * broadcast to targetPort. A receive timeout or any other error ends the loop, closes the socket
 * and posts message 105.
 */
package com.ixdelin.lianlianujia.udp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixdelin.lianlianujia.utils.LogUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class GetInfoThread extends Thread {

    private DatagramSocket socket;
    /**
     * Limited broadcast address, so sendMsg reaches all hosts on the local network segment.
     */
    private final String IP = "255.255.255.255";
    private int PORT = 6666;
    /**
     * 服务端所在的端口
     */
    private int targetPort = 6666;
    private volatile boolean receive = true;
    private Handler handler;
    private int msgType;

    public GetInfoThread(Handler handler, int msgType) {
        this.handler = handler;
        this.msgType = msgType;
        init();
    }

    public void init() {
        try {
            // Created unbound so address reuse can be switched on before bind; it has no effect
            // once the socket is bound.
            socket = new DatagramSocket(null);
            socket.setBroadcast(true);
            socket.setReuseAddress(true);
            // Binds to the wildcard address on local port 6666, which is also the default
            // targetPort.
            socket.bind(new InetSocketAddress(PORT));
        } catch (SocketException e) {
            e.printStackTrace();
            sendErrorMsg("Search Thread init fail");
        }
    }


    public void run() {

        // Ends the thread at once if the socket could not even be constructed.
        if (socket == null) {
            return;
        }
        try {
            // One buffer is reused for every datagram, and anything beyond 1024 bytes is cut off.
            byte[] buf = new byte[1024];
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            while (receive) {
                // If nothing arrives within 10 s, receive throws a timeout exception that falls
                // into the catch block and ends the thread.
                socket.setSoTimeout(10000);
                socket.receive(packet);
                // With no handler, datagrams are still received but dropped.
                if (handler != null) {
                    int len = packet.getLength();
                    // The payload is copied because the next receive overwrites buf.
                    byte[] realData = new byte[len];
                    System.arraycopy(buf, 0, realData, 0, len);
                    String ipStr = packet.getAddress() + "";
                    //在收到局域网回复信息之后 需要传入ip地址
                    Message message = handler.obtainMessage(msgType);
                    Bundle bun = new Bundle();
                    bun.putString("ipStr", ipStr);
                    bun.putByteArray("realData", realData);
                    message.setData(bun);
                    handler.sendMessage(message);
                    LogUtil.e("收到UDP回复信息", "ipStr=" + ipStr  + "////" + realData.toString() );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            socket.close();
            // Message 105 tells the handler that the receive loop has stopped.
            handler.sendEmptyMessage(105);
        }

    }

    /**
     * Closing from another thread makes a blocked receive throw, which sends run into its catch
     * block.
     */
    public void close() {
        if (socket == null) {
            return;
        }
        socket.close();
    }

    public void sendMsg(byte[] data) {
        if (socket != null) {
            try {
                System.out.println("targetPort------------------->" + targetPort);
                DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(IP), targetPort);
                socket.send(packet);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                System.out.println("发送失败");
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("发送失败");
            }
        }

    }

    private void sendErrorMsg(String msg) {

    }

    /**
     * The loop checks this only between datagrams, so a blocked thread stops after the next packet
     * or the 10 s timeout.
     */
    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    /**
     * Affects only later sendMsg calls.
     */
    public void setTargetPort(int targetPort) {
        this.targetPort = targetPort;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
