/*
 * Binds JdMusicResourceActivity's seek bar, song labels, album image and play control views from
 * the given root view with ButterKnife. Play, pause, next, menu and the control bar also get
 * debounced click listeners forwarding to the activity's onClick. Those five clickable views are
 * kept so unbind can detach their listeners after nulling every bound field.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.CircleImageView;

public class JdMusicResourceActivity_ViewBinding<T extends JdMusicResourceActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are stored separately so their listeners can be removed in unbind; views
   * without click handling are not kept here.
   */
  private View barPlayView;

  private View barPauseView;

  private View barNextView;

  private View barMenuView;

  private View playControlBarView;

  public JdMusicResourceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if its id is absent from source, so the layout must contain
    // every one of these views.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
    target.tvSinging = Utils.findRequiredViewAsType(source, R.id.tvSinging, "field 'tvSinging'", TextView.class);
    // Fetched once as a plain View for the listener, then cast for the typed field; a view of
    // another type fails at the cast.
    view = Utils.findRequiredView(source, R.id.barPlay, "field 'barPlay' and method 'onClick'");
    target.barPlay = Utils.castView(view, R.id.barPlay, "field 'barPlay'", ImageView.class);
    barPlayView = view;
    // All five listeners route to the same target.onClick, which tells the buttons apart by id;
    // the debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barPause, "field 'barPause' and method 'onClick'");
    target.barPause = Utils.castView(view, R.id.barPause, "field 'barPause'", ImageView.class);
    barPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barNext, "field 'barNext' and method 'onClick'");
    target.barNext = Utils.castView(view, R.id.barNext, "field 'barNext'", ImageView.class);
    barNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barMenu, "field 'barMenu' and method 'onClick'");
    target.barMenu = Utils.castView(view, R.id.barMenu, "field 'barMenu'", ImageView.class);
    barMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a field is bound here; the album image has no click handler.
    target.songImg = Utils.findRequiredViewAsType(source, R.id.songImg, "field 'songImg'", CircleImageView.class);
    // The whole control bar is clickable as well as its child buttons; onClick opens the play
    // control screen for this id.
    view = Utils.findRequiredView(source, R.id.playControlBar, "field 'playControlBar' and method 'onClick'");
    target.playControlBar = Utils.castView(view, R.id.playControlBar, "field 'playControlBar'", LinearLayout.class);
    playControlBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.seekBar = null;
    target.tvSongName = null;
    target.tvSinging = null;
    target.barPlay = null;
    target.barPause = null;
    target.barNext = null;
    target.barMenu = null;
    target.songImg = null;
    target.playControlBar = null;

    // Listeners are removed from the stored views as well, since nulling the activity's fields
    // alone leaves them attached.
    barPlayView.setOnClickListener(null);
    barPlayView = null;
    barPauseView.setOnClickListener(null);
    barPauseView = null;
    barNextView.setOnClickListener(null);
    barNextView = null;
    barMenuView.setOnClickListener(null);
    barMenuView = null;
    playControlBarView.setOnClickListener(null);
    playControlBarView = null;

    this.target = null;
  }
}
