package glnk.client.indep;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import glnk.client.OnLanSearchListener;
import standin.CameraStandIn;

/**
 * Stand-in for the glnk P2P camera SDK (see README, Stand-ins): searches the LAN for cameras. The
 * cameras that have joined a Wi-Fi network (standin.CameraStandIn) answer.
 */
public class LanSearchIndep {
    private final OnLanSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    public LanSearchIndep(Context context, OnLanSearchListener listener) {
        this.listener = listener;
    }

    public boolean start() {
        running = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!running) return;
                for (CameraStandIn.Camera c : CameraStandIn.onLan()) listener.onSearched(c.gid, c.ip);
                listener.onSearchFinish();
            }
        }, 1000);
        return true;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }
}
