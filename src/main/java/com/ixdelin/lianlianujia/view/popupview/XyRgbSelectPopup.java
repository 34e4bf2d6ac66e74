/*
 * Offers a fixed two-row choice, with XY at position 0 and RGB at position 1, and reports the
 * tapped index to a listener before closing. The list, adapter, spacing decoration and click
 * handler are set up once in the constructor and never rebuilt.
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

/**
 * 从XY与RGB中选择一项
 */
public class XyRgbSelectPopup extends BasePopupWindow{
    private RecyclerView recyclerView;
    private WeakReference<Activity> weakReference;
    private List<ScaleItemBean> list;
    private View popupView;
    private ScaleItemAdapter scalePopup3Adapter;
    private OnClickScalePopupItemLisenter onClickScalePopupItemLisenter;


    public XyRgbSelectPopup(Activity context) {
        super(context);

        weakReference=new WeakReference<>(context);
        bindEvent();
    }





    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Supplies rl_dissmiss as the view for tap-to-dismiss.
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

    private void bindEvent() {
        recyclerView=(RecyclerView)popupView.findViewById(R.id.recyclerview);
        // list has no initializer and is first assigned here, so the constructor's call builds the
        // two rows, each passed false.
        if (list==null){
            list = new ArrayList<>();
            list.add(new ScaleItemBean("XY",false));
            list.add(new ScaleItemBean("RGB",false));
        }
        scalePopup3Adapter=new ScaleItemAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(weakReference.get()));
        recyclerView.setAdapter(scalePopup3Adapter);
        // Added once without removal, because bindEvent runs only from the constructor.
        recyclerView.addItemDecoration(new SimplePaddingDecoration(weakReference.get()));
        setLisenter();
    }
    private void setLisenter(){
        scalePopup3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The index maps to the rows above, so 0 is XY and 1 is RGB. The listener has no
                // null check.
                onClickScalePopupItemLisenter.onClick(position);
                dismiss();
            }
        });
    }

    /**
     * pupwindow中item被点击时
     */
    public interface OnClickScalePopupItemLisenter{
        void onClick(int itemPosition);
    }
    public void setOnClickScalePopupItemLisenter(OnClickScalePopupItemLisenter onClickScalePopupItemLisenter){
        this.onClickScalePopupItemLisenter=onClickScalePopupItemLisenter;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
