package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Product;
import java.io.Serializable;
import java.util.ArrayList;

/** The products of the app. */
public class ProductListJson implements Serializable {
    public ArrayList<Product> productList;
}
