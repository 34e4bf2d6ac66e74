/*
 * Shows a small auto-positioned scene menu with entries to add a network scene, add a LAN scene or
 * open the network scene record. Each tap calls the matching listener method and then closes the
 * popup. Clicks are wired in bindEvent, which runs from the constructor after the base class has
 * set everything up.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.ixdelin.lianlianujia.R;

import java.lang.ref.WeakReference;

public class SceneMenuPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private OnClickViewLisenter onClickViewLisenter;
    private WeakReference<Activity> context;

    /**
     * One method per menu entry: tvAddNetScene, tvAddLanScene and tvNetSceneRecord.
     */
    public interface OnClickViewLisenter {
        void onAddNetScene();

        void onAddLanScene();

        void onNetSceneRecord();
    }

    public void setOnClickViewLisenter(OnClickViewLisenter onClickViewLisenter) {
        this.onClickViewLisenter = onClickViewLisenter;
    }

    /**
     * Sized to wrap its content; bindEvent runs after super so it can use the already-inflated
     * popupView.
     */
    public SceneMenuPopup(Activity context) {
        super(context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.context = new WeakReference<>(context);
        bindEvent();
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    public View onCreatePopupView() {
        setAutoLocatePopup(true);
        // Inflated with a null parent, so the layout's root parameters are not applied against any
        // container.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_grzx_xj, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        // rv_group is the view returned for the popup's animation.
        return popupView.findViewById(R.id.rv_group);
    }

    private void bindEvent() {
        // Entries are wired only if popupView has been set by this point; otherwise taps do
        // nothing.
        if (popupView != null) {
            popupView.findViewById(R.id.tvAddNetScene).setOnClickListener(this);
            popupView.findViewById(R.id.tvNetSceneRecord).setOnClickListener(this);
            popupView.findViewById(R.id.tvAddLanScene).setOnClickListener(this);
        }
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
    }


    @Override
    public View getClickToDismissView() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // The listener must be registered before a tap, since it is called without a null check;
        // dismiss always follows the callback.
        switch (v.getId()) {
            case R.id.tvAddNetScene:
                onClickViewLisenter.onAddNetScene();
                dismiss();
                break;
            case R.id.tvNetSceneRecord:
               onClickViewLisenter.onNetSceneRecord();
                dismiss();
                break;
            case R.id.tvAddLanScene:
               onClickViewLisenter.onAddLanScene();
                dismiss();
                break;
        }
    }
}
