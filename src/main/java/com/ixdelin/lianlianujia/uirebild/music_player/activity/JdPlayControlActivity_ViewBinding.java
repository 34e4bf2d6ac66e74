/*
 * Binds the views of a music playback control screen to fields of JdPlayControlActivity and sends
 * clicks on its buttons to that activity's single onClick method. The constructor looks up each
 * view by id in the given root view, casts it and stores it in the target. For clickable views it
 * also attaches a debouncing listener and keeps the view in a private field. unbind must follow
 * the constructor and may run only once: it clears the target's fields, detaches each listener it
 * added and drops the target, so a second call throws.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.CircleImageView;

/**
 * Generic over T so the same binding also serves subclasses of JdPlayControlActivity; each
 * instance holds one target from construction until unbind.
 */
public class JdPlayControlActivity_ViewBinding<T extends JdPlayControlActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that it already ran.
   */
  protected T target;

  /**
   * Each view that gets a click listener is kept here, apart from the target's fields, so unbind
   * can remove the listener even for ivBack, which has no field in the target.
   */
  private View viewIvPlayMode;

  private View viewPrebtn;

  private View viewPlaybtn;

  private View viewPausebtn;

  private View viewIvBack;

  private View viewNextbtn;

  private View viewPlaylistmenu;

  private View viewIvVolume;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes ButterKnife throw
   * IllegalStateException, whose message includes the quoted description.
   */
  public JdPlayControlActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRotateLayout = Utils.findRequiredViewAsType(source, R.id.rotateLayout, "field 'mRotateLayout'", LinearLayout.class);
    target.songName = Utils.findRequiredViewAsType(source, R.id.songName, "field 'songName'", TextView.class);
    target.singerName = Utils.findRequiredViewAsType(source, R.id.singerName, "field 'singerName'", TextView.class);
    target.songImg = Utils.findRequiredViewAsType(source, R.id.songImg, "field 'songImg'", CircleImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'currentTime'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", TextView.class);
    // A view that is both a field and a click source is found once as a plain View, then cast for
    // the field and kept for unbind. Its listener passes the clicked view to onClick, where the
    // activity tells the buttons apart by id.
    view = Utils.findRequiredView(source, R.id.ivPlayMode, "field 'ivPlayMode' and method 'onClick'");
    target.ivPlayMode = Utils.castView(view, R.id.ivPlayMode, "field 'ivPlayMode'", ImageView.class);
    viewIvPlayMode = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before clicking is
    // re-enabled after the previous one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prebtn, "field 'prebtn' and method 'onClick'");
    target.prebtn = Utils.castView(view, R.id.prebtn, "field 'prebtn'", ImageView.class);
    viewPrebtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playbtn, "field 'playbtn' and method 'onClick'");
    target.playbtn = Utils.castView(view, R.id.playbtn, "field 'playbtn'", ImageView.class);
    viewPlaybtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pausebtn, "field 'pausebtn' and method 'onClick'");
    target.pausebtn = Utils.castView(view, R.id.pausebtn, "field 'pausebtn'", ImageView.class);
    viewPausebtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two containers are only fields; no listener is set on them, so unbind just nulls them.
    target.llPlaybtn = Utils.findRequiredViewAsType(source, R.id.llPlaybtn, "field 'llPlaybtn'", RelativeLayout.class);
    target.llPausebtn = Utils.findRequiredViewAsType(source, R.id.llPausebtn, "field 'llPausebtn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.nextbtn, "field 'nextbtn' and method 'onClick'");
    target.nextbtn = Utils.castView(view, R.id.nextbtn, "field 'nextbtn'", ImageView.class);
    viewNextbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playlistmenu, "field 'playlistmenu' and method 'onClick'");
    target.playlistmenu = Utils.castView(view, R.id.playlistmenu, "field 'playlistmenu'", ImageView.class);
    viewPlaylistmenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.volumeBar = Utils.findRequiredViewAsType(source, R.id.volumeBar, "field 'volumeBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ivVolume, "field 'ivVolume' and method 'onClick'");
    target.ivVolume = Utils.castView(view, R.id.ivVolume, "field 'ivVolume'", ImageView.class);
    viewIvVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivBack has no target field, only a click handler, so the view is kept solely in viewIvBack.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws before a second unbind can reach the view fields below, which the first call left
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRotateLayout = null;
    target.songName = null;
    target.singerName = null;
    target.songImg = null;
    target.seekBar = null;
    target.currentTime = null;
    target.totalTime = null;
    target.ivPlayMode = null;
    target.prebtn = null;
    target.playbtn = null;
    target.pausebtn = null;
    target.llPlaybtn = null;
    target.llPausebtn = null;
    target.nextbtn = null;
    target.playlistmenu = null;
    target.volumeBar = null;
    target.ivVolume = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which captures
    // target, before the reference is dropped.
    viewIvPlayMode.setOnClickListener(null);
    viewIvPlayMode = null;
    viewPrebtn.setOnClickListener(null);
    viewPrebtn = null;
    viewPlaybtn.setOnClickListener(null);
    viewPlaybtn = null;
    viewPausebtn.setOnClickListener(null);
    viewPausebtn = null;
    viewNextbtn.setOnClickListener(null);
    viewNextbtn = null;
    viewPlaylistmenu.setOnClickListener(null);
    viewPlaylistmenu = null;
    viewIvVolume.setOnClickListener(null);
    viewIvVolume = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
