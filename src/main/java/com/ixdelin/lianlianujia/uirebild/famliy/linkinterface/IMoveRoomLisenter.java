/*
 * A view that is handed a SelecteRoomAdapter and receives a roomId with a roomName through
 * destory, paired with a presenter that can initList and finish.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.IBasePresenter;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.SelecteRoomAdapter;

public interface IMoveRoomLisenter {
    interface View extends IBaseView {
        void destory(int roomId, String roomName);

        void bindAdapter(SelecteRoomAdapter adapter);
    }

    interface Presenter extends IBasePresenter {
        void initList();

        void finish();
    }
}
