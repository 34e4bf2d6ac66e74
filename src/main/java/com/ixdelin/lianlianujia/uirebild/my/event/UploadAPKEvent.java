/*
 * Immutable event that carries one int fixed at construction. The constructor does not clamp it to
 * any range.
 */
package com.ixdelin.lianlianujia.uirebild.my.event;

/**
 * 新版本安装包的下载进度，0 到 100
 */
public class UploadAPKEvent {
    private int prgress;

    public UploadAPKEvent(int prgress) {
        this.prgress = prgress;
    }

    public int getPrgress() {
        return prgress;
    }
}
