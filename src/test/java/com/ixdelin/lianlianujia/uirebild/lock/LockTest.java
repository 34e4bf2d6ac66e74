package com.ixdelin.lianlianujia.uirebild.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdelin.lianlianujia.uirebild.defence.Home;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A gateway's smart lock from the family tab: its details behind the account password, keys, users, logs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class LockTest {

    private static Home lockAtHome(String phone) throws Exception {
        Home home = Home.registered(phone)
                .device(1001696948, "网关", "ac:cf:23:10:04:01", new HashMap<>())
                .sub("lk01", "113", "门锁", new HashMap<>())
                .signIn();
        home.pullToRefresh();
        return home;
    }

    /** From the lock's settings to its details: a wrong account password is refused. */
    private static void openDetails(Home home) throws Exception {
        home.clickInRow("门锁", "tv_sj", 1000);
        String refused = home.app.steps("click 门锁详情; wait 300; type edit_new 123456; click tv_qd; wait 300");
        assertTrue(refused, refused.contains("toast: 密码错误"));
        home.app.steps("click 门锁详情; wait 300; type edit_new abc123; click tv_qd; wait 1000");
        assertEquals("LockDetailsActivity", home.app.top().getClass().getSimpleName());
    }

    @Test
    public void aKeyIsAddedNamedListedAndAmended() throws Exception {
        Home home = lockAtHome("13800100401");
        openDetails(home);

        home.app.steps("click 添加钥匙; wait 800; click rl_yhqx; wait 300; click tv_qd; wait 300;"
                + " click rl_ksfs; wait 300; click tv_qd; wait 300; click bt_qd; wait 1500");
        home.app.steps("type edit_new 张三; click tv_qd; wait 1500");
        assertEquals("{\"root\":[{\"id\":1,\"name\":\"张三\",\"data\":\"0001010101FFFFFFFFFFFFFFFFFFFFFFFFFF\"}]}",
                home.dataOf("lk01").get("lockU_10"));

        String keys = home.app.steps("click 钥匙管理; wait 1500");
        assertTrue(keys, keys.contains("#tv_name \"张三\"") && keys.contains("#tv_usertype \"管理员\""));

        home.app.steps("click 张三; wait 800; click swich_key_status; click bt_qd; wait 1500");
        assertTrue(home.dataOf("lk01").get("lockU_10"), home.dataOf("lk01").get("lockU_10").contains("\"data\":\"0001010001"));
    }

    @Test
    public void theLockOpensFromTheFamilyTabAndTheLogsShowIt() throws Exception {
        Home home = lockAtHome("13800100402");
        home.app.steps("click 门锁; wait 500; type edit 123456; click btn_qd; wait 1500");
        assertTrue(home.dataOf("lk01").get("openLock"), home.dataOf("lk01").get("openLock").contains("\"name\":\"APP\""));
        home.cloud.report(home.iotId, "lk01", Collections.singletonMap("lockAlarm", "2"));

        openDetails(home);
        String opened = home.app.steps("click 开锁日志; wait 1500");
        assertTrue(opened, opened.contains("APP") && opened.contains("远程开锁"));
        String alarms = home.app.steps("back; wait 300; click 报警记录; wait 1000");
        assertTrue(alarms, alarms.contains("连续五次开锁错误报警"));
    }
}
