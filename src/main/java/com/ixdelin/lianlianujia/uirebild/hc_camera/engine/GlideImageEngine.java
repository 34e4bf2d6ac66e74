/*
 * Loads an image path into an ImageView as a Bitmap through Glide, for the image browser library
 * that calls this ImageEngine. The image is scaled fit-center, and the app logo shows while
 * loading and on error. The extra view passed in is hidden when the load ends, whether it
 * succeeded or failed.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixdelin.lianlianujia.R;
import com.maning.imagebrowserlibrary.ImageEngine;

public class GlideImageEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String imagePath, ImageView imageView, View view) {
        // Glide.with ties the request to the context's lifecycle. asBitmap is what makes the
        // listener below receive a Bitmap.
        Glide.with(context).asBitmap().load(imagePath)
                .apply(new RequestOptions().fitCenter().error(R.mipmap.login_logo).placeholder(R.mipmap.login_logo))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        view.setVisibility(View.GONE);
                        // Returning false in both callbacks lets Glide carry on with its default
                        // handling, which puts either the error drawable or the bitmap into
                        // imageView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        view.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);
    }
}
