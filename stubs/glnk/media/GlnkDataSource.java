package glnk.media;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;

/**
 * Stand-in for the glnk P2P camera SDK (see README, Stand-ins): the stream of one camera. Its
 * channel's events go to the GlnkDataSourceListener; talking, sound and recording are states the
 * camera stand-in keeps.
 */
public class GlnkDataSource {
    private GlnkDataSourceListener listener;
    private final GlnkChannel channel;
    private boolean talking;
    private boolean tracking;
    private String recordPath;

    public GlnkDataSource(GlnkClient client) {
        channel = new GlnkChannel(new DataSourceListener2() {
            @Override
            public void onConnecting() {
                if (listener != null) listener.onConnecting();
            }

            @Override
            public void onConnected(int mode, String ip, int port) {
                if (listener != null) listener.onConnected(mode, ip, port);
            }

            @Override
            public void onAuthorized(int result) {
                if (listener != null) listener.onAuthorized(result);
            }

            @Override
            public void onPermision(int permission) {
                if (listener != null) listener.onPermision(permission);
            }

            @Override
            public void onDisconnected(int errorCode) {
                if (listener != null) listener.onDisconnected(errorCode);
            }

            @Override
            public void onIOCtrl(int type, byte[] data) {
                if (listener != null) listener.onIOCtrl(type, data);
            }

            @Override
            public void onIOCtrlByManu(byte[] data) {
                if (listener != null) listener.onIOCtrlByManu(data);
            }

            @Override
            public void onRemoteFileResp(int errorCode, int fileLen, int fileType) {
                if (listener != null) listener.onRemoteFileResp(errorCode, fileLen, fileType);
            }

            @Override
            protected void onRemoteFileCtrlResp2(int errorCode, int pos) {
                if (listener != null) listener.onRemoteFileCtrlResp2(errorCode, pos);
            }
        });
    }

    public void setMetaData(String gid, String user, String pwd, int channelNo, int streamType, int dataType) {
        channel.setMetaData(gid, user, pwd, channelNo, streamType, dataType);
    }

    public void setMetaData(String gid, String user, byte[] encPwd, int channelNo, int streamType, int dataType) {
        channel.setMetaData(gid.getBytes(), user.getBytes(), encPwd, channelNo, streamType, dataType);
    }

    public void setGlnkDataSourceListener(GlnkDataSourceListener listener) {
        this.listener = listener;
    }

    GlnkDataSourceListener getListener() {
        return listener;
    }

    public void setTalkVolue(double volume) {
    }

    public void setTrackVole(double volume) {
    }

    public GlnkChannel getGlnkChannel() {
        return channel;
    }

    void start() {
        channel.start();
    }

    void stop() {
        talking = false;
        tracking = false;
        recordPath = null;
        channel.stop();
    }

    /** Starts the intercom; a camera that is not connected refuses it. */
    public int startTalking() {
        if (!channel.isConnected()) return -1;
        talking = true;
        if (listener != null) listener.onTalkingResp(1);
        return 0;
    }

    public void stopTalking() {
        talking = false;
    }

    public boolean isTalking() {
        return talking;
    }

    /** Starts playing the camera's sound. */
    public int startTracking() {
        if (!channel.isConnected()) return -1;
        tracking = true;
        return 0;
    }

    public void stopTracking() {
        tracking = false;
    }

    public boolean isTracking() {
        return tracking;
    }

    /** Starts writing the stream to a file. */
    public int startRecordVideo(int type, String path) {
        if (!channel.isConnected()) return -1;
        recordPath = path;
        return 0;
    }

    public void stopRecordVideo() {
        recordPath = null;
    }

    public boolean isRecordingVideo() {
        return recordPath != null;
    }

    /** Asks the camera to play its record from the given time. */
    public int remoteFileRequest2(int year, int month, int day, int hour, int min, int sec) {
        return channel.remoteFileRequest2(year, month, day, hour, min, sec);
    }
}
