/*
 * Connects the views of an inflated layout to the fields of an HWDeviceFansActivity and routes
 * their touches to it, then undoes both. The constructor looks up each view by its resource id in
 * the given source view, stores it in the activity's field, keeps its own reference to each
 * clickable view, and installs listeners that forward to the activity's single onClick and
 * onLongClick methods. unbind later clears the activity's fields, removes the listeners from the
 * kept views and drops the target, after which the instance cannot be used again. The constructor
 * must run once, before any of the activity's view fields are read, and unbind at most once, after
 * the views are no longer needed.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

/**
 * Implements Unbinder so the owner can hold this object and call unbind when its views go away. T
 * lets the same binding serve subclasses of HWDeviceFansActivity, since every access goes through
 * fields and methods declared for that class.
 */
public class HWDeviceFansActivity_ViewBinding<T extends HWDeviceFansActivity> implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, and its null value
     * afterwards is what marks the binding as spent.
     */
    protected T target;

    /**
     * Each of these holds the same view that was stored in a target field. It is kept separately
     * so unbind can still detach the view's listeners after the target fields have been nulled.
     * Only views that received a listener get such a field; tvTt has none.
     */
    private View ivBackView;
    private View btnMsView;
    private View btnFsView;
    private View btnYtView;
    private View tv1View;
    private View tv2View;
    private View tv3View;
    private View tv4View;
    private View tv5View;
    private View tv6View;
    private View tv7View;
    private View tv8View;
    private View tv9View;
    private View tvDView;
    private View tvZView;
    private View tvGView;
    private View btnDsView;
    private View btnZlView;
    private View btnFlzView;
    private View btnFlView;
    private View btnSmView;
    private View btnDgView;
    private View btnDyView;

    /**
     * source is the root to search. Every id below must exist in it and have the expected type, or
     * construction throws at the first failure and never returns a binding.
     */
    public HWDeviceFansActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // tvTt gets no listener, so a single find-and-cast call suffices. findRequiredViewAsType
        // throws IllegalStateException naming field 'tvTt' if the id is absent or the view is not
        // a TextView.
        target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
        // Reused for every clickable view. Each block overwrites it, so its value only matters
        // within one block.
        View view;
        // Lookup and cast are split because the uncast View is needed both for the private field
        // and as the listener host. The description string is what appears in the exception if the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        // castView checks the type separately, so a wrong widget type is reported against field
        // 'ivBack' rather than as a bare ClassCastException.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops a click that arrives in the short window after another
        // debounced click, and that guard is shared by all such listeners, so a fast second tap on
        // any of these views may be ignored. Only a click listener is set here; ivBack takes no
        // long click, unlike the views that follow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the constructor's final target parameter, not this.target,
                // so it keeps the activity reachable until the listener itself is removed in
                // unbind.
                target.onClick(v);
            }
        });
        // From here on, every view gets both listeners, and all of them call the same two target
        // methods. The activity must therefore tell them apart, for example by v.getId() equalling
        // R.id.btn_ms.
        view = Utils.findRequiredView(source, R.id.btn_ms, "field 'btnMs', method 'onClick', and method 'onLongClick'");
        target.btnMs = Utils.castView(view, R.id.btn_ms, "field 'btnMs'", TextView.class);
        btnMsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain View.OnLongClickListener, not debounced, so long presses reach the target even
        // while clicks are being suppressed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The target's return value decides the outcome. true consumes the press, so
                // Android does not fire onClick when the finger lifts. false lets the same gesture
                // also produce a click through the listener above.
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fs, "field 'btnFs', method 'onClick', and method 'onLongClick'");
        target.btnFs = Utils.castView(view, R.id.btn_fs, "field 'btnFs'", TextView.class);
        btnFsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yt, "field 'btnYt', method 'onClick', and method 'onLongClick'");
        target.btnYt = Utils.castView(view, R.id.btn_yt, "field 'btnYt'", TextView.class);
        btnYtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        // tv_1 through tv_9 follow the identical pattern. Adding another view means adding a block
        // here, a private View field, and matching lines in unbind; without those lines its
        // listeners stay attached after unbinding.
        view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1', method 'onClick', and method 'onLongClick'");
        target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
        tv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2', method 'onClick', and method 'onLongClick'");
        target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
        tv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3', method 'onClick', and method 'onLongClick'");
        target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
        tv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv4', method 'onClick', and method 'onLongClick'");
        target.tv4 = Utils.castView(view, R.id.tv_4, "field 'tv4'", TextView.class);
        tv4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_5, "field 'tv5', method 'onClick', and method 'onLongClick'");
        target.tv5 = Utils.castView(view, R.id.tv_5, "field 'tv5'", TextView.class);
        tv5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_6, "field 'tv6', method 'onClick', and method 'onLongClick'");
        target.tv6 = Utils.castView(view, R.id.tv_6, "field 'tv6'", TextView.class);
        tv6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_7, "field 'tv7', method 'onClick', and method 'onLongClick'");
        target.tv7 = Utils.castView(view, R.id.tv_7, "field 'tv7'", TextView.class);
        tv7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_8, "field 'tv8', method 'onClick', and method 'onLongClick'");
        target.tv8 = Utils.castView(view, R.id.tv_8, "field 'tv8'", TextView.class);
        tv8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_9, "field 'tv9', method 'onClick', and method 'onLongClick'");
        target.tv9 = Utils.castView(view, R.id.tv_9, "field 'tv9'", TextView.class);
        tv9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        // tv_d, tv_z and tv_g are cast to TextView like the rest. If the layout turns one of them
        // into another widget type, castView throws here and the constructor stops before wiring
        // any later view.
        view = Utils.findRequiredView(source, R.id.tv_d, "field 'tvD', method 'onClick', and method 'onLongClick'");
        target.tvD = Utils.castView(view, R.id.tv_d, "field 'tvD'", TextView.class);
        tvDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_z, "field 'tvZ', method 'onClick', and method 'onLongClick'");
        target.tvZ = Utils.castView(view, R.id.tv_z, "field 'tvZ'", TextView.class);
        tvZView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_g, "field 'tvG', method 'onClick', and method 'onLongClick'");
        target.tvG = Utils.castView(view, R.id.tv_g, "field 'tvG'", TextView.class);
        tvGView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        // The btn_ blocks from here on match the earlier btn_ ones. Each still routes through the
        // shared onClick and onLongClick, so what btn_ds and the others actually do on a press is
        // decided in the activity, not here.
        view = Utils.findRequiredView(source, R.id.btn_ds, "field 'btnDs', method 'onClick', and method 'onLongClick'");
        target.btnDs = Utils.castView(view, R.id.btn_ds, "field 'btnDs'", TextView.class);
        btnDsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_zl, "field 'btnZl', method 'onClick', and method 'onLongClick'");
        target.btnZl = Utils.castView(view, R.id.btn_zl, "field 'btnZl'", TextView.class);
        btnZlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_flz, "field 'btnFlz', method 'onClick', and method 'onLongClick'");
        target.btnFlz = Utils.castView(view, R.id.btn_flz, "field 'btnFlz'", TextView.class);
        btnFlzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fl, "field 'btnFl', method 'onClick', and method 'onLongClick'");
        target.btnFl = Utils.castView(view, R.id.btn_fl, "field 'btnFl'", TextView.class);
        btnFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sm, "field 'btnSm', method 'onClick', and method 'onLongClick'");
        target.btnSm = Utils.castView(view, R.id.btn_sm, "field 'btnSm'", TextView.class);
        btnSmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dg, "field 'btnDg', method 'onClick', and method 'onLongClick'");
        target.btnDg = Utils.castView(view, R.id.btn_dg, "field 'btnDg'", TextView.class);
        btnDgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        // This is the last binding. Once the constructor returns, all 24 target fields are
        // non-null and 23 views carry listeners.
        view = Utils.findRequiredView(source, R.id.btn_dy, "field 'btnDy', method 'onClick', and method 'onLongClick'");
        target.btnDy = Utils.castView(view, R.id.btn_dy, "field 'btnDy'", TextView.class);
        btnDyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
    }

    /**
     * Releases everything the constructor set up. It is not idempotent: a second call throws
     * rather than silently doing nothing.
     */
    @Override
    public void unbind() {
        // Copied to a local so the fields can be cleared through it while this.target is nulled
        // only at the end.
        T target = this.target;
        // This check must come before the View fields are touched. After a first unbind they are
        // null, and calling setOnClickListener on them would throw a NullPointerException instead
        // of this clearer message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields lets the views be collected even if the activity outlives
        // them. Any later use of these fields then fails with a NullPointerException rather than
        // acting on a detached view.
        target.tvTt = null;
        target.ivBack = null;
        target.btnMs = null;
        target.btnFs = null;
        target.btnYt = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.tv9 = null;
        target.tvD = null;
        target.tvZ = null;
        target.tvG = null;
        target.btnDs = null;
        target.btnZl = null;
        target.btnFlz = null;
        target.btnFl = null;
        target.btnSm = null;
        target.btnDg = null;
        target.btnDy = null;

        // ivBackView only ever had a click listener, so only that one is cleared. Removing the
        // listeners breaks the link from each view back to the activity captured in its anonymous
        // listener.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        // Each remaining view had both listeners, so both are set to null before its reference is
        // dropped. Clearing just one would leave the other still holding the target.
        btnMsView.setOnClickListener(null);
        btnMsView.setOnLongClickListener(null);
        btnMsView = null;
        btnFsView.setOnClickListener(null);
        btnFsView.setOnLongClickListener(null);
        btnFsView = null;
        btnYtView.setOnClickListener(null);
        btnYtView.setOnLongClickListener(null);
        btnYtView = null;
        tv1View.setOnClickListener(null);
        tv1View.setOnLongClickListener(null);
        tv1View = null;
        tv2View.setOnClickListener(null);
        tv2View.setOnLongClickListener(null);
        tv2View = null;
        tv3View.setOnClickListener(null);
        tv3View.setOnLongClickListener(null);
        tv3View = null;
        tv4View.setOnClickListener(null);
        tv4View.setOnLongClickListener(null);
        tv4View = null;
        tv5View.setOnClickListener(null);
        tv5View.setOnLongClickListener(null);
        tv5View = null;
        tv6View.setOnClickListener(null);
        tv6View.setOnLongClickListener(null);
        tv6View = null;
        tv7View.setOnClickListener(null);
        tv7View.setOnLongClickListener(null);
        tv7View = null;
        tv8View.setOnClickListener(null);
        tv8View.setOnLongClickListener(null);
        tv8View = null;
        tv9View.setOnClickListener(null);
        tv9View.setOnLongClickListener(null);
        tv9View = null;
        tvDView.setOnClickListener(null);
        tvDView.setOnLongClickListener(null);
        tvDView = null;
        tvZView.setOnClickListener(null);
        tvZView.setOnLongClickListener(null);
        tvZView = null;
        tvGView.setOnClickListener(null);
        tvGView.setOnLongClickListener(null);
        tvGView = null;
        btnDsView.setOnClickListener(null);
        btnDsView.setOnLongClickListener(null);
        btnDsView = null;
        btnZlView.setOnClickListener(null);
        btnZlView.setOnLongClickListener(null);
        btnZlView = null;
        btnFlzView.setOnClickListener(null);
        btnFlzView.setOnLongClickListener(null);
        btnFlzView = null;
        btnFlView.setOnClickListener(null);
        btnFlView.setOnLongClickListener(null);
        btnFlView = null;
        btnSmView.setOnClickListener(null);
        btnSmView.setOnLongClickListener(null);
        btnSmView = null;
        btnDgView.setOnClickListener(null);
        btnDgView.setOnLongClickListener(null);
        btnDgView = null;
        btnDyView.setOnClickListener(null);
        btnDyView.setOnLongClickListener(null);
        // After this line every private View field is null, which is why a second pass through
        // these statements could not succeed.
        btnDyView = null;

        // Cleared last so that the null check above reports a second unbind. Until this point,
        // target still refers to the activity.
        this.target = null;
    }
}
