// Stand-in for PictureSelector (com.luck.picture.lib): the picker's settings; forResult opens the
// system's document picker for the media type, allowing several items when more than one may be picked.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    // The picker's look and its crop / compress steps belong to the picker UI, which the system
    // picker replaces here; these settings are taken and have no further effect.
    public PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel minSelectNum(int minSelectNum) { return this; }
    public PictureSelectionModel imageSpanCount(int imageSpanCount) { return this; }
    public PictureSelectionModel selectionMode(int selectionMode) { return this; }
    public PictureSelectionModel previewImage(boolean enable) { return this; }
    public PictureSelectionModel isCamera(boolean isCamera) { return this; }
    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { return this; }
    public PictureSelectionModel enableCrop(boolean enableCrop) { return this; }
    public PictureSelectionModel compress(boolean compress) { return this; }
    public PictureSelectionModel synOrAsy(boolean synOrAsy) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean circle) { return this; }
    public PictureSelectionModel showCropFrame(boolean show) { return this; }
    public PictureSelectionModel showCropGrid(boolean show) { return this; }
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) { return this; }
    public PictureSelectionModel isDragFrame(boolean isDragFrame) { return this; }
    public PictureSelectionModel cropCompressQuality(int quality) { return this; }
    public PictureSelectionModel minimumCompressSize(int size) { return this; }
    public PictureSelectionModel rotateEnabled(boolean enabled) { return this; }
    public PictureSelectionModel scaleEnabled(boolean enabled) { return this; }
    public PictureSelectionModel imageFormat(String suffix) { return this; }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(PictureMimeType.intentType(mimeType));
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // maxSelectNum only decides whether several items may be picked; the system picker sets no
        // upper count, so more than maxSelectNum items can come back, unlike PictureSelector,
        // which stops the selection at maxSelectNum.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
