package com.ixdelin.lianlianujia.entry;

/**
 * A key of a scene switch: icon, type (short or long press), the data point that keeps its binding
 * (type_name, e.g. switch1_S), the key's own data point (name, e.g. switch_1) and what is bound.
 */
public class StickerBean {
    private int resId;
    private String name;
    private String type;
    private String type_name;
    private StickerBundleBean stickerBundleBean;

    public StickerBean(int resId, String type, String type_name, String name, StickerBundleBean stickerBundleBean) {
        this.resId = resId;
        this.name = name;
        this.type = type;
        this.type_name = type_name;
        this.stickerBundleBean = stickerBundleBean;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public StickerBundleBean getStickerBundleBean() {
        return stickerBundleBean;
    }

    public void setStickerBundleBean(StickerBundleBean stickerBundleBean) {
        this.stickerBundleBean = stickerBundleBean;
    }
}
