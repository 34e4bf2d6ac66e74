/*
 * Wires MsgSetActivity to its layout. The constructor looks up the title, three switches and
 * tvTimeParagraph by id, checking each against its declared type. It then attaches debounced click
 * listeners to ivBack and rlTimeParagraph that call onViewClicked. It keeps those two clickable
 * views so that unbind(), which may run only once, can remove their listeners before clearing
 * every bound field and the target.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

public class MsgSetActivity_ViewBinding<T extends MsgSetActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(). A null value here is how a repeated unbind is
   * detected.
   */
  protected T target;

  private View viewIvBack;

  private View viewRlTimeParagraph;

  public MsgSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType throws an exception naming the field if the view is missing or is not
    // a SwitchViewSuper.
    target.systemMsgSwich = Utils.findRequiredViewAsType(source, R.id.systemMsgSwich, "field 'systemMsgSwich'", SwitchViewSuper.class);
    target.devMsgSwich = Utils.findRequiredViewAsType(source, R.id.devMsgSwich, "field 'devMsgSwich'", SwitchViewSuper.class);
    target.msgFaceDisturbSwich = Utils.findRequiredViewAsType(source, R.id.msgFaceDisturbSwich, "field 'msgFaceDisturbSwich'", SwitchViewSuper.class);
    target.tvTimeParagraph = Utils.findRequiredViewAsType(source, R.id.tvTimeParagraph, "field 'tvTimeParagraph'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlTimeParagraph has no field on the activity. The view is held here only so its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.rlTimeParagraph, "method 'onViewClicked'");
    viewRlTimeParagraph = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.systemMsgSwich = null;
    target.devMsgSwich = null;
    target.msgFaceDisturbSwich = null;
    target.tvTimeParagraph = null;

    // The listeners are cleared so the views no longer reach the activity through target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlTimeParagraph.setOnClickListener(null);
    viewRlTimeParagraph = null;

    this.target = null;
  }
}
