/*
 * A thread that sends one datagram holding dataStr to addressStr on the given port and then ends.
 * Its local socket is bound to that same port, with address reuse set before binding so the
 * receiver thread can hold the port too. Errors are only logged, and the socket is closed.
 */
package com.ixdelin.connect.haiheconnectsdk.distributewify.udp;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class UDPSocketSend extends Thread {
    private String addressStr;
    private String dataStr;
    private int port;

    public UDPSocketSend(String addressStr, int port, String dataStr) {
        this.addressStr = addressStr;
        this.port = port;
        this.dataStr = dataStr;
    }

    @Override
    public void run() {
        super.run();
        // getBytes uses the platform's default charset.
        byte[] data = dataStr.getBytes();
        DatagramSocket datagramSocket = null;
        try {
            datagramSocket = new DatagramSocket(null);
            datagramSocket.setReuseAddress(true);
            datagramSocket.bind(new InetSocketAddress(port));
            // getByName accepts either a host name or a literal address such as 255.255.255.255.
            InetAddress address = InetAddress.getByName(addressStr);
            DatagramPacket datagramPacket = new DatagramPacket(data, data.length, address, port);
            datagramSocket.send(datagramPacket);
            datagramSocket.disconnect();
            datagramSocket.close();
        }catch (Exception e){
            Log.e("发送","失败");
            if(datagramSocket!=null){
                datagramSocket.close();
            }
        }
    }
}
