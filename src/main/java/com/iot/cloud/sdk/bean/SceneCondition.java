/*
 * Models one scene condition, chosen by condType: a device data trigger, a timer or a delay. It
 * moves through a Parcel or Java serialization. setTriggerData checks its arguments, encodes one
 * or two comparisons into condInfo as text such as "temp>20&temp<30", and calls
 * parseSymbolAndValue, which turns condInfo back into dpKey and a list of symbol/value pairs.
 * setTimerData stores cronTime, the weekday bitmask cronCircle and the current zone, and
 * isRepeatAllDay and getRepeatWeek decode that mask later.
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

/**
 * 条件类
 */

public class SceneCondition implements Parcelable, Serializable {
    private static final long serialVersionUID = 4008472218699254808L;

    public int condId; // 条件id
    public String condName; // 条件名字
    public int productId; // 产品Id
    public String iotId; // 设备id
    public int condType; // 条件类型 1 数据条件 2 定时条件  3 标准延时器
    /**
     * setTriggerData sets this value. parseSymbolAndValue never reads it and picks its split by
     * searching condInfo for '&' or '|'.
     */
    public int condoper; // 多条件关联方式 0 无，1 与方式(&) 2 或方式(|)
    public int cronTime; //定时时间 (condType=2)
    public String cronZone = "8.0"; //时区，与定时时间共同作用 (condType=2)
    public int condValid; //条件是否有效
    public String condInfo; // 操作内容
    public String dpName; // 点位名字
    /**
     * The two-argument constructor keeps this at 0 or 255. It is written to the Parcel, so a
     * parcelled copy keeps the same value.
     */
    private int isConversion;     // 0 或 255
    /**
     * getRepeatWeek reads bits 0 to 6, so 127 has all seven set.
     */
    public int cronCircle; //重复时间  如0111 1111 表示一周都有效（condType=2）
    /**
     * parseSymbolAndValue sets this to the key of the last comparison it parses. setTriggerData
     * uses key1 for both comparisons, so the result is the same either way.
     */
    public String dpKey;
    /**
     * Stays null until parseSymbolAndValue runs, unless a Parcel supplies a list.
     */
    public List<SymbolAndValue> mSymbolAndValueList;
    public static final int TYPE_TIMER = 2;
    public static final int TYPE_TRIGGER = 1;
    public static final int TYPE_DELAY = 3;

    public SceneCondition(String conditionName) {
        this.condName = conditionName;
    }

    /**
     * true maps to 255 and false to 0. The one-argument constructor leaves the value at 0.
     */
    public SceneCondition(String conditionName, boolean isConversion) {
        this.condName = conditionName;
        this.isConversion = isConversion ? 255 : 0;
    }

    /**
     * Reads in the order writeToParcel writes, which is not declaration order: dpName comes before
     * condInfo and cronZone before cronTime. A list written as null comes back null.
     */
    protected SceneCondition(Parcel in) {
        condId = in.readInt();
        condName = in.readString();
        productId = in.readInt();
        iotId = in.readString();
        condType = in.readInt();
        condoper = in.readInt();
        dpName = in.readString();
        condInfo = in.readString();
        cronZone = in.readString();
        cronTime = in.readInt();
        cronCircle = in.readInt();
        condValid = in.readInt();
        dpKey = in.readString();
        mSymbolAndValueList = in.createTypedArrayList(SymbolAndValue.CREATOR);
        isConversion = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(condId);
        dest.writeString(condName);
        dest.writeInt(productId);
        dest.writeString(iotId);
        dest.writeInt(condType);
        dest.writeInt(condoper);
        dest.writeString(dpName);
        dest.writeString(condInfo);
        dest.writeString(cronZone);
        dest.writeInt(cronTime);
        dest.writeInt(cronCircle);
        dest.writeInt(condValid);
        dest.writeString(dpKey);
        dest.writeTypedList(mSymbolAndValueList);
        dest.writeInt(isConversion);
    }

    public static final Creator<SceneCondition> CREATOR = new Creator<SceneCondition>() {
        @Override
        public SceneCondition createFromParcel(Parcel in) {
            return new SceneCondition(in);
        }

        @Override
        public SceneCondition[] newArray(int size) {
            return new SceneCondition[size];
        }
    };

