/*
 * The public callbacks are called directly by GlnkChannel in the same package, and the protected
 * search, version and control callbacks are reached through package-private forwarders; searchItem
 * reads the first 13 values of its array and passes 0 for both millisecond fields.
 */
package glnk.client;

/**
 * Stand-in for the glnk P2P camera SDK (see README, Stand-ins): the callbacks of a GlnkChannel.
 * Every callback does nothing unless overridden.
 */
public class DataSourceListener2 {
    public void onConnecting() {
    }

    public void onReConnecting() {
    }

    public void onConnected(int mode, String ip, int port) {
    }

    public void onAuthorized(int result) {
    }

    public void onPermision(int permission) {
    }

    public void onDisconnected(int errorCode) {
    }

    public void onModeChanged(int mode, String ip, int port) {
    }

    public void onDataRate(int kbps) {
    }

    public void onIOCtrl(int type, byte[] data) {
    }

    public void onIOCtrlByManu(byte[] data) {
    }

    public void onJsonDataRsp(byte[] data) {
    }

    public void onTalkingResp(int result) {
    }

    public void onRemoteFileResp(int errorCode, int fileLen, int fileType) {
    }

    protected void onRemoteFileResp2(int errorCode, int fileLen, int fileType) {
    }

    public void onRemoteFileCtrlResp(int errorCode, int pos) {
    }

    protected void onRemoteFileCtrlResp2(int errorCode, int pos) {
    }

    public void onRemoteFileEOF() {
    }

    protected void onRemoteFileSearchResp2(int result, int count) {
    }

    protected void onRemoteFileSearchItem2(int recordType, int startYear, int startMonth, int startDay, int startHour,
                                           int startMin, int startSecond, int startMillisecond, int endYear, int endMonth,
                                           int endDay, int endHour, int endMin, int endSecond, int endMillisecond) {
    }

    protected void onDevRecVersion(int mainVer, int subVer) {
    }

    public void onEndOfFileCtrl(int cmd) {
    }

    /** Hands the protected search callbacks to this listener from the channel. */
    void searchResp(int result, int count) {
        onRemoteFileSearchResp2(result, count);
    }

    void searchItem(int[] t) {
        onRemoteFileSearchItem2(t[0], t[1], t[2], t[3], t[4], t[5], t[6], 0, t[7], t[8], t[9], t[10], t[11], t[12], 0);
    }

    void devRecVersion(int mainVer, int subVer) {
        onDevRecVersion(mainVer, subVer);
    }

    void ctrlResp2(int errorCode, int pos) {
        onRemoteFileCtrlResp2(errorCode, pos);
    }
}
