/*
 * Holds one line of question content together with an int type tag, set once through the
 * constructor and editable through plain getters and setters.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

public class CommonQuestionBean {
    public String strContent;
    /**
     * An int, despite the str prefix in its name.
     */
    public int strType;

    public CommonQuestionBean(String strContent, int strType) {
        this.strContent = strContent;
        this.strType = strType;
    }

    public String getStrContent() {
        return strContent;
    }

    public void setStrContent(String strContent) {
        this.strContent = strContent;
    }

    public int getStrType() {
        return strType;
    }

    public void setStrType(int strType) {
        this.strType = strType;
    }
}
