/*
 * Pairs a status code and message with data, which holds the total page count and the products of
 * one page. The getters hand back the stored objects as they are, the product list included,
 * without copying them.
 */
package com.ixdelin.lianlianujia.uirebild.daily.entity;

import java.util.List;

/**
 * The store's answer: one page of products and the number of pages.
 */
public class StoreBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalPages;
        private List<ProductListBean> productList;

        public int getTotalPages() {
            return totalPages;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }
    }
}
