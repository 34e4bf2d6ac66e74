/*
 * A plain item holding a style string, an integer sex value and a checked flag, with getters,
 * setters and toString.
 */
package com.ixdelin.lianlianujia.entry;

public class SelectStyleBean {
    private int sex;
    private boolean isChecked;
    private String syle;

    /**
     * The parameter order (sex, syle, isChecked) differs from the field order, so callers must
     * pass the flag last.
     */
    public SelectStyleBean(int sex, String syle, boolean isChecked) {
        this.sex = sex;
        this.isChecked = isChecked;
        this.syle = syle;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getSyle() {
        return syle;
    }

    public void setSyle(String syle) {
        this.syle = syle;
    }

    @Override
    public String toString() {
        return "SelectStyleBean{" +
                "isChecked=" + isChecked +
                ", sex=" + sex +
                ", syle='" + syle + '\'' +
                '}';
    }
}
