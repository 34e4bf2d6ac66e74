package com.ixdelin.lianlianujia.view.bpopup.bean;

/** An entry of a bottom menu: its type code and text. */
public class PopupItmeBean {
    private int type;
    private String name;

    public PopupItmeBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
