/*
 * Lists selectable languages and shows a tick on the row whose type matches its checked value.
 */
package com.ixdelin.lianlianujia.module.mian.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.LanguageSettingBean;

import java.util.List;

public class LanguageSettingAdapter extends BaseQuickAdapter<LanguageSettingBean, BaseViewHolder> {
    public LanguageSettingAdapter(List<LanguageSettingBean> mData) {
        super(R.layout.item_language_setting,mData);
    }

    @Override
    protected void convert(BaseViewHolder helper ,LanguageSettingBean item) {
        helper.setText(R.id.tv_lan_name,item.getLanguage_name());
        // The tick uses two different hide modes. A match sets it VISIBLE, and a non-match sets it
        // GONE through setGone(false). A recycled row therefore never keeps a stale tick.
        if(item.getChecked().equals(item.getType())){
            helper.setVisible(R.id.iv_lan_ok,true);
        }else {
            helper.setGone(R.id.iv_lan_ok,false);
        }
    }
}
