/*
 * Builds ready-made view animations. Factory methods return tweened Animation objects or an
 * AnimatorSet for the caller to start, while the two setScaleAnimator methods start a property
 * animation at once. setExposeAnimation returns a window transition that, once its explode ends,
 * circularly reveals two views. The tweened animations keep their final frame through fill-after,
 * so the view is drawn at the end state although its layout bounds do not move.
 */
package com.ixdelin.lianlianujia.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.transition.Explode;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class SimpleAnimUtil {

  public static Animation getTranslateAnimation(int fromY,
      int toY, int duration) {
    // Moves only vertically, in pixels relative to the view's own position; e.g. fromY 200, toY 0
    // slides the view up by 200 pixels into place.
    Animation tanimation = new TranslateAnimation(0, 0, fromY, toY);
    tanimation.setDuration(duration);
    tanimation.setFillEnabled(true);
    tanimation.setFillAfter(true);
    return tanimation;
  }

  public static Animation getLeftRightTranslateAnimation(int fromX,
      int toX, int duration) {
    Animation tanimation = new TranslateAnimation(fromX, toX, 0, 0);
    tanimation.setDuration(duration);
    tanimation.setFillEnabled(true);
    tanimation.setFillAfter(true);
    return tanimation;
  }

  public static Animation getScaleAnimation(float fromX,
      float toX, float fromY, float toY, int pivotXType, float pivotXValue,
      int pivotYType, float pivotYValue) {
    ScaleAnimation tanimation =
        new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
    // The duration is fixed at 300 ms whatever the other arguments are.
    tanimation.setDuration(300);
    tanimation.setFillEnabled(true);
    tanimation.setFillAfter(true);
    return tanimation;
  }

  /**
   * 默认缩放动画
   */
  public static Animation getDefaultScaleAnimation() {
    // Grows from nothing to full size around the view's centre, since both pivots are 0.5 of the
    // view's own size.
    ScaleAnimation tanimation =
        new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF,
            0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
    tanimation.setDuration(300);
    tanimation.setInterpolator(new AccelerateInterpolator());
    tanimation.setFillEnabled(true);
    tanimation.setFillAfter(true);
    return tanimation;
  }


  public static Animation getDefaultAlphaAnimation() {
    AlphaAnimation tanimation = new AlphaAnimation(0.0f, 1.0f);
    tanimation.setDuration(300);
    tanimation.setInterpolator(new AccelerateInterpolator());
    tanimation.setFillEnabled(true);
    tanimation.setFillAfter(true);
    return tanimation;
  }

  public static AnimatorSet getDefaultSlideFromBottomAnimationSet(View v) {
    AnimatorSet animation = new AnimatorSet();
    if (null != v) {
      // Nothing is added for a null view, so the caller gets an empty set; the set is returned
      // unstarted. The view rises 250 pixels into place while fading in from 0.4, and the fade
      // finishes 25 ms before the slide.
      animation.playTogether(
          ObjectAnimator.ofFloat(v, "translationY", 250, 0).setDuration(400),
          ObjectAnimator.ofFloat(v, "alpha", 0.4f, 1.0f).setDuration(375));
    }
    return animation;
  }

  public static void setScaleAnimator(View view) {
    AnimatorSet set = new AnimatorSet();
    ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 0.7F, 1.0f);
    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 0.7F, 1.0f);
    // The set's duration overrides each child's, so both axes dip to 0.7 and return to 1.0 within
    // 150 ms, starting immediately.
    set.setDuration(150);
    set.setInterpolator(new AccelerateInterpolator());
    set.play(objectAnimatorX).with(objectAnimatorY);
    set.start();

  }

  public static void setScaleAnimator2(View view) {
    AnimatorSet set = new AnimatorSet();
    // Four keyframes give an overshoot: from 0.8 up past full size to 1.1, back under to 0.95,
    // then settling at 1.0.
    ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.8F,1.1f, 0.95F, 1.0f);
    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.8F,1.1f, 0.95F, 1.0f);
    set.setDuration(350);
    set.setInterpolator(new AccelerateInterpolator(0.5F));
    set.play(objectAnimatorX).with(objectAnimatorY);
    set.start();

  }

  /**
   * 揭露动画
   */
  public static TransitionSet setExposeAnimation(final View fromView,final View toView) {
    TransitionSet transitionSet = new TransitionSet();
    Explode explode = new Explode();
    // The status and navigation bar backgrounds are excluded so the explode does not move them.
    explode.excludeTarget(android.R.id.statusBarBackground , true);
    explode.excludeTarget(android.R.id.navigationBarBackground , true);
    transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
    transitionSet.addTransition(explode);
    transitionSet.addListener(new Transition.TransitionListener() {
      @Override
      public void onTransitionStart(Transition transition) {
        // Both views stay hidden while the explode runs and are shown again only when it ends.
        fromView.setVisibility(View.GONE);
        toView.setVisibility(View.GONE);

      }

      @Override
      public void onTransitionEnd(Transition transition) {
        fromView.setVisibility(View.VISIBLE);
        toView.setVisibility(View.VISIBLE);

        // Reveals fromView from its top-left corner out to a radius equal to its longer side.
        Animator reveal = ViewAnimationUtils.createCircularReveal(fromView, 0 , 0, 0 ,
            (float)Math.max(fromView.getWidth(), fromView.getHeight()));

        // Starts at the top-right corner; the radius is the diagonal, so the circle reaches the
        // far bottom-left corner.
        Animator reveal2 = ViewAnimationUtils.createCircularReveal(toView, toView.getWidth(), 0, 0 ,
            (float)Math.hypot(toView.getWidth(), toView.getHeight()));


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(reveal, reveal2);
        animatorSet.start();

        // Removing the listener after the first end means a reused set does not hide the views and
        // replay the reveals again.
        transitionSet.removeListener(this);
      }

      @Override
      public void onTransitionCancel(Transition transition) {

      }

      @Override
      public void onTransitionPause(Transition transition) {

      }

      @Override
      public void onTransitionResume(Transition transition) {

      }
    });

    return transitionSet;
  }

}
