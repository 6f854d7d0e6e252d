/*
 * Date helpers that read the year, month and day from fixed positions of a "yyyy-MM-dd..." string
 * and compare them field by field with the current date. They also format millisecond times and
 * check stored preferences to see whether the signed-in user is new today or within seven days.
 * The comparison methods format the current time with the same layout, so both sides go through
 * the same parse helpers.
 */
package app.util2;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.LOG;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class DateUtils {
    public static int parseYear(String str) {
        // Reads characters 0 to 3 as the year; a string shorter than four characters throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String yearStr = str.substring(0, 4);
        return Integer.valueOf(yearStr);
    }

    public static int parseDay(String str) {
        // Reads characters 8 and 9 as the day, so the input needs at least ten characters.
        String dayStr = str.substring(8, 10);
        return Integer.valueOf(dayStr);
    }

    public static int parseMonth(String str) {
        // Reads characters 5 and 6 as the month, skipping the separator after the year.
        String monthStr = str.substring(5, 7);
        return Integer.valueOf(monthStr);
    }

    /**
     * 按年、月、日分别与当前日期比较
     */
    public static boolean isBeforeNow(String date) {
        // True only when the date's day is strictly earlier than today: the years decide first,
        // then the months, then the days, so the same day gives false and the time part is
        // ignored; e.g. a current month 5 against a date month 4 in the same year returns true
        // before the days are read.
        Date dateTime = new Date();
        SimpleDateFormat cc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sysDate = cc.format(dateTime);
        int sysOrderYear = DateUtils.parseYear(sysDate);
        int sysOrderMonth = DateUtils.parseMonth(sysDate);
        int sysOrderDay = DateUtils.parseDay(sysDate);

        int dateOrderYear = DateUtils.parseYear(date);
        int dateOrderMonth = DateUtils.parseMonth(date);
        int dateOrderDay = DateUtils.parseDay(date);
        if (sysOrderYear != dateOrderYear) {
            return sysOrderYear > dateOrderYear;
        }
        if (sysOrderMonth != dateOrderMonth) {
            return sysOrderMonth > dateOrderMonth;
        }

        if (sysOrderDay > dateOrderDay) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when today's date lies from date1's day to date2's day, both included. The
     * times of day are not compared.
     */
    public static boolean isNowInRange(String date1, String date2) {
        Date dateTime = new Date();
        SimpleDateFormat cc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sysDate = cc.format(dateTime);
        int sysOrderYear = DateUtils.parseYear(sysDate);
        int sysOrderMonth = DateUtils.parseMonth(sysDate);
        int sysOrderDay = DateUtils.parseDay(sysDate);

        int date1OrderYear = DateUtils.parseYear(date1);
        int date1OrderMonth = DateUtils.parseMonth(date1);
        int date1OrderDay = DateUtils.parseDay(date1);

        int date2OrderYear = DateUtils.parseYear(date2);
        int date2OrderMonth = DateUtils.parseMonth(date2);
        int date2OrderDay = DateUtils.parseDay(date2);

        // A year before date1's year or after date2's year rules today out without looking at the
        // months.
        if ((sysOrderYear < date1OrderYear) || (sysOrderYear > date2OrderYear)) {
            return false;
        }

        // In date1's own year an earlier month excludes today, and with equal months a day below
        // date1's excludes it; e.g. today's day 10 against date1's day 12 in the same month
        // returns false, while day 12 passes.
        if ((sysOrderYear == date1OrderYear) && (sysOrderMonth != date1OrderMonth ? sysOrderMonth < date1OrderMonth : sysOrderDay < date1OrderDay)) {
            return false;
        }
        // Mirror check at the upper end: in date2's year a later month, or a later day in the same
        // month, excludes today.
        if ((sysOrderYear == date2OrderYear) && (sysOrderMonth != date2OrderMonth ? sysOrderMonth > date2OrderMonth : sysOrderDay > date2OrderDay)) {
            return false;
        }

        return true;
    }

    public static String formatTime(long time, String pattern) {
        try {
            // An invalid or null pattern throws inside the try and yields an empty string; the
            // time is shown in the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            return format.format(c.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 新用户且注册日期为今天
     */
    public static boolean isNewUserToday2() {
        // The new-user flag is checked first; the registration date is stored per user name and
        // compared as a yyyy-MM-dd string with today's.
        if (!SPHelperTemp.getInstance().getBoolean("key_is_new_user", false)) {
            return false;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String userRegisterDate = SPHelperTemp.getInstance().getString("key_is_new_user_register_date_" + Account.getInstance().getUserName(), "");
        LOG.I("AdLogTemp", "isNewUserToday() !DateUtils.isNewUserToday(): " + Account.getInstance().getUserName() + " userRegisterDate " + userRegisterDate + " today " + today);
        return today.equals(userRegisterDate);
    }


    public static boolean isNewUserWithinWeek() {
        if (!SPHelperTemp.getInstance().getBoolean("key_is_new_user", false)) {
            return false;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = simpleDateFormat.format(new Date());
        String userRegisterDate = SPHelperTemp.getInstance().getString("key_is_new_user_register_date_" + Account.getInstance().getUserName(), "");
        LOG.I("AdLogTemp", "isNewUserToday() !DateUtils.isNewUserToday(): " + Account.getInstance().getUserName() + " userRegisterDate " + userRegisterDate + " today " + today);
        if (TextUtils.isEmpty(userRegisterDate)) {
            return false;
        }

        try {
            // Both sides go through the same date-only format, so each parses to midnight and the
            // difference counts whole days; e.g. a registration three days ago gives 3 and true,
            // seven days ago gives 7 and false. A registration date after today gives a negative
            // count, which is also below 7.
            long now = Objects.requireNonNull(simpleDateFormat.parse(today)).getTime();
            long lastUL = Objects.requireNonNull(simpleDateFormat.parse(userRegisterDate)).getTime();
            long day = (now - lastUL) / (1000 * 60 * 60 * 24);
            if (day < 7) {
                return true;
            }
        } catch (ParseException | NullPointerException ignore) {
        }
        // Reached when the stored date cannot be parsed or the gap is seven days or more.
        return false;
    }
}
