/*
 * Finds a gateway on the local network over UDP and then opens an MQTT session to it. Each public
 * send method sends one datagram to the configured gateway address. At the same time, on an RxJava
 * io thread, it listens on local port 9625 for a JSON reply. The first reply that parses is
 * wrapped with its sender address and passed to the main thread. There it is stored in the
 * tcp_160_transfer field and used to set the static fields of MqttClientManager and build its
 * connection. The flag field and both socket fields are shared between these background threads
 * and stopUDP, which ends listening, closes both sockets and disposes both subscriptions; the
 * connect helpers call it themselves once a reply has been handled.
 */
package com.ixdelin.lianlianujia.lan.mqtt;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixdelin.connect.haiheconnectsdk.constant.Constans;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.entry.Tcp_160_Back;
import com.ixdelin.lianlianujia.lan.entry.Tcp_160_transfer;
import com.ixdelin.lianlianujia.lan.interfaces.MqttClientCallBackLisenter;
import com.ixdelin.lianlianujia.uirebild.airkiss.Str_Hex;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Arrays;

import org.litepal.LitePal;

public class UDPClientSael {
    /**
     * Keeps the receive loop running: set true at the start of each send method and false by
     * stopUDP or by a receive error. It is only checked between receive calls, so a blocked
     * receive ends only when data arrives, the socket is closed, or the 60-second timeout fires.
     */
    private boolean flag = true;
    /**
     * Held in fields rather than locals so stopUDP can close a socket that a background
     * subscription still owns.
     */
    private DatagramSocket sendSocket = null;

    private DatagramSocket udpServerSocket = null;
    /**
     * Last accepted gateway reply, written on the main thread by the receive consumers and read by
     * conectMqtt, conectMqtt2 and their MQTT callbacks.
     */
    private Tcp_160_transfer tcp_160_transfer;

    /**
     * Handles for the send and receive subscriptions of the latest send call; stopUDP disposes and
     * clears them, and a new send call overwrites them.
     */
    private Disposable sendDisposable, receiveDisposable;


    /**
     * 广播UDP，收到已保存网关的回复后连接MQTT
     */
    public void sendUDPXZX(final String msg) {
        LogUtil.e("udpsdfdss", msg);
        flag = true;
        // The send runs on an io thread; a failure emits a notice string that this method's
        // consumer ignores, so errors here only reach the stack trace.
        sendDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                sendSocket = null;
                try {

                    // A fresh socket per call; the destination host comes from
                    // Constans.gatewayHost and the port from Constans.gatewayPort, given the key
                    // udpPort and the value 6666.
                    sendSocket = new DatagramSocket();
                    //使用广播形式的udp需要设置这个
                    sendSocket.setBroadcast(true);
                    //发送udp数据
                    DatagramPacket packet = new DatagramPacket(msg.getBytes(), msg.getBytes().length, InetAddress.getByName(Constans.gatewayHost(MyApp.getContext())), Constans.gatewayPort(MyApp.getContext(), "udpPort", 6666));
                    sendSocket.send(packet);
                } catch (Exception e) {
                    emitter.onNext("发送错误");
                    e.printStackTrace();
                } finally {
                    //是否发送完关闭连接
                    if (sendSocket != null && !sendSocket.isClosed()) {
                        // Closed in finally so the socket is released whether or not send threw;
                        // stopUDP may also close it from the main thread.
                        sendSocket.close();
                        sendSocket.disconnect();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

            }
        });

        //接收返回的数据
        receiveDisposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                byte[] buf = new byte[150]; // 接收的字节大小，客户端发送的数据不能超过这个大小
                udpServerSocket = null;
                try {
                    // Created unbound so SO_REUSEADDR can be set before bind, as the option must
                    // be. Reuse lets a new listener bind port 9625 while an earlier socket on that
                    // port is not yet released.
                    udpServerSocket = new DatagramSocket(null);
                    udpServerSocket.setReuseAddress(true);
                    udpServerSocket.bind(new InetSocketAddress(9625));
                    // After 60000 ms without a datagram, receive throws SocketTimeoutException, an
                    // IOException, which lands in the IOException branch below, clears flag and
                    // closes the socket without emitting anything.
                    udpServerSocket.setSoTimeout(60000);
                    // One packet and buffer are reused across loop turns; getData returns the
                    // whole 150-byte array, not just the received length, so bytes from an
                    // earlier, longer datagram stay in the tail unless cleared.
                    DatagramPacket recever = new DatagramPacket(buf, buf.length);
                    while (flag) {
                        udpServerSocket.receive(recever); // 此方法在接收到数据报之前会一直阻塞
                        byte[] data = recever.getData();
                        //返回数据的ip
                        InetAddress ipaddress = recever.getAddress();
                        String ip = ipaddress + "";
                        String str = Str_Hex.bytetoString(data);
                        // An empty conversion result skips the packet and goes back to receive.
                        if (!TextUtils.isEmpty(str)) {
                            LogUtil.e("received:", str);
                            Tcp_160_Back tcp_160_back;
                            try {
                                // trim() drops leading and trailing characters up to U+0020,
                                // including NUL, so zero padding from the unused buffer tail that
                                // survives the conversion does not reach Gson.
                                tcp_160_back = new Gson().fromJson(str.trim(), Tcp_160_Back.class);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                                // Zeroing the buffer before retrying keeps bytes of the bad
                                // datagram from mixing into the next, possibly shorter, one.
                                Arrays.fill(buf, (byte) 0);
                                continue;
                            }
                            // This local shadows the field; the field is set only on the main
                            // thread when the consumer receives the emitted object.
                            Tcp_160_transfer tcp_160_transfer=new Tcp_160_transfer();
                            tcp_160_transfer.setIp(ip);
                            tcp_160_transfer.setTcp_160_back(tcp_160_back);
                            emitter.onNext(tcp_160_transfer);
                            // Only the first parsed reply is used; breaking out ends the loop so
                            // the finally block closes the listener.
                            break;
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                    flag = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    flag = false;
                } finally {
                    //是否接收完关闭连接
                    if (udpServerSocket != null && !udpServerSocket.isClosed()) {
                        udpServerSocket.close();
                        udpServerSocket.disconnect();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Only a Tcp_160_transfer triggers a connection; other emissions are ignored.
                if (o instanceof Tcp_160_transfer) {
                    tcp_160_transfer=( Tcp_160_transfer) o;
                    conectMqtt();
                }

            }
        });
    }

