package glnk.media;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the glnk P2P camera SDK (see README, Stand-ins): plays a GlnkDataSource into a
 * VideoRenderer. Once the camera has authorized the player, it draws one plain frame of the
 * camera's picture size; there is no decoder here.
 */
public class GlnkPlayer {
    private GlnkDataSource source;
    private VideoRenderer renderer;
    private Bitmap frame;
    private long startTime;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void prepare() {
    }

    public void setDataSource(GlnkDataSource source) {
        this.source = source;
    }

    public Object getDataSource() {
        return source;
    }

    public void setDisplay(VideoRenderer renderer) {
        this.renderer = renderer;
    }

    public void start() {
        if (source == null) return;
        final GlnkDataSourceListener outer = source.getListener();
        source.setGlnkDataSourceListener(new GlnkDataSourceListener() {
            @Override
            public void onConnecting() {
                if (outer != null) outer.onConnecting();
            }

            @Override
            public void onConnected(int mode, String ip, int port) {
                if (outer != null) outer.onConnected(mode, ip, port);
            }

            @Override
            public void onAuthorized(int result) {
                if (outer != null) outer.onAuthorized(result);
                if (result == 1) {
                    frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
                    frame.eraseColor(Color.DKGRAY);
                    startTime = System.currentTimeMillis();
                    if (renderer != null) renderer.drawFrame(frame);
                    if (outer != null) outer.onVideoFrameRate(25);
                }
            }

            @Override
            public void onPermision(int permission) {
                if (outer != null) outer.onPermision(permission);
            }

            @Override
            public void onDisconnected(int errorCode) {
                if (outer != null) outer.onDisconnected(errorCode);
            }

            @Override
            public void onIOCtrl(int type, byte[] data) {
                if (outer != null) outer.onIOCtrl(type, data);
            }

            @Override
            public void onIOCtrlByManu(byte[] data) {
                if (outer != null) outer.onIOCtrlByManu(data);
            }

            @Override
            public void onTalkingResp(int result) {
                if (outer != null) outer.onTalkingResp(result);
            }

            @Override
            public void onRemoteFileResp(int result, int fileLen, int fileFrames) {
                if (outer != null) outer.onRemoteFileResp(result, fileLen, fileFrames);
            }

            @Override
            public void onRemoteFileCtrlResp2(int result, int param) {
                if (outer != null) outer.onRemoteFileCtrlResp2(result, param);
            }
        });
        source.start();
    }

    public void stop() {
        if (source != null) source.stop();
        frame = null;
    }

    public void release() {
        source = null;
        renderer = null;
    }

    /** The frame shown last, or null before the first. */
    public Bitmap getFrame() {
        return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Milliseconds played since the first frame. */
    public int getCurrentPosition() {
        return frame == null ? 0 : (int) (System.currentTimeMillis() - startTime);
    }

    public void setMicrophoneMute(boolean mute) {
    }
}
