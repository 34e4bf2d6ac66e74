package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Product;
import java.io.Serializable;

/** The answer to reading a product. */
public class GetProductInfoJson implements Serializable {
    public Product product;
}
