/*
 * Reply to a feedback-type request, split into a ResBean status part and a FeedBackTypeBean
 * payload; the category list is reached through getData().getFeedbackType(), and either part may
 * be null if absent.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

/**
 * 服务器返回的   反馈类型
 */
public class GetFeedbackTypeBean {
    private ResBean res;
    private FeedBackTypeBean data;


    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public FeedBackTypeBean getData() {
        return data;
    }

    public void setData(FeedBackTypeBean data) {
        this.data = data;
    }



    @Override
    public String toString() {
        return "GetFeedbackTypeBean{" +
                "res=" + res +
                ", data=" + data +
                '}';
    }
}
