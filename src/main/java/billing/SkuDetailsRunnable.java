/*
 * Runnable that, when run, reports lastMenuIndex.DEFAULT_RESULT and a null details list to a
 * SkuDetailsResponseListener.
 */
package billing;

public final class SkuDetailsRunnable implements Runnable {
    public final SkuDetailsResponseListener listener;

    public SkuDetailsRunnable(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onSkuDetailsResponse(lastMenuIndex.DEFAULT_RESULT, null);
    }
}
