/*
 * Wires four clickable views of the Wi-Fi setup screen (back, hotspot select, next and password
 * toggle) to the activity's single onClick, and leaves field binding to the
 * FanInWifiActivity_ViewBinding superclass. Each listener is a ButterKnife
 * DebouncingOnClickListener, which drops clicks that arrive too close together. unbind first lets
 * the superclass clear its bindings, then removes these listeners.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class GatwayChangeNetWorkActivity_ViewBinding<T extends GatwayChangeNetWorkActivity> extends FanInWifiActivity_ViewBinding<T> {
    /**
     * These references are kept only so unbind can detach their listeners.
     */
    private View ivBackView;
    private View ivSelectView;
    private View tvNextView;
    private View ivPasswordDView;

    public GatwayChangeNetWorkActivity_ViewBinding(final T target, View source) {
        // The superclass binds the shared fields, such as the Wi-Fi name and password views,
        // before these click handlers are attached.
        super(target, source);

        View view;
        // findRequiredView throws if the id is missing from the layout. The string names the
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select, "method 'onClick'");
        ivSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_password_d, "method 'onClick'");
        ivPasswordDView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The superclass clears its bindings first, then each listener here is removed and its
        // reference dropped.
        super.unbind();

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSelectView.setOnClickListener(null);
        ivSelectView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        ivPasswordDView.setOnClickListener(null);
        ivPasswordDView=null;
    }
}
