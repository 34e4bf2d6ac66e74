/*
 * Binds FeedbackHelpActivity's view fields by id from a source view, and routes clicks on the back
 * and save buttons to the activity's onViewClicked through debouncing listeners. unbind reverses
 * every assignment and detaches both listeners.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class FeedbackHelpActivity_ViewBinding<T extends FeedbackHelpActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View ivBackView;

  private View btnSaveView;

  public FeedbackHelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tvBc, "field 'tvBc'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.etFeedbackContent, "field 'etFeedbackContent'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.etContacPhone = Utils.findRequiredViewAsType(source, R.id.etContacPhone, "field 'etContacPhone'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    btnSaveView = view;
    // Back and save share one handler, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBc = null;
    target.editSearch = null;
    target.recyclerView = null;
    target.etFeedbackContent = null;
    target.spinner = null;
    target.etContacPhone = null;
    target.tvTips = null;

    // Clearing the listeners drops the click path from the views to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
