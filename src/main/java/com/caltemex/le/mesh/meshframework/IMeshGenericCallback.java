package com.caltemex.le.mesh.meshframework;

/**
 * Every state method carries the node name first, except onComponentInfoStatus, which has none.
 * The caller must match component info to the request that asked for it. onCtlStateChanged carries
 * two remaining-time values: remTime as a short and remainingTime as an int. Level arrives as a
 * signed short.
 */
public interface IMeshGenericCallback {
    /**
     * callback method for onoff state changed
     *
     * @param name  the name of the node
     * @param state the state
     */

    void onOnOffStateChanged(String name, byte state);

    /**
     * callback method for level state changed
     *
     * @param name  the name of the node
     * @param level the current level
     */

    void onLevelStateChanged(String name, short level);

    /**
     * callback method for generic lightness changed
     *
     * @param name           the name of the node
     * @param currentLightness the current Lightness
     * @param targetLightness  the target Lightness
     * @param remainingTime  the remaining time to reach the target lightness
     */

    void onLightnessStateChanged(String name, int currentLightness, int targetLightness,
                                 int remainingTime);

    /**
     * callback method for hsl state changed
     *
     * @param name      the name of the node
     * @param hue       the current hue
     * @param saturation the current saturation
     * @param lightness   the current lightness
     */

    void onHslStateChanged(String name, int hue, int saturation, int lightness);

    /**
     * callback method for ctl state changed
     *
     * @param name        the name of the node
     * @param lightness      the current lightness
     * @param temperature the current temperature
     */

    void onCtlStateChanged(String name, int lightness, short temperature, int uv, short remTime, int remainingTime);

    /**
     * callback method for component information changed
     *
     * @param comLen        the length of component information
     * @param version       the version of component
     * @param componentInfo the component information
     */

    void onComponentInfoStatus(byte comLen, String version, String componentInfo);
}
