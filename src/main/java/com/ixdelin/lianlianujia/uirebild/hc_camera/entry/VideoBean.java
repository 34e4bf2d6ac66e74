/*
 * Holds one recorded video. Being Serializable lets it be put into an Intent or Bundle. Besides
 * path and name it keeps parentPath and gid, which together name the folder for screenshots, plus
 * the same edit and selection flags as the picture bean.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.entry;

import java.io.Serializable;

/**
 * A video recorded from a camera on the phone. The player reads the path; screenshots go to
 * parentPath/gid/picture.
 */
public class VideoBean implements Serializable {
    private String path;
    private String name;
    /**
     * This is the root folder above the per-camera folders. Joined with gid and picture, it gives
     * the folder where screenshots go.
     */
    private String parentPath;
    private String gid;
    private boolean edit;
    private boolean selection;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
