/*
 * Fetches weather data and delivers the CloudWeather object held in the reply's weather field. The
 * adapter holds no instance state, so it is given straight to super, and errors pass through
 * unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.CloudWeather;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.WeatherJson;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * 获取天气数据请求
 */
public class WeatherRequest extends ApiRequest<WeatherJson> {

    public WeatherRequest(String willPcid,
                          final ICallback<CloudWeather> callback) {
        super(willPcid, new ICallback<WeatherJson>() {

            @Override
            public void onSuccess(WeatherJson result) {
                handleResult(result);
            }

            protected void handleResult(WeatherJson result) {
                if (result != null) {
                    callback.onSuccess(result.weather);
                } else {
                    // A null parsed result becomes an error call with a null ErrorMessage, so the
                    // caller's onError must handle null.
                    callback.onError(null);
                }
            };

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }



    @Override
    protected Class<WeatherJson> getClassType() {
        return WeatherJson.class;
    }

    @Override
    protected String getConfigUrl() {

        return "/third/api/weather";
    }


}
