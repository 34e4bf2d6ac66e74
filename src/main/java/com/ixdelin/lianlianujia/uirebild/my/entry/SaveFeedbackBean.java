/*
 * Body of a feedback submission: category, contact details, message text, picture and user id, all
 * stored as strings and set separately through plain setters.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

public class SaveFeedbackBean {

    /**
     * Kept as a String, whereas FeedBackTypeDataBean holds its ids as int, so an id taken from
     * there must be turned into text first.
     */
    private String fbType;
    private String fbContactInfo;
    private String fbContent;
    /**
     * A single string, so it can only carry one picture value.
     */
    private String fbPic;
    private String userId;

    public String getFbType() {
        return fbType;
    }

    public void setFbType(String fbType) {
        this.fbType = fbType;
    }

    public String getFbContactInfo() {
        return fbContactInfo;
    }

    public void setFbContactInfo(String fbContactInfo) {
        this.fbContactInfo = fbContactInfo;
    }

    public String getFbContent() {
        return fbContent;
    }

    public void setFbContent(String fbContent) {
        this.fbContent = fbContent;
    }

    public String getFbPic() {
        return fbPic;
    }

    public void setFbPic(String fbPic) {
        this.fbPic = fbPic;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Printed under the label DataBean; each value is wrapped in single quotes, so an unset
        // field shows as 'null'.
        return "DataBean{" +
                "fbType='" + fbType + '\'' +
                ", fbContactInfo='" + fbContactInfo + '\'' +
                ", fbContent='" + fbContent + '\'' +
                ", fbPic='" + fbPic + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
