package glnk.client;

/**
 * Stand-in for the glnk P2P camera SDK (see README, Stand-ins): results of a LAN search.
 */
public interface OnLanSearchListener {
    void onSearched(String gid, String ip);

    void onSearched2(String gid, String json);

    void onSearchFinish();
}
