/*
 * A thread that sends the query and waits for the reply on one socket. Each pass sends dataStr to
 * addressStr:port and then receives with a one-second timeout, for at most 20 passes. The local
 * socket is fixed at port 10235, not the target port. The first reply ends the loop and goes to
 * onEvent(GatewayIp, address, text). Setup errors call onFail and return, and a loop that ends
 * without a reply also calls onFail.
 */
package com.ixdelin.connect.haiheconnectsdk.distributewify.udp;

import android.util.Log;

import com.ixdelin.connect.haiheconnectsdk.distributewify.IDistributeManger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class UdpThread extends Thread {
    private String addressStr;
    private String dataStr;
    private int port;
    private IDistributeManger.CallBack callBack;
    private int count;

    public UdpThread(String addressStr, int port, String dataStr, IDistributeManger.CallBack callBack) {
        this.addressStr = addressStr;
        this.port = port;
        this.dataStr = dataStr;
        this.callBack = callBack;
    }

    /**
     * A shorter form that targets port 6666.
     */
    public UdpThread(String addressStr, String dataStr, IDistributeManger.CallBack callBack) {
        this(addressStr, 6666, dataStr, callBack);
    }

    @Override
    public void run() {
        super.run();
        boolean iscallback = false;
        // The query bytes are built once and resent on every pass, so a lost query or reply costs
        // only that one pass.
        byte[] data = dataStr.getBytes();
        DatagramSocket datagramSocket = null;
        try {
          Log.e("ip地址=",getLocalHostIp());
             // Bound to local port 10235 without address reuse, so replies must return to that
             // port. A second UdpThread started while one is running fails here and goes to
             // onFail.
             datagramSocket = new DatagramSocket(10235);
             datagramSocket.setSoTimeout(1000);
             InetAddress targetAddress = InetAddress.getByName(addressStr);

            while (!iscallback && count < 20) {
                count++;
                // A 200-byte buffer, so longer replies are cut to 200 bytes.
                byte[] buffer = new byte[200];
                DatagramPacket packet = new DatagramPacket(buffer, 200);
                try {
                    Log.e("局域网连接",datagramSocket.isConnected()+"");
                    if (datagramSocket.isConnected()) {

                    }
                    datagramSocket.send(new DatagramPacket(data, data.length, targetAddress, port));
                    datagramSocket.receive(packet);
                    InetAddress address = packet.getAddress();
                    // Offset 0 is the start of the packet's own buffer, so the text is exactly the
                    // bytes received.
                    String reply = new String(packet.getData(), 0, packet.getLength());
                    Log.i("UdpThread", "address: " + address);
                    Log.i("UdpThread", "data: " + reply);
                    if (reply != null) {
                        try {
                            // a reply ends the search even without a listener
                            iscallback = true;
                            if (callBack != null) {
                                callBack.onEvent(IDistributeManger.EventNames.GatewayIp, address, reply);
                            }
                        } catch (Exception ignored) {
                            Log.e("失败","失败者");
                        }
                    }
                } catch (Exception ex) {
                    Log.e("失败","失败者");
                }
            }
        } catch (Exception ex) {
            Log.e("UdpThread", ex.toString());
            if (callBack != null) {
                callBack.onFail(IDistributeManger.EventNames.GatewayIp);
            }
            return;
        } finally {
            if (datagramSocket != null) {
                datagramSocket.close();
            }
        }
        if(!iscallback){
            callBack.onFail(IDistributeManger.EventNames.GatewayIp);
        }

    }

    /**
     * Returns the first non-loopback IPv4 address in interface order. It returns an empty string
     * if none is found or if listing the interfaces throws SocketException.
     */
    private String getLocalHostIp() {
        String ipaddress = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // 遍历所用的网络接口
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();// 得到每一个网络接口绑定的所有ip
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                // 遍历每一个接口绑定的所有ip
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                        ipaddress = ip.getHostAddress();
                        return ipaddress;
                    }
                }
            }
        } catch (SocketException e) {
            Log.e("feige", "获取本地ip地址失败");
            e.printStackTrace();
        }
        return ipaddress;
    }
}
