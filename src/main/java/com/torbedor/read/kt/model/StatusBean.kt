/*
 * Wraps a single integer status, with data-class equality and copy.
 */
package com.torbedor.read.kt.model

data class StatusBean(val status: Int)