    /**
     * 设置触发器条件的数据
     *
     * @param productId 产品ID
     * @param iotId     设备iotId
     * @param dpName    数据点名
     * @param key1      数据点key
     * @param symbol1   第一个条件的符号
     * @param value1    第一个条件的值
     * @param operator  关联方式 & 或 |，可为空
     * @param symbol2   第二个条件的符号
     * @param value2    第二个条件的值
     */
    public void setTriggerData(int productId, String iotId, String dpName, String key1, String symbol1, String value1,
                               String operator, String symbol2, String value2) {
        this.condType = TYPE_TRIGGER; // 条件
        this.dpName = dpName;
        this.iotId = iotId; // 设备id
        this.productId = productId; // 产品
        // key1, value1 and symbol1 are checked in that order, and the first one
        // StringUtils.isEmpty rejects throws NullPointerException. condType, dpName, iotId and
        // productId are already assigned by then.
        if (StringUtils.isEmpty(key1)) {
            throw new NullPointerException("key1 is null");
        } else if (StringUtils.isEmpty(value1)) {
            throw new NullPointerException("value1 is null");
        } else if (StringUtils.isEmpty(symbol1)) {
            throw new NullPointerException("symbol1 is null");
        } else if (!StringUtils.isEmpty(operator)) {
            if (StringUtils.isEmpty(value2) || StringUtils.isEmpty(symbol2)) {
                throw new IllegalArgumentException("key2 or value2 or symbol2 is null");
            }
        }
        // An operator, when given, must be exactly "&" or "|". Text such as "&&" is rejected.
        if (!StringUtils.isEmpty(operator)) {
            if (!"&".equals(operator) && !"|".equals(operator)) {
                throw new IllegalArgumentException("operator must be & or |");
            }
        }

        StringBuffer stringBuffer = new StringBuffer();
        // A symbol1 value1 (operator) A symbol2 value2
        if (StringUtils.isEmpty(operator)) {
            // Example: "temp", ">", "20", "&", "<", "30" give condoper 1 and condInfo
            // "temp>20&temp<30". With no operator the result is "temp>20" and condoper 0.
            this.condoper = 0; // 1 是 & 2 是 |
            stringBuffer.append(key1).append(symbol1).append(value1);
        } else {
            this.condoper = operator.equals("&") ? 1 : 2; // 1 是 & 2 是 |
            stringBuffer.append(key1).append(symbol1).append(value1)
                    .append(operator).append(key1).append(symbol2).append(value2);
        }

        this.condInfo = stringBuffer.toString();
        // Parsing the text just built fills dpKey and the list. For the example above they become
        // "temp" and [(">","20"), ("<","30")].
        parseSymbolAndValue();
    }

    public int getProductId() {
        return productId;
    }

    public String getDeviceId() {
        return iotId;
    }

    public String getDPName() {
        return dpName;
    }

    public String getDPKey() {
        return dpKey;
    }


    public List<SymbolAndValue> getSymbolAndValueList() {
        return mSymbolAndValueList;
    }

    /**
     * Only condoper 1 gives "&". Both 2 and 0, the single-comparison case, give "|".
     */
    public String getOperator() {
        return condoper == 1? "&" : "|";
    }

    public void setTimerData(int cronTime, int cronCircle) {
        this.condType = TYPE_TIMER;
        this.cronTime = cronTime;
        // Replaces the "8.0" default with TimeUtils.getTimeZone() turned into text.
        this.cronZone = String.valueOf(TimeUtils.getTimeZone());
        this.cronCircle = cronCircle;
    }

    public int getCronTime() {
        return cronTime;
    }

    public String cronZone() {
        return cronZone;
    }

    /**
     * True only for exactly 127. A value with bit 7 also set, such as 255, gives false.
     */
    public boolean isRepeatAllDay() {
        return 127 == cronCircle;
    }

    public List<Integer> getRepeatWeek() {
        // These two values return null, not an empty list. Other values with none of the low seven
        // bits set, such as 256, reach the checks below and give an empty list.
        if (cronCircle == 0 || cronCircle == 128) {
            return null;
        }
        List<Integer> repeat = new ArrayList<>(10);
        // Each set bit adds its own value, not its position, in ascending order. For example, 0x05
        // gives [1, 4]. Bits above 6 are ignored.
        if ((cronCircle & 0x01) == 0x01) {
            repeat.add(1);
        }
        if ((cronCircle & 0x02) == 0x02) {
            repeat.add(2);
        }
        if ((cronCircle & 0x04) == 0x04) {
            repeat.add(4);
        }
        if ((cronCircle & 0x08) == 0x08) {
            repeat.add(8);
        }
        if ((cronCircle & 0x10) == 0x10) {
            repeat.add(16);
        }
        if ((cronCircle & 0x20) == 0x20) {
            repeat.add(32);
        }
        if ((cronCircle & 0x40) == 0x40) {
            repeat.add(64);
        }

        return repeat;
    }

    public void setConditionName(String conditionName) {
        this.condName = conditionName;
    }

