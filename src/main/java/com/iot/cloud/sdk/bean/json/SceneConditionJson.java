/*
 * Holds a scene condition group, made of a type code, an operator code and a list of
 * SceneCondition items, that can be parceled or Java-serialized. getCondList copies the group's
 * type onto every item and derives each item's operator from its condInfo text before returning
 * the list.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iot.cloud.sdk.bean.SceneCondition;

import java.io.Serializable;
import java.util.List;

public class SceneConditionJson implements Parcelable, Serializable {

    /**
     * Fixes the serialization identity, so changing it breaks reading previously serialized
     * instances.
     */
    private static final long serialVersionUID = 3624845763621080279L;
    public int condType;
    public int condoper;
    public List<SceneCondition> condList;

    /**
     * Reads fields in exactly the order writeToParcel writes them: condType, condoper, then the
     * typed list.
     */
    protected SceneConditionJson(Parcel in) {
        condType = in.readInt();
        condoper = in.readInt();
        condList = in.createTypedArrayList(SceneCondition.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(condType);
        dest.writeInt(condoper);
        dest.writeTypedList(condList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SceneConditionJson> CREATOR = new Creator<SceneConditionJson>() {
        @Override
        public SceneConditionJson createFromParcel(Parcel in) {
            return new SceneConditionJson(in);
        }

        @Override
        public SceneConditionJson[] newArray(int size) {
            return new SceneConditionJson[size];
        }
    };

    public List<SceneCondition> getCondList() {
        if (null != condList && condList.size() > 0) {
            for (SceneCondition condition : condList) {
                condition.condType = condType;
                // "&" wins over "|", so "a&b|c" gives 1 and "a|b" gives 2. Text with neither
                // symbol, or an empty or null condInfo, gives 0. The group's condoper field is
                // ignored.
                if (!TextUtils.isEmpty(condition.condInfo)) {
                    if (condition.condInfo.contains("&")) {
                        condition.condoper = 1;
                    } else if (condition.condInfo.contains("|")) {
                        condition.condoper = 2;
                    } else {
                        condition.condoper = 0;
                    }
                } else {
                    condition.condoper = 0;
                }
            }
        }
        // Returns the same list with its items changed in place. A null or empty list comes back
        // as it was.
        return condList;
    }
}
