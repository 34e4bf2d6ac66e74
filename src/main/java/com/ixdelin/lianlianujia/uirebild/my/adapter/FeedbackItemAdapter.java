/*
 * Shows one common question per row, with its text taken from the bean's content string.
 */
package com.ixdelin.lianlianujia.uirebild.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.my.entry.CommonQuestionBean;

import java.util.List;

/**
 * 常见问题
 */
public class FeedbackItemAdapter extends BaseQuickAdapter<CommonQuestionBean, BaseViewHolder> {

    public FeedbackItemAdapter(List<CommonQuestionBean> data) {
        super(R.layout.item_new_feedback, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonQuestionBean item) {
        // Only tvCommon is filled; other views in the row keep their layout defaults.
        helper.setText(R.id.tvCommon, item.getStrContent());
    }
}
