/*
 * Binds FamilyManageActivity's views by id into its fields, and routes clicks on ivAdd, ivBack and
 * tvOk to onViewClicked through Butter Knife's debouncing listener. unbind reverses this by
 * clearing the fields, the listeners and finally the target, so a second call throws.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FamilyManageActivity_ViewBinding<T extends FamilyManageActivity> implements Unbinder {
    protected T target;

    private View ivAddView;

    private View ivBackView;

    private View tvOkView;

    @UiThread
    public FamilyManageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", SwipeMenuRecyclerView.class);
        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        ivAddView = view;
        // DebouncingOnClickListener debounces repeated clicks before passing them to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivEmtity = Utils.findRequiredViewAsType(source, R.id.ivEmtity, "field 'ivEmtity'", ImageView.class);
        target.rlTip = Utils.findRequiredViewAsType(source, R.id.rlTip, "field 'rlTip'", RelativeLayout.class);
        // ivBack and tvOk are not stored on the activity. Only their views are kept here, so that
        // unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOk, "method 'onViewClicked'");
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.recyclerview = null;
        target.swr = null;
        target.ivAdd = null;
        target.ivEmtity = null;
        target.rlTip = null;

        ivAddView.setOnClickListener(null);
        ivAddView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;

        this.target = null;
    }
}
