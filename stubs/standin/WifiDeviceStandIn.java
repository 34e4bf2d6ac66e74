// Stand-in for a Wi-Fi device in pairing mode near the phone (-Dstandin.wifi.device=KIND: socket
// 移动插座, feeder 宠物喂食器, ir 遥控管家, or a product id; its MAC -Dstandin.device.mac,
// default 18fe34a1b2c3). The Wi-Fi configuration stand-ins (EspTouch, SmartLink, EasyLink) hand it the
// network name and key they send: with the run's network (HomeWifi) and its key it joins, comes on line
// with the cloud stand-in (waiting to be bound) and answers with its MAC; with any other it never joins.
package standin;

import java.util.Collections;

public final class WifiDeviceStandIn {
    private WifiDeviceStandIn() {
    }

    /** The device hears a configuration for the network ssid with key: its MAC (12 hex digits) once it joined, else null. */
    public static String join(String ssid, String key) {
        String kind = System.getProperty("standin.wifi.device", "");
        if (kind.isEmpty() || !HomeWifi.ssid().equals(ssid) || !HomeWifi.key().equals(key)) {
            return null;
        }
        String mac = System.getProperty("standin.device.mac", "18fe34a1b2c3").replace(":", "").toLowerCase();
        switch (kind) {
            case "socket":
                CloudStandIn.get().register(1007814909, "移动插座", mac, Collections.singletonMap("switch", "0"));
                break;
            case "feeder":
                CloudStandIn.get().register(1086106942, "宠物喂食器", mac, FeederStandIn.onLine());
                break;
            case "ir":
                CloudStandIn.get().register(1008672832, "遥控管家", mac, null);
                break;
            default:
                CloudStandIn.get().register(Integer.parseInt(kind), kind, mac, null);
        }
        return mac;
    }
}
