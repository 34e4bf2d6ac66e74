/*
 * Binds sixteen views from the inflated layout to fields of CreateLanSceneActivity and clears them
 * again on unbind. The constructor fills every field by id, and unbind sets each field back to
 * null. Both RecyclerViews and the LinearLayout are bound along with the text views, and no click
 * listeners are attached, so any click handling for these views is set up outside this class.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

/**
 * The generic bound T lets the binding be built for CreateLanSceneActivity or any subclass of it,
 * and target holds the activity until unbind.
 */
public class CreateLanSceneActivity_ViewBinding<T extends CreateLanSceneActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so if the layout lacks any of these ids, Utils throws, and its
   * message names the field given in the quoted text. Because no view here gets a listener, the
   * constructor keeps no views of its own, and only the target reference must be released later.
   */
  public CreateLanSceneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSceneName = Utils.findRequiredViewAsType(source, R.id.etSceneName, "field 'etSceneName'", EditText.class);
    target.tvEffectiveWeek = Utils.findRequiredViewAsType(source, R.id.tvEffectiveWeek, "field 'tvEffectiveWeek'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvToTime = Utils.findRequiredViewAsType(source, R.id.tvToTime, "field 'tvToTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.tvAllDay = Utils.findRequiredViewAsType(source, R.id.tvAllDay, "field 'tvAllDay'", TextView.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tvTishi, "field 'tvTishi'", TextView.class);
    target.tvCaution = Utils.findRequiredViewAsType(source, R.id.tvCaution, "field 'tvCaution'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvConditionalRelation = Utils.findRequiredViewAsType(source, R.id.tvConditionalRelation, "field 'tvConditionalRelation'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.tvEnable = Utils.findRequiredViewAsType(source, R.id.tvEnable, "field 'tvEnable'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so calling it twice throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Every field set in the constructor is cleared here. A field added to one of these methods
    // must also be added to the other, or a view reference would stay on the activity.
    target.tvTitle = null;
    target.etSceneName = null;
    target.tvEffectiveWeek = null;
    target.tvStartTime = null;
    target.tvToTime = null;
    target.llTime = null;
    target.tvAllDay = null;
    target.tvTishi = null;
    target.tvCaution = null;
    target.tvWeek = null;
    target.tvTime = null;
    target.tvConditionalRelation = null;
    target.recyclerview = null;
    target.recyclerview1 = null;
    target.tvEnable = null;
    target.tvOk = null;

    // Dropping the target last is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
