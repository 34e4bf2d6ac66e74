/*
 * Drives family and room management through Launcher steps after sign-in. Each change is checked
 * in the screen text that steps returns and in the cloud lists read through the SDK's family
 * manager. cloudRoomNames reads the rooms of the first family again on every call, so it reflects
 * the latest edit. The last test instead calls DBcmd.DataTraeting directly while holding the DBcmd
 * class lock. It checks that RoomDevicesSyncedEvent arrives on RxBus only after that room's
 * DeviceDB rows exist.
 */
package com.ixdelin.lianlianujia.uirebild.famliy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.bean.Room;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.db.DBcmd;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.RoomDevicesSyncedEvent;
import com.ixdelin.lianlianujia.utils.RoomDBUtuls;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/** Families and rooms (a room not renamed to an empty name), reached from the family tab after sign-in, as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTabTest {
    private List<String> cloudRoomNames() {
        // The first family's fId selects whose rooms are read; every test that uses this reads
        // family 0.
        int fId = Sdk.<List<Family>>ok(IotCloudSDK.getFamilyManager()::getFamilyList).get(0).fId;
        List<String> names = new ArrayList<>();
        for (Room r : Sdk.<List<Room>>ok(cb -> IotCloudSDK.getFamilyManager().getRoomListByFamily(fId, cb))) {
            names.add(r.name);
        }
        return names;
    }

    @Test
    public void roomsAreAddedRenamedAndDeleted() throws Exception {
        Launcher app = Accounts.signedIn("13800070001");
        app.steps("click iv_add; click tv_add_room; click 添加房间; type edit_new 书房; click tv_qd; wait 1500");
        // Renaming 书房 to a blank name must show a toast and leave 书房 in the cloud. The dialog
        // stays open, so the next step can type 客房 into it.
        String refused = app.steps("click 修改房间; wait 500; click 书房; type edit_new  ; click tv_qd; wait 1000");
        assertTrue(refused, refused.contains("toast: ") && cloudRoomNames().contains("书房"));
        app.steps("type edit_new 客房; click tv_qd; wait 1500");
        assertTrue(cloudRoomNames().contains("客房"));
        String home = app.steps("back; wait 1000");
        // Back on the home screen, the renamed room appears as quoted text.
        assertTrue(home.contains("\"客房\""));

        // In 删除房间 mode, one click on the room removes it from the cloud with no further step.
        app.steps("click iv_add; click tv_add_room; click 删除房间; wait 500; click 客房; wait 1500");
        assertFalse(cloudRoomNames().contains("客房"));
        home = app.steps("back; wait 1000");
        assertFalse(home.contains("客房"));
        assertTrue(home.contains("\"默认房间\""));
    }

    @Test
    public void aFamilyIsRenamedButNotToAnEmptyName() throws Exception {
        Launcher app = Accounts.signedIn("13800070002");
        app.steps("click tv_fname; wait 1500; longclick My home; click 编辑; wait 500");
        // A blank family name keeps ModifyFamilyNameActivity open, and the cloud still holds My
        // home.
        String screen = app.steps("type etName  ; click btnSave; wait 1000");
        assertTrue(screen, screen.contains("ModifyFamilyNameActivity"));
        assertEquals("My home", Sdk.<List<Family>>ok(IotCloudSDK.getFamilyManager()::getFamilyList).get(0).familyName);

        screen = app.steps("type etName 新家; click btnSave; wait 1500");
        // A real name returns to FamilyManageActivity. Clicking it afterwards makes it the current
        // family shown in tv_fname.
        assertTrue(screen, screen.contains("FamilyManageActivity") && screen.contains("\"新家\""));
        assertEquals("新家", Sdk.<List<Family>>ok(IotCloudSDK.getFamilyManager()::getFamilyList).get(0).familyName);
        screen = app.steps("click 新家; wait 1500");
        assertTrue(screen, screen.contains("#tv_fname \"新家\""));
    }

    @Test
    public void aFamilyIsSharedWithAnotherAccount() throws Exception {
        Launcher app = Accounts.registerByPhone("13800070013", "abc123");
        app.steps("click tv_zc; type edit_phone 13800070003; click tv_auth; wait 1000; type edit_auth $code; "
                + "type edit_password abc123; type edit_password2 abc123; click bt_login; wait 2000");
        // There are two accounts: the invitee made by registerByPhone and the inviter made on the
        // registration screen. The inviter is the one signed in here.
        Accounts.signIn(app, "13800070003", "abc123");
        app.steps("click iv_add; click tv_add_room; click 添加房间; type edit_new 书房; click tv_qd; wait 1500; back; wait 1000");
        // The inviter's family gets the room 书房 and the name 爸妈家, so the invitee can tell it apart
        // from its own My home.
        app.steps("click tv_fname; wait 1500; longclick My home; click 编辑; wait 500; type etName 爸妈家; click btnSave; wait 1500");
        app.steps("longclick 爸妈家; click 家庭共享; wait 500");
        // The share is made by typing the invitee's number into etName, and 家庭共享管理 then lists that
        // number.
        String screen = app.steps("type etName 13800070013; click btnSave; wait 1500");
        assertTrue(screen, screen.contains("FamilyManageActivity"));
        screen = app.steps("longclick 爸妈家; click 家庭共享管理; wait 1500");
        assertTrue(screen, screen.contains("#tvName \"13800070013\""));
        // the invitee accepts it from the message list: it joins the invitee's families, with its rooms
        app.steps("back; back; click rbTabMine; click 在这里管理家庭; click llPersonalSet; wait 500; click 退出登录; wait 2000");
        Accounts.signIn(app, "13800070013", "abc123");
        screen = app.steps("click rbTabMine; click rlMessageCenter; wait 1500");
        // The invitation is listed as coming from the inviter's number, with an accept entry.
        assertTrue(screen, screen.contains("#msg_from \"13800070003") && screen.contains("#tv_js \"接受\""));
        screen = app.steps("click 接受; wait 1500; back; click rbTabRoom; click tv_fname; wait 1500");
        assertTrue(screen, screen.contains("#tvName \"My home\"") && screen.contains("#tvName \"爸妈家\""));
        screen = app.steps("click 爸妈家; wait 2000");
        // Switching to the shared family shows its name together with the inviter's room 书房.
        assertTrue(screen, screen.contains("#tv_fname \"爸妈家\"") && screen.contains("\"书房\""));
    }

    @Test
    public void aSecondFamilyIsMadeAndPicked() throws Exception {
        Launcher app = Accounts.signedIn("13800070014");
        app.steps("click tv_fname; wait 1500; click ivAdd; type etName 别墅; click btnSave; wait 1500");
        String home = app.steps("click 别墅; wait 2000");
        assertTrue(home, home.contains("MainActivity") && home.contains("#tv_fname \"别墅\""));
        assertTrue(home, home.contains("\"默认房间\""));
        List<Family> families = Sdk.ok(IotCloudSDK.getFamilyManager()::getFamilyList);
        assertEquals("别墅", families.get(1).familyName);
        // Picking the family stores its fId as a string under the familyId preference.
        assertEquals("" + families.get(1).fId, SharedPreferencesMgr.getString("familyId", ""));
    }

    @Test
    public void aRoomsDeviceSyncIsAnnouncedOnceItsRowsAreWritten() throws Exception {
        Accounts.withWifiDevice("13846008010", "socket", "移动插座");
        int fId = Sdk.<List<Family>>ok(IotCloudSDK.getFamilyManager()::getFamilyList).get(0).fId;
        // Room 0 of the first family, as the local RoomDB the app keeps, holds the socket just
        // added.
        RoomDB room = RoomDBUtuls.getRoomDB(Sdk.<List<Room>>ok(cb -> IotCloudSDK.getFamilyManager().getRoomListByFamily(fId, cb)).get(0));
        String[] where = {"rId = ? and fId = ?", "" + room.getId(), "" + fId};
        // The room's local device rows are deleted, so any row counted later can only come from
        // the sync.
        LitePal.deleteAll(DeviceDB.class, where);
        // -1 means no event has been seen yet. A one-element array lets the lambda write the
        // count.
        int[] rowsAtEvent = {-1};
        Disposable d = RxBus.getInstance().toObservable().subscribe(o -> {
            // The comparison is by reference, so only an event carrying this same RoomDB object
            // counts.
            if (o instanceof RoomDevicesSyncedEvent && ((RoomDevicesSyncedEvent) o).getRoomDB() == room) {
                // Rows are counted at the moment the event arrives; if the event were posted
                // before the write, the count would be 0.
                rowsAtEvent[0] = LitePal.where(where).count(DeviceDB.class);
            }
        });
        // the write is held back (a slow database) until the cloud's list has come
        synchronized (DBcmd.class) {
            DBcmd.DataTraeting(room);
            long until = System.currentTimeMillis() + 3000;
            // Sdk.await polls until three seconds have passed while the lock is still held, giving
            // the cloud's list time to come before the write can go ahead.
            Sdk.await(() -> System.currentTimeMillis() > until);
        }
        // Once the lock is released, this waits until the event has been seen.
        Sdk.await(() -> rowsAtEvent[0] >= 0);
        d.dispose();
        assertEquals(1, rowsAtEvent[0]);
    }
}
