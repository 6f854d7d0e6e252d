/*
 * Sends reading-related events to EventLogger on the READ channel, using logInfo for normal events
 * and logError for failures. The overloads that take ids build a fresh HashMap with short keys (b,
 * c, co, bc, msg) and add only non-null values, so an argument left null adds no key at all. Some
 * overloads also pass a searchKey through to the logger as a separate argument rather than putting
 * it in the map. No state is shared; every call builds its own map.
 */
package com.torbedor.read.kt.statistic.model.tech

import app.stats.EventLogger

/*阅读埋点相关重载写这里*/
fun traceReadEvent(eventName: String, map: Map<String, String>?) {
    EventLogger.logInfo(EventLogger.EventChannel.READ.toString(), eventName, map)
}

fun traceReadFailEvent(eventName: String, map: Map<String, String>?) {
    EventLogger.logError(EventLogger.EventChannel.READ.toString(), eventName, map)
}

/**
 * Wraps the single setting value under key "v", so a call with v = "2" logs {v=2}.
 */
fun traceReadSettingEvent(eventName: String, v: String) {
    EventLogger.logInfo(EventLogger.EventChannel.READ.toString(), eventName,
            HashMap<String, String>().apply {
                this["v"] = v
            })
}

fun traceReadEvent(eventName: String, map: Map<String, String>?, searchKey: String?) {
    EventLogger.logInfo(EventLogger.EventChannel.READ.toString(), eventName, map, searchKey)
}

fun traceReadFailEvent(
        eventName: String,
        bookId: String?,
        chapterId: String?,
        code: String?,
        bc: String?,
        msg: String?
) {
    EventLogger.logError(EventLogger.EventChannel.READ.toString(), eventName,
            HashMap<String, String>().apply {
                // Each null argument is skipped, so bookId "12" with every other argument null
                // logs just {b=12}.
                bookId?.let { b -> this["b"] = b }
                chapterId?.let { c -> this["c"] = c }
                code?.let { co -> this["co"] = co }
                bc?.let { bcValue -> this["bc"] = bcValue }
                msg?.let { f -> this["msg"] = f }
            })
}

fun traceReadEvent(
        eventName: String,
        bookId: String?,
        chapterId: String?
) {
    EventLogger.logInfo(EventLogger.EventChannel.READ.toString(), eventName,
            HashMap<String, String>().apply {
                bookId?.let { b -> this["b"] = b }
                chapterId?.let { c -> this["c"] = c }
            })
}

fun traceReadEvent(
        eventName: String,
        bookId: String?,
        chapterId: String?,
        searchKey: String?
) {
    // searchKey goes to the logger beside the map, not inside it, so the map holds at most b and
    // c.
    EventLogger.logInfo(EventLogger.EventChannel.READ.toString(), eventName,
            HashMap<String, String>().apply {
                bookId?.let { b -> this["b"] = b }
                chapterId?.let { c -> this["c"] = c }
            }, searchKey)
}

fun traceReadFailEvent(
        eventName: String,
        bookId: String?,
        chapterId: String?,
        code: String?,
        bc: String?,
        msg: String?,
        searchKey: String?
) {
    EventLogger.logError(EventLogger.EventChannel.READ.toString(), eventName,
            HashMap<String, String>().apply {
                bookId?.let { b -> this["b"] = b }
                chapterId?.let { c -> this["c"] = c }
                code?.let { co -> this["co"] = co }
                bc?.let { bcValue -> this["bc"] = bcValue }
                msg?.let { f -> this["msg"] = f }
            }, searchKey)
}

fun traceReadFailEvent(
        eventName: String,
        bookId: String?,
        chapterId: String?,
        array: List<String>
) {
    EventLogger.logError(EventLogger.EventChannel.READ.toString(), eventName,
            HashMap<String, String>().apply {
                bookId?.let { b -> this["b"] = b }
                chapterId?.let { c -> this["c"] = c }
                // co and bc are fixed to "200" and "0" here whatever the caller passes; only b, c
                // and msg vary.
                this["co"] = "200"
                this["bc"] = "0"
                // The list is rendered with List.toString, so ["a", "b"] becomes "[a, b]".
                this["msg"] = (array.toString())
            })
}
