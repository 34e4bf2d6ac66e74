/*
 * Describes a linkage rule that points to conditions and actions by numeric id. The list
 * constructor joins the id lists into the condition and action strings. parseCondition turns those
 * strings back into lists after the object is restored from Java serialization or a Parcel. Both
 * id lists are transient and are not parceled, so only the strings and the int flags survive
 * either path.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OldMultiRule implements Parcelable, Serializable {
    private static final long serialVersionUID = -7982433084338131238L;
    public static final int CONDOPER_AND = 1;
    public static final int CONDOPER_OR = 2;
    /**
     * 描述: 联动场景名称
     */
    public String name;







    public int id;

    public int valid;

    public int status;


    /**
     * Starts at 1, which equals CONDOPER_AND.
     */
    public int condoper=1;

    /**
     * Field initializers do not run during Java deserialization, so this transient list, and
     * actionIdList below, arrive null on that path; parseCondition recreates them.
     */
    public transient List<Integer> conditionIdList = new ArrayList<>();

    public transient List<Integer> actionIdList = new ArrayList<>();

    public String condition;

    public String action;




    /**
     * Only 1 counts as open; any other status, including 0, is closed.
     */
    public boolean isOpen() {
        return status == 1;
    }

    /**
     * Likewise, only valid == 1 counts as valid.
     */
    public boolean isValid() {
        return valid == 1;
    }



    public OldMultiRule() {

    }

    /**
     * conditionIdList is copied into the existing list, while actionIdList keeps the caller's own
     * list. Later changes to that list show here but not in action. condOper is stored but does
     * not affect formatCondition, which always joins with ",".
     */
    public OldMultiRule(String name, List<Integer> conditionIdList,
                        List<Integer> actionIdList, int condOper) {
        this.name = name;

        this.condoper = condOper;

        this.conditionIdList.clear();
        this.conditionIdList.addAll(conditionIdList);

        this.actionIdList = actionIdList;

        formatCondition();
    }

    private void formatCondition() {

        StringBuilder builder = new StringBuilder();
        // Example: condition ids [3, 5] give "3,5", and an empty list gives "". The action ids are
        // joined the same way.
        for (int i = 0; i < conditionIdList.size(); i++) {
            if (i != 0) {
                builder.append(",");
            }

            builder.append(conditionIdList.get(i));
        }
        condition = builder.toString();

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < actionIdList.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(actionIdList.get(i));
        }
        action = sb.toString();
    }



    /**
     * A condition with neither "&" nor "|" is appended as its ","-joined ids, and condoper is left
     * unchanged.
     * The AND and OR branches replace conditionList with a new list. A bad number keeps the ids
     * read before it.
     */
    public void parseCondition() {
        String[] arr;
        if (conditionIdList == null) {
            conditionIdList = new ArrayList<>();
        }

        // An empty condition leaves conditionIdList and condoper as they were.
        if (!TextUtils.isEmpty(condition)) {

            if (condition.contains("&")) {
                condoper = CONDOPER_AND;
            } else if (condition.contains("|")) {
                condoper = CONDOPER_OR;
            } else {
                try {
                    for (String s : condition.split(",")) {
                        conditionIdList.add(Integer.valueOf(s));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs whenever condoper equals CONDOPER_AND at this point, whether it was just set
            // from "&" or kept from before. It replaces conditionIdList with a new list built from
            // the "&" parts; the OR branch below does the same for "|".
            if (CONDOPER_AND == condoper) {
                try {
                    arr = condition.split("&");
                    conditionIdList = new ArrayList<>();

                    for (String s : arr) {
                        conditionIdList.add(Integer.valueOf(s));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (CONDOPER_OR == condoper) {
                try {
                    // Escaped because "|" is a regex metacharacter.
                    arr = condition.split("\\|");
                    conditionIdList = new ArrayList<>();

                    for (String s : arr) {
                        conditionIdList.add(Integer.valueOf(s));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Action ids are appended to whatever actionIdList already holds, so a second call adds
        // them again. Example: "7,9" adds 7 and 9, while "7" alone takes the single-value path.
        if (actionIdList == null) {
            actionIdList = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(action)) {
            if (action.contains(",")) {
                // A bad number stops the loop, and the ids parsed before it stay in the list.
                try {
                    arr = action.split(",");
                    for (String s : arr) {
                        actionIdList.add(Integer.valueOf(s));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    actionIdList.add(Integer.valueOf(action));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only id, status, valid, name, condition, action and condoper cross the Parcel. On the
        // receiving side both id lists start empty until parseCondition runs.
        dest.writeInt(this.id);
        dest.writeInt(this.status);

        dest.writeInt(this.valid);

        dest.writeString(this.name);
        dest.writeString(this.condition);
        dest.writeString(this.action);
        dest.writeInt(this.condoper);

    }

    /**
     * Reads in the write order above. condition and action stay unparsed strings, and the id lists
     * are the empty ones from the field initializers.
     */
    protected OldMultiRule(Parcel in) {
        this.id = in.readInt();
        this.status = in.readInt();

        this.valid = in.readInt();

        this.name = in.readString();
        this.condition = in.readString();
        this.action = in.readString();
        this.condoper = in.readInt();

    }

    public static final Parcelable.Creator<OldMultiRule> CREATOR = new Parcelable.Creator<OldMultiRule>() {
        @Override
        public OldMultiRule createFromParcel(Parcel source) {
            return new OldMultiRule(source);
        }

        @Override
        public OldMultiRule[] newArray(int size) {
            return new OldMultiRule[size];
        }
    };

    /**
     * Pairs a rule id with its status and parcels them as id, then status. It is Parcelable only,
     * not Serializable.
     */
    public static class Status implements Parcelable {
        public int id;
        public int status;



        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.status);

        }

        public Status() {
        }

        protected Status(Parcel in) {
            this.id = in.readInt();
            this.status = in.readInt();

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<OldMultiRule.Status> CREATOR = new Parcelable.Creator<OldMultiRule.Status>() {
            @Override
            public OldMultiRule.Status createFromParcel(Parcel source) {
                return new OldMultiRule.Status(source);
            }

            @Override
            public OldMultiRule.Status[] newArray(int size) {
                return new OldMultiRule.Status[size];
            }
        };
    }
}