    /**
     * Requires tcp_160_transfer to be set. Looks up the saved gateway row by lower-cased MAC with
     * an empty subsetId, so a reply MAC "AB12" matches a row stored as "ab12"; replies from
     * unsaved gateways start no connection.
     */
    private void conectMqtt() {
        DeviceDB deviceDB = LitePal.where("deviceMac = ? and subsetId = ?", tcp_160_transfer.getTcp_160_back().getMacId().toLowerCase(), "").findFirst(DeviceDB.class);
        if (deviceDB!=null) {
            // Proceeds unless the client reports connected and the isconecting flag is also set;
            // if either is false, a new service is built.
            if (!MqttClientManager.getInstance().isConnected()||!MqttClientManager.isconecting) {
                // These static fields are set before the service is built; TOPIC_HHUMAC and the
                // client ID passed below both come from AppUtil.getUniquePsuedoID.
                MqttClientManager.hhuIdstr = tcp_160_transfer.getTcp_160_back().getHhuId();
                MqttClientManager.TOPIC_HHUMAC = AppUtil.getUniquePsuedoID();
                MqttClientManager.macid=tcp_160_transfer.getTcp_160_back().getMacId();
                MqttClientManager.getInstance().buildEasyMqttService(AppUtil.getUniquePsuedoID(), tcp_160_transfer.getTcp_160_back().getMacId(), tcp_160_transfer.getIp(), MyApp.getContext(), new MqttClientCallBackLisenter() {
                    @Override
                    public void onConnectSuccess() {
                        MqttRequest.findSubDeviceList(tcp_160_transfer.getTcp_160_back().getMacId(), MqttClientManager.TOPIC_HHUMAC);
                        //获取基本配置
                        ThreadUtils.postDelayed(()->{
                           if (!deviceDB.isOnline()) {
                               MqttRequest.getGatWayInfo(tcp_160_transfer.getTcp_160_back().getMacId(),MqttClientManager.TOPIC_HHUMAC);
                               MqttRequest.GetWaySet(tcp_160_transfer.getTcp_160_back().getMacId());
                           }
                        },3000L);
                    }

                    @Override
                    public void onConnectFails() {

                    }
                });
            }
        }
        // Runs whether or not a connection was started, so one reply ends the whole discovery
        // round, even when no matching device row exists.
        stopUDP();
    }


    /**
     * 广播UDP，收到指定mac网关的回复后重新连接MQTT
     */
    public void sendUDPXZX2(final String msg, String mac) {
        LogUtil.e("udpsdfdss", msg);
        flag = true;
        // Same send as sendUDPXZX, except that the outcome string, success or error, is shown as a
        // toast on the main thread.
        sendDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                sendSocket = null;
                try {
                    sendSocket = new DatagramSocket();
                    //使用广播形式的udp需要设置这个
                    sendSocket.setBroadcast(true);
                    //发送udp数据
                    DatagramPacket packet = new DatagramPacket(msg.getBytes(), msg.getBytes().length, InetAddress.getByName(Constans.gatewayHost(MyApp.getContext())), Constans.gatewayPort(MyApp.getContext(), "udpPort", 6666));
                    sendSocket.send(packet);
                    emitter.onNext("UDP发送成功");
                } catch (Exception e) {
                    emitter.onNext("UDP发送错误");
                    e.printStackTrace();
                } finally {
                    //是否发送完关闭连接
                    if (sendSocket != null && !sendSocket.isClosed()) {
                        sendSocket.close();
                        sendSocket.disconnect();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                ToastUtils.showToast(s);

            }
        });

