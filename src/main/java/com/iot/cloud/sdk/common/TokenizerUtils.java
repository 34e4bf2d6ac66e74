/*
 * Splits a single comparison expression into its left operand, operator and right operand, using
 * one shared regex that is compiled lazily under double-checked locking. Returns null for empty
 * input, for input with no operator, or when the split fails.
 */
package com.iot.cloud.sdk.common;

import com.iot.cloud.sdk.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenizerUtils {

    private static volatile Pattern sSymbolPattern;

    /**
     * the pattern of symbol in Condition
     */
    public static final String SYMBOL_PATTERN_STRING = "(>=|<=|!=|>|<|=)";


    public static String[] splitTrigger(String exprString) {
        if(StringUtils.isEmpty(exprString)){
            return null;
        }
        if (sSymbolPattern == null) {
            synchronized (TokenizerUtils.class) {
                if (sSymbolPattern == null) {
                    sSymbolPattern = Pattern.compile(SYMBOL_PATTERN_STRING);
                }
            }
        }
        try {
            Matcher m = sSymbolPattern.matcher(exprString);
            boolean isOK = m.find();
            if (isOK) {
                String symbol = m.group();
                // Alternation order makes ">=" match before ">", so "temp>=30" yields symbol ">="
                // and parts "temp" and "30". With no right side, as in "temp>=", split drops the
                // trailing empty part, strs[1] throws, and the catch returns null.
                String[] strs = exprString.split(symbol);
                return new String[]{strs[0], symbol, strs[1]};
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
