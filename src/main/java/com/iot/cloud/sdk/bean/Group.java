package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A group of devices. */
public class Group implements Serializable {
    public int id;
    public String name;
    public int pid;
}
