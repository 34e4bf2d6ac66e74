/*
 * Robolectric tests of the smart lock (subset type 113): key management behind the account
 * password, remote opening, and the open and alarm logs. The tests drive the app through
 * Launcher.steps scripts and read the lock's cloud data back through Sdk.data. The last test
 * checks DataDBUtils.removeNotifiData on its own against the LitePal DeviceDB. The tall screen
 * qualifier keeps every row on screen so the steps can click it.
 */
package com.ixdelin.lianlianujia.uirebild.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;
import com.ixdelin.lianlianujia.utils.DataDBUtils;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.CloudStandIn;

/** A smart lock joined to the gateway from the family tab: its details behind the account password, keys, remote opening, logs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class LockTest {

    private static CloudDevice lock() {
        // Picks the cloud device whose subset type is "113", the one that withSubDevice adds in
        // each test.
        return Sdk.device(d -> "113".equals(d.getSubsetType()));
    }

    private static Map<String, String> lockData() {
        return Sdk.data(lock());
    }

    /** From the lock's settings (设备设置 of its row) to its details: a wrong account password is refused. */
    private static void openDetails(Launcher app) throws Exception {
        app.steps("click 门锁 > 设备设置; wait 1000");
        // 123456 is not the account's password, so the details stay closed and a toast is shown.
        // The second try types abc123 and gets in.
        String refused = app.steps("click 门锁详情; wait 300; type edit_new 123456; click tv_qd; wait 300");
        assertTrue(refused, refused.contains("toast: 密码错误"));
        app.steps("click 门锁详情; wait 300; type edit_new abc123; click tv_qd; wait 1000");
        assertEquals("LockDetailsActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void aKeyIsAddedNamedListedAndAmended() throws Exception {
        Launcher app = Accounts.withSubDevice("13800100401", "智能门锁", "113", "门锁");
        openDetails(app);

        // Picks the defaults in the permission and opening-method dialogs, then saves. A name is
        // asked for only after that.
        app.steps("click 添加钥匙; wait 800; click rl_yhqx; wait 300; click tv_qd; wait 300;"
                + " click rl_ksfs; wait 300; click tv_qd; wait 300; click bt_qd; wait 1500");
        app.steps("type edit_new 张三; click tv_qd; wait 1500");
        // The named key is stored in the lock's cloud data under lockU_10 as a JSON list, with id
        // 1 and the name entered.
        assertEquals("{\"root\":[{\"id\":1,\"name\":\"张三\",\"data\":\"0001010101FFFFFFFFFFFFFFFFFFFFFFFFFF\"}]}",
                lockData().get("lockU_10"));

        String keys = app.steps("click 钥匙管理; wait 1500");
        assertTrue(keys, keys.contains("#tv_name \"张三\"") && keys.contains("#tv_usertype \"管理员\""));

        String renamed = app.steps("click 张三; wait 800; click rl_name; wait 300; type edit_new 李四; click tv_qd; wait 1500");
        // Renaming must update the list in place, with no row left under the old name.
        assertTrue(renamed, renamed.contains("LockKeyManageActivity") && renamed.contains("#tv_name \"李四\"") && !renamed.contains("张三"));

        app.steps("click 李四; wait 800; click swich_key_status; click bt_qd; wait 1500");
        // Switching the key's status off and saving rewrites that key's data string in lockU_10.
        assertTrue(lockData().get("lockU_10"), lockData().get("lockU_10").contains("\"data\":\"0001010001"));
    }

    @Test
    public void aCountLimitedKeyAsksForItsCountFirst() throws Exception {
        Launcher app = Accounts.withSubDevice("13800100403", "智能门锁", "113", "门锁");
        openDetails(app);

        // 开门次数限制临时用户 (third permission), confirmed before its count is set
        String asked = app.steps("click 添加钥匙; wait 800; click rl_yhqx; wait 300; turn 0 2; click tv_qd; wait 300; click bt_qd; wait 300");
        // A count-limited key can't be saved until its opening count is set, so the add screen
        // stays open and warns.
        assertTrue(asked, asked.contains("LockAddUserActivity") && asked.contains("toast: 请设置开锁次数"));
    }

    @Test
    public void theLockOpensFromTheFamilyTabAndTheLogsShowIt() throws Exception {
        Launcher app = Accounts.withSubDevice("13800100402", "智能门锁", "113", "门锁");
        app.steps("click 门锁; wait 500; type edit 123456; click btn_qd; wait 1500");
        // A remote open writes the openLock data point and names APP as the source.
        assertTrue(lockData().get("openLock"), lockData().get("openLock").contains("\"name\":\"APP\""));
        // Reports a lockAlarm value of 2 from the lock, so an alarm record exists before the logs
        // are opened.
        CloudStandIn.get().report(lock().getIotId(), lock().getSubsetId(), Collections.singletonMap("lockAlarm", "2"));

        openDetails(app);
        String opened = app.steps("click 开锁日志; wait 1500");
        assertTrue(opened, opened.contains("APP") && opened.contains("远程开锁"));
        String alarms = app.steps("back; wait 300; click 报警记录; wait 1000");
        assertTrue(alarms, alarms.contains("连续五次开锁错误报警"));
    }

    @Test
    public void aRemovedKeyNumber160LeavesTheStoredKeys() {
        // Stores keys 159 and 160 under lockU_160, then removes key 160 through the notification
        // path. Only 159 may remain in the saved row.
        DeviceDB lock = new DeviceDB();
        lock.setLockU_160("{\"root\":[{\"id\":159,\"name\":\"159\",\"data\":\"009F0101\"},"
                + "{\"id\":160,\"name\":\"160\",\"data\":\"00A00101\"}]}");
        lock.save();
        DataDBUtils.removeNotifiData(160, "00A0", lock);
        String kept = LitePal.find(DeviceDB.class, lock.getId()).getLockU_160();
        assertTrue(kept, kept.contains("\"id\":159") && !kept.contains("\"id\":160"));
    }
}
