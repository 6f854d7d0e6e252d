package com.torbedor.read.kt.subscribe.model

/**
 * Describes a recommendation slot and its sections. isAvailable accepts it only with exactly eight
 * sections, a non-blank name and non-blank section ids.
 */
data class OperationRecPosition(val id: Int, val name: String, val sectionIds: String, val sectionList: MutableList<SubscribeSection>, val uvCountLimit: Int) {
    fun isAvailable(): Boolean {
        if (sectionList.isNotEmpty() && sectionList.size == 8 && !name.isNullOrBlank() && !sectionIds.isNullOrBlank()) {
            return true
        }
        return false
    }
}
