/*
 * Binds the ring tone picker's title, save text, search field and list view to fields of
 * JdPlayRingToneActivity. It forwards clicks on the save text, ivBack and btSearch to the
 * activity's onClick. Those three clickable views are kept privately so unbind can detach their
 * listeners after nulling the target's fields. unbind then clears target, so calling it twice
 * throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class JdPlayRingToneActivity_ViewBinding<T extends JdPlayRingToneActivity> implements Unbinder {
  protected T target;

  private View viewTvBc;

  private View viewIvBack;

  private View viewBtSearch;

  public JdPlayRingToneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
    target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
    viewTvBc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editSongName = Utils.findRequiredViewAsType(source, R.id.editSongName, "field 'editSongName'", EditText.class);
    // The list's layout id is listview while the target field is mListView; a missing id throws
    // with the quoted field name.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btSearch, like ivBack, has no target field; the saved view is the only way unbind can reach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btSearch, "method 'onClick'");
    viewBtSearch = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvBc = null;
    target.editSongName = null;
    target.mListView = null;

    viewTvBc.setOnClickListener(null);
    viewTvBc = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtSearch.setOnClickListener(null);
    viewBtSearch = null;

    this.target = null;
  }
}
