/*
 * Runtime exception whose message is either passed in directly or looked up from an int result
 * code through getApiExceptionMessage.
 */
package com.ixdelin.lianlianujia.utils;

public class ApiException extends RuntimeException {
    private static String message;
    private static final int EMPTY = 0;

    public ApiException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }
    @Override
    public String getMessage() {
        // Returns the detail message passed to super.
        return super.getMessage();
    }

    /**
     * Code 0 (EMPTY) gives one fixed text, and every other code gives the fallback text. The
     * result is also written to the static message field, which all instances share.
     */
    private static String getApiExceptionMessage(int resultCode) {
        switch (resultCode) {
            case EMPTY:
                message = "未获取到";
                break;
            default:
                message = "未知错误";
        }
        return message;
    }
}
