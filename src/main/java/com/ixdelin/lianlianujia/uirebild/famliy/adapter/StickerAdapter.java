/*
 * Binds sticker entries with an icon, a type text and a name taken from the attached bundle. The
 * name is the undetermined text when there is no bundle or its name is empty. It is the whole name
 * when type_id is empty, and for type_id 1–4 it is the comma-separated part at index type_id − 1.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.entry.StickerBean;
import com.ixdelin.lianlianujia.utils.LogUtil;

import java.util.List;

public class StickerAdapter extends BaseQuickAdapter<StickerBean, BaseViewHolder> {

    public StickerAdapter(List<StickerBean> list) {
        super(R.layout.item_sticker, list);
    }

    /**
     * type_id 1-4
     */
    @Override
    protected void convert(BaseViewHolder helper, StickerBean item) {
        helper.setImageResource(R.id.iv_type, item.getResId())
                .setText(R.id.tv_type, item.getType());
        LogUtil.d("item:",item.toString());
        // Without a bundle, the undetermined label is shown.
        if (item.getStickerBundleBean() != null) {

            if (TextUtils.isEmpty(item.getStickerBundleBean().getName())) {
                helper.setText(R.id.tv_name, MyApp.getAppContext().getString(R.string.undetermined));
            } else {
                if(TextUtils.isEmpty(item.getStickerBundleBean().getType_id())) {
                    if(!TextUtils.isEmpty(item.getStickerBundleBean().getName())) {
                        helper.setText(R.id.tv_name, item.getStickerBundleBean().getName());

                    }
                }else {
                    // E.g. the name "Door,Window,Gate" with type_id "2" shows "Window". With
                    // type_id "4" there are only three parts, so the whole name is shown.
                    String[] strs = item.getStickerBundleBean().getName().split(",");
                    LogUtil.e("sdfsfName", item.getStickerBundleBean().getName());
                    // A type_id outside 1–4 matches no case and leaves tv_name as it is.
                    switch (item.getStickerBundleBean().getType_id()) {
                        case "1":

                            // Even with a single part, strs[0] would be the whole name, so both
                            // branches give the same text.
                            if (strs.length > 1) {
                                helper.setText(R.id.tv_name, strs[0]);

                            } else {
                                helper.setText(R.id.tv_name, item.getStickerBundleBean().getName());

                            }

                            break;
                        case "2":
                            if (strs.length > 1) {
                                helper.setText(R.id.tv_name, strs[1]);

                            } else {
                                helper.setText(R.id.tv_name, item.getStickerBundleBean().getName());

                            }

                            break;
                        case "3":
                            if (strs.length > 2) {
                                helper.setText(R.id.tv_name, strs[2]);

                            } else {
                                helper.setText(R.id.tv_name, item.getStickerBundleBean().getName());

                            }
                            break;
                        case "4":
                            if (strs.length > 3) {
                                helper.setText(R.id.tv_name, strs[3]);

                            } else {
                                helper.setText(R.id.tv_name, item.getStickerBundleBean().getName());

                            }
                            break;
                    }
                }
            }
        }else {
            helper.setText(R.id.tv_name, MyApp.getAppContext().getString(R.string.undetermined));
        }
    }
}
