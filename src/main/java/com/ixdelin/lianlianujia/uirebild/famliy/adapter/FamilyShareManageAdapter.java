/*
 * Lists the users a family has been shared with. Each row shows the shared user's name, a "sharing
 * time" label followed by the date that TimeStampUtils derives from the record's time, and the
 * headimag avatar loaded through GlideImageLoader into a circular image view.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.GlideImageLoader;
import com.ixdelin.lianlianujia.utils.TimeStampUtils;
import com.iot.cloud.sdk.bean.FamilyShareInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FamilyShareManageAdapter extends BaseQuickAdapter<FamilyShareInfo, BaseViewHolder> {
    /**
     * Supplies string resources and the context for image loading; it is held for the adapter's
     * lifetime.
     */
    Context context;

    public FamilyShareManageAdapter(List<FamilyShareInfo> data, Context context) {
        super(R.layout.item_new_content_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyShareInfo item) {
        helper.setText(R.id.tvName, item.sharedUserName);
        helper.setText(R.id.tvContent, context.getResources().getString(R.string.sharing_time) + TimeStampUtils.getYMDFromTimeStamp(item.time));
        CircleImageView ivAvatar = helper.getView(R.id.ivAvatar);
        GlideImageLoader.loadImage(context, item.headimag, ivAvatar);

    }
}
