// Stand-in for Espressif's EspTouch library (com.espressif.iot.esptouch): a configured device's answer.
package com.espressif.iot.esptouch;

public interface IEsptouchResult {
    /** The device's MAC as 12 hex digits, null when no device answered. */
    String getBssid();
}
