/*
 * Binds MyFragment's layout views to the fragment's fields and sends clicks on fifteen of those
 * views to the one method target.onViewClicked. The constructor does every lookup at once by id
 * under source, so a required id that is missing or has the wrong view type fails the whole
 * binding. unbind undoes all of it: it nulls the fourteen fragment fields, removes each click
 * listener and drops the views. unbind may run once per binding, because a second call finds
 * target null and throws.
 */
package com.ixdelin.lianlianujia.uirebild.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is the fragment type. The binding keeps its fields set, and its listeners attached, from
 * construction until unbind.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Null after unbind, and unbind uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * Each viewXxx field keeps a clickable view only so that unbind can remove its listener later.
   */
  private View viewIvAvatar;

  private View viewMesh;

  private View viewTvUserAgreement;

  private View viewTvPrivacyPolicy;

  /**
   * From here on, the kept views have no matching fragment field, so this binding holds the only
   * reference to them.
   */
  private View viewLlPersonalSet;

  private View viewLlSettings;

  private View viewRlMessageCenter;

  private View viewRlSencesMeg;

  private View viewRlDevMeg;

  private View viewLlHelp;

  private View viewRlSet;

  private View viewRlAfxt;

  private View viewAllaleam;

  private View viewRlRemote;

  private View viewRlrc;

  /**
   * The description strings passed to Utils are only the text ButterKnife reports when a lookup or
   * cast fails.
   */
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are both stored and clickable are looked up once, then cast for the typed field;
    // the uncast View is what unbind needs.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    viewIvAvatar = view;
    // Every listener forwards to the same onViewClicked, so the fragment has to tell the views
    // apart by v's id. The debouncing base class filters out repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field-only views get no listener, so unbind only has to null their fields.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tvDeviceNum, "field 'tvDeviceNum'", TextView.class);
    target.ivMessageCenter = Utils.findRequiredViewAsType(source, R.id.ivMessageCenter, "field 'ivMessageCenter'", ImageView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rlMessage, "field 'rlMessage'", RelativeLayout.class);
    target.tvMsgNumber = Utils.findRequiredViewAsType(source, R.id.tvMsgNumber, "field 'tvMsgNumber'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The id tvMsgNumber_2 fills the field tvMsgNumber2, and rl_afxt_d fills rlAfxtD, so id names
    // and field names don't always match.
    target.tvMsgNumber2 = Utils.findRequiredViewAsType(source, R.id.tvMsgNumber_2, "field 'tvMsgNumber2'", TextView.class);
    target.rlAfxtD = Utils.findRequiredViewAsType(source, R.id.rl_afxt_d, "field 'rlAfxtD'", RelativeLayout.class);
    target.ivAfxt = Utils.findRequiredViewAsType(source, R.id.ivAfxt, "field 'ivAfxt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mesh, "field 'mesh' and method 'onViewClicked'");
    target.mesh = Utils.castView(view, R.id.mesh, "field 'mesh'", RelativeLayout.class);
    viewMesh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vLine stays a plain View with no cast, so any view type is accepted for it.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.tvUserAgreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tvUserAgreement, "field 'tvUserAgreement'", TextView.class);
    viewTvUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    viewTvPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // For this and the following views only the click is bound, which is why the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.llPersonalSet, "method 'onViewClicked'");
    viewLlPersonalSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSettings, "method 'onViewClicked'");
    viewLlSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMessageCenter, "method 'onViewClicked'");
    viewRlMessageCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSencesMeg, "method 'onViewClicked'");
    viewRlSencesMeg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDevMeg, "method 'onViewClicked'");
    viewRlDevMeg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHelp, "method 'onViewClicked'");
    viewLlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSet, "method 'onViewClicked'");
    viewRlSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlAfxt is a different id from rl_afxt_d, which is bound to the field rlAfxtD above.
    view = Utils.findRequiredView(source, R.id.rlAfxt, "method 'onViewClicked'");
    viewRlAfxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allaleam, "method 'onViewClicked'");
    viewAllaleam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRemote, "method 'onViewClicked'");
    viewRlRemote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlrc, "method 'onViewClicked'");
    viewRlrc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local so the null check and the clearing below all use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from keeping views after its layout is gone.
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvDeviceNum = null;
    target.ivMessageCenter = null;
    target.rlMessage = null;
    target.tvMsgNumber = null;
    target.tvDescription = null;
    target.tvMsgNumber2 = null;
    target.rlAfxtD = null;
    target.ivAfxt = null;
    target.mesh = null;
    target.vLine = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;

    // Each anonymous listener captures target, so removing the listeners drops the views' hold on
    // the fragment.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewMesh.setOnClickListener(null);
    viewMesh = null;
    viewTvUserAgreement.setOnClickListener(null);
    viewTvUserAgreement = null;
    viewTvPrivacyPolicy.setOnClickListener(null);
    viewTvPrivacyPolicy = null;
    viewLlPersonalSet.setOnClickListener(null);
    viewLlPersonalSet = null;
    viewLlSettings.setOnClickListener(null);
    viewLlSettings = null;
    viewRlMessageCenter.setOnClickListener(null);
    viewRlMessageCenter = null;
    viewRlSencesMeg.setOnClickListener(null);
    viewRlSencesMeg = null;
    viewRlDevMeg.setOnClickListener(null);
    viewRlDevMeg = null;
    viewLlHelp.setOnClickListener(null);
    viewLlHelp = null;
    viewRlSet.setOnClickListener(null);
    viewRlSet = null;
    viewRlAfxt.setOnClickListener(null);
    viewRlAfxt = null;
    viewAllaleam.setOnClickListener(null);
    viewAllaleam = null;
    viewRlRemote.setOnClickListener(null);
    viewRlRemote = null;
    viewRlrc.setOnClickListener(null);
    viewRlrc = null;

    // Cleared last, so that any later call to unbind throws IllegalStateException.
    this.target = null;
  }
}
