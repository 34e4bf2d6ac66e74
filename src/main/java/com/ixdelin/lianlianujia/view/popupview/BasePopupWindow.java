/*
 * Wraps an Android PopupWindow so subclasses supply only a content view, an animated child, an
 * optional tap-to-close view and show and exit animations. The constructor calls these hooks in a
 * fixed order: onCreatePopupView, initAnimaView, getClickToDismissView, initShowAnimation, then
 * initExitAnimation. All of them run inside super(), before the subclass's own field initializers,
 * so a subclass field with an initializer would overwrite what a hook stored. Showing starts the
 * stored show animation on the animated view, and dismiss starts the exit animation before closing
 * the window.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * Base of the app's popups. A subclass inflates its view in onCreatePopupView, names the view that
 * animates (initAnimaView) and the one whose tap closes the popup (getClickToDismissView), and may
 * give show and exit animations. Shown over the whole screen, or below an anchor when it locates
 * itself automatically.
 */
public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    protected PopupWindow mPopupWindow;
    protected View mPopupView;
    protected View mAnimaView;
    protected View mDismissView;
    protected Context mContext;
    /**
     * Each animation is built once in the constructor and reused on every show or dismiss.
     */
    protected Animation curShowAnima;
    protected Animation curExitAnima;
    /**
     * False by default, so showPopupWindow(View) centers the popup unless this is set.
     */
    private boolean autoLocatePopup;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mPopupView.setFocusableInTouchMode(true);
        mPopupWindow = new PopupWindow(mPopupView, width, height);
        // A transparent ColorDrawable is set as the background instead of none; together with
        // outside-touchable, this lets outside taps close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The base class is its own listener, so onDismiss runs on every close, including outside
        // taps, not only after dismiss().
        mPopupWindow.setOnDismissListener(this);
        // mPopupView is already assigned here, so these hooks can look up children of the inflated
        // layout.
        mAnimaView = initAnimaView();
        mDismissView = getClickToDismissView();
        if (mDismissView != null) {
            mDismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            if (mAnimaView != null && mAnimaView != mDismissView) {
                // Taps on the content itself do not reach the dismiss view.
                mAnimaView.setClickable(true);
            }
        }
        // A null show animation makes the popup appear without animating; startShowAnimation
        // checks for it.
        curShowAnima = initShowAnimation();
        curExitAnima = initExitAnimation();
    }

    protected abstract Animation initShowAnimation();

    protected Animation initExitAnimation() {
        return null;
    }

    public abstract View getClickToDismissView();

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public Context getContext() {
        return mContext;
    }

    public void showPopupWindow() {
        // The Activity's decor view is used as the parent when there is one, and otherwise the
        // popup view's own root.
        View parent = mContext instanceof Activity
                ? ((Activity) mContext).getWindow().getDecorView()
                : mPopupView.getRootView();
        try {
            // Exceptions from showing are caught and printed, so a failed show leaves no animation
            // started and nothing reaches the caller.
            mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            startShowAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPopupWindow(View anchorView) {
        try {
            if (autoLocatePopup) {
                // The drop-down is placed below the anchor; the other branch only uses the anchor
                // to find its window and centers the popup there.
                mPopupWindow.showAsDropDown(anchorView);
            } else {
                mPopupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            }
            startShowAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startShowAnimation() {
        if (curShowAnima != null && mAnimaView != null) {
            // Any running animation is cleared first, so the shared animation instance restarts
            // from its beginning.
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(curShowAnima);
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        try {
            if (curExitAnima != null && mAnimaView != null) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(curExitAnima);
            }
            // The window is dismissed right after the exit animation is started, within the same
            // try block.
            mPopupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
    }

    /** Releases the window when the owning screen goes away. */
    public void onDestoryWindow() {
        // Checking isShowing first makes this call harmless when the popup is already closed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setAutoLocatePopup(boolean autoLocatePopup) {
        this.autoLocatePopup = autoLocatePopup;
    }

    /** Resizes the popup for the soft keyboard instead of being covered by it. */
    public void setAdjustInputMethod(boolean needAdjust) {
        if (needAdjust) {
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    protected Animation getDefaultScaleAnimation() {
        // Grows from 0 to full size on both axes around the view's center (pivot 0.5 of its own
        // size) over 300 ms.
        Animation scale = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        return scale;
    }

    protected Animation getDefaultAlphaAnimation() {
        // Fades the view from fully transparent to opaque over 300 ms.
        Animation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(300);
        return alpha;
    }

    /** Vertical slide from fromY to toY pixels. */
    protected Animation getTranslateAnimation(int fromY, int toY, int durationMillis) {
        // For example, getTranslateAnimation(500, 0, 300) slides the view up from 500 px below its
        // place to its place in 300 ms.
        Animation translate = new TranslateAnimation(0, 0, fromY, toY);
        translate.setDuration(durationMillis);
        return translate;
    }

    /** Horizontal slide from fromX to toX pixels. */
    protected Animation getRLTranslateAnimation(int fromX, int toX, int durationMillis) {
        Animation translate = new TranslateAnimation(fromX, toX, 0, 0);
        translate.setDuration(durationMillis);
        return translate;
    }
}
