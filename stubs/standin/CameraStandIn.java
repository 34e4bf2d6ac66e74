package standin;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in: the HC (glnk) cameras this machine can reach, kept in memory. Each answers the
 * control requests the app sends over a GlnkChannel as the camera would (Wi-Fi list and
 * configuration, time sync, storage and formatting, restart, picture flip, switches, lamp mode,
 * records). A camera that is not on a network yet (in pairing mode) joins the run's Wi-Fi network
 * (HomeWifi) a few seconds after it hears a sound-wave configuration (VoicePlayer) with that
 * network's name and key; with any other it never joins.
 */
public final class CameraStandIn {
    public static final int PORT = 6000;
    private static final Map<String, Camera> cameras = new LinkedHashMap<>();

    static {
        Camera a = add("HC0000000001", "admin", "123456");
        a.ip = "127.0.0.1";
        a.ssid = "home";
        add("HC0000000002", "admin", "123456");
    }

    private CameraStandIn() {
    }

    public static synchronized Camera add(String gid, String user, String pwd) {
        Camera c = new Camera(gid, user, pwd);
        cameras.put(gid, c);
        return c;
    }

    public static synchronized Camera get(String gid) {
        return gid == null ? null : cameras.get(gid);
    }

    /** The cameras that are on a network and answer a LAN search (those that heard the configuration have joined by now). */
    public static synchronized List<Camera> onLan() {
        List<Camera> l = new ArrayList<>();
        int n = 10;
        for (Camera c : cameras.values()) {
            if (c.ip == null && c.joinsAt > 0 && System.currentTimeMillis() >= c.joinsAt) {
                c.ssid = HomeWifi.ssid();
                c.ip = "127.0.0." + n++;
            }
            if (c.ip != null) l.add(c);
        }
        return l;
    }

    /** A sound-wave Wi-Fi configuration reaches every camera nearby that is not on a network: with HomeWifi's name and key it joins 3 s later. */
    public static synchronized void hearWave(String ssid, String pwd) {
        if (!HomeWifi.ssid().equals(ssid) || !HomeWifi.key().equals(pwd)) return;
        for (Camera c : cameras.values()) {
            if (c.ip == null && c.joinsAt == 0) c.joinsAt = System.currentTimeMillis() + 3000;
        }
    }

    public static final class Camera {
        public final String gid;
        public String ip;
        public boolean online = true;
        String user;
        String pwd;
        public String ssid;
        long joinsAt;
        int sdCap = 7600;
        public int sdRemain = 5600;
        public boolean horizontal;
        boolean vertical;
        int bulbMode = 0;
        int bulbKey = 0;
        int videoMode = 0;
        public int restarts;
        public final int[] switches = new int[8];
        final List<int[]> records = new ArrayList<>();

        Camera(String gid, String user, String pwd) {
            this.gid = gid;
            this.user = user;
            this.pwd = pwd;
            Calendar c = Calendar.getInstance();
            int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
            records.add(new int[]{1, y, m, d, 8, 0, 0, y, m, d, 8, 10, 0});
            records.add(new int[]{1, y, m, d, 12, 30, 0, y, m, d, 12, 45, 0});
        }

        public boolean checkLogin(String u, String p, byte[] encPwd) {
            if (encPwd != null) {
                try {
                    return Arrays.equals(encPwd, MessageDigest.getInstance("MD5").digest(pwd.getBytes("UTF-8")));
                } catch (Exception e) {
                    return false;
                }
            }
            return user.equals(u) && pwd.equals(p);
        }

        public int ptz(int cmd, int speed) {
            return cmd >= 0 && speed > 0 ? 0 : -1;
        }

