/*
 * Looks up the activity's widgets in an inflated view tree and assigns them to the activity's
 * fields. It also routes their taps and long presses to the activity's onClick and onLongClick
 * handlers. The constructor does all the wiring at once and keeps each view that received a
 * listener in a private field. unbind later uses those same fields to detach the listeners, then
 * nulls the widget fields and its own references. The constructor must have completed before
 * unbind is called, and unbind works only once, because it clears the target reference it checks
 * on entry.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

/**
 * Binds one activity instance and writes its fields and calls its handlers directly, so those
 * members of HWDeviceAPActivity must stay visible to this class. T lets the binding accept
 * subclasses too.
 */
public class HWDeviceAPActivity_ViewBinding<T extends HWDeviceAPActivity> implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind sets it to null, and that
   * null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private View field holds one widget that was given listeners, so unbind can remove them
   * without another lookup. Widgets that are only assigned to the activity, such as tvTt, tvTemp
   * and rlOt, get no such field.
   */
  private View view2131297771;

  /**
   * Holds the back image, the only widget here with a click listener but no long-click listener.
   */
  private View view2131296778;

  private View view2131296402;

  private View view2131296399;

  private View view2131296410;

  private View view2131296847;

  private View view2131296808;

  private View view2131296403;

  private View view2131296834;

  private View view2131296785;

  private View view2131297732;

  private View view2131297733;

  private View view2131297734;

  private View view2131297735;

  private View view2131297736;

  private View view2131297737;

  private View view2131297724;

  private View view2131297725;

  private View view2131297726;

  private View view2131297727;

  private View view2131297728;

  private View view2131297729;

  /**
   * Runs every lookup eagerly. If a required id is absent from source, or the view is not of the
   * requested class, the call throws out of the constructor. The fields assigned before that point
   * stay set, and later ones are left untouched.
   */
  public HWDeviceAPActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each widget: it is found, cast into the target's field, stored in a
    // private field, then given listeners. The listeners therefore go on the same instance that
    // unbind will later clear.
    View view;
    // The description string only appears in the error message when the id is missing, so editing
    // it changes no behaviour.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296778 = view;
    // The debouncing wrapper drops rapid repeat taps before they reach target.onClick, so a quick
    // double tap on back does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click in this class funnels into one onClick(View), so the activity must tell
        // widgets apart by the view passed in.
        target.onClick(v);
      }
    });
    // These text views are looked up and cast in one call, with no listener and no stored view, so
    // unbind only nulls the activity's fields for them.
    target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    // From here on, each control gets both a click listener and a long-click listener, and both
    // forward to the activity.
    view = Utils.findRequiredView(source, R.id.tv_dy, "field 'tvDy', method 'onClick', and method 'onLongClick'");
    target.tvDy = Utils.castView(view, R.id.tv_dy, "field 'tvDy'", TextView.class);
    view2131297771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is a plain OnLongClickListener, not debounced, so every long press reaches the
    // activity.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The returned value goes back to Android. true consumes the press, while false lets the
        // view also deliver a click when the finger lifts, so a false return makes onClick run for
        // the same touch as well.
        return target.onLongClick(v);
      }
    });
    // btnMs, btnFs and btnXh repeat the tvDy pattern exactly; only the id, the field and the cast
    // class differ.
    view = Utils.findRequiredView(source, R.id.btn_ms, "field 'btnMs', method 'onClick', and method 'onLongClick'");
    target.btnMs = Utils.castView(view, R.id.btn_ms, "field 'btnMs'", TextView.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fs, "field 'btnFs', method 'onClick', and method 'onLongClick'");
    target.btnFs = Utils.castView(view, R.id.btn_fs, "field 'btnFs'", TextView.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xh, "field 'btnXh', method 'onClick', and method 'onLongClick'");
    target.btnXh = Utils.castView(view, R.id.btn_xh, "field 'btnXh'", TextView.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    // ivTop, ivLeft, btnOk, ivRigth and ivBotter are bound with identical listeners, so the
    // activity's handlers can distinguish them only by the view argument.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop', method 'onClick', and method 'onLongClick'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft', method 'onClick', and method 'onLongClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk', method 'onClick', and method 'onLongClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rigth, "field 'ivRigth', method 'onClick', and method 'onLongClick'");
    target.ivRigth = Utils.castView(view, R.id.iv_rigth, "field 'ivRigth'", ImageView.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_botter, "field 'ivBotter', method 'onClick', and method 'onLongClick'");
    target.ivBotter = Utils.castView(view, R.id.iv_botter, "field 'ivBotter'", ImageView.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    // rlOt is cast to LinearLayout, so the element with this id must be a LinearLayout or a
    // subclass, or the cast check throws here.
    target.rlOt = Utils.findRequiredViewAsType(source, R.id.rl_ot, "field 'rlOt'", LinearLayout.class);
    // tv4 through tv15 each repeat the same pattern. Adding another widget means a new field
    // above, a line in unbind's null list and an entry in its listener-clearing block; otherwise
    // its listeners stay attached after unbind.
    view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv4', method 'onClick', and method 'onLongClick'");
    target.tv4 = Utils.castView(view, R.id.tv_4, "field 'tv4'", TextView.class);
    view2131297732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "field 'tv5', method 'onClick', and method 'onLongClick'");
    target.tv5 = Utils.castView(view, R.id.tv_5, "field 'tv5'", TextView.class);
    view2131297733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "field 'tv6', method 'onClick', and method 'onLongClick'");
    target.tv6 = Utils.castView(view, R.id.tv_6, "field 'tv6'", TextView.class);
    view2131297734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7, "field 'tv7', method 'onClick', and method 'onLongClick'");
    target.tv7 = Utils.castView(view, R.id.tv_7, "field 'tv7'", TextView.class);
    view2131297735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_8, "field 'tv8', method 'onClick', and method 'onLongClick'");
    target.tv8 = Utils.castView(view, R.id.tv_8, "field 'tv8'", TextView.class);
    view2131297736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_9, "field 'tv9', method 'onClick', and method 'onLongClick'");
    target.tv9 = Utils.castView(view, R.id.tv_9, "field 'tv9'", TextView.class);
    view2131297737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    // Each block binds a distinct id to a distinct field, so the order of these blocks has no
    // effect unless a lookup throws partway through.
    view = Utils.findRequiredView(source, R.id.tv_10, "field 'tv10', method 'onClick', and method 'onLongClick'");
    target.tv10 = Utils.castView(view, R.id.tv_10, "field 'tv10'", TextView.class);
    view2131297724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_11, "field 'tv11', method 'onClick', and method 'onLongClick'");
    target.tv11 = Utils.castView(view, R.id.tv_11, "field 'tv11'", TextView.class);
    view2131297725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_12, "field 'tv12', method 'onClick', and method 'onLongClick'");
    target.tv12 = Utils.castView(view, R.id.tv_12, "field 'tv12'", TextView.class);
    view2131297726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_13, "field 'tv13', method 'onClick', and method 'onLongClick'");
    target.tv13 = Utils.castView(view, R.id.tv_13, "field 'tv13'", TextView.class);
    view2131297727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_14, "field 'tv14', method 'onClick', and method 'onLongClick'");
    target.tv14 = Utils.castView(view, R.id.tv_14, "field 'tv14'", TextView.class);
    view2131297728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_15, "field 'tv15', method 'onClick', and method 'onLongClick'");
    target.tv15 = Utils.castView(view, R.id.tv_15, "field 'tv15'", TextView.class);
    view2131297729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
  }

  /**
   * Reverses the constructor by nulling the widget fields, detaching listeners and dropping the
   * target, and it may be called only once per binding.
   */
  @Override
  public void unbind() {
    // Reading into a local first lets the null check and all the field clearing work on one value.
    T target = this.target;
    // On a second call, this.target is already null from the end of the first call. For example,
    // unbinding twice throws here with "Bindings already cleared." instead of failing with a
    // NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling all 25 widget fields releases the views from the activity. Activity code that
    // touches these fields after unbind will see null.
    target.ivBack = null;
    target.tvTt = null;
    target.tvTemp = null;
    target.tvDy = null;
    target.btnMs = null;
    target.btnFs = null;
    target.btnXh = null;
    target.ivTop = null;
    target.ivLeft = null;
    target.btnOk = null;
    target.ivRigth = null;
    target.ivBotter = null;
    target.rlOt = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tv15 = null;

    // The listeners capture the constructor's target, so removing them cuts the path from the
    // views back to the activity. Each of the 22 view fields is non-null here, because a binding
    // only exists if its constructor completed.
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    // Both listeners are cleared for the 21 views that got both. Only the back image skips the
    // long-click clear, because it never had one.
    view2131297771.setOnClickListener(null);
    view2131297771.setOnLongClickListener(null);
    view2131297771 = null;
    view2131296402.setOnClickListener(null);
    view2131296402.setOnLongClickListener(null);
    view2131296402 = null;
    view2131296399.setOnClickListener(null);
    view2131296399.setOnLongClickListener(null);
    view2131296399 = null;
    view2131296410.setOnClickListener(null);
    view2131296410.setOnLongClickListener(null);
    view2131296410 = null;
    view2131296847.setOnClickListener(null);
    view2131296847.setOnLongClickListener(null);
    view2131296847 = null;
    view2131296808.setOnClickListener(null);
    view2131296808.setOnLongClickListener(null);
    view2131296808 = null;
    view2131296403.setOnClickListener(null);
    view2131296403.setOnLongClickListener(null);
    view2131296403 = null;
    view2131296834.setOnClickListener(null);
    view2131296834.setOnLongClickListener(null);
    view2131296834 = null;
    view2131296785.setOnClickListener(null);
    view2131296785.setOnLongClickListener(null);
    view2131296785 = null;
    view2131297732.setOnClickListener(null);
    view2131297732.setOnLongClickListener(null);
    view2131297732 = null;
    view2131297733.setOnClickListener(null);
    view2131297733.setOnLongClickListener(null);
    view2131297733 = null;
    view2131297734.setOnClickListener(null);
    view2131297734.setOnLongClickListener(null);
    view2131297734 = null;
    view2131297735.setOnClickListener(null);
    view2131297735.setOnLongClickListener(null);
    view2131297735 = null;
    view2131297736.setOnClickListener(null);
    view2131297736.setOnLongClickListener(null);
    view2131297736 = null;
    view2131297737.setOnClickListener(null);
    view2131297737.setOnLongClickListener(null);
    view2131297737 = null;
    view2131297724.setOnClickListener(null);
    view2131297724.setOnLongClickListener(null);
    view2131297724 = null;
    view2131297725.setOnClickListener(null);
    view2131297725.setOnLongClickListener(null);
    view2131297725 = null;
    view2131297726.setOnClickListener(null);
    view2131297726.setOnLongClickListener(null);
    view2131297726 = null;
    view2131297727.setOnClickListener(null);
    view2131297727.setOnLongClickListener(null);
    view2131297727 = null;
    view2131297728.setOnClickListener(null);
    view2131297728.setOnLongClickListener(null);
    view2131297728 = null;
    view2131297729.setOnClickListener(null);
    view2131297729.setOnLongClickListener(null);
    view2131297729 = null;

    // Cleared last, this is the value the guard at the top checks, so any later unbind call
    // throws.
    this.target = null;
  }
}
