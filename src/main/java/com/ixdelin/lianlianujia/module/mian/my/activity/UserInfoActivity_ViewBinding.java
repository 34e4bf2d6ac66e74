/*
 * Binds the views of a user-info screen from a source view into fields of the target activity. It
 * also routes clicks on eight of those views to the target's single onClick(View) through
 * debounced listeners, and keeps those eight views in its own fields. The constructor must run
 * before the target reads its view fields. Calling unbind() later nulls the target's fields and
 * detaches every listener; a second call throws.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind(); unbind() reads a null here as "already
   * unbound" and throws.
   */
  protected T target;

  /**
   * Each viewNNN field keeps one clicked view only so that unbind() can remove its listener later;
   * the target has no field for some of these views.
   */
  private View view2131296770;

  private View view2131296368;

  private View view2131297281;

  private View view2131296376;

  private View view2131296377;

  private View view2131296378;

  private View view2131296778;

  private View view2131296375;

  /**
   * Each findRequiredView / findRequiredViewAsType call fails if the id is missing under source,
   * and castView fails if the view has the wrong type. The quoted description strings are only
   * used in those failure messages. Every clickable view gets its own listener, and each listener
   * forwards to the same target.onClick, which must tell views apart by their ids.
   */
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_avar, "field 'rlAvar' and method 'onClick'");
    target.rlAvar = Utils.castView(view, R.id.rl_avar, "field 'rlAvar'", RelativeLayout.class);
    view2131297281 = view;
    // The debouncing listener drops a rapid repeat tap, so onClick is not entered twice for one
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avar, "field 'ivAvar' and method 'onClick'");
    target.ivAvar = Utils.castView(view, R.id.iv_avar, "field 'ivAvar'", CircleImageView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvName and tvType are bound for display only and get no click listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_wszl, "field 'btWszl' and method 'onClick'");
    target.btWszl = Utils.castView(view, R.id.bt_wszl, "field 'btWszl'", RelativeLayout.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_xgmm, "field 'btXgmm' and method 'onClick'");
    target.btXgmm = Utils.castView(view, R.id.bt_xgmm, "field 'btXgmm'", RelativeLayout.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_xgyx, "field 'btXgyx' and method 'onClick'");
    target.btXgyx = Utils.castView(view, R.id.bt_xgyx, "field 'btXgyx'", RelativeLayout.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llXgyx = Utils.findRequiredViewAsType(source, R.id.ll_xgyx, "field 'llXgyx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_tczh, "field 'btTczh' and method 'onClick'");
    target.btTczh = Utils.castView(view, R.id.bt_tczh, "field 'btTczh'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The field names differ from the ids here: ll_setlogin fills llUnbind and bt_setlogin fills
    // btUnbind.
    target.llUnbind = Utils.findRequiredViewAsType(source, R.id.ll_setlogin, "field 'llUnbind'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_setlogin, "field 'btUnbind' and method 'onClick'");
    target.btUnbind = Utils.castView(view, R.id.bt_setlogin, "field 'btUnbind'", RelativeLayout.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // swichJyw is bound as the custom SwitchViewSuper and gets no listener here.
    target.swichJyw = Utils.findRequiredViewAsType(source, R.id.swich_jyw, "field 'swichJyw'", SwitchViewSuper.class);
    // iv_back is bound for its click only; it is stored in view2131296778 and not in any target
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind() fail at once instead of dereferencing fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAvar = null;
    target.ivAvar = null;
    target.tvName = null;
    target.tvType = null;
    target.btWszl = null;
    target.btXgmm = null;
    target.btXgyx = null;
    target.llXgyx = null;
    target.btTczh = null;
    target.llUnbind = null;
    target.btUnbind = null;
    target.swichJyw = null;

    // Removing each listener drops the views' references to the anonymous listeners, which hold
    // the target.
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;

    // Clearing target last puts the binding into the state that the check at the top of unbind()
    // rejects.
    this.target = null;
  }
}
