/*
 * Holds a fresh-air device configuration: a Status block of six integer settings and a TimerBean
 * whose entries are TimeStampBean items. The whole object can be passed through an Android Parcel
 * or turned into JSON by Gson, and a TimerBean can also be built into an org.json object on its
 * own. The static helpers treat a weekday set as a 7-bit mask, Monday 1 up to Sunday 64, with 127
 * meaning every day. calculateWeek maps a Week to its bit and sets or clears it, while
 * weekIntToString and weekIntToList read the same bits back for display or as day numbers.
 */
package com.ixdelin.lianlianujia.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新风配置Bean
 *  1 2 4 8 16 32 64
 *  一 二 三 四 五 六 日
 *  127是每天
 */
public class NewWindConfBean implements Parcelable {

    public static final String sSwitchOn = "on";
    public static final String sSwitchOff = "off";
    public static final String sIntentKey = "new_wind_conf_bean";

    /**
     * 根据week的值，进行计算返回新的week值
     * @param weekInt 目前week的设置值
     * @param week 增加或者减少的week值
     * @param value 添加或者减少week，true添加一天，false减少一天
     * @return 添加或者减少week值后的week值
     */
    public static int calculateWeek(int weekInt,Week week,boolean value){
        // Example: weekInt 5 (Mon and Wed), week Wed, value false gives 5 & ~4 = 1, leaving only
        // Monday. A null week maps to bit 0, which leaves weekInt unchanged in both directions.
        return operation(weekInt,weekToInt(week),value);
    }

    /**
     * 将第一位星期一...用"、"连起来显示。
     * @param weekInt 星期的int型值，
     * @return String
     */
    public static String weekIntToString(int weekInt){
        // No days selected gives an empty string, and a full mask is shortened to "每天" before any
        // bits are checked.
        if(weekInt == 0){
            return "";
        }
        if(weekInt == 127){
            return "每天";
        }
        // Each set bit appends its day followed by a separator. Example: 5 builds "一、三、", and the
        // trailing separator is cut to give "一、三".
        StringBuffer buffer = new StringBuffer();
        if ((weekInt & 1) == 1){
            buffer.append("一、");
        }
        if ((weekInt & 2 )== 2){
            buffer.append("二、");
        }
        if ((weekInt & 4) == 4){
            buffer.append("三、");
        }
        if((weekInt & 8) == 8){
            buffer.append("四、");
        }
        if ((weekInt & 16) == 16){
            buffer.append("五、");
        }
        if((weekInt & 32) == 32){
            buffer.append("六、");
        }
        if((weekInt & 64) == 64){
            buffer.append("日、");
        }
        // If none of the low seven bits is set (for example 128), the buffer stays empty and the
        // result is "".
        if (buffer.toString().endsWith("、")){
            return buffer.substring(0,buffer.length()-1);
        }
        return "";
    }

    /**
     * 将传入的星期int型值，根据存入List中返回，共可存一星期，一位一次。
     * @param weekInt 星期的int型值
     * @return ArrayList 里面存取星期的int型值
     */
    public static ArrayList<Integer> weekIntToList(int weekInt){
        // Bits are turned into day numbers 1 to 7, Monday first and Sunday as 7, in ascending
        // order. Example: 65 (Mon and Sun) gives [1, 7]. Bits above 64 are ignored.
        ArrayList<Integer> weekArr = new ArrayList<>(7);
        if ((weekInt & 1) == 1){
            weekArr.add(1);
        }
        if ((weekInt & 2) == 2){
            weekArr.add(2);
        }
        if ((weekInt & 4) == 4){
            weekArr.add(3);
        }
        if ((weekInt & 8) == 8){
            weekArr.add(4);
        }
        if ((weekInt & 16) == 16){
            weekArr.add(5);
        }
        if ((weekInt & 32) == 32){
            weekArr.add(6);
        }
        if ((weekInt & 64) == 64){
            weekArr.add(7);
        }
        return weekArr;
    }

    /**
     * The bit values follow Monday-first order and do not depend on enum ordinals, where Sun is
     * ordinal 0 but maps to 64. Any other value, including null, gives 0.
     */
    private static int weekToInt(Week week){
        if (week == Week.Mon){return 1;}
        else if(week == Week.Tues){return 2;}
        else if(week == Week.Wed){return 4;}
        else if(week == Week.Thur){return 8;}
        else if(week == Week.Fri){return 16;}
        else if(week == Week.Sat){return 32;}
        else if(week == Week.Sun){return 64;}
        return 0;
    }

    /**
     * True ORs the bit in and false masks it out. Adding a day that is already set, or removing
     * one that is absent, leaves the value as it is.
     */
    private static int operation(int weekInt,int week,boolean operation){
        if(operation){
            weekInt|=week;
        }else {
            weekInt&=~week;
        }
        return weekInt;
    }

    public enum Week {
        /**
         * 星期
         */
        Sun, Mon, Tues, Wed, Thur, Fri, Sat;
    }

    /**
     * Both fields are serialized by generateJson under the names "status" and "time", and either
     * may be null after unparcelling.
     */
    public Status status;
    public TimerBean time;


