/*
 * Bottom-sheet chooser with three text options. The caller's three strings go into tv1 to tv3, and
 * tapping one reports its 1-based index to the OnClickSelectLisenter and then dismisses. The view
 * tree comes from onCreatePopupView, which stores it in popupView. bindEvent and the lookups for
 * the dismiss area (rl_dissmiss) and the animated group (llGrop) all read that field, so it must
 * be inflated before the constructor body runs.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class NewBottomPopupWindow extends BasePopupWindow implements View.OnClickListener{

    private View popupView;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    /**
     * Set before bindEvent and never null-checked in onClick, so a null listener passed in fails
     * on the first option tap.
     */
    private OnClickSelectLisenter lisenter;

    public NewBottomPopupWindow(Activity activity,String text1,String text2,String text3,OnClickSelectLisenter onClickSelectLisenter) {
        super(activity);
        lisenter=onClickSelectLisenter;

        bindEvent(text1,text2,text3);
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
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.new_bottom_popup_window,null);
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
        return popupView.findViewById(R.id.llGrop);
    }


    private void bindEvent(String text1,String text2,String text3){

        tv1 = popupView.findViewById(R.id.tv1);
        tv1.setText(text1);
        tv2 = popupView.findViewById(R.id.tv2);
        tv2.setText(text2);
        tv3 = popupView.findViewById(R.id.tv3);
        tv3.setText(text3);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);



    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv1:
                // The index is 1-based: tv1 reports 1 and tv3 reports 3. The listener runs before
                // dismiss().
                lisenter.onClick(1);
                dismiss();
                break;
            case R.id.tv2:
                lisenter.onClick(2);
                dismiss();
                break;
            case R.id.tv3:
                lisenter.onClick(3);
                dismiss();
                break;
        }
    }


    public interface OnClickSelectLisenter{
        void onClick(int i);
    }

}
