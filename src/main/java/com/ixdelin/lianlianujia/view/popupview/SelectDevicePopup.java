/*
 * Device picker popup that lists the caller's DeviceDB list in a vertical RecyclerView. When a row
 * is tapped, it passes that device, plus the name and position stored by setType, to the callback
 * and dismisses. The constructor keeps a weak reference to the activity and the list before
 * bindEvent builds the adapter, layout manager, padding decoration and click handler. The exit
 * animation call swaps the first two arguments of the show call.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.view.popupview.adapter.SelectDevicesAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <pre>
 *     desc   :选择 设备
 * </pre>
 */
public class SelectDevicePopup extends BasePopupWindow {

    private View popupView;
    private OnShuruClcikLisenter onShuruClcikLisenter;
    private int fid;
    private String name;
    private int positions;
    private SelectDevicesAdapter selectDevicesAdapter;
    private RecyclerView recyclerView;
    private List<DeviceDB> dbs;  //设备列表
    private WeakReference<Context> weakReference;

    /**
     * These values are echoed back unchanged with the chosen device. If this is never called, the
     * callback receives a null name and position 0.
     */
    public void setType(String name, int fId,int position){
        this.name=name;
        this.fid=fId;
        this.positions=position;

    }


    public SelectDevicePopup(Activity context, List<DeviceDB> deviceDBS) {
        super(context);
        // The activity is held only weakly. bindEvent reads the reference while the constructor
        // still holds the activity, so get() returns it there.
        weakReference=new WeakReference<Context>(context);
        this.dbs=deviceDBS;
        bindEvent();
    }


    @Override
    protected Animation initShowAnimation() {
        return getRLTranslateAnimation(500, 0, 300);
    }

    @Override
    protected Animation initExitAnimation() {
        return getRLTranslateAnimation(0, 500, 300);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.ll_grop);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_suiyitie2, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {
        if (popupView != null) {
            selectDevicesAdapter=new SelectDevicesAdapter(dbs);
            recyclerView = popupView.findViewById(R.id.recyclerview);
            recyclerView.setAdapter(selectDevicesAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(weakReference.get()));
            recyclerView.addItemDecoration(new SimplePaddingDecoration(weakReference.get()));

            selectDevicesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped position indexes the list this popup holds, so that list has to
                    // match what the adapter displays. The callback is called without a null check
                    // and must be set first.
                    onShuruClcikLisenter.onClick(dbs.get(position),name,positions);
                    dismiss();

                }
            });

        }
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    public interface OnShuruClcikLisenter {
        void onClick(DeviceDB deviceDBS,String name,int position);
    }


}
