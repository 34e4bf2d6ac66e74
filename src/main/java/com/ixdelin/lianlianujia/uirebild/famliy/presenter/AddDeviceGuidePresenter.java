/*
 * Presenter for the add-device guide screen that fills in the base presenter's message and
 * delayed-post hooks but takes no action in either.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import android.os.Message;

import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IAddDeviceGuideLisenter;

public class AddDeviceGuidePresenter extends BasePresenter implements IAddDeviceGuideLisenter.View {


    @Override
    protected void handlermessage(Message message) {

    }

    @Override
    protected void handlPostDelay(int what) {

    }



}
