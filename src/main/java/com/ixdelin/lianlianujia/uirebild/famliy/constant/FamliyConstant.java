/*
 * Holds string key names used across the family module.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.constant;

import com.ixdelin.lianlianujia.constant.Constants2;

public class FamliyConstant {
    public interface key {
        String familyDB = "FamilyDB";
        String roomDB = "roomDB";
        String deviceDB = "deviceDB";
        String familyId = "familyId";
        /**
         * Suffixed with Constants2.pid, so each pid value gets its own first-visit flag key.
         */
        String isFirstFamilyManage = "isFirstFamilyManage_" + Constants2.pid;
        String isFirstMine = "isFirstMine_" + Constants2.pid;
        String product = "product";

        String CameraBean = "CameraBean";
    }

}
