package util;

import com.torbedor.read.kt.model.SignDate;

import java.util.List;

/**
 * Reads the welfare page's week of sign-in days. A day's status is 1 for today not yet signed,
 * 2 for signed, 3 for a missed day that can be re-signed and 4 for a day still to come.
 */
public class CartoonChapter {

    public static int countSignedDays(List<SignDate> dates) {
        int count = 0;
        for (SignDate date : dates) {
            if (date.getSignStatus() == 2) {
                count++;
            }
        }
        return count;
    }

    public static boolean hasResignSlot(List<SignDate> dates) {
        for (SignDate date : dates) {
            if (date.getSignStatus() == 3) {
                return true;
            }
        }
        return false;
    }

    /** The index of today's entry; 0 when no entry is flagged as today. */
    public static int getTodayIndex(List<SignDate> dates) {
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).isToday() == 1) {
                return i;
            }
        }
        return 0;
    }

    public static boolean isTodaySigned(List<SignDate> dates) {
        for (SignDate date : dates) {
            if (date.isToday() == 1) {
                return date.getSignStatus() == 2;
            }
        }
        return false;
    }

    public static String joinLines(List<String> lines) {
        return lines == null ? "" : String.join("\n", lines);
    }
}
