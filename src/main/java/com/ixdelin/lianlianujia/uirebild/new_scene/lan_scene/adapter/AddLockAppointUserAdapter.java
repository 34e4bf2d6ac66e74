/*
 * Binds each LockKeyManageBean to one row of a draggable list: the name, a user-type label picked
 * from fixed character positions of the type string, and a checkbox that mirrors the item's
 * selection flag. Checkbox taps go to the host's child-click listener, so selection changes are
 * made outside this adapter and appear on the next bind.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.LockKeyManageBean;

import java.util.List;

public class AddLockAppointUserAdapter extends BaseItemDraggableAdapter<LockKeyManageBean, BaseViewHolder> {
    /**
     * Used only to resolve the string resources for the user-type label.
     */
    private Context context;
    public AddLockAppointUserAdapter(List<LockKeyManageBean> data, Context context) {
        super(R.layout.itme_lock_appoint_user, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LockKeyManageBean item) {
        helper.setText(R.id.tvLockName, item.getName());

        // Characters 4 and 5 of the type string select the label, so type must be non-null and at
        // least 6 characters long or substring throws; a code outside the six cases leaves
        // tvUserType with whatever text the view already holds.
        switch (item.getType().substring(4, 6)) {
            case "01":
                helper.setText(R.id.tvUserType, context.getString(R.string.administrator_user));
                break;
            case "02":
                helper.setText(R.id.tvUserType, context.getString(R.string.ordinary_users));
                break;
            case "03":
                helper.setText(R.id.tvUserType, context.getString(R.string.anti_tail_alarm_user));
                break;
            case "10":
                helper.setText(R.id.tvUserType, context.getString(R.string.opening_times_limit_temporary_users));
                break;
            case "11":
                helper.setText(R.id.tvUserType, context.getString(R.string.opening_time_limit_for_temporary_users));
                break;
            case "12":
                // Only this case reads characters 20 to 27, so a type with code 12 must be at
                // least 28 characters long; anything other than exactly FFFFFFFF there picks the
                // first label.
                if (!item.getType().substring(20, 28).equals("FFFFFFFF")) {
                    helper.setText(R.id.tvUserType, context.getString(R.string.opening_temporary_password_time_limit_user));
                } else {
                    helper.setText(R.id.tvUserType, context.getString(R.string.opening_temporary_passwords_limit_users));
                }
                break;
        }
        if (item.isSelection()) {
            helper.setChecked(R.id.check, true);
        } else {
            helper.setChecked(R.id.check, false);
        }
        helper.addOnClickListener(R.id.check);
    }
}
