package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A device and the group it goes to. */
public class DevGroupInfo implements Serializable {
    public int pid;
    public String name;
}
