// Stand-in for iFlytek speech (com.iflytek.cloud): an error of the recogniser or synthesiser.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
