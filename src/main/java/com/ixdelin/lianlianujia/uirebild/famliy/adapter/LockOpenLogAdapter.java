/*
 * Binds lock-open log records to rows of item_lock_log. Each row shows the name, a number read
 * from the first four hex characters of the data string, the use time converted from epoch
 * seconds, and an unlock-method label picked by hex characters 4–5. The isbianji flag shows or
 * hides the checkbox container. Each checkbox toggle writes the new state back into its record and
 * passes the state and adapter position to the listener set through setOnCheckChangeLisenter.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.db.LockOpenDB;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.datepicker.DateFormatUtils;

import java.math.BigInteger;
import java.util.List;

public class LockOpenLogAdapter extends BaseItemDraggableAdapter<LockOpenDB, BaseViewHolder> {
    /**
     * Read on every bind to set rl_ck visibility; setIsbianji does not notify, so rows already
     * shown change only when they are bound again.
     */
    private boolean isbianji = false;

    public LockOpenLogAdapter(List<LockOpenDB> data) {
        super(R.layout.item_lock_log, data);
    }

    public void setIsbianji(boolean isbianji) {
        this.isbianji = isbianji;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LockOpenDB item) {
        // An empty name leaves tv_name as it is.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        }
        helper.setVisible(R.id.rl_ck, isbianji);
        //编号
        if (!TextUtils.isEmpty(item.getData())&&!item.getData().equals("null")) {
            // The first four hex characters are shown as a decimal number, e.g. data "00FF04…"
            // gives "00FF" = 255; data must be at least four characters long here.
            helper.setText(R.id.tv_bhs, new BigInteger(item.getData().substring(0, 4), 16).toString());
        }
        //使用时间
        if (!TextUtils.isEmpty(item.getTime())&&!item.getTime().equals("null")) {
            // The stored time is in seconds and long2Str takes milliseconds, e.g. "60" becomes
            // 60000.
            String time = DateFormatUtils.long2Str(Long.parseLong(item.getTime()) * 1000, true);
            LogUtil.e("使用时间", item.getTime() + "///" + item.getData());

            helper.setText(R.id.tv_time, time);

        }
        //使用方式
        if (!TextUtils.isEmpty(item.getData())&&!item.getData().equals("null")) {
            // Characters 4–5 select the method, e.g. "00FF04" gives "04", the card unlock label.
            // The match is case-sensitive, so "0a" falls to default.
            String type = item.getData().substring(4, 6);
            String s = null;

            switch (type) {
                case "00":
                    s = MyApp.getAppContext().getString(R.string.abnormal_unlock);
                    break;
                case "01":
                    s = MyApp.getAppContext().getString(R.string.pwd_unlock);
                    break;
                case "02":
                    s = MyApp.getAppContext().getString(R.string.fingerprint_unlock);
                    break;
                case "03":
                    s = MyApp.getAppContext().getString(R.string.pwd_and_fingerprint_unlock);
                    break;
                case "04":
                    s = MyApp.getAppContext().getString(R.string.card_unlock);
                    break;
                case "05":
                    s = MyApp.getAppContext().getString(R.string.pwd_and_card_unlock);
                    break;
                case "06":
                    s = MyApp.getAppContext().getString(R.string.fingerprint_and_card_unlock);
                    break;
                case "07":
                    s = MyApp.getAppContext().getString(R.string.pwd_fingerprint_and_card_unlock);
                    break;
                case "08":
                    s = MyApp.getAppContext().getString(R.string.face_the_lock);
                    break;
                case "09":
                    s = MyApp.getAppContext().getString(R.string.palmar_vein_unlocking);
                    break;
                case "0A":
                    s = MyApp.getAppContext().getString(R.string.qr_code_unlocking);
                    break;
                case "10":
                    s = MyApp.getAppContext().getString(R.string.remote_unlocking);
                    break;
                // Code "10" and any code not listed above both show the remote unlock label.
                default:
                    s = MyApp.getAppContext().getString(R.string.remote_unlocking);
                    break;

            }
            helper.setText(R.id.tv_type, s);
            // The checkbox is bound only in this branch, that is, only when data is present.
            CheckBox ckb = helper.getView(R.id.ckb);
            // The old listener is removed first so that restoring the recycled box's state does
            // not fire the listener of a previously bound row and change that row's select flag.
            ckb.setOnCheckedChangeListener(null);
            ckb.setChecked(item.isSelect());
            ckb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    LogUtil.e("打印选择控件", isChecked + "");
                    item.setSelect(isChecked);
                    // The position is read when the toggle happens, not when the row is bound, so
                    // it follows later moves of the row.
                    onCheckChangeLisenter.change(isChecked, helper.getAdapterPosition());

                }
            });
        }


    }

    public OnCheckChangeLisenter getOnCheckChangeLisenter() {
        return onCheckChangeLisenter;
    }

    public void setOnCheckChangeLisenter(OnCheckChangeLisenter onCheckChangeLisenter) {
        this.onCheckChangeLisenter = onCheckChangeLisenter;
    }

    private OnCheckChangeLisenter onCheckChangeLisenter;

    /**
     * Receives the new checked state and the row's current adapter position.
     */
    public interface OnCheckChangeLisenter {
        void change(boolean isChanged, int posotion);

    }

    /**
     * Reverses the byte order of an eight-hex-character string, e.g. "AABBCCDD" gives "DDCCBBAA";
     * a shorter input throws.
     */
    private String bigtoless(String bi) {
        String[] string = new String[4];
        string[3] = bi.substring(0, 2);
        string[2] = bi.substring(2, 4);
        string[1] = bi.substring(4, 6);
        string[0] = bi.substring(6, 8);

        return string[0] + string[1] + string[2] + string[3];
    }
}
