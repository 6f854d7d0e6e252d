/*
 * Thin wrappers that send billing, payment and subscription events to EventLogger. The channel is
 * picked by the function, and the log level by the Error suffix: those functions call logError and
 * the rest call logInfo. Each takes an event name and an optional string map. The overloads with
 * sk pass it on as a fourth argument, and only traceBillEvent defaults it to null.
 */
package com.torbedor.read.kt.statistic.model.tech

import app.stats.EventLogger

/**
 * 结算
 */
fun traceBillEvent(eventName:String , map :Map<String,String>? , sk:String?=null ){
    // The channel is passed as the text of the BILL constant's toString.
    EventLogger.logInfo(EventLogger.EventChannel.BILL.toString(),eventName,map,sk)
}
/**
 * 支付
 */
fun tracePayErrorEvent(eventName:String , map : Map<String,String>? ){
    EventLogger.logError(EventLogger.EventChannel.PAY.toString(),eventName,map)
}

/**
 * This overload omits sk and calls the three-argument logInfo rather than passing null.
 */
fun tracePayEvent(eventName:String , map : Map<String,String>? ){
    EventLogger.logInfo(EventLogger.EventChannel.PAY.toString(),eventName,map)
}

fun traceSubsErrorEvent(eventName:String , map : Map<String,String>? ){
    EventLogger.logError(EventLogger.EventChannel.SUBS.toString(),eventName,map)
}

fun traceSubsEvent(eventName:String , map : Map<String,String>? ){
    EventLogger.logInfo(EventLogger.EventChannel.SUBS.toString(),eventName,map)
}
fun tracePayErrorEvent(eventName:String , map : Map<String,String>? ,sk:String? ){
    EventLogger.logError(EventLogger.EventChannel.PAY.toString(),eventName,map,sk)
}

fun tracePayEvent(eventName:String , map : Map<String,String>? ,sk:String? ){
    EventLogger.logInfo(EventLogger.EventChannel.PAY.toString(),eventName,map,sk)
}

fun traceSubsErrorEvent(eventName:String , map : Map<String,String>? ,sk:String? ){
    EventLogger.logError(EventLogger.EventChannel.SUBS.toString(),eventName,map,sk)
}
fun traceSubsEvent(eventName:String , map : Map<String,String>? , sk:String? ){
    EventLogger.logInfo(EventLogger.EventChannel.SUBS.toString(),eventName,map,sk)
}
