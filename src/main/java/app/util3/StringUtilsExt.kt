package app.util3

/** Kotlin call form of [StringUtils.isNotNullText]: true for text that is neither blank nor "null". */
fun String?.isNotNullText(): Boolean = StringUtils.isNotNullText(this)
