package glnk.io;

/**
 * Stand-in for the glnk P2P camera SDK (see README, Stand-ins): status reports of the cameras a
 * GlnkClient keeps.
 */
public interface OnDeviceStatusChangedListener {
    void onChanged(String gid, int status);

    void onPushSvrInfo(String gid, String ip, int port);

    void onStAuthResult(String result);

    void onStDevList(String gid, String list);

    void onDevNewLbs(String gid, int lbs);

    void onDevLbsSvrTimeStamp(String gid, int stamp);

    void onDevStVersion(String gid, int version);

    void onDevVersion(String gid, String version);

    void onDevFunInfo(String gid, String funInfo);

    void onDevDoorDellWebDomain(String gid, String domain, int port);
}
