// Stand-in for PictureSelector (com.luck.picture.lib): hands the pick to the system's document picker
// (ACTION_GET_CONTENT) and reads the picked items back from the result intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The items picked, as file paths for file: URIs and as the URI text otherwise. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) result.add(media(clip.getItemAt(i).getUri()));
        } else if (data.getData() != null) {
            result.add(media(data.getData()));
        }
        return result;
    }

    private static LocalMedia media(Uri uri) {
        return new LocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
    }
}
