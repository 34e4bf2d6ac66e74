/*
 * The ReqBean is created eagerly, so getReq on a fresh instance returns an object whose fields can
 * be set directly.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

/**
 * 获取反馈类型的请求。
 */
public class ReqFeedbackTypeBean {
    private ReqBean req = new ReqBean();

    public ReqBean getReq() {
        return req;
    }

    public void setReq(ReqBean req) {
        this.req = req;
    }

    @Override
    public String toString() {
        return "ReqFeedbackTypeBean{" +
                "req=" + req +
                '}';
    }
}
