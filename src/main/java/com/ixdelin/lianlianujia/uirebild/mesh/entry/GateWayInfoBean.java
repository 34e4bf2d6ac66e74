/*
 * Holds a snapshot of gateway settings as strings: the access-point and station WiFi values, up
 * and down rate limits, flow values, feature switches, a network option and a version. It has no
 * parsing helper of its own and no validation, so callers must convert and check any numeric or
 * on/off values themselves. Some names match SetFlowBean and BLEAddGWNetWorkBean.DataBean only
 * loosely, so values copied between them have to be mapped by hand.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.entry;

public class GateWayInfoBean {
    private String apEncryption;
    /**
     * The capital K here differs from apkey in BLEAddGWNetWorkBean.DataBean, so mapping fields by
     * name does not fill both classes from the same JSON key.
     */
    private String apKey;
    private String apSsid;

    private String staKey;
    private String staSsid;

    /**
     * The rate limits are kept as raw strings. No unit, range or number format is checked in this
     * class.
     */
    private String downRatelimiting;
    private String upRatelimiting;
    /**
     * maxfolw matches the field of the same name in SetFlowBean, so that value can be passed
     * across unchanged.
     */
    private String maxfolw;
    /**
     * Like the other switches here, this is kept as text, and this class gives no meaning to its
     * values.
     */
    private String bt_enable;
    private String folw;
    private String version;
    private String networkOption;
    private String staEnable;
    /**
     * This name lacks the trailing "d" of qos_enabled in SetFlowBean, so the QoS switch has to be
     * copied between the two classes explicitly.
     */
    private String qos_enable;

    public String getApEncryption() {
        return apEncryption;
    }

    public void setApEncryption(String apEncryption) {
        this.apEncryption = apEncryption;
    }

    public String getApKey() {
        return apKey;
    }

    public void setApKey(String apKey) {
        this.apKey = apKey;
    }

    public String getApSsid() {
        return apSsid;
    }

    public void setApSsid(String apSsid) {
        this.apSsid = apSsid;
    }

    public String getStaKey() {
        return staKey;
    }

    public void setStaKey(String staKey) {
        this.staKey = staKey;
    }

    public String getStaSsid() {
        return staSsid;
    }

    public void setStaSsid(String staSsid) {
        this.staSsid = staSsid;
    }

    public String getDownRatelimiting() {
        return downRatelimiting;
    }

    public void setDownRatelimiting(String downRatelimiting) {
        this.downRatelimiting = downRatelimiting;
    }

    public String getUpRatelimiting() {
        return upRatelimiting;
    }

    public void setUpRatelimiting(String upRatelimiting) {
        this.upRatelimiting = upRatelimiting;
    }

    public String getMaxfolw() {
        return maxfolw;
    }

    public void setMaxfolw(String maxfolw) {
        this.maxfolw = maxfolw;
    }

    public String getBt_enable() {
        return bt_enable;
    }

    public void setBt_enable(String bt_enable) {
        this.bt_enable = bt_enable;
    }

    public String getFolw() {
        return folw;
    }

    public void setFolw(String folw) {
        this.folw = folw;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNetworkOption() {
        return networkOption;
    }

    public void setNetworkOption(String networkOption) {
        this.networkOption = networkOption;
    }

    public String getStaEnable() {
        return staEnable;
    }

    public void setStaEnable(String staEnable) {
        this.staEnable = staEnable;
    }

    public String getQos_enable() {
        return qos_enable;
    }

    public void setQos_enable(String qos_enable) {
        this.qos_enable = qos_enable;
    }

    @Override
    public String toString() {
        return "GateWayInfoBean{" +
                "apEncryption='" + apEncryption + '\'' +
                ", apKey='" + apKey + '\'' +
                ", apSsid='" + apSsid + '\'' +
                ", staKey='" + staKey + '\'' +
                ", staSsid='" + staSsid + '\'' +
                ", downRatelimiting='" + downRatelimiting + '\'' +
                ", upRatelimiting='" + upRatelimiting + '\'' +
                ", maxfolw='" + maxfolw + '\'' +
                ", bt_enable='" + bt_enable + '\'' +
                ", folw='" + folw + '\'' +
                ", version='" + version + '\'' +
                ", networkOption='" + networkOption + '\'' +
                ", staEnable='" + staEnable + '\'' +
                ", qos_enable='" + qos_enable + '\'' +
                '}';
    }
}
