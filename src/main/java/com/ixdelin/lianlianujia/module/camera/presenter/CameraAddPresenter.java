/*
 * Sends the Wi-Fi name and password to a new camera over two channels at once so it can join the
 * network. bindCamera posts two tasks to ThreadUtils. One plays the credentials as sound through
 * the VoicePlayer; the other starts ElianNative smart connection with the bind info after a 2 s
 * wait. The volatile isExit flag, set by stopAdd, is shared by both tasks and is how they learn to
 * stop. stopAdd also stops both channels directly.
 */
package com.ixdelin.lianlianujia.module.camera.presenter;

import com.bluecamlib.CameraManager;
import com.ixdelin.lianlianujia.module.camera.view.ICameraAddView;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.mediatek.elian.ElianNative;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

public class CameraAddPresenter extends BasePresenter<ICameraAddView> {


    /**
     * Taken from CameraManager when the presenter is built; the voice task does nothing if it is
     * null.
     */
    private VoicePlayer player = CameraManager.startVoicePlayer();
    /**
     * Volatile so the worker tasks see the write made by stopAdd. Once true it is never reset, so
     * this presenter does not send again after stopAdd.
     */
    private volatile boolean isExit;

    public CameraAddPresenter(ICameraAddView iBaseView) {
        super(iBaseView);
        ElianNative.GetLibVersion();
        ElianNative.GetProtoVersion();
    }

    public void bindCamera(String wifi_name, String wifi_pwd, String bindInfo) {
        startSendVoice(wifi_name, wifi_pwd);
        startSendElian(wifi_name, wifi_pwd, bindInfo);
    }

    private void startSendElian(String wifi_name, String wifi_pwd, String bindInfo) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checked after the wait, so a stopAdd during the 2 s delay skips the Elian start
                // entirely.
                if (isExit) {
                    return;
                }
                ElianNative.GetLibVersion();
                ElianNative.GetProtoVersion();
                LogUtil.e("WifiConfigSetup3Activity", "WifiConfigSetup3Activity send Elian ssid==" + wifi_name + " key==" + bindInfo);
                ElianNative.InitSmartConnection(null, 0, 1);
                int ret = ElianNative.StartSmartConnection(wifi_name, wifi_pwd, bindInfo);
                // If stopAdd ran while StartSmartConnection was being called, the connection is
                // stopped here as well.
                if (isExit) {
                    ElianNative.StopSmartConnection();
                }
                LogUtil.e("retsfsdfss", ret + "");
            }
        });
    }

    private void startSendVoice(String wifi_name, String wifi_pwd) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (player == null) {
                    return;
                }
                int i = 0;
                // Each round plays the encoded credentials and then waits 5 s. i counts the
                // rounds, and the loop ends after the eleventh play (i reaches 11, about 55 s) or
                // as soon as isExit is seen.
                while (true) {
                    if (isExit) {
                        player.stop();
                        break;
                    }
                    player.play(DataEncoder.encodeSSIDWiFi(wifi_name, wifi_pwd), 1, 200);
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    i++;
                    if (i > 10) {
                        break;
                    }
                }
            }
        });
    }

    public void stopAdd() {
        isExit = true;
        ElianNative.StopSmartConnection();
        if (player != null) {
            player.stop();
        }

    }
}
