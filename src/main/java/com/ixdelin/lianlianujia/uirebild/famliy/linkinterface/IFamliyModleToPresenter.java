/*
 * Declares a model and presenter pair nested in an interface that extends IBaseView without adding
 * methods. Member interfaces do not inherit from their enclosing interface, so IModle and
 * IPresenter carry no IBaseView obligations. IModle mixes synchronous getters, which return
 * support-library Fragments, room lists, a FamilyDB, a boolean or AIUIEntity entries, with void
 * operations. IPresenter has only void callbacks.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import android.support.v4.app.Fragment;

import com.obrolix.aidl.Info;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.BannerBeans;

import java.util.List;

public interface IFamliyModleToPresenter extends IBaseView {
    interface IModle {
        List<Fragment> getFamliyFragementDate(List<RoomDB> roomList, FamilyDB familyDB);

        boolean getDBdata();

        void getBannerDate(boolean isCloudFresh);

        List<RoomDB> getRoomDate(FamilyDB familyDB);

        FamilyDB initFamilyDate();

        void getDBdata2();

        void getAllETDevice(int type);

        void refreshRoomDevice2(RoomDB roomDB);

        List<Info.AIUIEntity> getList();

    }

    interface IPresenter {
        void onBannerError();

        void onBannerList(BannerBeans bannerBeans,boolean isCloudFresh);

        void onGetRoomSuccess();

        void onGetRoomFails();

        void infoUserFails();
    }


}
