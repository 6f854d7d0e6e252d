/*
 * Holds an activity's link URL and search term, both reassignable.
 */
package com.torbedor.iReader.nativeBookStore.model

data class ActivityWordEntry (
    var linkUrl : String,
    var searchTerm : String,
)
