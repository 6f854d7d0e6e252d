/*
 * Collects objects passed to report() once enable() has been called; before that, report() does
 * nothing. In debug builds it also forwards the throwable to CartoonChapter and ChapterRequest.
 * postCrash rethrows on the main looper only when isEnabledForTesting is true, and that method
 * returns false.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import config.AppDefaults
import diagnostics.CartoonChapter
import diagnostics.ChapterRequest
import java.util.Collections
import java.util.WeakHashMap

/**
 * 开启后记录发生异常的对象，并上报异常
 */
object CrashReporter {

    private var enabled = false
    /**
     * Weak keys let recorded objects be garbage collected, after which isReported no longer finds
     * them.
     */
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    @VisibleForTesting
    fun disable() {
        enabled = false
    }

    @JvmStatic
    fun clearReported() {
        reportedObjects.clear()
    }

    @JvmStatic
    fun clearAndReset() {
        // Only empties the set; enabled keeps its value.
        clearReported()
    }

    @JvmStatic
    fun report(b: Throwable?, r: Any) {
        if (!enabled) {
            return
        }
        // Recorded in every build, so isReported works outside debug too.
        reportedObjects.add(r)
        if (AppDefaults.isDebugBuild) {
            CartoonChapter.reportCrash(b)
            ChapterRequest.Builder.wrap(b, ChapterRequest.Type.CrashShield).send()
        }
        postCrash(b)
    }

    @JvmStatic
    fun isReported(r: Any): Boolean = reportedObjects.contains(r)

    @JvmStatic
    @VisibleForTesting
    fun postCrash(b: Throwable?) {
        if (isEnabledForTesting()) {
            // Throwing inside a posted Runnable crashes on the main thread, outside the caller's
            // stack.
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    throw RuntimeException(b)
                }

            })
        }
    }

    @JvmStatic
    fun keepAlive(r: Any?) {
    }

    @JvmStatic
    @VisibleForTesting
    fun isEnabledForTesting() = false
}
