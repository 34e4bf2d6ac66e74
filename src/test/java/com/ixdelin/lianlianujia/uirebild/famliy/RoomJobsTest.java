package com.ixdelin.lianlianujia.uirebild.famliy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import android.os.Bundle;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.Room;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.SelecteRoomAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IMoveRoomLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IRoomSheZhiView;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.MoveRoomPresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.RoomSheZhiPresenter;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.RoomDBUtuls;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rooms of the user's family, and moving a device between them, through the room screens' presenters against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    private FamilyJobs jobs;
    private FamilyDB familyDB;
    private RoomSheZhiPresenter presenter;

    @Before
    public void signedInWithTheFamilyStored() throws Exception {
        jobs = FamilyJobs.signIn();
        FamilyDBUtuls.sava(jobs.family);
        familyDB = LitePal.where("fId = ?", jobs.family.fId + "").findFirst(FamilyDB.class);
        jobs.<Room>ok(cb -> IotCloudSDK.getRoomManager().addRoom(jobs.family.fId, "客厅", cb));
        RoomDBUtuls.save(cloudRooms());
        presenter = new RoomSheZhiPresenter(jobs.view(IRoomSheZhiView.class));
    }

    private List<Room> cloudRooms() {
        return jobs.ok(cb -> IotCloudSDK.getFamilyManager().getRoomListByFamily(jobs.family.fId, cb));
    }

    private Room cloudRoom(int id) {
        for (Room r : cloudRooms()) if (r.id == id) return r;
        return null;
    }

    @Test
    public void aDeviceIsMovedToAnotherRoom() {
        RoomDB bedroom = (RoomDB) addRoom("卧室");
        CloudDevice plug = jobs.bind(1002, "插座", Collections.singletonMap("switch", "0"));
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", new ProductBean(R.string.home_socket_wifi_2_List, R.mipmap.new_ertong_chazuo, 1002, 0, R.mipmap.new_bg_zncz_w, R.string.guide_tips_1_chaz));
        bundle.putSerializable("device", plug);
        bundle.putInt("fid", jobs.family.fId);
        bundle.putInt("rid", familyDB.getRoomDBSList().get(0).getId());
        MoveRoomPresenter move = new MoveRoomPresenter(bundle);
        move.setView(jobs.view(IMoveRoomLisenter.View.class));
        move.initList();
        SelecteRoomAdapter rooms = (SelecteRoomAdapter) jobs.awaitTold("bindAdapter")[1];
        rooms.getOnItemClickListener().onItemClick(rooms, null, rooms.getData().indexOf("My home-卧室"));
        move.finish();
        assertEquals(bedroom.getId(), jobs.awaitTold("destory")[1]);
        List<CloudDevice> inBedroom = jobs.ok(cb -> IotCloudSDK.getRoomManager().getDeviceList(bedroom.getId(), cb));
        assertEquals(plug.getIotId(), inBedroom.get(0).getIotId());
    }

    private Object addRoom(String name) {
        presenter.addRoom(familyDB, name);
        return jobs.awaitTold("addRoom")[1];
    }

    @Test
    public void anEmptyNameIsNotTakenForARoom() {
        RoomDB first = familyDB.getRoomDBSList().get(0);
        String name = first.getName();
        presenter.roomRename(first, "");
        FamilyJobs.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(jobs.told.isEmpty());
        assertEquals(name, cloudRoom(first.getId()).name);
        assertEquals(name, LitePal.find(RoomDB.class, first.getBaseObjId()).getName());
    }
}
