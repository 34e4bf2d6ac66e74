/*
 * Models one condition of a linkage rule. It is either a device trigger made of a key, comparison
 * symbols and values, or a timer with a time, a timezone and a weekday bitmask. setTriggerData
 * checks its inputs, builds condInfo as a text expression, then calls parseSymbolAndValue, which
 * splits condInfo back into dpKey and a list of SymbolAndValue entries for the getters.
 * setTimerData fills the timer fields and stamps the current timezone. All state, including the
 * private conversion flag, round-trips through Parcel in one fixed field order.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iot.cloud.sdk.util.StringUtils;
import com.iot.cloud.sdk.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiM2MCondition implements Parcelable, Serializable {

    private static final long serialVersionUID = 4008472218699254808L;

    /**
     * 触发器
     */
    public static final int TYPE_TRIGGER = 1;

    /**
     * 定时器
     */
    public static final int TYPE_TIMER = 2;

    /**
     * 延时器： 没有用到
     */
    public static final int TYPE_DELAY = 3;

    public int condId;

    /**
     * 触发器对应的名称
     */
    public String condName;

    /**
     * productId
     */
    public int productId;

    /**
     * iotId
     */
    public String iotId;

    /**
     * 1. 定义条件的类型。 一个action 下 有多个condition， 这些条件作为整体现实， 多个cond互相叠加组成表达式。
     */
    public int condType;

    /**
     * 2。定义condition的逻辑类型。 不管condType是什么。
     */
    public int condoper;

    /**
     * 这个属性只针对触发器， 设备的唯一标记
     */
    public String dpName;

    /**
     * 3. id是否启用的标记位。默认true。
     */
    public int condValid;

    /**
     * 4。 触发器condition的值 ： 温度、湿度等 >, <, =
     */
    public List<SymbolAndValue> mSymbolAndValueList;

    /**
     * 单条触发器的 key，防止修改andValueList
     */
    public String dpKey;

    /**
     * 4。 触发器condition的值 ： 温度、湿度等 >, <, =
     */
    public String condInfo;

    /**
     * 时区
     */
    public String cronZone = "8.0";

    /**
     * 定时的时间
     */
    public int cronTime;

    /**
     * 定时重复的 星期
     */
    public int cronCircle;

    public MultiM2MCondition(String condName) {
        this.condName = condName;
    }

    /**
     * The flag is stored as the int 0xFF (255) for true and 0 for false, not as 1 or 0.
     */
    public MultiM2MCondition(String condName, boolean isConversion) {
        this.condName = condName;
        this.isConversion = isConversion ? 0xFF : 0;
    }

    /**
     * @return 0 直观， 非0 ，false 单位转换
     */
    public int getIsConversion() {
        // Returns the raw int: 255 or 0 from the two-argument constructor, and 0 for instances
        // made with the one-argument constructor. Callers should test for non-zero rather than
        // compare with 1.
        return isConversion;
    }

    /**
     * Written to the Parcel, so an instance recreated from a Parcel keeps its value.
     */
    private int isConversion = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly, with isConversion last on both
        // sides. A null mSymbolAndValueList written by writeTypedList comes back as null from
        // createTypedArrayList.
        dest.writeInt(this.condId);
        dest.writeString(this.condName);
        dest.writeInt(this.productId);
        dest.writeString(this.iotId);
        dest.writeInt(this.condType);
        dest.writeInt(this.condoper);
        dest.writeString(this.dpName);
        dest.writeString(this.condInfo);
        dest.writeString(this.cronZone);
        dest.writeInt(this.cronTime);
        dest.writeInt(this.cronCircle);
        dest.writeInt(this.condValid);
        dest.writeString(this.dpKey);
        dest.writeTypedList(this.mSymbolAndValueList);
        dest.writeInt(this.isConversion);
    }

    protected MultiM2MCondition(Parcel in) {
        this.condId = in.readInt();
        this.condName = in.readString();
        this.productId = in.readInt();
        this.iotId = in.readString();
        this.condType = in.readInt();
        this.condoper = in.readInt();
        this.dpName = in.readString();
        this.condInfo = in.readString();
        this.cronZone = in.readString();
        this.cronTime = in.readInt();
        this.cronCircle = in.readInt();
        this.condValid = in.readInt();
        this.dpKey = in.readString();
        this.mSymbolAndValueList = in.createTypedArrayList(SymbolAndValue.CREATOR);
        this.isConversion = in.readInt();
    }

    /**
     * 触发器, 多个触发器为关系，如 A | B & C
     *
     * @param productId    productId
     * @param iotId        iotId
     * @param dpName       dpName
     * @param key1         key1
     * @param symbol1      ">" "<" "=" "!="
     * @param value1       value
     * @param operator     "&" "|"
     * @param symbol2      ">" "<" "=" "!="
     * @param value2       value
     */
    public void setTriggerData(int productId, String iotId, String dpName, String key1, String symbol1, String value1, String operator, String symbol2, String value2) {
        // These fields are set before the checks below. If a check throws, condType, dpName, iotId
        // and productId are already overwritten, while condInfo and the parsed list keep their
        // previous values.
        this.condType = TYPE_TRIGGER;
        this.dpName = dpName;
        this.iotId = iotId;
        this.productId = productId;

        // Each of these three checks throws NullPointerException whenever StringUtils.isEmpty
        // reports the argument empty, not only for null.
        if (StringUtils.isEmpty(key1)) {
            throw new NullPointerException("key1 is null");
        }

        if (StringUtils.isEmpty(value1)) {
            throw new NullPointerException("value1 is null");
        }

        if (StringUtils.isEmpty(symbol1)) {
            throw new NullPointerException("symbol1 is null");
        }

        // A second clause is required only when an operator is given. Without an operator, symbol2
        // and value2 are ignored entirely.
        if (!StringUtils.isEmpty(operator) && (StringUtils.isEmpty(value2) || StringUtils.isEmpty(symbol2))) {
            throw new IllegalArgumentException("key2 or value2 or symbol2 is null");
        }

        // The operator must be exactly "&" or "|", so for example "&&" is rejected here.
        if (!StringUtils.isEmpty(operator) && !"&".equals(operator) && !"|".equals(operator)) {
            throw new IllegalArgumentException("operator must be & or |");
        }

        // Example: key1 "temp", symbol1 ">", value1 "30" and no operator gives condInfo "temp>30"
        // with condoper 0. Adding operator "&", symbol2 "<" and value2 "40" gives
        // "temp>30&temp<40" with condoper 1; "|" gives condoper 2. The second clause always reuses
        // key1.
        if (StringUtils.isEmpty(operator)) {
            condInfo = key1 + symbol1 + value1;
            condoper = 0;
        } else {
            condoper = "&".equals(operator) ? 1 : 2;
            condInfo = key1 + symbol1 + value1 + operator + key1 + symbol2 + value2;
        }
        // Rebuilds dpKey and the symbol list from the new condInfo, so the trigger getters reflect
        // what was just set.
        parseSymbolAndValue();
    }

    public int getProductId() {
        return productId;
    }

    public String getDeviceId() {
        return iotId;
    }

    /**
     * 触发器类型有效
     *
     * @return DPName
     */
    public String getDPName() {
        return this.dpName;
    }

    /**
     * 触发器类型有效
     *
     * @return getDPKey
     */
    public String getDPKey() {
        return dpKey;
    }

    /**
     * 触发器类型有效
     */
    public List<SymbolAndValue> getSymbolAndValueList() {
        return mSymbolAndValueList;
    }

    /**
     * 触发器类型有效
     *
     * @return & 或 |
     */
    public String getOperator() {
        // Only condoper 1 reports "&". Any other value, including 0 for a single-clause trigger,
        // reports "|".
        return condoper == 1 ? "&" : "|";
    }

    /**
     * @param cronTime   时间戳
     * @param cronCircle 哪些天重复
     */
    public void setTimerData(int cronTime, int cronCircle) {
        // cronZone is replaced with the current timezone from TimeUtils, overriding the field's
        // default of "8.0".
        this.condType = TYPE_TIMER;
        this.cronTime = cronTime;
        this.cronZone = String.valueOf(TimeUtils.getTimeZone());
        this.cronCircle = cronCircle;
    }

    /**
     * 时间戳定时
     */
    public int getCronTime() {
        return cronTime;
    }

    /**
     * 时区
     */
    public String cronZone() {
        return cronZone;
    }

    public boolean isRepeatAllDay() {
        // 127 has bits 0 to 6 all set, so this is true only when all seven weekday bits are on and
        // no other bits are.
        return (127 == cronCircle);
    }

    /**
     * 定时器重复的星期
     */
    public List<Integer> getRepeatWeek() {
        // Returns null, not an empty list, for 0 and 128. A value with none of the low seven bits
        // set, such as 256, returns an empty list instead.
        if (cronCircle == 0 || cronCircle == 128) {
            return null;
        }

        // 10 is only the initial capacity; the list never holds more than seven entries.
        List<Integer> weeks = new ArrayList<>(10);

        // Each entry is the bit's own value (1, 2, 4 up to 64), not a day index. For example,
        // cronCircle 5 yields [1, 4] and 127 yields all seven values.
        if ((cronCircle & 1) == 1) {
            weeks.add(1);
        }

        if ((cronCircle & (1 << 1)) == (1 << 1)) {
            weeks.add(2);
        }

        if ((cronCircle & (1 << 2)) == (1 << 2)) {
            weeks.add(4);
        }

        if ((cronCircle & (1 << 3)) == (1 << 3)) {
            weeks.add(8);
        }

        if ((cronCircle & (1 << 4)) == (1 << 4)) {
            weeks.add(16);
        }

        if ((cronCircle & (1 << 5)) == (1 << 5)) {
            weeks.add(32);
        }

        if ((cronCircle & (1 << 6)) == (1 << 6)) {
            weeks.add(64);
        }
        return weeks;
    }

    /**
     * 修改cond的名称
     *
     * @param condName String
     */
    public void setConditionName(String condName) {
        this.condName = condName;
    }

    /**
     * Resets the list, then splits condInfo on "&", otherwise on "|", otherwise treats it as one
     * clause. For each clause the symbol checks run in sequence, and each match overwrites the
     * previous one, so the last matching check wins. Trace "temp>=30": the ">" check gives value
     * "=30", the "=" check gives dpKey "temp>", and the ">=" check finally gives dpKey "temp",
     * symbol ">=" and value "30". dpKey is set by every clause, so it ends up as the last clause's
     * key.
     */
    public void parseSymbolAndValue() {
        // An existing list is cleared and refilled in place rather than replaced. A reference
        // taken earlier from getSymbolAndValueList therefore sees the new contents.
        if (mSymbolAndValueList == null) {
            mSymbolAndValueList = new ArrayList<>();
        } else {
            mSymbolAndValueList.clear();
        }
        // An empty condInfo leaves the list empty (not null) and dpKey unchanged.
        if (!TextUtils.isEmpty(condInfo)) {

            try {
                // A condInfo containing both "&" and "|" is split only on "&". Any "|" inside a
                // piece is then cut up by the symbol checks.
                if (condInfo.contains("&")) {
                    String[] splitValues = condInfo.split("&");
                    for (String string : splitValues) {
                        SymbolAndValue symbolAndValue = new SymbolAndValue();
                        if (string.contains(">")) {
                            String[] parts = string.split("\\>");
                            dpKey = parts[0];
                            symbolAndValue.symbol = ">";
                            symbolAndValue.value = parts[1];
                        }
                        if (string.contains("<")) {
                            String[] parts = string.split("\\<");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "<";
                            symbolAndValue.value = parts[1];
                        }
                        if (string.contains("=")) {
                            String[] parts = string.split("\\=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "=";
                            symbolAndValue.value = parts[1];
                        }
                        if (string.contains(">=")) {
                            String[] parts = string.split("\\>=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = ">=";
                            symbolAndValue.value = parts[1];
                        }
                        if (string.contains("<=")) {
                            String[] parts = string.split("\\<=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "<=";
                            symbolAndValue.value = parts[1];
                        }

                        if (string.contains("!=")) {
                            String[] parts = string.split("\\!=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "!=";
                            symbolAndValue.value = parts[1];
                        }

                        // The entry is added even if no symbol matched, and then its symbol and
                        // value stay null.
                        mSymbolAndValueList.add(symbolAndValue);
                    }
                } else if (condInfo.contains("|")) {
                    String[] splitValues = condInfo.split("\\|");
                    for (String string : splitValues) {
                        SymbolAndValue symbolAndValue = new SymbolAndValue();
                        if (string.contains(">")) {
                            String[] parts = string.split("\\>");
                            dpKey = parts[0];
                            symbolAndValue.symbol = ">";
                            symbolAndValue.value = parts[1];
                        }
                        if (string.contains("<")) {
                            String[] parts = string.split("\\<");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "<";
                            symbolAndValue.value = parts[1];
                        }
                        if (string.contains("=")) {
                            String[] parts = string.split("\\=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "=";
                            symbolAndValue.value = parts[1];
                        }
                        if (string.contains("<=")) {
                            String[] parts = string.split("\\<=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "<=";
                            symbolAndValue.value = parts[1];
                        }
                        if (string.contains(">=")) {
                            String[] parts = string.split("\\>=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = ">=";
                            symbolAndValue.value = parts[1];
                        }
                        if (string.contains("!=")) {
                            String[] parts = string.split("\\!=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "!=";
                            symbolAndValue.value = parts[1];
                        }
                        mSymbolAndValueList.add(symbolAndValue);
                    }
                } else {
                    SymbolAndValue symbolAndValue = new SymbolAndValue();
                    if (condInfo.contains(">")) {
                        String[] parts = condInfo.split("\\>");
                        dpKey = parts[0];
                        symbolAndValue.symbol = ">";
                        symbolAndValue.value = parts[1];
                    }
                    if (condInfo.contains("<")) {
                        String[] parts = condInfo.split("\\<");
                        dpKey = parts[0];
                        symbolAndValue.symbol = "<";
                        symbolAndValue.value = parts[1];
                    }
                    if (condInfo.contains("=")) {
                        String[] parts = condInfo.split("\\=");
                        dpKey = parts[0];
                        symbolAndValue.symbol = "=";
                        symbolAndValue.value = parts[1];
                    }
                    if (condInfo.contains("<=")) {
                        String[] parts = condInfo.split("\\<=");
                        dpKey = parts[0];
                        symbolAndValue.symbol = "<=";
                        symbolAndValue.value = parts[1];
                    }
                    if (condInfo.contains(">=")) {
                        String[] parts = condInfo.split("\\>=");
                        dpKey = parts[0];
                        symbolAndValue.symbol = ">=";
                        symbolAndValue.value = parts[1];
                    }
                    if (condInfo.contains("!=")) {
                        String[] parts = condInfo.split("\\!=");
                        dpKey = parts[0];
                        symbolAndValue.symbol = "!=";
                        symbolAndValue.value = parts[1];
                    }
                    mSymbolAndValueList.add(symbolAndValue);
                }
            } catch (Exception e) {
                // The exception is only printed. For example, "temp>" splits into one part, so
                // reading parts[1] throws. The list keeps the entries added before the failure,
                // and dpKey keeps its last assignment.
                e.printStackTrace();
            }
        }
    }

    public static final Parcelable.Creator<MultiM2MCondition> CREATOR = new Parcelable.Creator<MultiM2MCondition>() {
        @Override
        public MultiM2MCondition createFromParcel(Parcel source) {
            return new MultiM2MCondition(source);
        }

        @Override
        public MultiM2MCondition[] newArray(int size) {
            return new MultiM2MCondition[size];
        }
    };
}
