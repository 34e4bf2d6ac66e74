/*
 * Wires one HWDeviceAudioActivity screen to its layout. The constructor finds each view under
 * source by id and casts it into the matching activity field. For 25 of those views it also
 * attaches a debounced click listener, and for all of them but iv_back a long-click listener, each
 * forwarding to the activity. Views that carry listeners are also kept in view_ fields, because
 * unbind nulls the activity's fields first and still needs those views to detach the listeners.
 * unbind may run only once per binding.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of the HWDeviceAudioActivity layout into the activity's fields and routes clicks to
 * target.onClick and long clicks to target.onLongClick (as ButterKnife's generated binding does).
 */
public class HWDeviceAudioActivity_ViewBinding<T extends HWDeviceAudioActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null and uses that null as its already-cleared
     * marker, so it is non-null only between construction and the first unbind.
     */
    protected T target;

    /**
     * Each view_ field keeps the view that carries listeners for one id. The view local is reused
     * for every lookup, and target's own fields are nulled before the listeners are removed, so
     * these are the only references left for that step.
     */
    private View view_tv7;
    private View view_btn_fs;
    private View view_btn_xh;
    private View view_tv1;
    private View view_btn_ok;
    private View view_tv3;
    private View view_btn_ms;
    private View view_tv_g;
    private View view_tv2;
    private View view_tv6;
    private View view_tv_d;
    private View view_tv5;
    private View view_tv9;
    private View view_btn_cd;
    private View view_tv8;
    private View view_btn_dg;
    private View view_tv4;
    private View view_iv_top;
    private View view_iv_botter;
    private View view_iv_left;
    private View view_iv_rigth;
    private View view_tv_cd;
    private View view_tv_z;
    private View view_btn_sm;
    private View view_iv_back;

    /**
     * Must be called on the main thread, because it touches views and sets listeners; source is
     * the root searched for every id below.
     */
    @UiThread
    public HWDeviceAudioActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Reused for each lookup: it holds one found view just long enough to cast it, store it in
        // a view_ field and attach its listeners.
        View view;
        // findRequiredView throws IllegalStateException, with a message built from this
        // description, when no view with R.id.tv7 exists under source. A layout without tv7
        // therefore fails here during binding, and fields already assigned before the failure stay
        // set.
        view = Utils.findRequiredView(source, R.id.tv7, "field 'tv7' and method 'onClick'");
        // castView throws IllegalStateException when the found view is not a TextView; a Button or
        // EditText passes, because both extend TextView.
        target.tv7 = Utils.castView(view, R.id.tv7, "field 'tv7'", TextView.class);
        // Kept so unbind can detach both listeners from this view after target.tv7 has been
        // nulled.
        view_tv7 = view;
        // DebouncingOnClickListener keeps one enabled flag shared by all its instances. After a
        // click it drops further clicks on any such view until the main thread runs a posted
        // runnable that turns the flag back on, so a quick double tap on tv7 reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound view funnels into the single onClick(View), which must tell the
                // views apart by the view it receives. The anonymous class calls the final target
                // parameter rather than this.target, so it keeps the activity reachable until
                // unbind removes the listener.
                target.onClick(p0);
            }
        });
        // Long clicks use a plain View.OnLongClickListener, so the shared debounce flag never
        // drops them.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The activity's return value decides what Android does next: true consumes the
                // press, so lifting the finger after a long press on tv7 fires no click; false
                // lets the click listener above run on release too.
                return target.onLongClick(p0);
            }
        });
        // btn_fs follows tv7's pattern: required lookup, TextView cast, stored view, debounced
        // click and long click forwarded to the activity.
        view = Utils.findRequiredView(source, R.id.btn_fs, "field 'btnFs' and method 'onClick'");
        target.btnFs = Utils.castView(view, R.id.btn_fs, "field 'btnFs'", TextView.class);
        view_btn_fs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // A layout without R.id.btn_xh throws with the description naming field btnXh and method
        // onClick, so the message tells which id failed.
        view = Utils.findRequiredView(source, R.id.btn_xh, "field 'btnXh' and method 'onClick'");
        target.btnXh = Utils.castView(view, R.id.btn_xh, "field 'btnXh'", TextView.class);
        view_btn_xh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // The digit views are bound in the order tv7, tv1, tv3, tv2, tv6, tv5, tv9, tv8, tv4; that
        // order only changes which absent id is reported first.
        view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
        view_tv1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // btn_ok is cast to TextView like the other btn_ ids, so its layout view may be any
        // TextView subclass, such as a Button.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
        view_btn_ok = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // tv3 gets its own pair of listener objects; no listener instance is shared between views,
        // though all of them forward to the same two activity methods.
        view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
        target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
        view_tv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // For btn_ms, as for every listened view, the target field and view_btn_ms point to the
        // same view object, so nulling the target field in unbind does not lose the reference
        // needed to detach its listeners.
        view = Utils.findRequiredView(source, R.id.btn_ms, "field 'btnMs' and method 'onClick'");
        target.btnMs = Utils.castView(view, R.id.btn_ms, "field 'btnMs'", TextView.class);
        view_btn_ms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // tv_g is bound with both listeners; onClick and onLongClick receive the very view found
        // here as p0.
        view = Utils.findRequiredView(source, R.id.tv_g, "field 'tvG' and method 'onClick'");
        target.tvG = Utils.castView(view, R.id.tv_g, "field 'tvG'", TextView.class);
        view_tv_g = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // p0 in each callback is the clicked view itself, so p0.getId() equals R.id.tv2 for this
        // one.
        view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
        target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
        view_tv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // If castView fails here because tv6 is not a TextView, the constructor aborts: fields
        // bound earlier stay set on the activity and the later ones are left unassigned.
        view = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'onClick'");
        target.tv6 = Utils.castView(view, R.id.tv6, "field 'tv6'", TextView.class);
        view_tv6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // tv_d binds like tv_g: a TextView with a debounced click and a long click.
        view = Utils.findRequiredView(source, R.id.tv_d, "field 'tvD' and method 'onClick'");
        target.tvD = Utils.castView(view, R.id.tv_d, "field 'tvD'", TextView.class);
        view_tv_d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // tv5 uses its own view_ field, like every digit view, so unbind can clear its listeners
        // individually.
        view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onClick'");
        target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
        view_tv5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // tv9's click goes through the shared debounce flag, so tapping tv9 and then tv8 before
        // the re-enable runnable runs delivers only tv9's click.
        view = Utils.findRequiredView(source, R.id.tv9, "field 'tv9' and method 'onClick'");
        target.tv9 = Utils.castView(view, R.id.tv9, "field 'tv9'", TextView.class);
        view_tv9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // btn_cd is a TextView field with a click and a long click, bound like btn_fs.
        view = Utils.findRequiredView(source, R.id.btn_cd, "field 'btnCd' and method 'onClick'");
        target.btnCd = Utils.castView(view, R.id.btn_cd, "field 'btnCd'", TextView.class);
        view_btn_cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // Long presses skip the debounce flag, so a long press on tv8 is delivered even right
        // after a click on another view.
        view = Utils.findRequiredView(source, R.id.tv8, "field 'tv8' and method 'onClick'");
        target.tv8 = Utils.castView(view, R.id.tv8, "field 'tv8'", TextView.class);
        view_tv8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // The description string names the field btnDg, and that is what the exception reports if
        // the id or type is wrong.
        view = Utils.findRequiredView(source, R.id.btn_dg, "field 'btnDg' and method 'onClick'");
        target.btnDg = Utils.castView(view, R.id.btn_dg, "field 'btnDg'", TextView.class);
        view_btn_dg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // tv4 is the last digit view bound before rl_ot.
        view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onClick'");
        target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
        view_tv4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // rl_ot only fills the rlOt field: findRequiredViewAsType looks it up and casts it to
        // LinearLayout in one step. No listener or view_ field is kept, so unbind only nulls rlOt.
        target.rlOt = Utils.findRequiredViewAsType(source, R.id.rl_ot, "field 'rlOt'", LinearLayout.class);
        // iv_top and the other iv_ views are cast to ImageView, so an ImageButton in the layout
        // also passes.
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onClick'");
        target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
        view_iv_top = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // iv_botter is bound exactly like iv_top, with both listeners.
        view = Utils.findRequiredView(source, R.id.iv_botter, "field 'ivBotter' and method 'onClick'");
        target.ivBotter = Utils.castView(view, R.id.iv_botter, "field 'ivBotter'", ImageView.class);
        view_iv_botter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // iv_left gets the same ImageView cast and the same listener pair.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        view_iv_left = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // iv_rigth is the fourth iv_ view that carries both a click and a long click.
        view = Utils.findRequiredView(source, R.id.iv_rigth, "field 'ivRigth' and method 'onClick'");
        target.ivRigth = Utils.castView(view, R.id.iv_rigth, "field 'ivRigth'", ImageView.class);
        view_iv_rigth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // tv_cd is a separate id from btn_cd; both are TextViews with both listeners.
        view = Utils.findRequiredView(source, R.id.tv_cd, "field 'tvCd' and method 'onClick'");
        target.tvCd = Utils.castView(view, R.id.tv_cd, "field 'tvCd'", TextView.class);
        view_tv_cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // tv_z follows the same pattern, and its view_ field is cleared in unbind.
        view = Utils.findRequiredView(source, R.id.tv_z, "field 'tvZ' and method 'onClick'");
        target.tvZ = Utils.castView(view, R.id.tv_z, "field 'tvZ'", TextView.class);
        view_tv_z = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // tv_tt, like rl_ot, is only looked up and cast; it has no listeners, so only the field is
        // set here and later nulled.
        target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
        // btn_sm is the last view that gets a long-click listener in this constructor.
        view = Utils.findRequiredView(source, R.id.btn_sm, "field 'btnSm' and method 'onClick'");
        target.btnSm = Utils.castView(view, R.id.btn_sm, "field 'btnSm'", TextView.class);
        view_btn_sm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // iv_back gets a debounced click but no long-click listener, which is why unbind clears
        // only its click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view_iv_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field once into a local, so the null check and every clear below use the same
        // value.
        T target = this.target;
        // A second call finds target null and throws, so each binding must be unbound at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls all 27 bound fields, rlOt and tvTt included, so the activity keeps no views from
        // the layout after unbind.
        target.tv7 = null;
        target.btnFs = null;
        target.btnXh = null;
        target.tv1 = null;
        target.btnOk = null;
        target.tv3 = null;
        target.btnMs = null;
        target.tvG = null;
        target.tv2 = null;
        target.tv6 = null;
        target.tvD = null;
        target.tv5 = null;
        target.tv9 = null;
        target.btnCd = null;
        target.tv8 = null;
        target.btnDg = null;
        target.tv4 = null;
        // rlOt never had a listener, so clearing the field is all it needs.
        target.rlOt = null;
        target.ivTop = null;
        target.ivBotter = null;
        target.ivLeft = null;
        target.ivRigth = null;
        target.tvCd = null;
        target.tvZ = null;
        // tvTt likewise only has its field to clear.
        target.tvTt = null;
        target.btnSm = null;
        target.ivBack = null;
        // Passing null detaches each listener object, and those listeners were what held the
        // captured target, so after this the views no longer reach the activity through them. The
        // view stays clickable, since setOnClickListener only ever turns clickability on.
        view_tv7.setOnClickListener(null);
        view_tv7.setOnLongClickListener(null);
        view_tv7 = null;
        view_btn_fs.setOnClickListener(null);
        view_btn_fs.setOnLongClickListener(null);
        view_btn_fs = null;
        view_btn_xh.setOnClickListener(null);
        view_btn_xh.setOnLongClickListener(null);
        view_btn_xh = null;
        view_tv1.setOnClickListener(null);
        view_tv1.setOnLongClickListener(null);
        view_tv1 = null;
        // Each listened view goes through the same three steps: clear the click, clear the long
        // click, drop the view_ reference.
        view_btn_ok.setOnClickListener(null);
        view_btn_ok.setOnLongClickListener(null);
        view_btn_ok = null;
        view_tv3.setOnClickListener(null);
        view_tv3.setOnLongClickListener(null);
        view_tv3 = null;
        view_btn_ms.setOnClickListener(null);
        view_btn_ms.setOnLongClickListener(null);
        view_btn_ms = null;
        view_tv_g.setOnClickListener(null);
        view_tv_g.setOnLongClickListener(null);
        view_tv_g = null;
        view_tv2.setOnClickListener(null);
        view_tv2.setOnLongClickListener(null);
        view_tv2 = null;
        view_tv6.setOnClickListener(null);
        view_tv6.setOnLongClickListener(null);
        view_tv6 = null;
        view_tv_d.setOnClickListener(null);
        view_tv_d.setOnLongClickListener(null);
        view_tv_d = null;
        view_tv5.setOnClickListener(null);
        view_tv5.setOnLongClickListener(null);
        view_tv5 = null;
        view_tv9.setOnClickListener(null);
        view_tv9.setOnLongClickListener(null);
        view_tv9 = null;
        view_btn_cd.setOnClickListener(null);
        view_btn_cd.setOnLongClickListener(null);
        view_btn_cd = null;
        view_tv8.setOnClickListener(null);
        view_tv8.setOnLongClickListener(null);
        view_tv8 = null;
        view_btn_dg.setOnClickListener(null);
        view_btn_dg.setOnLongClickListener(null);
        view_btn_dg = null;
        view_tv4.setOnClickListener(null);
        view_tv4.setOnLongClickListener(null);
        view_tv4 = null;
        view_iv_top.setOnClickListener(null);
        view_iv_top.setOnLongClickListener(null);
        view_iv_top = null;
        view_iv_botter.setOnClickListener(null);
        view_iv_botter.setOnLongClickListener(null);
        view_iv_botter = null;
        view_iv_left.setOnClickListener(null);
        view_iv_left.setOnLongClickListener(null);
        view_iv_left = null;
        view_iv_rigth.setOnClickListener(null);
        view_iv_rigth.setOnLongClickListener(null);
        view_iv_rigth = null;
        view_tv_cd.setOnClickListener(null);
        view_tv_cd.setOnLongClickListener(null);
        view_tv_cd = null;
        view_tv_z.setOnClickListener(null);
        view_tv_z.setOnLongClickListener(null);
        view_tv_z = null;
        view_btn_sm.setOnClickListener(null);
        view_btn_sm.setOnLongClickListener(null);
        view_btn_sm = null;
        // iv_back never had a long-click listener, so only its click listener is removed.
        view_iv_back.setOnClickListener(null);
        view_iv_back = null;

        // Setting target to null marks this binding as cleared, which is what makes a second
        // unbind throw at the check above.
        this.target = null;
    }
}
