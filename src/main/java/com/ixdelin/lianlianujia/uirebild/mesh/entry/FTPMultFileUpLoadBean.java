/*
 * Groups one FTPFileUpLoadBean with a list of file path strings. The list reference is stored
 * exactly as the caller passes it, so later changes to that list show through getFilePaths.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.entry;

import java.util.List;

public class FTPMultFileUpLoadBean {

    private FTPFileUpLoadBean ftpFileUpLoadBean;
    private List<String> filePaths;

    public FTPMultFileUpLoadBean(FTPFileUpLoadBean ftpFileUpLoadBean, List<String> filePaths) {
        this.ftpFileUpLoadBean = ftpFileUpLoadBean;
        this.filePaths = filePaths;
    }

    public FTPFileUpLoadBean getFtpFileUpLoadBean() {
        return ftpFileUpLoadBean;
    }

    public void setFtpFileUpLoadBean(FTPFileUpLoadBean ftpFileUpLoadBean) {
        this.ftpFileUpLoadBean = ftpFileUpLoadBean;
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public void setFilePaths(List<String> filePaths) {
        this.filePaths = filePaths;
    }

    @Override
    public String toString() {
        return "FTPMultFileUpLoadBean{" +
                "ftpFileUpLoadBean=" + ftpFileUpLoadBean +
                ", filePaths=" + filePaths +
                '}';
    }
}
