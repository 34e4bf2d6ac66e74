package com.ixdelin.lianlianujia.module.infrared_housekeeper.entity;

/** A kind of remote the library knows (air conditioner, TV ...): id, names and its picture. */
public class InfraredBean {
    private int id;
    private String name;
    private String chinese;
    private String imgAddress;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getChinese() {
        return chinese;
    }

    public String getImgAddress() {
        return imgAddress;
    }
}
