/*
 * Shows a titled list of ScaleItemBean rows, reports which row was tapped, then closes. bindEvent
 * wires an empty list during construction. Each setWifiList call rebuilds the adapter, layout
 * manager and spacing decoration, then attaches the click handler again, because the handler
 * belongs to the adapter being replaced. The two-argument overload also shows or hides the title
 * and divider. A listener must be set before any row is tapped.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.ScaleItemBean;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.view.popupview.adapter.ScaleItemAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于给体重秤分配wifi列表
 */
public class ScalePopup3_2 extends BasePopupWindow{
    private RecyclerView recyclerView;
    private WeakReference<Activity> weakReference;
    /**
     * Starts empty in bindEvent and is refilled with a copy of the entries on each setWifiList
     * call.
     */
    private List<ScaleItemBean> list;
    private View popupView;
    private ScaleItemAdapter scalePopup3Adapter;
    // 点击显示名称的位置
    private int positon;
    private OnClickScalePopupItemLisenter onClickScalePopupItemLisenter;
    private TextView textView;
    private TextView line;
    /**
     * Kept so the current decoration can be removed before a new one is added.
     */
    private SimplePaddingDecoration paddingDecoration;

    /**
     * isfriends is only stored in isfirst.
     */
    public ScalePopup3_2(Activity context,boolean isfriends) {
        super(context);
        this.isfirst=isfriends;
        weakReference=new WeakReference<>(context);
        bindEvent();
    }

    /**
     * 设置wifi列表
     * @param list
     */
    public void setWifiList(List<ScaleItemBean> list){
        this.list.clear();
        this.list.addAll(list);
        // The new adapter receives the caller's list, not this.list.
        scalePopup3Adapter=new ScaleItemAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(weakReference.get()));
        recyclerView.setAdapter(scalePopup3Adapter);
        // Removing the old decoration first keeps spacing from stacking. Without it, three calls
        // would leave three decorations, each adding its own offset.
        recyclerView.removeItemDecoration(paddingDecoration);
        paddingDecoration=new SimplePaddingDecoration(weakReference.get());
        recyclerView.addItemDecoration(paddingDecoration);
        // Needed because the click handler was attached to the adapter that was just replaced.
        setLisenter();
    }

    /**
     * 设置wifi列表
     * @param list
     */
    public void setWifiList(List<ScaleItemBean> list,boolean isgone){
        this.list.clear();
        this.list.addAll(list);
        // The title and divider are hidden when isgone is true. The one-argument overload leaves
        // their visibility unchanged.
        textView.setVisibility(isgone ? View.GONE : View.VISIBLE);
        line.setVisibility(isgone ? View.GONE : View.VISIBLE);
        scalePopup3Adapter=new ScaleItemAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(weakReference.get()));
        recyclerView.setAdapter(scalePopup3Adapter);
        recyclerView.removeItemDecoration(paddingDecoration);
        paddingDecoration=new SimplePaddingDecoration(weakReference.get());
        recyclerView.addItemDecoration(paddingDecoration);
        setLisenter();
    }

    /**
     * 标题栏中的设备名称
     */
    public void setName(String name){
        textView.setText(name);
    }



    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Supplies rl_dissmiss as the view for tap-to-dismiss, unlike the text-entry popups, which
        // return null.
        return popupView.findViewById(R.id.rl_dissmiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_wifi_select, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_group);
    }

    private void bindEvent() {
        list=new ArrayList<>();
        recyclerView=(RecyclerView)popupView.findViewById(R.id.recyclerview);
        textView=(TextView) popupView.findViewById(R.id.tv_name);
        line=(TextView) popupView.findViewById(R.id.tv_line);
        scalePopup3Adapter=new ScaleItemAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(weakReference.get()));
        recyclerView.setAdapter(scalePopup3Adapter);
        paddingDecoration=new SimplePaddingDecoration(weakReference.get());
        recyclerView.addItemDecoration(paddingDecoration);
        setLisenter();
    }
    private void setLisenter(){
        scalePopup3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row as itemPosition and the positon field as popupPosition,
                // then closes. The listener is called without a null check.
                onClickScalePopupItemLisenter.onClick(position,ScalePopup3_2.this.positon);
                dismiss();
            }
        });
    }
    private boolean isfirst=false;
    /**
     * pupwindow中item被点击时
     */
    public interface OnClickScalePopupItemLisenter{
        /**
         * itemPosition is the adapter index of the tapped row.
         */
        void onClick(int itemPosition,int popupPosition);
    }
    public void setOnClickScalePopupItemLisenter(OnClickScalePopupItemLisenter onClickScalePopupItemLisenter){
        this.onClickScalePopupItemLisenter=onClickScalePopupItemLisenter;
    }

    @Override
    public void onDismiss() {
        // Only forwards to the base class; nothing is reset on close.
        super.onDismiss();
    }
}
