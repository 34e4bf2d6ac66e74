/*
 * Describes one condition inside a trigger sub-rule, kept both as a condition string such as
 * "temp>30&temp<40" and as a split-out list of symbol and value pairs plus one shared dpKey.
 * setTriggerData checks its arguments, builds the string and condoper, then calls
 * parseSymbolAndValue. The string can also come from JSON, a Parcel or conversion; in those cases
 * the list is rebuilt only when parseSymbolAndValue is called. Parcel reading and writing share
 * one field order that ends with the pair list.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.iot.cloud.sdk.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubRuleConditionList implements Parcelable, Serializable {
    private static final long serialVersionUID = 5227643519010232061L;
    public String conditionName;
    public int productId;
    public String iotId;
    public String condition;
    public String dpname;
    public int condValid;
    public int condoper;
    public String dpKey;
    @Expose
    public List<SymbolAndValue> mSymbolAndValueList;

    public SubRuleConditionList() {
    }

    public SubRuleConditionList(String conditionName) {
        this.conditionName = conditionName;
    }

    public List<SymbolAndValue> getSymbolAndValueList() {
        return mSymbolAndValueList;
    }

    /**
     * The second comparison always reuses key1, so a two-part condition tests one data point
     * against two limits. dpname, iotId and productId are assigned before any check, so a rejected
     * call still leaves them changed.
     */
    public void setTriggerData(int productId, String iotId, String dpname, String key1, String symbol1, String value1, String operator, String symbol2, String value2) {
        this.dpname = dpname;
        this.iotId = iotId;
        this.productId = productId;

        // An empty key1, value1 or symbol1 raises NullPointerException, where empty means whatever
        // StringUtils.isEmpty reports.
        if (StringUtils.isEmpty(key1)) {
            throw new NullPointerException("key1 is null");
        }
        if (StringUtils.isEmpty(value1)) {
            throw new NullPointerException("value1 is null");
        }
        if (StringUtils.isEmpty(symbol1)) {
            throw new NullPointerException("symbol1 is null");
        }

        // When an operator is present, both symbol2 and value2 must be non-empty; without an
        // operator they are ignored.
        if (!StringUtils.isEmpty(operator) && (StringUtils.isEmpty(value2) || StringUtils.isEmpty(symbol2))) {
            throw new IllegalArgumentException("key2 or value2 or symbol2 is null");
        }

        // The operator may only be "&" or "|", which are also the separators that
        // parseSymbolAndValue splits on.
        if (!StringUtils.isEmpty(operator) && !"&".equals(operator) && !"|".equals(operator)) {
            throw new IllegalArgumentException("operator must be & or |");
        }

        // Example: key1 "temp", symbol1 ">", value1 "30", operator "&", symbol2 "<" and value2
        // "40" give condition "temp>30&temp<40" and condoper 1 (AND). With no operator the result
        // is "temp>30" and condoper 0, which matches neither AND nor OR.
        if (StringUtils.isEmpty(operator)) {
            // 一个条件
            condition = key1 + symbol1 + value1;
            condoper = 0;
        } else {
            // 两个条件
            condoper = operator.equals("&") ? SceneRule.RULE_CONDITION_OPERATOR_AND : SceneRule.RULE_CONDITION_OPERATOR_OR;
            condition = key1 + symbol1 + value1 + operator + key1 + symbol2 + value2;
        }

        parseSymbolAndValue();
    }

    /**
     * Rebuilds mSymbolAndValueList from condition, clearing it first so repeated calls do not
     * stack entries; a null or empty condition leaves the list empty. A condition holding "&" is
     * split on "&" only. Otherwise a condition holding "|" is split on "|", and any other
     * condition is read as a single comparison. Each part adds one entry, and dpKey ends up as the
     * key of the last part that had a symbol.
     */
    public void parseSymbolAndValue() {
        if (mSymbolAndValueList == null) {
            mSymbolAndValueList = new ArrayList<>();
        } else {
            mSymbolAndValueList.clear();
        }

        if (!TextUtils.isEmpty(condition)) {
            try {
                if (condition.contains("&")) {
                    String[] strSpl = condition.split("&");
                    for (String temp : strSpl) {
                        SymbolAndValue symbolAndValue = new SymbolAndValue();
                        // The symbol checks are not exclusive, so each match overwrites the one
                        // before it and the last match wins. Because ">=", "<=" and "!=" are
                        // tested after ">", "<" and "=", a part like "t>=5" splits first as "t" /
                        // "=5", then "t>" / "5", and finally "t" / "5" with symbol ">=". A part
                        // with no known symbol adds an entry whose symbol and value stay null.
                        if (temp.contains(">")) {
                            String[] strCon = temp.split(">");
                            dpKey = strCon[0];
                            symbolAndValue.symbol = ">";
                            symbolAndValue.value = strCon[1];
                        }
                        if (temp.contains("<")) {
                            String[] strCon = temp.split("<");
                            dpKey = strCon[0];
                            symbolAndValue.symbol = "<";
                            symbolAndValue.value = strCon[1];
                        }
                        if (temp.contains("=")) {
                            String[] strCon = temp.split("=");
                            dpKey = strCon[0];
                            symbolAndValue.symbol = "=";
                            symbolAndValue.value = strCon[1];
                        }
                        if (temp.contains(">=")) {
                            String[] strCon = temp.split(">=");
                            dpKey = strCon[0];
                            symbolAndValue.symbol = ">=";
                            symbolAndValue.value = strCon[1];
                        }
                        if (temp.contains("<=")) {
                            String[] strCon = temp.split("<=");
                            dpKey = strCon[0];
                            symbolAndValue.symbol = "<=";
                            symbolAndValue.value = strCon[1];
                        }
                        if (temp.contains("!=")) {
                            String[] strCon = temp.split("!=");
                            dpKey = strCon[0];
                            symbolAndValue.symbol = "!=";
                            symbolAndValue.value = strCon[1];
                        }
                        mSymbolAndValueList.add(symbolAndValue);
                    }
                } else if (condition.contains("|")) {
                    // String.split takes a regular expression, in which a bare "|" is the
                    // alternation operator, so it is escaped here; "&" needs no escape.
                    String[] strSpl = condition.split("\\|");
                    for (String temp : strSpl) {
                        SymbolAndValue symbolAndValue = new SymbolAndValue();
                        if (temp.contains(">")) {
                            String[] strCon = temp.split(">");
                            dpKey = strCon[0];
                            symbolAndValue.symbol = ">";
                            symbolAndValue.value = strCon[1];
                        }
                        if (temp.contains("<")) {
                            String[] strCon = temp.split("<");
                            dpKey = strCon[0];
                            symbolAndValue.symbol = "<";
                            symbolAndValue.value = strCon[1];
                        }
                        if (temp.contains("=")) {
                            String[] strCon = temp.split("=");
                            dpKey = strCon[0];
                            symbolAndValue.symbol = "=";
                            symbolAndValue.value = strCon[1];
                        }
                        if (temp.contains("<=")) {
                            String[] strCon = temp.split("<=");
                            dpKey = strCon[0];
                            symbolAndValue.symbol = "<=";
                            symbolAndValue.value = strCon[1];
                        }
                        if (temp.contains(">=")) {
                            String[] strCon = temp.split(">=");
                            dpKey = strCon[0];
                            symbolAndValue.symbol = ">=";
                            symbolAndValue.value = strCon[1];
                        }
                        if (temp.contains("!=")) {
                            String[] strCon = temp.split("!=");
                            dpKey = strCon[0];
                            symbolAndValue.symbol = "!=";
                            symbolAndValue.value = strCon[1];
                        }
                        mSymbolAndValueList.add(symbolAndValue);
                    }
                } else {
                    // Example: "temp=1" matches only "=", giving dpKey "temp", symbol "=" and
                    // value "1".
                    SymbolAndValue symbolAndValue = new SymbolAndValue();
                    if (condition.contains(">")) {
                        String[] strCon = condition.split(">");
                        dpKey = strCon[0];
                        symbolAndValue.symbol = ">";
                        symbolAndValue.value = strCon[1];
                    }
                    if (condition.contains("<")) {
                        String[] strCon = condition.split("<");
                        dpKey = strCon[0];
                        symbolAndValue.symbol = "<";
                        symbolAndValue.value = strCon[1];
                    }
                    if (condition.contains("=")) {
                        String[] strCon = condition.split("=");
                        dpKey = strCon[0];
                        symbolAndValue.symbol = "=";
                        symbolAndValue.value = strCon[1];
                    }
                    if (condition.contains("<=")) {
                        String[] strCon = condition.split("<=");
                        dpKey = strCon[0];
                        symbolAndValue.symbol = "<=";
                        symbolAndValue.value = strCon[1];
                    }
                    if (condition.contains(">=")) {
                        String[] strCon = condition.split(">=");
                        dpKey = strCon[0];
                        symbolAndValue.symbol = ">=";
                        symbolAndValue.value = strCon[1];
                    }
                    if (condition.contains("!=")) {
                        String[] strCon = condition.split("!=");
                        dpKey = strCon[0];
                        symbolAndValue.symbol = "!=";
                        symbolAndValue.value = strCon[1];
                    }
                    mSymbolAndValueList.add(symbolAndValue);
                }

            } catch (Exception e) {
                // A part with nothing after its symbol, such as "temp>", splits into one element
                // because split drops trailing empty strings, so reading index 1 throws. The
                // exception is printed, and the list keeps the entries added before it.
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies a MultiM2MCondition field by field without reparsing; the result shares the same
     * mSymbolAndValueList object as the source, so edits to one list show in the other.
     */
    public static SubRuleConditionList conversion(MultiM2MCondition multiM2MCondition) {
        SubRuleConditionList subRuleConditionList = new SubRuleConditionList();
        subRuleConditionList.conditionName = multiM2MCondition.condName;
        subRuleConditionList.condition = multiM2MCondition.condInfo;
        subRuleConditionList.condoper = multiM2MCondition.condoper;
        subRuleConditionList.condValid = multiM2MCondition.condValid;
        subRuleConditionList.iotId = multiM2MCondition.iotId;
        subRuleConditionList.productId = multiM2MCondition.productId;
        subRuleConditionList.dpname = multiM2MCondition.dpName;
        subRuleConditionList.dpKey = multiM2MCondition.dpKey;
        subRuleConditionList.mSymbolAndValueList = multiM2MCondition.mSymbolAndValueList;

        return subRuleConditionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conditionName);
        dest.writeInt(this.productId);
        dest.writeString(this.iotId);
        dest.writeString(this.condition);
        dest.writeString(this.dpname);
        dest.writeInt(this.condValid);
        dest.writeInt(this.condoper);
        dest.writeString(this.dpKey);
        dest.writeTypedList(this.mSymbolAndValueList);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; the pair list comes back through
     * SymbolAndValue.CREATOR, or as null if it was written as null.
     */
    protected SubRuleConditionList(Parcel in) {
        this.conditionName = in.readString();
        this.productId = in.readInt();
        this.iotId = in.readString();
        this.condition = in.readString();
        this.dpname = in.readString();
        this.condValid = in.readInt();
        this.condoper = in.readInt();
        this.dpKey = in.readString();
        this.mSymbolAndValueList = in.createTypedArrayList(SymbolAndValue.CREATOR);
    }

    public static final Creator<SubRuleConditionList> CREATOR = new Creator<SubRuleConditionList>() {
        @Override
        public SubRuleConditionList createFromParcel(Parcel source) {
            return new SubRuleConditionList(source);
        }

        @Override
        public SubRuleConditionList[] newArray(int size) {
            return new SubRuleConditionList[size];
        }
    };
}
