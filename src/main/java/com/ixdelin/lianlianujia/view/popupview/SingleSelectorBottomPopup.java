/*
 * Bottom popup that shows a list of strings in a WheelView and returns the selected string on
 * confirm. setDataList must run before tv_confirm is pressed: it fills the wheel, moves it to the
 * given index, sets value from that index and installs a listener that overwrites value on each
 * wheel selection. A tv_confirm click passes value to the OnConfirmListener and then dismisses.
 * The entry and exit translate animations take mirrored arguments.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.WheelView;

import java.util.List;

public class SingleSelectorBottomPopup extends BasePopupWindow implements View.OnClickListener {
    private TextView tvConfirm;
    private TextView tvTitle;
    private View popupView;
    /**
     * Holds the current selection; null until setDataList runs.
     */
    private String value;

    private WheelView wheelView;

    private OnConfirmListener onListener;

    public SingleSelectorBottomPopup(Activity context) {

        super(context);

        bindEvent();
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 250);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateAnimation(0, 500, 250);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.rl_dissmiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_bottom_single_selector, null);
        return popupView;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_grop);
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        // Uses popupView without a check, so it must already be inflated when the constructor
        // calls bindEvent.
        tvConfirm = popupView.findViewById(R.id.tv_confirm);
        tvTitle = popupView.findViewById(R.id.tvTitle);
        wheelView = popupView.findViewById(R.id.wheelView);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // value is the row shown at setDataList, then each row the wheel reports.
            onListener.onConfirm(value);
            dismiss();
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * selection must be a valid index into list, because list.get(selection) throws otherwise;
     * with ["A","B","C"] and selection 1, value starts as "B" until the wheel reports another
     * item.
     */
    public void setDataList(List<String> list, int selection) {
        wheelView.setItems(list);
        wheelView.setSeletion(selection);
        value = list.get(selection);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                value = item;
            }
        });

    }

    @Override
    public void onDismiss() {

        super.onDismiss();
    }


    /**
     * Must be set before tv_confirm is clicked, since onClick calls it directly.
     */
    public void setOnConfirmListener(OnConfirmListener onListener) {
        this.onListener = onListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String value);
    }

}
