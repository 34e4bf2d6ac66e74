/*
 * Holds a list of LinkageData entries. Each one turns its condition and action strings into a
 * Linkage with format.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Linkage;
import com.iot.cloud.sdk.common.TokenizerUtils;

import java.util.List;

public class LinkageListJson {
    public List<LinkageData> list;

    public static class LinkageData {
        public String condition;
        public String action;
        public int id;
        public String title;

        public Linkage format() {
            Linkage l = new Linkage();
            // Positions 0, 1 and 2 of the split fill key, symbol and value. When splitTrigger
            // returns null, those fields are left unset.
            String[] cStrings = TokenizerUtils.splitTrigger(condition);
            if (null != cStrings) {
                l.cKey = cStrings[0];
                l.cSymbol = cStrings[1];
                l.cValue = cStrings[2];
            }

            // The action string is split the same way into the fields that start with "a".
            String[] aStrings = TokenizerUtils.splitTrigger(action);
            if (null != aStrings) {
                l.aKey = aStrings[0];
                l.aSymbol = aStrings[1];
                l.aValue = aStrings[2];
            }

            l.id = id;
            l.title = title;

            return l;
        }
    }
}
