/*
 * Holds two integer type codes for the subject and coupon store types.
 */
package app.bookstore.list;

public class StoreConstants {
    public static final int TYPE_SUBJECT = 75;
    public static final int TYPE_COUPON = 36;
}
