package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.CloudWeather;
import java.io.Serializable;

/** The answer to the weather lookup. */
public class WeatherJson implements Serializable {
    public CloudWeather weather;
}
