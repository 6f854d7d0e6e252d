package app.autoorder;

/**
 * Charging by text message ("sms2"): the same order fields as {@link SmsTask}, sent at once.
 */
public class SmsBatchTask extends SmsTask {
}
