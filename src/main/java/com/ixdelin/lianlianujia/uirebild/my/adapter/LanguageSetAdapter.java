/*
 * Lists language choices and marks the selected one with a tick.
 */
package com.ixdelin.lianlianujia.uirebild.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.LanguageSettingBean;

import java.util.List;

/**
 * 语言设置
 */
public class LanguageSetAdapter extends BaseQuickAdapter<LanguageSettingBean, BaseViewHolder> {

    public LanguageSetAdapter(List<LanguageSettingBean> data) {
        super(R.layout.item_new_language_set, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageSettingBean item) {
        helper.setText(R.id.tvLanName,item.getLanguage_name());
        // The tick is shown when getChecked equals getType and is otherwise removed from layout
        // with GONE; getChecked must not be null, since equals is called on it.
        if(item.getChecked().equals(item.getType())){
            helper.setVisible(R.id.ivLanOk,true);
        }else {
            helper.setGone(R.id.ivLanOk,false);
        }
    }
}
