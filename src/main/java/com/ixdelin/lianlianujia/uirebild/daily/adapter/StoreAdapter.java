/*
 * Binds product beans to a single store-item layout for a multi-type list adapter. For each row,
 * convert loads the product image and fills the name, subtitle and discounted price. It also shows
 * the original price struck through, and hides that view when the bean has no price.
 */
package com.ixdelin.lianlianujia.uirebild.daily.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.daily.entity.ProductListBean;
import com.ixdelin.lianlianujia.utils.GlideImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;

public class StoreAdapter extends BaseMultiItemQuickAdapter<ProductListBean, BaseViewHolder> {
    /**
     * Holds the context only weakly so the adapter does not keep it alive; get() can return null
     * once it has been collected.
     */
    private WeakReference<Context> weakReference;

    public StoreAdapter(List<ProductListBean> data, Context mcontext) {
        super(data);
        weakReference = new WeakReference<>(mcontext);
        // Only item type 0 is mapped to a layout, so every bean in the list is expected to report
        // type 0.
        addItemType(0, R.layout.item_store);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductListBean productListBean) {
        TextView oriDiscount = baseViewHolder.getView(R.id.tv_pries_2);
        // Sets the paint flags of the original-price view to strike-through.
        oriDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ImageView iv_img = baseViewHolder.getView(R.id.iv_img);
        GlideImageLoader.loadImage(weakReference.get(), productListBean.getImagUrl(), R.mipmap.new_sc_zwt, iv_img);
        baseViewHolder.setText(R.id.tv_pd_name, productListBean.getTitle())
                .setText(R.id.tv_pd_detail, productListBean.getSubTitle())
                .setText(R.id.tv_pries_1, productListBean.getUnits() + productListBean.getDiscountPrice())
                .setText(R.id.tv_pries_2, "￥" + productListBean.getPrice())
                .setGone(R.id.tv_pries_2, !TextUtils.isEmpty(productListBean.getPrice()));
    }
}
