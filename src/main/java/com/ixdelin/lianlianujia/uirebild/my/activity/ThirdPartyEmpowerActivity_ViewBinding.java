/*
 * Binds the third-party login screen's title and three status labels to the activity. It sends
 * clicks from the back icon and the WeChat, QQ and Alipay rows to the activity's single
 * onViewClicked. Each clickable view is kept in a private field, so unbind() can remove its
 * listener after nulling the activity's fields and then clear the target.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class ThirdPartyEmpowerActivity_ViewBinding<T extends ThirdPartyEmpowerActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable rows are stored only so their listeners can be detached; the activity has no
     * fields for them.
     */
    private View ivBackView;
    private View rlWeixLoginView;
    private View rlQQLoginView;
    private View rlZhifbLoginView;

    public ThirdPartyEmpowerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The text after each id names the field for ButterKnife's error when the view is missing
        // or of another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvWeixBind = Utils.findRequiredViewAsType(source, R.id.tvWeixBind, "field 'tvWeixBind'", TextView.class);
        target.tvQQBind = Utils.findRequiredViewAsType(source, R.id.tvQQBind, "field 'tvQQBind'", TextView.class);
        target.tvZhifbBind = Utils.findRequiredViewAsType(source, R.id.tvZhifbBind, "field 'tvZhifbBind'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        // DebouncingOnClickListener drops rapid repeat taps. All four listeners share
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlWeixLogin, "method 'onViewClicked'");
        rlWeixLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlQQLogin, "method 'onViewClicked'");
        rlQQLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The Alipay row gets a listener even though the activity has no action for its id.
        view = Utils.findRequiredView(source, R.id.rlZhifbLogin, "method 'onViewClicked'");
        rlZhifbLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind() works once; after that the null target makes any further call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvWeixBind = null;
        target.tvQQBind = null;
        target.tvZhifbBind = null;

        // Listeners are removed before the references are dropped, so the rows no longer point
        // back to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlWeixLoginView.setOnClickListener(null);
        rlWeixLoginView = null;
        rlQQLoginView.setOnClickListener(null);
        rlQQLoginView = null;
        rlZhifbLoginView.setOnClickListener(null);
        rlZhifbLoginView = null;

        this.target = null;
    }
}
