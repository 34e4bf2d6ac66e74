// Stand-in for Huawei Mobile Services (com.huawei.hms.common): a failed HMS call and its status code.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
