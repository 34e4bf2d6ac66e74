package com.ixdelin.lianlianujia.module.infrared_housekeeper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceAirActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceDVDActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceHWActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceTVActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandBean;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.IrRemoteStandIn;

/**
 * The IR remote housekeeper from the start: added from the family tab (in pairing mode, it joins
 * the home Wi-Fi), opened from its row, adds remotes from the code library and presses their keys (the
 * housekeeper gets each code as its CODE_DATA point).
 */
@RunWith(RobolectricTestRunner.class)
public class IrHousekeeperJobsTest {

    private static Launcher housekeeper(String phone) throws Exception {
        Launcher app = Accounts.withWifiDevice(phone, "ir", "遥控管家");
        app.steps("click 遥控管家; wait 1000; click 添加; wait 1000");
        return app;
    }

    /** The IR code the housekeeper was told to send last. */
    private static byte[] sent() throws Exception {
        CloudDevice housekeeper = Sdk.<List<CloudDevice>>ok(IotCloudSDK.getDeviceManager()::getDeviceList).get(0);
        Map<String, String> points = Sdk.ok(cb -> IotCloudSDK.getDeviceManager().getAllLatestData(housekeeper, cb));
        return Base64.getDecoder().decode(points.get("CODE_DATA"));
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View c = v; c != null; c = (View) c.getParent()) {
                if (c.hasOnClickListeners()) return c.performClick();
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void addsAnAirConditionerByTypeAndBrandAndPressesItsKeys() throws Exception {
        Launcher app = housekeeper("13800011101");
        // type, brand, then the power key of a code set until the user confirms it works
        app.steps("click 空调; wait 1000; click 格力; wait 1000; click btn_dy; wait 500");
        app.steps("click btn_shi; wait 300; click btn_shi; wait 300; type et_sr 客厅空调; click btn_qd; wait 1500");
        app.steps("click 客厅空调; wait 1000");
        assertTrue(app.top() instanceof HWDeviceAirActivity);
        // the state frame: byte 4 temperature, 8 power, 9 the key, 10 mode (2: cool)
        app.steps("click tv_dy; wait 500; click iv_top; wait 500");
        byte[] frame = sent();
        assertEquals(0x30, frame[0]);
        assertEquals(26, frame[4]);
        assertEquals(1, frame[8]);
        assertEquals(2, frame[10]);
        // 30 degrees is the most: a sixth step up is refused
        app.steps("click iv_top; click iv_top; click iv_top; click iv_top; click iv_top; wait 500");
        assertEquals(30, sent()[4]);
        assertTrue(app.steps("wait 10").contains("\"30\""));
        app.steps("click tv_dy; wait 500");
        assertEquals(0, sent()[8]);
        // keys learned at full length (first byte: the key's own): power sends the power key (0xC001), not mode's (0xC003)
        ETDevice remote = ReflectionHelpers.getField(app.top(), "device");
        for (ETKey key : remote.getmKeyList()) {
            byte[] learned = new byte[229];
            learned[0] = (byte) key.GetKey();
            key.SetValue(learned);
        }
        app.steps("click tv_dy; wait 500");
        assertEquals(1, sent()[0]);
    }

    @Test
    public void addsATvADvdAndAWaterHeaterByModelAndPressesTheirKeys() throws Exception {
        Launcher app = housekeeper("13800011102");
        app.steps("click 电视; wait 1000; click 型号匹配; wait 1000; click 海信(HISENSE)-HISENSE-2; wait 500");
        app.steps("type et_sr 卧室电视; click btn_qd; wait 1500");
        app.steps("click 卧室电视; wait 1000");
        assertTrue(app.top() instanceof HWDeviceTVActivity);
        // the library's key 6 (kv 8203) of the set: type, brand, set, key
        app.steps("click btn_ms; wait 500");
        assertArrayEquals(new byte[]{0x20, 0x31, 2, 6}, sent());
        // a DVD: keys 12 and 14 (kv 24599, 24603), 9 and 16 (24593, 24607) each on a button of its own
        app.steps("back; wait 500; click 添加; wait 1000; click DVD; wait 1000; click 型号匹配; wait 1000; click 格力(GREE)-GREE-1; wait 500");
        app.steps("type et_sr 客厅DVD; click btn_qd; wait 1500; click 客厅DVD; wait 1000");
        assertTrue(app.top() instanceof HWDeviceDVDActivity);
        for (int key : new int[]{12, 14, 9, 16}) {
            app.steps("click K" + key + "; wait 500");
            assertArrayEquals(new byte[]{0x60, 0x30, 1, (byte) key}, sent());
        }
        // a water heater: keys 2 and 10 (kv 12035, 12051) each on a button of its own
        app.steps("back; wait 500; click 添加; wait 1000; click 热水器; wait 1000; click 型号匹配; wait 1000; click 格力(GREE)-GREE-1; wait 500");
        app.steps("type et_sr 浴室热水器; click btn_qd; wait 1500; click 浴室热水器; wait 1000");
        assertTrue(app.top() instanceof HWDeviceHWActivity);
        for (int key : new int[]{2, 10}) {
            app.steps("click K" + key + "; wait 500");
            assertArrayEquals(new byte[]{0x2F, 0x30, 1, (byte) key}, sent());
        }
    }

    @Test
    public void renamesAWaterHeaterKeyByLongPressAndACancelledLearnKeepsItsCode() throws Exception {
        Launcher app = housekeeper("13800011105");
        app.steps("click 热水器; wait 1000; click 格力; wait 1000; click btn_dy; wait 500");
        app.steps("click btn_shi; wait 300; click btn_shi; wait 300; type et_sr 浴室热水器; click btn_qd; wait 1500");
        app.steps("click 浴室热水器; wait 1000");
        // a text key: long pressed, renamed
        app.steps("longclick K1; wait 500; click tv_rename; type edit_new 加热; click tv_qd; wait 1500");
        // learning it started, then cancelled: a key of another remote pressed later changes nothing
        app.steps("longclick 加热; wait 500; click tv_study; wait 300; click tv_study; click iv_xx; wait 500");
        IrRemoteStandIn.remotePressed(new byte[]{0x11, 0x22, 0x33});
        app.steps("wait 1500; click 加热; wait 500");
        // the library's key 1 of the set: type (12032 >> 8), brand, set, key
        assertArrayEquals(new byte[]{0x2F, 0x30, 1, 1}, sent());
    }

    @Test
    public void learnsAKeyOfACustomRemote() throws Exception {
        Launcher app = housekeeper("13800011103");
        app.steps("click 自定义; wait 1000; type edit_new 灯带; click tv_qd");
        // a remote without a learned key is not kept
        app.steps("click tv_bc");
        assertEquals("请至少学习一个按键", ShadowToast.getTextOfLatestToast());
        // a new key: its name, then the housekeeper learns while the user presses a key of the old remote at it
        app.steps("click tv_add; type et_name 开灯; click tv_study; wait 1000");
        byte[] code = {0x11, 0x22, 0x33, 0x44, 0x55};
        IrRemoteStandIn.remotePressed(code);
        app.steps("wait 1000; click tv_bc; wait 1500");
        app.steps("click 灯带; wait 1000; click 开灯; wait 500");
        assertArrayEquals(code, sent());
    }

    @Test
    public void fastMatchesATvFromAKeyOfItsRemote() throws Exception {
        Launcher app = housekeeper("13800011104");
        app.steps("click 电视; wait 1000; click 一键匹配; wait 1000");
        // the brand on the fast-match page (the brand page beside it lists the same names)
        List<Fragment> pages = ReflectionHelpers.getField(app.top(), "fragments");
        clickText(pages.get(2).getView(), "美的");
        app.steps("wait 500");
        // the housekeeper learns a key of the user's remote; the library has no set with that code
        app.steps("click btn_dy; wait 500");
        IrRemoteStandIn.remotePressed(new byte[]{9, 9, 9});
        app.steps("wait 1000");
        assertEquals("抱歉，码库没有匹配到此遥控", ShadowToast.getTextOfLatestToast());
        app.steps("wait 3000; click btn_dy; wait 500");
        IrRemoteStandIn.remotePressed(new byte[]{0x20, 0x32, 1, 6});
        app.steps("wait 1000");
        // a second candidate: next sends its power key, previous the first one's again
        List<InfraredBrandBean> candidates = ReflectionHelpers.getField(app.top(), "list");
        candidates.add(new Gson().fromJson("{\"deviceKey\":[{\"name\":\"K6\",\"kv\":8203,\"code\":[32,50,2,6]}]}", InfraredBrandBean.class));
        app.steps("click btn_fou; wait 500");
        assertArrayEquals(new byte[]{0x20, 0x32, 2, 6}, sent());
        app.steps("click btn_syz; wait 500");
        assertArrayEquals(new byte[]{0x20, 0x32, 1, 6}, sent());
        app.steps("click btn_shi; wait 300; type et_sr 书房电视; click btn_qd; wait 1500");
        app.steps("click 书房电视; wait 1000; click btn_ms; wait 500");
        assertTrue(app.top() instanceof HWDeviceTVActivity);
        assertArrayEquals(new byte[]{0x20, 0x32, 1, 6}, sent());
    }
}
