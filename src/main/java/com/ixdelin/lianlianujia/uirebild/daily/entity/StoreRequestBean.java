package com.ixdelin.lianlianujia.uirebild.daily.entity;

/**
 * The signed request for one page of the store list.
 */
public class StoreRequestBean {
    private String sign;
    private String timestamp;
    private int currentPage;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
