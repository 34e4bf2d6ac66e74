/*
 * Wires the camera playback screen's views into the target activity's fields and sends taps on
 * thirteen of them to one shared target.onClick handler. The constructor handles two kinds of
 * view. A clickable view is looked up, type-checked, stored on the target, kept in a private field
 * and given a debouncing listener. A display-only view (llLzz, tvLzzTime, tvLzz, ivSpeech,
 * llSetting, ctrlPanel) is only looked up and stored. unbind undoes both kinds, and it may run
 * once per instance: a second call throws because target is already null.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class CameraPlayActivity_ViewBinding<T extends CameraPlayActivity> implements Unbinder {
  /**
   * Activity being bound; set to null at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each private View field below exists only so unbind can detach the listener attached in the
   * constructor; display-only views get no such field.
   */
  private View glSurfaceViewView;

  private View ivBackView;

  private View ivRecordView;

  private View ivSettingView;

  private View ivVoiceView;

  private View ivTakephotoView;

  private View ivVideoView;

  private View tvResolutionView;

  private View ivIrcutView;

  private View ivLeftRigthView;

  private View ivUpDownView;

  private View ivFourView;

  private View ivHideBarView;

  /**
   * Every lookup searches source by id and throws IllegalStateException if the id is missing or
   * the view has the wrong class, so a layout lacking any one of these nineteen views fails here,
   * before any listener work is done.
   */
  public CameraPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view cannot be found
    // or cast.
    view = Utils.findRequiredView(source, R.id.glSurfaceView, "field 'glSurfaceView' and method 'onClick'");
    target.glSurfaceView = Utils.castView(view, R.id.glSurfaceView, "field 'glSurfaceView'", GLSurfaceView.class);
    glSurfaceViewView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // handled the previous one, and that guard is shared by every such listener, so two fast taps
    // on different buttons yield one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen clickable views call the same method, so target.onClick must tell them
        // apart by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType looks up and casts in one step; nothing is retained because no
    // listener needs removing later.
    target.llLzz = Utils.findRequiredViewAsType(source, R.id.llLzz, "field 'llLzz'", LinearLayout.class);
    target.tvLzzTime = Utils.findRequiredViewAsType(source, R.id.tvLzzTime, "field 'tvLzzTime'", TextView.class);
    target.tvLzz = Utils.findRequiredViewAsType(source, R.id.tvLzz, "field 'tvLzz'", TextView.class);
    target.ivSpeech = Utils.findRequiredViewAsType(source, R.id.ivSpeech, "field 'ivSpeech'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivRecord, "field 'ivRecord' and method 'onClick'");
    target.ivRecord = Utils.castView(view, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llSetting is display-only, while ivSetting just below gets a click listener.
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.llSetting, "field 'llSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTakephoto, "field 'ivTakephoto' and method 'onClick'");
    target.ivTakephoto = Utils.castView(view, R.id.ivTakephoto, "field 'ivTakephoto'", ImageView.class);
    ivTakephotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideo, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = Utils.castView(view, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResolution, "field 'tvResolution' and method 'onClick'");
    target.tvResolution = Utils.castView(view, R.id.tvResolution, "field 'tvResolution'", TextView.class);
    tvResolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIrcut, "field 'ivIrcut' and method 'onClick'");
    target.ivIrcut = Utils.castView(view, R.id.ivIrcut, "field 'ivIrcut'", ImageView.class);
    ivIrcutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeftRigth, "field 'ivLeftRigth' and method 'onClick'");
    target.ivLeftRigth = Utils.castView(view, R.id.ivLeftRigth, "field 'ivLeftRigth'", ImageView.class);
    ivLeftRigthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUpDown, "field 'ivUpDown' and method 'onClick'");
    target.ivUpDown = Utils.castView(view, R.id.ivUpDown, "field 'ivUpDown'", ImageView.class);
    ivUpDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFour, "field 'ivFour' and method 'onClick'");
    target.ivFour = Utils.castView(view, R.id.ivFour, "field 'ivFour'", ImageView.class);
    ivFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHideBar, "field 'ivHideBar' and method 'onClick'");
    target.ivHideBar = Utils.castView(view, R.id.ivHideBar, "field 'ivHideBar'", ImageView.class);
    ivHideBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ctrlPanel is the last required view; a missing ctrlPanel still throws after all earlier
    // listeners have been attached.
    target.ctrlPanel = Utils.findRequiredViewAsType(source, R.id.ctrlPanel, "field 'ctrlPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the guard and all field clears work on one reference while
    // this.target is cleared at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity's view fields are null, so any activity code that
    // touches them after unbind gets a NullPointerException.
    target.glSurfaceView = null;
    target.ivBack = null;
    target.llLzz = null;
    target.tvLzzTime = null;
    target.tvLzz = null;
    target.ivSpeech = null;
    target.ivRecord = null;
    target.llSetting = null;
    target.ivSetting = null;
    target.ivVoice = null;
    target.ivTakephoto = null;
    target.ivVideo = null;
    target.tvResolution = null;
    target.ivIrcut = null;
    target.ivLeftRigth = null;
    target.ivUpDown = null;
    target.ivFour = null;
    target.ivHideBar = null;
    target.ctrlPanel = null;

    // Each anonymous listener captures target, so removing it ensures the views no longer reach
    // the activity through their click listeners.
    glSurfaceViewView.setOnClickListener(null);
    glSurfaceViewView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivTakephotoView.setOnClickListener(null);
    ivTakephotoView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    tvResolutionView.setOnClickListener(null);
    tvResolutionView = null;
    ivIrcutView.setOnClickListener(null);
    ivIrcutView = null;
    ivLeftRigthView.setOnClickListener(null);
    ivLeftRigthView = null;
    ivUpDownView.setOnClickListener(null);
    ivUpDownView = null;
    ivFourView.setOnClickListener(null);
    ivFourView = null;
    ivHideBarView.setOnClickListener(null);
    ivHideBarView = null;

    // Cleared last so that a later unbind call hits the guard above and throws.
    this.target = null;
  }
}
