/*
 * Connects FamliyFragment's view fields to views in an inflated layout, using ButterKnife's
 * Unbinder and helper classes. The constructor looks up each view by id, assigns it to the
 * matching target field, and sends clicks on the family name, add and arrow views to the
 * fragment's onClick. unbind later clears those fields, removes the three click listeners and
 * drops the target. Each binding can be unbound only once.
 */
package com.ixdelin.lianlianujia.uirebild.famliy;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.famliy.custom.MyCustomViewPager;
import com.ixdelin.lianlianujia.view.VpSwipeRefreshLayout;
import com.youth.banner.Banner;

public class FamliyFragment_ViewBinding<T extends FamliyFragment> implements Unbinder {
    /**
     * Non-null until unbind, and used to detect a second unbind.
     */
    protected T target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target
     * fields are cleared.
     */
    private View tvFnameClickView;
    private View ivAddClickView;
    private View ivTobottonClickView;

    public FamliyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id. The description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_fname, "field 'tvFname' and method 'onClick'");
        target.tvFname = Utils.castView(view, R.id.tv_fname, "field 'tvFname'", TextView.class);
        tvFnameClickView = view;
        // The debouncing listener filters out quick repeated clicks before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_p, "field 'mViewPager'", MyCustomViewPager.class);
        target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
        // viewDivision and viewHeader are plain View fields, so no cast is needed.
        target.viewDivision = Utils.findRequiredView(source, R.id.viewDivision, "field 'viewDivision'");
        target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_tobotton, "field 'ivTobotton' and method 'onClick'");
        target.ivTobotton = Utils.castView(view, R.id.iv_tobotton, "field 'ivTobotton'", ImageView.class);
        ivTobottonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mainAppbar = Utils.findRequiredViewAsType(source, R.id.mainAppbar, "field 'mainAppbar'", AppBarLayout.class);
        target.viewHeader = Utils.findRequiredView(source, R.id.viewHeader, "field 'viewHeader'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvFname = null;
        target.ivAdd = null;
        target.banner = null;
        target.mViewPager = null;
        target.rvRoom = null;
        target.tvTemperature = null;
        target.viewDivision = null;
        target.tvHumidity = null;
        target.llTop = null;
        target.ivTobotton = null;
        target.mainAppbar = null;
        target.viewHeader = null;
        target.refreshLayout = null;

        // Listeners are removed through the saved references, because the target fields holding
        // the same views were cleared just above.
        tvFnameClickView.setOnClickListener(null);
        tvFnameClickView = null;
        ivAddClickView.setOnClickListener(null);
        ivAddClickView = null;
        ivTobottonClickView.setOnClickListener(null);
        ivTobottonClickView = null;

        this.target = null;
    }
}
