/*
 * Callback that receives an ad status code, a placement and an optional extra.
 */
package app.callback3

interface ResultListener {
    fun onResult(code: Int, placement: String?, extra: String? = null)
}
