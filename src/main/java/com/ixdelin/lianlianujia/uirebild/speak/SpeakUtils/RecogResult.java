/*
 * parseJson turns the JSON text of one recogniser event into fields. The getters then answer
 * questions about the event: whether it failed, which kind of result it is, and its candidate
 * texts.
 */
package com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recogniser event's JSON: the texts heard, the kind of result, and an error if any.
 */
public class RecogResult {
    private static final int ERROR_NONE = 0;

    private String origalJson;
    private String[] resultsRecognition;
    private String resultType = "";
    /**
     * These -1 defaults survive when the text is not valid JSON, so hasError reports true for such
     * input.
     */
    private int error = -1;
    private int subError = -1;
    private String desc;

    public static RecogResult parseJson(String jsonStr) {
        RecogResult result = new RecogResult();
        result.origalJson = jsonStr;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // A missing "error" key counts as no error.
            result.error = json.optInt("error", ERROR_NONE);
            result.subError = json.optInt("sub_error", ERROR_NONE);
            result.desc = json.optString("desc");
            result.resultType = json.optString("result_type");
            // A missing or non-array entry leaves resultsRecognition null, and
            // getResultsRecognition returns it as it is.
            JSONArray arr = json.optJSONArray("results_recognition");
            if (arr != null) {
                result.resultsRecognition = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    result.resultsRecognition[i] = arr.getString(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean hasError() {
        return error != ERROR_NONE;
    }

    public boolean isFinalResult() {
        // The constant comes first, so an empty type simply matches none of the three kinds.
        return "final_result".equals(resultType);
    }

    public boolean isPartialResult() {
        return "partial_result".equals(resultType);
    }

    public boolean isNluResult() {
        return "nlu_result".equals(resultType);
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    public int getError() {
        return error;
    }

    public int getSubError() {
        return subError;
    }

    public String getDesc() {
        return desc;
    }
}
