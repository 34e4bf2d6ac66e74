/*
 * start only posts the connect step, so requests made before it has run, or after stop, find no
 * camera and return -1. Once the camera from CameraStandIn is online and the login passes (or
 * authMode is 0), that camera answers every request on the main looper through the listener.
 * Replies to sendData and sendManuData are dropped if stop runs before they are delivered, but
 * search, playback and version replies are delivered anyway.
 */
package glnk.client;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import standin.CameraStandIn;

/**
 * Stand-in for the glnk P2P camera SDK (see README, Stand-ins): a control channel to one camera.
 * Requests go to standin.CameraStandIn, which answers as the camera would; the answers come back
 * through the listener on the main thread, as the SDK's callback thread would post them.
 */
public class GlnkChannel {
    private final DataSourceListener2 listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String gid;
    private String user;
    private String pwd;
    private byte[] pwdBytes;
    private int authMode = 1;
    private boolean started;
    private CameraStandIn.Camera camera;

    public GlnkChannel(DataSourceListener2 listener) {
        this.listener = listener;
    }

    public void setMetaData(String gid, String user, String pwd, int channel, int streamType, int dataType) {
        this.gid = gid;
        this.user = user;
        this.pwd = pwd;
    }

    public void setMetaData(byte[] gid, byte[] user, byte[] encPwd, int channel, int streamType, int dataType) {
        this.gid = new String(gid);
        this.user = new String(user);
        this.pwdBytes = encPwd;
    }

    public void setAuthMode(int mode) {
        this.authMode = mode;
    }

    public int start() {
        started = true;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConnecting();
                CameraStandIn.Camera c = CameraStandIn.get(gid);
                if (c == null || !c.online) {
                    listener.onDisconnected(c == null ? -30 : -20);
                    return;
                }
                listener.onConnected(2, "127.0.0.1", CameraStandIn.PORT);
                int auth = authMode == 0 || c.checkLogin(user, pwd, pwdBytes) ? 1 : 2;
                listener.onAuthorized(auth);
                if (auth == 1) {
                    camera = c;
                    listener.onPermision(1);
                }
            }
        });
        return 0;
    }

    public void stop() {
        started = false;
        camera = null;
    }

    public void release() {
        stop();
    }

    public int keepliveReq() {
        return camera != null ? 0 : -1;
    }

    /** Sends one IO-control request; the camera's answer arrives in onIOCtrl. */
    public int sendData(final int type, final byte[] data) {
        final CameraStandIn.Camera c = camera;
        if (c == null) return -1;
        post(new Runnable() {
            @Override
            public void run() {
                Object[] reply = c.answer(type, data);
                if (reply != null && started) listener.onIOCtrl((Integer) reply[0], (byte[]) reply[1]);
            }
        });
        return 0;
    }

    /** Sends a maker-specific JSON request; the answer arrives in onIOCtrlByManu. */
    public int sendManuData(final byte[] data) {
        final CameraStandIn.Camera c = camera;
        if (c == null) return -1;
        post(new Runnable() {
            @Override
            public void run() {
                byte[] reply = c.answerManu(data);
                if (reply != null && started) listener.onIOCtrlByManu(reply);
            }
        });
        return 0;
    }

    public int sendPTZCmd(int cmd, int speed) {
        return camera != null ? camera.ptz(cmd, speed) : -1;
    }

    public int getPlayBackVersion() {
        final CameraStandIn.Camera c = camera;
        if (c == null) return -1;
        post(new Runnable() {
            @Override
            public void run() {
                listener.devRecVersion(2, 0);
            }
        });
        return 0;
    }

    /** Searches the camera's records between two times; the count comes first, then each item. */
    public int searchRemoteFile2(int channel, int recordType, int sy, int smo, int sd, int sh, int smi, int ss,
                                 int ey, int emo, int ed, int eh, int emi, int es) {
        final CameraStandIn.Camera c = camera;
        if (c == null) return -1;
        final List<int[]> found = c.searchRecords(sy, smo, sd, sh, smi, ss, ey, emo, ed, eh, emi, es);
        post(new Runnable() {
            @Override
            public void run() {
                listener.searchResp(1, found.size());
                for (int[] r : found) listener.searchItem(r);
            }
        });
        return 0;
    }

    /** Moves the playback of a record; the camera answers in onRemoteFileCtrlResp2. */
    public int remoteFileCtrlRequest2(final int cmd, int param, final int date, final int time) {
        if (camera == null) return -1;
        post(new Runnable() {
            @Override
            public void run() {
                listener.ctrlResp2(0, time);
            }
        });
        return 0;
    }

    public int remoteFileRequest2(int year, int month, int day, int hour, int min, int sec) {
        final CameraStandIn.Camera c = camera;
        if (c == null) return -1;
        final boolean has = c.hasRecordAt(year, month, day, hour, min, sec);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRemoteFileResp(has ? 1 : 0, has ? 600 : 0, 0);
            }
        });
        return 0;
    }

    public boolean isConnected() {
        return camera != null;
    }

    DataSourceListener2 getListener() {
        return listener;
    }

    private void post(Runnable r) {
        handler.post(r);
    }
}
