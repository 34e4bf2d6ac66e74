package com.ixdelin.lianlianujia.entry;

/** An item of a choice list and whether it is chosen. */
public class ScaleItemBean {
    private String name;
    private boolean select;

    public ScaleItemBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
