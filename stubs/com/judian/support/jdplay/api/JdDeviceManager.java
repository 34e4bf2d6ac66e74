// Stand-in for the music-box SDK (com.judian.support.jdplay): see sdk/MusicBox.
package com.judian.support.jdplay.api;

import android.content.Context;

import com.judian.support.jdplay.api.data.JdDeviceInfo;
import com.judian.support.jdplay.sdk.MusicBox;

import java.util.ArrayList;
import java.util.List;

/** The boxes found on the network and the one the user selected. */
public class JdDeviceManager {
    private static JdDeviceManager instance;
    private String selectedUuid;

    public static synchronized JdDeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new JdDeviceManager();
        }
        return instance;
    }

    /** Asks the network for boxes: every box that answers. */
    public List<JdDeviceInfo> search() {
        List<JdDeviceInfo> found = new ArrayList<>();
        found.add(MusicBox.BOX.info());
        return found;
    }

    public synchronized void selectDevice(String uuid) {
        for (JdDeviceInfo info : search()) {
            if (info.getUuid().equals(uuid)) {
                selectedUuid = uuid;
                return;
            }
        }
        throw new IllegalArgumentException("no box " + uuid);
    }

    public synchronized String getSelectedUuid() {
        return selectedUuid;
    }

    /** The selected box as it is now, or null when none is selected. */
    public synchronized JdDeviceInfo getSelectedDevice() {
        if (selectedUuid == null) {
            return null;
        }
        for (JdDeviceInfo info : search()) {
            if (info.getUuid().equals(selectedUuid)) {
                return info;
            }
        }
        return null;
    }
}
