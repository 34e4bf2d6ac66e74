/*
 * Assigns the record list screen's title, date picker, query button and list fields on the target
 * activity and sends taps on the query and back buttons to onViewClicked, which tells them apart
 * by id. The views are looked up in the constructor, and a missing or wrongly typed view throws
 * there. unbind nulls the fields, detaches both listeners and throws if called again.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class RecordListActivity_ViewBinding<T extends RecordListActivity> implements Unbinder {
  protected T target;

  /**
   * The two click views are retained solely so unbind can remove their listeners.
   */
  private View query_btnView;

  private View ivBackView;

  public RecordListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
    // query_btn is both a field on the target and a click source, so it is cast and stored as well
    // as given a listener.
    view = Utils.findRequiredView(source, R.id.query_btn, "field 'query_btn' and method 'onViewClicked'");
    target.query_btn = Utils.castView(view, R.id.query_btn, "field 'query_btn'", Button.class);
    query_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.record_list_view = Utils.findRequiredViewAsType(source, R.id.record_list_view, "field 'record_list_view'", RecyclerView.class);
    // The back button is bound to a method only; no target field is set for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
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
    // A second unbind fails here, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.datePicker = null;
    target.query_btn = null;
    target.record_list_view = null;

    query_btnView.setOnClickListener(null);
    query_btnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
