/*
 * Callback contract through which a presenter delivers fetched brand data, as one
 * InfraredBrandEntity, to the view.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.view;

import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandEntity;
import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

public interface IDeviceBrandSelectView extends IBaseView {

    void onGetBrand(InfraredBrandEntity infraredBrandEntity);
}
