package adhelper;

/**
 * Ad id helpers of the reader. A reader ad item id carries its kind in the high byte (0x4000000 the
 * book-detail page, 0x6000000 the chapter footer, 0x7000000 the between-page patch page).
 */
public class MaxAdHelper {

    /** The kind part of an ad item id, compared against the kind constants. */
    public static int getNumericId(int adId) {
        return adId & 0xFF000000;
    }
}
