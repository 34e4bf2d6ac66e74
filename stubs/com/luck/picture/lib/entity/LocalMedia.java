// Stand-in for PictureSelector (com.luck.picture.lib): one picked media item.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
        this.compressPath = path;
    }

    public String getPath() {
        return path;
    }

    /** Where the picked file can be read; the picked file itself, nothing is recompressed here. */
    public String getCompressPath() {
        return compressPath;
    }
}
