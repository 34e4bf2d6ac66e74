/*
 * Popup that lists caller-supplied strings in a RecyclerView and reports the tapped row's
 * position. The constructor stores data and the listener first. bindEvent then builds a
 * StatusTextAdapter over data and wires its item-click callback, which forwards the position and
 * dismisses. bindEvent binds only when popupView, assigned in onCreatePopupView, already exists;
 * otherwise the list gets no adapter and no click handling.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.new_scene.popup.adapter.StatusTextAdapter;

import java.util.List;

public class PopupListSelect extends BasePopupWindow implements View.OnClickListener {
    private View popupView;

    private RecyclerView recyclerview;
    private StatusTextAdapter adapter;
    private  OnItemLisenter onItemLisenter;

    private List<String> data;


    public PopupListSelect(Activity context, List<String> data, OnItemLisenter onItemLisenter) {
        super(context);
        // data and the listener must be assigned before bindEvent, because the adapter is built
        // from data there.
        this.data = data;
        this.onItemLisenter = onItemLisenter;

        bindEvent();

    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.ll_grop);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_select_list, null);

        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    /**
     * Left empty because row taps are handled by the adapter's item listener in bindEvent, not by
     * this view listener.
     */
    @Override
    public void onClick(View view) {

    }



    private void bindEvent() {

        if (popupView != null) {
            recyclerview = popupView.findViewById(R.id.recyclerview);


            adapter = new StatusTextAdapter(data);
            recyclerview.setAdapter(adapter);
            recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerview.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is 0-based, unlike the 1-based indices of NewBottomPopupWindow, so
                    // the third row reports 2.
                    onItemLisenter.onItem(position);
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

    }


    public interface OnItemLisenter{
        void onItem(int i);
    }
}
