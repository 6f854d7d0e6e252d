/*
 * Holds an activity search entry: a link and its search term.
 */
package com.torbedor.read.search.model

data class ActivityWordEntry(var linkUrl:String,var searchTerm:String) {
}
