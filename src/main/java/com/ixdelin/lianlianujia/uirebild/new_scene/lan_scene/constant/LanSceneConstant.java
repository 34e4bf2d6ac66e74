/*
 * Constant string keys and integer mode codes, grouped as nested interfaces so every caller uses
 * the same key spelling and the same numbers for adding versus editing.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.constant;

public class LanSceneConstant {

    public interface key
    {
        String lanDevConditionRule="lanDevConditionRule";//单个触发条件规则
        String trigTime="trigTime";//触发时间
        String lanDevActionRule="lanDevActionRule";//单个动作执行规则
        String LanSceneRule="LanSceneRule";//场景
        String efficientTime="efficientTime";//生效时间

    }

    /**
     * 添加场景触发条件类型
     */
    public interface addConditionType
    {
       /**
        * Key naming the mode extra; the modes are ADD_TYPE 1 and EDIT_TYPE 2, numbered alike in
        * each of the three interfaces.
        */
       String ADD_CONDITION_TYPE="ADD_CONDITION_TYPE";
       int ADD_TYPE=1;
       int EDIT_TYPE=2;
    }


    public interface addActionType
    {
        String ADD_ACTION_TYPE="ADD_ACTION_TYPE";
        int ADD_TYPE=1;
        int EDIT_TYPE=2;
    }
    public interface addLanSceneType
    {
        String ADD_LAN_SCENE_TYPE="ADD_LAN_SCENE_TYPE";
        int ADD_TYPE=1;
        int EDIT_TYPE=2;
    }
}
