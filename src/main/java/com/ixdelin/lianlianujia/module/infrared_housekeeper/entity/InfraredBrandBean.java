package com.ixdelin.lianlianujia.module.infrared_housekeeper.entity;

import java.util.List;

/** A brand (and model) in the infrared library, with the keys of its remote when asked for. */
public class InfraredBrandBean {
    private int id;
    private String brandCn;
    private String brandEn;
    private String pinyin;
    private String model;
    private List<InfraredAllKeyBean> deviceKey;

    public int getId() {
        return id;
    }

    public String getBrandCn() {
        return brandCn;
    }

    public String getBrandEn() {
        return brandEn;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getModel() {
        return model;
    }

    public List<InfraredAllKeyBean> getDeviceKey() {
        return deviceKey;
    }
}
