/*
 * Converts between Unix timestamps in seconds, clock times within a day, and display strings for
 * timers and schedules. Clock-time strings are parsed as "HH:mm" or as the 时/分 form, picked by
 * whether the separator argument is ":", into HAndMBean values. Those values become today's epoch
 * second, a delay from now, or seconds since midnight. Dates use the device's default time zone,
 * and methods that parse a built date string fall back to the current time if parsing fails.
 */
package com.ixdelin.lianlianujia.utils;

import com.ixdelin.lianlianujia.entry.HAndMBean;
import com.ixdelin.lianlianujia.entry.NewWindConfBean;
import com.ixdelin.lianlianujia.entry.SmartSocketBean;
import com.ixdelin.lianlianujia.entry.TimeStampBean;
import com.ixdelin.lianlianujia.entry.TodayBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeStampUtils {

  /**
   * Most methods here count in seconds, so these convert hours and minutes to seconds.
   */
  private static final int HOUR_SECOND = 60 * 60;
  private static final int MINUTE_SECOND = 60;

  /*
   * 时间戳转换成字符串
   */
  public static String getTimeHourAndMinute(String timeStamp) {
    // The string holds seconds since the epoch; multiplying by 1000 gives the milliseconds Date
    // expects. A non-numeric string throws NumberFormatException.
    Long timeStampL = Long.parseLong(timeStamp) * 1000;
    String date = new SimpleDateFormat("HH:mm").format(new Date(timeStampL));
    return date;
  }

  public static String getTimeAll(String timeStamp) {
    Long timeStampL = Long.parseLong(timeStamp) * 1000;
    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeStampL));
    return date;
  }

  /*
   * 时间戳转换成字符串
   */
  public static String getTime(String timeStamp) {
    Long timeStampL = Long.parseLong(timeStamp) * 1000;
    String date = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(timeStampL));
    return date;
  }

  public static HAndMBean getHAndMByTimeStamp(int timeStamp) {
    // 1000L makes the product a long; an int times 1000 would overflow for current timestamps.
    Date d = new Date(timeStamp * 1000L);
    String hourAndMinute = new SimpleDateFormat("HH:mm").format(d);
    String[] split = hourAndMinute.split(":");
    int h = Integer.valueOf(split[0]);
    int m = Integer.valueOf(split[1]);
    return new HAndMBean(h, m);
  }

  public static int getCurrentTimeStamp() {
    int currentTime = (int) (new Date().getTime() / 1000);
    return currentTime;
  }

  public static int timerGetTimeStamp(String str, String colonDivision) {
    HAndMBean hAndMBean;
    // Any separator other than ":" selects the 时 parser, so only these two formats are accepted.
    if (colonDivision.equals(":")) {
      hAndMBean = getHAndMBeanByStringColon(str);
    } else {
      hAndMBean = getHAndMBeanByStringHour(str);
    }

    int todayTimeStamp = getTodayTimeStamp(hAndMBean.h, hAndMBean.m);
    return todayTimeStamp;
  }

  /**
   * 获取今天的时间戳
   */
  public static int getTodayTimeStamp(int h, int m) {
    Calendar c = Calendar.getInstance();
    StringBuffer sb = new StringBuffer();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH) + 1;
    int day = c.get(Calendar.DATE);
    // Month, day, hour and minute are appended without zero padding; SimpleDateFormat still parses
    // single digits such as 8:5:00 in local time.
    sb.append(year)
        .append("-")
        .append(month)
        .append("-")
        .append(day)
        .append(" ")
        .append(h)
        .append(":")
        .append(m)
        .append(":")
        .append("00");
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    long time;
    try {
      // The epoch milliseconds are divided by 1000; if parsing throws, the current second is
      // returned instead of the requested time.
      time = simpleDateFormat.parse(sb.toString()).getTime() / 1000;
    } catch (ParseException e) {
      e.printStackTrace();
      // 用来解析出现异常导致的一些严重的问题，直接使用当前的时间
      int currentTime = (int) (new Date().getTime() / 1000);
      return currentTime;
    }
    return (int) time;
  }

  public static boolean timeStampisValid(int ymdhms) {
    int currentTime = (int) (new Date().getTime() / 1000);
    // Valid means strictly later than now; a timestamp equal to the current second counts as
    // expired.
    return currentTime < ymdhms;
  }

  public static boolean timeStampisValid(NewWindConfBean.TimeStampBean timeStampBean) {
    return timeStampisValid(timeStampBean.tm);
  }

  public static HAndMBean getTodayHAndMBeanByOneDay(int timeStamp) {
    // Splits seconds since midnight into hours and minutes, dropping leftover seconds; 30600 gives
    // 8 and 30. Hours are not wrapped at 24.
    int hour = timeStamp / HOUR_SECOND;
    int minute = timeStamp % HOUR_SECOND / MINUTE_SECOND;
    return new HAndMBean(hour, minute);
  }

  public static boolean timeStampisValid(SmartSocketBean.TimeStampBean timeStampBean) {
    return timeStampisValid(timeStampBean.tm);
  }

  public static String hAndMBeantoStringHM(HAndMBean hAndMBean) {
    // Produces the 时/分 form, e.g. 8 and 5 give "8时5分", which getHAndMBeanByStringHour parses back.
    return hAndMBean.h + "时" + hAndMBean.m + "分";
  }

  public static String hAndMBeantoStringColon(HAndMBean hAndMBean) {
    // Zero-pads each part below 10, so 8 and 5 give "08:05".
    return (hAndMBean.h < 10 ? "0" + hAndMBean.h : hAndMBean.h + "")
            + ":"
            + (hAndMBean.m < 10 ? "0" + hAndMBean.m : hAndMBean.m + "");
  }

  public static HAndMBean getHAndMBeanByStringColon(String str) {
    // Needs at least two colon-separated numbers; a missing part throws
    // ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException.
    String[] split = str.split(":");
    int h = Integer.valueOf(split[0]);
    int m = Integer.valueOf(split[1]);
    return new HAndMBean(h, m);
  }

  public static HAndMBean getHAndMBeanByStringHour(String str) {
    // Drops the last character (分 in the form hAndMBeantoStringHM writes), then splits on 时:
    // "8时30分" becomes "8时30" and then 8 and 30.
    String substring = str.substring(0, str.length() - 1);
    String[] split = substring.split("时");
    int h = Integer.valueOf(split[0]);
    int m = Integer.valueOf(split[1]);
    return new HAndMBean(h, m);
  }

  public static int getTimeStampByHandMString(String str, String colonDivision) {
    HAndMBean hAndMBean;
    if (colonDivision.equals(":")) {
      hAndMBean = getHAndMBeanByStringColon(str);
    } else {
      hAndMBean = getHAndMBeanByStringHour(str);
    }

    // Unlike timerGetTimeStamp, the parsed hours and minutes are a duration added to now, not a
    // clock time.
    return getDelayTimeStamp(hAndMBean.h, hAndMBean.m);
  }

  /**
   * 获取从当前时间需要延时的时间戳
   */
  public static int getDelayTimeStamp(int h, int m) {
    Calendar c = Calendar.getInstance();
    StringBuffer sb = new StringBuffer();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH) + 1;
    int day = c.get(Calendar.DATE);

    int mNowHour = c.get(Calendar.HOUR_OF_DAY);
    int mNowMinutes = c.get(Calendar.MINUTE);
    int mNowSecond = c.get(Calendar.SECOND);

    // A reading at second 0 is moved to second 1, so the base time never falls on an exact minute.
    if (mNowSecond == 0) {
      mNowSecond = mNowSecond + 1;
    }

    sb.append(year)
        .append("-")
        .append(month)
        .append("-")
        .append(day)
        .append(" ")
        .append(mNowHour)
        .append(":")
        .append(mNowMinutes)
        .append(":")
        .append(mNowSecond);
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    long time;
    try {
      time = simpleDateFormat.parse(sb.toString()).getTime() / 1000;
    } catch (ParseException e) {
      e.printStackTrace();
      // 用来解析出现异常导致的一些严重的问题，直接使用当前的时间
      int currentTime = (int) (new Date().getTime() / 1000);
      int delaySecond = currentTime + h * HOUR_SECOND + m * MINUTE_SECOND;
      return delaySecond;
    }

    // Adds the duration to the base second; e.g. h 1 and m 30 give the base plus 5400.
    int delay = (int) (time + h * HOUR_SECOND + m * MINUTE_SECOND);
    return delay;
  }

  public static int getOneDayBeanTimeStamp(String str, String colonDivision) {
    HAndMBean hAndMBean;
    if (colonDivision.equals(":")) {
      hAndMBean = getHAndMBeanByStringColon(str);
    } else {
      hAndMBean = getHAndMBeanByStringHour(str);
    }

    // Calls the private int overload, which returns today's epoch second at h:m:00, the same
    // result as getTodayTimeStamp.
    int oneDayTimeStamp = getOneDayBeanTimeStamp(hAndMBean.h, hAndMBean.m);
    return oneDayTimeStamp;
  }

  private static int getOneDayBeanTimeStamp(int h, int m) {
    Calendar c = Calendar.getInstance();
    StringBuffer sb = new StringBuffer();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH) + 1;
    int day = c.get(Calendar.DATE);
    sb.append(year)
        .append("-")
        .append(month)
        .append("-")
        .append(day)
        .append(" ")
        .append(h)
        .append(":")
        .append(m)
        .append(":")
        .append("00");

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    long time;
    try {
      time = simpleDateFormat.parse(sb.toString()).getTime() / 1000;
    } catch (ParseException e) {
      e.printStackTrace();
      // 用来解析出现异常导致的一些严重的问题，直接使用当前的时间
      int currentTime = (int) (new Date().getTime() / 1000);
      return currentTime;
    }

    return (int) time;
  }

  /**
   * 判断两个时间戳是否重叠
   *
   * @param stamp1 时间戳1
   * @param stamp2 时间戳2
   * @param minute 间隔分钟
   */
  public static boolean isTimeStampoverLappingByMinute(int stamp1, int stamp2, int minute) {
    int abs = Math.abs(stamp1 - stamp2);

    // Inclusive: stamps 1000 and 1300 with minute 5 differ by exactly 300 and count as
    // overlapping.
    return abs <= minute * MINUTE_SECOND;
  }

  public static TodayBean getTodayBeanByTimeMilles(int millis) {
    // The argument is treated as seconds: 90061 gives 1 day, 1 hour, 1 minute and 1 second.
    int d = millis / (60 * 60 * 24);
    int h = (millis % (60 * 60 * 24)) / (60 * 60);
    int m = (millis % (60 * 60)) / 60;
    int s = (millis % (60 * 60)) % 60;
    return new TodayBean(d, h, m, s);
  }

  public static String getLengthStringByTimeMilles(int millis) {
    TodayBean todayBeanByTime = getTodayBeanByTimeMilles(millis);
    StringBuffer sb = new StringBuffer();
    // Zero parts are skipped, so 90061 reads "1天1时1分1秒后", 3600 reads "1时后" and 0 reads just "后".
    if (todayBeanByTime.d != 0) {
      sb.append(todayBeanByTime.d + "天");
    }
    if (todayBeanByTime.h != 0) {
      sb.append(todayBeanByTime.h + "时");
    }
    if (todayBeanByTime.m != 0) {
      sb.append(todayBeanByTime.m + "分");
    }
    if (todayBeanByTime.s != 0) {
      sb.append(todayBeanByTime.s + "秒");
    }
    sb.append("后");
    return sb.toString();
  }

  /**
   * 得到时分在一天中的秒数
   */
  public static final int getOneDayTimeMillis(String str, String colonDivision) {
    HAndMBean hAndMBean;
    if (":".equals(colonDivision)) {
      hAndMBean = TimeStampUtils.getHAndMBeanByStringColon(str);
    } else {
      hAndMBean = TimeStampUtils.getHAndMBeanByStringHour(str);
    }
    // Only the time of day is kept, with no date: "08:30" gives 30600.
    return hAndMBean.h * HOUR_SECOND + hAndMBean.m * MINUTE_SECOND;
  }

  // 计算定时规则下一次生效的星期，返回 {时间值, 星期, 0 表示今天 / 1 表示之后}
  public static int[] calculateWeek(int ruleType, int timeStamp, Calendar instance) {
    // A zero timestamp returns Integer.MAX_VALUE as the time, the same sentinel the later-day
    // search starts from.
    if (timeStamp == 0) {
      return new int[]{Integer.MAX_VALUE, 0, 0};
    }
    // 获取今天是一周的第几天 周日 周一 周二 周三 周四 周五 周六
    int today = instance.get(Calendar.DAY_OF_WEEK) - 1;
    if (today == -1) {
      today = 7;
    }
    // 现在的时分
    int h = instance.get(Calendar.HOUR_OF_DAY);
    int m = instance.get(Calendar.MINUTE);
    // 一天中的时间戳
    HAndMBean hAndMBean = new HAndMBean(h, m);

    // 用一天中的秒数表示现在的时间
    int oneDTimeStamp = hAndMBean.h * HOUR_SECOND + hAndMBean.m * MINUTE_SECOND;
    int oneWTimeStamp = 60 * 60 * 24 * 24;
    HAndMBean hAndMBean2 = getTodayHAndMBeanByOneDay(timeStamp);
    // 设定时间在一天中的秒数
    int reduceTimeStampOneDay = hAndMBean2.h * HOUR_SECOND + hAndMBean2.m * MINUTE_SECOND;

    ArrayList<Integer> list = SmartSocketBean.weekIntToList(ruleType);

    int fansliuDayofweek = 0;
    // The rule fires later today when today is one of its weekdays and the current minute is
    // before the set time: with the set time 08:30 and now 07:00, 25200 < 30600 returns {30600,
    // today, 0}. Equal times fall through to the later-day search.
    if (list.contains(today) && oneDTimeStamp < reduceTimeStampOneDay) {
      // 说明今天内有作用
      return new int[]{reduceTimeStampOneDay, today, 0};
    } else {
      int iDef = Integer.MAX_VALUE;
      // Each listed weekday gets a delay built from its day gap; the smallest delay wins, and ties
      // keep the earlier list entry because the comparison is strict.
      for (int i : list) {
        int c;
        if (!(i - today < 0)) {
          if (!(i - today > 0)) {
            // 同一天则顺延到下周
            c = 6 * 60 * 60 * 24 + reduceTimeStampOneDay + (oneWTimeStamp - oneDTimeStamp);
          } else {
            // 如果>0则需要计算中间多少天
            c = ((i - today) - 1) * 60 * 60 * 24 + reduceTimeStampOneDay + (oneWTimeStamp - oneDTimeStamp);
          }
        } else {
          // An earlier weekday wraps into next week: the day gap is 7 - today plus i - 1.
          c = ((7 - today) + (i - 1)) * 60 * 60 * 24 + reduceTimeStampOneDay + (oneWTimeStamp - oneDTimeStamp);
        }

        if (c < iDef) {
          iDef = c;
          fansliuDayofweek = i;
        }
      }
      return new int[]{iDef, fansliuDayofweek, 1};

    }

  }

  // 获取该时分是一天中的第几秒
  public static int getTimeStampByHandM(HAndMBean hAndMBean) {

    int oneDTimeStamp = hAndMBean.h * HOUR_SECOND + hAndMBean.m * MINUTE_SECOND;
    return oneDTimeStamp;
  }

  /**
   * 判断时间戳与今天同为本月中的同一日，或为过去的时间戳
   */
  public static boolean isToDayTimeStamp(int timeStamp) {

    Date curDate = new Date(timeStamp * 1000L);
    String replace = new SimpleDateFormat("yyyy-MM-dd").format(curDate);

    int date = 0;
    if (replace != null && replace.length() > 0) {
      // The last two characters of yyyy-MM-dd are the day of the month, so only that number is
      // compared: true when it equals today's day of month in any month, or when the timestamp is
      // not in the future.
      date = Integer.valueOf(replace.substring(replace.length() - 2, replace.length()));
    }

    int nowTimeStamp = (int) (new Date().getTime() / 1000);

    return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == date || nowTimeStamp >= timeStamp;
  }

  /**
   * 将毫秒数转为年月日的字符串
   */
  public static String getYMDFromTimeStamp(long timeStamp) {
    // Unlike most methods here, this one takes milliseconds.
    Date mDate = new Date(timeStamp);
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    String strDate = format.format(mDate);
    return strDate;
  }

  /**
   * 判断时间戳是用什么时间表示的、并将时间戳分解成年月日 时分秒
   *
   * @param timeStamp 时间戳
   */
  public static TimeStampBean getTimeStampBean(long timeStamp) {

    // 毫秒
    if (timeStamp < 1000000000000L) {
      return null;
    }
    Date curDate = new Date(timeStamp);
    String replace = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(curDate);
    String[] split = replace.split(" ");
    String[] ymd = split[0].split("-");
    String[] hms = split[1].split(":");

    return new TimeStampBean(ymd, hms);

  }

  /**
   * 将秒转为分时
   */
  public static String getTimeStrBySecond(int second) {
    if (second <= 0) {
      return "00:00";
    }
    int hour = second / HOUR_SECOND;
    // Only whole hours and minutes are kept: 3725 gives 1 hour, 125 remaining seconds and 2
    // minutes, hence "01:02". Hours from 10 up are not padded.
    int seconds = hour > 0 ? (second - hour * HOUR_SECOND) : second;
    int min = seconds / MINUTE_SECOND;
    return min >= 0 ? hour > 9 ? hour + ":" +
        (min <= 9 ? "0" + min : min) : "0" + hour + ":" +
        (min <= 9 ? "0" + min : min) : "00:00";
  }

  public static String stampToDate(long s) {
    String res;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
    Date date = new Date(s * 1000);
    res = simpleDateFormat.format(date);
    return res;
  }

}
