/*
 * Shared constants for the scene screens: Bundle extra key names, numeric device-type codes,
 * add-versus-edit mode values, condition-relation codes, repeat-day bitmasks and function-type
 * strings. The fragment here reads key.SceneRule and key.CreateSceneType, and the 1/2/3 create
 * types line up with the ruleType values it checks on existing SceneRule objects.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.constant;

public class SceneConstant {

    /**
     * Device-type codes stored under DEV_TYPE_KEY; the values jump from 9 to 16, so codes 10 to 15
     * are not defined here.
     */
    public interface DevType {
        String DEV_TYPE_KEY = "DEV_TYPE_KEY";

        int SOCKET = 1;
        int SWITCH = 2;
        int INFRARED_HOUSEKEEPER = 3;
        int RGB_LAMP = 4;
        int TEMP_HUMIDITY = 5;
        int CURTAIN_STA = 6;
        int SCENE_PANEL = 7;
        int SOS_BUTTON = 8;
        int MAGNET = 9;

        int WEATHER = 16;
        int MOTION = 17;
        int NATGAS = 18;
        int SMOKE = 19;
        int POST_AT_WILL = 20;
        int MANIPULATOR = 21;
        int GATEWAY = 22;
        int CAMERA = 23;
        int DOOR_LOCK = 24;
        int AI_CONDITIONER = 25;

    }

    /**
     *  数据传递
     */
    public interface key {
        /**
         *  家的实体
         */
        String FamilyDB = "FamilyDB";

        /**
         *  智能Sdk的智能产品实体类
         */
        String DeviceDB = "DeviceDB";

        /**
         *  创建的场景类型 1.手动 2.定时 3.自动
         */
        String CreateSceneType = "CreateSceneType";

        /**
         * 是否是创建延时动作
         */
        String isDelayAction = "isDelayAction";

        /**
         * 传递场景
         */
        String SceneRule = "SceneRule";

        /**
         * 传递场景list
         */
        String SceneRuleList = "SceneRuleList";

        /**
         * 传递场景动作
         */
        String SceneAction = "SceneAction";

        /**
         * 传递场景延时动作
         */
        String SceneDelayAction = "SceneDelayAction";

        /**
         * 传递场景条件
         */
        String SceneCondition ="SceneCondition";

        //传递场景的关联场景建
        String ReferrerSceneBean = "ReferrerSceneBean";

    }

    /**
     * ADD_CONDITION_TYPE is the extra name; its int value says whether a condition is being added
     * (1) or edited (2).
     */
    public interface addConditionType {
        String ADD_CONDITION_TYPE = "ADD_CONDITION_TYPE";
        //新增
        int ADD_TYPE = 1;
        //编辑
        int EDIT_TYPE = 2;
    }

    /**
     * Same add/edit pair as addConditionType, keyed separately for delayed actions.
     */
    public interface addDelayedActionType {
        String ADD_DELAYED_ACTION_TYPE = "ADD_DELAYED_ACTION_TYPE";
        //新增
        int ADD_TYPE = 1;
        //编辑
        int EDIT_TYPE = 2;
    }

    public interface conditionRelation {
        int MEANWHILE_SATISFY       =1;
        int ARBITRARILY_SATISFY     =2;
    }

    /**
     * Seven-bit masks: 31 is binary 0011111 (the lowest five bits), 96 is 1100000 (the top two),
     * and 127 sets all seven, which equals 31 | 96.
     */
    public interface repeat {
        int WORKING_DAY = 31;
        int WEEKEND = 96;
        int EVERY_DAY = 127;
    }

    /**
     * Function-type string codes; each value equals its constant name.
     */
    public interface FType {
        String ONOFF = "ONOFF";
        String LEVE = "LEVE";
        String COLOUR_T = "COLOUR_T";
        String RGB_HSV = "RGB_HSV";
        String CODE_DATA = "CODE_DATA";
        String TEMP = "TEMP";
        String HUMIDITY = "HUMIDITY";
        String CURTAIN_STA  = "CURTAIN_STA";
        String OPEN_LOCK    = "OPEN_LOCK";

        //全部开关
        String SWITCH = "SWITCH";

        //开关按键
        String SWITCH_1       ="SWITCH_1";
        String SWITCH_2       ="SWITCH_2";
        String SWITCH_3       ="SWITCH_3";
        String SWITCH_4       ="SWITCH_4";
        String SWITCH_5       ="SWITCH_5";
        String SWITCH_6       ="SWITCH_6";

        //是否关联光照
        String WEATHER       = "WEATHER";
        //是否动体传感器
        String MOTION = "MOTION";
        //是否关联天然气
        String NATGAS       = "NATGAS";
        //是否关联烟感
        String SMOKE        ="SMOKE";
        //磁门报警
        String MAGNET       = "MAGNET";
        //SOS报警状态
        String ALARMSTATE   = "ALARMSTATE";
        //门磁报警状态
        String MAGNET_ALARMSTATE    = "MAGNET_ALARMSTATE";
        //按键
        String BUTTON       = "BUTTON";
    }
}
