/*
 * A plain mutable holder of five string identifiers, set and read through paired accessors with no
 * checks or defaults.
 */
package com.ixdelin.lianlianujia.entry;

public class StickerBundleBean {

    private String name;
    private String iotId;
    private String subiotId;
    private String subsetId;
    private String type_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getSubiotId() {
        return subiotId;
    }

    public void setSubiotId(String subiotId) {
        this.subiotId = subiotId;
    }

    public String getSubsetId() {
        return subsetId;
    }

    public void setSubsetId(String subsetId) {
        this.subsetId = subsetId;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    /**
     * Every field is quoted; an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "StickerBundleBean{" +
                "name='" + name + '\'' +
                ", iotId='" + iotId + '\'' +
                ", subiotId='" + subiotId + '\'' +
                ", subsetId='" + subsetId + '\'' +
                ", type_id='" + type_id + '\'' +
                '}';
    }
}
