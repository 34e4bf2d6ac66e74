// Stand-in for iFlytek speech (com.iflytek.cloud): recognised text (result_type "plain").
package com.iflytek.cloud;

public class RecognizerResult {
    private final String text;

    public RecognizerResult(String text) {
        this.text = text;
    }

    public String getResultString() {
        return text;
    }
}
