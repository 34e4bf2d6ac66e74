package glnk.media;

/**
 * Stand-in for the glnk P2P camera SDK (see README, Stand-ins): callbacks of a GlnkDataSource.
 */
public interface GlnkDataSourceListener {
    default void onConnecting() {
    }

    default void onReConnecting() {
    }

    default void onConnected(int mode, String ip, int port) {
    }

    default void onModeChanged(int mode, String ip, int port) {
    }

    default void onGetFwdAddr(int mode, String ip, int port) {
    }

    default void onAuthorized(int result) {
    }

    default void onPermision(int permission) {
    }

    default void onDisconnected(int errorCode) {
    }

    default void onDataRate(int kbps) {
    }

    default void onVideoFrameRate(int perSecond) {
    }

    default void onAppVideoFrameRate(int perSecond) {
    }

    default void onOpenVideoProcess(int percent) {
    }

    default void onVideoStart(String gid, long time) {
    }

    default void onNoneVideo(String gid, long time) {
    }

    default void onTalkingResp(int result) {
    }

    default void onIOCtrl(int type, byte[] data) {
    }

    default void onIOCtrlByManu(byte[] data) {
    }

    default void onJsonDataRsp(byte[] data) {
    }

    default void onRemoteFileResp(int result, int fileLen, int fileFrames) {
    }

    default void onRemoteFileCtrlResp2(int result, int param) {
    }

    default void onRemoteFileEOF() {
    }

    default void onEndOfFileCtrl(int cmd) {
    }

    default void onLocalFileOpenResp(int result, int frames) {
    }

    default void onLocalFilePlayingStamp(int stamp) {
    }

    default void onLocalFileEOF() {
    }
}
