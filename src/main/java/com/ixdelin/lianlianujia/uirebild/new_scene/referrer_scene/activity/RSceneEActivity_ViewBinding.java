/*
 * Connects RSceneEActivity's views and clicks. The constructor looks up each required view in
 * source by id, assigns the matching activity fields, and gives six views a
 * DebouncingOnClickListener that forwards to target.onClick. unbind undoes all of this and may run
 * only once, because it clears target at the end and throws if target is already null.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class RSceneEActivity_ViewBinding<T extends RSceneEActivity> implements Unbinder {
    /**
     * Stays non-null until unbind; null marks the bindings as cleared.
     */
    protected T target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View viewSmokeEx;
    private View viewRoboticEx;
    private View viewClkgEx;
    private View viewEnable;
    private View viewBack;
    private View viewOk;

    public RSceneEActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The required lookups fail at once if the id is missing from the layout or the view has a
        // different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tvSceneName, "field 'tvSceneName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSmokeEx, "field 'tvSmokeEx' and method 'onClick'");
        target.tvSmokeEx = Utils.castView(view, R.id.tvSmokeEx, "field 'tvSmokeEx'", TextView.class);
        viewSmokeEx = view;
        // DebouncingOnClickListener drops a click that follows another too closely, then passes
        // the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRoboticEx, "field 'tvRoboticEx' and method 'onClick'");
        target.tvRoboticEx = Utils.castView(view, R.id.tvRoboticEx, "field 'tvRoboticEx'", TextView.class);
        viewRoboticEx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvClkgEx, "field 'tvClkgEx' and method 'onClick'");
        target.tvClkgEx = Utils.castView(view, R.id.tvClkgEx, "field 'tvClkgEx'", TextView.class);
        viewClkgEx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEnable, "field 'tvEnable' and method 'onClick'");
        target.tvEnable = Utils.castView(view, R.id.tvEnable, "field 'tvEnable'", TextView.class);
        viewEnable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.llBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'llBot'", LinearLayout.class);
        // ivBack and tvOk have no activity fields; they get only a click listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
        viewOk = view;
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
        // A second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvSceneName = null;
        target.tvSmokeEx = null;
        target.tvRoboticEx = null;
        target.tvClkgEx = null;
        target.tvEnable = null;
        target.tvTips = null;
        target.llBot = null;

        // Removing each listener drops the anonymous listener's reference to the activity before
        // the view field is cleared.
        viewSmokeEx.setOnClickListener(null);
        viewSmokeEx = null;
        viewRoboticEx.setOnClickListener(null);
        viewRoboticEx = null;
        viewClkgEx.setOnClickListener(null);
        viewClkgEx = null;
        viewEnable.setOnClickListener(null);
        viewEnable = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewOk.setOnClickListener(null);
        viewOk = null;

        // Cleared last so that the guard above rejects a repeated unbind.
        this.target = null;
    }
}
