/*
 * Pairs one activity entry with its list of search word entries.
 */
package com.torbedor.iReader.nativeBookStore.model

data class SearchWordAggregation(
    val activity: ActivityWordEntry,
    val data: List<SearchWordEntry>
)
