/*
 * Binds the views of the lock user-amend layout into fields of a LockAmendUserActivity and sends
 * clicks on ten of them to the activity's single onClick(View). The constructor finds each view by
 * resource id with Butter Knife's Utils. Utils throws if a required view is missing or has the
 * wrong type, so the layout must contain every id listed here. Each clickable view is also kept in
 * a private field so unbind can still detach its listener. unbind clears the activity fields, then
 * the listeners, then the target, and works only once.
 */
package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class LockAmendUserActivity_ViewBinding<T extends LockAmendUserActivity> implements Unbinder {
    /**
     * Activity receiving the views; it stays set until unbind, and null afterwards is the marker
     * unbind checks to reject a second call.
     */
    protected T target;

    /**
     * The clickable views are kept here separately from the activity's fields, because unbind
     * nulls those fields before it detaches listeners and needs another reference to reach the
     * views.
     */
    private View ivBackView;
    private View rlLsmmView;
    private View rlLskscsView;
    private View rlLsksView;
    private View rlLszzView;
    private View rlKsfsView;
    private View rlNameView;
    private View rlYhqxView;
    private View rlYsztView;
    private View btQdView;

    public LockAmendUserActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message when the id is absent; it names
        // both the field and the handler because this view is assigned and also made clickable.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Butter Knife's debouncing listener drops a click that arrives while a previous click
        // from any such listener is still being handled, so double taps do not reach onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are fetched and type-checked in one call and need no private
        // copy, since unbind has no listener to remove from them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
        target.swichKeyStatus = Utils.findRequiredViewAsType(source, R.id.swich_key_status, "field 'swichKeyStatus'", Switch.class);
        target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.llLsyh = Utils.findRequiredViewAsType(source, R.id.ll_lsyh, "field 'llLsyh'", LinearLayout.class);
        // Every clickable row here follows the same four steps: find the view, cast it into the
        // activity field, keep a private copy, and attach a debounced listener that forwards to
        // onClick.
        view = Utils.findRequiredView(source, R.id.rl_lsmm, "field 'rlLsmm' and method 'onClick'");
        target.rlLsmm = Utils.castView(view, R.id.rl_lsmm, "field 'rlLsmm'", RelativeLayout.class);
        rlLsmmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_lskscs, "field 'rlLskscs' and method 'onClick'");
        target.rlLskscs = Utils.castView(view, R.id.rl_lskscs, "field 'rlLskscs'", RelativeLayout.class);
        rlLskscsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_lsks, "field 'rlLsks' and method 'onClick'");
        target.rlLsks = Utils.castView(view, R.id.rl_lsks, "field 'rlLsks'", RelativeLayout.class);
        rlLsksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_lszz, "field 'rlLszz' and method 'onClick'");
        target.rlLszz = Utils.castView(view, R.id.rl_lszz, "field 'rlLszz'", RelativeLayout.class);
        rlLszzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ksfs, "field 'rlKsfs' and method 'onClick'");
        target.rlKsfs = Utils.castView(view, R.id.rl_ksfs, "field 'rlKsfs'", RelativeLayout.class);
        rlKsfsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onClick'");
        target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        rlNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The SwipeRefreshLayout is only assigned here; any refresh listener must be set by the
        // activity itself.
        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
        target.tvBh = Utils.findRequiredViewAsType(source, R.id.tv_bh, "field 'tvBh'", TextView.class);
        target.rlUserbh = Utils.findRequiredViewAsType(source, R.id.rl_userbh, "field 'rlUserbh'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_yhqx, "field 'rlYhqx' and method 'onClick'");
        target.rlYhqx = Utils.castView(view, R.id.rl_yhqx, "field 'rlYhqx'", RelativeLayout.class);
        rlYhqxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yszt, "field 'rlYszt' and method 'onClick'");
        target.rlYszt = Utils.castView(view, R.id.rl_yszt, "field 'rlYszt'", RelativeLayout.class);
        rlYsztView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivB1 = Utils.findRequiredViewAsType(source, R.id.iv_b3, "field 'ivB1'", ImageView.class);
        target.ivB2 = Utils.findRequiredViewAsType(source, R.id.iv_b4, "field 'ivB2'", ImageView.class);
        // This view has no activity field, only a click handler, so btQdView is the only reference
        // this binding keeps to it.
        view = Utils.findRequiredView(source, R.id.bt_qd, "method 'onClick'");
        btQdView = view;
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
        // A second unbind fails fast instead of dereferencing the already-cleared private view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the activity's fields drops its references to the view tree once the binding is
        // released.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvType = null;
        target.tvPermission = null;
        target.swichKeyStatus = null;
        target.tvKey = null;
        target.tvNumber = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.llLsyh = null;
        target.rlLsmm = null;
        target.rlLskscs = null;
        target.rlLsks = null;
        target.rlLszz = null;
        target.rlKsfs = null;
        target.tvName = null;
        target.rlName = null;
        target.swr = null;
        target.tvBh = null;
        target.rlUserbh = null;
        target.rlYhqx = null;
        target.rlYszt = null;
        target.ivB1 = null;
        target.ivB2 = null;

        // Listeners are removed through the private copies because the activity fields above are
        // already null; each copy is then cleared as well.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlLsmmView.setOnClickListener(null);
        rlLsmmView = null;
        rlLskscsView.setOnClickListener(null);
        rlLskscsView = null;
        rlLsksView.setOnClickListener(null);
        rlLsksView = null;
        rlLszzView.setOnClickListener(null);
        rlLszzView = null;
        rlKsfsView.setOnClickListener(null);
        rlKsfsView = null;
        rlNameView.setOnClickListener(null);
        rlNameView = null;
        rlYhqxView.setOnClickListener(null);
        rlYhqxView = null;
        rlYsztView.setOnClickListener(null);
        rlYsztView = null;
        btQdView.setOnClickListener(null);
        btQdView = null;


        // Marks the binding as released, so any later unbind call throws.
        this.target = null;
    }
}