    /**
     * condInfo格式为: key符号value，多个条件以 & 或 | 连接
     */
    public void parseSymbolAndValue() {
        // The existing list is reused, so a list handed out earlier by getSymbolAndValueList is
        // cleared and refilled in place.
        if (mSymbolAndValueList == null) {
            mSymbolAndValueList = new ArrayList<>();
        } else {
            this.mSymbolAndValueList.clear();
        }

        if (!TextUtils.isEmpty(condInfo)) {
            try {
                // condInfo is split on '&' when it has one. '|' is tried only when there is no
                // '&'. Each item is then one comparison such as "temp>20".
                if (condInfo.contains("&")) {
                    String[] split = condInfo.split("&");
                    for (String item : split) {
                        SymbolAndValue symbolAndValue = new SymbolAndValue();
                        // The symbol checks run without else, so a later match overwrites an
                        // earlier one, and the two-character symbols are checked last. For "t>=5",
                        // '>' first gives value "=5", then '=' gives key "t>", and finally '>='
                        // sets key "t" and value "5".
                        if (item.contains(">")) {
                            String[] parts = item.split(">");
                            dpKey = parts[0];
                            symbolAndValue.symbol = ">";
                            symbolAndValue.value = parts[1];
                        }
                        if (item.contains("<")) {
                            String[] parts = item.split("<");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "<";
                            symbolAndValue.value = parts[1];
                        }

                        if (item.contains("=")) {
                            String[] parts = item.split("=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "=";
                            symbolAndValue.value = parts[1];
                        }

                        if (item.contains(">=")) {
                            String[] parts = item.split(">=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = ">=";
                            symbolAndValue.value = parts[1];
                        }

                        if (item.contains("<=")) {
                            String[] parts = item.split("<=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "<=";
                            symbolAndValue.value = parts[1];
                        }

                        if (item.contains("!=")) {
                            String[] parts = item.split("!=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "!=";
                            symbolAndValue.value = parts[1];
                        }

                        mSymbolAndValueList.add(symbolAndValue);
                    }
                } else if (condInfo.contains("|")) {
                    // '|' is escaped because String.split takes a regular expression. A bare '|'
                    // there is alternation and would split between every character.
                    String[] split = condInfo.split("\\|");
                    for (String item : split) {
                        SymbolAndValue symbolAndValue = new SymbolAndValue();
                        if (item.contains(">")) {
                            String[] parts = item.split(">");
                            dpKey = parts[0];
                            symbolAndValue.symbol = ">";
                            symbolAndValue.value = parts[1];
                        }
                        if (item.contains("<")) {
                            String[] parts = item.split("<");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "<";
                            symbolAndValue.value = parts[1];
                        }

                        if (item.contains("=")) {
                            String[] parts = item.split("=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "=";
                            symbolAndValue.value = parts[1];
                        }

                        // '<=' is checked before '>=' here, the reverse of the '&' branch. An item
                        // holds only one of them, so the outcome is the same.
                        if (item.contains("<=")) {
                            String[] parts = item.split("<=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "<=";
                            symbolAndValue.value = parts[1];
                        }

                        if (item.contains(">=")) {
                            String[] parts = item.split(">=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = ">=";
                            symbolAndValue.value = parts[1];
                        }

                        if (item.contains("!=")) {
                            String[] parts = item.split("!=");
                            dpKey = parts[0];
                            symbolAndValue.symbol = "!=";
                            symbolAndValue.value = parts[1];
                        }

                        mSymbolAndValueList.add(symbolAndValue);
                    }
                } else {
                    // A single comparison with no joining symbol, decided by the same overwrite
                    // order.
                    SymbolAndValue symbolAndValue = new SymbolAndValue();
                    if (condInfo.contains(">")) {
                        String[] parts = condInfo.split(">");
                        dpKey = parts[0];
                        symbolAndValue.symbol = ">";
                        symbolAndValue.value = parts[1];
                    }
                    if (condInfo.contains("<")) {
                        String[] parts = condInfo.split("<");
                        dpKey = parts[0];
                        symbolAndValue.symbol = "<";
                        symbolAndValue.value = parts[1];
                    }

                    if (condInfo.contains("=")) {
                        String[] parts = condInfo.split("=");
                        dpKey = parts[0];
                        symbolAndValue.symbol = "=";
                        symbolAndValue.value = parts[1];
                    }

                    if (condInfo.contains("<=")) {
                        String[] parts = condInfo.split("<=");
                        dpKey = parts[0];
                        symbolAndValue.symbol = "<=";
                        symbolAndValue.value = parts[1];
                    }

                    if (condInfo.contains(">=")) {
                        String[] parts = condInfo.split(">=");
                        dpKey = parts[0];
                        symbolAndValue.symbol = ">=";
                        symbolAndValue.value = parts[1];
                    }

                    if (condInfo.contains("!=")) {
                        String[] parts = condInfo.split("!=");
                        dpKey = parts[0];
                        symbolAndValue.symbol = "!=";
                        symbolAndValue.value = parts[1];
                    }

                    mSymbolAndValueList.add(symbolAndValue);
                }

            } catch (Exception e) {
                // A symbol with nothing after it, such as "a>", throws on parts[1]. The exception
                // is caught and the list keeps only the items parsed before it.
                e.printStackTrace();
            }

        }
    }

    public int getIsConversion() {
        return this.isConversion;
    }
}
