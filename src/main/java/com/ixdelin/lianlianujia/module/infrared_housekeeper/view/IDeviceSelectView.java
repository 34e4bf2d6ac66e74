/*
 * View callbacks delivering all infrared device types as one InfraredEntity, or reporting that
 * fetching them failed.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.view;

import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredEntity;
import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

public interface IDeviceSelectView extends IBaseView {

    void onGetAllType(InfraredEntity infraredEntity);

    void onGetAllTypeFail();
}
