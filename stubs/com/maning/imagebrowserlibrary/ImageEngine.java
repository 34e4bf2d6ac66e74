// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary): loads one image into a page of the browser;
// progressView is the page's loading indicator.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
