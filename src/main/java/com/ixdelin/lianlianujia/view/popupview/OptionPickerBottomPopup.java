/*
 * Bottom popup that shows a one-column picker of strings and returns the chosen string, with a
 * caller-supplied type code, to an OnSelectOption listener. bindEvent reads views from popupView
 * without a null check, so popupView must already be set by onCreatePopupView when the constructor
 * reaches it. setList fills the picker and seeds the selection with the first entry. The picker
 * listener then keeps select in step with the wheel. Confirm hands select and type to the listener
 * and closes; cancel only closes.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OptionPickerBottomPopup extends BasePopupWindow implements View.OnClickListener{
    private CharacterPickerView characterPickerView;
    private RelativeLayout relativeLayout;
    private TextView tvTitle; //标题
    private  View popupView;
    private List<String> list;

    private OnSelectOption onSelectOption;//选择项

    /**
     * Not read here; passed back unchanged in onSelect so one listener can tell which field the
     * choice is for.
     */
    private int type;//判断是那个布局选择
    /**
     * Seeded by setList and overwritten on each wheel change.
     */
    private String select;//选中的状态

    public OptionPickerBottomPopup(Activity context) {
        super(context);
        bindEvent();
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
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_xb_3, null);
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
        characterPickerView =  popupView.findViewById(R.id.picker);
        characterPickerView.setMaxTextSize(15);
        tvTitle = popupView.findViewById(R.id.tv_tt);

        popupView.findViewById(R.id.tv_qd).setOnClickListener(this);
        popupView.findViewById(R.id.tv_qx).setOnClickListener(this);
    }

    /**
     * mList must hold at least one entry, because list.get(0) throws IndexOutOfBoundsException on
     * an empty list. The same list instance is cleared and refilled on each call. The change
     * listener is registered again each time.
     */
    public void setList(List<String> mList,String title,int type1){
        tvTitle.setText(title);
        type = type1;
        if (list == null){
            list = new ArrayList<>();
        }
        if (list.size() != 0){
            list.clear();
        }
        list.addAll(mList);
        characterPickerView.setPicker(list);//设置列表数据
        select = list.get(0);
        characterPickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int options1, int option2, int options3) {
                LogUtil.e("选择方式",options1+"/"+option2+"/"+options3);
                // options1 is the index in the first wheel column, which matches the position in
                // list.
                select =  list.get(options1);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_qd:
                // select always comes from list, so this branch runs only when the chosen entry
                // itself is null or empty.
                if (TextUtils.isEmpty(select)){
                    ToastUtils.showToast(getContext().getString(R.string.please_select_type));
                }else{
                    // onSelectOption is called without a null check, so setOnSelectOption must run
                    // before the user can confirm.
                    onSelectOption.onSelect(select,type);
                    dismiss();
                }
                break;
            case R.id.tv_qx:
                dismiss();
                break;
        }
    }

    public void setOnSelectOption(OnSelectOption onSelectOption) {
        this.onSelectOption = onSelectOption;
    }


    public interface OnSelectOption{
        void onSelect(String name,int type);
    }
}
