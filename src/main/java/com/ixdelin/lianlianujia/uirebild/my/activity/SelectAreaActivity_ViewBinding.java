/*
 * Binds the area-selection screen's title, two tappable labels and the map view to the activity's
 * fields. It also sends clicks on those labels and on the back icon to the activity's single
 * onViewClicked method. Each clickable view is also kept in a private field so unbind() can detach
 * its listener after the activity's fields are nulled.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixdelin.lianlianujia.R;

public class SelectAreaActivity_ViewBinding<T extends SelectAreaActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields are kept only so unbind() can remove their click listeners.
     */
    private View tvBcView;
    private View tvAreaView;
    private View ivBackView;

    public SelectAreaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the click method, so the same view object is cast,
        // stored and given a listener.
        View view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onViewClicked'");
        target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
        tvBcView = view;
        // DebouncingOnClickListener drops rapid repeat taps. All three listeners call the same
        // method, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        // The back icon is bound only for clicks; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvBc = null;
        target.tvArea = null;
        target.mapView = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // onto the activity.
        tvBcView.setOnClickListener(null);
        tvBcView = null;
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
