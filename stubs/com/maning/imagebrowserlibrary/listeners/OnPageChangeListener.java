// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary): told which image is shown after a swipe.
package com.maning.imagebrowserlibrary.listeners;

public interface OnPageChangeListener {
    void onPageSelected(int position);
}
