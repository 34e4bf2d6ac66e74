/*
 * Connects AmendPassWordActivity's sixteen view fields to the layout. It routes clicks on four of
 * them (the back icon, the two eye icons and the submit button) to the activity's single onClick.
 * For those four, the view is looked up once, cast into its field and kept in a ClickView field so
 * unbind can detach its listener. unbind nulls every field, clears the four listeners and then
 * drops the target, after which a second call throws.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class AmendPassWordActivity_ViewBinding<T extends AmendPassWordActivity> implements Unbinder {
    protected T target;

    /**
     * Views that received click listeners, kept only so unbind can clear them.
     */
    private View ivBackClickView;
    private View ivPasswordD2ClickView;
    private View btLoginClickView;
    private View ivPasswordD3ClickView;

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public AmendPassWordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if iv_back is missing. castView then checks that it is an
        // ImageView, so one lookup serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // Each listener passes the clicked view to onClick, which tells the four views apart by
        // getId. ButterKnife's DebouncingOnClickListener ignores a click that arrives before it
        // re-enables itself after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
        target.llLoginPassword = Utils.findRequiredViewAsType(source, R.id.ll_login_password, "field 'llLoginPassword'", LinearLayout.class);
        target.llPw = Utils.findRequiredViewAsType(source, R.id.ll_pw, "field 'llPw'", LinearLayout.class);
        target.editPassword2 = Utils.findRequiredViewAsType(source, R.id.edit_password2, "field 'editPassword2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_password_d2, "field 'ivPasswordD2' and method 'onClick'");
        target.ivPasswordD2 = Utils.castView(view, R.id.iv_password_d2, "field 'ivPasswordD2'", ImageView.class);
        ivPasswordD2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llLoginPassword2 = Utils.findRequiredViewAsType(source, R.id.ll_login_password2, "field 'llLoginPassword2'", LinearLayout.class);
        target.llPw2 = Utils.findRequiredViewAsType(source, R.id.ll_pw2, "field 'llPw2'", LinearLayout.class);
        // The submit button shares the same onClick, and its branch there runs the form checks and
        // the request.
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        btLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.editPassword3 = Utils.findRequiredViewAsType(source, R.id.edit_password3, "field 'editPassword3'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_password_d3, "field 'ivPasswordD3' and method 'onClick'");
        target.ivPasswordD3 = Utils.castView(view, R.id.iv_password_d3, "field 'ivPasswordD3'", ImageView.class);
        ivPasswordD3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llLoginPassword3 = Utils.findRequiredViewAsType(source, R.id.ll_login_password3, "field 'llLoginPassword3'", LinearLayout.class);
        target.llPw3 = Utils.findRequiredViewAsType(source, R.id.ll_pw3, "field 'llPw3'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.tvBc = null;
        target.llTop = null;
        target.editPassword = null;
        target.llLoginPassword = null;
        target.llPw = null;
        target.editPassword2 = null;
        target.ivPasswordD2 = null;
        target.llLoginPassword2 = null;
        target.llPw2 = null;
        target.btLogin = null;
        target.editPassword3 = null;
        target.ivPasswordD3 = null;
        target.llLoginPassword3 = null;
        target.llPw3 = null;

        // Listeners are removed so the views no longer reach the activity through the captured
        // target.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        ivPasswordD2ClickView.setOnClickListener(null);
        ivPasswordD2ClickView = null;
        btLoginClickView.setOnClickListener(null);
        btLoginClickView = null;
        ivPasswordD3ClickView.setOnClickListener(null);
        ivPasswordD3ClickView = null;

        this.target = null;
    }
}
