/*
 * Binds the views of an HWDeviceAirActivity layout to the activity's fields and routes clicks on
 * 21 of them to the activity's onClick. The constructor looks up each view by id under the given
 * source view, casts it to the field's type, and stores it in the target. For clickable views it
 * also keeps a private reference and attaches a debouncing listener that forwards to the target.
 * unbind undoes all of this: it nulls the target's fields, detaches the stored listeners and drops
 * the target; after that the binding cannot be reused.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.MyTextView;

/**
 * Des: HWDeviceAirActivity 的视图绑定
 */

public class HWDeviceAirActivity_ViewBinding<T extends HWDeviceAirActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set by the constructor and cleared only at the end
   * of unbind, so a null value means the bindings were already cleared.
   */
  protected T target;

  /**
   * This and the other 20 private View fields below hold only the views that received a click
   * listener, so unbind can detach those listeners later; views bound without a listener get no
   * such field.
   */
  private View view2131296778;

  private View view2131297771;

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

  /**
   * Runs every lookup in source order, and any failure throws straight out of the constructor. If
   * a lookup part way through fails, the fields already assigned on target stay set and no binder
   * is returned to unbind them.
   */
  public HWDeviceAirActivity_ViewBinding(final T target, View source) {
    // Stored first because the anonymous listeners below capture the final parameter, while unbind
    // works through this field.
    this.target = target;

    // One local is reused for every clickable view, because each needs a lookup, a cast, a saved
    // reference and a listener, in that order.
    View view;
    // ButterKnife's findRequiredView throws an IllegalStateException when no view with this id
    // exists under source; the description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView, naming the field from the description
    // so the mismatch can be traced to this binding.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Saved so unbind can call setOnClickListener(null) on this exact view even after
    // target.ivBack has been nulled.
    view2131296778 = view;
    // DebouncingOnClickListener, from ButterKnife, ignores rapid repeat clicks and calls doClick
    // only for the first of a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener passes the clicked view itself to target.onClick, so one handler on the
        // activity serves all 21 clickable controls.
        target.onClick(v);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one call and keeps no local reference, because unbind has no listener to remove.
    target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    // The id and the field name need not match: tvTemp is bound from R.id.tv_temp2. If the layout
    // lacks tv_temp2, the exception message names 'tvTemp', which points back to this line.
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp2, "field 'tvTemp'", TextView.class);
    target.ivModelIcon = Utils.findRequiredViewAsType(source, R.id.iv_model_icon, "field 'ivModelIcon'", ImageView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvStroge = Utils.findRequiredViewAsType(source, R.id.tv_stroge, "field 'tvStroge'", TextView.class);
    target.ivFs = Utils.findRequiredViewAsType(source, R.id.iv_fs, "field 'ivFs'", ImageView.class);
    target.ivSxsf = Utils.findRequiredViewAsType(source, R.id.iv_sxsf, "field 'ivSxsf'", ImageView.class);
    target.tvSxsf = Utils.findRequiredViewAsType(source, R.id.tv_sxsf, "field 'tvSxsf'", TextView.class);
    target.ivZysf = Utils.findRequiredViewAsType(source, R.id.iv_zysf, "field 'ivZysf'", ImageView.class);
    target.tvZysf = Utils.findRequiredViewAsType(source, R.id.tv_zysf, "field 'tvZysf'", TextView.class);
    // Same lookup, cast, save and listen sequence as iv_back, here for a TextView; the saved field
    // is the one that unbind clears second.
    view = Utils.findRequiredView(source, R.id.tv_dy, "field 'tvDy' and method 'onClick'");
    target.tvDy = Utils.castView(view, R.id.tv_dy, "field 'tvDy'", TextView.class);
    view2131297771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_ms, btn_fs and btn_xh follow the same pattern. All three are typed as TextView, so the
    // layout must declare them as TextView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.btn_ms, "field 'btnMs' and method 'onClick'");
    target.btnMs = Utils.castView(view, R.id.btn_ms, "field 'btnMs'", TextView.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fs, "field 'btnFs' and method 'onClick'");
    target.btnFs = Utils.castView(view, R.id.btn_fs, "field 'btnFs'", TextView.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xh, "field 'btnXh' and method 'onClick'");
    target.btnXh = Utils.castView(view, R.id.btn_xh, "field 'btnXh'", TextView.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_top, iv_left, btn_ok, iv_rigth and iv_botter are bound in this order, each keeping its
    // own stored view for unbind.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rigth, "field 'ivRigth' and method 'onClick'");
    target.ivRigth = Utils.castView(view, R.id.iv_rigth, "field 'ivRigth'", ImageView.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_botter, "field 'ivBotter' and method 'onClick'");
    target.ivBotter = Utils.castView(view, R.id.iv_botter, "field 'ivBotter'", ImageView.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout must declare rl_ot as a LinearLayout or a subclass of it. Any other view type
    // makes this call throw, whatever the field's name suggests.
    target.rlOt = Utils.findRequiredViewAsType(source, R.id.rl_ot, "field 'rlOt'", LinearLayout.class);
    // tv_4 through tv_14 are eleven clickable TextViews bound one after another. Each one's stored
    // view field is detached in unbind in the same order.
    view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv4' and method 'onClick'");
    target.tv4 = Utils.castView(view, R.id.tv_4, "field 'tv4'", TextView.class);
    view2131297732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "field 'tv5' and method 'onClick'");
    target.tv5 = Utils.castView(view, R.id.tv_5, "field 'tv5'", TextView.class);
    view2131297733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "field 'tv6' and method 'onClick'");
    target.tv6 = Utils.castView(view, R.id.tv_6, "field 'tv6'", TextView.class);
    view2131297734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7, "field 'tv7' and method 'onClick'");
    target.tv7 = Utils.castView(view, R.id.tv_7, "field 'tv7'", TextView.class);
    view2131297735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_8, "field 'tv8' and method 'onClick'");
    target.tv8 = Utils.castView(view, R.id.tv_8, "field 'tv8'", TextView.class);
    view2131297736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_9, "field 'tv9' and method 'onClick'");
    target.tv9 = Utils.castView(view, R.id.tv_9, "field 'tv9'", TextView.class);
    view2131297737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The stored field names do not follow the id sequence, so the pairing between each stored
    // view and its id has to be read from the assignment lines, not guessed from numbering.
    view = Utils.findRequiredView(source, R.id.tv_10, "field 'tv10' and method 'onClick'");
    target.tv10 = Utils.castView(view, R.id.tv_10, "field 'tv10'", TextView.class);
    view2131297724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_11, "field 'tv11' and method 'onClick'");
    target.tv11 = Utils.castView(view, R.id.tv_11, "field 'tv11'", TextView.class);
    view2131297725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_12, "field 'tv12' and method 'onClick'");
    target.tv12 = Utils.castView(view, R.id.tv_12, "field 'tv12'", TextView.class);
    view2131297726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_13, "field 'tv13' and method 'onClick'");
    target.tv13 = Utils.castView(view, R.id.tv_13, "field 'tv13'", TextView.class);
    view2131297727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_14, "field 'tv14' and method 'onClick'");
    target.tv14 = Utils.castView(view, R.id.tv_14, "field 'tv14'", TextView.class);
    view2131297728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining plain views are bound without listeners, so unbind only nulls their target
    // fields.
    target.iv2h = Utils.findRequiredViewAsType(source, R.id.iv_2h, "field 'iv2h'", ImageView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    target.rlCbk = Utils.findRequiredViewAsType(source, R.id.rl_cbk, "field 'rlCbk'", RelativeLayout.class);
    target.rlCs = Utils.findRequiredViewAsType(source, R.id.rl_cs, "field 'rlCs'", RelativeLayout.class);
    // ttLb is cast to the app's MyTextView rather than TextView, so a plain TextView under tt_lb
    // in the layout fails the cast here.
    target.ttLb = Utils.findRequiredViewAsType(source, R.id.tt_lb, "field 'ttLb'", MyTextView.class);
    target.ivLb = Utils.findRequiredViewAsType(source, R.id.iv_lb, "field 'ivLb'", ImageView.class);
  }

  /**
   * Undoes the constructor in three steps: it nulls the target's view fields, detaches and forgets
   * the 21 saved clickable views, then clears target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of silently doing nothing. Callers must
    // therefore call unbind at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 39 bound fields on the activity are nulled, so a later access through them fails fast
    // with a NullPointerException.
    target.ivBack = null;
    target.tvTt = null;
    target.tvTemp = null;
    target.ivModelIcon = null;
    target.tvModel = null;
    target.tvStroge = null;
    target.ivFs = null;
    target.ivSxsf = null;
    target.tvSxsf = null;
    target.ivZysf = null;
    target.tvZysf = null;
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
    target.iv2h = null;
    target.rlData = null;
    target.tvC = null;
    target.rlCbk = null;
    target.rlCs = null;
    target.ttLb = null;
    target.ivLb = null;

    // Each listener's anonymous class holds the activity through its captured target. Removing the
    // listeners stops these views from keeping the activity reachable after unbind.
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131297771.setOnClickListener(null);
    view2131297771 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131297732.setOnClickListener(null);
    view2131297732 = null;
    view2131297733.setOnClickListener(null);
    view2131297733 = null;
    view2131297734.setOnClickListener(null);
    view2131297734 = null;
    view2131297735.setOnClickListener(null);
    view2131297735 = null;
    view2131297736.setOnClickListener(null);
    view2131297736 = null;
    view2131297737.setOnClickListener(null);
    view2131297737 = null;
    view2131297724.setOnClickListener(null);
    view2131297724 = null;
    view2131297725.setOnClickListener(null);
    view2131297725 = null;
    view2131297726.setOnClickListener(null);
    view2131297726 = null;
    view2131297727.setOnClickListener(null);
    view2131297727 = null;
    view2131297728.setOnClickListener(null);
    view2131297728 = null;

    // Cleared last, so the guard above only trips once every field and listener has been released.
    this.target = null;
  }
}
