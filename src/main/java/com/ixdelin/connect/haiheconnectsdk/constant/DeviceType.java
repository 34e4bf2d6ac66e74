/*
 * String constants used as device type names at the top level, with the matching state words in
 * StatusValue. The state words mostly come in pairs such as open/close, on/off and
 * motion/noMotion. Each value equals its field name, except that Switch holds the lower-case
 * "switch".
 */
package com.ixdelin.connect.haiheconnectsdk.constant;

public class DeviceType {

    public static final String light = "light";
    public static final String socket = "socket";
    public static final String Switch = "switch";//开关

    public static final String curtain = "curtain";
    public static final String smoke = "smoke";
    public static final String motion = "motion";
    public static final String weather = "weather";

    public static final String natgas = "natgas";
    public static final String magnet = "magnet";
    public static final String botton = "botton";


    public static final String lampRGB = "lampRGB";


    /**
     * StatusValue is an inner, non-static class. Its fields are compile-time constants, so code
     * reads them as DeviceType.StatusValue.open without creating any instance.
     */
    public class StatusValue {
        public static final String open = "open";
        public static final String close = "close";
        public static final String stop = "stop";
        public static final String on = "on";
        public static final String off = "off";
        public static final String toggle = "toggle";//开关


        public static final String weather = "weather";
        public static final String noWeather = "noWeather";
        public static final String motion = "motion";
        public static final String noMotion = "noMotion";

        public static final String smoke = "smoke";
        public static final String noSmoke = "noSmoke";
        public static final String natgas = "natgas";
        public static final String onNatgas = "onNatgas";

        public static final String botton = "botton";
        public static final String noBotton = "noBotton";

    }
}
