/*
 * Converts between epoch milliseconds or seconds and calendar fields in the default time zone.
 * span splits an interval into year, month, day, hour and minute parts, using getMonthDays when it
 * borrows days. The other functions format timestamps, build timestamps from date or time fields,
 * and find the start of a day or the weekday. The translate2TimeInMillis variants and translateHm
 * start from the current or given instant and change only some fields, so every field they leave
 * alone keeps the value of that base instant.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TimeUtil {



    /**
     * input:开始 结束时间戳 ms
     * return IntArray [0] [1] [2] [3] [4] 年月日时分
     */
    fun span(startTime: Long, endTime: Long = System.currentTimeMillis()): IntArray {
        // An interval that runs backward returns all zeros.
        val result = IntArray(5)
        if (startTime > endTime) {
            return result
        }
        val start: Calendar = Calendar.getInstance()
        start.timeInMillis = startTime
        val end: Calendar = Calendar.getInstance()
        end.timeInMillis = endTime
        val startYear = start[Calendar.YEAR]
        val startMonth = start[Calendar.MONTH]
        val startDay = start[Calendar.DAY_OF_MONTH]
        val startHour = start[Calendar.HOUR_OF_DAY]
        val startMinute = start[Calendar.MINUTE]
        val endYear = end[Calendar.YEAR]
        val endMonth = end[Calendar.MONTH]
        val endDay = end[Calendar.DAY_OF_MONTH]
        val endHour = end[Calendar.HOUR_OF_DAY]
        val endMinute = end[Calendar.MINUTE]
        val days = ((endTime - startTime) / 1000) / 60 / 60 / 24
        // Each field is subtracted on its own and then fixed by borrowing from the next larger
        // unit. For example, minutes 10 − 50 = −40 becomes 20 with one hour borrowed, and a day
        // difference of 1 − 31 = −30 in a span starting in January becomes 1 after borrowing 31
        // days.
        result[0] = endYear - startYear
        result[1] = endMonth - startMonth
        result[2] = endDay - startDay
        result[3] = endHour - startHour
        result[4] = endMinute - startMinute
        if (result[4] < 0) {
            result[3] = result[3] - 1
            result[4] = result[4] + 60
        }
        if (result[3] < 0) {
            result[2] = result[2] - 1
            result[3] = result[3] + 24
        }
        if (result[2] < 0) {
            result[1] = result[1] - 1
            // Calendar.MONTH counts from zero, so one is added to give the 1–12 month that
            // getMonthDays expects. The borrowed days come from the start month.
            result[2] = result[2] + getMonthDays(startYear, startMonth + 1)
        }
        if (result[1] < 0) {
            result[0] = result[0] - 1
            result[1] = result[1] + 12
        }
        return result
    }

    /**
     * Any month outside the 30 and 31 day lists, February included, falls through to the Gregorian
     * leap-year test. For example, 2000 gives 29 and 1900 gives 28.
     */
    private fun getMonthDays(year: Int, month: Int): Int {
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> {
                return 31
            }
            4, 6, 9, 11 -> {
                return 30
            }
        }
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
            return 29
        }
        return 28
    }


    /**
     * The string is parsed as epoch milliseconds and gives a yyyy-MM-dd date. Text that is not a
     * number throws NumberFormatException.
     */
    fun stampToDate(s: String): String? {
        val res: String
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val millis = s.toLong()
        val date = Date(millis)
        res = simpleDateFormat.format(date)
        return res
    }

    /**
     * The input is in epoch seconds, multiplied by 1000 before formatting.
     */
    fun stampToDate(s: Long): String? {
        return SimpleDateFormat("HH:mm").format(Date(s*1000))
    }

    /**
     * Like the HH:mm variant, but it formats only the hour of day.
     */
    fun stampToDate(s: Long,isOutFood:Boolean): String? {
        return SimpleDateFormat("HH").format(Date(s*1000))
    }

    /**
     * month is 1–12 and is turned into Calendar's zero-based month. The time of day comes from
     * now, and the lenient Calendar rolls an overflowing day into the next month.
     */
    fun translate2TimeInMillis(year:Int,month:Int,dayOfMonth:Int):Long{
        val curr=Calendar.getInstance()
        curr.set(Calendar.YEAR, year)
        curr.set(Calendar.MONTH, month-1)
        curr.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        return curr.timeInMillis
    }

    /**
     * Keeps today's date and the current seconds and milliseconds.
     */
    fun translate2TimeInMillis(hour:Int,minute:Int):Long{
        val curr=Calendar.getInstance()
        curr.set(Calendar.HOUR_OF_DAY, hour)
        curr.set(Calendar.MINUTE, minute)
        return curr.timeInMillis
    }


    fun translate2TimeInMillis(year:Int, month:Int, dayOfMonth:Int, hour:Int, minute:Int):Long{
       val curr=Calendar.getInstance()
        curr.set(Calendar.YEAR, year)
        curr.set(Calendar.MONTH, month-1)
        curr.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        curr.set(Calendar.HOUR_OF_DAY, hour)
        curr.set(Calendar.MINUTE, minute)
        return curr.timeInMillis
    }

    /**
     * Returns hour (0–23), minute and second, in that order.
     */
    fun getCurrentTimes(timeInMillis:Long=System.currentTimeMillis()):Array<Int>{
        val curr=Calendar.getInstance()
        curr.timeInMillis=timeInMillis
        return arrayOf(curr.get(Calendar.HOUR_OF_DAY),curr.get(Calendar.MINUTE),curr.get(Calendar.SECOND))
    }

    /**
     * Gives local midnight of the day that holds the given instant.
     */
    fun getStartDay(timeInMillis:Long=System.currentTimeMillis()):Long{
        val curr=Calendar.getInstance()
        curr.timeInMillis=timeInMillis
        curr.set(Calendar.HOUR_OF_DAY,0)
        curr.set(Calendar.MINUTE,0)
        curr.set(Calendar.SECOND,0)
        curr.set(Calendar.MILLISECOND,0)
        return curr.timeInMillis
    }



    /**
     * The value is passed straight to Date, so it is read as epoch milliseconds. The result is
     * Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
     */
    fun getWeekDay(seconds:Long):Int?{
        val date= Date(seconds)
        val cal= Calendar.getInstance()
        cal.time=date
        val weekDay= cal.get(Calendar.DAY_OF_WEEK)
        var week=""
        if(weekDay==1) week="星期\u2f47"
        if(weekDay==2) week+="星期\u2f00"
        if(weekDay==3) week+="星期\u2f06"
        if(weekDay==4) week+="星期三"
        if(weekDay==5) week+="星期四"
        if(weekDay==6) week+="星期五"
        if(weekDay==7) week+"星期六"
        return weekDay
    }

    /**
     * timeStr: 23-59  表示时分
     */
    fun translateHm(timeStr:String?,dateTimeMillis:Long?=System.currentTimeMillis()):Long{
        // A null base instant falls back to the current time.
        var dateTimesMillis= dateTimeMillis?:System.currentTimeMillis()
      if(timeStr!=null&&timeStr.contains("-")){
         // "23-59" gives hour 23 and minute 59. Because limit is 2, "1-2-3" leaves "2-3" as the
         // minute text, which fails to parse.
         val res= timeStr.split("-", limit = 2)
          try {
              val hour=res[0].toInt()
              val min=res[1].toInt()
              val call=Calendar.getInstance()
              call.timeInMillis=dateTimesMillis
              call.set(Calendar.HOUR_OF_DAY,hour)
              call.set(Calendar.MINUTE,min)
              dateTimesMillis=call.timeInMillis
          }catch (e:Exception){
          }
      }
        // A null string, a string without a dash, or a parse failure returns the base instant
        // unchanged. On success, seconds and milliseconds still come from the base.
        return   dateTimesMillis
    }
}
