// Stand-in for Huawei Mobile Services push tokens (com.huawei.hms.aaid): HMS Core is not on this device,
// so asking for or deleting a token fails with an ApiException.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    public static final int HMS_NOT_AVAILABLE = 1;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_NOT_AVAILABLE, "HMS Core is not available");
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_NOT_AVAILABLE, "HMS Core is not available");
    }
}
