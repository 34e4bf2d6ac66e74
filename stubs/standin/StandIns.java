package standin;

import android.content.Context;

/**
 * Stand-in: starts, once, the servers that replace hosts this program cannot reach here (the
 * cloud platform, the MQTT broker, the LAN gateway), all on 127.0.0.1, and writes the settings
 * that point the app at them, and installs the phone's key store that the host lacks. The launcher and the tests call it before the first screen.
 */
public final class StandIns {

    private StandIns() {
    }

    public static synchronized void start(Context context) {
        // each starts once; their settings are written again for each new application
        AndroidKeyStoreStandIn.install();
        GatewayStandIn.start(context);
        CloudStandIn.start(context);
        // gateway sub-devices in pairing mode (-Dstandin.subdevices=TYPE:NAME,...), afresh for each application
        if (System.getProperty("standin.subdevices") != null) {
            CloudStandIn.get().pairSubDevices(System.getProperty("standin.subdevices"));
        }
    }
}
