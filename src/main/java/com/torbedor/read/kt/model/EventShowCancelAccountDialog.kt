/*
 * Holds one read-only flag, hasCanceled, sent with a cancel-account dialog event.
 */
package com.torbedor.read.kt.model

class EventShowCancelAccountDialog(val hasCanceled: Boolean)
