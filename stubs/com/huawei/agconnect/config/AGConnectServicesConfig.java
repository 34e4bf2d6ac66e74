// Stand-in for Huawei AppGallery Connect's config (com.huawei.agconnect.config): there is no
// agconnect-services configuration here, so every value is missing (null).
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
