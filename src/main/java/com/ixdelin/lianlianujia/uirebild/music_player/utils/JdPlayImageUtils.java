package com.ixdelin.lianlianujia.uirebild.music_player.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/** Shows the album pictures of the music box's songs (through Universal Image Loader). */
public class JdPlayImageUtils {
    private static final JdPlayImageUtils INSTANCE = new JdPlayImageUtils();

    public static JdPlayImageUtils getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView imageView) {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }
}
