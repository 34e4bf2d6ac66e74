/*
 * Wraps the feedback list of a server answer; the list is read under the field name commFeedback.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Feedback;
import java.io.Serializable;
import java.util.List;

/** The common feedback entries. */
public class FeedbackListJson implements Serializable {
    public List<Feedback> commFeedback;
}
