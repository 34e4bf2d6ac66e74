/*
 * Holds a smart socket's switch state and its schedule: at most one delay entry plus a list of
 * timer entries, each made of time points. parseJson reads "sw_s" and sorts the "cf" array entries
 * into the delay or the timer list by their "fg" value. generateJson writes the delay, then the
 * timers, back into a "cf" array. The static week helpers share one 7-bit day mask, Monday in bit
 * 0 through Sunday in bit 6, which is also the format of the time point "se" field.
 */
package com.ixdelin.lianlianujia.entry;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartSocketBean implements Parcelable {
    /**
     * sw_s values; isSocketOpen compares against the same "on" literal.
     */
    public static final String sSwitchOn = "on";
    public static final String sSwitchOff = "off";
    /**
     * fg values that parseJson uses to route each cf entry: 0 goes to delayBean, 1 and 2 go to
     * timerBeanList.
     */
    public static final int sDelayFlag = 0;
    public static final int sTimerFlag = 1;
    public static final int sOneDayFlag = 2;

    /**
     * Any value other than "on", null included, reads as closed in isSocketOpen.
     */
    public String sw_s;    //开关状态

    /**
     * Stays null unless cf is non-empty; parseJson then sets a default with sa 0, and if several
     * fg 0 entries appear the last one wins.
     */
    public DelayBean delayBean; //延时，最多只能有一个

    /**
     * Null when cf is missing or empty.
     */
    public ArrayList<TimerBean> timerBeanList;    //定时列表

    public SmartSocketBean(){}

    /**
     * Calling equals on the literal keeps this from throwing when sw_s is null.
     */
    public boolean isSocketOpen(){return "on".equals(sw_s);}

    @Override
    public String toString() {
        return "SmartSocketBean{" +
                "sw_s='" + sw_s + '\'' +
                ", delayBean=" + delayBean +
                ", timerBeanList=" + timerBeanList +
                '}';
    }

    /**
     * parseJson fills this through Gson, so the field names must match the JSON keys "sa", "fg"
     * and "ct".
     */
    public static class DelayBean implements Parcelable{
        public int sa;  //为1时该功能时可以，为0时该功能不可用
        public int fg;  //0:倒计时 1:定时 2:每日定时
        public ArrayList<TimeStampBean> ct;

        public DelayBean(){}

        public boolean isValid(){
            return sa == 1;
        }

        /**
         * Reads in the same order writeToParcel writes: sa, fg, ct.
         */
        protected DelayBean(Parcel in) {
            sa = in.readInt();
            fg = in.readInt();
            ct = in.createTypedArrayList(TimeStampBean.CREATOR);
        }

        /**
         * Builds {"sa","fg","ct":[...]}; a null ct becomes an empty array, and null is returned
         * only on JSONException.
         */
        public JSONObject generateJsonObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sa", sa);
                jsonObject.put("fg", fg);

                JSONArray jsonArray = new JSONArray();
                if(ct != null) {
                    for (int i = 0; i < ct.size(); i++) {
                        TimeStampBean timeStampBean = ct.get(i);
                        jsonArray.put(timeStampBean.generateJsonObject());
                    }
                }
                jsonObject.put("ct", jsonArray);
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public String toString() {
            return "DelayBean{" +
                    "sa=" + sa +
                    ", fg=" + fg +
                    ", ct=" + ct +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(sa);
            dest.writeInt(fg);
            dest.writeTypedList(ct);
        }

        public static final Creator<DelayBean> CREATOR = new Creator<DelayBean>() {
            @Override
            public DelayBean createFromParcel(Parcel in) {
                return new DelayBean(in);
            }

            @Override
            public DelayBean[] newArray(int size) {
                return new DelayBean[size];
            }
        };
    }

    /**
     * Ordered by the earliest time point in ct, so sorting a timer list puts the soonest timer
     * first.
     */
    public static class TimerBean implements Parcelable,Comparable<TimerBean>{
        public int sa;  //为1时该功能时可以，为0时该功能不可用
        public int fg;  //0:倒计时 1:定时 2:每日定时
        public ArrayList<TimeStampBean> ct;

        public boolean isValid(){
            return sa == 1;
        }

        public TimerBean(){}

        /**
         * Example: tm values 900, 300, 600 give 300. An empty ct gives Integer.MAX_VALUE, so such
         * timers sort last; a null ct throws NullPointerException.
         */
        public int getMinTimeStamp(){
            //遍历ct，返回最小的时间数值作为实际
            int minTimeStamp = Integer.MAX_VALUE;
            for(TimeStampBean timeStampBean : ct){
                if(minTimeStamp >= timeStampBean.tm){
                    minTimeStamp = timeStampBean.tm;
                }
            }
            return minTimeStamp;
        }

        /**
         * Reads in the same order writeToParcel writes: sa, fg, ct.
         */
        protected TimerBean(Parcel in) {
            sa = in.readInt();
            fg = in.readInt();
            ct = in.createTypedArrayList(TimeStampBean.CREATOR);
        }

        /**
         * Builds the same shape as DelayBean's output, so parseJson sorts the entry by fg alone.
         */
        public JSONObject generateJsonObject() {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("sa", sa);
                jsonObject.put("fg", fg);

                JSONArray jsonArray = new JSONArray();
                if(ct != null) {
                    for (int i = 0; i < ct.size(); i++) {
                        TimeStampBean timeStampBean = ct.get(i);
                        jsonArray.put(timeStampBean.generateJsonObject());
                    }
                }
                jsonObject.put("ct", jsonArray);
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(sa);
            dest.writeInt(fg);
            dest.writeTypedList(ct);
        }

        /**
         * Ascending by minimum: 300 against 600 returns -1. Comparing instead of subtracting keeps
         * a MAX_VALUE from an empty list from overflowing.
         */
        @Override
        public int compareTo(TimerBean o) {
            //获取时间的最小值，然后进行比较
            int selfValue = this.getMinTimeStamp();
            int otherValue = o.getMinTimeStamp();
            if(selfValue > otherValue){
                return 1;
            }else if(selfValue < otherValue){
                return -1;
            }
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
    }

    /**
     * One time point inside ct, separate from the top-level TimeStampBean class in this package.
     * Its JSON keys match the field names, so Gson input and generateJsonObject output line up.
     */
    public static class TimeStampBean implements Parcelable,Comparable<TimeStampBean> {
        public int tm;    //时间戳
        public String at;  //on:在tm时刻开启，off:在tm时刻关闭
        public int se;  //位与数值，二进制格式，从右依次对应周一、周二、周三、周四、周五、周六、周日

        public TimeStampBean(){}

        /**
         * Reads in the same order writeToParcel writes: tm, at, se.
         */
        protected TimeStampBean(Parcel in) {
            tm = in.readInt();
            at = in.readString();
            se = in.readInt();
        }

        public JSONObject generateJsonObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tm", tm);
                jsonObject.put("at", at);
                jsonObject.put("se",se);
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * se is left out of this text.
         */
        @Override
        public String toString() {
            return "TimeStampBean{" +
                    "tm=" + tm +
                    ", at='" + at + '\'' +
                    '}';
        }

        @Override
        public int compareTo(TimeStampBean o) {
            if(this.tm > o.tm){
                return -1;
            }else if(this.tm < o.tm){
                return 1;
            }
            return 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(tm);
            dest.writeString(at);
            dest.writeInt(se);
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
    }

    /**
     * Reads in the order writeToParcel writes: the string, then the delay as a parcelable, then
     * the typed timer list.
     */
    protected SmartSocketBean(Parcel in) {
        sw_s = in.readString();
        delayBean = in.readParcelable(DelayBean.class.getClassLoader());
        timerBeanList = in.createTypedArrayList(TimerBean.CREATOR);
    }

    /**
     * 周的枚举
     */
    public enum Week {
        /**
         * The declaration order starts at Sun, but the bit values come from weekToInt, not from
         * ordinals.
         */
        Sun, Mon, Tues, Wed, Thur, Fri, Sat
    }

    /**
     * 根据week 和isSelect 计算得到周的最新状态码
     * @param week:当前周的状态码
     * @param weekValue:当前选择的周
     * @param isSelect:当前选择的周是否选中
     */
    public static int calculateWeek(int week, Week weekValue, boolean isSelect) {
        // Example: week 0x05 (Mon, Wed) with Tues selected gives 0x07; deselecting Mon from 0x07
        // gives 0x06.
        return operation(week, weekToInt(weekValue), isSelect);
    }

    /**
     * true ORs the bit in; false clears it with AND NOT, leaving the other days as they are.
     */
    private static int operation(int params1, int params2, boolean operation) {
        if (operation) {
            return params1 | params2;
        } else {
            return params1 & (~params2);
        }
    }

    /**
     * Monday is 0x01 up to Sunday at 0x40, so all seven days make 0x7F. A null or other value
     * returns 0, which leaves the mask unchanged either way.
     */
    private static int weekToInt(Week weekValue) {
        if (weekValue == Week.Mon) {
            return 0x01;
        } else if (weekValue == Week.Tues) {
            return 0x02;
        } else if (weekValue == Week.Wed) {
            return 0x04;
        } else if (weekValue == Week.Thur) {
            return 0x08;
        } else if (weekValue == Week.Fri) {
            return 0x10;
        } else if (weekValue == Week.Sat) {
            return 0x20;
        } else if (weekValue == Week.Sun) {
            return 0x40;
        }

        return 0x00;
    }

    /**
     *
     * @param week:代表week的状态码
     * @return
     * 将week的状态码转换为实际的文字
     */
    public static String weekIntToString(int week) {
        // 0 gives an empty string, and the full mask 0x7F gives the single "every day" label.
        if (week == 0) {
            return "";
        }
        if (week == 0x7F) {
            return "每天";
        }
        // Appends each set day, Monday first, as a numeral followed by a separator. For example,
        // 0x05 gives "一、三" once the trailing separator is cut.
        StringBuffer buffer = new StringBuffer();
        if ((week & 0x01) == 0x01) {
            buffer.append("一、");
        }
        if ((week & 0x02) == 0x02) {
            buffer.append("二、");
        }
        if ((week & 0x04) == 0x04) {
            buffer.append("三、");
        }
        if ((week & 0x08) == 0x08) {
            buffer.append("四、");
        }
        if ((week & 0x10) == 0x10) {
            buffer.append("五、");
        }
        if ((week & 0x20) == 0x20) {
            buffer.append("六、");
        }
        if ((week & 0x40) == 0x40) {
            buffer.append("七、");
        }

        // The buffer is empty only when none of the low seven bits is set, for example 0x80;
        // higher bits are ignored.
        if(buffer.toString().endsWith("、")){
            return buffer.substring(0,buffer.length()-1);
        }

        return "";
    }

    /**
     *
     * @param week:代表week的状态码
     * @return
     * 将week的状态码转换为集合，1:Monday,2:Tuesday...7:Sunday
     */
    public static  ArrayList<Integer> weekIntToList(int week){

        // Example: 0x41 gives [1, 7]. 0 gives an empty list, and bits above 0x40 are ignored.
        ArrayList<Integer> repetitionList = new ArrayList<>(7);

        if ((week & 0x01) == 0x01) {
            repetitionList.add(1);
        }
        if ((week & 0x02) == 0x02) {
            repetitionList.add(2);
        }
        if ((week & 0x04) == 0x04) {
            repetitionList.add(3);
        }
        if ((week & 0x08) == 0x08) {
            repetitionList.add(4);
        }
        if ((week & 0x10) == 0x10) {
            repetitionList.add(5);
        }
        if ((week & 0x20) == 0x20) {
            repetitionList.add(6);
        }
        if ((week & 0x40) == 0x40) {
            repetitionList.add(7);
        }

        return repetitionList;
    }

    /**
     * 解析json
     */
    public static SmartSocketBean parseJson(String jsonString) {
        // Returns null if the text is not a JSON object. A failure later on, inside cf, still
        // returns the bean with sw_s and the entries parsed before the failure.
        String status;
        SmartSocketBean socketBean = null;
        JSONArray jsonArray;
        JSONObject dataObject;
        try {
            dataObject = new JSONObject(jsonString);

            // A missing key gives "".
            status = dataObject.optString("sw_s");
            socketBean = new SmartSocketBean();
            socketBean.sw_s = status;

            // optString also turns a JSON array value into its text, so cf may be either an array
            // or a string that holds one; both are reparsed below.
            String cf = dataObject.optString("cf");

            if(!TextUtils.isEmpty(cf)){
                jsonArray = new JSONArray(cf);//取其中的元素

                // Created only for a non-empty cf, so after that both fields are non-null even if
                // no entry of that kind appears.
                socketBean.delayBean = new DelayBean();
                socketBean.timerBeanList = new ArrayList<>(4);
                Gson gson = new Gson();
                for(int i = 0; i < jsonArray.length(); i++){
                    // A non-object element throws JSONException and ends the loop through the
                    // catch below.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // A missing fg reads as 0, so the entry is treated as the delay.
                    int fg = jsonObject.optInt("fg");
                    if(sDelayFlag == fg){
                        //解析出延时
                        socketBean.delayBean = gson.fromJson(jsonObject.toString(),DelayBean.class);
                    }else if(sTimerFlag == fg){
                        //解析出定时
                        TimerBean timerBean = gson.fromJson(jsonObject.toString(),TimerBean.class);
                        // fg 1 and 2 both go into the timer list; any other fg value is dropped.
                        socketBean.timerBeanList.add(timerBean);
                    }else if(sOneDayFlag == fg){
                        //解析出每日定时
                        TimerBean timerBean = gson.fromJson(jsonObject.toString(),TimerBean.class);
                        socketBean.timerBeanList.add(timerBean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return socketBean;
    }

    /**
     * 生产json
     */
    public String generateJson() {
        // Output is {"cf":[delay, timers...]} with the delay first; sw_s is not written. Returns
        // null on JSONException.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            //设置延时
            if(delayBean != null) {
                // The default DelayBean from parseJson (sa 0) is written too.
                JSONObject delayJsonObject = delayBean.generateJsonObject();
                jsonArray.put(delayJsonObject);
            }

            //设置定时
            if(timerBeanList != null){
                for(int i = 0; i < timerBeanList.size(); i++){
                    TimerBean timerBean = timerBeanList.get(i);
                    jsonArray.put(timerBean.generateJsonObject());
                }
            }
            jsonObject.put("cf", jsonArray);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: sw_s, delayBean, timerBeanList.
        dest.writeString(sw_s);
        dest.writeParcelable(delayBean, flags);
        dest.writeTypedList(timerBeanList);
    }

    public static final Creator<SmartSocketBean> CREATOR = new Creator<SmartSocketBean>() {
        @Override
        public SmartSocketBean createFromParcel(Parcel in) {
            return new SmartSocketBean(in);
        }

        @Override
        public SmartSocketBean[] newArray(int size) {
            return new SmartSocketBean[size];
        }
    };
}
