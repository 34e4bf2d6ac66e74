package com.ixdelin.lianlianujia.speak.AIUI;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads and writes the AIUI configuration as text, from the SD card or the app's assets.
 */
public class Storage {
    private final Context context;

    public Storage(Context context) {
        this.context = context;
    }

    /** The file's text, or null if it cannot be read. */
    public String readSDFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The asset's text, or null if there is none. */
    public String readAssetFile(String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    public void writeSDFile(String path, byte[] data) {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
