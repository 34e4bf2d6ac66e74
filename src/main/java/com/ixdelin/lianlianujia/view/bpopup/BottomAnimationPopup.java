/*
 * Bottom popup that lists PopupItmeBean entries under up to two titles, with a cancel button, and
 * slides in and out through the base popup window's translate animation. The constructor stores
 * the selection callback and then fills the views inflated by onCreatePopupView, so mPopView must
 * already be set when bindEvent runs. A tap on an entry hands that bean to the callback and then
 * closes the popup. The cancel button only closes it.
 */
package com.ixdelin.lianlianujia.view.bpopup;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.bpopup.adapter.PopupItmeAdapter;
import com.ixdelin.lianlianujia.view.bpopup.bean.PopupItmeBean;
import com.ixdelin.lianlianujia.view.popupview.BasePopupWindow;

import java.util.List;

/**
 * 描述：底部动画弹窗
 */
public class BottomAnimationPopup extends BasePopupWindow implements View.OnClickListener {

    private View mPopView;

    private TextView tvTitle1, tvTitle2, tvCancel;

    private PopupItmeAdapter adapter;

    private RecyclerView recyclerview;

    private OnClickSelectLisenter lisenter;


    public BottomAnimationPopup(Activity context, List<PopupItmeBean> items,
                                String title1, int title1Colour, String title2, int title2Colour,
                                boolean hideTitle2, String cancelBtnText, int itmeColour, int cancelColor,
                                OnClickSelectLisenter listener) {
        super(context);
        lisenter = listener;
        bindEvent(items, title1, title1Colour, title2, title2Colour, hideTitle2, cancelBtnText, itmeColour, cancelColor);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(700, 0, 300);
    }

    @Override
    protected Animation initExitAnimation() {
        // Exit uses the show animation's arguments in reverse order, so the panel leaves along the
        // path it came in.
        return getTranslateAnimation(0, 700, 300);
    }

    @Override
    public View getClickToDismissView() {
        return mPopView.findViewById(R.id.rlDissmiss);
    }

    @Override
    public View onCreatePopupView() {
        mPopView = LayoutInflater.from(getContext()).inflate(R.layout.popup_bottom_animation, null);
        return mPopView;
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
        return mPopView.findViewById(R.id.llGrop);
    }

    private void bindEvent(final List<PopupItmeBean> items, String title1,
                           int title1Colour, String title2, int title2Colour, boolean hideTitle2,
                           String cancelBtnText, int itmeColour, int cancelColor) {
        tvTitle1 = mPopView.findViewById(R.id.tvTitle1);
        tvTitle1.setText(title1);
        // A colour of 0 keeps the layout's own colour. The same rule holds for title2Colour,
        // cancelColor and, in the adapter, itmeColour.
        if (title1Colour != 0) {
            tvTitle1.setTextColor(title1Colour);
        }
        tvTitle2 = mPopView.findViewById(R.id.tvTitle2);

        if (!TextUtils.isEmpty(title2)) {
            tvTitle2.setText(title2);
        }
        if (title2Colour != 0) {
            tvTitle2.setTextColor(title2Colour);
        }

        // hideTitle2 wins over any title2 text: the view is removed from the layout even after its
        // text was set.
        if (hideTitle2) {
            tvTitle2.setVisibility(View.GONE);
        }
        tvCancel = mPopView.findViewById(R.id.tvCancel);
        if (!TextUtils.isEmpty(cancelBtnText)) {
            tvCancel.setText(cancelBtnText);
        }
        if (cancelColor != 0) {
            tvCancel.setTextColor(cancelColor);
        }
        recyclerview = mPopView.findViewById(R.id.recyclerview);
        adapter = new PopupItmeAdapter(items, itmeColour);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        // Routes to onClick below, which closes the popup only when the clicked view is tvCancel.
        tvCancel.setOnClickListener(this::onClick);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // items is the list the adapter was built on, so position indexes the bean shown
                // in the tapped row. The callback runs before the popup closes.
                lisenter.onClick(items.get(position));
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            dismiss();
        }
    }

    public interface OnClickSelectLisenter {
        void onClick(PopupItmeBean bean);
    }
}
