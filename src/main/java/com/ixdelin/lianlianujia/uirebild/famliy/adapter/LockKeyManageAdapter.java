/*
 * Draggable list of lock users. Each item's type is a hex string decoded by fixed character
 * positions: 0–4 is the user number, 4–6 the user type, 6–8 the enabled flag and 8–10 the unlock
 * method. User type "12" also reads positions 20–28. The string must hold at least 10 characters,
 * or 28 for type "12"; shorter input makes substring throw. Taps on the switch and the whole item
 * go to the adapter's item-child click callback.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.entry.LockKeyManageBean;
import com.ixdelin.lianlianujia.utils.LogUtil;

import java.math.BigInteger;
import java.util.List;

public class LockKeyManageAdapter extends BaseItemDraggableAdapter<LockKeyManageBean,BaseViewHolder> {
    public LockKeyManageAdapter(List<LockKeyManageBean> data) {
        super(R.layout.item_lockkey_manage, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LockKeyManageBean item) {
        LogUtil.e("打印用户数据",item.getLock_id()+"///"+item.getType().toString());
        helper.setText(R.id.tv_name,item.getName());
        // Parses the first four characters as base 16 and shows the number in decimal, so "000A"
        // shows 10.
        helper.setText(R.id.tv_bh_1,new BigInteger(item.getType().substring(0,4), 16).toString());
        LogUtil.e("开锁方式",item.getType().substring(8,10));
        // Codes "00" to "07" each pick a label. Any other code falls to default and shows the same
        // password label as "01".
        switch (item.getType().substring(8,10)){
            case "00":
                helper.setText(R.id.tv_type,  MyApp.getAppContext().getString(R.string.unentered_unlocking_mode));
                break;
            case "01":
                helper.setText(R.id.tv_type,  MyApp.getAppContext().getString(R.string.pwd_unlock));
                break;
            case "02":
                helper.setText(R.id.tv_type,  MyApp.getAppContext().getString(R.string.fingerprint_unlock));
                break;
            case "03":
                helper.setText(R.id.tv_type,  MyApp.getAppContext().getString(R.string.pwd_and_fingerprint_unlock));
                break;
            case "04":
                helper.setText(R.id.tv_type,  MyApp.getAppContext().getString(R.string.card_unlock));
                break;
            case "05":
                helper.setText(R.id.tv_type,  MyApp.getAppContext().getString(R.string.pwd_and_card_unlock));
                break;
            case "06":
                helper.setText(R.id.tv_type,  MyApp.getAppContext().getString(R.string.fingerprint_and_card_unlock));
                break;
            case "07":
                helper.setText(R.id.tv_type,  MyApp.getAppContext().getString(R.string.pwd_fingerprint_and_card_unlock));
                break;
            default:
                helper.setText(R.id.tv_type,  MyApp.getAppContext().getString(R.string.pwd_unlock));
                break;
        }


        LogUtil.e("用户类型",item.getType().substring(4,6));
        // Matching is case sensitive, so "0a" is not "0A" and falls to default, which shows the
        // same ordinary-user label as "02". Codes "09" and "0A" use fixed Chinese text instead of
        // string resources.
        switch (item.getType().substring(4,6)){
            case "01":
                helper.setText(R.id.tv_usertype,  MyApp.getAppContext().getString(R.string.administrator_user));
                break;
            case "02":
                helper.setText(R.id.tv_usertype,  MyApp.getAppContext().getString(R.string.ordinary_users));
                break;
            case "03":
                helper.setText(R.id.tv_usertype,  MyApp.getAppContext().getString(R.string.anti_tail_alarm_user));
                break;
            case "09":
                helper.setText(R.id.tv_usertype,  "管理员用户，防尾随报警");
                break;
            case "0A":
                helper.setText(R.id.tv_usertype,  "普通用户，防尾随报警");
                break;
            case "10":
                helper.setText(R.id.tv_usertype,  MyApp.getAppContext().getString(R.string.opening_times_limit_temporary_users));
                break;
            case "11":
                helper.setText(R.id.tv_usertype,  MyApp.getAppContext().getString(R.string.opening_time_limit_for_temporary_users));
                break;
            case "12":
                // When characters 20–28 are all "F" the row shows
                // opening_temporary_passwords_limit_users; any other value shows
                // opening_temporary_password_time_limit_user.
                if(!item.getType().substring(20,28).equals("FFFFFFFF")){
                    helper.setText(R.id.tv_usertype,  MyApp.getAppContext().getString(R.string.opening_temporary_password_time_limit_user));
                }else {
                    helper.setText(R.id.tv_usertype,  MyApp.getAppContext().getString(R.string.opening_temporary_passwords_limit_users));

                }
                break;
            default:
                helper.setText(R.id.tv_usertype,  MyApp.getAppContext().getString(R.string.ordinary_users));
                break;
        }



        final Switch swich = helper.getView(R.id.swich);
        LogUtil.e("用户启用状态",item.getType().substring(6,8));
        // Only "00" and "01" set the switch. Any other code leaves it as the recycled view had it.
        if(item.getType().substring(6,8).equals("00")){
            swich.setChecked(false);
        }else if(item.getType().substring(6,8).equals("01")){
            swich.setChecked(true);
        }
        // Registers both ids with BaseQuickAdapter's child-click handling, so the owner's
        // OnItemChildClickListener receives switch taps and row taps.
        helper.addOnClickListener(R.id.swich);
        helper.addOnClickListener(R.id.item);
    }
}
