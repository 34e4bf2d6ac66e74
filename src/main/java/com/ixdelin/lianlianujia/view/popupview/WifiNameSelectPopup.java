/*
 * Shows a list of ScaleItemBean rows under a name header, reports the tapped row, then closes. It
 * follows the same flow as ScalePopup3_2: an empty list is bound during construction, and
 * setWifiList rebuilds the adapter, decoration and click handler. It has no overload that hides
 * the title, and it supplies no view for tap-to-dismiss.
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
 * 用于选择wifi界面
 */
public class WifiNameSelectPopup extends BasePopupWindow{
    private RecyclerView recyclerView;
    private WeakReference<Activity> weakReference;
    private List<ScaleItemBean> list;
    private View popupView;
    private ScaleItemAdapter scalePopup3Adapter;
    // 点击显示名称的位置
    private int positon;
    private OnClickScalePopupItemLisenter onClickScalePopupItemLisenter;
    private TextView textView;
    /**
     * Kept so setWifiList can remove the current decoration before it adds the next one.
     */
    private RecyclerView.ItemDecoration paddingDecoration;


    public WifiNameSelectPopup(Activity context) {
        super(context);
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
        // The adapter is built on the caller's list, while this.list keeps its own copy.
        scalePopup3Adapter=new ScaleItemAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(weakReference.get()));
        recyclerView.setAdapter(scalePopup3Adapter);
        // Without this removal, each call would stack one more padding decoration on the rows.
        recyclerView.removeItemDecoration(paddingDecoration);
        paddingDecoration=new SimplePaddingDecoration(weakReference.get());
        recyclerView.addItemDecoration(paddingDecoration);
        // The new adapter has no click handler until this runs, so rows would not respond.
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
        // Returns null, so no view is supplied for tap-to-dismiss.
        return null;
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
                // Sends the row index and the positon field, then dismisses. The listener must be
                // set before the first tap.
                onClickScalePopupItemLisenter.onClick(position,WifiNameSelectPopup.this.positon);
                dismiss();
            }
        });
    }

    /**
     * pupwindow中item被点击时
     */
    public interface OnClickScalePopupItemLisenter{
        void onClick(int itemPosition,int popupPosition);
    }
    public void setOnClickScalePopupItemLisenter(OnClickScalePopupItemLisenter onClickScalePopupItemLisenter){
        this.onClickScalePopupItemLisenter=onClickScalePopupItemLisenter;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
