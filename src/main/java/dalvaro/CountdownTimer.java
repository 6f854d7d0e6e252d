/*
 * Countdown tied to one book and chapter id. Each tick stores the remaining time and posts app
 * message 90071 with both ids. On finish it notifies the optional listener, then posts message
 * 90072.
 */
package dalvaro;

import android.os.CountDownTimer;

import com.torbedor.iReader.app.APP;

import org.jetbrains.annotations.Nullable;

import unlock.UnlockTimerListener;

public final class CountdownTimer extends CountDownTimer {
    public final int bookId;

    public final int chapterId;

    /**
     * Stays 0 until the first onTick; the setter lets callers overwrite it between ticks.
     */
    public long remainingMillis;


    public final long millisInFuture;
    public final long countDownInterval;
    @Nullable
    public UnlockTimerListener listener;

    public CountdownTimer(long millisInFuture, long countDownInterval, int bookId, int chapterId) {
        super(millisInFuture, countDownInterval);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;

        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public final long getMillisInFuture() {
        return millisInFuture;
    }


    public final long getCountDownInterval() {
        return countDownInterval;
    }

    public final int getBookId() {
        return bookId;
    }


    public final int getChapterId() {
        return chapterId;
    }


    public final long getRemainingMillis() {
        return remainingMillis;
    }

    public final void setRemainingMillis(long millis) {
        remainingMillis = millis;
    }


    @Nullable
    public final UnlockTimerListener getListener() {
        return listener;
    }

    public final void setListener(@Nullable UnlockTimerListener newListener) {
        listener = newListener;
    }


    @Override
    public void onFinish() {
        try {
            // The listener is read once into a local, so it can't change between the null check
            // and the call. Message 90072 is sent whether or not a listener is set. Only
            // NumberFormatException is swallowed; other exceptions propagate.
            UnlockTimerListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onTimerFinish(bookId, chapterId);
            }

            APP.sendMessage(90072, bookId, chapterId);
        } catch (NumberFormatException e) {
        }

    }

    @Override
    public void onTick(long millis) {
        // Stored before the message is sent, so receivers of 90071 can read the new value through
        // getRemainingMillis.
        remainingMillis = millis;

        try {
            APP.sendMessage(90071, bookId, chapterId);
        } catch (NumberFormatException e) {
        }

    }
}
