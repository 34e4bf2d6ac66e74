/*
 * Groups the two-character codes found in the air-conditioner status string, plus two string keys,
 * as constants on nested interfaces. Fields declared in an interface are implicitly public static
 * final.
 */
package com.ixdelin.lianlianujia.uirebild.center_air_conditioner.constant;

public class AirConstant {
    /**
     * 开关
     */
    public  interface onoff{
        String on ="01";
        String off = "00";
    }

    /**
     * 风速开关
     */
    public  interface winspeed{
        String L ="10";
        String LL ="20";
        String LLL ="30";
        String LLLL ="40";
        String LLLLL ="50";
    }

    /**
     * 模式
     */
    public  interface mode{
        /**
         * Compared against characters 8 and 9 of aircontorl in AirConditionAdapter.
         */
        String ventilate = "00";
        String heat = "01";
        String refrigeration = "02";
        String arefaction = "07";

    }

    public  interface key{
        String deviceDB = "deviceDB";
        String subDeviceListBean = "subDeviceListBean";
    }
}
