package com.lpoint.tcpsocketlib;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for TcpSocketLib (com.lpoint.tcpsocketlib): a TCP client over a real socket. startConn
 * connects and then reads; each chunk read is one message. sendMsg writes the text. When the
 * connection fails or drops and reconnecting is on, it connects again after the reconnect time.
 */
public class TcpClient {
    private final String ip;
    private final int port;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private volatile Socket socket;
    private volatile boolean needReConn;
    private volatile boolean closed;
    private long reConnTime = 3000;
    private TcpSocketListener listener;

    public TcpClient(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public void setNeedReConn(boolean needReConn) {
        this.needReConn = needReConn;
    }

    public void setReConnTime(long reConnTime) {
        this.reConnTime = reConnTime;
    }

    public void setTcpSocketListener(TcpSocketListener listener) {
        this.listener = listener;
    }

    public void startConn() {
        closed = false;
        Thread thread = new Thread(this::connectAndRead, "TcpClient-" + ip + ":" + port);
        thread.setDaemon(true);
        thread.start();
    }

    private void connectAndRead() {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(ip, port), 5000);
            socket = s;
        } catch (IOException e) {
            report(l -> l.onConnException(e));
            reconnect();
            return;
        }
        try {
            InputStream in = s.getInputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                String message = new String(buf, 0, n, StandardCharsets.UTF_8);
                report(l -> l.onMessage(message));
            }
            if (!closed) {
                report(l -> l.onListenerException(new IOException("connection closed by " + ip)));
            }
        } catch (IOException e) {
            if (!closed) {
                report(l -> l.onListenerException(e));
            }
        }
        reconnect();
    }

    private void reconnect() {
        if (needReConn && !closed) {
            main.postDelayed(() -> {
                if (needReConn && !closed) {
                    startConn();
                }
            }, reConnTime);
        }
    }

    public void sendMsg(String msg) {
        sender.execute(() -> {
            try {
                Socket s = socket;
                if (s == null || s.isClosed()) {
                    throw new IOException("not connected to " + ip + ":" + port);
                }
                OutputStream out = s.getOutputStream();
                out.write(msg.getBytes(StandardCharsets.UTF_8));
                out.flush();
                String host = s.getInetAddress().getHostAddress();
                report(l -> l.onSendMsgSuccess(host));
            } catch (IOException e) {
                report(l -> l.onSendMsgException(e));
            }
        });
    }

    public void closeTcpSocket() {
        closed = true;
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                report(l -> l.onCloseException(e));
            }
        }
    }

    private interface Call {
        void on(TcpSocketListener listener);
    }

    private void report(Call call) {
        main.post(() -> {
            if (listener != null) {
                call.on(listener);
            }
        });
    }
}
