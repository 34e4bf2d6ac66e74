package glnk.client;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the glnk P2P camera SDK (see README, Stand-ins): the client that reaches cameras by
 * their gid. The cameras themselves are answered by standin.CameraStandIn.
 */
public class GlnkClient {
    private static GlnkClient instance;
    private final Set<String> gids = new LinkedHashSet<>();

    public static synchronized GlnkClient getInstance() {
        if (instance == null) {
            instance = new GlnkClient();
        }
        return instance;
    }

    /** The SDK runs on this machine. */
    public static boolean supported() {
        return true;
    }

    /** Keeps the status of a camera up to date. */
    public void addGID(String gid) {
        gids.add(gid);
    }
}
