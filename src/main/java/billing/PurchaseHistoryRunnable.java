/*
 * Runnable that answers a ProductDetailsListener with lastMenuIndex.DEFAULT_RESULT and a new empty
 * list rather than null.
 */
package billing;

import java.util.ArrayList;

public final class PurchaseHistoryRunnable implements Runnable {
    public final ProductDetailsListener listener;

    public PurchaseHistoryRunnable(ProductDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onProductDetailsResponse(lastMenuIndex.DEFAULT_RESULT, new ArrayList());
    }
}
