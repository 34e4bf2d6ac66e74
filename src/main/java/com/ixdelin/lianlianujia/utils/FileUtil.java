package com.ixdelin.lianlianujia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Local image files. */
public class FileUtil {

    /** The image at path, or null when there is none. */
    public static Bitmap openImage(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
