/*
 * Shows a full-screen advertisement dialog that closes itself after a countdown. Its image and
 * click-through link both come from stored preferences. onCreate inflates the layout and calls
 * bindEvent, which reads both preferences, finds the views, picks an image source in displayImg
 * and wires the listeners; show then starts the countdown. A stored path containing "http" is
 * loaded remotely with Glide, any other non-empty path is opened as a local file, and an empty
 * path or unreadable file falls back to a bundled drawable. Local and bundled images go through
 * scaleImage, which fits them to the screen width and sets them as the view background just before
 * the view draws.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.agentweb.CommonActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.custom.CountDownView;
import com.ixdelin.lianlianujia.utils.FileUtil;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import java.lang.ref.WeakReference;

public class AdvertisingPopup extends Dialog {
    /**
     * Held weakly, so the dialog does not keep the activity reachable; every image load and
     * navigation below takes its context from get().
     */
    private WeakReference<Activity> activityWeakReference;
    ImageView ivBgimg;
    CountDownView splshjumpView;
    /**
     * Filled in bindEvent from the "adverting" and "cacheLink" preferences; an empty string
     * selects the bundled image or disables the click-through.
     */
    private String advertingPath, harfPath;

    public AdvertisingPopup(Context context, Activity activity) {
        super(context, R.style.dialog);
        activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        // From KitKat on, the status bar is made translucent so the ad can extend under it; older
        // versions change the decor view's system UI visibility instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        } else {
            dialogWindow.getDecorView().setSystemUiVisibility(View.INVISIBLE);
        }
        // Zero padding plus MATCH_PARENT width and height stretch the dialog window over the whole
        // screen rather than the theme's default size.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.pop_anim_style); //加载动画
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_adversing);
        this.setCanceledOnTouchOutside(false);//外部点击不取消dialog
        bindEvent();
    }

    private void bindEvent() {
        // Both values default to the empty string, which displayImg and the image click handler
        // treat as "nothing stored".
        advertingPath = SharedPreferencesMgr.getString("adverting", "");
        harfPath = SharedPreferencesMgr.getString("cacheLink", "");
        ivBgimg = findViewById(R.id.iv_bgimg);
        splshjumpView = findViewById(R.id.splshjumpView);
        splshjumpView.setClickable(true);
        displayImg();
        setLisenter2();
    }

    private void displayImg() {
        // With no stored path, a null bitmap is passed so scaleImage decodes the bundled drawable
        // instead.
        if (TextUtils.isEmpty(advertingPath)) {
            Bitmap bitmap = null;
            scaleImage(activityWeakReference.get(), ivBgimg, R.drawable.advertisingimg_2, bitmap);
            return;
        }
        // Remote addresses are handed to Glide, which crops to the view's centre.
        if (advertingPath.contains("http")) {
            String path = SharedPreferencesMgr.getString("adverting", "");
            if (!TextUtils.isEmpty(path) && !path.contains("http")) {
                Bitmap bitmap = FileUtil.openImage(advertingPath);
                if (bitmap != null) {
                    scaleImage(activityWeakReference.get(), ivBgimg, R.drawable.advertisingimg_2, bitmap);
                } else {
                    bitmap = null;
                    scaleImage(activityWeakReference.get(), ivBgimg, R.drawable.advertisingimg_2, bitmap);
                }
            } else {
                RequestOptions options = RequestOptions.centerCropTransform(); //居中切割
                // DiskCacheStrategy.ALL keeps both the downloaded original and the transformed
                // result on disk, so the next launch can avoid a new download.
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(activityWeakReference.get()).load(advertingPath).apply(options).into(ivBgimg);
            }
        } else {
            // A non-http path is read as a local file; if it cannot be decoded the null bitmap
            // makes scaleImage fall back to the bundled drawable.
            Bitmap bitmap = FileUtil.openImage(advertingPath);
            if (bitmap != null) {
                scaleImage(activityWeakReference.get(), ivBgimg, R.drawable.advertisingimg_2, bitmap);
            } else {
                bitmap = null;
                scaleImage(activityWeakReference.get(), ivBgimg, R.drawable.advertisingimg_2, bitmap);
            }
        }


    }

    @Override
    public void show() {
        super.show();
        // The countdown restarts from its full length every time the dialog is shown.
        startCountDown();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    private void startCountDown() {
        splshjumpView.setCountdownTime(5);
        splshjumpView.startCountDown();
    }

    private void setLisenter2() {
        // When the countdown finishes the dialog closes on its own.
        splshjumpView.setAddCountDownListener(() -> dismiss());
        // Any touch on the skip view zeroes the countdown and dismisses at once; returning false
        // leaves the event unconsumed.
        splshjumpView.setOnTouchListener((v, event) -> {
            splshjumpView.setCountdownTime(0);
            dismiss();

            return false;
        });
        // Tapping the ad opens CommonActivity with the stored link under "urlKey"; the dialog
        // itself stays open, and an empty link makes the tap do nothing.
        ivBgimg.setOnClickListener(v -> {
            if (TextUtils.isEmpty(harfPath)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("urlKey", harfPath);
            IntentUtils.AtoBactivity(activityWeakReference.get(), CommonActivity.class, bundle);
        });

    }

    //生成缩放后的图片
    public void scaleImage(Activity activity, final View view, int drawable, final Bitmap bitmap) {
        //获取屏幕尺寸
        final Point point = new Point();
        // Screen size in pixels; only point.x (the width) is used for scaling.
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        //按屏幕宽度等比缩放图片
        final Bitmap scaledBitmap;
        Bitmap target;
        // A null bitmap means "use the resource", so every caller can pass the same drawable id
        // and let this choose.
        if (bitmap == null) {
            target = BitmapFactory.decodeResource(activity.getResources(), drawable);
        } else {
            target = bitmap;
        }
        if (target == null) return; //如果没有这张图，则不执行布局渲染
        // Height is scaled to keep the aspect ratio at screen width, e.g. a 750x1334 image on a
        // 1080-pixel screen gives 1334*1080/750 = 1920.96, rounded to 1921.
        float scale = target.getHeight() * point.x * 1f / target.getWidth();//缩放
        scaledBitmap = Bitmap.createScaledBitmap(target, point.x, Math.round(scale), false);//按照比例缩放图片到屏幕大小
        //激活布局渲染回调,在获取到view的宽高之后设置背景
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // The background is set in a pre-draw callback so the view has been measured by the time
        // it runs.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Once the scaled bitmap has been recycled, the draw pass is allowed to proceed
                // without touching the background.
                if (scaledBitmap.isRecycled()) {
                    return true;
                }
                //获取视图的渲染高度
                int targetHeight = view.getMeasuredHeight();
                int sideSpacing = (scaledBitmap.getHeight() - targetHeight) / 2;
                Bitmap bitmap = scaledBitmap;
                // The copy spans the whole scaled image, so nothing is cropped.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), scaledBitmap.getHeight());//截取整张图片
                // Recycling happens only when createBitmap returned a distinct object, so the
                // bitmap placed in the background is never the recycled one.
                if (!bitmap.equals(scaledBitmap)) {
                    scaledBitmap.recycle();//回收缓存
                    System.gc();
                }
                view.setBackgroundDrawable(new BitmapDrawable(activityWeakReference.get().getResources(), bitmap));
                return true;
            }
        });
    }

}
