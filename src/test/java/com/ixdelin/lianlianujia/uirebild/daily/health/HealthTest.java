package com.ixdelin.lianlianujia.uirebild.daily.health;

import static org.junit.Assert.assertTrue;

import com.ebelter.bpmsdk.BpmBluetooth;
import com.ebelter.sdks.managers.ScaleManager;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Health, from the 我的 tab's daily tools: a role is created, picked, and its scale and blood-pressure meter keep records. */
@RunWith(RobolectricTestRunner.class)
public class HealthTest {

    /** Signed in, at the health roles (the Bluetooth permission allowed), with the role 爸爸 created there. */
    private static Launcher atTheRoles(String phone) throws Exception {
        Launcher app = Accounts.signedIn(phone);
        app.steps("click rbTabMine; back; click rlrc; click 健康; click tv_msq; allow; wait 1500");
        String screen = app.steps("click rlAdd; click llCreateRole; wait 500; click btn_dy");
        assertTrue(screen, screen.contains("请输入昵称"));
        screen = app.steps("type edit_name 爸爸; type edit_age 60; click rbNa; type edit_hig 172; type edit_weight 70;"
                + " click rbNo; click btn_dy; wait 1500");
        assertTrue(screen, screen.contains("HealthRoleSelectActivity") && screen.contains("#tv_name \"爸爸\""));
        return app;
    }

    @Test
    public void theRolesScaleIsBoundWeighsAndKeepsABodyFatRecord() throws Exception {
        Launcher app = atTheRoles("13812120011");
        String screen = app.steps("click 爸爸; click 体脂秤; wait 1000");
        assertTrue(screen, screen.contains("HealthWeightBindActivity"));
        app.steps("click 体脂设备; wait 1500");
        ScaleManager.stepOn(71.5f);
        screen = app.steps("wait 500");
        assertTrue(screen, screen.contains("#tv_tz \"71.50kg\"") && screen.contains("#tv_bmi \"24.17\""));

        app.steps("click tvSave; wait 1500; back; back; wait 1000");
        screen = app.steps("click rlAdd; click llSeeRole; wait 1500; click tvBodyFatRecord; wait 1500");
        assertTrue(screen, screen.contains("BodyFatRecordActivity") && screen.contains("#tvWeight \"71.50\""));
    }

    @Test
    public void aBloodPressureReadingIsSavedAndListedAndAFaultyOneRefused() throws Exception {
        Launcher app = atTheRoles("13812120012");
        String screen = app.steps("click 爸爸; click 血压计; wait 1000");
        assertTrue(screen, screen.contains("HealthTurgoscopeActivity"));
        BpmBluetooth.measure(80, 90, 70);
        // the meter reports a faulty reading: the app has nothing to save
        screen = app.steps("wait 300; click tvSave");
        assertTrue(screen, screen.contains("toast: 还没有测量数据"));

        BpmBluetooth.measure(128, 82, 70);
        screen = app.steps("wait 300");
        assertTrue(screen, screen.contains("#tv_ssy \"128\"") && screen.contains("#tv_szy \"82\""));
        app.steps("click tvSave; wait 1500; back; back; wait 1000");
        screen = app.steps("click rlAdd; click llSeeRole; wait 1500; click tvBloodPressureRecord; wait 1500");
        assertTrue(screen, screen.contains("HealthBloodRecordActivity") && screen.contains("128"));
    }
}
