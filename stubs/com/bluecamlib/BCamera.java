package com.bluecamlib;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import standin.BlueCameraStandIn;

/**
 * Stand-in for the bluecamlib camera SDK (see README, Stand-ins): one camera the app talks to.
 * Requests go to standin.BlueCameraStandIn; the answers come back as events of the
 * CameraManager's listeners.
 */
public class BCamera implements Serializable {
    /** Status of a camera that is connected and logged in. */
    public static final int STATUS_ONLINE = 100;
    /** No camera of that id answers. */
    public static final int STATUS_ID_ERROR = 5;
    /** The camera is not on a network. */
    public static final int STATUS_TIMEOUT = 10;
    /** Not connected. */
    public static final int STATUS_DISCONNECTED = 11;
    /** The camera refused the user name or password. */
    public static final int STATUS_CONNECT_ERROR = 101;

    /** Receives the decoded frames of a stream. */
    public interface StreamCallBack {
        void onFrame(Bitmap frame, int width, int height);
    }

    private static final AtomicLong handles = new AtomicLong(1);
    private CameraBean cameraBean;
    private final long camHandler = handles.getAndIncrement();
    private int status = STATUS_DISCONNECTED;
    private transient StreamCallBack streamCallBack;
    private transient Bitmap lastFrame;
    private String recordFile;
    private boolean talking;
    private boolean audio;

    public CameraBean getCameraBean() {
        return cameraBean;
    }

    public void setCameraBean(CameraBean cameraBean) {
        this.cameraBean = cameraBean;
    }

    public long getCamHandler() {
        return camHandler;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private BlueCameraStandIn.Cam cam() {
        return cameraBean == null ? null : BlueCameraStandIn.get(cameraBean.getDevMac());
    }

    /** Connects and logs in; the status comes in onCameraStatusChangeEvent. */
    public void connectCamera() {
        BlueCameraStandIn.Cam c = cam();
        final int s = c == null ? STATUS_ID_ERROR
                : c.ssid == null ? STATUS_TIMEOUT
                : c.login(cameraBean.getUsername(), cameraBean.getPassword()) ? STATUS_ONLINE
                : STATUS_CONNECT_ERROR;
        status = s;
        CameraManager.getDeviceManager().post(new CameraManager.Event() {
            @Override
            public void send(com.bluecamlib.listener.CameraEventListener l) {
                l.onCameraStatusChangeEvent(camHandler, s);
            }
        });
    }

    public void getCameraParam(final int id) {
        BlueCameraStandIn.Cam c = cam();
        final String json = status == STATUS_ONLINE && c != null ? c.getParam(id) : null;
        if (json == null) return;
        CameraManager.getDeviceManager().post(new CameraManager.Event() {
            @Override
            public void send(com.bluecamlib.listener.CameraEventListener l) {
                l.onGetParamsEvent(camHandler, id, json);
            }
        });
    }

    public void setCameraParam(final int id, int value) {
        BlueCameraStandIn.Cam c = cam();
        setResult(id, status == STATUS_ONLINE && c != null ? c.setParam(id, value) : 0);
    }

    public void setCameraParam(final int id, String json) {
        BlueCameraStandIn.Cam c = cam();
        setResult(id, status == STATUS_ONLINE && c != null ? c.setParam(id, json) : 0);
    }

    private void setResult(final int id, final int result) {
        CameraManager.getDeviceManager().post(new CameraManager.Event() {
            @Override
            public void send(com.bluecamlib.listener.CameraEventListener l) {
                l.onSetParamsEvent(camHandler, id, result);
            }
        });
    }

    public void setStreamCallBack(StreamCallBack callBack) {
        this.streamCallBack = callBack;
    }

    /** Starts the stream of a resolution; one plain frame is handed to the stream callback. */
    public void playStream(int resolution) {
        if (status != STATUS_ONLINE) return;
        final int w = resolution == 0 ? 128 : 64, h = resolution == 0 ? 72 : 36;
        lastFrame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        lastFrame.eraseColor(Color.DKGRAY);
        final StreamCallBack cb = streamCallBack;
        if (cb != null) cb.onFrame(lastFrame, w, h);
    }

    public void closeStream() {
        lastFrame = null;
    }

    public void openTalk() {
        talking = status == STATUS_ONLINE;
    }

    public void closeTalk() {
        talking = false;
    }

    public void sendTalkData(byte[] data, int size) {
    }

    public void openAudio() {
        audio = status == STATUS_ONLINE;
    }

    public void closeAudio() {
        audio = false;
    }

    public void startRecordVideo(String fileName, int width, int height) {
        if (lastFrame != null) recordFile = fileName;
    }

    public void stopRecordVideo() {
        recordFile = null;
    }

    /** Saves the current frame as a PNG. */
    public void takePicture(String path) {
        if (lastFrame == null) return;
        try (FileOutputStream out = new FileOutputStream(path)) {
            lastFrame.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Moves the camera (pan/tilt commands 0-7). */
    public void controlCamera(int cmd) {
    }

    /** Lists the TF card's records between two days; each comes in onRecordFileList with the count, or one event with count 0. */
    public void getTfVideoList(int sy, int sm, int sd, int ey, int em, int ed) {
        BlueCameraStandIn.Cam c = cam();
        if (status != STATUS_ONLINE || c == null) return;
        final List<String[]> l = c.records(String.format("%04d%02d%02d", sy, sm, sd), String.format("%04d%02d%02d", ey, em, ed));
        CameraManager.getDeviceManager().post(new CameraManager.Event() {
            @Override
            public void send(com.bluecamlib.listener.CameraEventListener lis) {
                if (l.isEmpty()) lis.onRecordFileList(camHandler, 0, "", "", 0);
                for (String[] r : l) lis.onRecordFileList(camHandler, l.size(), r[0], r[1], Integer.parseInt(r[2]));
            }
        });
    }
}
