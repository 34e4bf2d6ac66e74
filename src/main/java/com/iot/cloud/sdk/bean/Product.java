package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A product (device model) the app may bind. */
public class Product implements Serializable {
    public int productId;
    public String productKey;
    public String productName;
}