        /** Answers one IO-control request: {reply type, reply bytes}, or null when none. */
        public synchronized Object[] answer(int type, byte[] data) {
            switch (type) {
                case 431: // stream mode
                    videoMode = le(data).getInt(8);
                    return new Object[]{432, ints(0)};
                case 433: { // Wi-Fi search
                    String[] ssids = {ssid == null ? "home" : ssid, "office", "guest"};
                    ByteBuffer b = ByteBuffer.allocate(4 + 68 * ssids.length).order(ByteOrder.LITTLE_ENDIAN);
                    b.putInt(ssids.length);
                    for (int i = 0; i < ssids.length; i++) {
                        b.put(Arrays.copyOf(ssids[i].getBytes(), 32));
                        b.put(Arrays.copyOf(ssids[i].getBytes(), 32));
                        b.putInt(90 - 20 * i);
                    }
                    return new Object[]{434, b.array()};
                }
                case 435: { // Wi-Fi configuration: name[32], ssid[128], password[32]
                    String s = cstr(data, 32, 128), p = cstr(data, 160, 32);
                    if (s.isEmpty() || p.length() < 8) return null; // the camera cannot join: no answer
                    ssid = s;
                    return new Object[]{436, ints(1)};
                }
                case 0x03EF: { // time sync
                    ByteBuffer b = le(data);
                    int sec = b.getInt(12);
                    short ok = (short) (sec > 0 ? 1 : 0);
                    return new Object[]{0x03F0, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putShort(ok).array()};
                }
                case 0x04C6: { // storage list
                    ByteBuffer b = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
                    b.putInt(1).putInt(1).putInt(1).putInt(sdCap).putInt(sdRemain);
                    return new Object[]{0x04C7, b.array()};
                }
                case 0x04C8: { // format storage
                    int id = le(data).getInt(0);
                    if (id != 1) return new Object[]{0x04C9, ints(0, id)};
                    sdRemain = sdCap;
                    return new Object[]{0x04C9, ints(1, id)};
                }
                case 0x1D1: // restart
                    restarts++;
                    return new Object[]{0x1D2, ints(1, 0)};
                case 0x0460: { // new password: name[32], old[16], new[16]
                    String o = cstr(data, 32, 16), n = cstr(data, 48, 16);
                    if (!pwd.equals(o) || n.isEmpty()) return new Object[]{0x0461, ints(0)};
                    pwd = n;
                    return new Object[]{0x0461, ints(1)};
                }
                case 1036: { // set picture options
                    try {
                        JSONObject o = new JSONObject(new String(data).trim()).getJSONObject("ImageSetOpt");
                        horizontal = o.optBoolean("HorizontalRotation", horizontal);
                        vertical = o.optBoolean("VerticalRotation", vertical);
                        return new Object[]{1037, ints(1)};
                    } catch (Exception e) {
                        return new Object[]{1037, ints(0)};
                    }
                }
                case 1038: { // get picture options, RC4 + Base64 with the key GLOPT<gid>
                    try {
                        JSONObject opt = new JSONObject().put("Color", 50).put("Contrast", 50).put("Lightness", 50)
                                .put("Saturation", 50).put("Infrared", "auto").put("SceneMode", "auto")
                                .put("HorizontalRotation", horizontal).put("VerticalRotation", vertical);
                        String json = new JSONObject().put("ReSuc", true).put("ImageGetOpt", opt).toString();
                        byte[] enc = rc4(json.getBytes("UTF-8"), ("GLOPT" + gid).getBytes("UTF-8"));
                        return new Object[]{1039, Base64.encodeToString(enc, Base64.NO_WRAP).getBytes()};
                    } catch (Exception e) {
                        return null;
                    }
                }
                case 1063: { // switch: type, value, reserve
                    ByteBuffer b = le(data);
                    int t = b.getInt(0), v = b.getInt(4);
                    if (t < 0 || t >= switches.length || (v != 0 && v != 1)) return new Object[]{1064, ints(0, 0)};
                    switches[t] = v;
                    return new Object[]{1064, ints(1, 0)};
                }
                case 1247: // lamp mode
                    return new Object[]{1248, ints(bulbMode, bulbKey, 0)};
                case 1249: {
                    ByteBuffer b = le(data);
                    bulbMode = b.getInt(0);
                    bulbKey = b.getInt(4);
                    return new Object[]{1250, ints(1)};
                }
                default:
                    return null;
            }
        }

        /** Answers a JSON request such as {"netled":"null"} with the switch's state. */
        public synchronized byte[] answerManu(byte[] data) {
            try {
                JSONObject in = new JSONObject(new String(data).replace("\0", ""));
                JSONObject out = new JSONObject();
                if (in.has("netled")) out.put("netled", switches[6]);
                if (in.has("humantrace")) out.put("humantrace", switches[5]);
                return (out.toString() + "\0").getBytes();
            } catch (Exception e) {
                return null;
            }
        }

        /** Records that overlap the span, each {type, y, m, d, h, mi, s, y, m, d, h, mi, s}. */
        public synchronized List<int[]> searchRecords(int sy, int smo, int sd, int sh, int smi, int ss,
                                                      int ey, int emo, int ed, int eh, int emi, int es) {
            long from = key(sy, smo, sd, sh, smi, ss), to = key(ey, emo, ed, eh, emi, es);
            List<int[]> l = new ArrayList<>();
            for (int[] r : records) {
                if (key(r[7], r[8], r[9], r[10], r[11], r[12]) >= from && key(r[1], r[2], r[3], r[4], r[5], r[6]) <= to) l.add(r);
            }
            return l;
        }

        public synchronized boolean hasRecordAt(int y, int mo, int d, int h, int mi, int s) {
            long k = key(y, mo, d, h, mi, s);
            for (int[] r : records) {
                if (k >= key(r[1], r[2], r[3], r[4], r[5], r[6]) && k <= key(r[7], r[8], r[9], r[10], r[11], r[12])) return true;
            }
            return false;
        }
    }

    private static long key(int y, int mo, int d, int h, int mi, int s) {
        return ((((y * 100L + mo) * 100 + d) * 100 + h) * 100 + mi) * 100 + s;
    }

    private static ByteBuffer le(byte[] data) {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] ints(int... v) {
        ByteBuffer b = ByteBuffer.allocate(4 * v.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int i : v) b.putInt(i);
        return b.array();
    }

    private static String cstr(byte[] data, int off, int len) {
        int end = off;
        while (end < off + len && end < data.length && data[end] != 0) end++;
        return new String(data, off, end - off);
    }

    static byte[] rc4(byte[] in, byte[] key) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[in.length];
        for (int n = 0, i = 0, j = 0; n < in.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (in[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}
