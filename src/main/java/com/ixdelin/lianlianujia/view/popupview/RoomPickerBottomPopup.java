/*
 * Bottom popup that lists the RoomDB rows with a given fid in a CharacterPickerView and reports
 * the chosen row's id and name. setList must run after construction and before confirming: it
 * reloads rows through LitePal, fills the parallel lists list (names) and roomDBS (rows) so one
 * index means one room, and installs a change listener that keeps select and roomDB in step with
 * the wheel. A confirm with a non-empty select sets ist and calls onSelect. Each onDismiss then
 * calls dismis with ist and resets it, so the listener can tell a confirmed close from any other.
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
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class RoomPickerBottomPopup extends BasePopupWindow implements View.OnClickListener {

    private View popupView;
    /**
     * Names shown by the picker, index-aligned with roomDBS.
     */
    private List<String> list;
    private List<RoomDB> roomDBS;
    /**
     * Raw query result; its items are copied into roomDBS.
     */
    private List<RoomDB> list1;
    private RelativeLayout relativeLayout;
    private CharacterPickerView characterPickerView;
    private int type;
    private String select;
    private RoomDB roomDB;
    /**
     * True only between a confirm and the next onDismiss, which reads and clears it.
     */
    private boolean ist = false;


    private OnSelectOption onSelectOption;
    private TextView tvTitle;

    public RoomPickerBottomPopup(Activity context) {
        super(context);
        bindEvent();
    }

    /**
     * Both lists are reused or recreated here because a confirm sets roomDBS to null.
     */
    public void setList(int fid, String title, int type) {
        tvTitle.setText(title);
        this.type = type;
        if (list == null)
            list = new ArrayList<>();
        if (list.size() != 0) {
            list.clear();
        }
        if (roomDBS == null)
            roomDBS = new ArrayList<>();
        if (roomDBS.size() != 0) {
            roomDBS.clear();
        }

        // Rows come back sorted by rid ascending, so picker index 0 is the room with the smallest
        // rid; fid is turned into a string for the where argument.
        list1 = LitePal.where("fid=?", "" + fid).order("rid asc").find(RoomDB.class);
        roomDBS.addAll(list1);
        for (RoomDB roomDB : roomDBS
        ) {
            list.add(roomDB.getName());
        }
        characterPickerView.setPicker(list);
        characterPickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int optionsleft) {
                LogUtil.e("选择方式", option1 + "/" + option2 + "/" + optionsleft);
                // option1 is the wheel index: option1 = 2 picks the third name and, when roomDBS
                // has at least three rows, the matching RoomDB.
                select = list.get(option1);
                if (roomDBS != null && roomDBS.size() > option1) {
                    roomDB = roomDBS.get(option1);
                }

            }
        });
        // Defaults to the first entry, so confirming without scrolling picks item 0. On an empty
        // result, select and roomDB are cleared.
        if (list != null && list.size() > 0) {
            select = list.get(0);
        } else {
            select = "";
        }
        if (roomDBS != null && roomDBS.size() > 0) {
            roomDB = roomDBS.get(0);
        } else {
            roomDB = null;
        }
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
        // ist is reported and then cleared, so a later dismissal without a confirm reports false;
        // the listener must be set before any dismissal.
        onSelectOption.dismis(ist);
        ist = false;
        super.onDismiss();
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_grop);
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        // Runs from the constructor and uses popupView without a check, so popupView must already
        // be set when super(context) returns.
        roomDBS = new ArrayList<>();
        characterPickerView = popupView.findViewById(R.id.picker);
        characterPickerView.setMaxTextSize(15);
        tvTitle = popupView.findViewById(R.id.tv_tt);

        popupView.findViewById(R.id.tv_qd).setOnClickListener(this);
        popupView.findViewById(R.id.tv_qx).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_qd:
                // select is empty when setList found no rows, and again after an earlier confirm
                // until setList runs once more.
                if (TextUtils.isEmpty(select)) {
                    ToastUtils.showToast(getContext().getString(R.string.please_select_type));
                    return;
                }
                // Set before dismiss so the onDismiss that follows reports true.
                ist = true;
                onSelectOption.onSelect(roomDB.getId(), roomDB.getName());
                // Clearing roomDBS and select means a later confirm needs a fresh setList; setList
                // recreates roomDBS.
                roomDBS = null;
                select = "";
                dismiss();
                break;
            case R.id.tv_qx:
                // A tv_qx dismissal reports false through onDismiss.
                ist = false;
                dismiss();
                break;
            default:
                break;
        }
    }


    public interface OnSelectOption {
        void onSelect(int id, String name);

        void dismis(boolean b);
    }


    public void setOnSelectOption(OnSelectOption onSelectOption) {
        this.onSelectOption = onSelectOption;
    }

}
