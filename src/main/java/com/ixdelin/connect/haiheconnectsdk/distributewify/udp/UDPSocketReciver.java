/*
 * A thread that waits for a gateway's reply to the discovery datagram and hands it to the
 * callback. It binds the given port with address reuse so it can share that port with
 * UDPSocketSend. It then loops at most 20 times, each pass calling receive with a one-second
 * timeout. The first datagram read ends the loop, and the sender's address and text go to
 * onEvent(GatewayIp, ...). If setup fails, or the loop ends without a datagram, onFail(GatewayIp)
 * is called instead.
 */
package com.ixdelin.connect.haiheconnectsdk.distributewify.udp;

import android.util.Log;

import com.ixdelin.connect.haiheconnectsdk.distributewify.IDistributeManger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class UDPSocketReciver extends Thread {
    private int port;
    private IDistributeManger.CallBack callBack;
    private int count;

    public UDPSocketReciver(int port, IDistributeManger.CallBack callBack) {
        this.port = port;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        super.run();
        boolean iscallback = false;

        DatagramSocket datagramSocket = null;
        try {

            // The socket is created unbound so that setReuseAddress can take effect before bind;
            // set after binding, the option would not apply.
            datagramSocket = new DatagramSocket(null);
            datagramSocket.setReuseAddress(true);
            datagramSocket.bind(new InetSocketAddress(port));
            datagramSocket.setSoTimeout(1000);
            while (!iscallback && count < 20) {
                count++;
                // A fresh 100-byte buffer is used on each pass, and a longer reply is cut to 100
                // bytes.
                byte[] data = new byte[100];
                DatagramPacket datagramPacket = new DatagramPacket(data, 100);
                try {

                    Log.e("局域网连接", datagramSocket.isConnected() + "");
                    if (datagramSocket.isConnected()) {

                    }
                    datagramSocket.receive(datagramPacket);
                    InetAddress address = datagramPacket.getAddress();
                    // The offset and length limit the string to the bytes actually received, not
                    // the whole buffer.
                    String receiveData = new String(datagramPacket.getData(), datagramPacket.getOffset(), datagramPacket.getLength());
                    Log.i("UdpThread", "address: " + address);
                    Log.i("UdpThread", "data: " + receiveData);
                    try {
                        // a reply ends the search even without a listener
                        iscallback = true;
                        if (callBack != null) {
                            callBack.onEvent(IDistributeManger.EventNames.GatewayIp, address, receiveData);
                            datagramSocket.disconnect();
                            datagramSocket.close();
                        }
                    } catch (Exception e) {
                        Log.e("失败", "失败者");
                        datagramSocket.disconnect();
                        datagramSocket.close();
                    }
                } catch (Exception e) {
                    Log.e("失败", "失败者");
                    datagramSocket.disconnect();
                    datagramSocket.close();
                }
            }
        } catch(Exception e) {

            Log.e("UdpThread", e.toString());
            // Failures in setting up the socket, such as bind or setting the timeout, report
            // failure and return early, so the check after the loop cannot report it a second
            // time; the finally block still runs.
            if (callBack != null) {
                callBack.onFail(IDistributeManger.EventNames.GatewayIp);
            }
            return;
        } finally{
            if (datagramSocket != null) {
                datagramSocket.disconnect();
                datagramSocket.close();
            }
        }

        // Reached once the loop ends; no datagram in any pass means failure.
        if(!iscallback && callBack != null){
            callBack.onFail(IDistributeManger.EventNames.GatewayIp);
        }
    }
}
