/*
 * View callbacks for picking a device model: the presenter passes back the model list as an
 * InfraredBrandEntity, the full key list as an InfraredAllKeyEntity, or signals failure.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.view;

import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredAllKeyEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandEntity;
import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

public interface IDeviceModeView extends IBaseView {

    void getModelList(InfraredBrandEntity infraredBrandEntity);

    void getAllKeyList(InfraredAllKeyEntity infraredAllKeyEntity);

    void onFails();
}
