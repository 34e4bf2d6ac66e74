package com.ixdelin.lianlianujia.module.infrared_housekeeper.entity;

/** One key of a library remote: its name, key number (kv) and code bytes. */
public class InfraredAllKeyBean {
    private String name;
    private int kv;
    private byte[] code;

    public String getName() {
        return name;
    }

    public int getKv() {
        return kv;
    }

    public byte[] getCode() {
        return code;
    }
}
