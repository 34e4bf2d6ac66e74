/*
 * Presents a list menu of device actions whose rows depend on the constructor flags, and reports
 * the tapped row along with a caller-set value. Each constructor stores its flags and a weak
 * reference to the activity, then calls bindEvent. bindEvent builds the string list, hands it to
 * ScaleItemAdapter in a vertical RecyclerView and installs the item click handler. A tap sends the
 * row index and positon to the listener, then dismisses. onDismiss resets positon to 0, so callers
 * set it with setPotiton before each show.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.ScaleItemBean;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.view.popupview.adapter.ScaleItemAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DeviceMenuPopup extends BasePopupWindow {
    private View popupView;
    private RecyclerView recyclerView;
    private List<ScaleItemBean> list;
    private ScaleItemAdapter scalePopup3Adapter;
    /**
     * Echoed back as the second listener argument; it is a caller value, not a row index.
     */
    private int positon;
    /**
     * Defaults to true, so the one-argument constructor yields the longest non-ishw menu.
     */
    private boolean isttt = true;
    private boolean isdelete = false;
    private boolean ishw = false;
    private boolean ismanage = false;
    /**
     * Held weakly so the popup does not keep the activity reachable; strings and the layout
     * manager context are read from it.
     */
    private WeakReference<Activity> weakReference;

    public void setPotiton(int positon) {
        this.positon = positon;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }


    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.rl_dissmiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_device_sz, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_group);
    }

    public DeviceMenuPopup(Activity ctx) {
        super(ctx);
        weakReference = new WeakReference<>(ctx);
        bindEvent();

    }

    public DeviceMenuPopup(Activity ctx, boolean isttt) {
        super(ctx);
        weakReference = new WeakReference<>(ctx);
        this.isttt = isttt;
        bindEvent();
    }

    public DeviceMenuPopup(Activity ctx, boolean isttt, boolean isdelete) {
        super(ctx);
        weakReference = new WeakReference<>(ctx);
        this.isttt = isttt;
        this.isdelete = isdelete;
        bindEvent();
    }

    public DeviceMenuPopup(Activity ctx, boolean isttt, boolean isdelete, boolean ishw) {
        super(ctx);
        weakReference = new WeakReference<>(ctx);
        this.isttt = isttt;
        this.isdelete = isdelete;
        this.ishw = ishw;
        bindEvent();
    }

    public DeviceMenuPopup(Activity ctx, boolean isttt, boolean isdelete, boolean ishw,boolean ismanage) {
        super(ctx);
        weakReference = new WeakReference<>(ctx);
        this.isttt = isttt;
        this.isdelete = isdelete;
        this.ishw = ishw;
        this.ismanage = ismanage;
        bindEvent();
    }

    /**
     * Row order decides the index the listener receives. With the defaults (ishw false, isttt
     * true, isdelete false) the rows are hwdevicefastmatch_pop_tt, delayed, creatscrene_ds,
     * expandlist_sc and delayedswitch_qx, indexes 0 to 4. With ishw and ismanage true they are
     * hwdevicefastmatch_pop_tt, manage, device_share_manage_delete and delayedswitch_qx, indexes 0
     * to 3.
     */
    private void bindEvent() {
        recyclerView = popupView.findViewById(R.id.recyclerview);
        // The list is built only while null, so rows reflect the flags at construction. isttt and
        // isdelete are ignored when ishw is true.
        if (list == null) {
            list = new ArrayList<>();
            if (ishw){
                list.add(new ScaleItemBean((weakReference.get()).getString(R.string.hwdevicefastmatch_pop_tt), false));
                if (ismanage){
                    list.add(new ScaleItemBean((weakReference.get()).getString(R.string.manage), false));

                }
                list.add(new ScaleItemBean((weakReference.get()).getString(R.string.device_share_manage_delete), false));
            }else {
                list.add(new ScaleItemBean((weakReference.get()).getString(R.string.hwdevicefastmatch_pop_tt), false));
                if (isttt) {
                    list.add(new ScaleItemBean((weakReference.get()).getString(R.string.delayed), false));
                    list.add(new ScaleItemBean((weakReference.get()).getString(R.string.creatscrene_ds), false));
                    list.add(new ScaleItemBean((weakReference.get()).getString(R.string.expandlist_sc), false));
                }
                // isdelete adds its own expandlist_sc row after the isttt group. For example,
                // isttt false with isdelete true gives three rows: hwdevicefastmatch_pop_tt,
                // expandlist_sc and delayedswitch_qx.
                if (isdelete) {
                    list.add(new ScaleItemBean((weakReference.get()).getString(R.string.expandlist_sc), false));
                }
            }
            list.add(new ScaleItemBean((weakReference.get()).getString(R.string.delayedswitch_qx), false));
        }


        scalePopup3Adapter = new ScaleItemAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(weakReference.get()));
        recyclerView.setAdapter(scalePopup3Adapter);
        // Each call adds another decoration; bindEvent runs once per constructor.
        recyclerView.addItemDecoration(new SimplePaddingDecoration(weakReference.get()));
        setLisenter();
    }

    /**
     * Only drops this popup's reference; the RecyclerView object keeps its adapter and decoration.
     */
    public void onDestory() {
        if (recyclerView != null) {
            recyclerView = null;
        }
    }

    private void setLisenter() {
        scalePopup3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the row index in list as built by bindEvent. The listener runs
                // before dismiss(), so it still sees the positon set for this show.
                onClickScalePopupItemLisenter.onClick(position,positon);
                dismiss();
            }
        });
    }


    public void setOnClickScalePopupItemLisenter(OnClickScalePopupItemLisenter onClickScalePopupItemLisenter) {
        this.onClickScalePopupItemLisenter = onClickScalePopupItemLisenter;
    }


    private OnClickScalePopupItemLisenter onClickScalePopupItemLisenter;

    @Override
    public void onDismiss() {
        super.onDismiss();
        positon=0;
    }

    /**
     * 菜单item监听
     */
    public interface OnClickScalePopupItemLisenter {
        void onClick(int item,int positon);
    }


}
