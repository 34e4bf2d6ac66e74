/*
 * Groups shared constants: three integer defence scene codes, the DefenceSceneMode string key and
 * a DeviceDB string key.
 */
package com.ixdelin.lianlianujia.uirebild.defence.constant;

public class DefenceConstant {

    public interface DefenceScene {
        int OUT_DEFENSE = 2;//外出
        int HOME_DEFENSE = 1;//在家

        int WITHDRAWAL = 3; //撤防

        String DEFENCE_SCENE_MODE = "DefenceSceneMode";

    }

    public interface key{
        String DeviceDB = "DeviceDB";
    }
}
