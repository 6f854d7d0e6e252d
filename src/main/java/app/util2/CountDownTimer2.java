package app.util2;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

/**
 *  基于 Handler 的倒计时器，Handler 以弱引用持有计时器
 */
public abstract class CountDownTimer2 {


    /**
     * The interval in millis that the user receives callbacks
     */
    public final long countDownInterval;

    /**
     * The time to count down in milliseconds
     */
    public final long millisInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    public boolean cancelled = false;

    public long stopTime;


    public Handler handler;

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        // The handler binds to the Looper of the thread that builds the timer, so onTick and
        // onFinish run there. Building it on a thread without a Looper throws.
        this.handler = new CountDownHandler(this);

    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimer2 start() {
        cancelled = false;
        // A non-positive duration calls onFinish at once on the caller's thread, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        // elapsedRealtime is not moved by wall-clock changes, so the end time holds if the clock
        // is set.
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;

        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        // The flag stops a tick already being handled, and removeMessages drops the queued ones.
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }


    public static final int MSG_TICK = 1;

    /**
     * 以弱引用持有计时器的 Handler
     */
    public static class CountDownHandler extends Handler {
        public WeakReference<CountDownTimer2> ref;

        public CountDownHandler(CountDownTimer2 timer) {
            ref = new WeakReference<CountDownTimer2>(timer);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            CountDownTimer2 cdTimer = ref.get();
            // The handler holds the timer weakly. Once the timer is collected, pending ticks end
            // without onFinish.
            if (cdTimer == null) {
                return;
            }
            synchronized (ref.get()) {
                if (isCancelled(cdTimer)) {
                    return;
                }

                final long millisLeft = getStopTime(cdTimer) - SystemClock.elapsedRealtime();

                // With less than one interval left, the last wait runs straight to the end with no
                // extra tick.
                if (millisLeft <= 0) {
                    cdTimer.onFinish();
                } else if (millisLeft < getCountDownInterval(cdTimer)) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    // The delay subtracts onTick's own run time. With a 1000 ms interval and a
                    // 2500 ms onTick, -1500 becomes 500 after two added intervals, so missed ticks
                    // are skipped.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    cdTimer.onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + getCountDownInterval(cdTimer) - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += getCountDownInterval(cdTimer);

                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }

        }
    }

    public static long getCountDownInterval(CountDownTimer2 timer) {
        return timer.countDownInterval;
    }

    public static long getStopTime(CountDownTimer2 timer) {
        return timer.stopTime;
    }

    public static boolean isCancelled(CountDownTimer2 timer) {
        return timer.cancelled;
    }
}
