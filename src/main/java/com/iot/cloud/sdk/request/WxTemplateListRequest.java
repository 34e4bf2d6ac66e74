/*
 * Fetches the WeChat template list, delivered as a WXMuBanInfoJson. The callback is handed
 * unchanged to ApiRequest, and all parsing is left to the superclass.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.WXMuBanInfoJson;
import com.iot.cloud.sdk.callback.ICallback;

public class WxTemplateListRequest
        extends ApiRequest<WXMuBanInfoJson> {
  

    public WxTemplateListRequest(String willPcid,
                                 ICallback<WXMuBanInfoJson> callback) {
        super(willPcid, callback);
    }

    @Override
    protected String getConfigUrl() {
        return "/wx/wechat/templatelist";
    }

    @Override
    protected Class<WXMuBanInfoJson> getClassType() {
        return WXMuBanInfoJson.class;
    }

}
