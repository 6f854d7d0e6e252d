/*
 * Holds a show flag and a nullable list of tag strings.
 */
package com.torbedor.read.kt.model

data class TagsConfig(val is_show: Boolean, val tag_list: List<String>?)
