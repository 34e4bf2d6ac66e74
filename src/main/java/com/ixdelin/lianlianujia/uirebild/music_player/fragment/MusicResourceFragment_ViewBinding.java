/*
 * Wires a MusicResourceFragment to its inflated layout: the constructor assigns tvTitle and routes
 * clicks on the back icon, the phone-local row and the online-library row to the fragment's single
 * onClick. unbind undoes all of this. Every lookup is required, so a layout missing any of these
 * ids fails during construction. unbind may run only once, because a second call finds target null
 * and throws.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class MusicResourceFragment_ViewBinding<T extends MusicResourceFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, since the fragment has no field for this
   * view.
   */
  private View viewIvBack;

  private View viewLlPhoneLocal;

  private View viewLlOnlineLibrary;

  public MusicResourceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    // The clicked view is passed through, so the fragment's one handler receives the actual source
    // view of each debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_local, "method 'onClick'");
    viewLlPhoneLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_library, "method 'onClick'");
    viewLlOnlineLibrary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    // Listeners are detached before the references are dropped, so the views no longer call into a
    // fragment that has been unbound.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlPhoneLocal.setOnClickListener(null);
    viewLlPhoneLocal = null;
    viewLlOnlineLibrary.setOnClickListener(null);
    viewLlOnlineLibrary = null;

    this.target = null;
  }
}
