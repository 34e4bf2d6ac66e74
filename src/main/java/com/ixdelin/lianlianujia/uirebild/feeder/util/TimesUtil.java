/*
 * Static helpers that turn epoch times into display strings and back, using SimpleDateFormat and
 * Calendar in the device's default time zone and locale unless a method sets otherwise. Most take
 * milliseconds, but stampToDate, stampDateHourAndSecond and stampDateMonthAndDay take seconds and
 * multiply by 1000. The relative labels from getDateFromMillisecond and getSpaceTime are measured
 * against the clock at call time, so the same input yields different text later. Every formatting
 * call builds its own formatter, so calls share no state.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class TimesUtil {

    /**
     * Seconds per minute and per hour, used only by getTimeStrBySecond.
     */
    private final static int MINUTE_SECOND = 60;


    private final static int HOUR_SECOND = 60 * 60;


    /**
     * Builds three boundaries from the current time: 1 January 00:00 of this year, today 00:00 and
     * yesterday 00:00. The input is then tested against them in that order, so a time from an
     * earlier year always gets the full date, even if it was yesterday.
     */
    public static String getDateFromMillisecond(Long times){
        Date date = null;
        try {
            date = new Date(times);
        }catch (Exception e){
            e.printStackTrace();
        }
        Calendar myCal = Calendar.getInstance();//当前
        Calendar todayCal = Calendar.getInstance();//初始化后会变成今天的零点整
        todayCal.set(Calendar.YEAR, myCal.get(Calendar.YEAR));
        todayCal.set(Calendar.MONTH, myCal.get(Calendar.MONTH));
        todayCal.set(Calendar.DAY_OF_MONTH, myCal.get(Calendar.DAY_OF_MONTH));
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);

        Calendar yesterdayCal = Calendar.getInstance();//初始化后会变成昨天的零点整
        yesterdayCal.set(Calendar.YEAR, myCal.get(Calendar.YEAR));
        yesterdayCal.set(Calendar.MONTH, myCal.get(Calendar.MONTH));
        // On the 1st of a month this sets day 0, which a lenient Calendar (the default) rolls back
        // to the last day of the previous month.
        yesterdayCal.set(Calendar.DAY_OF_MONTH, myCal.get(Calendar.DAY_OF_MONTH) - 1);
        yesterdayCal.set(Calendar.HOUR_OF_DAY, 0);
        yesterdayCal.set(Calendar.MINUTE, 0);
        yesterdayCal.set(Calendar.SECOND, 0);

        Calendar yearCal = Calendar.getInstance();//今年，初始化后会变成今年的一月一日,0:00
        yearCal.set(Calendar.YEAR, myCal.get(Calendar.YEAR));
        yearCal.set(Calendar.MONTH, 0);
        yearCal.set(Calendar.DAY_OF_MONTH, 1);
        yearCal.set(Calendar.HOUR_OF_DAY, 0);
        yearCal.set(Calendar.MINUTE, 0);
        yearCal.set(Calendar.SECOND, 0);

        String str = null;
        // myCal is reused here: after the boundaries have been copied from "now", it holds the
        // input instant instead.
        myCal.setTime(date);
        if (myCal.before(yearCal)) {//mydate在今年的1月1号0点之前，显示完整的 2014-03-06 格式的日期
            str = new SimpleDateFormat("yyyy-MM-dd").format(date);
        } else if (myCal.after(todayCal)) {//mydate在今天0点之后，显示：今天
            str = "今天";
        } else if (myCal.before(todayCal) && myCal.after(yesterdayCal)) {//mydate在昨天，显示：昨天
            str = "昨天";
        } else {//mydate在今年，前天及前天以前,显示 03-06 格式的日期
            str = new SimpleDateFormat("MM-dd").format(date);
        }
        return str;
    }

    // 秒转时分 显示多少小时多少分钟 00:00
    public static String getTimeStrBySecond(int second1) {
        if (second1 <= 0) {
            return "00:00";
        }
        // Seconds below a whole minute are dropped and hours are not capped at 24. For example,
        // 3725 gives hour 1, 125 seconds left and minute 2, so "01:02"; 90000 gives "25:00".
        int hour = 0, minute, second = second1;
        if (second >= HOUR_SECOND) {
            hour = second / HOUR_SECOND;
            second = second - hour * HOUR_SECOND;
        }
        minute = second / MINUTE_SECOND;
        if (minute >= 0) {
            return (hour > 9 ? (hour + ":") : "0" + hour + ":") + (minute > 9 ? minute : ("0" + minute));
        }

        return "00:00";
    }

    public static String stampToDate(long stampTime){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // stampTime is in seconds; multiplying by 1000 gives the milliseconds Date expects.
        return simpleDateFormat.format(new Date(stampTime * 1000));
    }

    public static String getTimeFromMillisecond(Long times){
        return new SimpleDateFormat("HH:mm").format(new Date(times));
    }

    public static String getDateTimeFromMillisecond(Long times){
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(times));
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the default zone and returns epoch milliseconds; a
     * ParseException or other failure is caught and yields -1.
     */
    public static Long timeStrToSecond(String dateStr) {
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = format.parse(dateStr);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1L;
    }

    /**
     * Same as timeStrToSecond but for yyyy-MM-dd HH:mm, so the seconds are taken as zero.
     */
    public static Long timeStrToSecond2(String dateStr) {
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            date = format.parse(dateStr);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1L;
    }

    public static String getTimeAll(long times){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(times));
    }

    public static String getTimeAll2(long times){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(times));
    }

    /**
     * spaceTime is whole seconds elapsed. The tests run in order: under 60 s, then 1–59 whole
     * minutes, 1–23 whole hours, then 1–2 whole days. Everything else falls back to yyyy-MM-dd,
     * including a future time, whose negative quotients fail every "> 0" test. Example: 5400 s is
     * 90 minutes, so the minute test fails; 5400/3600 = 1, giving "1小时之前".
     */
    public static String getSpaceTime(Long times){
        Long spaceTime = (Long.valueOf(Calendar.getInstance().getTimeInMillis()) - times)/1000;
        String space="";
        if(spaceTime >=0 && spaceTime < 60){
            space = "片刻之前";
        }else if (spaceTime / 60 > 0 && spaceTime / 60 < 60){
            space = spaceTime /60 + "分钟之前";
        }else if(spaceTime / 3600 > 0 && spaceTime / 3600 < 24){
            space = spaceTime /3600 + "小时之前";
        }else if(spaceTime / (24*3600) >0 && spaceTime / (24*3600) < 3){
            space = spaceTime /(24*3600) + "天之前";
        }else{
            space = getDateTimeFromMillisecond(times);
        }
        return space;
    }

    public static String  stampDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * time is in seconds; the pattern gives month-day and 24-hour clock time.
     */
    public static String  stampDateHourAndSecond(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return simpleDateFormat.format(new Date(time * 1000));
    }

    public static String  stampDateMonthAndDay(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        return simpleDateFormat.format(new Date(time * 1000));
    }

    /**
     * Builds a "first day至last day" range for the month of time, e.g. "2020-04-01至2020-04-30".
     * February's last day comes from the leap status of the year of time.
     */
    public static String  stampDateMonth(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String timeStr;
        timeStr = simpleDateFormat.format(new Date(time));

        String str =timeStr;
        String[] split = str.split("-");
        // split[0] is the year and split[1] the two-digit month from the yyyy-MM-dd text, so each
        // case writes the fixed first and last day of that month.
        switch (split[1]) {
           case "01":
               str = split[0] + "-01-01至" + split[0] + "-01-31";
               return str;

           case "02":
               if (!LocalDate.of(Integer.parseInt(split[0]), 1, 1).isLeapYear()) {
                   str = split[0] + "-02-01至" + split[0] + "-02-28";
               } else {
                   str = split[0] + "-02-01至" + split[0] + "-02-29";
               }
               return str;

           case "03":
               str = split[0] + "-03-01至" + split[0] + "-03-31";
               return str;

           case "04":
               str = split[0] + "-04-01至" + split[0] + "-04-30";
               return str;

           case "05":
               str = split[0] + "-05-01至" + split[0] + "-05-31";
               return str;

           case "06":
               str = split[0] + "-06-01至" + split[0] + "-06-30";
               return str;

           case "07":
               str = split[0] + "-07-01至" + split[0] + "-07-31";
               return str;

           case "08":
               str = split[0] + "-08-01至" + split[0] + "-08-31";
               return str;

           case "09":
               str = split[0] + "-09-01至" + split[0] + "-09-30";
               return str;

           case "10":
               str = split[0] + "-10-01至" + split[0] + "-10-31";
               return str;

           case "11":
               str = split[0] + "-11-01至" + split[0] + "-11-30";
               return str;

           case "12":
               str = split[0] + "-12-01至" + split[0] + "-12-31";
               return str;
       }
       return null;
   }
   /**
    * Moves the calendar to the last day of the month that contains time (in the default zone) and
    * reads that day back, so February gives 28 or 29 and April gives 30.
    */
   public static int DateGetLastDayOfMonth(long time) {
       Date date = new Date(time);
       Calendar calendar = Calendar.getInstance();
       calendar.setTime(date);
       calendar.set(Calendar.DAY_OF_MONTH,
               calendar.getActualMaximum(Calendar.DATE));
       return calendar.get(Calendar.DAY_OF_MONTH);
 }

    /**
     * DAY_OF_WEEK counts Sunday as 1 and Monday as 2; Sunday is then taken as 8 so the week runs
     * Monday to Sunday. The start shifts by (weekDay - 2) days and
     * the end by (8 - weekDay) days. On Wednesday (4) that is 2 days back and 4 days ahead.
     */
    public static Map getDayWeek() {
        Map res = new HashMap();

        Calendar cal = Calendar.getInstance();
        // The GMT+8 zone only decides which weekday is read; both dates below are formatted by
        // stampDate in the default zone.
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int weekDay = cal.get(Calendar.DAY_OF_WEEK);
        Log.e("TAG", "今天礼拜: " + weekDay);
        if (weekDay == Calendar.SUNDAY) {
            weekDay = 8;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // weekDay is 2 to 8 here, so each day count is 0 to 6 and the int product stays under the
        // int limit. On Sunday (8) the start is 6 days back and the end is today.
        String  second = stampDate(currentTimeMillis - 86400000 *(weekDay-2));
        String  end = stampDate(currentTimeMillis + 86400000 * (7 - weekDay +1));

        res.put("startTime", second);
        res.put("stopTime", end);
        return res;
    }

   //将字符串转为时间戳
   public static String dateToStamp(String s) throws ParseException {
       // Only hours and minutes are parsed, so the date is the epoch base day in the default zone.
       // With a UTC default zone, "08:30" gives "30600000"; text that does not match throws
       // ParseException.
       SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
       Date date = simpleDateFormat.parse(s);
       long ts = date.getTime();
       return String.valueOf(ts);
   }

   //一个星期
   public static String getWeeks(long l){
        String week = new String("");
       Calendar c = Calendar.getInstance();
       c.setTimeInMillis(l);//毫秒
       int mWay = c.get(Calendar.DAY_OF_WEEK);
       // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); % 7 leaves 1–6 unchanged and maps
       // Saturday to 0.
       switch (mWay % 7) {
           case 0:
               week = "周六";
               break;
           case 1:
               week = "周日";
               break;
           case 2:
               week = "周一";
               break;
           case 3:
               week = "周二";
               break;
           case 4:
               week = "周三";
               break;
           case 5:
               week = "周四";
               break;
           case 6:
               week = "周五";
               break;
       }
       return week;
   }


    /**
     * Returns true for a common year and false for a leap year of the current date, because 31
     * December is day 366 only in a leap year; it also prints the result to standard output.
     */
    public static boolean isPingOrRun() {
        //1,先获取系统的年份
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        //2,创建本地日期对象
        LocalDate ldt = LocalDate.of(year, 12, 31);
        //3，获取当前日期是第多少天
        int dayOfYear = ldt.getDayOfYear();
        //4，判断一年366天，判断平年还是闰年
        if (dayOfYear == 366) {
            System.out.println(year + "是闰年");
            return false;
        } else {
            System.out.println(year + "是平年");
            return true;
        }
    }

    /**
     * 日期减法
     */
    public static long reduceTime(long second1 ,long second2) throws ParseException {
        // Formatting both instants to second precision and parsing them back drops their
        // milliseconds before the difference is taken.
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String s1 = sim.format(second1);// 前一天的格式化表示
        String s2 = sim.format(second2);// 后一天的格式化表示
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = sdf.parse(s1);// 前一天的格式化表示
        Date d2 = sdf.parse(s2);// 后一天的格式化表示
        Long diff = d2.getTime() - d1.getTime(); // 计算两个日期的毫秒差
        // The difference is split into days, then leftover hours, minutes and seconds, each
        // truncated toward zero; only days is returned, and the rest are just logged. Example:
        // 90,061,000 ms gives day 1, hour 1, min 1 and s 1, so the method returns 1.
        Long day = diff / 86400000;// 一天的毫秒为86400000
        Long hour = diff / 3600000 - (day * 24);
        Long min = diff / 60000 - (day * 24 * 60) - (hour * 60);
        Long s = diff / 1000 - (day * 24 * 60*60) - (hour * 60*60) - (min * 60);
        Log.e("tag","day ="+day);
        Log.e("tag","hour ="+hour);
        Log.e("tag","min ="+min);
        Log.e("tag","second ="+s);
        return day;
    }
}
