/*
 * Binds StartActivity's four views: the constructor looks up each required view by id in source
 * and assigns it to the package-visible field. unbind nulls those fields and the target so the
 * views can be released, and it may run only once.
 */
package com.ixdelin.lianlianujia.uirebild;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class StartActivity_ViewBinding<T extends StartActivity> implements Unbinder {
    protected T target;

    public StartActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Fails at once if the view is missing or has another type; the quoted field name appears
        // in that error.
        target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt_s, "field 'tvTt'", TextView.class);
        target.tvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'tvCc'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTt = null;
        target.tvCc = null;
        target.ivLogo = null;
        target.ivPhone = null;
        this.target = null;
    }
}
