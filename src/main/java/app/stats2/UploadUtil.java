package app.stats2;

import java.util.Calendar;
import java.util.Random;

public class UploadUtil {
    public static final String DATA_POINTS = "dataPoints";
    public static final String MASTER = "master";
    public static final String MESSAGE_SIZE = "messageSize";
    public static final String NETWORK_TYPE = "networkType";
    public static final String RESERVE_DAYS = "reserveDays";
    public static final String SLAVE = "slave";
    public static final String STATIC_DATA = "staticData";
    public static final String UPLOAD_TIME = "uploadTime";
    public static final String UPLOAD_URL = "uploadUrl";

    /**
     * Six two-digit fields (year mod 100, month, day, hour, minute, second) followed by six
     * digits: the absolute value of a random int mod 1000000, zero-padded, so a draw ending in 42
     * gives 000042. Random is seeded with the current millis, so two calls in the same millisecond
     * give the same id.
     */
    public static String generateTimestampId() {
        Calendar c = Calendar.getInstance();
        return String.format("%02d%02d%02d%02d%02d%02d%06d", new Object[]{Integer.valueOf(c.get(Calendar.YEAR) % 100), Integer.valueOf(c.get(Calendar.MONTH) + 1), Integer.valueOf(c.get(Calendar.DAY_OF_MONTH)), Integer.valueOf(c.get(Calendar.HOUR_OF_DAY)), Integer.valueOf(c.get(Calendar.MINUTE)), Integer.valueOf(c.get(Calendar.SECOND)), Integer.valueOf(Math.abs(new Random(System.currentTimeMillis()).nextInt()) % 1000000)});
    }

    /**
     * platform and appKey are joined with no separator; "p", "k" and "9" give "pk_9".
     */
    public static String buildFileName(String platform, String appKey, String sessionId) {
        return platform + appKey + "_" + sessionId;
    }

    /**
     * Always buildFileName's result plus "_" and sequence, the same shape LogQueue.flush produces
     * when it rolls a file over.
     */
    public static String buildArchiveName(String platform, String appKey, String sessionId, String sequence) {
        return platform + appKey + "_" + sessionId + "_" + sequence;
    }
}
