/*
 * Plugs Glide into the banner widget: createImageView builds each page's rounded view with side
 * padding, and displayImage then loads one banner picture into that view with rounded corners, a
 * fallback image and full disk caching.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixdelin.lianlianujia.R;
import com.itheima.roundedimageview.RoundedImageView;
import com.youth.banner.loader.ImageLoaderInterface;

public class GlideImageLoader implements ImageLoaderInterface<RoundedImageView> {
    @Override
    public void displayImage(Context context, Object path, RoundedImageView mImageView) {
        // Options are built afresh on every call; the picture itself is cut with a 40 px corner
        // radius before display, separate from the 35 px radius set on the view in
        // createImageView.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(40));
        requestOptions.placeholder(R.mipmap.banner_g);
        requestOptions.override(800, 300);
        requestOptions.error(R.mipmap.banner_g);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(mImageView);
    }

    @Override
    public RoundedImageView createImageView(Context context) {
        RoundedImageView roundedImageView = new RoundedImageView(context);
        roundedImageView.setCornerRadius(35);
        roundedImageView.setPadding(10, 0, 10, 0);
        return roundedImageView;
    }
}
