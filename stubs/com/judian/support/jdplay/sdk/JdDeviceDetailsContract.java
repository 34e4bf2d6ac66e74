// Stand-in for the music-box SDK (com.judian.support.jdplay): see sdk/MusicBox.
package com.judian.support.jdplay.sdk;

import com.judian.support.jdplay.api.data.JdDeviceInfo;

public interface JdDeviceDetailsContract {
    interface View {
        void onOperationFail(int errorCode, String message);

        void onGetJdDeviceInfoSuccess(JdDeviceInfo jdDeviceInfo);

        void onSetDeviceNameSuccess();
    }
}
