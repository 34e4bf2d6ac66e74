/*
 * Holds one recording's details, set once by the constructor and read only through getters, so it
 * does not change after it is built. It is Serializable, so it can be put into an Intent or
 * Bundle.
 */
package com.ixdelin.lianlianujia.module.camera;

import java.io.Serializable;

/**
 * A record on a camera's TF card: the camera's id, the file, its start time and its length.
 */
public class RecordBean implements Serializable {
    private String devId;
    private String fileName;
    private String startTime;
    private int fileLength;

    public RecordBean(String devId, String fileName, String startTime, int fileLength) {
        this.devId = devId;
        this.fileName = fileName;
        this.startTime = startTime;
        this.fileLength = fileLength;
    }

    public String getDevId() {
        return devId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getFileLength() {
        return fileLength;
    }

    @Override
    public String toString() {
        // Every field prints without quotes, so a null field shows as null.
        return "RecordBean{devId=" + devId + ", fileName=" + fileName + ", startTime=" + startTime + ", fileLength=" + fileLength + "}";
    }
}
