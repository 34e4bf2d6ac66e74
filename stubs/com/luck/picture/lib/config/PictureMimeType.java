// Stand-in for PictureSelector (com.luck.picture.lib): the kinds of media a picker may open.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int ALL = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return IMAGE;
    }

    private static String mimeOf(int type) {
        switch (type) {
            case IMAGE:
                return "image/*";
            case VIDEO:
                return "video/*";
            case AUDIO:
                return "audio/*";
            default:
                return "*/*";
        }
    }

    public static String intentType(int type) {
        return mimeOf(type);
    }
}
