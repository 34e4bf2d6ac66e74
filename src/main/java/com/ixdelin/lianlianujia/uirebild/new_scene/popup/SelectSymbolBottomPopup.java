/*
 * Shows a list of strings in a bottom popup and returns the tapped row's index to a callback.
 * bindEvent, run from the constructor, reads views from popupView, so onCreatePopupView has to
 * have inflated the layout first. The adapter wraps the field list, which setList empties and
 * refills in place before notifying the adapter. A tap calls the listener and then dismisses the
 * popup.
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
import com.ixdelin.lianlianujia.uirebild.new_scene.popup.adapter.StatusTextAdapter;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.view.popupview.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Same popup and layout as SelectFunctionBottomPopup, but it lists plain strings through
 * StatusTextAdapter.
 */
public class SelectSymbolBottomPopup extends BasePopupWindow implements View.OnClickListener {

    ////////////////////////////数据////////////////////////////////
    private List<String> list = new ArrayList<>();


    ////////////////////////////View////////////////////////////////
    private RecyclerView recyclerview;
    private TextView tvTips;
    /**
     * Set only in onCreatePopupView. bindEvent, getClickToDismissView and initAnimaView all read
     * it, so they depend on that call.
     */
    private View popupView;


    private StatusTextAdapter statusAdapter;
    private OnSelectOption onSelectOption;


    public SelectSymbolBottomPopup(Context context) {
        super(context);
        bindEvent();
    }


    /**
     * The list object is never replaced, only cleared and refilled, because the adapter was
     * constructed on it. A null list1 fails in addAll, and an empty one shows no rows.
     */
    public void setList(List<String> list1) {
        if (list.size() > 0) {
            list.clear();
        }
        list.addAll(list1);
        statusAdapter.notifyDataSetChanged();
    }

    private void bindEvent() {
        tvTips = popupView.findViewById(R.id.tv_);
        recyclerview = popupView.findViewById(R.id.recyclerview);
        statusAdapter = new StatusTextAdapter(list);
        recyclerview.setAdapter(statusAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.addItemDecoration(new SimplePaddingDecoration(getContext()));
        statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // onSelectOption is called unchecked, so it must be registered before the popup
                // can be tapped. The position is the string's index in the list last passed to
                // setList.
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
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateAnimation(0, 500, 300);
    }

    @Override
    public View getClickToDismissView() {
        // findViewById returns null if the inflated layout has no rl_dissmiss view, so that id
        // must stay in the shared layout.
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
