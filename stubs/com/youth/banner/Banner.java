// Stand-in for Banner (com.youth.banner): an image carousel; a ViewPager of pages made and loaded by the
// caller's ImageLoaderInterface, turning every delay time when auto play is on, with a dot or number
// indicator.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's Banner has public startAutoPlay and stopAutoPlay and pauses turning while the
 * banner is touched; here both are private and nothing handles touch, so auto play keeps turning
 * during a drag.
 */
public class Banner extends FrameLayout {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private final ViewPager pager;
    private final TextView indicator;
    private ImageLoaderInterface imageLoader;
    private List<?> images = new ArrayList<>();
    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorGravity = CENTER;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private OnBannerListener bannerListener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1 && autoPlay) {
                // After the last page this scrolls back across every page to the first, while the
                // library pads the pager with one extra page at each end so the loop looks
                // endless.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad * 2, pad, pad * 2, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.images = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        final List<?> shown = new ArrayList<>(images);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View page = imageLoader.createImageView(getContext());
                page.setOnClickListener(v -> {
                    if (bannerListener != null) bannerListener.OnBannerClick(position);
                });
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageLoader.displayImage(getContext(), shown.get(position), page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | (indicatorGravity == LEFT ? Gravity.START : indicatorGravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        indicator.setLayoutParams(lp);
        updateIndicator(0);
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        removeCallbacks(turn);
        if (autoPlay) postDelayed(turn, delayTime);
    }

    private void stopAutoPlay() {
        removeCallbacks(turn);
    }

    private void updateIndicator(int position) {
        int count = images.size();
        if (bannerStyle == NOT_INDICATOR || count <= 1) {
            indicator.setVisibility(GONE);
            return;
        }
        indicator.setVisibility(VISIBLE);
        if (bannerStyle == NUM_INDICATOR) {
            indicator.setText((position + 1) + "/" + count);
        } else {
            // The circle indicator is drawn as characters in one TextView; the library builds a
            // row of image views for its dots.
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < count; i++) dots.append(i == position ? '\u25CF' : '\u25CB');
            indicator.setText(dots);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }
}
