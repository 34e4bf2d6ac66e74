package com.ixdelin.lianlianujia.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/** The app's data folders, their sizes and their clearing. */
public class ClearDataCache {

    private static final ClearDataCache INSTANCE = new ClearDataCache();

    public static ClearDataCache getInstance() {
        return INSTANCE;
    }

    public File getDatabases(Context context) {
        return new File(context.getApplicationInfo().dataDir, "databases");
    }

    public File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    public File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    public File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /** Bytes in the folder and all below it. */
    public long getFolderSize(File file) {
        long size = 0;
        File[] files = file == null ? null : file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /** A size in B, KB, MB, GB or TB with two decimals, e.g. "1.50KB". */
    public String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    /** Deletes the files directly inside the folder. */
    public void deleteFilesByDirectory(File directory) {
        File[] files = directory == null ? null : directory.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }
}
