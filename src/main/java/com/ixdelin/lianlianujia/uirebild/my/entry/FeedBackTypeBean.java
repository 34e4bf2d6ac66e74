/*
 * Wraps the list of feedback categories, each a FeedBackTypeDataBean, and prints the whole list
 * through the list's own toString.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

import java.util.List;

public class FeedBackTypeBean {
    /**
     * Null until set; toString then prints feedbackType=null rather than failing.
     */
    private List<FeedBackTypeDataBean> feedbackType;

    public List<FeedBackTypeDataBean> getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(List<FeedBackTypeDataBean> feedbackType) {
        this.feedbackType = feedbackType;
    }


    @Override
    public String toString() {
        return "FeedBackTypeBean{" +
                "feedbackType=" + feedbackType +
                '}';
    }
}
