/*
 * Holds a fee template number and nullable test-group names; getJsonArrayTestGroup copies the
 * names into a new JSONArray, which stays empty when the list is null.
 */
package com.torbedor.read.kt.model

import org.json.JSONArray

data class UserGuide(val fee_tpl_v3: Int, val test_user_group: List<String>?) {

    fun getJsonArrayTestGroup(): JSONArray {
        return JSONArray().apply {
            test_user_group?.forEach {
                put(it)
            }
        }
    }
}
