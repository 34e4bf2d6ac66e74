/*
 * Adapter for message-content rows built from ShareMessage items.
 */
package com.ixdelin.lianlianujia.uirebild.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.iot.cloud.sdk.bean.ShareMessage;

import java.util.List;

/**
 * 消息内容
 */
public class DisplayMsgContentAdapter extends BaseQuickAdapter<ShareMessage, BaseViewHolder> {

    public DisplayMsgContentAdapter(List<ShareMessage> data) {
        super(R.layout.item_new_msg_content, data);
    }

    /**
     * Writes no item data into the row, so each row shows item_new_msg_content as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShareMessage item) {

    }
}
