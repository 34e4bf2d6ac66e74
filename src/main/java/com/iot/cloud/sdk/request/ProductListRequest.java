/*
 * Fetches the product list, rewrites each product's productKey with
 * ProductKeyUtils.parseProductKeyQRCode and passes the result to saveProductList.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.Product;
import com.iot.cloud.sdk.bean.json.ProductListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;
import com.iot.cloud.sdk.util.ProductKeyUtils;

/**
 * 获取产品列表
 */
public class ProductListRequest extends ApiRequest<ProductListJson> {

    public ProductListRequest(String url, ICallback<ProductListJson> callback) {
        super(url, callback);
    }

    @Override
    protected Class<ProductListJson> getClassType() {
        return ProductListJson.class;
    }

    @Override
    protected Response<ResultJson<ProductListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<ProductListJson>> respose = super.parseNetworkResponse(response);
        // data stays null if the response or its result is missing, and then nothing is rewritten
        // or saved; no errno check is made before saving.
        ProductListJson data = (respose != null && respose.result != null) ? respose.result.data : null;
        if (respose != null && respose.result != null && data != null) {
            // A null productList skips the key rewrite but the data is still saved; keys are
            // replaced in place, so the returned response carries the rewritten values.
            if (data.productList != null) {
                for (Product pro : data.productList) {
                    pro.productKey = ProductKeyUtils.parseProductKeyQRCode(pro.productKey);
                }
            }
            saveProductList(data);
        }
        return respose;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/productlist";
    }
}