    /**
     * Gson reflects over the instance fields only, so the static constants are not included in the
     * output.
     */
    public String generateJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }



    public static class Status implements Parcelable {
        public int sw;
        public int mode;
        public int dw;
        public int uv;
        public int fr;
        public int ts;

        /**
         * The read order must match writeToParcel field for field. Reordering either side shifts
         * every value that follows.
         */
        protected Status(Parcel in) {
            sw = in.readInt();
            mode = in.readInt();
            dw = in.readInt();
            uv = in.readInt();
            fr = in.readInt();
            ts = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(sw);
            dest.writeInt(mode);
            dest.writeInt(dw);
            dest.writeInt(uv);
            dest.writeInt(fr);
            dest.writeInt(ts);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Status> CREATOR = new Creator<Status>() {
            @Override
            public Status createFromParcel(Parcel in) {
                return new Status(in);
            }

            @Override
            public Status[] newArray(int size) {
                return new Status[size];
            }
        };
    }


    /**
     * A timer entry, comparable by its earliest timestamp.
     */
    public static class TimerBean implements Parcelable, Comparable<TimerBean> {

        /**
         * sa:状态，1为有效；fg:标识码；ct:定时控制时间戳
         */
        public int sa;
        public int fg;
        public ArrayList<TimeStampBean> ct;

        public boolean isValid(){
            return sa == 1;
        }

        protected TimerBean(Parcel in) {
            sa = in.readInt();
            fg = in.readInt();
            // Pairs with writeTypedList in writeToParcel, and needs the same TimeStampBean.CREATOR
            // on both sides.
            ct = in.createTypedArrayList(TimeStampBean.CREATOR);
        }

        /**
         * Builds {"sa":…, "fg":…, "ct":[…]} from each entry's own generateJsonObject. A null ct
         * still yields an empty "ct" array, and a JSONException makes the whole result null.
         */
        public JSONObject generateJsonObject() {
            JSONObject object = new JSONObject();
            try {
                object.put("sa",sa);
                object.put("fg",fg);
                JSONArray array = new JSONArray();
                if (ct != null){
                    for(int i = 0;i <ct.size();i++){
                        array.put(ct.get(i).generateJsonObject());
                    }
                }
                object.put("ct",array);
                return object;
            }catch (JSONException e){
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public String toString() {
            return "TimerBean{" +
                    "sa=" + sa +
                    ", fg=" + fg +
                    ", ct=" + ct +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(sa);
            dest.writeInt(fg);
            dest.writeTypedList(ct);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TimerBean> CREATOR = new Creator<TimerBean>() {
            @Override
            public TimerBean createFromParcel(Parcel in) {
                return new TimerBean(in);
            }

            @Override
            public TimerBean[] newArray(int size) {
                return new TimerBean[size];
            }
        };

        public TimerBean() {
        }

        /* 获得设置的时间戳里边最小的值，返回值 */
         public int getMinTimeStamp(){
            int minTimeStamp = Integer.MAX_VALUE;
            for(TimeStampBean timeStampBean : ct){
                if(minTimeStamp >= timeStampBean.tm){
                    minTimeStamp = timeStampBean.tm;
                }
            }
            return minTimeStamp;
        }

        @Override
        public int compareTo(TimerBean t) {
            // 以时间戳中设置最小值作为比较的依据
            int thisMinTimeStamp = getMinTimeStamp();
            // The order is ascending by earliest timestamp, so a timer with min 10 sorts before
            // one with min 20, and a timer with no entries (MAX_VALUE) sorts last.
            int tMinTimeStamp = t.getMinTimeStamp();
            if (thisMinTimeStamp > tMinTimeStamp){
                return 1;
            }else if (thisMinTimeStamp < tMinTimeStamp){
                return -1;
            }
            return 0;
        }
    }

    public static class TimeStampBean implements Parcelable, Comparable<TimeStampBean>{
        public int tm;
        /**
         * at:时间戳的具体控制值
         */
        public String at;
        /**
         * Stored, parcelled and written to JSON, but left out of toString.
         */
        public int se;

        protected TimeStampBean(Parcel in) {
            tm = in.readInt();
            at = in.readString();
            se = in.readInt();
        }

        public static final Creator<TimeStampBean> CREATOR = new Creator<TimeStampBean>() {
            @Override
            public TimeStampBean createFromParcel(Parcel in) {
                return new TimeStampBean(in);
            }

            @Override
            public TimeStampBean[] newArray(int size) {
                return new TimeStampBean[size];
            }
        };

        public TimeStampBean() {
        }

        @Override
        public String toString() {
            return "TimeStampBean{" +
                    "tm=" + tm +
                    ", at='" + at + '\'' +
                    '}';
        }

        public JSONObject generateJsonObject() {
            JSONObject object = new JSONObject();
            try {
                object.put("tm",tm);
                // With Android's org.json, putting a null at removes the "at" key instead of
                // writing a JSON null.
                object.put("at",at);
                object.put("se",se);
                return object;
            }catch (JSONException e){
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public int compareTo(TimeStampBean timeStampBean) {
            // 作降序排列
            if (tm > timeStampBean.tm){
                // Example: tm 20 against tm 10 returns -1, so after sorting the entry with 20
                // comes first.
                return -1;
            }else if(tm < timeStampBean.tm){
                return 1;
            }
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order tm, at, se must match the reading constructor.
            dest.writeInt(tm);
            dest.writeString(at);
            dest.writeInt(se);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    protected NewWindConfBean(Parcel in) {
        // Each nested object is read with its own class loader, in the same order writeParcelable
        // stored them. A null written there comes back as null.
        status = in.readParcelable(Status.class.getClassLoader());
        time = in.readParcelable(TimerBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(status, flags);
        dest.writeParcelable(time, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewWindConfBean> CREATOR = new Creator<NewWindConfBean>() {
        @Override
        public NewWindConfBean createFromParcel(Parcel in) {
            return new NewWindConfBean(in);
        }

        @Override
        public NewWindConfBean[] newArray(int size) {
            return new NewWindConfBean[size];
        }
    };
}
