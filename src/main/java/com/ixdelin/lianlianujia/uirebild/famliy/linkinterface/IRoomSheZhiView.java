/*
 * A view contract with three callbacks, each taking a single RoomDB, built on the base.base
 * IBaseView.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

public interface IRoomSheZhiView extends IBaseView {
    void reName(RoomDB roomDB);

    void addRoom(RoomDB roomDB);

    void deleteRoom(RoomDB roomDB);
}
