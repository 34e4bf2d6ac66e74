package com.bluecamlib;

import android.os.Handler;
import android.os.Looper;

import com.bluecamlib.listener.CameraEventListener;

import java.util.ArrayList;
import java.util.List;

import standin.BlueCameraStandIn;
import voice.encoder.VoicePlayer;

/**
 * Stand-in for the bluecamlib camera SDK (see README, Stand-ins): keeps the cameras in use and
 * hands the cameras' events to the registered listeners on the main thread.
 */
public class CameraManager {
    interface Event {
        void send(CameraEventListener l);
    }

    private static CameraManager instance;
    private final List<CameraEventListener> listeners = new ArrayList<>();
    private final List<BCamera> cameras = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean searching;

    public static synchronized CameraManager getDeviceManager() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public static VoicePlayer startVoicePlayer() {
        return new VoicePlayer();
    }

    public synchronized void registerEventListener(CameraEventListener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public synchronized void unRegisterEventListener(CameraEventListener l) {
        listeners.remove(l);
    }

    public void initSearchCamera() {
        searching = true;
    }

    /** Each camera on the LAN answers in onSerchEvent, with its MAC and its login. */
    public void searchCamera() {
        if (!searching) return;
        for (final BlueCameraStandIn.Cam c : BlueCameraStandIn.onLan()) {
            post(new Event() {
                @Override
                public void send(CameraEventListener l) {
                    CameraBean b = new CameraBean();
                    b.setDevMac(c.mac);
                    b.setUsername(c.user);
                    b.setPassword(c.pwd);
                    l.onSerchEvent(b);
                }
            });
        }
    }

    public void exitSearchCamera() {
        searching = false;
    }

    public synchronized void addCamera(final BCamera camera) {
        if (!cameras.contains(camera)) cameras.add(camera);
        post(new Event() {
            @Override
            public void send(CameraEventListener l) {
                l.onCameraAddEvent(camera);
            }
        });
    }

    public synchronized void deleteCamera(BCamera camera) {
        cameras.remove(camera);
    }

    void post(final Event e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<CameraEventListener> l;
                synchronized (CameraManager.this) {
                    l = new ArrayList<>(listeners);
                }
                for (CameraEventListener x : l) e.send(x);
            }
        });
    }
}
