/*
 * Receives start, retry and open events, plus status changes that carry a GiftPanel.
 */
package app.callback6;

import app.model2.GiftPanel;

public interface StatusListener {
    void onStart2();
    void onRetry();
    void onStatusChanged(int status, GiftPanel giftPanel);

    void onOpen();
}
