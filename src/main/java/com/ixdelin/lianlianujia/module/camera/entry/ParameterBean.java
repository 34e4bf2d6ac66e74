package com.ixdelin.lianlianujia.module.camera.entry;

/**
 * One choice of a list: its text and the code the list's handler switches on.
 */
public class ParameterBean {
    private String name;
    private int type;

    public ParameterBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
