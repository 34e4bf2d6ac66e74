/*
 * Holds one product entry of int values plus an optional String imageType, built by three
 * constructors of growing length and exposed through plain getters and setters; it is
 * Serializable.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.entity;

import java.io.Serializable;

public class ProductBean implements Serializable {
    /**
     * name is an int like every other field here; imageType is the only String.
     */
    private int name;
    private int res;
    private int productId;
    private int type;
    private int src;
    private int str;
    private int lb;

    private String imageType;
    /**
     * The six-argument form leaves lb at 0 and imageType null.
     */
    public ProductBean(int name,int res,int productId,int type,int src,int str){
        this.name=name;
        this.res=res;
        this.productId=productId;
        this.type=type;
        this.src=src;
        this.str=str;
    }

    /**
     * Adds lb, while imageType stays null.
     */
    public ProductBean(int name, int res, int productId, int type, int src, int str,int lb) {
        this.name = name;
        this.res = res;
        this.productId = productId;
        this.type = type;
        this.src = src;
        this.str = str;
        this.lb = lb;
    }

    /**
     * imageType comes seventh and lb eighth, so a call moving from the seven-argument form must
     * insert imageType before lb.
     */
    public ProductBean(int name, int res, int productId, int type, int src, int str,String imageType,int lb) {
        this.name = name;
        this.res = res;
        this.productId = productId;
        this.type = type;
        this.src = src;
        this.str = str;
        this.imageType = imageType;
        this.lb = lb;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public int getStr() {
        return str;
    }

    public void setStr(int str) {
        this.str = str;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public int getLb() {
        return lb;
    }

    public void setLb(int lb) {
        this.lb = lb;
    }

    /**
     * imageType is printed inside quotes, giving imageType='null' when it was never set.
     */
    @Override
    public String toString() {
        return "ProductBean{" +
                "name=" + name +
                ", res=" + res +
                ", productId=" + productId +
                ", type=" + type +
                ", src=" + src +
                ", str=" + str +
                ", imageType='" + imageType + '\'' +
                '}';
    }
}
