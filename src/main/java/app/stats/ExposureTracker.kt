/*
 * Reports that views were shown on screen: callers tag a view with an event name and a JSON string
 * of properties, and the callbacks registered on ConfigBuilder in init receive lists of views. A
 * view is sent through EventTracker.trackPageEvent when both of its tags are filled and its
 * properties differ from those last reported for the same hash code. exposedViews remembers the
 * reported strings, so a view is not reported again while it stays in the list. Views that leave
 * the list, or all views when the visibility callback gets false, are forgotten and can be
 * reported again.
 */
package app.stats

import android.content.Context
import android.view.View
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import names.ClassNameUtils
import org.json.JSONException
import org.json.JSONObject
import app.settings.ConfigBuilder
import app.tracking.ShelfRecommender

class ExposureTracker private constructor(context: Context) {
    /**
     * Keyed by view.hashCode(); the value is the property JSON last reported for that view.
     */
    val exposedViews = HashMap<Int, String>()
    init {
        init(context)
    }

    companion object Helper {
        @JvmStatic val helper: Helper get() = this
        fun traceExpose(view: View, event: String) = markExposure(view, event)
        fun traceExposeWithParams(view: View, vararg params: String?) = setTrackParams(view, *params)
        const val TAG = "Statistic"
        /**
         * View tag ids shared by the helpers below and onExposed.
         */
        const val PROPERTY_TAG_ID = R.id.statistic_property_id
        const val MARK_VIEW_TAG_ID = R.id.statistic_mark_view_id
        const val EXPOSURE_EVENT_TAG_ID = R.id.statistic_exposure_event_id

        fun create(context: Context): ExposureTracker {
            return ExposureTracker(context)
        }

        /**
         * Same alternating key/value layout as EventTracker.registerSuperProperties, but a null
         * key becomes "unknown". The result is stored as a string tag.
         */
        fun setTrackParams(view: View, vararg params: String?) {
            if (params.isEmpty() || params.size % 2 == 1) {
                throw IllegalArgumentException("参数不能为空，且参数个数必须是偶数！")
            } else {
                val jsonObject = JSONObject()
                try {
                    var i = 0
                    for (param in params) {
                        if (i % 2 == 0 && i + 1 < params.size) {
                            var paramKey = param
                            if (paramKey == null) {
                                paramKey = "unknown"
                            }
                            jsonObject.put(paramKey, params[i + 1])
                        }
                        i++
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Stored as a string because onExposed reads the tag back with a cast to String.
                view.setTag(PROPERTY_TAG_ID, jsonObject.toString())
            }
        }

        fun setTrackParamsJson(view: View, js: JSONObject) {
            view.setTag(PROPERTY_TAG_ID, js.toString())
        }

        fun clearTags(view: View) {
            // Empty strings make onExposed skip the view through its isBlank checks.
            view.setTag(EXPOSURE_EVENT_TAG_ID, "")
            view.setTag(PROPERTY_TAG_ID, "")
        }

        fun markExposure(view: View, event: String) {
            // Sets the mark tag, whose id init passes to ConfigBuilder.columns, together with the
            // event name.
            view.setTag(MARK_VIEW_TAG_ID, "")
            view.setTag(EXPOSURE_EVENT_TAG_ID, event)
        }
    }

     fun init(context: Context) {
        ConfigBuilder(context)
                .columns(MARK_VIEW_TAG_ID)
                .duration(10)
                .limit(1)
                .enabled(false)
                .fullscreen(true)
                .showRemind(true)
                .tabs(ClassNameUtils.toClassNameList("com.torbedor.read.ui.activity.WelcomeActivity"))
                .title("com.torbedor")
                .withLayout { visible -> clearOnVisibilityChange(visible) }
                .withStyle { views -> onExposed(views) }
                .apply()
    }

    /**
     * 界面切换时，清空缓存好的曝光事件
     */
    private fun clearOnVisibilityChange(visible: Boolean) {
        if (!visible) exposedViews.clear()
    }

    /**
     * 当有新View达到曝光标准时，调用此方法
     */
    private fun onExposed(displayViews: ArrayList<View>) {
        val newViews = HashMap<Int, String>()
        val size = displayViews.size
        // An empty list clears the ClickFreqContent.onClick flag at once.
        if (size == 0) ClickFreqContent.onClick = false
        for ((k, view) in displayViews.withIndex()) {
            try {
                // A view missing either tag makes the cast throw; the catch below logs it and the
                // view is skipped.
                val exposureEvent = view.getTag(Helper.EXPOSURE_EVENT_TAG_ID) as String
                val jsonStr = view.getTag(Helper.PROPERTY_TAG_ID) as String
                // Comparing with the stored string means a view whose properties changed is
                // reported again. While onClick is set, the get_freq_block and get_freq_position
                // events are skipped.
                if (!exposureEvent.isBlank()
                        && !jsonStr.isBlank()
                        && !exposedViews[view.hashCode()].equals(jsonStr)
                        && (!ClickFreqContent.onClick || (exposureEvent != "get_freq_block" && exposureEvent != "get_freq_position"))) {
                    reportBookshelfTest(exposureEvent, jsonStr)
                    EventTracker.trackPageEvent(exposureEvent,JSONObject(jsonStr))
                    newViews[view.hashCode()] = jsonStr
                }
            } catch (e: Exception) {
                LOG.E(TAG, "$e")
            }
            // Clears onClick after the last view, so the freq skip lasts for one callback only.
            if(k==size-1&&ClickFreqContent.onClick) ClickFreqContent.onClick = false
        }
        // Keys of views no longer displayed are collected first and removed afterwards, so the map
        // is not changed while its keys are iterated.
        ArrayList<Int>().run {
            exposedViews.keys.forEach { key ->
                if (displayViews.none { it.hashCode() == key }) add(key)
            }
            forEach { exposedViews.remove(it) }
        }
        // New entries are added after the cleanup, so they are never removed in the same call.
        newViews.forEach { (key, str) ->
            exposedViews[key] = str
        }
    }

    private fun reportBookshelfTest(
        exposureEvent: String,
        jsonStr: String
    ) {
        // Both ids are parsed with toInt; a missing or non-numeric id throws
        // NumberFormatException, which is ignored.
        if (exposureEvent == "bookshelf_test_expose") {
            try {
                val json = JSONObject(jsonStr)
                val bookId = json.optString("book_id")
                val testId = json.optString("bookshelf_test_id")
                ShelfRecommender.updatePosition(testId.toInt(), bookId.toInt())
            } catch (ignored: Exception) {
            }
        }
    }
}
