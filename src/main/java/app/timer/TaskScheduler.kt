/*
 * Runs one-shot, fixed-delay and counted fixed-rate callbacks on one daemon Timer held in the
 * companion, so every instance shares it. Each scheduling method wraps its callback in a TimerTask
 * and returns a lambda that cancels only that task.
 */
package app.timer

import java.util.Timer

/** Schedules one-shot, periodic and countdown tasks on a shared daemon timer. */
internal class TaskScheduler {

    fun scheduleOnce(delay: Long, tick: () -> Unit): () -> Unit {
        return scheduleWithPeriod(delay, 0, tick)
    }

    fun scheduleWithPeriod(delayMillis: Long, delta: Long, exc: () -> Unit): () -> Unit {
        val task = object : java.util.TimerTask() {
            override fun run() {
                exc()
            }
        }
        if (delta > 0) {
            timer.schedule(task, delayMillis, delta)
        } else {
            timer.schedule(task, delayMillis)
        }
        return { task.cancel() }
    }

    fun scheduleRepeating(total: Long, delta: Long, exc: (Long) -> Unit): () -> Unit {
        return scheduleAtFixedRate(total, 0, delta, exc)
    }

    fun scheduleAtFixedRate(total: Long, startAt: Long, interval: Long, exc: (Long) -> Unit): () -> Unit {
        val task = object : java.util.TimerTask() {
            var counter = total
            override fun run() {
                // Passes the time left after this tick; total 3000 with interval 1000 gives 2000,
                // then 1000, then 0, and the task then cancels itself.
                exc(counter - interval)
                counter -= interval
                if (counter <= 0) {
                    cancel()
                }
            }
        }
        timer.scheduleAtFixedRate(task, startAt, interval)
        return { task.cancel() }
    }

    fun cancelAll() {
        // Stops the shared timer for every instance, and later schedule calls on that timer throw
        // IllegalStateException.
        timer.cancel()
    }

    companion object {
        /** Daemon timer shared by all schedulers. */
        var timer = Timer(true)
    }
}
