/*
 * Defines a view that takes String readings, a list of banner Strings, an int index with an int
 * state, a pager adapter and a room list adapter. Its presenter exposes five void actions, and
 * only one of them takes an argument, an ImageView.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import android.widget.ImageView;

import com.ixdelin.lianlianujia.uirebild.base.IBasePresenter;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.MyTabViewPagerAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.RoomListAdapter;

import java.util.List;

public interface IFmaliyLisenter {

    interface View extends IBaseView {

        void refreshIndex(int index, int musicState);

        void setFragmentDisplay(int position);

        void setTabsDisplay(int position);

        void refreshTemp(String temp);

        void refreshHumidity(String humidity);

        void setTempOrHumidity();

        void refreshBanner(List<String> banner);

        /**
         * familyDB is typed as Object, so the compiler checks nothing about it, and an
         * implementation that casts it throws ClassCastException on an unexpected type.
         */
        void refreshTophead(Object familyDB, String familyName);

        void bindViewPager(MyTabViewPagerAdapter adapter);

        void bindRoomList(RoomListAdapter adapter);

        void showorhideRefreshPop(boolean isCloudApi);
    }

    interface Presenter extends IBasePresenter {
        void onGetBannerDate();

        void onGetFamliyDate();

        void onCreatPop();

        void toFamliySelect();

        void showAutoLocatPop(ImageView imageView);

    }
}
