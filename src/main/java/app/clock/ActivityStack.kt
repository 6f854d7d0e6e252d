package app.clock

import android.app.Activity
import app.collection.RecentDeque
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.TsUtil

/**
 * Per-process Activity bookkeeping split into a normal stack ([activities]) and a second
 * stack ([secondaryActivities]) whose entries are closed together by [finishAll].
 */
object ActivityStack {

    /**
     * Exposed as a static field, so Java callers read it without a getter.
     */
    @JvmField
    val activities: RecentDeque<Activity> = RecentDeque()

    @JvmField
    val secondaryActivities: RecentDeque<Activity> = RecentDeque()

    /** JNI timestamp; 0 if unavailable. */
    @get:JvmName("jniTimestampValue")
    val jniTimestamp: Long
        get() = readJniTimestamp(0)

    fun getJniTimestamp(): Long = jniTimestamp

    fun jniTimestamp(): Long = jniTimestamp

    /** Top (most recent) Activity on [activities], or null if none is tracked. */
    val topActivity: Activity?
        get() = activities.peek()

    /** Number of activities sitting on [secondaryActivities]. */
    val secondaryCount: Int
        get() = secondaryActivities.size()

    /**
     * Removes [activity] from [activities], and also from [secondaryActivities] when
     * [bothStacks] is true; returns the remaining size of [activities].
     */
    fun removeActivity(activity: Activity?, bothStacks: Boolean = false): Int {
        // A null activity changes nothing, but the current size is still returned.
        if (activity != null) {
            activities.remove(activity)
            if (bothStacks) secondaryActivities.remove(activity)
        }
        return activities.size()
    }

    /**
     * Marks [activity] as the most recent on [activities]; also records it on
     * [secondaryActivities] when [bothStacks] is true.
     */
    fun pushActivity(activity: Activity?, bothStacks: Boolean = false) {
        if (activity != null) {
            // Removing first keeps one entry per Activity and moves it to the front.
            activities.remove(activity)
            activities.addFirst(activity)
            if (bothStacks) {
                secondaryActivities.remove(activity)
                secondaryActivities.addFirst(activity)
            }
        }
    }

    /**
     * Clears [activities] and finishes every Activity on [secondaryActivities]
     * (book browsers are reset instead of finished), then clears that stack too.
     */
    fun finishAll() {
        // This is emptied first, so topActivity is null as soon as this returns. Book browsers
        // that are reset stay open but are dropped from both stacks.
        activities.clear()
        for (activity in secondaryActivities) {
            if (activity is Activity_BookBrowser_TXT) {
                activity.resetPendingState()
            } else {
                activity.finish()
            }
        }
        secondaryActivities.clear()
    }

    fun clearAll() {
        activities.clear()
        secondaryActivities.clear()
    }

    /** Combines the two JNI time values with [millis] into one timestamp; 0 on failure. */
    fun readJniTimestamp(millis: Int): Long = try {
        // values[0] is scaled by 1000 twice and values[1] is added last. Values [5, 250] with
        // millis 0 give (5000 + 0) * 1000 + 250 = 5000250. Any exception, including fewer than two
        // values, yields 0.
        val values = TsUtil.getTimesFromJni()
        (values[0] * 1000 + millis) * 1000 + values[1]
    } catch (e: Exception) {
        0L
    }

    /**
     * Compares against the head of secondaryActivities, not of activities.
     */
    fun isTopActivity(activity: Activity): Boolean = secondaryActivities.peek() == activity
}
