/*
 * Bottom popup that lists ValuteBean options in a RecyclerView and reports the index of the tapped
 * row. The constructor runs bindEvent, which finds views inside popupView, so onCreatePopupView
 * must have inflated the layout before then. setList refills the single list the adapter was built
 * on and notifies the adapter. A tap forwards the position to the registered OnSelectOption and
 * then dismisses the popup.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ValuteBean;
import com.ixdelin.lianlianujia.uirebild.new_scene.popup.adapter.StatusAdapter;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.view.popupview.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SelectFunctionBottomPopup extends BasePopupWindow implements View.OnClickListener {

    ////////////////////////////数据////////////////////////////////
    private List<ValuteBean> list = new ArrayList<>();


    ////////////////////////////View////////////////////////////////
    private RecyclerView recyclerview;
    private TextView tvTips;
    /**
     * Assigned only in onCreatePopupView. bindEvent and every view lookup here read it, so that
     * method must run first.
     */
    private View popupView;


    private StatusAdapter statusAdapter;
    private OnSelectOption onSelectOption;


    public SelectFunctionBottomPopup(Context context) {
        super(context);
        bindEvent();
    }


    /**
     * Mutates the list the adapter holds instead of replacing it, so the adapter keeps showing it.
     * list1 must not be null, and an empty list1 leaves no rows.
     */
    public void setList(List<ValuteBean> list1) {
        if (list.size() > 0) {
            list.clear();
        }
        list.addAll(list1);
        statusAdapter.notifyDataSetChanged();
    }

    private void bindEvent() {
        tvTips = popupView.findViewById(R.id.tv_);
        recyclerview = popupView.findViewById(R.id.recyclerview);
        statusAdapter = new StatusAdapter(list);
        recyclerview.setAdapter(statusAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.addItemDecoration(new SimplePaddingDecoration(getContext()));
        statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setOnSelectOption must be called before any row can be tapped, because the
                // listener is used without a null check. The position indexes the list last given
                // to setList.
                onSelectOption.onSelect(position);
                dismiss();
            }
        });
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected Animation initShowAnimation() {
        // Show and exit pass mirrored first arguments, 500 to 0 and 0 to 500, with the same 300.
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateAnimation(0, 500, 300);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.rl_dissmiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext())
                .inflate(R.layout.popup_select_function_bottom, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_grop);
    }

    @Override
    public void onClick(View v) {
    }

    public void setOnSelectOption(OnSelectOption onSelectOption) {
        this.onSelectOption = onSelectOption;
    }

    public interface OnSelectOption {
        void onSelect(int position);
    }
}
