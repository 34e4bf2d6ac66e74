/*
 * Lists the users a family is shared with, showing sharedUserName. Each row's tv_sc is registered
 * as a child-click target, so the owner's listener can act on that entry.
 */
package com.ixdelin.lianlianujia.module.mian.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.iot.cloud.sdk.bean.FamilyShareInfo;

import java.util.List;

public class FamilyShareManageAdapter extends BaseQuickAdapter<FamilyShareInfo, BaseViewHolder> {


    public FamilyShareManageAdapter(List<FamilyShareInfo> list) {
        super(R.layout.item_fshare_list_1, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyShareInfo item) {
        helper.setText(R.id.tv_name, item.sharedUserName);
        helper.addOnClickListener(R.id.tv_sc);
    }
}
