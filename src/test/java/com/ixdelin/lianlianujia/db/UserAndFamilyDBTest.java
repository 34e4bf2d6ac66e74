/*
 * Exercises the LitePal tables for users, families and devices, all scoped to the signed-in pid
 * "7" that the @Before step writes to SharedPreferences. Each test seeds rows, calls
 * DBcmd.disposeData or FamilyDBUtuls, and then reads the tables back. The device test polls with
 * await because disposeData may write after it returns. The family tests show how saves merge by
 * fId and how the current family is picked.
 */
package com.ixdelin.lianlianujia.db;

import static org.junit.Assert.assertEquals;
import static com.ixdelin.lianlianujia.module.login.Sdk.await;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.Family;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The signed-in user's rows, kept through LitePal, as the login and family screens read them. */
@RunWith(RobolectricTestRunner.class)
public class UserAndFamilyDBTest {

    @Before
    public void signIn() {
        // The queries below filter on username "7", so they only find the rows the helpers wrote
        // if this pid matches.
        SharedPreferencesMgr.setString("pid", "7");
    }

    private static Family family(int fId, String name) {
        Family f = new Family();
        f.fId = fId;
        f.familyName = name;
        return f;
    }

    /**
     * An empty subsetId stands for the gateway itself and gets an empty subset type; any other
     * subsetId gets type "49", matching the stored rows seeded below.
     */
    private static CloudDevice device(String subsetId, String name) {
        CloudDevice d = new CloudDevice("iot-gw");
        d.setSubsetId(subsetId);
        d.setSubsetType(subsetId.isEmpty() ? "" : "49");
        d.displayName = name;
        d.rId = 3;
        d.fId = 1;
        return d;
    }

    @Test
    public void aDeviceSyncUpdatesEachStoredDeviceFromItsOwnCloudDevice() {
        // a gateway and the socket that joined it (a sub-device carries the gateway's iotId)
        for (String[] row : new String[][]{{"", "网关"}, {"00124B0001", "插座"}}) {
            // Both rows share iotId "iot-gw" and differ only by subsetId, so each cloud device
            // must be paired with its row by subsetId for both names to come out right.
            DeviceDB stored = new DeviceDB();
            stored.setIotId("iot-gw");
            stored.setSubsetId(row[0]);
            stored.setSubsetType(row[0].isEmpty() ? "" : "49");
            stored.setDisplayName(row[1]);
            stored.setrId(3);
            stored.setfId(1);
            stored.setUsername("7");
            stored.save();
        }
        DBcmd.disposeData(Arrays.asList(device("", "客厅网关"), device("00124B0001", "台灯插座")),
                LitePal.where("username = ?", "7").find(DeviceDB.class), null);
        // This waits until neither old name remains, which shows that both rows were rewritten.
        await(() -> LitePal.where("displayName = ? or displayName = ?", "网关", "插座").count(DeviceDB.class) == 0);
        // Ascending order puts the gateway's empty subsetId before "00124B0001".
        List<DeviceDB> rows = LitePal.where("username = ?", "7").order("subsetId asc").find(DeviceDB.class);
        assertEquals(2, rows.size());
        // The leading space comes from the gateway's empty subsetId.
        assertEquals(" 客厅网关", rows.get(0).getSubsetId() + " " + rows.get(0).getDisplayName());
        assertEquals("00124B0001 台灯插座", rows.get(1).getSubsetId() + " " + rows.get(1).getDisplayName());
    }

    @Test
    public void loginRowIsFoundByPidAndUpdatedInPlace() {
        UserDB user = new UserDB();
        user.setPid("7");
        user.setUsername("13800000000");
        user.setPassword("abc123");
        user.save();
        // Updating by the found row's id rewrites that row instead of inserting a new one, so the
        // count stays 1.
        UserDB stored = LitePal.where("pid=?", "7").findFirst(UserDB.class);
        stored.setPassword("xyz789");
        stored.update(stored.getId());
        assertEquals(1, LitePal.count(UserDB.class));
        assertEquals("xyz789", LitePal.where("username=?", "13800000000").findFirst(UserDB.class).getPassword());
    }

    @Test
    public void savingFamiliesTwiceUpdatesTheUsersRows() {
        FamilyDBUtuls.save(Arrays.asList(family(1, "Home"), family(2, "Office")));
        // The second list holds only fId 1, so only that row is renamed; the fId 2 row is kept,
        // giving a count of 2.
        FamilyDBUtuls.save(Arrays.asList(family(1, "New home")));
        assertEquals(2, LitePal.where("username = ?", "7").count(FamilyDB.class));
        assertEquals("New home", LitePal.where("fId = ?", "1").findFirst(FamilyDB.class).getFamilyName());
    }

    @Test
    public void currentFamilyIsTheUsersSavedFidElseTheFirst() {
        // With no family rows, getCurrentFamily still returns an object, and its fId is 0.
        assertEquals(0, FamilyDBUtuls.getCurrentFamily().getfId());
        FamilyDBUtuls.save(Arrays.asList(family(1, "Home"), family(2, "Office")));
        // No UserDB row has a fid yet, so the first saved family is chosen.
        assertEquals(1, FamilyDBUtuls.getCurrentFamily().getfId());
        UserDB user = new UserDB();
        user.setPid("7");
        // The fid is stored as the string "2" and read back as the int 2, and it overrides the
        // first-family default.
        user.setFid("2");
        user.save();
        assertEquals(2, FamilyDBUtuls.getCurrentFamily().getfId());
    }
}
