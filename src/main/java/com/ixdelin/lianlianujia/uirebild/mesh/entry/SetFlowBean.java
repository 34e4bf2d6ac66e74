/*
 * Holds the QoS switch, the up and down rate limits and the maximum flow as strings for a flow
 * setting. Nothing here checks or converts them.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.entry;

public class SetFlowBean {
    /**
     * This name ends in "d", unlike qos_enable in GateWayInfoBean, so values must be copied
     * between the two classes explicitly.
     */
    private String qos_enabled;
    private String upRatelimiting;
    private String downRatelimiting;
    /**
     * Shares its name with maxfolw in GateWayInfoBean, so a value read there can be set here
     * unchanged.
     */
    private String maxfolw;

    public String getQos_enabled() {
        return qos_enabled;
    }

    public void setQos_enabled(String qos_enabled) {
        this.qos_enabled = qos_enabled;
    }

    public String getUpRatelimiting() {
        return upRatelimiting;
    }

    public void setUpRatelimiting(String upRatelimiting) {
        this.upRatelimiting = upRatelimiting;
    }

    public String getDownRatelimiting() {
        return downRatelimiting;
    }

    public void setDownRatelimiting(String downRatelimiting) {
        this.downRatelimiting = downRatelimiting;
    }

    public String getMaxfolw() {
        return maxfolw;
    }

    public void setMaxfolw(String maxfolw) {
        this.maxfolw = maxfolw;
    }

    @Override
    public String toString() {
        return "SetFlowBean{" +
                "qos_enabled='" + qos_enabled + '\'' +
                ", upRatelimiting='" + upRatelimiting + '\'' +
                ", downRatelimiting='" + downRatelimiting + '\'' +
                ", maxfolw='" + maxfolw + '\'' +
                '}';
    }
}
