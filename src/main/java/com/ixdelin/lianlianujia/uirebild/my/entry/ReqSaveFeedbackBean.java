/*
 * Outgoing feedback request made of a ReqBean header and a SaveFeedbackBean body, both created
 * with the object so callers can fill getData() in place before sending.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

/**
 * 提交反馈信息给服务器
 */
public class ReqSaveFeedbackBean {
    /**
     * Eager creation means getReq() and getData() only return null if a setter was given null.
     */
    private ReqBean req = new ReqBean();
    private SaveFeedbackBean data = new SaveFeedbackBean();

    public ReqBean getReq() {
        return req;
    }

    public void setReq(ReqBean req) {
        this.req = req;
    }

    public SaveFeedbackBean getData() {
        return data;
    }

    public void setData(SaveFeedbackBean data) {
        this.data = data;
    }
    

    @Override
    public String toString() {
        return "ReqSaveFeedbackBean{" +
                "req=" + req +
                ", data=" + data +
                '}';
    }
}
