/*
 * Pairs a view with two String setters and a presenter with four void methods, including
 * toSelectRoom, which takes an int position, and toAddCamera, which takes a CameraBean with an int
 * cloudId and a String cloudName.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.uirebild.base.IBasePresenter;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;

public interface IDeviceReNameLisenter {
    interface View extends IBaseView {
        void setName(String str);
        void setCameraName(String str);
    }

    interface Presenter extends IBasePresenter {
        void reNamePop();
        void toSelectRoom(int position);
        void creatPop();
        void toAddCamera(CameraBean cameraBean,int cloudId,String cloudName);
    }
}
