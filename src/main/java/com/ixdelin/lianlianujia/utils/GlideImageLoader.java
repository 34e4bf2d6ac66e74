package com.ixdelin.lianlianujia.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads images into views through Glide. */
public class GlideImageLoader {

    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** placeholder shows while loading and when the image cannot be had. */
    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