        //接收返回的数据
        receiveDisposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                byte[] buf = new byte[150]; // 接收的字节大小，客户端发送的数据不能超过这个大小
                udpServerSocket = null;
                try {
                    udpServerSocket = new DatagramSocket(null);
                    udpServerSocket.setReuseAddress(true);
                    udpServerSocket.bind(new InetSocketAddress(9625));
                    udpServerSocket.setSoTimeout(60000);
                    DatagramPacket recever = new DatagramPacket(buf, buf.length);
                    while (flag) {
                        udpServerSocket.receive(recever); // 此方法在接收到数据报之前会一直阻塞
                        byte[] data = recever.getData();
                        //返回数据的ip
                        InetAddress ipaddress = recever.getAddress();
                        String ip = ipaddress + "";
                        String str = Str_Hex.bytetoString(data);
                        if (!TextUtils.isEmpty(str)) {
                            LogUtil.e("received:", str);
                            Tcp_160_Back tcp_160_back;
                            try {
                                tcp_160_back = new Gson().fromJson(str.trim(), Tcp_160_Back.class);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                                Arrays.fill(buf, (byte) 0);
                                continue;
                            }
                            Tcp_160_transfer tcp_160_transfer=new Tcp_160_transfer();
                            tcp_160_transfer.setIp(ip);
                            tcp_160_transfer.setTcp_160_back(tcp_160_back);
                            emitter.onNext(tcp_160_transfer);
                            break;
                        }
                    }
                } catch (SocketException e) {
                    // Receive errors, including the 60-second timeout caught below, emit a message
                    // string; the consumer ignores anything that is not a Tcp_160_transfer, so the
                    // message is not shown.
                    emitter.onNext("UDP接收错误");
                    e.printStackTrace();
                    flag = false;
                } catch (IOException e) {
                    emitter.onNext("UDP接收错误");
                    e.printStackTrace();
                    flag = false;
                } finally {
                    //是否接收完关闭连接
                    if (udpServerSocket != null && !udpServerSocket.isClosed()) {
                        udpServerSocket.close();
                        udpServerSocket.disconnect();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Tcp_160_transfer) {
                    tcp_160_transfer=(Tcp_160_transfer) o;
                    // The MAC comparison is exact and case-sensitive, unlike the lower-cased
                    // database lookup. A reply from another gateway is dropped, and because the
                    // receive loop already stopped after its first reply, no further reply is
                    // awaited and stopUDP is not called on this path.
                    if (tcp_160_transfer.getTcp_160_back().getMacId().equals(mac)) {
                        // An existing session is unsubscribed and disconnected first, so the
                        // client is rebuilt for the matching gateway.
                        if (MqttClientManager.getInstance().isConnected()) {
                            MqttClientManager.getInstance().unsubscribe();
                            MqttClientManager.getInstance().disconnect();
                        }
                     conectMqtt2(mac);
                    }
                }
            }
        });

    }

    /**
     * Same lookup and connect steps as conectMqtt; on success it requests gateway settings for the
     * given mac at once, then the sub-device list, without the delay or online check used there.
     */
    private void conectMqtt2(String mac) {
        if (LitePal.where("deviceMac = ? and subsetId = ?", tcp_160_transfer.getTcp_160_back().getMacId().toLowerCase(), "").findFirst(DeviceDB.class) != null) {
            if (!MqttClientManager.getInstance().isConnected()||!MqttClientManager.isconecting) {
                MqttClientManager.hhuIdstr = tcp_160_transfer.getTcp_160_back().getHhuId();
                MqttClientManager.TOPIC_HHUMAC = AppUtil.getUniquePsuedoID();
                MqttClientManager.macid=tcp_160_transfer.getTcp_160_back().getMacId();
                MqttClientManager.getInstance().buildEasyMqttService(AppUtil.getUniquePsuedoID(), tcp_160_transfer.getTcp_160_back().getMacId(), tcp_160_transfer.getIp(), MyApp.getContext(), new MqttClientCallBackLisenter() {
                    @Override
                    public void onConnectSuccess() {
                        MqttRequest.GetWaySet(mac);
                        MqttRequest.findSubDeviceList(tcp_160_transfer.getTcp_160_back().getMacId(),MqttClientManager.TOPIC_HHUMAC);
                    }

                    @Override
                    public void onConnectFails() {

                    }
                });
            }
        }
        stopUDP();
    }

    /**
     * 关闭UDP Client
     */
    public void stopUDP() {
        // Clearing flag first means a receive loop that wakes after this point will not call
        // receive again.
        flag = false;
        // Closing the sockets unblocks any pending receive on the io threads, whose finally blocks
        // then find the sockets already closed.
        if (sendSocket != null) {
            if (!sendSocket.isClosed()) {
                sendSocket.close();
            }
            if (!sendSocket.isConnected()) {
                sendSocket.disconnect();
            }
        }
        if (udpServerSocket != null) {
            if (!udpServerSocket.isClosed()) {
                udpServerSocket.close();
            }
            if (!udpServerSocket.isConnected()) {
                udpServerSocket.disconnect();
            }

        }
        // Disposing drops further emissions, so a reply already in flight no longer reaches the
        // consumers.
        if (sendDisposable != null) {
            sendDisposable.dispose();
            sendDisposable = null;

        }
        if (receiveDisposable != null) {
            receiveDisposable.dispose();
            receiveDisposable = null;

        }
    }


}
