// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary): shows a list of images full screen in a
// dialog, one per page of a ViewPager, loaded through the caller's ImageEngine, with an "n/total" indicator.
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.List;

public class MNImageBrowser {
    private final Context context;
    private List<String> images = new ArrayList<>();
    private int position;
    private ImageEngine imageEngine;
    private boolean indicatorHide;
    private ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    private OnClickListener onClickListener;
    private OnPageChangeListener onPageChangeListener;
    private boolean fullScreen;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        this.images = imageList == null ? new ArrayList<String>() : imageList;
        return this;
    }

    public MNImageBrowser setCurrentPosition(int position) {
        this.position = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean hide) {
        this.indicatorHide = hide;
        return this;
    }

    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType indicatorType) {
        this.indicatorType = indicatorType;
        return this;
    }

    public MNImageBrowser setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public MNImageBrowser setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
        return this;
    }

    public MNImageBrowser setFullScreenMode(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    // Page transforms, custom shade / progress layouts, orientation, open / exit animations and the
    // pull-down gesture are looks of the original browser; they are taken and have no effect here.
    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType transformType) { return this; }
    public MNImageBrowser setCustomShadeView(View view) { return this; }
    public MNImageBrowser setCustomProgressViewLayoutID(int layoutId) { return this; }
    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) { return this; }
    public MNImageBrowser setActivityOpenAnime(int anim) { return this; }
    public MNImageBrowser setActivityExitAnime(int anim) { return this; }
    public MNImageBrowser setOpenPullDownGestureEffect(boolean open) { return this; }

    /** Opens the browser at the current position; view is the thumbnail that was tapped. */
    public void show(View view) {
        // This stub shows the browser in a Dialog over the current activity, while the library
        // starts a browser activity of its own; the tapped view passed to show is not used here.
        final Dialog dialog = new Dialog(context, fullScreen ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        indicator.setVisibility(indicatorHide || images.size() <= 1 ? View.GONE : View.VISIBLE);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int page) {
                FrameLayout frame = new FrameLayout(context);
                final ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                frame.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ProgressBar progress = new ProgressBar(context);
                frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                if (imageEngine != null) imageEngine.loadImage(context, images.get(page), imageView, progress);
                else progress.setVisibility(View.GONE);
                imageView.setOnClickListener(v -> {
                    if (onClickListener != null && context instanceof FragmentActivity) {
                        onClickListener.onClick((FragmentActivity) context, imageView, page, images.get(page));
                    } else {
                        dialog.dismiss();
                    }
                });
                container.addView(frame);
                return frame;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                indicator.setText(label(page));
                if (onPageChangeListener != null) onPageChangeListener.onPageSelected(page);
            }
        });
        int start = Math.max(0, Math.min(position, images.size() - 1));
        pager.setCurrentItem(start, false);
        indicator.setText(label(start));
        dialog.setContentView(root);
        dialog.show();
    }

    private String label(int page) {
        if (indicatorType == ImageBrowserConfig.IndicatorType.Indicator_Circle) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < images.size(); i++) dots.append(i == page ? '\u25CF' : '\u25CB');
            return dots.toString();
        }
        return (page + 1) + "/" + images.size();
    }
}
