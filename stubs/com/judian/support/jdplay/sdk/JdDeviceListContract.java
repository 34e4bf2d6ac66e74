// Stand-in for the music-box SDK (com.judian.support.jdplay): see sdk/MusicBox.
package com.judian.support.jdplay.sdk;

import com.judian.support.jdplay.api.data.JdDeviceInfo;

import java.util.List;

public interface JdDeviceListContract {
    interface View {
        /** The boxes found; may come on another thread. */
        void onJdDeviceInfoChange(List<JdDeviceInfo> infos);
    }
}
