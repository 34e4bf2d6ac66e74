package com.ixdelin.lianlianujia.db;

import static org.junit.Assert.assertEquals;

import com.iot.cloud.sdk.bean.Family;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The signed-in user's rows, kept through LitePal, as the login and family screens read them. */
@RunWith(RobolectricTestRunner.class)
public class UserAndFamilyDBTest {

    @Before
    public void signIn() {
        SharedPreferencesMgr.setString("pid", "7");
    }

    private static Family family(int fId, String name) {
        Family f = new Family();
        f.fId = fId;
        f.familyName = name;
        return f;
    }

    @Test
    public void loginRowIsFoundByPidAndUpdatedInPlace() {
        UserDB user = new UserDB();
        user.setPid("7");
        user.setUsername("13800000000");
        user.setPassword("abc123");
        user.save();
        UserDB stored = LitePal.where("pid=?", "7").findFirst(UserDB.class);
        stored.setPassword("xyz789");
        stored.update(stored.getId());
        assertEquals(1, LitePal.count(UserDB.class));
        assertEquals("xyz789", LitePal.where("username=?", "13800000000").findFirst(UserDB.class).getPassword());
    }

    @Test
    public void savingFamiliesTwiceUpdatesTheUsersRows() {
        FamilyDBUtuls.save(Arrays.asList(family(1, "Home"), family(2, "Office")));
        FamilyDBUtuls.save(Arrays.asList(family(1, "New home")));
        assertEquals(2, LitePal.where("username = ?", "7").count(FamilyDB.class));
        assertEquals("New home", LitePal.where("fId = ?", "1").findFirst(FamilyDB.class).getFamilyName());
    }

    @Test
    public void currentFamilyIsTheUsersSavedFidElseTheFirst() {
        assertEquals(0, FamilyDBUtuls.getCurrentFamily().getfId());
        FamilyDBUtuls.save(Arrays.asList(family(1, "Home"), family(2, "Office")));
        assertEquals(1, FamilyDBUtuls.getCurrentFamily().getfId());
        UserDB user = new UserDB();
        user.setPid("7");
        user.setFid("2");
        user.save();
        assertEquals(2, FamilyDBUtuls.getCurrentFamily().getfId());
    }
}
