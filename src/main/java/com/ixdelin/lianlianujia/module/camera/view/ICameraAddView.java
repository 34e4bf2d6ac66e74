/*
 * View contract for the camera-add screen, adding nothing to IBaseView.
 */
package com.ixdelin.lianlianujia.module.camera.view;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

public interface ICameraAddView extends IBaseView {
}
