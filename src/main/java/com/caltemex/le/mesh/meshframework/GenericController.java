package com.caltemex.le.mesh.meshframework;

/**
 * <p>
 * This class holds functions used for generic models in setup and control mesh
 * network.
 */
public class GenericController {
    /**
     * Created once during class initialization, so getInstance never returns null and needs no
     * locking.
     */
    private static GenericController instance = new GenericController();
    private MeshServiceController serviceController;

    private GenericController() {
        // Fetched once here. Every method forwards to this one reference, so this class keeps no
        // device state of its own.
        serviceController = MeshServiceController.getInstance();
    }

    /**
     * <p>
     * This function returns an instance of GenericController class.
     */

    public static GenericController getInstance() {
        return instance;
    }

    /**
     * <p>
     * This function gets the current color temperature (ctl), delta uv and target
     * temperature and delta uv of an element belonging to a node onto the selected
     * network.
     *
     * @param devName Name of device.
     * @return Returns a status, GSSError.GSS_ERROR_GENERIC_CTL_SUCCESS for
     * success or other value for failure.
     */

    public int ctlGet(String devName) {
        // The name and the status pass through unchanged. devName is not checked here.
        return serviceController.ctlGet(devName);
    }

    /**
     * Returns a byte, unlike the other getters in this class, which return int.
     */
    public byte getComponentInfo(String devName) {
        return serviceController.getComponentInfo(devName);
    }

    /**
     * <p>
     * This function gets the hue, saturation and target hue, saturation of an
     * element.
     *
     * @param devName Name of device.
     * @return Returns a status, GSSError.GSS_ERROR_GENERIC_CTL_SUCCESS for
     * success or other value for failure.
     */

    public int hslGet(String devName) {
        return serviceController.hslGet(devName);
    }

    /**
     * <p>
     * This function runs to set the hue, saturation and lightness of an element.
     *
     * @param devName  Name of device.
     * @param hue      Hue of the element.
     * @param sat      Saturation of the element.
     * @param lightness   Lightness of the element.
     * @param needAck     Whether need response or not.
     * @param transTime   How long it takes to achieve the status.
     * @param delayTime Delay of set.
     * @return Returns a status, GSSError.GSS_ERROR_GENERIC_CTL_SUCCESS for
     * success or other value for failure.
     */

    public int hslSet(String devName, int hue, int sat, int lightness, boolean needAck,
                      int transTime, short delayTime) {
        // hue, sat and lightness are forwarded as ints with no range check. delayTime is a short
        // while transTime is an int.
        return serviceController.hslSet(devName, hue, sat, lightness, needAck, transTime,
                delayTime);
    }

    /**
     * <p>
     * This function gets the level of an element.
     *
     * @param devName Name of device.
     * @return Returns a status, GSSError.GSS_ERROR_GENERIC_CTL_SUCCESS for
     * success or other value for failure.
     */

    public int levelGet(String devName) {
        return serviceController.levelGet(devName);
    }

    /**
     * <p>
     * This function sets the level of an element.
     *
     * @param devName   Name of device.
     * @param desTarget Destination of the target.
     * @param needAck   Whether need response or not.
     * @param transTime How long it takes to achieve the status.
     * @param delayTime  Delay of set.
     * @return Returns a status, GSSError.GSS_ERROR_GENERIC_CTL_SUCCESS for
     * success or other value for failure.
     */

    public int levelSet(String devName, short desTarget, boolean needAck, int transTime,
                        short delayTime) {
        // desTarget is a signed 16-bit short, so by its type it spans -32768 to 32767. No range
        // check happens here.
        return serviceController.levelSet(devName, desTarget, needAck, transTime, delayTime);
    }

    /**
     * <p>
     * This function gets the lightness of an element.
     *
     * @param devName Name of device.
     * @return Returns a status, GSSError.GSS_ERROR_GENERIC_CTL_SUCCESS for
     * success or other value for failure.
     */

    public int lightnessGet(String devName) {
        return serviceController.lightnessGet(devName);
    }

    /**
     * <p>
     * This function sets the lightness of an element.
     *
     * @param devName     Name of device.
     * @param lightness      Lightness of the element.
     * @param needAck   Whether need response or not.
     * @param transTime How long it takes to achieve the status.
     * @param delayTime  Delay of set.
     * @return Returns a status, GSSError.GSS_ERROR_GENERIC_CTL_SUCCESS for
     * success or other value for failure.
     */

    public int lightnessSet(String devName, int lightness, boolean needAck, int transTime,
                            short delayTime) {
        return serviceController.lightnessSet(devName, lightness, needAck, transTime, delayTime);
    }

    /**
     * <p>
     * This function gets the on/off state of an element.
     *
     * @param devName Name of device
     * @return Returns a status, GSSError.GSS_ERROR_GENERIC_CTL_SUCCESS for
     * success or other value for failure.
     */

    public int onoffGet(String devName) {
        return serviceController.onoffGet(devName);
    }

    /**
     * <p>
     * This function sets the on/off state of an element.
     *
     * @param devName     Name of device.
     * @param onoffState the on/off state to set.
     * @param needAck     Whether need a ack or not.
     * @param transTime   How long it takes to achieve the status.
     * @param delayTime  Delay of set.
     * @return Returns a status, GSSError.GSS_ERROR_GENERIC_CTL_SUCCESS for
     * success or other value for failure.
     */

    public int onoffSet(String devName, boolean onoffState, boolean needAck, int transTime,
                        short delayTime) {
        return serviceController
                .onoffSet(devName, onoffState, needAck, transTime, delayTime);
    }

    /**
     * set the callback of generic controller
     *
     * @param callback the callback implemented by user
     */

    public void setGenericCallback(IMeshGenericCallback callback) {
        // The callback goes straight to the service controller. This class keeps no reference to
        // it.
        serviceController.setGenericCallback(callback);
    }

    public void startTracking() {
        // No tracking state is kept here, so start and stop calls are not checked for pairing.
        serviceController.startTracking();
    }

    public void stopTracking() {
        serviceController.stopTracking();
    }
}
