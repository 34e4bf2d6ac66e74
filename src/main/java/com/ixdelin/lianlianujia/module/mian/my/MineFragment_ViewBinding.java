/*
 * Connects MineFragment's fields to views in its inflated layout and sends clicks to
 * MineFragment.onClick. The constructor finds each id under source. findRequiredView and
 * findRequiredViewAsType throw when an id is missing or has the wrong type, and the quoted field
 * name appears in the message. Nine views also get a DebouncingOnClickListener, and each of them
 * is kept in a private field so unbind can detach it. unbind nulls every fragment field, clears
 * the nine listeners and then target, so a second unbind throws.
 */
package com.ixdelin.lianlianujia.module.mian.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.PullScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect that it already ran.
   */
  protected T target;

  /**
   * Each view* field keeps a view that was given a click listener, only so that unbind can remove
   * the listener.
   */
  private View viewRvHead;

  private View viewBtAfxt;

  private View viewRlXxtz;

  private View viewBtBjxx;

  private View viewBtGlsy;

  private View viewBtJcgx;

  private View viewBtXtsz;

  private View viewBtGywm;

  private View viewBtnPersonalCenter;

  /**
   * source is the fragment's root view, and every id is searched beneath it.
   */
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable id. The view is looked up untyped, cast into the fragment
    // field, then stored, so the listener is attached to that same object.
    View view;
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", ImageView.class);
    target.ivAvar = Utils.findRequiredViewAsType(source, R.id.iv_avar, "field 'ivAvar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The description names both the field and onClick, so a failed lookup says which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.rv_head, "field 'rvHead' and method 'onClick'");
    target.rvHead = Utils.castView(view, R.id.rv_head, "field 'rvHead'", RelativeLayout.class);
    viewRvHead = view;
    // doClick forwards to onClick, which switches on v.getId(). The debouncing listener drops
    // another tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_afxt, "field 'btAfxt' and method 'onClick'");
    target.btAfxt = Utils.castView(view, R.id.bt_afxt, "field 'btAfxt'", Button.class);
    viewBtAfxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without onClick, like this one, are found and cast in one call and get no listener.
    target.btSbgx = Utils.findRequiredViewAsType(source, R.id.bt_sbgx, "field 'btSbgx'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_glsy, "field 'btGlsy' and method 'onClick'");
    target.btGlsy = Utils.castView(view, R.id.bt_glsy, "field 'btGlsy'", Button.class);
    viewBtGlsy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bjxx, "field 'btBjxx' and method 'onClick'");
    target.btBjxx = Utils.castView(view, R.id.bt_bjxx, "field 'btBjxx'", Button.class);
    viewBtBjxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.btXitz = Utils.findRequiredViewAsType(source, R.id.bt_xitz, "field 'btXitz'", Button.class);
    target.ivMhd = Utils.findRequiredViewAsType(source, R.id.iv_mhd, "field 'ivMhd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_xxtz, "field 'rlXxtz' and method 'onClick'");
    target.rlXxtz = Utils.castView(view, R.id.rl_xxtz, "field 'rlXxtz'", RelativeLayout.class);
    viewRlXxtz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btBzzx = Utils.findRequiredViewAsType(source, R.id.bt_bzzx, "field 'btBzzx'", Button.class);
    target.btFzgn = Utils.findRequiredViewAsType(source, R.id.bt_fzgn, "field 'btFzgn'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_jcgx, "field 'btJcgx' and method 'onClick'");
    target.btJcgx = Utils.castView(view, R.id.bt_jcgx, "field 'btJcgx'", Button.class);
    viewBtJcgx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBb = Utils.findRequiredViewAsType(source, R.id.tv_bb, "field 'tvBb'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tvDown, "field 'tvDown'", TextView.class);
    target.ivHd = Utils.findRequiredViewAsType(source, R.id.iv_hd, "field 'ivHd'", ImageView.class);
    // bt_xtsz gets a listener, but onClick has no case for its id, so its taps reach the default
    // branch.
    view = Utils.findRequiredView(source, R.id.bt_xtsz, "field 'btXtsz' and method 'onClick'");
    target.btXtsz = Utils.castView(view, R.id.bt_xtsz, "field 'btXtsz'", Button.class);
    viewBtXtsz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_gywm, "field 'btGywm' and method 'onClick'");
    target.btGywm = Utils.castView(view, R.id.bt_gywm, "field 'btGywm'", Button.class);
    viewBtGywm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pullscroll = Utils.findRequiredViewAsType(source, R.id.pullscroll, "field 'pullscroll'", PullScrollView.class);
    // Taps on btn_personal_center and on rv_head both lead to gotoUserInfo in the fragment.
    view = Utils.findRequiredView(source, R.id.btn_personal_center, "field 'btnPersonalCenter' and method 'onClick'");
    target.btnPersonalCenter = Utils.castView(view, R.id.btn_personal_center, "field 'btnPersonalCenter'", Button.class);
    viewBtnPersonalCenter = view;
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
    // this.target is null only after an earlier unbind, so this check catches a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields is what the fragment's null checks observe, for example in the
    // Runnable posted by getInfo.
    target.llAll = null;
    target.ivAvar = null;
    target.tvName = null;
    target.tvType = null;
    target.rvHead = null;
    target.btAfxt = null;
    target.btSbgx = null;
    target.btGlsy = null;
    target.btBjxx = null;
    target.ivMessage = null;
    target.btXitz = null;
    target.ivMhd = null;
    target.rlXxtz = null;
    target.btBzzx = null;
    target.btFzgn = null;
    target.btJcgx = null;
    target.tvBb = null;
    target.tvDown = null;
    target.ivHd = null;
    target.btXtsz = null;
    target.btGywm = null;
    target.pullscroll = null;
    target.btnPersonalCenter = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that refers to target.
    viewRvHead.setOnClickListener(null);
    viewRvHead = null;
    viewBtAfxt.setOnClickListener(null);
    viewBtAfxt = null;
    viewBtGlsy.setOnClickListener(null);
    viewBtGlsy = null;
    viewBtBjxx.setOnClickListener(null);
    viewBtBjxx = null;
    viewRlXxtz.setOnClickListener(null);
    viewRlXxtz = null;
    viewBtJcgx.setOnClickListener(null);
    viewBtJcgx = null;
    viewBtXtsz.setOnClickListener(null);
    viewBtXtsz = null;
    viewBtGywm.setOnClickListener(null);
    viewBtGywm = null;
    viewBtnPersonalCenter.setOnClickListener(null);
    viewBtnPersonalCenter = null;

    // Clearing target last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
