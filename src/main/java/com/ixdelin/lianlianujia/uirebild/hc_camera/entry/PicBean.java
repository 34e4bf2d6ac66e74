/*
 * Holds one saved picture for the local picture list: its path, its name, a thumbnail Bitmap, and
 * two flags, edit for edit mode and selection for whether the item is picked. Setters store values
 * as given, with no checks.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.entry;

import android.graphics.Bitmap;

/**
 * A picture saved from a camera on the phone, with its thumbnail and its edit-mode state.
 */
public class PicBean {
    private String path;
    private String name;
    /**
     * The Bitmap is held as passed in; this bean neither decodes nor recycles it.
     */
    private Bitmap bitmap;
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

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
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
