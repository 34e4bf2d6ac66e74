/*
 * Fills each view field of ProductSelectActivity from the source layout with ButterKnife's
 * required lookup, which throws if an id is absent or the view has another type, and unbind clears
 * them all again.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class ProductSelectActivity_ViewBinding<T extends ProductSelectActivity> implements Unbinder {
    protected T target;

    /**
     * Once this constructor has run, ivBack is non-null, so initView skips its own findViewById
     * lookups.
     */
    public ProductSelectActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack_pd, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llEwm = Utils.findRequiredViewAsType(source, R.id.ll_ewm, "field 'llEwm'", LinearLayout.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.ivXx = Utils.findRequiredViewAsType(source, R.id.iv_xx, "field 'ivXx'", ImageView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.ivSs = Utils.findRequiredViewAsType(source, R.id.iv_ss, "field 'ivSs'", ImageView.class);
        target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
        target.ttLb = Utils.findRequiredViewAsType(source, R.id.tt_lb, "field 'ttLb'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works only once, because the last step nulls target and a second call then
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.llEwm = null;
        target.editSearch = null;
        target.ivXx = null;
        target.recyclerview = null;
        target.ivSs = null;
        target.llTips = null;
        target.ttLb = null;

        this.target = null;
    }

}
