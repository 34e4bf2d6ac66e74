package com.ixdelin.lianlianujia.uirebild.daily.health.model;

/**
 * A health device the user can pick: its icon, name, bound MAC and type (0 scale, 1 blood-pressure meter).
 */
public class ProductModel {
    private int icon;
    private String name;
    private String mac;
    private int type;

    public ProductModel(int icon, String name, String mac, int type) {
        this.icon = icon;
        this.name = name;
        this.mac = mac;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getType() {
        return type;
    }
}
