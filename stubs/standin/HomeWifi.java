// Stand-in for the home's Wi-Fi router: the network's name and key. The phone of a run joins it (the
// launcher), and a stand-in device in pairing mode joins it only with this key. Settings:
// -Dstandin.wifi.ssid (default HomeWifi), -Dstandin.wifi.key (default 12345678).
package standin;

public final class HomeWifi {
    private HomeWifi() {
    }

    public static String ssid() {
        return System.getProperty("standin.wifi.ssid", "HomeWifi");
    }

    public static String key() {
        return System.getProperty("standin.wifi.key", "12345678");
    }
}
