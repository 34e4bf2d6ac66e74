package standin;

import android.content.Context;

/**
 * Stand-in: starts, once, the servers that replace hosts this program cannot reach here (the
 * cloud platform, the MQTT broker, the LAN gateway), all on 127.0.0.1, and writes the settings
 * that point the app at them. The launcher and the tests call it before the first screen.
 */
public final class StandIns {

    private static boolean started;

    private StandIns() {
    }

    public static synchronized void start(Context context) {
        // starts the gateway once; its setting is written again for each new application
        GatewayStandIn.start(context);
        if (started) {
            return;
        }
        started = true;
        CloudStandIn.start(context);
    }
}
