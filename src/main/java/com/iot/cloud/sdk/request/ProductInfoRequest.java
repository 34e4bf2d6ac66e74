/*
 * Fetches product information and gives the caller only the Product from the decoded body.
 * parseNetworkResponse first replaces the product's productKey with the value
 * ProductKeyUtils.parseProductKeyQRCode returns for it. The caller therefore receives the
 * converted key rather than the raw one.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Product;
import com.iot.cloud.sdk.bean.json.GetProductInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;
import com.iot.cloud.sdk.util.ProductKeyUtils;

public class ProductInfoRequest extends ApiRequest<GetProductInfoJson> {

    public ProductInfoRequest(final String url, final ICallback<Product> callback) {
        super(url, new ICallback<GetProductInfoJson>() {
            @Override
            public void onSuccess(final GetProductInfoJson realJson) {
                handleResult(realJson);
            }

            public void handleResult(final GetProductInfoJson realJson) {
                // A null body is reported as onSuccess(null), not as an error.
                if (realJson != null) {
                    callback.onSuccess(realJson.product);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(final ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<GetProductInfoJson> getClassType() {
        return GetProductInfoJson.class;
    }

    @Override
    protected Response<ResultJson<GetProductInfoJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<GetProductInfoJson>> result = super.parseNetworkResponse(response);
        // Data is read only when both the result and its body exist, so a missing layer leaves
        // data null instead of throwing.
        GetProductInfoJson data = (result != null && result.result != null) ? result.result.data : null;

        // With no product present the response is returned unchanged; otherwise the key is
        // rewritten in place on the decoded object.
        if (result != null && result.result != null && data != null && data.product != null) {
            String pk = data.product.productKey;
            data.product.productKey = ProductKeyUtils.parseProductKeyQRCode(pk);
        }
        return result;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/get/product/info";
    }
}
