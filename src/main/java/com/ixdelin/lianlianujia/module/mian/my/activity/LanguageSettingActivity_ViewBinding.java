/*
 * Binds the language-settings screen's views into the activity's fields and sends clicks on the
 * back image to the activity's onClick through a debouncing listener. The constructor looks up
 * each view by id and fails at once if the layout lacks one. unbind reverses this: it nulls every
 * field, removes the click listener and drops the target.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

public class LanguageSettingActivity_ViewBinding<T extends LanguageSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener that the constructor set on this view.
   */
  private View backView;

  public LanguageSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
    target.swich = Utils.findRequiredViewAsType(source, R.id.swich, "field 'swich'", SwitchViewSuper.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call ends here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.swich = null;
    target.rv5 = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
