package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A common feedback entry. */
public class Feedback implements Serializable {
    public int id;
    public String title;
    public String content;
}
