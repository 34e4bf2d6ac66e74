package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A kind of feedback. */
public class FeedbackType implements Serializable {
    public int id;
    public String name;
}
