// Stand-in for Banner (com.youth.banner): makes a page's view and loads an image into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
