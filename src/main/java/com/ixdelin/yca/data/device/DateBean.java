package com.ixdelin.yca.data.device;

/**
 * One weekday button of the feed plan, and whether it is chosen.
 */
public class DateBean {
    private boolean isSelect;
    private String name;

    public DateBean(boolean isSelect, String name) {
        this.isSelect = isSelect;
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getName() {
        return name;
    }
}
