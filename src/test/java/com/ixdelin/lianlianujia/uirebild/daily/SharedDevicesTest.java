package com.ixdelin.lianlianujia.uirebild.daily;

import static com.ixdelin.lianlianujia.uirebild.daily.Home.all;
import static com.ixdelin.lianlianujia.uirebild.daily.Home.call;
import static com.ixdelin.lianlianujia.uirebild.daily.Home.done;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.ShareMessage;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import standin.CloudStandIn;

/** The daily tools' shared devices: a device another user shared, once accepted, is listed. */
@RunWith(RobolectricTestRunner.class)
public class SharedDevicesTest {

    @Test
    public void aDeviceSharedWithMeIsListed() throws Exception {
        Launcher app = Accounts.registerByPhone("13812120031", "abc123");
        // the owner, on another phone: signs up, binds a plug and shares it with this account
        call(app, cb -> IotCloudSDK.getUserManager().getRegisterSMSCode("13812120032", "86", done(cb)));
        call(app, cb -> IotCloudSDK.getUserManager().userRegister("13812120032", "pw1234", CloudStandIn.get().lastCode(), "86", done(cb)));
        String[] ids = CloudStandIn.get().addDevice(1007814909, "客厅插座", "ac:cf:23:00:12:31", Collections.singletonMap("switch", "0"));
        CloudDevice plug = new CloudDevice(ids[0]);
        plug.setIotToken(ids[1]);
        call(app, cb -> IotCloudSDK.getDeviceManager().bindDevice(plug, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceInfo info) {
                cb[0] = info;
            }

            @Override
            public void onError(ErrorMessage e, BindDeviceInfo info) {
                cb[0] = new AssertionError(e.getMessage());
            }
        }));
        call(app, cb -> IotCloudSDK.getDeviceManager().addShare("13812120031", ids[0], done(cb)));

        Accounts.signIn(app, "13812120031", "abc123");
        String screen = app.steps("click rbTabMine; back; click rlrc; click 分享; wait 1500");
        assertTrue(screen, screen.contains("DeviceSharedListActivity") && !screen.contains("客厅插座"));

        @SuppressWarnings("unchecked")
        List<ShareMessage> messages = (List<ShareMessage>) call(app, cb -> IotCloudSDK.getDeviceManager().getShareMsgList(all(cb)));
        call(app, cb -> IotCloudSDK.getDeviceManager().acceptShare(messages.get(0).fId, ids[0], done(cb)));
        screen = app.steps("back; click 分享; wait 1500");
        assertTrue(screen, screen.contains("客厅插座"));
    }
}
