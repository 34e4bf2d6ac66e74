package mediatek.android.IoTManager;

/**
 * Stand-in for MediaTek's IoT SmartConnection native library, which sends the router's name and
 * key for a device in pairing mode to pick up. There is no Wi-Fi radio here to send on, so it sends
 * nothing; its callers wait out their own time.
 */
public class IoTManagerNative {

    public int InitSmartConnection() {
        return 0;
    }

    public int StartSmartConnection(String ssid, String password, String target, byte authMode) {
        return 0;
    }

    public int StopSmartConnection() {
        return 0;
    }
}
