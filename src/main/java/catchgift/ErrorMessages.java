package catchgift;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * The text shown for a failed catch-the-gift request, by the server's error code.
 */
public class ErrorMessages {
    public static final int CAMPAIGN_OVER = 50001;
    public static final int NO_CHANCE = 50002;
    public static final int NOT_ENOUGH_COINS = 50003;

    public static String getMessage(int code) {
        switch (code) {
            case CAMPAIGN_OVER:
                return APP.getString(R.string.catch_error_campaign_over);
            case NO_CHANCE:
                return APP.getString(R.string.catch_error_no_chance);
            case NOT_ENOUGH_COINS:
                return APP.getString(R.string.catch_error_not_enough_coins);
            default:
                return APP.getString(R.string.catch_error_unknown, code);
        }
    }
}
