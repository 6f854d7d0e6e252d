/*
 * Static date and time helpers: formatting and parsing with the pattern constants below, comparing
 * instants, adding hours or days, and counting calendar differences from Calendar fields. Every
 * formatter builds a fresh SimpleDateFormat per call, so no instance of that non-thread-safe class
 * is shared between threads. All except parseDateTimeInShanghai use the device's default time
 * zone. Parse and add failures are printed and turned into fallback values (0, -2 or the current
 * time) rather than thrown.
 */
package app.util3;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String TIME_PATTERN = "HH:mm:ss";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String MONTH_PATTERN = "yyyy-MM";
    public static final String HOUR_MINUTE_PATTERN = "HH:mm";

    public static final String MONTH_DAY_PATTERN = "MM/dd";

    /**
     * 返回当前时间 格式：HH:mm
     *
     * @return
     */
    public static String getCurrentHourMinute() {
        SimpleDateFormat sdf = new SimpleDateFormat(HOUR_MINUTE_PATTERN);
        return sdf.format(new Date());
    }

    public static long getCurrentTimeMillis() {
        return java.lang.System.currentTimeMillis();

    }

    /**
     * 判断提供的毫秒时间离当前时间是不是已经超过了1天, 如果大于24小时  则返回true
     *
     * @param mills 毫秒
     * @return 超过24小时返回true
     */
    public static boolean isOlderThanOneDay(long mills) {
        long now = System.currentTimeMillis();
        // Integer division drops partial hours and the test is strictly greater, so the result is
        // true only from 25 whole hours on: 24 h 59 min gives 24 and returns false. A future mills
        // gives a negative value and false.
        long diffHours = (now - mills) / 1000 / 60 / 60;
        if (diffHours > 24) {
            return true;
        }
        return false;
    }

    /**
     * 返回当前时间 格式：yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_PATTERN);
        return sdf.format(new Date());
    }

    /**
     * 返回当前时间 格式：HH:mm:ss
     *
     * @return
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_PATTERN);
        return sdf.format(new Date());
    }



    public static int getCurrentDateInt() {
        // The yyyyMMdd digits parsed as an int, so later days compare as larger numbers.
        return Integer.parseInt(DateFormat.format("yyyyMMdd", new Date()).toString());
    }

    /**
     * 返回当前时间 格式：yyyy-MM-dd
     *
     * @return
     */
    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        return sdf.format(new Date());
    }

    /**
     * Parses the full date-time pattern in the default zone; unparseable text returns 0 after the
     * stack trace is printed.
     */
    public static long parseDateTimeToMillis(String strTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_PATTERN);
        long millis = 0;
        try {
            Date date = sdf.parse(strTime);
            millis = getMillis(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static String getCurrentMinute() {
        SimpleDateFormat sdf = new SimpleDateFormat(MINUTE_PATTERN);
        return sdf.format(new Date());
    }

    public static String formatMinute(long mills) {
        SimpleDateFormat sdf = new SimpleDateFormat(MINUTE_PATTERN);
        return sdf.format(new Date(mills));
    }

    public static String formatDateTime(long mills) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_PATTERN);
        return sdf.format(new Date(mills));
    }

    public static long getMillis(Date date) {
        return date.getTime();
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_PATTERN);
        return sdf.format(date);
    }

    /**
     * Same parsing but pinned to Asia/Shanghai, so the result does not depend on the device's
     * zone.
     */
    public static long parseDateTimeInShanghai(String strTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_PATTERN);
        long millis = 0;
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            Date date = sdf.parse(strTime);
            millis = getMillis(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * True when ms falls on today's year, month and day in the default zone.
     */
    public static boolean isSameDay(long ms) {
        Calendar pasttime = Calendar.getInstance();
        pasttime.setTimeInMillis(ms);

        Calendar now = Calendar.getInstance();

        return pasttime.get(Calendar.YEAR) == now.get(Calendar.YEAR) && pasttime.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && pasttime.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        return sdf.format(date);
    }

    public static String formatDate(long mills) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        return sdf.format(new Date(mills));
    }

    public static String formatMinute(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(MINUTE_PATTERN);
        return sdf.format(date);
    }

    public static int compareLong(long a, long b) {
        if (a > b) {
            return 1;
        } else if (a < b) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Counts calendar-day boundaries from start to end using day-of-year, not 24-hour periods.
     * Across a year change it adds the start year's length: day 1 following a 365-day year, minus
     * day 365, gives 1 - 365 + 365 = 1. Reversed, it subtracts the end year's length: 365 - 1 -
     * 365 = -1.
     */
    public static int getDayDiff(long end, long start) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(end);

        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(start);

        int eYear = first.get(Calendar.YEAR);
        int sYear = second.get(Calendar.YEAR);
        int eDay = first.get(Calendar.DAY_OF_YEAR);
        int sDay = second.get(Calendar.DAY_OF_YEAR);
        int diff = eYear - sYear;
        if (diff > 0) {
            return eDay - sDay + second.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else if (diff < 0) {
            return eDay - sDay - first.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else {
            return eDay - sDay;
        }
    }

    /**
     * Day difference times 24 plus the hour-of-day change, so it counts hour boundaries crossed:
     * 10:59 to 11:00 gives 1.
     */
    public static int getHourDiff(long end, long start) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(end);

        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(start);

        int eHour = first.get(Calendar.HOUR_OF_DAY);
        int sHour = second.get(Calendar.HOUR_OF_DAY);

        int diff = getDayDiff(end, start) * 24 + eHour - sHour;
        return diff;
    }

    /**
     * Builds on getHourDiff the same way, so 10:00:59 to 10:01:00 gives 1 minute although one
     * second passed.
     */
    public static int getMinuteDiff(long end, long start) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(end);

        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(start);

        int eMinute = first.get(Calendar.MINUTE);
        int sMinute = second.get(Calendar.MINUTE);

        return getHourDiff(end, start) * 60 + eMinute - sMinute;
    }

    /**
     * Gregorian rule: divisible by 4 except centuries, which count only when divisible by 400.
     */
    public static boolean isLeapYear(int y) {
        if (y % 4 == 0 && y % 100 != 0 || y % 400 == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 往时间上加小时数
     */
    public static Date addHours(Date date, int hour) {
        // A null date makes setTime throw, which is caught, so the current time is returned with
        // no hours added.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(date);
            calendar.add(Calendar.HOUR, hour);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar.getTime();
    }

    public static int compareDateStrings(String strDate, String strDate2) {
        // A string that fails to parse leaves its Date null, which compareDates turns into -2;
        // otherwise the result is 1, -1 or 0 as strDate is later, earlier or equal.
        int status = -2;
        Date date1 = null;
        Date date2 = null;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat(DATE_TIME_PATTERN);
            SimpleDateFormat sdf2 = new SimpleDateFormat(DATE_TIME_PATTERN);
            date1 = sdf1.parse(strDate);
            date2 = sdf2.parse(strDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        status = compareDates(date1, date2);

        return status;
    }

    /**
     * 比较2个时间先后
     */
    public static int compareDates(Date date1, Date date2) {
        // -2 marks a null argument, since any exception from getTime is mapped to it.
        int status = -2;
        try {
            status = compareLong(date1.getTime(), date2.getTime());

        } catch (Exception e) {
            status = -2;
        }
        return status;
    }

    public static String formatTime(long mill) {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_PATTERN);
        return sdf.format(new Date(mill));
    }

    /**
     * 加7 天
     */
    public static Date addSevenDays(Date date) {
        // Same null handling as addHours: a null date returns the current time without the seven
        // days.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(date);
            calendar.add(Calendar.DATE, 7);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return calendar.getTime();
    }

        /**
     * 往时间上加天数
     * @param date 时间
     * @param day 天数
     * @return
     */
    public static Date addDays(Date date,int day){
        // Calendar.add carries into the month and year, so adding 10 days to the 25th lands in the
        // following month.
        Calendar calendar = Calendar.getInstance();
        try{
            calendar.setTime(date);
            calendar.add(Calendar.DATE, day); //正数往后推,负数往前移动
        }catch(Exception e){
            e.printStackTrace();
        }
        return calendar.getTime();
    }

    //以下是时间格式操作

    public static String formatDuration(long duration, boolean hasDay) {
        // duration is in seconds. With hasDay, 90061 splits into day 1, hour 1, minute 1, second 1
        // and prints 01:01:01:01; without it the same input prints 25:01:01 because hours are not
        // folded into days. Only values under 10 are zero-padded, so 100 hours prints as 100.
        long day = 0l;
        if (hasDay) {
            day = duration / 60 / 60 / 24;
        }
        long dayLeft = day * 60 * 60 * 24;
        long hour = (duration - dayLeft) / 60 / 60;
        long minute = (duration - hour * 60 * 60 - dayLeft) / 60;
        long second = duration - hour * 60 * 60 - minute * 60 - dayLeft;

        String dayStr, hourStr, minStr, secStr;
        dayStr = day < 10 ? "0" + day : String.valueOf(day);
        hourStr = hour < 10 ? "0" + hour : hour + "";
        minStr = minute < 10 ? "0" + minute : minute + "";
        secStr = second < 10 ? "0" + second : second + "";

        if (hasDay) {
            return dayStr + ":" + hourStr + ":" + minStr + ":" + secStr;
        } else {
            return hourStr + ":" + minStr + ":" + secStr;
        }

    }

    /**
     * Prints sample conversions; the first compares two stamps one second apart and prints 1.
     */
    public static void main(String[] args) {
        int diff = compareDateStrings("2012-12-01 12:12:12", "2012-12-01 12:12:11");
        System.out.println(diff);

        String s = formatDate(getCurrentTimeMillis());
        System.out.println(s);

        s = formatDateTime(getCurrentTimeMillis());
        System.out.println(s);

        s = formatMinute(getCurrentTimeMillis());
        System.out.println(s);

        long millis = getMillis(new Date());
        System.out.println(millis);

        millis = parseDateTimeToMillis("2012-12-01 12:12:12");
        System.out.println(millis);
    }

}
