/*
 * Lists the users a device is shared with, showing each user's name, the sharing date and an
 * avatar loaded from an image address.
 */
package com.ixdelin.lianlianujia.uirebild.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.GlideImageLoader;
import com.ixdelin.lianlianujia.utils.TimeStampUtils;
import com.iot.cloud.sdk.bean.DeviceShareInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 设备分享管理界面
 */
public class DeviceShareManageAdapter extends BaseQuickAdapter<DeviceShareInfo, BaseViewHolder> {

    /**
     * Set once in the constructor; used to read the label resource and to load images.
     */
    Context context ;
    public DeviceShareManageAdapter(List<DeviceShareInfo> data, Context context) {
        super(R.layout.item_new_content_list, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceShareInfo item) {
      helper.setText(R.id.tvName,item.sharedUserName);
      // The sharing_time label is joined directly to the year-month-day form of item.time, with no
      // separator added.
      helper.setText(R.id.tvContent,context.getResources().getString(R.string.sharing_time)+TimeStampUtils.getYMDFromTimeStamp(item.time));
        CircleImageView view = (CircleImageView) helper.getView(R.id.ivAvatar);
        // The headimag image is loaded into the round avatar view.
        GlideImageLoader.loadImage(context,item.headimag,view);
    }
}
