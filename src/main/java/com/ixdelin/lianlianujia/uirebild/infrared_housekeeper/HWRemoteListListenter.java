/*
 * Callbacks through which the presenter hands back list data, one model's key list, or a key-list
 * failure to the fragment.
 */
package com.ixdelin.lianlianujia.uirebild.infrared_housekeeper;

import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredAllKeyEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandEntity;

public interface HWRemoteListListenter {
    void onGetList(InfraredBrandEntity infraredBrandEntity);
    void onAllKeyList(InfraredAllKeyEntity infraredAllKeyEntity);
    void onAllKeyListFails();
}
