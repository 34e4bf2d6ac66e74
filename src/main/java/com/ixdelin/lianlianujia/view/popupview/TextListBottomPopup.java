/*
 * Shows a bottom popup listing plain strings in a vertical RecyclerView. Tapping a row passes its
 * position to the OnSelectOption listener and closes the popup. bindEvent runs right after the
 * base constructor and relies on popupView having already been inflated by onCreatePopupView.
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
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.uirebild.new_scene.popup.adapter.StatusTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class TextListBottomPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private List<String> list;
    private StatusTextAdapter statusAdapter;
    private RecyclerView recyclerView;
    private OnSelectOption onSelectOption;

    public TextListBottomPopup(Activity activity) {
        super(activity);
        bindEvent();
    }

    public void setList(List<String> listdate){
        // The adapter was built over this same list object, so the contents are replaced in place
        // rather than by assigning a new list to the field.
        if (this.list.size()>0){
            this.list.clear();
        }
        this.list.addAll(listdate);
        // Without this notification, the RecyclerView keeps drawing the rows it had before the
        // refill.
        statusAdapter.notifyDataSetChanged();
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.rl_dissmiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_xb_2, null);
        return popupView;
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
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_grop);
    }

    private void bindEvent() {
        list = new ArrayList<>();
        recyclerView = popupView.findViewById(R.id.recyclerview);
        statusAdapter = new StatusTextAdapter(list);
        recyclerView.setAdapter(statusAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SimplePaddingDecoration(getContext()));
        statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setOnSelectOption must be called before a row can be tapped. The popup closes
                // after the callback returns.
                onSelectOption.onSelect(position);
                dismiss();
            }
        });
    }



    @Override
    public void onClick(View v) {

    }

    public void setOnSelectOption(OnSelectOption onSelectOption) {
        this.onSelectOption = onSelectOption;
    }

    /**
     * Receives the zero-based index of the tapped row within the strings last passed to setList.
     */
    public interface OnSelectOption{
        void onSelect(int position);
    }
}
