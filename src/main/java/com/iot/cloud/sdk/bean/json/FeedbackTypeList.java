/*
 * Wraps the type list of a server answer; the list is read under the field name feedbackType.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.FeedbackType;
import java.io.Serializable;
import java.util.List;

/** The feedback types. */
public class FeedbackTypeList implements Serializable {
    public List<FeedbackType> feedbackType;
}
