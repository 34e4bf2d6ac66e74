/*
 * Wraps the rule list of a server answer; the list is read under the field name noticeRule.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.NoticeRule;
import java.io.Serializable;
import java.util.List;

/** The user's notice rules. */
public class NoticeRuleListJson implements Serializable {
    public List<NoticeRule> noticeRule;
}
