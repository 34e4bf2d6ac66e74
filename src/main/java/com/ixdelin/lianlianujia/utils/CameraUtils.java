/*
 * Starts the system picture screens for an avatar and saves the result. getPicFromCamera and
 * getPicFromAlbm start a screen whose answer comes back to the activity's onActivityResult under
 * REQUEST_CAMERA or REQUEST_ALBUM. cropPhoto turns a picture's uri into a square image under
 * REQUEST_CROP, and saveImageToSdCard writes a bitmap to a JPEG file. The caller tells the three
 * answers apart only by these codes, so they must stay distinct.
 */
package com.ixdelin.lianlianujia.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Avatar pictures: the album answers request 1, the camera request 2 and the crop request 3 of
 * the calling screen.
 */
public class CameraUtils {

    public static final int REQUEST_ALBUM = 1;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_CROP = 3;
    /**
     * FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside the
     * paths configured for this authority.
     */
    private static final String AUTHORITY = "com.ixdelin.lianlianujia.provider";

    /** Takes a photo into file. */
    public static void getPicFromCamera(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void getPicFromAlbm(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** Crops the picture at uri to a square 300 x 300 image written to output. */
    public static void cropPhoto(Activity activity, Uri uri, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The cropped image is written to output rather than returned in the result intent, so the
        // caller reads it from output.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** Saves the bitmap as name.jpg in the app's picture folder; returns its path, or null. */
    public static String saveImageToSdCard(Activity activity, String name, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // getExternalFilesDir gives null when external storage is unavailable; the internal files
        // folder is then used.
        File dir = activity.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        // The stream is closed on both paths; a write failure is logged and reported as null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
