package com.ixdelin.lianlianujia.entry;

/** A curtain command button: its name, type and whether it is the one pressed. */
public class CurtainBean {
    private String name;
    private int type;
    private boolean state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
