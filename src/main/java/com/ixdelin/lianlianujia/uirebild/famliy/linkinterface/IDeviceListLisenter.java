/*
 * Defines a view that is handed a DeviceListAdapter and a presenter with eight operations. All
 * eight return void, so none of them hands a value back to its caller.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.base.IBasePresenter;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.DeviceListAdapter;

public interface IDeviceListLisenter {

    interface View extends IBaseView {
        void bindAdapter(DeviceListAdapter adapter);
    }

    interface Presenter extends IBasePresenter {
        void initData();

        void getCloudData(boolean isNeedCloud);

        void initLisenter();

        void getDate();

        void refreshDate();

        void refreshDate2();

        void notifiDevice();

        /**
         * Overloads the no-argument notifiDevice, so any implementing class must supply both
         * forms.
         */
        void notifiDevice(DeviceDB deviceDB);
    }
}
