/*
 * Binds a LocalMusicFragment to its layout. The constructor fills the tvTitle and mRefreshListView
 * fields and routes back-button taps to onClick through a debouncing listener. unbind nulls those
 * fields and the listener and refuses a second call.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LocalMusicFragment_ViewBinding<T extends LocalMusicFragment> implements Unbinder {
  protected T target;

  /**
   * Remembered so that unbind can detach the listener it attached.
   */
  private View ivBackView;

  public LocalMusicFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRefreshListView'", PullToRefreshListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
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
    // A cleared target signals a repeated unbind, which is rejected instead of silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.mRefreshListView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
