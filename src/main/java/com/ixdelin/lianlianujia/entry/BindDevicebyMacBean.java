/*
 * Pairs a data bean with a request bean, both given to the constructor and replaceable through
 * setters, with no logic of its own.
 */
package com.ixdelin.lianlianujia.entry;

public class BindDevicebyMacBean {

    private BindbyMacDataBean data;
    private BindbyMacReqBean req;

    public BindDevicebyMacBean(BindbyMacDataBean data, BindbyMacReqBean req) {
        this.data = data;
        this.req = req;
    }

    public BindbyMacDataBean getData() {
        return data;
    }

    public void setData(BindbyMacDataBean data) {
        this.data = data;
    }

    public BindbyMacReqBean getReq() {
        return req;
    }

    public void setReq(BindbyMacReqBean req) {
        this.req = req;
    }
}
