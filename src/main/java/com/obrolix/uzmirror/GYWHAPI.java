/*
 * Constants shared with the service. Message names go out as the Info message text through
 * GYWH.addMessage: TOKEN makes the reply's token be stored, while COMMUNICATEENTITY and
 * SMARTHOMEENTITY decide which entity list is attached. ACCESTTOKEN is the one mutable value, and
 * it stays null until a TOKEN reply stores it. Devices lists device kind names; all end in
 * _smartHome except CALL.
 */
package com.obrolix.uzmirror;

public class GYWHAPI {
    /**
     * Sending this message makes GYWH save the returned Info's token into ACCESTTOKEN.
     */
    public static final String TOKEN = "GYWH.token";
    public static final String Third_Login = "GYWH.Login";
    public static final String Third_unLogin = "GYWH.unLogin";
    public static final String OPEN_AIUI = "GYWH.openaiui";
    public static final String Close_AIUI = "GYWH.closeaiui";
    /**
     * With an entity list, this message sets the list as linkman entities.
     */
    public static final String COMMUNICATEENTITY="Centity";
    /**
     * With an entity list, this message sets the list as the Info entity.
     */
    public static final String SMARTHOMEENTITY="SHentity";
    public static final String ExitSignUp = "GY.exitsignup";
    /**
     * Written by setACCESTTOKEN and compared against each incoming Info token, so messages are
     * dropped until a token has been stored.
     */
    public static String ACCESTTOKEN;

    public static void setACCESTTOKEN(String accestoken) {
        ACCESTTOKEN = accestoken;
    }

    /**
     * The _smartHome suffix matters: GYWH sends any incoming message containing it in quotes down
     * the smart-home parsing path.
     */
    public static class Devices {
        public static final String CleaningRobot_smartHome = "cleaningRobot_smartHome";      //扫地机器人
        public static final String BathroomMaster_smartHome = "bathroomMaster_smartHome";    //洗浴大师
        public static final String Slot_smartHome = "slot_smartHome";                        //插座
        public static final String Window_smartHome = "window_smartHome";                    //窗户
        public static final String CALL = "GY.call";                                         //呼叫
        public static final String AirControl_smartHome = "airControl_smartHome";            //空调
        public static final String Switch_smartHome = "switch_smartHome";                    //开关
        public static final String AirVent_smartHome = "airVent_smartHome";                  //换气扇
        public static final String AirCleaner_smartHome = "airCleaner_smartHome";            //空气净化器
        public static final String AirCooler_smartHome = "airCooler_smartHome";              //冷风扇
        public static final String Curtain_smartHome = "curtain_smartHome";                  //窗帘
        public static final String Fan_smartHome = "fan_smartHome";                          //风扇
        public static final String Tv_smartHome = "tv_smartHome";                            //电视
        public static final String Light_smartHome = "light_smartHome";                      //电灯

    }
}
