/*
 * Lists health roles in a draggable list, showing each role's name and a gender icon. It registers
 * two child views so the host's child-click listener can tell whether the body-fat or the
 * blood-pressure record view was tapped in a row.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;

import java.util.List;

public class HealthAdapter extends BaseItemDraggableAdapter<HealthRoleBean, BaseViewHolder> {

    public HealthAdapter(List<HealthRoleBean> data) {
        super(R.layout.item_health_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthRoleBean item) {

        helper.setText(R.id.tvName, item.getRoleName());
        // Gender "0" picks the female icon and any other value picks the male one; a null gender
        // throws NullPointerException.
        if (item.getRoleGender().equals("0")) {
            helper.setImageResource(R.id.ivIcon, R.mipmap.icon_female_set);
        } else {
            helper.setImageResource(R.id.ivIcon, R.mipmap.icon_male_set);
        }
        helper.addOnClickListener(R.id.tvBodyFatRecord);
        helper.addOnClickListener(R.id.tvBloodPressureRecord);
    }

}
