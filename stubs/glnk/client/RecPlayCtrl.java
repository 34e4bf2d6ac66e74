package glnk.client;

/**
 * Stand-in for the glnk P2P camera SDK (see README, Stand-ins): playback control commands.
 */
public class RecPlayCtrl {
    public static final int Play_Ctrl_Pause = 1;
    public static final int Play_Ctrl_Resume = 2;
    public static final int Play_Ctrl_SeekTo = 3;
}
