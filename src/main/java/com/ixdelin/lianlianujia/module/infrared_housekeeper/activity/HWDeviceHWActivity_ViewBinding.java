/*
 * Connects one inflated layout to a HWDeviceHWActivity. The constructor finds twenty-two views by
 * id and stores each in the activity's matching field. Nineteen of those views get a listener that
 * forwards taps to target.onClick, and every one of them except iv_back also gets a listener that
 * forwards long presses to target.onLongClick. The view_ fields keep a second reference to each
 * listened view, so unbind can detach the listeners after it has already nulled the activity's
 * fields. The constructor runs once on the UI thread, and unbind can run only once because a
 * second call throws.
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
 * Binds the views of the HWDeviceHWActivity layout into the activity's fields and routes clicks to
 * target.onClick and long clicks to target.onLongClick (as ButterKnife's generated binding does).
 */
public class HWDeviceHWActivity_ViewBinding<T extends HWDeviceHWActivity> implements Unbinder {
    /**
     * The activity being bound. The listeners capture the constructor's final target parameter
     * instead of reading this field, so the field mainly serves unbind, where null means the
     * bindings are already cleared.
     */
    protected T target;

    /**
     * Listened views are kept apart from the activity's fields because unbind nulls those fields
     * first and still needs these references to remove the listeners.
     */
    private View view_btn_xh;
    private View view_btn_ok;
    private View view_iv_top;
    private View view_iv_botter;
    private View view_iv_left;
    private View view_iv_rigth;
    private View view_btn_xh2;
    private View view_tv4;
    private View view_tv5;
    private View view_tv6;
    private View view_tv7;
    private View view_tv8;
    private View view_tv9;
    private View view_tv10;
    private View view_tv11;
    private View view_tv12;
    private View view_btn_xh6;
    private View view_tv_dy;
    private View view_iv_back;

