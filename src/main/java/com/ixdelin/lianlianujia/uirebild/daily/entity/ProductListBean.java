/*
 * Holds one product of the store list with every field, prices and URLs included, kept as a raw
 * String. Nothing here parses, formats or validates those values, and there are no setters.
 */
package com.ixdelin.lianlianujia.uirebild.daily.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One product of the store list.
 */
public class ProductListBean implements MultiItemEntity {
    private String imagUrl;
    private String title;
    private String subTitle;
    private String units;
    private String discountPrice;
    private String price;
    private String productUrl;

    public String getImagUrl() {
        return imagUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUnits() {
        return units;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getProductUrl() {
        return productUrl;
    }

    /**
     * Always 0, so a multi-item adapter puts every product into the same view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
