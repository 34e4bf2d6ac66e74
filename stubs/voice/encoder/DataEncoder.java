package voice.encoder;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the sound-wave Wi-Fi configuration library voice.encoder (see README, Stand-ins):
 * turns an SSID and a password into the digits the VoicePlayer plays as tones (two hex digits a
 * byte, the SSID and the password separated by a zero byte).
 */
public class DataEncoder {
    public static String encodeSSIDWiFi(String ssid, String pwd) {
        byte[] s = ssid.getBytes(StandardCharsets.UTF_8), p = pwd.getBytes(StandardCharsets.UTF_8);
        StringBuilder b = new StringBuilder();
        for (byte x : s) b.append(String.format("%02x", x & 0xff));
        b.append("00");
        for (byte x : p) b.append(String.format("%02x", x & 0xff));
        return b.toString();
    }

    /** The SSID and password of played digits, or null when they are not a configuration. */
    public static String[] decodeSSIDWiFi(String digits) {
        int sep = -1;
        for (int i = 0; i + 1 < digits.length(); i += 2) {
            if (digits.charAt(i) == '0' && digits.charAt(i + 1) == '0') {
                sep = i;
                break;
            }
        }
        if (sep < 0) return null;
        return new String[]{hex(digits.substring(0, sep)), hex(digits.substring(sep + 2))};
    }

    private static String hex(String h) {
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return new String(b, StandardCharsets.UTF_8);
    }
}
