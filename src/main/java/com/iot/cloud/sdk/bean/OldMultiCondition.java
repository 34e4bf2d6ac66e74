/*
 * Builds and parses a condition string for one product, such as "temp>30&temp<50", from or into a
 * list of symbol/value pairs that share one data-point key. The constructor runs formatCondition
 * to join the list into condition, and parseCondition goes the other way, filling conditionList,
 * condoper and dpKey from condition. condoper, dpKey and conditionList are transient, so Java
 * serialization keeps only the string and parseCondition must run to rebuild them. The Parcel path
 * writes both forms.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OldMultiCondition implements Parcelable, Serializable {
    private static final long serialVersionUID = 535714400136640863L;

    public static final int CONDOPER_AND = 1;
    public static final int CONDOPER_OR = 2;


    /**
     * Set by the constructor or by parseCondition. formatCondition joins entries with "&" for
     * CONDOPER_AND and "|" for CONDOPER_OR.
     */
    public transient int condoper;
    /**
     * One key shared by every entry. formatCondition puts it before each entry, while
     * parseCondition overwrites it with the left side of each part it reads, so the last part
     * parsed decides its value.
     */
    public transient String dpKey;

    public transient List<Condition> conditionList;

    public String condition;

    public int productid;

    public String iotid;


    public String name;






    public String dpname;




    public int id;




    /**
     * conditionList is stored as given, not copied, and condition is derived from it right away.
     * Later edits to that list do not change condition.
     */
    public OldMultiCondition(int productid, String iotid, String name, int condoper, String dpKey, List<Condition> conditionList, String dpname) {
        this.productid = productid;
        this.iotid = iotid;

        this.condoper = condoper;
        this.dpKey = dpKey;
        this.conditionList = conditionList;

        this.name = name;


        this.dpname = dpname;



        formatCondition();
    }

    private void formatCondition() {
        // Example: dpKey "temp", CONDOPER_AND and entries (">", "30") and ("<", "50") give
        // "temp>30&temp<50". An empty or null list gives "".
        StringBuilder sb = new StringBuilder();
        String connect = null;
        if (condoper == CONDOPER_AND) {
            connect = "&";
        } else if (condoper == CONDOPER_OR) {
            connect = "|";
        }

        if (conditionList != null && conditionList.size() > 0) {
            Condition condOne;
            for (int i = 0; i < conditionList.size(); i++) {
                condOne = conditionList.get(i);
                // The joiner goes only between entries, never before the first one.
                if (i != 0) {
                    sb.append(connect);
                }
                //{KEY}{SYMBOL}{value}
                sb.append(dpKey);
                sb.append(condOne.symbol);
                sb.append(condOne.value);
            }

        }

        condition = sb.toString();
    }

    /**
     * Appends to conditionList without clearing it, so calling this twice adds each condition
     * again. An empty or null condition leaves every field as it was.
     */
    public void parseCondition() {
        if (conditionList == null) conditionList = new ArrayList<>();

        String[] arr;
        Condition condition;

        if (!TextUtils.isEmpty(this.condition)) {
            try {
                // "&" is checked first, so a string holding both "&" and "|" is split on "&" only
                // and condoper becomes AND.
                if (this.condition.contains("&")) {
                    condoper = CONDOPER_AND;
                    arr = this.condition.split("&");
                    // Each part runs through all six symbol checks in order, and a later match
                    // overwrites the fields set by an earlier one. This is how two-character
                    // symbols win. "temp>=30" first splits on ">" into "temp" and "=30", then on
                    // "=" into "temp>" and "30", and finally on ">=" into "temp" and "30" with
                    // symbol ">=".
                    for (String s : arr) {

                        // A part that contains none of the symbols still adds a Condition, with
                        // symbol and value left null.
                        condition = new Condition();

                        if (s.contains(">")) {
                            String[] ss = s.split(">");
                            dpKey = ss[0];

                            condition.symbol = ">";


                            // A part with nothing after its symbol, such as "temp>", splits into
                            // one element, so ss[1] throws. The catch below then ends parsing and
                            // keeps the entries already added.
                            condition.value = ss[1];

                        }


                        if (s.contains("=")) {
                            String[] ss = s.split("=");
                            dpKey = ss[0];

                            condition.symbol = "=";


                            condition.value = ss[1];

                        }

                        if (s.contains("<")) {
                            String[] ss = s.split("<");
                            dpKey = ss[0];

                            condition.symbol = "<";


                            condition.value = ss[1];

                        }


                        if (s.contains(">=")) {
                            String[] ss = s.split(">=");
                            dpKey = ss[0];

                            condition.symbol = ">=";


                            condition.value = ss[1];

                        }


                        if (s.contains("<=")) {
                            String[] ss = s.split("<=");
                            dpKey = ss[0];

                            condition.symbol = "<=";


                            condition.value = ss[1];

                        }


                        if (s.contains("!=")) {
                            String[] ss = s.split("!=");
                            dpKey = ss[0];

                            condition.symbol = "!=";


                            condition.value = ss[1];

                        }


                        conditionList.add(condition);

                    }

                } else if (this.condition.contains("|")) {
                    condoper = CONDOPER_OR;
                    // "|" is a regex metacharacter, so it is escaped for split.
                    arr = this.condition.split("\\|");
                    for (String s : arr) {

                        condition = new Condition();

                        if (s.contains(">")) {
                            String[] ss = s.split(">");
                            dpKey = ss[0];

                            condition.symbol = ">";


                            condition.value = ss[1];

                        }


                        if (s.contains("=")) {
                            String[] ss = s.split("=");
                            dpKey = ss[0];

                            condition.symbol = "=";


                            condition.value = ss[1];

                        }

                        if (s.contains("<")) {
                            String[] ss = s.split("<");
                            dpKey = ss[0];

                            condition.symbol = "<";


                            condition.value = ss[1];

                        }


                        // This branch checks "<=" before ">=", the reverse of the "&" branch. Each
                        // two-character symbol is still checked after the single characters it
                        // contains, so the result is the same.
                        if (s.contains("<=")) {
                            String[] ss = s.split("<=");
                            dpKey = ss[0];

                            condition.symbol = "<=";


                            condition.value = ss[1];

                        }


                        if (s.contains(">=")) {
                            String[] ss = s.split(">=");
                            dpKey = ss[0];

                            condition.symbol = ">=";


                            condition.value = ss[1];

                        }


                        if (s.contains("!=")) {
                            String[] ss = s.split("!=");
                            dpKey = ss[0];

                            condition.symbol = "!=";


                            condition.value = ss[1];

                        }




                        conditionList.add(condition);

                    }
                } else {
                    // With no joiner the whole string becomes a single Condition, and condoper
                    // keeps its current value.
                    condition = new Condition();

                    if (this.condition.contains(">")) {
                        String[] ss = this.condition.split(">");
                        dpKey = ss[0];

                        condition.symbol = ">";


                        condition.value = ss[1];

                    }


                    if (this.condition.contains("=")) {
                        String[] ss = this.condition.split("=");
                        dpKey = ss[0];

                        condition.symbol = "=";


                        condition.value = ss[1];

                    }

                    if (this.condition.contains("<")) {
                        String[] ss = this.condition.split("<");
                        dpKey = ss[0];

                        condition.symbol = "<";


                        condition.value = ss[1];

                    }


                    if (this.condition.contains("<=")) {
                        String[] ss = this.condition.split("<=");
                        dpKey = ss[0];

                        condition.symbol = "<=";


                        condition.value = ss[1];

                    }

                    if (this.condition.contains(">=")) {
                        String[] ss = this.condition.split(">=");
                        dpKey = ss[0];

                        condition.symbol = ">=";


                        condition.value = ss[1];

                    }


                    if (this.condition.contains("!=")) {
                        String[] ss = this.condition.split("!=");
                        dpKey = ss[0];

                        condition.symbol = "!=";


                        condition.value = ss[1];

                    }


                    conditionList.add(condition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * One comparison against dpKey. parseCondition sets symbol to one of ">", "<", "=", ">=", "<="
     * or "!=", and value to the text to its right.
     */
    public static class Condition implements Parcelable, Serializable {
        private static final long serialVersionUID = 4141240211811827482L;
        public String symbol;

        public String value;



        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written and read in the same order, symbol then value.
            dest.writeString(this.symbol);

            dest.writeString(this.value);

        }

        public Condition() {
        }

        protected Condition(Parcel in) {
            this.symbol = in.readString();

            this.value = in.readString();

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Condition> CREATOR = new Parcelable.Creator<Condition>() {
            @Override
            public Condition createFromParcel(Parcel source) {
                return new Condition(source);
            }

            @Override
            public Condition[] newArray(int size) {
                return new Condition[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: id, productid, iotid, name, condoper,
        // dpKey, conditionList, condition, dpname. Unlike Java serialization, the transient fields
        // travel here too.
        dest.writeInt(this.id);
        dest.writeInt(this.productid);
        dest.writeString(this.iotid);

        dest.writeString(this.name);

        dest.writeInt(this.condoper);
        dest.writeString(this.dpKey);

        // writeList stores each Condition as a Parcelable, so readList below needs Condition's
        // class loader to recreate them.
        dest.writeList(this.conditionList);
        dest.writeString(this.condition);


        dest.writeString(this.dpname);



    }
    protected OldMultiCondition(Parcel in) {
        this.id = in.readInt();
        this.productid = in.readInt();
        this.iotid = in.readString();

        this.name = in.readString();

        this.condoper = in.readInt();
        this.dpKey = in.readString();

        // A new list is created before readList fills it, so the received conditionList is never
        // null, even when the sender's was.
        this.conditionList = new ArrayList<OldMultiCondition.Condition>();
        in.readList(this.conditionList, OldMultiCondition.Condition.class.getClassLoader());
        this.condition = in.readString();


        this.dpname = in.readString();



    }
    public static final Parcelable.Creator<OldMultiCondition> CREATOR = new Parcelable.Creator<OldMultiCondition>() {
        @Override
        public OldMultiCondition createFromParcel(Parcel source) {
            return new OldMultiCondition(source);
        }

        @Override
        public OldMultiCondition[] newArray(int size) {
            return new OldMultiCondition[size];
        }
    };
}
