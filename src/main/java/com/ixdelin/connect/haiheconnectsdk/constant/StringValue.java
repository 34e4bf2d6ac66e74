/*
 * Two string flags, YES and NO, each equal to its field name.
 */
package com.ixdelin.connect.haiheconnectsdk.constant;

public class StringValue {
    public static final String YES = "YES";
    public static final String NO = "NO";
}
