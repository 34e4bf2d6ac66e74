/*
 * One feedback category: an int id paired with a display name, held in public fields that also
 * have plain getters and setters.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

public class FeedBackTypeDataBean {
    public int fbTypeId;
    public String fbTypeName;

    public int getFbTypeId() {
        return fbTypeId;
    }

    public void setFbTypeId(int fbTypeId) {
        this.fbTypeId = fbTypeId;
    }

    public String getFbTypeName() {
        return fbTypeName;
    }

    public void setFbTypeName(String fbTypeName) {
        this.fbTypeName = fbTypeName;
    }

    @Override
    public String toString() {
        // The label printed here is FeedBackTypeBean, the same as the wrapper class's label, so
        // logged output of the two looks alike.
        return "FeedBackTypeBean{" +
                "fbTypeId=" + fbTypeId +
                ", fbTypeName='" + fbTypeName + '\'' +
                '}';
    }
}