    /**
     * Must run on the UI thread because it touches views and sets listeners. Lookups run top to
     * bottom, so if several ids are missing from source the exception names the first one reached:
     * btn_xh before rl_ot, and so on.
     */
    @UiThread
    public HWDeviceHWActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws IllegalStateException carrying this description if source has no
        // view with the id, so every id used here must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.btn_xh, "field 'btnXh' and method 'onClick'");
        // castView throws if the found view is not a TextView. A Button in the layout still passes
        // because Button extends TextView.
        target.btnXh = Utils.castView(view, R.id.btn_xh, "field 'btnXh'", TextView.class);
        view_btn_xh = view;
        // DebouncingOnClickListener shares one static enabled flag across all its instances. After
        // any tap it ignores further taps on every debounced view until the main looper runs its
        // re-enable post, so two keys tapped in the same frame produce a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_ot gets no listener, so one call does both the lookup and the cast; a view at that id
        // that is not a LinearLayout makes it throw.
        target.rlOt = Utils.findRequiredViewAsType(source, R.id.rl_ot, "field 'rlOt'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
        view_btn_ok = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four arrow images get both their click and long-click listeners here. The text keys
        // get their long-click listeners in the loop further down.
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
                // Android acts on this result. If onLongClick returns true, lifting the finger
                // fires no click. If it returns false, onClick also runs after the long press, so
                // a long press on iv_top can reach both handlers.
                return target.onLongClick(p0);
            }
        });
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
        // The id btn_xh2 fills the field btnFs, so search by id rather than by field name when
        // changing the layout.
        view = Utils.findRequiredView(source, R.id.btn_xh2, "field 'btnFs' and method 'onClick'");
        target.btnFs = Utils.castView(view, R.id.btn_xh2, "field 'btnFs'", TextView.class);
        view_btn_xh2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv4 through tv12 all route to the same onClick and pass the tapped view, which is the
        // only thing that handler has for telling them apart.
        view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onClick'");
        target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
        view_tv4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onClick'");
        target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
        view_tv5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'onClick'");
        target.tv6 = Utils.castView(view, R.id.tv6, "field 'tv6'", TextView.class);
        view_tv6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv7, "field 'tv7' and method 'onClick'");
        target.tv7 = Utils.castView(view, R.id.tv7, "field 'tv7'", TextView.class);
        view_tv7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv8, "field 'tv8' and method 'onClick'");
        target.tv8 = Utils.castView(view, R.id.tv8, "field 'tv8'", TextView.class);
        view_tv8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv9, "field 'tv9' and method 'onClick'");
        target.tv9 = Utils.castView(view, R.id.tv9, "field 'tv9'", TextView.class);
        view_tv9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv10, "field 'tv10' and method 'onClick'");
        target.tv10 = Utils.castView(view, R.id.tv10, "field 'tv10'", TextView.class);
        view_tv10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv11, "field 'tv11' and method 'onClick'");
        target.tv11 = Utils.castView(view, R.id.tv11, "field 'tv11'", TextView.class);
        view_tv11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv12, "field 'tv12' and method 'onClick'");
        target.tv12 = Utils.castView(view, R.id.tv12, "field 'tv12'", TextView.class);
        view_tv12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like btn_xh2, the id btn_xh6 fills a differently named field, btnMs.
        view = Utils.findRequiredView(source, R.id.btn_xh6, "field 'btnMs' and method 'onClick'");
        target.btnMs = Utils.castView(view, R.id.btn_xh6, "field 'btnMs'", TextView.class);
        view_btn_xh6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dy, "field 'tvDy' and method 'onClick'");
        target.tvDy = Utils.castView(view, R.id.tv_dy, "field 'tvDy'", TextView.class);
        view_tv_dy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_back is the only listened view that never gets a long-click listener, either in this
        // block or in the loop below.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view_iv_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text keys take long clicks too (learn or rename).
        for (View key : new View[]{view_btn_xh, view_btn_ok, view_btn_xh2, view_tv4, view_tv5, view_tv6, view_tv7, view_tv8, view_tv9, view_tv10, view_tv11, view_tv12, view_btn_xh6, view_tv_dy}) {
            key.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View p0) {
                    return target.onLongClick(p0);
                }
            });
        }
        // tvTt and tvTemp are display-only: they are found and cast but get no listeners.
        target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    }

    /**
     * CallSuper requires any overriding subclass to call this. Nulling the activity's fields stops
     * it holding the views, and removing the listeners drops the anonymous objects that reference
     * the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target becomes null only at the end of unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnXh = null;
        target.rlOt = null;
        target.btnOk = null;
        target.ivTop = null;
        target.ivBotter = null;
        target.ivLeft = null;
        target.ivRigth = null;
        target.btnFs = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.tv9 = null;
        target.tv10 = null;
        target.tv11 = null;
        target.tv12 = null;
        target.btnMs = null;
        target.tvDy = null;
        target.ivBack = null;
        target.tvTt = null;
        target.tvTemp = null;
        // This loop must run before the nulling lines below. Once a view_ field is null, its array
        // slot would be null and the call would throw.
        for (View key : new View[]{view_btn_xh, view_btn_ok, view_btn_xh2, view_tv4, view_tv5, view_tv6, view_tv7, view_tv8, view_tv9, view_tv10, view_tv11, view_tv12, view_btn_xh6, view_tv_dy}) key.setOnLongClickListener(null);
        view_btn_xh.setOnClickListener(null);
        view_btn_xh = null;
        view_btn_ok.setOnClickListener(null);
        view_btn_ok = null;
        // The arrow images had both listeners set in the constructor, so both are cleared before
        // each reference is dropped.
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
        view_btn_xh2.setOnClickListener(null);
        view_btn_xh2 = null;
        view_tv4.setOnClickListener(null);
        view_tv4 = null;
        view_tv5.setOnClickListener(null);
        view_tv5 = null;
        view_tv6.setOnClickListener(null);
        view_tv6 = null;
        view_tv7.setOnClickListener(null);
        view_tv7 = null;
        view_tv8.setOnClickListener(null);
        view_tv8 = null;
        view_tv9.setOnClickListener(null);
        view_tv9 = null;
        view_tv10.setOnClickListener(null);
        view_tv10 = null;
        view_tv11.setOnClickListener(null);
        view_tv11 = null;
        view_tv12.setOnClickListener(null);
        view_tv12 = null;
        view_btn_xh6.setOnClickListener(null);
        view_btn_xh6 = null;
        view_tv_dy.setOnClickListener(null);
        view_tv_dy = null;
        view_iv_back.setOnClickListener(null);
        view_iv_back = null;

        // Cleared last, so the guard at the top rejects any repeat call.
        this.target = null;
    }
}
