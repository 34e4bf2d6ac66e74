/*
 * Binds the activity's view fields by finding each one by id inside a source view, and clears them
 * all again on unbind. The constructor has to run first. A second call to unbind throws, because
 * the first call leaves target null.
 */
package com.ixdelin.lianlianujia.uirebild.daily.shared;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class DeviceSharedListActivity_ViewBinding<T extends DeviceSharedListActivity> implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind. That null value is what marks the
     * bindings as cleared.
     */
    protected T target;

    /**
     * Each lookup needs a view with that id and type to exist under source, or binding fails. The
     * quoted field name is passed only for the failure message.
     */
    public DeviceSharedListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvBc = Utils.findRequiredViewAsType(source, R.id.tvBc, "field 'tvBc'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so that the null check and the field clearing act on the same
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.tvBc = null;
        target.recyclerview = null;
        target.swr = null;

        this.target = null;
    }
}
