package com.ixdelin.lianlianujia.uirebild.mesh.entry;

/**
 * The form fields of an upload to the file server: the folder, family, user and the signed
 * timestamp.
 */
public class FTPFileUpLoadBean {
    private String netDirName;
    private String fid;
    private int pid;
    private String timestamp;
    private String sign;

    public FTPFileUpLoadBean(String netDirName, String fid, int pid, String timestamp, String sign) {
        this.netDirName = netDirName;
        this.fid = fid;
        this.pid = pid;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getNetDirName() {
        return netDirName;
    }

    public String getFid() {
        return fid;
    }

    public int getPid() {
        return pid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
