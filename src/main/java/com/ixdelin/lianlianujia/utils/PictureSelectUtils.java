/*
 * Opens the PictureSelector gallery for images only, with a camera entry, preview, zoom animation
 * and compression, and delivers the picks to the activity's onActivityResult. The first method
 * crops to a free-style 3:2 frame, pre-ticks an existing selection and always answers with request
 * code 188. The second skips cropping, writes PNG and uses the caller's request code. In both, a
 * maxSelect above 1 gives multiple selection and anything else gives single, so 3 allows three
 * picks and 1 allows one.
 */
package com.ixdelin.lianlianujia.utils;

import android.app.Activity;

import com.ixdelin.lianlianujia.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectUtils {

    /**
     * Callers must match request code 188 in onActivityResult; mSelectList is handed to
     * selectionMedia so images already chosen show as selected when the gallery opens.
     */
    public static void togetPicture(Activity activity, int maxSelect, List<LocalMedia> mSelectList) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelect)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(maxSelect > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .withAspectRatio(3, 2)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .selectionMedia(mSelectList)
                .isDragFrame(true)
                .cropCompressQuality(50)
                .minimumCompressSize(50)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188);
    }

    /**
     * Same picker without cropping or preselection; the result comes back under requestCode.
     */
    public static void togetPicture(Activity activity, int maxSelect, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelect)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(maxSelect > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(".png")
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isDragFrame(true)
                .minimumCompressSize(100)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(requestCode);
    }
}
