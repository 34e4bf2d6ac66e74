package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in: the bluecamlib cameras this machine can reach, kept in memory. Each keeps the
 * parameters the app reads and writes (8229 picture, 8200-8207 settings, 9985 device info, 8211 Wi-Fi, 8212 Wi-Fi
 * scan, 8210 set Wi-Fi, 5 flip, 14 IR-cut) and its records on the TF card. A camera that is
 * not on a network joins one when it hears a Wi-Fi configuration (sound wave or Elian) with a
 * non-empty SSID and a password of 8 characters or more.
 */
public final class BlueCameraStandIn {
    private static final Map<String, Cam> cams = new LinkedHashMap<>();

    static {
        Cam a = add("AA-BB-CC-00-00-01", "admin", "888888");
        a.ssid = "home";
        add("AA-BB-CC-00-00-02", "admin", "888888");
    }

    private BlueCameraStandIn() {
    }

    public static synchronized Cam add(String mac, String user, String pwd) {
        Cam c = new Cam(mac, user, pwd);
        cams.put(mac, c);
        return c;
    }

    public static synchronized Cam get(String mac) {
        return mac == null ? null : cams.get(mac);
    }

    /** The cameras on a network, as a LAN search finds them. */
    public static synchronized List<Cam> onLan() {
        List<Cam> l = new ArrayList<>();
        for (Cam c : cams.values()) if (c.ssid != null) l.add(c);
        return l;
    }

    public static synchronized void hearWifi(String ssid, String pwd) {
        if (ssid == null || ssid.isEmpty() || pwd == null || pwd.length() < 8) return;
        for (Cam c : cams.values()) if (c.ssid == null) c.ssid = ssid;
    }

    public static final class Cam {
        public final String mac;
        public final String user;
        public final String pwd;
        public String ssid;
        int channel = 6;
        int authtype = 4;
        public int flip = 0;
        public int ircut = 0;
        final List<String[]> records = new ArrayList<>();
        /** Settings kept as JSON: 8200 alarm, 8201 TF card, 8203 time, 8204 mail, 8205 other, 8206 users, 8207 alarm days. */
        final Map<Integer, String> settings = new LinkedHashMap<>();

        Cam(String mac, String user, String pwd) {
            this.mac = mac;
            this.user = user;
            this.pwd = pwd;
            Calendar c = Calendar.getInstance();
            String day = String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            records.add(new String[]{day.replace("-", "") + "080000.h264", day + " 08:00:00", "10240"});
            records.add(new String[]{day.replace("-", "") + "123000.h264", day + " 12:30:00", "15360"});
            settings.put(8200, "{\"move\":1,\"move_level\":5,\"io\":0,\"io_level\":1,\"voice\":0,\"voice_level\":5,\"pir\":0,\"record\":1,\"mail\":0}");
            settings.put(8201, "{\"status\":1,\"capacity\":7600,\"free\":5600,\"record_fg\":1,\"record_voice\":1,\"record_time\":0}");
            settings.put(8203, "{\"tz\":28800}");
            settings.put(8204, "{\"sender\":\"\",\"smtp\":\"\",\"port\":25,\"receiver\":\"\"}");
            settings.put(8205, "{\"led\":1}");
            settings.put(8206, "{\"admin_user\":\"admin\",\"admin_pwd\":\"888888\",\"opt_user\":\"\",\"opt_pwd\":\"\"}");
            settings.put(8207, "{\"days\":[1,1,1,1,1,1,1]}");
        }

        public boolean login(String u, String p) {
            return user.equals(u) && pwd.equals(p);
        }

        /** The JSON of a parameter, or null when the camera has none of that id. */
        public synchronized String getParam(int id) {
            try {
                switch (id) {
                    case 8229:
                        return new JSONObject().put("flip", flip).put("ircut", ircut).toString();
                    case 9985:
                        return new JSONObject().put("sys_ver", "1.2.3").put("alias", "IPCAM").put("deviceid", mac)
                                .put("mac", mac).put("wifimac", mac).put("wifi_status", ssid != null ? 1 : 0).toString();
                    case 8211:
                        return new JSONObject().put("ssid", ssid == null ? "" : ssid).put("channel", channel).put("authtype", authtype).toString();
                    case 8212: {
                        JSONArray a = new JSONArray();
                        String[] names = {ssid == null ? "home" : ssid, "office", ""};
                        for (int i = 0; i < names.length; i++) {
                            a.put(new JSONObject().put("ssid", names[i]).put("security", 4).put("channel", 1 + 5 * i).put("signal", 90 - 20 * i));
                        }
                        return a.toString();
                    }
                    case 8203:
                        return new JSONObject(settings.get(8203)).put("now", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                                .format(new java.util.Date(System.currentTimeMillis() + timeOffset))).toString();
                    default:
                        return settings.get(id);
                }
            } catch (Exception e) {
                return null;
            }
        }

        long timeOffset;

        /** Sets an int parameter; 1 on success, 0 when the camera refuses the value. */
        public synchronized int setParam(int id, int value) {
            switch (id) {
                case 5:
                    if (value < 0 || value > 3) return 0;
                    flip = value;
                    return 1;
                case 14:
                    if (value != 0 && value != 1) return 0;
                    ircut = value;
                    return 1;
                default:
                    return 0;
            }
        }

        /** Sets a JSON parameter (8210 Wi-Fi, or a setting); 1 on success, 0 when refused. */
        public synchronized int setParam(int id, String json) {
            if (id == 8202) { // format the TF card
                records.clear();
                try {
                    settings.put(8201, new JSONObject(settings.get(8201)).put("free", new JSONObject(settings.get(8201)).getInt("capacity")).toString());
                } catch (Exception e) {
                    return 0;
                }
                return 1;
            }
            if (id == 8203) { // time: epoch seconds from the phone
                try {
                    JSONObject o = new JSONObject(json);
                    long sec = o.getLong("time");
                    if (sec <= 0) return 0;
                    timeOffset = sec * 1000 - System.currentTimeMillis();
                    settings.put(8203, new JSONObject().put("tz", o.optInt("tz")).toString());
                    return 1;
                } catch (Exception e) {
                    return 0;
                }
            }
            if (settings.containsKey(id)) {
                try {
                    JSONObject old = new JSONObject(settings.get(id)), in = new JSONObject(json);
                    java.util.Iterator<String> k = in.keys();
                    while (k.hasNext()) {
                        String key = k.next();
                        if (!old.has(key)) return 0;
                        old.put(key, in.get(key));
                    }
                    settings.put(id, old.toString());
                    return 1;
                } catch (Exception e) {
                    return 0;
                }
            }
            if (id != 8210) return 0;
            try {
                JSONObject o = new JSONObject(json);
                String s = o.getString("ssid");
                String key = o.optInt("authtype") == 0 ? "" : o.optString("wpa_psk", o.optString("key1"));
                if (s.isEmpty() || (o.optInt("authtype") != 0 && key.length() < 8)) return 0;
                ssid = s;
                channel = o.optInt("channel", channel);
                authtype = o.optInt("authtype", authtype);
                return 1;
            } catch (Exception e) {
                return 0;
            }
        }

        /** Records of the TF card between two dates (yyyyMMdd), each {file name, time, size}. */
        public synchronized List<String[]> records(String from, String to) {
            List<String[]> l = new ArrayList<>();
            for (String[] r : records) {
                String day = r[1].substring(0, 10).replace("-", "");
                if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) l.add(r);
            }
            return l;
        }
    }
}
